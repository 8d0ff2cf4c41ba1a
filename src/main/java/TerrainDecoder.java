/** Version A name of the decode of one tile of a terrain file (RegionLoader.readTileDescriptor). */
public final class TerrainDecoder {
    public static void decodeTile(PacketBuffer buffer, int plane, int x, int y, int baseX, int baseY, int rotation, int guard) {
        RegionLoader.readTileDescriptor(buffer, plane, x, y, baseX, baseY, rotation);
    }
}
