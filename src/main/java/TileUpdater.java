/** Version A name of the tile object replace of a pending location change (Timing.processTile). */
public class TileUpdater {
    public static void processTile(int plane, int layer, int x, int y, int id, int orientation, int type, int guard) {
        Timing.processTile(plane, layer, x, y, id, orientation, type, guard);
    }
}
