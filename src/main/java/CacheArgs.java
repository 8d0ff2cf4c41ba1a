/** The cache id naming the cache folders (read * -132535183). */
public class CacheArgs {
	static int cacheId;
}
