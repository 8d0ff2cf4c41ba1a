/** Version E scratch of the scene build: the floor overlay shape of each tile. */
public class TileOverlayData {
    public static byte[][][] overlayShapes = new byte[4][104][104];
}
