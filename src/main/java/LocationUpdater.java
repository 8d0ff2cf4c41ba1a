/**
 * Queues a change of a map object under the name the version-A zone packets use (see
 * ClientCommands.updateHookEntry; layer is the scene layer of the object's shape, id -1 removes
 * the object, and end is the cycle at which the change is undone, -1 for never).
 */
public class LocationUpdater {

    static void placeLocation(int plane, int x, int y, int layer, int id, int shape, int orientation, int delay, int end, byte unused) {
        ClientCommands.updateHookEntry(plane, layer, x, y, id, orientation, shape, delay, end, 407804769);
    }
}
