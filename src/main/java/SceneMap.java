/** Version C holder: whether the scene of the current region is built. */
public final class SceneMap {
    public static boolean sceneReady;
}
