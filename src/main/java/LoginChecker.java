/**
 * A LinkNode2 node holding a label, title, count and flags byte with no behaviour of its own; its
 * constructor leaves every field at its default.
 */
public class LoginChecker extends LinkNode2 {

    public static final int VALUE_88 = 88;
    String label;
    static int[] indexTable;
    int count;
    String title;
    static final int VALUE_8 = 8;
    public static final int VALUE_192 = 192;
    static SortableItems listener;
    byte flags;

    LoginChecker() {
        try {}
        catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "t.<init>(" + ')');
        }
    }
}
