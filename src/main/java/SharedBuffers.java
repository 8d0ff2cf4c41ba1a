/**
 * Another version's name of the one preferences object, GameUtil.pool (SettingsStore; see
 * Overlay); acquire gives its saved bytes.
 */
public class SharedBuffers {
	static SettingsStore scratchHolder = GameUtil.pool;
}
