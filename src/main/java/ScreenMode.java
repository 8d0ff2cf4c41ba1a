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


    
    /**
     * Takes one entry off CommandQueue while holding its lock. It returns false when the queue is
     * empty (head equals tail). Otherwise it publishes the entry's id and handler and advances
     * head. The caller gets true exactly when it has a fresh entry to process.
     */
    public static final boolean advanceQueue(byte guard) {
        try {
        synchronized (CommandQueue.lock) {
            // the queue is a ring buffer of 128 entries
            if (CommandQueue.head * 1217599147 == CommandQueue.tail * 2082933741) {
                return false;
            } else {
                InputState.lastKey = -1162595011 * CommandQueue.ids[1217599147 * CommandQueue.head];
                SpriteLoader.current = CommandQueue.handlers[CommandQueue.head * 1217599147];
                // The & 127 wraps head back to the start, so slot 127 advances to 0 rather than
                // 128.
                CommandQueue.head = -1056689149 * (1217599147 * CommandQueue.head + 1 & 127);
                return true;
            }
        }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.x(" + ')');
        }
    }


    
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
        try {
            try {
                if (DialogState.loader == null) {
                    if (guard <= 515242201) throw new IllegalStateException();

                DialogState.loader = new StreamedResourceLoader(Tier.defaultSource, new URL(client.worldListUrl));
            } else {
                byte[] payload = DialogState.loader.readPayload(-1597796615);
                if (null != payload) {
                    if (guard <= 515242201) throw new IllegalStateException();

                    // The payload starts with an unsigned short entry count (0 to 65535). Each
                    // record after it is 11 bytes: unsigned short id, short regionX, byte regionY,
                    // byte plane, unsigned byte width and int height.
                    ByteReader reader = new ByteReader(payload);
                    InterfaceState.entryCount = reader.readUnsignedShort(-575442153) * -1469760137;
                    AppletHolder.worldEntries = new WorldEntry[InterfaceState.entryCount * 375434311];

                    for(int index = 0; index < InterfaceState.entryCount * 375434311; ++index) {
                        if (guard <= 515242201) throw new IllegalStateException();

                    WorldEntry entry = AppletHolder.worldEntries[index] = new WorldEntry();
                    entry.id = reader.readUnsignedShort(-1190486929) * -1232963681;
                    entry.regionX = reader.readShort(1983127581) * -330767663;
                    entry.regionY = reader.readByte(152793071);
                    entry.plane = reader.readByte(152793071);
                    entry.width = reader.readUnsignedByte(252100352) * 96944887;
                    entry.height = reader.readInt((byte)83) * 296330555;
                    // Stores the file position before sorting, so the original order can still be
                    // recovered after sortEntries reorders the array.
                    entry.index = index * -1776954271;
                }

                Pawn.sortEntries(AppletHolder.worldEntries, 0, AppletHolder.worldEntries.length - 1, InterfaceState.sortKeyA, InterfaceState.sortKeyB, (byte)-128);
                // The flag is set and the loader dropped only after a full parse and sort. A short
                // payload throws first and leaves entriesLoaded unchanged.
                InterfaceState.entriesLoaded = true;
                DialogState.loader = null;
            }
        }
            } catch (Exception e) {
            e.printStackTrace();
            DialogState.loader = null;
        }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.v(" + ')');
        }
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

    
    /**
     * Hashes the first length bytes starting at offset 0. The last parameter is not read.
     */
    public static int computeHash(byte[] data, int length, int unused) {
        try {
            return ButtonSpriteHolder.hashBytes(data, 0, length, (byte)-13);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.x(" + ')');
        }
    }

    ScreenMode(int code) {
        try {
            this.code = -894640617 * code;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.<init>(" + ')');
        }
    }
}
