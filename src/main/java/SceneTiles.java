/**
 * Terrain decoded from the landscape files by the version D and C decoders: heights and tile
 * settings are the arrays of SceneBuilder (shared by all versions); overlay ids, shapes'
 * rotations, underlay ids, and the overlay rotations of the C decoder (mapData).
 */
public class SceneTiles {
    public static int[][][] tileHeights = SceneBuilder.tileHeights;
    public static byte[][][] tileSettings = SceneBuilder.tileFlags;
    public static byte[][][] overlayIds = new byte[4][104][104];
    public static byte[][][] overlayRotations = new byte[4][104][104];
    public static byte[][][] underlayIds = new byte[4][104][104];
    public static byte[][][] mapData = new byte[4][104][104];
}
