/** Terrain lighting arrays: the A light occlusion (RandomFileBuffer.cacheBlocks) and B's per-tile light. */
public final class TileLighting {
    public static final byte[][][] cacheBlocks = RandomFileBuffer.cacheBlocks;
    public static int[][] tileLight = new int[105][105];
}
