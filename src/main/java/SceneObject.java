/**
 * A LinkNode2 list node holding a set of int fields and four object references, with methods that
 * drop those references and a static helper that clears KitDefinition.cache.
 */
public class SceneObject extends LinkNode2 {

	FrameDescriptor listener;
	int originX;
	SoundInstrument parent;
	int height;
	int depth;
	int color;
	int width;
	int flags;
	int originY;
	int startY;
	int endX;
	int endY;
	int phase;
	int index;
	int speed;
	int counter;
	InstrumentSegment sprite;
	int value;
	ModelEffect lock;
	int timer;
	int startX;
	public static final int ENTRY_LIMIT = 27;
	public static final int DEFAULT_SIZE = 174;

	/**
	 * Nulls parent, listener, sprite and lock; resetRefs and clearRefs do the same, but without
	 * wrapping a RuntimeException through SpriteLoader.wrapError.
	 */
	void clearState(int guard) {
		try {
			this.parent = null;
			this.listener = null;
			this.sprite = null;
			this.lock = null;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("fq.g(").append(')').toString());
		}
	}

	SceneObject() {
		try {
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("fq.<init>(").append(')').toString());
		}
	}

	void resetRefs() {
		this.parent = null;
		this.listener = null;
		this.sprite = null;
		this.lock = null;
	}

	void clearRefs() {
		this.parent = null;
		this.listener = null;
		this.sprite = null;
		this.lock = null;
	}

	public static void flushCache(int guard) {
		try {
			KitDefinition.cache.clear();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("fq.n(").append(')').toString());
		}
	}

}
