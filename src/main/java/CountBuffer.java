/** Version E scratch of the scene build: the per-column counts of the floor-colour blend window (104 columns). */
public class CountBuffer {
    public static int[] counts = new int[104];
}
