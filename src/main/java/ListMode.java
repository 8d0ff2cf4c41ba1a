/**
 * Defines five fixed list modes, each built once with an id, a position and two flags copied from
 * the input and inputTrades arguments. The id is kept multiplied by a constant. Four of the
 * Measurable getters return it times 332555981, while getCount uses a different multiplier, so its
 * result differs from theirs.
 */
public class ListMode implements Measurable {

	public static final int SIZE_LIMIT = 71;
	public static final int DEFAULT_CAPACITY = 65;
	public static final int TYPE_COUNT = 234;

	public static final ListMode NONE = new ListMode(0, -1, true, false, true);
	public static final ListMode ALL = new ListMode(1, 0, true, true, true);
	public static final ListMode FRIENDS = new ListMode(2, 1, true, true, false);
	public static final ListMode IGNORED = new ListMode(3, 2, false, false, true);
	public static final ListMode BLOCKED = new ListMode(4, 3, false, false, true);

	/**
	 * Set only in the constructor, as id times 411563525. Every getter here derives its result
	 * from this field alone.
	 */
	final int encodedId;
	/**
	 * Kept as position times a constant, in the same way as encodedId.
	 */
	public final int order;
	public final boolean allowsChat;
	public final boolean allowsTrade;

	ListMode(int id, int position, boolean invisible, boolean input, boolean inputTrades) {
		try {
			this.encodedId = id * 411563525;
			this.order = position * -680906515;
			this.allowsChat = input;
			this.allowsTrade = inputTrades;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "es.<init>(" + ')');
		}
	}

	@Override
	public int encodeValue(byte guard) {
		try {
			return 332555981 * encodedId;
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "es.j(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return 332555981 * encodedId;
	}

	@Override
	public int getHeight() {
		return 332555981 * encodedId;
	}

	@Override
	public int getCount() {
		return -1778475990 * encodedId;
	}

	@Override
	public int getIndex() {
		return 332555981 * encodedId;
	}
}
