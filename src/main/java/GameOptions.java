/** Version B name of the one preferences object (GameUtil.pool, loaded at start); its roof flag is SettingsStore.enabled. */
public class GameOptions {
	static SettingsStore settings = GameUtil.pool;
}
