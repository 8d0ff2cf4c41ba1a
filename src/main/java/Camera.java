/** Version D camera x set by SceneRenderer.setCameraPosition (multiplied). */
public class Camera {
    public static int cameraX;
}
