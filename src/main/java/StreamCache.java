/** Version A scratch of the scene build: per-column sums of the floor-blend weights (104 columns). */
public class StreamCache {
    public static int[] sumAlpha = new int[104];
}
