/** Multiplier tag that the version B overlay definition (ColourDefinition) carries on its fields. */
public @interface ObfuscatedGetter {
	int intValue();
}
