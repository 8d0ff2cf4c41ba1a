/**
 * Holds integer constants and a division helper that rounds down for positive divisors; the
 * constructor always throws.
 */
public class IntMath {
	public static final int SHIFT_NINE = 9;
	public static final int SIZE_SIX = 6;
	public static final int SIZE_TWO = 2;
	public static final int SIZE_TWENTY_EIGHT = 28;
	public static final int SIZE_FIVE = 5;
	public static final int SIZE_ONE = 1;
	public static final int SIZE_THREE = 3;
	public static final int SIZE_THIRTY = 30;
	static int[] hashTable;
	public static final int ZERO = 0;
	public static final int SIZE_FOUR = 4;
	public static final int ONE = 1;
	static int[] lookupTable;
	public static final int MAGIC_ID = 19136770;

	IntMath() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ex.<init>(").append(')').toString());
		}
	}

	public static int divideTowardZero(int value, int divisor, int extra) {
		try {
			// For a negative value sign is 1, so (value+1)/divisor - 1 is computed: -7 and 2 give
			// -6/2 - 1 = -4, while 7 and 2 give 3. A zero divisor raises ArithmeticException,
			// which is rewrapped.
			int sign = value >>> 31;
			return (sign + value) / divisor - sign;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ex.c(").append(')').toString());
		}
	}

}
