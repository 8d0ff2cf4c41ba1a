/**
 * Holds one record made of a type value, three strings, the current world id and an id from
 * MapRegionLoader.nextId. The constructor, configure, init and reset all fill these fields the
 * same way, so an existing node can be refilled in place. Numeric fields are stored multiplied by
 * fixed constants. Static helpers fetch a LocDefinition4 through its cache and clear
 * FloorUnderlay's cache.
 */
public class TimedDefinition extends LinkedNode2 {

    int timestamp;
    int worldId;
    int kind;
    String subtitle;
    String title;
    String name;
    public static final int LIMIT = 29;
    static int pendingCount;
    static ObjectDefinition3 connection;
    static ClipRaster cachedGraphic;
    static int[][] tables;

    /**
     * Unlike init and reset, this wraps any RuntimeException with a label before rethrowing it.
     */
    void configure(int type, String message, String sourceName, String contents, int ignored) {
        try {
            timestamp = MapRegionLoader.nextId(1877704703) * 1001086301;
            worldId = client.worldId * -1886630045;
            kind = -1794425865 * type;
            this.name = message;
            title = sourceName;
            subtitle = contents;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aj.g(" + ')');
        }
    }

    /**
     * Checks LocDefinition4.instanceCache first. On a miss it reads file id from archive group 12
     * and decodes it only if bytes exist, then always applies checkDefaults and caches the result,
     * so an id with no data still yields and caches a default definition. A guard of 16 throws on
     * a cache hit, or on a miss when data is found.
     */
    public static LocDefinition4 getDefinition(int id, byte guard) {
        try {
            LocDefinition4 def = (LocDefinition4) LocDefinition4.instanceCache.get(id);
            if (null != def) {
                if (guard == 16) {
                    throw new IllegalStateException();
                }
                return def;
            } else {
                byte[] data = MapObjectDef.archive.readRaw(12, id, (byte) 0);
                def = new LocDefinition4();
                if (null != data) {
                    if (guard == 16) {
                        throw new IllegalStateException();
                    }
                    def.readAll(new Buffer(data), -471233269);
                }
                def.checkDefaults(2005763872);
                LocDefinition4.instanceCache.insert(def, id);
                return def;
            }
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aj.g(" + ')');
        }
    }

    TimedDefinition(int type, String message, String sourceName, String contents) {
        try {
            timestamp = MapRegionLoader.nextId(1055535407) * 1001086301;
            worldId = client.worldId * -1886630045;
            kind = -1794425865 * type;
            name = message;
            title = sourceName;
            subtitle = contents;
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aj.<init>(" + ')');
        }
    }

    void init(int type, String message, String sourceName, String contents) {
        timestamp = MapRegionLoader.nextId(155023341) * 1001086301;
        worldId = client.worldId * -1886630045;
        kind = -1794425865 * type;
        this.name = message;
        title = sourceName;
        subtitle = contents;
    }

    void reset(int type, String message, String sourceName, String contents) {
        timestamp = MapRegionLoader.nextId(1977607853) * 1001086301;
        worldId = client.worldId * -1886630045;
        kind = -1794425865 * type;
        this.name = message;
        title = sourceName;
        subtitle = contents;
    }

    /**
     * Empties FloorUnderlay.cache; any failure is rethrown wrapped with a label.
     */
    public static void clearCache(byte ignored) {
        try {
            FloorUnderlay.cache.clear();
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "aj.u(" + ')');
        }
    }
}
