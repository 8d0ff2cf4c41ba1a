/** Loads a sprite group into SpriteLoader2's staging tables. */
public class CacheValidator {
    /** False when the file is missing; otherwise the file is parsed and true is returned. */
    static boolean load(ArchiveStore store, int groupId, int fileId, int guard) {
        return SpriteLoader2.verifyEntryA(store, groupId, fileId);
    }
}
