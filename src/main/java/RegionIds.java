/** The map archive group of each loaded square's terrain file ("m" + x + "_" + y), -1 when absent. */
public final class RegionIds {
    public static int[] landscapeFileIds;
}
