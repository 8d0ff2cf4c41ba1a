/** Drops the cached location definitions and their models before a region is built (Definition.clearCaches). */
public class ResourceCleaner {
    public static void cleanUp(int guard) {
        Definition.clearCaches(0);
    }
}
