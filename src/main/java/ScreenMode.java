import java.net.URL;

/**
 * One instance per display mode, with codes 0, 1 and 2. getCode, getKind and getCodeFor all return
 * the same code, so the three can be used interchangeably.
 */
public class ScreenMode implements Enumerated {

    static final ScreenMode MODE_NONE;
    static final ScreenMode MODE_ONE;
    static final ScreenMode MODE_TWO;
    public static final int CODE_6 = 6;

    static int activeSlot;
    static int pendingSlot;
    public static final int CODE_17 = 17;
    final int code;
    static final int CODE_35 = 35;
    public static final int CODE_98 = 98;
    public static final int CODE_169 = 169;
    static final int CODE_1002 = 1002;
    static final int CODE_1003 = 1003;
    static String lastError;
    public static final int CODE_512 = 512;

    static {
        MODE_NONE = new ScreenMode(0);
        MODE_ONE = new ScreenMode(1);
        MODE_TWO = new ScreenMode(2);
    }


    
    // advanceQueue is kept in src/left-out/ScreenMode.advanceQueue.java.


    
    // configureAudio is kept in src/left-out/ScreenMode.configureAudio.java.


    @Override
    public int getCode() {
        return -143115865 * this.code;
    }


    @Override
    public int getKind() {
        return -143115865 * this.code;
    }


    /**
     * Meant to be called repeatedly. The first call only creates the loader and returns. Later
     * calls poll it, and a null payload means it is not ready yet, so the loader is kept for the
     * next call. Any exception clears the loader, so the following call starts the download over.
     */
    static void loadFileIndex(int guard) {
        // Version E copy of the world-list fetch; the built copy is Platform.loadConfig
        // (this body is kept in src/left-out/ScreenMode.loadFileIndex.java).
        Platform.loadConfig(97958243);
    }

    
    // lookupModels is kept in src/left-out/ScreenMode.lookupModels.java.

    
    @Override
    public int getCodeFor(int guard) {
        try {
            return -143115865 * this.code;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.n(" + ')');
        }
    }

    
    // computeHash is kept in src/left-out/ScreenMode.computeHash.java.

    ScreenMode(int code) {
        try {
            this.code = -894640617 * code;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.<init>(" + ')');
        }
    }
}
