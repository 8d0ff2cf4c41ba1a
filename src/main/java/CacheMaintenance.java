/** Releases SpriteLoader2's staging tables once a sprite has been built from them. */
public class CacheMaintenance {
    static void reset(int guard) {
        SpriteLoader2.clearCachesA();
    }
}
