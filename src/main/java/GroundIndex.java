/**
 * Scene statics of version C: the map archive group of each loaded square's location file
 * ("l" + x + "_" + y) and the ground height lookup.
 */
public class GroundIndex {
    public static int[] archiveIds;

    /** The ground height at fine position (x, y) of plane, between the tile corners. */
    public static int getTileHeight(int x, int y, int plane, int guard) {
        return StartupLoader.interpolateHeight(x, y, plane, guard);
    }
}
