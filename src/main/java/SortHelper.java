/*
 * Holds three ContainerNode references and int fields, plus two static helpers. getBits extracts a
 * 6-bit field from an int. quickSort sorts an inclusive range of EntityState entries in place. It
 * uses a Hoare-style partition around the middle element, compares up to four keys in priority
 * order, each with its own direction, and then recurses into both halves. The scans rely on a tie
 * on all four keys to stop.
 */
import java.awt.datatransfer.Clipboard;

public final class SortHelper {

    ContainerNode first;
    int bits;
    public static int counter;
    ContainerNode second;
    static final int VALUE_19 = 19;
    ContainerNode third;
    static final int VALUE_64 = 64;
    int limit;
    static final int VALUE_10 = 10;
    int weight;
    int groupId;
    static Clipboard clipboard;
    int baseValue;

    SortHelper() {
        try {
        } catch (RuntimeException ex) {
            throw ErrorHandler.wrapError(ex, new StringBuilder().append("cm.<init>(").append(')').toString());
        }
    }

    /**
     * Returns bits 11 to 16 as 0 to 63: 129024 (0x1F800) gives 63, 2048 gives 1 and 2047 gives 0.
     */
    public static int getBits(int value, int unused) {
        try {
            return value >> 11 & 0x3f;
        } catch (RuntimeException ex) {
            throw ErrorHandler.wrapError(ex, new StringBuilder().append("cm.j(").append(')').toString());
        }
    }

