/**
 * The minimap: the 512 by 512 image of the loaded scene (4 pixels a tile, drawn when a region
 * loads, shown rotated under the mask), the scene's base tile y of version A (multiplied), and
 * the marker drawing.
 */
public final class Minimap {
    public static final Sprite sprite = new Sprite(512, 512);
    public static int depthCounter;

    /** Draws a marker at (dx, dy) from the minimap centre, turned with the camera and kept inside the round map. */
    public static void drawMinimapMarker(int x, int y, int dx, int dy, Sprite marker, byte guard) {
        GameUtil.drawMinimapMarker(x, y, dx, dy, marker, guard);
    }
}
