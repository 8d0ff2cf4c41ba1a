/** The scene as version '-' files reach it. */
public final class SceneState {
    public static Scene scene;
}
