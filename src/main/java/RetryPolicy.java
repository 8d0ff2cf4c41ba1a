/**
 * The retry size of the javax.sound line: the next power of two (MathUtils.nextPowerOfTwo).
 */
public class RetryPolicy {
    static int nextRetry(int size, int guard) {
        return MathUtils.nextPowerOfTwo(size);
    }
}
