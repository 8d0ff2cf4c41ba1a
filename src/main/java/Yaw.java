/** Version D camera yaw set by SceneRenderer.setCameraPosition (multiplied). */
public class Yaw {
    public static int yaw;
}
