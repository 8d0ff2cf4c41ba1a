/**
 * Holds counters, offsets, flags and head, tail and cursor links to cache nodes, all left at their
 * default zero or null values.
 */
public final class SceneProcessor
{
    int count;
    int limit;
    CacheNode head;
    CacheNode tail;
    int index;
    int offset;
    CacheNode cursor;
    int flags;
    static final int WALK_ACTION = 23;
    static final int LAST_OPTION = 4;


    SceneProcessor() {
	try {
	} catch (RuntimeException ex) {
	    // Runtime exceptions are rethrown as whatever ErrorWrapper.wrap returns, tagged with a
	    // label for this constructor.
	    throw ErrorWrapper.wrap(ex, "cj.<init>(" + ')');
	}
    }
}
