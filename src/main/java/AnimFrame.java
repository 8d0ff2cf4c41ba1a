/** Version C statics: the camera's yaw (multiplied). */
public class AnimFrame {
    public static int cameraYaw;
}
