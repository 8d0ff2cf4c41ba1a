/** Signature tag that the version B overlay definition (ColourDefinition) carries on its members. */
public @interface ObfuscatedSignature {
	String signature();
}
