/**
 * Fixes five PriorityLevel instances, each built in the static block from a code, a rank and two
 * boolean flags. getCode, getRank and getLevel all return the same value computed from code, so
 * rank does not affect what they report. The three values methods each build a fresh array of the
 * five in the order FAILED, UNSET, IDLE, STOPPED, RUNNING, which differs from construction order.
 */
public class PriorityLevel implements Valued {

    public static final int MASK_MID = 86;
    public static final int MASK_HIGH = 149;
    public static final int MASK_LOW = 195;
    public static final int MASK_TOP = 69;

    public final boolean persistent;
    public static String tag;
    public final boolean dirty;
    final int code;
    public final int rank;

    static final PriorityLevel FAILED;

    /**
     * A new array on every call, so a caller that reorders or overwrites entries does not change
     * what later callers receive.
     */
    public static PriorityLevel[] valuesCopy() {
        return new PriorityLevel[]{FAILED, UNSET, IDLE, STOPPED, RUNNING};
    }

    public static PriorityLevel[] valuesAll() {
        return new PriorityLevel[]{FAILED, UNSET, IDLE, STOPPED, RUNNING};

    }

    @Override
    public int getCode(byte i) {
        try {
            return 1009685197 * code;
        } catch (RuntimeException runtimeexception) {
            throw Projectile.wrapException(runtimeexception,
                    new StringBuilder().append("ed.g(").append(')').toString());
        }
    }

    public static PriorityLevel[] valuesOrdered() {
        return new PriorityLevel[]{FAILED, UNSET, IDLE, STOPPED, RUNNING};
    }

    @Override
    public int getRank() {
        return 1009685197 * code;
    }

    // cleanupState is kept in src/left-out/PriorityLevel.cleanupState.java.

    @Override
    public int getLevel() {
        return code * 1009685197;
    }

    static final PriorityLevel IDLE;
    static final PriorityLevel RUNNING;
    static final PriorityLevel UNSET;
    static final PriorityLevel STOPPED;

    /**
     * The dirty field takes the mutable argument.
     */
    PriorityLevel(int code, int rank, boolean dirty, boolean persistent, boolean mutable) {
        try {
            this.code = code * 1778887173;
            this.rank = rank * 1012019127;
            this.persistent = persistent;
            this.dirty = mutable;
        } catch (RuntimeException runtimeexception) {
            throw Projectile.wrapException(runtimeexception,
                    new StringBuilder().append("ed.<init>(").append(')').toString());
        }
    }

    static {
        // Constructed in code order 0 to 4. The arrays are built only when a values method runs,
        // after this block, so they never hold a null entry.
        UNSET = new PriorityLevel(0, -1, true, false, true);
        IDLE = new PriorityLevel(1, 0, true, true, true);
        RUNNING = new PriorityLevel(2, 1, true, true, false);
        FAILED = new PriorityLevel(3, 2, false, false, true);
        STOPPED = new PriorityLevel(4, 3, false, false, true);
    }
}
