/** Name tag that the version B overlay definition (ColourDefinition) carries on its members. */
public @interface ObfuscatedName {
	String value();
}
