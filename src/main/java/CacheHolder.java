/**
 * Holds four shared instances built when the class loads, along with static slots for a sprite
 * array, two chunk stores and a counter. clearAll empties ConfigDefinition.cache and rethrows any
 * RuntimeException wrapped with a label by Projectile.wrapException.
 */
public class CacheHolder {

    static final CacheHolder instanceD = new CacheHolder();

    static final int SLOT_COUNT = 0x3;
    static PaletteSprite[] slots;
    static final CacheHolder instanceB;
    static final CacheHolder instanceC;
    public static final int MAX_SIZE = 0xdb;
    static ChunkStore cacheA;
    static ChunkStore cacheB;
    static final CacheHolder instanceA;
    static int counter;
    static {
        instanceA = new CacheHolder();
        instanceC = new CacheHolder();
        instanceB = new CacheHolder();
    }

    CacheHolder() {
    }

    public static void clearAll(byte ignored) {
        try {
            ConfigDefinition.cache.clear();
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "ah.e(" + ')');
        }
    }
}
