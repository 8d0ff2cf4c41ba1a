/** Version A statics of the region load. */
public final class CacheLookup {
    /** Flat ground for a map square with no terrain file (RegionLoader.flattenTerrain). */
    public static void fillEmptyArea(int x, int y, int width, int height, byte guard) {
        RegionLoader.flattenTerrain(x, y, width, height);
    }

    /** The location definition of this id (the built LocType). */
    public static LocType getEntry(int id, int guard) {
        return LocType.getDefinition(id);
    }
}
