/** Version E statics: the camera's yaw (multiplied). */
public class GameApplet {
    public static int cameraYaw;
}
