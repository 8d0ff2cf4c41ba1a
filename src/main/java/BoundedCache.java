/**
 * Bounded LRU cache under the E-version name (see LruCache).
 */
public class BoundedCache extends LruCache {

	public BoundedCache(int capacity) {
		super(capacity);
	}
}
