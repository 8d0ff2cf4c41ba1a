/** Version D holder: the scene (item piles) and the reference cleared at logout. */
public final class SceneLinker {
    public static Scene scene;
    public static Object current;
}
