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


    
    /**
     * Accepts sample rates from 8000 to 48000 inclusive. Any other rate throws
     * IllegalArgumentException before a field is written, so the earlier audio settings stay in
     * effect.
     */
    public static final void configureAudio(int sampleRate, boolean stereo, int bufferSize, byte guard) {
        try {
            if (sampleRate >= 8000) {
                if (guard != 10) throw new IllegalStateException();

                if (sampleRate <= 48000) {
                    PixelBuffer.sampleRate = 612968747 * sampleRate;
                    PixelBuffer.stereo = stereo;
                    ModelRenderer.bufferSize = bufferSize * 1303379631;
                    return;
                }
            }

            throw new IllegalArgumentException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.b(" + ')');
        }
    }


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

    
    /**
     * The file name is resolved inside the group found by name, so the same file name in another
     * group is never picked.
     */
    public static Sprite[] lookupModels(ArchiveStore store, String groupName, String fileName, int guard) {
        try {
            int groupId = store.getGroupIdByNameLocal(groupName, 1577968832);
        int fileId = store.getFileIdIn(groupId, fileName, -2018024081);
        return SceneBuilder.loadPlayerList(store, groupId, fileId, 908553151);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.k(" + ')');
        }
    }

    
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
