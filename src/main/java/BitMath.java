/**
 * Bit-twiddling helper class providing a SWAR population count.
 */
public class BitMath {

    int bitValue;
    int bitHead;

    int bitCursor;

    static byte flagByte;

    static int[] bitTable;


    static final int DEFAULT_SHIFT = 23;

    public static final int MAX_CHANNELS = 11;

    static final int RETRY_LIMIT = 18;

    public static final int TIMEOUT_MS = 5000;

    /**
     * Returns the number of set bits (population count) in {@code value}.
     *
     * <p>Sums adjacent bit pairs, then nibbles, then bytes, and finally folds
     * the byte counts into a single total.
     * </p>
     *
     * @param value 32-bit integer to count bits in
     * @param guard unused
     * @return number of bits set to 1
     */
    public static int bitCount(int value, int guard) {
        try {
            // Each 2-bit field now holds its own bit count; a pair 11 becomes 3 - 1 = 2.
            value = value - (value >>> 1 & 0x55555555);
            value = (value & 0x33333333) + (value >>> 2 & 0x33333333);
            // Nibble sums are at most 8, so they fit before masking.
            value = (value >>> 4) + value & 0xf0f0f0f;
            value += value >>> 8;
            value += value >>> 16;
            // The total is at most 32, so it fits in the low byte; the higher bytes hold leftover
            // partial sums.
            return value & 0xff;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "bw.z(" + ')');
        }
    }

    BitMath() {
        try {
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "bw.<init>(" + ')');
        }
    }
}
