/**
 * Bounded LRU cache under the name PlayerAppearance uses (see LruCache).
 */
public class ModelCache extends LruCache {

	public ModelCache(int capacity) {
		super(capacity);
	}
}
