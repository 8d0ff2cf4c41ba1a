/** Version A name of the terrain-file decode of one map square (ObjectDef.decodeRegion). */
public final class TerrainLoader {
    public static void loadTerrain(byte[] data, int regionX, int regionY, int baseX, int baseY, Region[] maps, int guard) {
        ObjectDef.decodeRegion(data, regionX, regionY, baseX, baseY, maps, guard);
    }
}
