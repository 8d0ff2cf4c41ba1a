/** Version B definition cache resets: floor overlays (the built FloorUnderlay) and locations (Definition.clearCaches). */
public class CacheCleaner {
    public static void clearPrimary(byte guard) {
        FloorUnderlay.cache.clear();
    }

    public static void clearSecondary(byte guard) {
        Definition.clearCaches(0);
    }
}
