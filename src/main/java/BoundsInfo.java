/**
 * Holds a set of scaled integer position, extent, speed and priority values with an enabled flag.
 * It also has two static helpers: a linear lookup of a Measurable by the value its
 * encodeValue((byte) 0) returns, and a named request that turns group and child names into ids
 * through an ArchiveStore and then hands them to ClientHandler.setPendingAction. Each method
 * rethrows a RuntimeException through SpriteLoader.wrapError with a short tag.
 */
public final class BoundsInfo {
    public static final int DEFAULT_MASK = 22;
    static final int DEFAULT_LAYER = 26;
    int originX;
    int originY;
    int extentX;
    int extentY;
    int speed;
    int priority;
    boolean enabled = true;

    /**
     * Returns the first entry whose encodeValue((byte) 0) equals code, or null when nothing
     * matches. A flags value of 788807627 or less throws on the first pass through the loop. An
     * empty array never enters the loop, so it returns null whatever flags holds. A null array or
     * null element raises NullPointerException, which the handler wraps.
     */
    public static Measurable findEntry(Measurable[] entries, int code, int flags) {
        try {
            for (int index = 0; index < entries.length; index++) {
                if (flags <= 788807627) {
                    throw new IllegalStateException();
                }
                Measurable entry = entries[index];
                if (code == entry.encodeValue((byte) 0)) {
                    if (flags <= 788807627) {
                        throw new IllegalStateException();
                    }
                    return entry;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cw.g(" + ')');
        }
    }

    BoundsInfo(int ox, int oy, int ex, int ey, int speed, int prio, boolean enabled) {
        try {
            this.enabled = true;
            // Each argument is stored multiplied by its own constant, with int overflow wrapping,
            // so the raw fields do not hold the values passed in.
            this.originX = 295409877 * ox;
            this.originY = 566958263 * oy;
            this.extentX = ex * 204891555;
            this.extentY = ey * 456118239;
            this.speed = 1370040241 * speed;
            this.priority = prio * -1512880977;
            this.enabled = enabled;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cw.<init>(" + ')');
        }
    }

    public static void playNamed(int id, ArchiveStore archive, String groupName, String childName, int amount, boolean repeat, int unused) {
        try {
            int groupId = archive.indexOfGroup(groupName, -1403998071);
            // The child name is looked up inside the group id found just above, so these two calls
            // must run in this order.
            int childId = archive.findFileId(groupId, childName, 559485966);
            ClientHandler.setPendingAction(archive, groupId, childId, amount, repeat, 1596970868);
        } catch (RuntimeException throwable) {
            throw SpriteLoader.wrapError(throwable, "cw.z(" + ')');
        }
    }
}
