/**
 * Version E names of the one preferences object, GameUtil.pool (SettingsStore; see Overlay).
 */
public class ModelSettings {
	static SettingsStore settings = GameUtil.pool;
	static SettingsStore options = GameUtil.pool;
	static SettingsStore active = GameUtil.pool;
	static SettingsStore cameraSettings = GameUtil.pool;
}
