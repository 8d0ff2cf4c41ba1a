/** The map squares of the loaded scene, (squareX << 8) | squareY each, set by the region packet. */
public final class RegionList {
    public static int[] regionIds;
}
