/*
 * Holds a rectangle as four int edges, with a copy constructor. Its static helpers compare names
 * under a "#" rule, forward to AudioMixer.initializeStreams and list the six ObjectPool constants.
 */
import java.awt.Component;

public class Viewport {

    static final int VALUE_57 = 57;
    int left;
    int top;
    int right;
    static byte[][][] tileFlags;
    static int hwCounter;
    int bottom;
    static final int VALUE_58 = 58;

    /**
     * Returns false when name or pattern is null. If either starts with "#", the result is
     * name.equals(pattern); otherwise it is alias.equals(other), so alias must then be non-null.
     * For example, "#a" against "#a" is true, and "a" against "b" is true when alias and other are
     * both "x".
     */
    public static final boolean matchesName(String name, String alias, String pattern, String other, byte guard) {
        try {
            if (null != name) {
                if (guard != 2) {
                    throw new IllegalStateException();
                }
                if (pattern != null) {
                    if (!name.startsWith("#")) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }
                        if (!pattern.startsWith("#")) {
                            return alias.equals(other);
                        }
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }
                    }
                    return name.equals(pattern);
                }
                if (guard != 2) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.g(").append(')').toString());
        }
    }

    Viewport(Viewport other) {
        try {
            // Copies all four edges from other; multiplying by 1 leaves each value unchanged.
            left = other.left * 1;
            bottom = 1 * other.bottom;
            top = 1 * other.top;
            right = other.right * 1;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.<init>(").append(')').toString());
        }
    }

    Viewport() {
        try {
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.<init>(").append(')').toString());
        }
    }

    public static final AudioMixer createBuffer(AsyncLoader loader, Component component, int index, int size, byte guard) {
        return AudioMixer.initializeStreams(loader, component, index, size);
    }

    public static ObjectPool[] getAllModes(byte guard) {
        try {
            // Builds a new array on each call, in order FIRST to SIXTH, so a caller can change it
            // without affecting other callers.
            return new ObjectPool[]{ObjectPool.FIRST, ObjectPool.SECOND, ObjectPool.THIRD, ObjectPool.FOURTH, ObjectPool.FIFTH, ObjectPool.SIXTH};
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.g(").append(')').toString());
        }
    }
}
