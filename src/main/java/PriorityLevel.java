/**
 * Five fixed levels with codes 0 to 4 and ranks -1 to 3.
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
     * Each call builds a new array, so callers may change it freely. The order is not code order.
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

    /**
     * Steps a transfer with state 1 toward shutdown. While running with a level above 0, each call
     * lowers the level by one step, down to no less than 0. Otherwise it stops and clears the
     * transfer.
     */
    public static void cleanupState(int mode) {
        try {
            if (1 == TransferState.state * 741102943) {
                try {
                    // A mode of -476709301 makes this throw or return before any change.
                    if (mode == -476709301)
                        throw new IllegalStateException();
                    int i = LevelControl.active.getLevel(-361749951);
                    if (i > 0) {
                        if (mode == -476709301)
                            return;
                        if (LevelControl.active.isRunning(-1068887311)) {
                            if (mode == -476709301)
                                return;
                            i -= 1337121021 * FadeSettings.step;
                            if (i < 0) {
                                if (mode == -476709301)
                                    throw new IllegalStateException();
                                i = 0;
                            }
                            LevelControl.active.setLevel(i, -879840259);
                            return;
                        }
                    }
                    LevelControl.active.stop(1873939513);
                    LevelControl.active.reset(-1711622093);
                    // A remaining source leaves the transfer in a follow-up state instead of idle.
                    if (null != TransferState.source) {
                        TransferState.state = 2021821758;
                    } else
                        TransferState.state = 0;
                    CacheState.cacheFile = null;
                    TransferState.buffer = null;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    LevelControl.active.stop(1769246913);
                    TransferState.state = 0;
                    CacheState.cacheFile = null;
                    TransferState.buffer = null;
                    TransferState.source = null;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw Projectile.wrapException(runtimeexception,
                    new StringBuilder().append("ed.m(").append(')').toString());
        }
    }

    @Override
    public int getLevel() {
        return code * -175837838;
    }

    static final PriorityLevel IDLE;
    static final PriorityLevel RUNNING;
    static final PriorityLevel UNSET;
    static final PriorityLevel STOPPED;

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
        UNSET = new PriorityLevel(0, -1, true, false, true);
        IDLE = new PriorityLevel(1, 0, true, true, true);
        RUNNING = new PriorityLevel(2, 1, true, true, false);
        FAILED = new PriorityLevel(3, 2, false, false, true);
        STOPPED = new PriorityLevel(4, 3, false, false, true);
    }
}
