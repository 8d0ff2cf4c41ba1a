/**
 * The location definition of an id under the name the version-A zone packets use (see
 * CacheLookup.getEntry).
 */
public class CacheEntryLoader {

    static LocType loadEntity(int id, int unused) {
        return CacheLookup.getEntry(id, 0);
    }
}
