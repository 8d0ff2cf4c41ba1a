/** Version C name of the minimap paint of a tile's walls and objects (TileFlags.paintTileOverlays). */
public class MinimapWalls {
    public static void draw(int plane, int x, int y, int wallColour, int doorColour, int guard) {
        TileFlags.paintTileOverlays(plane, x, y, wallColour, doorColour, (byte) 100);
    }
}
