/**
 * Bounded LRU cache of dual-linked nodes under its A/B name (see LruCache).
 */
public class NodeCache extends LruCache {

	public NodeCache(int capacity) {
		super(capacity);
	}
}
