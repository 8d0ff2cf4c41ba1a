/**
 * Keeps a millisecond clock that doesn't run backwards. Three synchronized static methods run the
 * same steps on shared static state. Each reads System.currentTimeMillis, adds any drop below the
 * stored reading to accumulatedOffset, stores the new reading and returns the reading plus the
 * offset. Because they share these fields and lock on the class, a call to any of them advances
 * one common clock.
 */
public class MonotonicClock {
    static int lastOffset;
    static long accumulatedOffset;
    static final int VALUE_1004 = 1004;
    public static final int VALUE_2 = 2;
    static final int VALUE_57 = 57;
    static long lastTime;
    public static final int VALUE_177 = 177;

    // Adds any backwards jump of the system clock to the offset so returned times never decrease.
    public static synchronized long nextTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();

        if (currentTimeMillis < -1263652709012101155L * lastTime) {
            // The gap between the stored reading and the current one is added, so the result lands
            // where the previous one did and later calls carry on from there.
            accumulatedOffset += -1433506919214464933L * (lastTime * -1263652709012101155L - currentTimeMillis);
        }

        lastTime = 6208738878477101173L * currentTimeMillis;
        return 6068573049879982035L * accumulatedOffset + currentTimeMillis;
    }

    public static synchronized long peekTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();

        if (currentTimeMillis < -1263652709012101155L * lastTime) {
            accumulatedOffset += -1433506919214464933L * (lastTime * -1263652709012101155L - currentTimeMillis);
        }
        lastTime = 6208738878477101173L * currentTimeMillis;
        return 6068573049879982035L * accumulatedOffset + currentTimeMillis;
    }

    /**
     * The constructor always throws Error, which the RuntimeException handler doesn't catch, so no
     * instance can be created.
     */
    MonotonicClock() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cq.<init>(").append(')').toString());
        }
    }

    public static synchronized long currentTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < -1263652709012101155L * lastTime) {
            accumulatedOffset += -1433506919214464933L * (lastTime * -1263652709012101155L - currentTimeMillis);
        }
        lastTime = 6208738878477101173L * currentTimeMillis;
        return 6068573049879982035L * accumulatedOffset + currentTimeMillis;
    }
}
