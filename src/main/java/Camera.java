/**
 * Version D camera x set by SceneRenderer.setCameraPosition (multiplied), and the version A name of
 * that placement (updateCameraOffset).
 */
public class Camera {
    public static int cameraX;

    /** Places the camera distance away from (x, y, z), turned by pitch and yaw (SceneRenderer.setCameraPosition). */
    public static void updateCameraOffset(int x, int y, int z, int pitch, int yaw, int distance, byte guard) {
        SceneRenderer.setCameraPosition(x, y, z, pitch, yaw, distance, 0);
    }
}
