/** The scene as versions B, C and D reach it (one Scene object under both names). */
public final class SceneHolder {
    public static Scene scene, sceneMap;
}
