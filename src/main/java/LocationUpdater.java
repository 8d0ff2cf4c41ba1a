/**
 * Queues a change of a map object under the name the version-A zone packets use (the built queue is
 * TileFlags.placeLocation, ticked by ScenePainter.tickPendingMoves; layer is the scene layer of the object's shape, id -1 removes
 * the object, and end is the cycle at which the change is undone, -1 for never).
 */
public class LocationUpdater {

    static void placeLocation(int plane, int x, int y, int layer, int id, int shape, int orientation, int delay, int end, byte unused) {
        TileFlags.placeLocation(plane, x, y, layer, id, shape, orientation, delay, end, (byte) 0);
    }
}