    // Sorts by up to four keys; orders[k] == 1 means ascending, 0 descending.
    static void quickSort(EntityState[] entries, int lo, int hi, int[] keys, int[] orders, int state) {
        try {
            // A range of zero or one element is left as it is, which also ends the recursion.
            if (lo < hi) {
                // Both cursors start one step outside the range, because each scan moves before it
                // compares.
                int left = lo - 1;
                int right = hi + 1;
                // The middle element becomes the pivot and is swapped to lo; for lo 0 and hi 9
                // that is index 4. The pivot object is kept in a local, so later swaps that move
                // it don't change what comparisons are made against.
                int mid = (hi + lo) / 2;
                EntityState pivot = entries[mid];
                entries[mid] = entries[lo];
                entries[lo] = pivot;
                while (left < right) {
                    if (state <= -1278758334) {
                        throw new IllegalStateException();
                    }
                    int continueLeft = 1;
                    // The right scan moves right leftwards past entries that belong after the
                    // pivot. It stops at the first entry that belongs before the pivot or ties
                    // with it on all four keys.
                    do {
                        right--;
                        int k = 0;
                        // keys[k] picks the field for priority k and orders[k] its direction. The
                        // first key on which the entry and the pivot differ decides, and equal
                        // values fall through to the next key.
                        while (k < 4) {
                            int valueA;
                            int valueB;
                            // Key code 2 compares tileHeight, 1 compares stateIndex, 3 compares a
                            // 0 or 1 flag from isFlagOneSetChecked, and any other code, including
                            // 0, compares anchor.
                            if (2 == keys[k]) {
                                if (state <= -1278758334) {
                                    throw new IllegalStateException();
                                }
                                valueA = entries[right].tileHeight * -464139131;
                                valueB = -464139131 * pivot.tileHeight;
                            } else if (keys[k] == 1) {
                                valueA = entries[right].stateIndex * -1523345797;
                                valueB = -1523345797 * pivot.stateIndex;
                                // A stateIndex of -1 counts as 2001 when ascending and stays -1
                                // when descending, so for values from -1 to 2000 unset entries
                                // sort last either way; ascending, [5, -1, 3] becomes [3, 5, -1].
                                if (-1 == valueA) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    if (1 == orders[k]) {
                                        if (state <= -1278758334) {
                                            throw new IllegalStateException();
                                        }
                                        valueA = 2001;
                                    }
                                }
                                if (valueB == -1) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    if (orders[k] == 1) {
                                        if (state <= -1278758334) {
                                            return;
                                        }
                                        valueB = 2001;
                                    }
                                }
                            } else if (3 == keys[k]) {
                                if (state <= -1278758334) {
                                    return;
                                }
                                int flagLeft;
                                if (entries[right].isFlagOneSetChecked((byte) -108)) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    flagLeft = 1;
                                } else {
                                    flagLeft = 0;
                                }
                                valueA = flagLeft;
                                int flagRight;
                                if (pivot.isFlagOneSetChecked((byte) 21)) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    flagRight = 1;
                                } else {
                                    flagRight = 0;
                                }
                                valueB = flagRight;
                            } else {
                                valueA = 1743757593 * entries[right].anchor;
                                valueB = pivot.anchor * 1743757593;
                            }
                            // On a tie the next key is tried. A tie at the last key ends the scan,
                            // so an entry equal to the pivot stops it, as the pivot itself does.
                            if (valueB == valueA) {
                                if (state <= -1278758334) {
                                    throw new IllegalStateException();
                                }
                                if (3 == k) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    continueLeft = 0;
                                }
                                k++;
                                continue;
                            }
                            // A difference in the key's direction (larger when ascending, smaller
                            // when descending) means the entry belongs after the pivot; the break
                            // leaves continueLeft at 1, so the scan moves on.
                            if (1 == orders[k]) {
                                if (state <= -1278758334) {
                                    return;
                                }
                                if (valueA > valueB) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }
                            }
                            if (0 == orders[k]) {
                                if (state <= -1278758334) {
                                    return;
                                }
                                if (valueA < valueB) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }
                            }
                            // Any other difference means the entry belongs before the pivot, so
                            // the scan stops with right on it.
                            continueLeft = 0;
                            break;
                        }
                    } while (continueLeft != 0);
                    if (state <= -1278758334) {
                        return;
                    }
                    int continueRight = 1;
                    do {
                        // The left scan mirrors the right one: it moves past entries that belong
                        // before the pivot and stops at one that belongs after it or ties on all
                        // keys.
                        left++;
                        int k = 0;
                        while (k < 4) {
                            if (state <= -1278758334) {
                                throw new IllegalStateException();
                            }
                            int valueA;
                            int valueB;
                            if (keys[k] == 2) {
                                if (state <= -1278758334) {
                                    throw new IllegalStateException();
                                }
                                valueA = -464139131 * entries[left].tileHeight;
                                valueB = -464139131 * pivot.tileHeight;
                            } else if (keys[k] == 1) {
                                if (state <= -1278758334) {
                                    throw new IllegalStateException();
                                }
                                valueA = -1523345797 * entries[left].stateIndex;
                                valueB = -1523345797 * pivot.stateIndex;
                                if (-1 == valueA) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    if (1 == orders[k]) {
                                        valueA = 2001;
                                    }
                                }
                                // This is the same -1 to 2001 substitution as in the right scan,
                                // so both scans rank entries identically.
                                if (-1 == valueB && orders[k] == 1) {
                                    valueB = 2001;
                                }
                            } else if (3 == keys[k]) {
                                if (state <= -1278758334) {
                                    throw new IllegalStateException();
                                }
                                int flagLeft;
                                if (entries[left].isFlagOneSetChecked((byte) 102)) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    flagLeft = 1;
                                } else {
                                    flagLeft = 0;
                                }
                                valueA = flagLeft;
                                int flagRight;
                                if (pivot.isFlagOneSetChecked((byte) 13)) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    flagRight = 1;
                                } else {
                                    flagRight = 0;
                                }
                                valueB = flagRight;
                            } else {
                                valueA = entries[left].anchor * 1743757593;
                                valueB = 1743757593 * pivot.anchor;
                            }
                            if (valueB == valueA) {
                                if (k == 3) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    continueRight = 0;
                                }
                                k++;
                                continue;
                            }
                            // Ascending and smaller means the entry belongs before the pivot, so
                            // control falls through to the break below with continueRight still 1,
                            // and the scan continues.
                            if (1 == orders[k] && valueA < valueB) {
                                if (state <= -1278758334) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                // Descending and larger also keeps the scan going through the
                                // inner break; every other difference clears continueRight and
                                // stops the scan on this entry.
                                if (orders[k] == 0) {
                                    if (state <= -1278758334) {
                                        throw new IllegalStateException();
                                    }
                                    if (valueA > valueB) {
                                        if (state <= -1278758334) {
                                            throw new IllegalStateException();
                                        }
                                        break;
                                    }
                                }
                                continueRight = 0;
                            }
                            break;
                        }
                    } while (continueRight != 0);
                    // While the cursors haven't crossed, each one stopped on an entry on the wrong
                    // side, so swapping the two fixes both.
                    if (left < right) {
                        if (state <= -1278758334) {
                            throw new IllegalStateException();
                        }
                        EntityState swapped = entries[left];
                        entries[left] = entries[right];
                        entries[right] = swapped;
                    }
                }
                // Once the cursors meet or cross, right is the split point: each half is sorted
                // with the same keys and directions.
                quickSort(entries, lo, right, keys, orders, -1268875235);
                quickSort(entries, 1 + right, hi, keys, orders, 1338387034);
            }
        } catch (RuntimeException ex) {
            throw ErrorHandler.wrapError(ex, new StringBuilder().append("cm.h(").append(')').toString());
        }
    }
}
