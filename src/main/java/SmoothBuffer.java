/** Version E statics: the camera's x (multiplied) and the per-column blend sums of the floor colours. */
public final class SmoothBuffer {
    public static int cameraX;
    public static int[] sums;
}
