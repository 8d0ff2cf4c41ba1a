/**
 * The player-name char tables under the names StarSpriteHolder reads (see NameChars).
 */
public class CharTables {

	static final char[] wordSymbols = NameChars.symbols;
	static final char[] wordExtras = NameChars.extraChars;
}
