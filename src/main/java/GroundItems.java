/** Puts the item pile of a tile back in the scene from the ground item list (ClientUtil.pickTileObject). */
public class GroundItems {
    public static void refreshTile(int x, int y, int guard) {
        ClientUtil.pickTileObject(x, y, guard);
    }
}
