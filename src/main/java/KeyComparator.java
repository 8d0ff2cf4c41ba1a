/*
 * Orders ItemRecord objects by their hashKey multiplied by one fixed long constant, comparing the
 * products as signed longs. compare and every alias method run the same arithmetic, some of them
 * through compareByKey. The multiplication wraps on overflow, so the order follows the wrapped
 * products, not hashKey itself. Failures in compare and equals are rethrown through
 * SpriteLoader.wrapError with a short tag.
 */
import java.util.Comparator;

final class KeyComparator implements Comparator {
    static final int mode = 1;
    public static final int bias = 84;

    @Override
    public boolean equals(Object other) {
        // Delegates to Object.equals, so two comparators are equal only when they are the same
        // instance. identicalKeyTo, isSameKeyRef and sameKeyAs give the same answer without the
        // wrapper.
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "gs.equals(" + ')');
        }
    }

    int compareKeyValues(ItemRecord a, ItemRecord b) {
        return a.hashKey * -2190653009770120639L < b.hashKey * -2190653009770120639L ? -1 : (b.hashKey * -2190653009770120639L == a.hashKey * -2190653009770120639L ? 0 : 1);
    }

    public boolean identicalKeyTo(Object other) {
        return super.equals(other);
    }

    /**
     * Gives the same order as compare; only the ignored int argument differs.
     */
    public int compareAscKey(Object a, Object b) {
        return compareByKey((ItemRecord)a, (ItemRecord)b, 1781593680);
    }

    public int compareDescKey(Object a, Object b) {
        return compareByKey((ItemRecord)a, (ItemRecord)b, 1036411208);
    }

    public int compareLooseKey(Object a, Object b) {
        return compareByKey((ItemRecord)a, (ItemRecord)b, -306002400);
    }

    @Override
    public int compare(Object a, Object b) {
        try {
            return compareByKey((ItemRecord)a, (ItemRecord)b, 1653929080);
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "gs.compare(" + ')');
        }
    }

    public boolean isSameKeyRef(Object other) {
        return super.equals(other);
    }

    public boolean sameKeyAs(Object other) {
        return super.equals(other);
    }

    int compareKeyPlain(ItemRecord a, ItemRecord b) {
        return a.hashKey * -2190653009770120639L < b.hashKey * -2190653009770120639L ? -1 : (b.hashKey * -2190653009770120639L == a.hashKey * -2190653009770120639L ? 0 : 1);
    }

    int compareKeyLoose(ItemRecord a, ItemRecord b) {
        return a.hashKey * -2190653009770120639L < b.hashKey * -2190653009770120639L ? -1 : (b.hashKey * -2190653009770120639L == a.hashKey * -2190653009770120639L ? 0 : 1);
    }

    /**
     * The int argument is never read, so every caller gets the same -1, 0 or 1 result.
     */
    int compareByKey(ItemRecord a, ItemRecord b, int unused) {
        try {
            return a.hashKey * -2190653009770120639L < b.hashKey * -2190653009770120639L ? -1 : (b.hashKey * -2190653009770120639L == a.hashKey * -2190653009770120639L ? 0 : 1);
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e,  "gs.g(" + ')');
        }
    }
}
