/**
 * Map-building state of the version C files (tile heights and flags are the arrays of SceneBuilder,
 * the built map builder, shared by all versions): tile heights per corner (heights and heightMap are the
 * same array), tile flags (flagMap is the same array), floor shapes and overlays, the light
 * occlusion per tile (tileShading, 50 under a wall), the loaded landscape files per region, and
 * the direction tables of wall placement (edge and corner wall masks, decoration offsets).
 */
public final class MapData {
    public static int[][][] tileHeights = SceneBuilder.tileHeights;
    public static int[][][] heights = tileHeights, heightMap = tileHeights;
    public static byte[][][] tileFlags = SceneBuilder.tileFlags;
    public static byte[][][] flagMap = tileFlags;
    public static byte[][][] tileShading = new byte[4][105][105];
    public static byte[][][] overlayFlags = new byte[4][104][104];
    public static byte[][][] overlays = new byte[4][104][104];
    public static byte[][][] shapes = new byte[4][104][104];
    public static byte[][][] heightOffsets = new byte[4][104][104];
    public static int[][][] tileData = new int[4][104][104];
    public static byte[][] landscapeData;
    public static int minPlane;
    public static int marker;
    public static int[] xBuffer = new int[104], yBuffer = new int[104];
    public static final int[] wallMasks = {1, 2, 4, 8}, dirX = wallMasks;
    public static final int[] cornerMasks = {16, 32, 64, 128}, dirY = cornerMasks;
    public static final int[] stepX = {1, 0, -1, 0}, decorOffsetX = stepX;
    public static final int[] stepY = {0, -1, 0, 1}, decorOffsetY = stepY;
    public static final int[] spanX = {1, -1, -1, 1}, diagonalOffsetX = spanX;
    public static final int[] spanY = {-1, -1, 1, 1}, diagonalOffsetY = spanY;

    /** After a region load: the shell's frame timer forgets the time the load took, so the loop does not run the missed ticks. */
    static void onLoaded(byte guard) {
        GameShell.resetTimer();
    }
}
