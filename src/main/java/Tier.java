/**
 * Three fixed Tier instances are built in the static block from the values 0, 1 and 2, each kept
 * in the scaled rank field. All five overriding methods return the same expression of rank, so a
 * Tier's width, height, count, index and encoded value are always equal. Each of the four values
 * methods builds a new array in the order HIGH, LOW, MEDIUM, so a caller may change its array
 * without affecting others.
 */
public class Tier implements Measurable {

	// ------------------------------------------------------------------------
	// Static fields
	// ------------------------------------------------------------------------

	public static final int COUNT = 10;
	static final Tier LOW;
	static Sprite[] handlers;
	static final Tier MEDIUM;
	final int rank;
	static int[] ordinals;
	public static AsyncLoader defaultSource;
	static BufferSlot registry;
	static int[] sortKeys;
	static final Tier HIGH;
	static SystemInfo listener;

	// ------------------------------------------------------------------------
	// Initialization
	// ------------------------------------------------------------------------

	static {
		LOW = new Tier(0);
		MEDIUM = new Tier(1);
		HIGH = new Tier(2);
	}

	Tier(int value) {
		try {
			// The value is stored multiplied by one constant and read back through another in
			// every accessor.
			rank = value * -1311863089;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("v.<init>(").append(')').toString());
		}
	}

	// ------------------------------------------------------------------------
	// Public API
	// ------------------------------------------------------------------------

	@Override
	public int getWidth() {
		return rank * -1201555409;
	}

	@Override
	public int getHeight() {
		return rank * -1201555409;
	}

	@Override
	public int getCount() {
		return rank * -1201555409;
	}

	static Tier[] valuesOrdered() {
		return new Tier[] { HIGH, LOW, MEDIUM };
	}

	static Tier[] valuesByRank() {
		return new Tier[] { HIGH, LOW, MEDIUM };
	}

	static Tier[] valuesReversed() {
		return new Tier[] { HIGH, LOW, MEDIUM };
	}

	static Tier[] valuesDefault() {
		return new Tier[] { HIGH, LOW, MEDIUM };
	}

	@Override
	public int getIndex() {
		return rank * -1201555409;
	}

	@Override
	public int encodeValue(byte guard) {
		try {
			return rank * -1201555409;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("v.j(").append(')').toString());
		}
	}
	static final int MIN_RANK = 32;
	static final int DEFAULT_SPAN = 38;
	static final int MAX_SPAN = 40;
}
