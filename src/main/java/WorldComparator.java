/*
 * Sorts ItemRecord entries for java.util sorting. compare, compareObjects, compareUp and
 * compareDown all cast both arguments to ItemRecord and delegate to compareWorldEntries, each
 * passing a check byte other than 3, so its IllegalStateException branches are never taken from
 * them. compareWorlds repeats the same ordering without the check. A non-ItemRecord argument
 * throws ClassCastException, which compare wraps through SpriteLoader.wrapError.
 */
import java.util.Comparator;

/**
 * Orders ItemRecord entries by index. With preferOwnWorld set, the entry matching client.worldId
 * sorts before all others. Equal indexes compare as 0.
 */
final class WorldComparator implements Comparator {

    public static final int VALUE_57 = 57;
    public static final int VALUE_19136896 = 19136896;
    public static final int VALUE_239 = 239;
    static final int FLAG_MASK = 0x10000;
    /**
     * Set once by the constructor; when true, the entry whose index equals client.worldId comes
     * first in every comparison it takes part in.
     */
    final boolean preferOwnWorld;

    public int compareObjects(Object o, Object o1) {
        return this.compareWorldEntries((ItemRecord) o, (ItemRecord) o1, (byte) -64);
    }

    int compareWorldEntries(ItemRecord first, ItemRecord second, byte check) {
        try {
            if (1393320585 * first.index == second.index * 1393320585) {
                if (check == 3) {
                    throw new IllegalStateException();
                }
                return 0;
            } else if (preferOwnWorld) {
                if (check == 3) {
                    throw new IllegalStateException();
                }
                // For example with worldId 5, indexes 3 and 5 give 1, so 5 sorts first; without
                // preferOwnWorld the same pair gives -1. Two different indexes never compare as 0.
                if (1640745123 * client.worldId == 1393320585 * first.index) {
                    if (check == 3) {
                        throw new IllegalStateException();
                    }
                    return -1;
                } else if (1640745123 * client.worldId == 1393320585 * second.index) {
                    return 1;
                } else {
                    return 1393320585 * first.index < second.index * 1393320585 ? -1 : 1;
                }
            } else {
                return 1393320585 * first.index < second.index * 1393320585 ? -1 : 1;
            }
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "q.g(" + ')');
        }
    }

    public boolean identityEquals(Object o) {
        return super.equals(o);
    }

    @Override
    public boolean equals(Object o) {
        try {
            // This resolves to Object.equals, so two comparators are equal only when they are the
            // same instance, whatever their preferOwnWorld; the three named variants above behave
            // the same way.
            return super.equals(o);
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "q.equals(" + ')');
        }
    }

    public boolean sameReference(Object o) {
        return super.equals(o);
    }

    public boolean isSameInstance(Object o) {
        return super.equals(o);
    }

    public int compareUp(Object o, Object o1) {
        return this.compareWorldEntries((ItemRecord) o, (ItemRecord) o1, (byte) -3);
    }

    public int compareDown(Object o, Object o1) {
        return this.compareWorldEntries((ItemRecord) o, (ItemRecord) o1, (byte) -73);
    }

    WorldComparator(boolean flag) {
        preferOwnWorld = flag;
    }

    /**
     * Gives the same result as compareWorldEntries for every pair, without the check byte or the
     * exception wrapping.
     */
    int compareWorlds(ItemRecord first, ItemRecord second) {
        if (1393320585 * first.index == second.index * 1393320585) {
            return 0;
        } else if (preferOwnWorld) {
            if (1640745123 * client.worldId == 1393320585 * first.index) {
                return -1;
            } else if (1640745123 * client.worldId == 1393320585 * second.index) {
                return 1;
            } else {
                return 1393320585 * first.index < second.index * 1393320585 ? -1 : 1;
            }
        } else {
            return 1393320585 * first.index < second.index * 1393320585 ? -1 : 1;
        }
    }

    @Override
    public int compare(Object o, Object o1) {
        try {
            return this.compareWorldEntries((ItemRecord) o, (ItemRecord) o1, (byte) 27);
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "q.compare(" + ')');
        }
    }

}
