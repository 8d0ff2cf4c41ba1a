/**
 * Wraps Thread.sleep in static helpers that pause the calling thread for a number of milliseconds.
 * The four chunked variants return at once for zero or less, and split any multiple of ten into
 * two sleeps. playTimed forwards to sleepInChunks. No instance can be built, because the
 * constructor always throws.
 */
public class TimeUtil {
    
    static final int               CHUNK_SIZE      = 65536;
    static final int               BUFFER_SIZE = 48;
    public static String[]           TEXT_TABLE;
    static final int               RETRY_LIMIT   = 5;
    public static Widget widget;
    public static final int        FLAG_F     = 512;
    public static final int        FLAG_BY = 165;
    public static final int        FLAG_EH   = 62;
    static PaletteSprite paletteSprite;
    static Bitmap                  bitmap;
    
    static final void sleepQuietly(long millis) {
        try {
            // Thread.sleep clears the interrupt flag when it throws, and the exception is dropped
            // here, so the caller simply resumes early.
            Thread.sleep(millis);
        } catch (InterruptedException interruptedexception) {
            /* empty */
        }
    }
    
    public static final void sleepInChunks(long millis) {
        if (millis <= 0L)
            return;
        // For example, 20 gives sleeps of 19 and then 1, 20 in total. 15 is not a multiple of ten,
        // so it sleeps 15 in one call.
        if (0L == millis % 10L) {
            sleepQuietly(millis - 1L);
            sleepQuietly(1L);
        } else
            sleepQuietly(millis);
    }
    
    public static final void sleepInChunksAlt(long millis) {
        if (millis <= 0L)
            return;
        if (0L == millis % 10L) {
            sleepQuietly(millis - 1L);
            sleepQuietly(1L);
        } else
            sleepQuietly(millis);
    }
    
    public static final void sleepInChunksB(long millis) {
        if (millis <= 0L)
            return;
        if (0L == millis % 10L) {
            sleepQuietly(millis - 1L);
            sleepQuietly(1L);
        } else
            sleepQuietly(millis);
    }
    
    TimeUtil() throws Throwable {
        try {
            // Error is not a RuntimeException, so it passes the catch below unwrapped and
            // construction never completes.
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ObjectDefinition4.wrapError(runtimeexception, "dp.<init>(" + ')');
        }
    }
    
    public static final void sleepInChunksC(long millis) {
        if (millis <= 0L)
            return;
        if (0L == millis % 10L) {
            sleepQuietly(millis - 1L);
            sleepQuietly(1L);
        } else
            sleepQuietly(millis);
    }
    
    static final void sleepSilently(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException interruptedexception) {
            /* empty */
        }
    }

    /**
     * Same as sleepInChunks, under the name SampleRecorder calls.
     */
    public static final void playTimed(long millis) {
        sleepInChunks(millis);
    }
}
