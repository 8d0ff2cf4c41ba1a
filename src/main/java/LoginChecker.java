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

    /**
     * Active whenever the state code is nonzero, and otherwise only while the buffer holds data.
     * In the nonzero case, i must exceed 1987037515 or it throws.
     */
    public static boolean isSessionActive(int i) {
        try {
            if (ClientState2.stateCode * -1267693905 != 0) {
                if (i <= 1987037515) {
                    throw new IllegalStateException();
                } else {
                    return true;
                }
            } else {
                return ClientState2.buffer.hasData(1290242231);
            }
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "t.k(" + ')');
        }
    }

    LoginChecker() {
        try {}
        catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "t.<init>(" + ')');
        }
    }
}
