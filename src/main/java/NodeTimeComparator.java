/*
 * Orders ItemRecord objects ascending by config.rotationB, read through the multiplier 1926999037
 * and compared as signed ints. compare, compareEntries, compareFirst and compareSecond cast both
 * arguments and call compareNodeValue with -2045423016. compareValues and compareValuesAlt apply
 * the same test inline. equals, isSameRef, isSameObject and isIdentical compare by Object identity
 * only.
 */
import java.util.Comparator;

final class NodeTimeComparator implements Comparator {

    /**
     * The mouse camera setting (script opcode 3110): while on, a middle-button drag turns the
     * camera (UrlStreamReader.updateCamera); while off, the middle button clicks as the left one.
     */
    static boolean enabled = true;

    public static final int CONST_25 = 25;

    public static final int CONST_176 = 176;

    public int compareEntries(Object first, Object second) {
        return this.compareNodeValue((ItemRecord) first, (ItemRecord) second, -2045423016);
    }

    /**
     * Only the guard -2045423016 lets the -1 and 0 results through; any other guard throws
     * IllegalStateException in those cases, while the greater-than case returns 1 regardless.
     * Example: rotationB values that read as 4 and 9 give -1.
     */
    int compareNodeValue(ItemRecord first, ItemRecord second, int guard) {
        try {
            if (1926999037 * first.config.rotationB < second.config.rotationB * 1926999037) {
                if (guard == -2045423016) {
                    return -1;
                }

                throw new IllegalStateException();
            } else if (1926999037 * second.config.rotationB == first.config.rotationB * 1926999037) {
                if (guard != -2045423016) {
                    throw new IllegalStateException();
                }

                return 0;
            } else {
                return 1;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gg.g(" + ')');
        }
    }

    public boolean isSameRef(Object other) {
        return super.equals(other);
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gg.equals(" + ')');
        }
    }

    public boolean isSameObject(Object other) {
        return super.equals(other);
    }

    public int compareFirst(Object first, Object second) {
        return this.compareNodeValue((ItemRecord) first, (ItemRecord) second, -2045423016);
    }

    public int compareSecond(Object first, Object second) {
        return this.compareNodeValue((ItemRecord) first, (ItemRecord) second, -2045423016);
    }

    public boolean isIdentical(Object other) {
        return super.equals(other);
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            // A null or non-ItemRecord argument raises a RuntimeException, which the catch
            // rewraps.
            return this.compareNodeValue((ItemRecord) first, (ItemRecord) second, -2045423016);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gg.compare(" + ')');
        }
    }

    int compareValues(ItemRecord first, ItemRecord second) {
        return 1926999037 * first.config.rotationB < second.config.rotationB * 1926999037 ? -1 : 1926999037 * second.config.rotationB == first.config.rotationB * 1926999037 ? 0 : 1;
    }

    int compareValuesAlt(ItemRecord first, ItemRecord second) {
        return 1926999037 * first.config.rotationB < second.config.rotationB * 1926999037 ? -1 : 1926999037 * second.config.rotationB == first.config.rotationB * 1926999037 ? 0 : 1;
    }

}
