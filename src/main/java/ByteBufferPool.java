/*
 * Keeps three class-wide stacks of reusable byte arrays for the sizes 100, 5000 and 30000, each
 * with its own counter. Several static synchronized take methods pop a pooled array when that
 * counter is positive and otherwise allocate a fresh one. Because every take method locks the
 * class, the counters and slot arrays change together across threads. getCacheEntry looks up a
 * definition through ObjectSupport and can return one of its children. The constructor cannot
 * complete, and advanceLogin forwards to KeyedIntCache.
 */
import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Iterator;

public class ByteBufferPool {

    static final int displayMode = 4;

    static int count5000 = 0;

    static int count30000 = 0;

    /**
     * Holds up to 1000 pooled 100-byte arrays; count100, multiplied by its constant, picks the
     * slot a take reads.
     */
    static byte[][] buffers100 = new byte[1000][];

    static byte[][] buffers5000 = new byte[250][];

    public static char delimiterChar;

    static final int pendingCode = 21;

    static int[] scratchArray;

    protected static boolean sessionActive;

    static int count100;

    static byte[][] buffers30000;

    public static final int timeoutSeconds = 30;

    public static final int maxDisplayWidth = 73;

    /**
     * Sets count100 to zero and creates 50 slots for 30000-byte arrays, so all three pools start
     * empty.
     */
    static
    {
        count100 = 0;
        buffers30000 = new byte[50][];
    }

