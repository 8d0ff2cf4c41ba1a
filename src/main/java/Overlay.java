/**
 * Version B names of the one preferences object, GameUtil.pool (SettingsStore: enabled = roofs
 * hidden, secondaryFlag = music muted, entries = remembered login tokens). The start sets
 * GameUtil.pool before any game code runs; these names take the same object when first used.
 */
public class Overlay {
	static SettingsStore preferences = GameUtil.pool;
	static SettingsStore settings = GameUtil.pool;

	/** Name-compare letter folding (StringCompare.stripDiacritic). */
	static char normalizeChar(char ch, int language, int guard) {
		return StringCompare.stripDiacritic(ch, language);
	}
}
