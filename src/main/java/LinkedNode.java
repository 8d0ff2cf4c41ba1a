/**
 * Linked-list node with a payload, whose state and cachedValue are volatile so that writes are
 * visible to other threads; state starts at 0.
 */
public class LinkedNode extends LinkNode2 {
	int hashIndex;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public volatile int state;
	public int flags;
	static final int STATE_NONE = 0;
	Object payload;
	public volatile Object cachedValue;

	LinkedNode() {
		try {
			state = 0;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ew.<init>(").append(')').toString());
		}
	}

}