    /**
     * Fetches the definition for idx from ObjectSupport's cache. A sub of -1 returns the whole
     * definition. Otherwise it returns child sub when the definition and its child array exist and
     * sub is below the array length, else null. On each guarded branch, an expectedSeed of
     * 1286732941 or less throws IllegalStateException.
     */
    public static LocationDefinition getCacheEntry(int idx, int sub, int expectedSeed)
    {
        try {
            LocationDefinition definition = ObjectSupport.getCachedEntry(idx, 2146838109);
            if (sub == -1) {
                if (expectedSeed <= 1286732941) {
                    throw new IllegalStateException();
                }
                return definition;
            }
            if (null != definition) {
                if (expectedSeed <= 1286732941) {
                    throw new IllegalStateException();
                }
                if (null != definition.childDefinitions) {
                    if (expectedSeed <= 1286732941) {
                        throw new IllegalStateException();
                    }
                    // A negative sub other than -1 passes this check and makes the array read
                    // throw, which the catch wraps.
                    if (sub < definition.childDefinitions.length) {
                        return definition.childDefinitions[sub];
                    }
                    if (expectedSeed <= 1286732941) {
                        throw new IllegalStateException();
                    }
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dq.v(" + ')');
        }
    }

    // Hands out a pooled buffer for the standard sizes when one is free, otherwise a new one.
    static synchronized byte[] takeBufferChecked(int capacity, byte expectedSeed)
    {
        try {
            // The 100-byte path has no seed check; the 5000 and 30000 paths require a negative
            // expectedSeed even when they end up allocating.
            if (100 == capacity && count100 * 703977321 > 0) {
                // The counter is lowered before indexing, so the read takes the last filled slot,
                // and the next line nulls that slot so the pool drops its reference to the
                // handed-out array.
                byte[] bytes = buffers100[(count100 -= 1389635801) * 703977321];
                buffers100[count100 * 703977321] = null;
                return bytes;
            }
            if (capacity == 5000) {
                if (expectedSeed >= 0) {
                    throw new IllegalStateException();
                }
                if (-1780909837 * count5000 > 0) {
                    if (expectedSeed >= 0) {
                        throw new IllegalStateException();
                    }
                    byte[] bytes = buffers5000[(count5000 -= 300048443) * -1780909837];
                    buffers5000[count5000 * -1780909837] = null;
                    return bytes;
                }
            }
            if (capacity == 30000) {
                if (expectedSeed >= 0) {
                    throw new IllegalStateException();
                }
                if (count30000 * 1323425105 > 0) {
                    if (expectedSeed >= 0) {
                        throw new IllegalStateException();
                    }
                    byte[] bytes = buffers30000[(count30000 -= -2126804047) * 1323425105];
                    buffers30000[1323425105 * count30000] = null;
                    return bytes;
                }
            }
            // Any other capacity, or an empty pool, gets a new zeroed array; pooled arrays come
            // back with whatever bytes they already held.
            return new byte[capacity];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dq.g(" + ')');
        }
    }

    /**
     * Same pop-or-allocate logic as takeBufferChecked, without the seed checks. For example,
     * takeBuffer(200) always allocates, and takeBuffer(5000) with an empty pool returns new
     * byte[5000].
     */
    static synchronized byte[] takeBuffer(int capacity)
    {
        if (100 == capacity && count100 * 703977321 > 0) {
            byte[] bytes = buffers100[(count100 -= 1389635801) * 703977321];
            buffers100[count100 * 703977321] = null;
            return bytes;
        } else if (capacity == 5000 && -1780909837 * count5000 > 0) {
            byte[] bytes = buffers5000[(count5000 -= 300048443) * -1780909837];
            buffers5000[count5000 * -1780909837] = null;
            return bytes;
        } else if (capacity == 30000 && count30000 * 1323425105 > 0) {
            byte[] bytes = buffers30000[(count30000 -= -2126804047) * 1323425105];
            buffers30000[1323425105 * count30000] = null;
            return bytes;
        } else {
            return new byte[capacity];
        }
    }

    /**
     * Behaves the same as takeBuffer: it pops from the matching pool or allocates.
     */
    static synchronized byte[] takeBufferVariant(int capacity)
    {
        if (100 == capacity && count100 * 703977321 > 0) {
            byte[] bytes = buffers100[(count100 -= 1389635801) * 703977321];
            buffers100[count100 * 703977321] = null;
            return bytes;
        } else if (capacity == 5000 && -1780909837 * count5000 > 0) {
            byte[] bytes = buffers5000[(count5000 -= 300048443) * -1780909837];
            buffers5000[count5000 * -1780909837] = null;
            return bytes;
        } else if (capacity == 30000 && count30000 * 1323425105 > 0) {
            byte[] bytes = buffers30000[(count30000 -= -2126804047) * 1323425105];
            buffers30000[1323425105 * count30000] = null;
            return bytes;
        } else {
            return new byte[capacity];
        }
    }

    /**
     * Always throws Error, which the RuntimeException catch does not intercept, so no instance is
     * ever created.
     */
    ByteBufferPool() throws Throwable
    {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dq.<init>(" + ')');
        }
    }

    /**
     * Same pop-or-allocate logic as takeBuffer, locked on the class like the other take methods.
     */
    static synchronized byte[] takeBufferPooled(int capacity)
    {
        if (100 == capacity && count100 * 703977321 > 0) {
            byte[] bytes = buffers100[(count100 -= 1389635801) * 703977321];
            buffers100[count100 * 703977321] = null;
            return bytes;
        } else if (capacity == 5000 && -1780909837 * count5000 > 0) {
            byte[] bytes = buffers5000[(count5000 -= 300048443) * -1780909837];
            buffers5000[count5000 * -1780909837] = null;
            return bytes;
        } else if (capacity == 30000 && count30000 * 1323425105 > 0) {
            byte[] bytes = buffers30000[(count30000 -= -2126804047) * 1323425105];
            buffers30000[1323425105 * count30000] = null;
            return bytes;
        } else {
            return new byte[capacity];
        }
    }

    // Advances the login handshake state machine by one step.
    static final void advanceLogin(int expectedSeed)
    {
        // Version C copy of the login steps; the built copy is KeyedIntCache.updateLoginState
        // (this body is kept in src/left-out/ByteBufferPool.advanceLogin.java).
        KeyedIntCache.updateLoginState(0);
    }

}
