/**
 * Another version's name of the one preferences object, GameUtil.pool (SettingsStore; see
 * Overlay).
 */
public class SceneInput {
	static SettingsStore sceneNode = GameUtil.pool;
}
