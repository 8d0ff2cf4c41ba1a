/**
 * Version C names of the one preferences object, GameUtil.pool (SettingsStore; see Overlay).
 */
public class ClientSettings {
	static SettingsStore preferences = GameUtil.pool;

	/** Name-compare letter folding (StringCompare.stripDiacritic). */
	static char normalizeChar(char ch, int language, int guard) {
		return StringCompare.stripDiacritic(ch, language);
	}
}
