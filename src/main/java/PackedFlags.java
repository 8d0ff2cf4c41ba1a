/**
 * Reads single bits and small bit fields from one packed int using static shift-and-mask helpers,
 * several of which duplicate others exactly. Each helper is pure and keeps no state, so they can
 * be called in any order.
 */
public class PackedFlags {

    static final int CONST_C = 5;
    public static final int CONST_A = 243;
    public static final int CONST_B = 223;

    /**
     * Shifts bit 30 down to position 0 and masks it, so only that bit decides the result; the sign
     * bit plays no part.
     */
    public static boolean hasFlag30(int packedFlags) {
        return (packedFlags >> 30 & 1) != 0;
    }

    public static boolean isLowBitSet(int packedFlags) {
        return (packedFlags & 1) != 0;
    }

    public static boolean isLowBitSetAlt(int packedFlags) {
        return (packedFlags & 1) != 0;
    }

    /**
     * Returns bits 11 through 16 as a value from 0 to 63; for example, 0x1F800 shifted right by 11
     * is 0x3F, which is 63.
     */
    public static int getSubField11(int packedFlags) {
        return packedFlags >> 11 & 63;
    }

    public static boolean hasFlag21(int packedFlags) {
        return 0 != (packedFlags >> 21 & 1);
    }

    public static int getMaskedField11(int packedFlags) {
        return packedFlags >> 11 & 1320128734;
    }

    public static int getSubField11Alt(int packedFlags) {
        return packedFlags >> 11 & 63;
    }

    /**
     * Returns bits 17 through 19 as a value from 0 to 7; for example, 0x60000 gives 3.
     */
    public static int getTypeField17(int packedFlags) {
        return packedFlags >> 17 & 7;
    }

    public static int getTypeField17Alt(int packedFlags) {
        return packedFlags >> 17 & 7;
    }

    /**
     * Always throws, because the Error raised in the try is not a RuntimeException, so the catch
     * never applies.
     */
    PackedFlags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrapError(runtimeexception, "eb.<init>(" + ')');
        }
    }

    public static boolean hasFlag28(int packedFlags) {
        return (packedFlags >> 28 & 1) != 0;
    }

    public static boolean hasFlag30Alt(int packedFlags) {
        return (packedFlags >> 30 & 1) != 0;
    }

    public static boolean hasFlag28Alt(int packedFlags) {
        return (packedFlags >> 28 & 1) != 0;
    }

    public static boolean hasFlag30Alt2(int packedFlags) {
        return (packedFlags >> 30 & 1) != 0;
    }
}
