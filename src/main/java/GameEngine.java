import java.io.File;

/** Version D statics: the model archive of the spot-animation models, and the cache folder candidates. */
public class GameEngine {

    /** The archive the spot-animation models are loaded from (set by ModelBuilder.setLoaders). */
    static ArchiveStore modelArchive;

    /**
     * The cache folder tried on one attempt of CacheManager.initCacheDirectory: a folder in the
     * user's home named after the two names, with the attempt number added from the second
     * attempt on, so that each of the four attempts gets its own folder.
     */
    static File getCacheDir(String primaryName, String secondaryName, int attempt, int guard) {
        String name = primaryName;
        if (secondaryName != null && secondaryName.length() > 0) {
            name = name + "_" + secondaryName;
        }
        if (attempt > 0) {
            name = name + "_" + attempt;
        }
        return new File(UserHome.directory, name);
    }
}
