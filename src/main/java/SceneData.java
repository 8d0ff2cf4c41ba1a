/**
 * Map-building statics that the version A, B, D and E files reach under this name: the tile flags,
 * the lowest plane (multiplied), floor ids and rotations, the per-column blend sums, the tile
 * heights (tileFills in A) and the wall direction tables; plus E's scene, region base y and
 * colour tag.
 */
public final class SceneData {
    public static byte[][][] tileFlags = SceneBuilder.tileFlags, tileSettings = tileFlags;
    public static int maxPlane;
    public static byte[][][] underlayIds, overlayIds, overlayRotations;
    public static int[] blendHues, blendLightness;
    public static int[][][] tileHeights = SceneBuilder.tileHeights, tileFills = tileHeights;
    public static final int[] wallFlags = {1, 2, 4, 8}, cornerFlags = {16, 32, 64, 128};
    public static final int[] decorOffsetsX = {1, 0, -1, 0}, decorOffsetsY = {0, -1, 0, 1};
    public static final int[] diagonalOffsetsX = {1, -1, -1, 1}, diagonalOffsetsY = {-1, -1, 1, 1};
    public static Scene scene;
    public static int baseY;

    public static String colorTag(int rgb, int guard) {
        return ColourTags.colorTag(rgb);
    }
}
