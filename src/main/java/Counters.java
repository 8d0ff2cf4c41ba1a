/**
 * Version D camera y set by SceneRenderer.setCameraPosition (updateCounter, multiplied), and the
 * count reset with the two 32-entry timestamp tables (pending: MapObjectDef.resetCaches, and its
 * version C copy MapRegion.clearMusicBuffers).
 */
public class Counters {
    public static int updateCounter;
    public static int pending;

    // Download counters of the update-server connection.
    public static int sumCounters(boolean includePrimary, boolean includeSecondary, int guard) {
        return PageStore.sumCounters(includePrimary, includeSecondary, guard);
    }
}
