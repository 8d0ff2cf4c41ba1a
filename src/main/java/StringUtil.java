/*
 * Static helpers that share no state. They sum counts for one key in a SparseIntTable, wait for an
 * AsyncLoader's event queue to empty and then post an action event, fetch a cached definition or
 * one of its children, number five option strings, and pack a name into a base-37 long. Its
 * constructor throws, so only the static methods are used.
 */
import java.awt.event.ActionEvent;

public class StringUtil {

    static final int MAX_MENU = 1536;
    public static String[] menuTexts;
    public static final int BUTTON_ID = 44;
    static final int ZONE_ID = 20;

    static int countItemsOfType(int key, int c, int guard) {
        try {
            // Tables are looked up by key in the shared static map; a missing table counts as 0.
            SparseIntTable intTable = (SparseIntTable)SparseIntTable.tables.get(key);
            if ((intTable == null)) {
                if (guard >= -1407230249) {
                    throw new IllegalStateException();
                }
                return 0;
            } else if ((-1 == c)) {
                if (guard >= -1407230249) {
                    throw new IllegalStateException();
                }
                return 0;
            } else {
                int count = 0;

                // Every slot whose key matches c adds its value, so repeated keys are summed: keys
                // {4,4}, values {2,3} and c=4 give 5.
                for (int i = 0; i < intTable.values.length; i++) {
                    if ((intTable.keys[i] == c)) {
                        if (guard >= -1407230249) {
                            throw new IllegalStateException();
                        }
                        count += intTable.values[i];
                    }
                }

                return count;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("de.i(").append(')').toString());
        }
    }

    public static void flushEvents(AsyncLoader n, Object o) {
        if (null != n.eventQueue) {
            // Polls at most 50 times with a 1 ms sleep while an event is pending, so it waits
            // about 50 ms at most and then goes on, even if events remain.
            for (int i = 0; i < 50 && null != n.eventQueue.peekEvent(); ++i) {
                ThreadUtil.sleep(1L);
            }

            if (null != o) {
                // Event id 1001 is ActionEvent.ACTION_PERFORMED; nothing is posted when o is null.
                n.eventQueue.postEvent(
                                new ActionEvent(o, 1001, "dummy"));
            }
        }
    }

    StringUtil() {
        throw new Error();
    }

    public static ObjectDefinition3 getComponentChild(int parent, int child, int guard) {
        try {
            ObjectDefinition3 def = TextEncoding.findCached(parent, 1134474110);
            // A child of -1 means the parent definition itself, returned even if it is null.
            if (-1 == child) {
                if (guard == -1121289640) {
                    throw new IllegalStateException();
                }
                return def;
            } else {
                if (null != def && null != def.childDefinitions) {
                    if (guard == -1121289640) {
                        throw new IllegalStateException();
                    }
                    // Indexes past the end give null; negative indexes other than -1 throw
                    // ArrayIndexOutOfBoundsException, which the catch wraps.
                    if (child < def.childDefinitions.length) {
                        return def.childDefinitions[child];
                    }
                    if (guard == -1121289640) {
                        throw new IllegalStateException();
                    }
                }
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("de.i(").append(')').toString());
        }
    }

    public static void drainEvents(AsyncLoader n, Object o) {
        // Same steps as flushEvents.
        if (null != n.eventQueue) {
            for (int i = 0; i < 50 && null != n.eventQueue.peekEvent(); ++i) {
                ThreadUtil.sleep(1L);
            }

            if (null != o) {
                n.eventQueue.postEvent(
                                new ActionEvent(o, 1001, "dummy"));
            }
        }
    }

    static final String[] prefixOptions(String[] options, byte guard) {
        try {
            String[] prefixed = new String[5];

            // Always builds five entries, "0: " to "4: ", with option text appended when present:
            // {"Take", null, ...} gives "0: Take", "1: ". A non-null array shorter than 5 throws.
            for (int i = 0; i < 5; ++i) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                prefixed[i] = i + ": ";
                if (null != options && null != options[i]) {
                    prefixed[i] = prefixed[i] + options[i];
                }
            }

            return prefixed;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("de.cp(").append(')').toString());
        }
    }

    // Packs letters and digits of the name as base-37 digits.
    public static long nameToLong(CharSequence name, int guard) {
        try {
            long val = 0L;
            int len = name.length();

            for (int i = 0; i < len; ++i) {
                if (guard != 907139892) {
                    throw new IllegalStateException();
                }
                // Each character adds one base-37 digit. Letters of either case count 1 to 26 and
                // digits 27 to 36, so "ab" gives 1*37+2 = 39. Any other character adds digit 0.
                val *= 37L;
                char c = name.charAt(i);
                if (c >= 65 && c <= 90) {
                    val += (long) (1 + c - 65);
                } else if (c >= 97 && c <= 122) {
                    val += (long) (1 + c - 97);
                } else if (c >= 48 && c <= 57) {
                    val += (long) (27 + c - 48);
                }

                // Once the value reaches this bound, no more characters are read.
                if (val >= 177917621779460413L) {
                    break;
                }
            }

            // Zero digits at the end are removed, so "a_" (37) becomes 1, the same as "a"; an
            // empty or all-symbol name stays 0.
            while (val % 37L == 0L && 0L != val) {
                val /= 37L;
            }

            return val;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("de.g(").append(')').toString());
        }
    }
}
