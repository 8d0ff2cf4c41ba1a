/** Version C plane of the loaded region (multiplied: written plane * 1039304467). */
public class RegionState {
    public static int plane;
}
