/*
 * Orders ItemRecord objects ascending by their index field, read through the multiplier 1393320585
 * and compared as signed ints. compare, compareKeyFirst, compareKeySecond and compareKeys cast
 * both arguments and go through compareKeyValue. compareKeysA, compareKeysB and compareKeysC apply
 * the same test inline, without a guard. The equality methods all fall back to Object identity.
 */
import java.util.Comparator;

final class NodeKeyComparator implements Comparator {

    static final int CONST_4 = 4;

    static final int CONST_12 = 12;

    static final int CONST_1048576 = 1048576;

    public boolean isIdenticalKey(Object other) {
        return super.equals(other);
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            // A non-ItemRecord argument fails the cast, and the catch wraps that
            // ClassCastException.
            return this.compareKeyValue((ItemRecord) first, (ItemRecord) second, 1019454079);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gh.compare(" + ')');
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gh.equals(" + ')');
        }
    }

    /**
     * Returns -1, 0 or 1; e.g. indices that read as 3 and 7 give -1. A guard of 949760027 throws
     * instead of returning -1 or 0; every caller here passes a different value.
     */
    int compareKeyValue(ItemRecord first, ItemRecord second, int guard) {
        try {
            if (1393320585 * first.index < second.index * 1393320585) {
                if (guard == 949760027) {
                    throw new IllegalStateException();
                }

                return -1;
            } else if (1393320585 * first.index == second.index * 1393320585) {
                if (guard == 949760027) {
                    throw new IllegalStateException();
                }

                return 0;
            } else {
                return 1;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gh.g(" + ')');
        }
    }

    public int compareKeyFirst(Object first, Object second) {
        return this.compareKeyValue((ItemRecord) first, (ItemRecord) second, -1163693012);
    }

    public int compareKeySecond(Object first, Object second) {
        return this.compareKeyValue((ItemRecord) first, (ItemRecord) second, 1550390207);
    }

    public boolean isSameKeyRef(Object other) {
        return super.equals(other);
    }

    public boolean isSameKeyObject(Object other) {
        return super.equals(other);
    }

    int compareKeysA(ItemRecord first, ItemRecord second) {
        return 1393320585 * first.index < second.index * 1393320585 ? -1 : 1393320585 * first.index == second.index * 1393320585 ? 0 : 1;
    }

    int compareKeysB(ItemRecord first, ItemRecord second) {
        return 1393320585 * first.index < second.index * 1393320585 ? -1 : 1393320585 * first.index == second.index * 1393320585 ? 0 : 1;
    }

    int compareKeysC(ItemRecord first, ItemRecord second) {
        return 1393320585 * first.index < second.index * 1393320585 ? -1 : 1393320585 * first.index == second.index * 1393320585 ? 0 : 1;
    }

    public int compareKeys(Object first, Object second) {
        return this.compareKeyValue((ItemRecord) first, (ItemRecord) second, 174329033);
    }
}
