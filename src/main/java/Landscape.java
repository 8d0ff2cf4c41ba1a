/** Version B and A names of the tile heights and tile settings (the arrays of SceneBuilder). */
public class Landscape {
    public static int[][][] tileHeights = SceneBuilder.tileHeights;
    public static byte[][][] tileFlags = SceneBuilder.tileFlags;
}
