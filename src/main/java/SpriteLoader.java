/**
 * Turns a packed, palette-indexed sprite file from an ArchiveStore into drawable objects in two
 * phases. First, parseArchive fills shared static tables: per-frame offsets, widths, heights and
 * index bytes, plus the palette and canvas size. Some of these live here and some in
 * NumberTextUtils, FrameSizes and StreamedResourceLoader. Then one builder reads those tables and
 * nulls them. Sprite builders resolve each index through the palette into int pixels, BufferSlot
 * builders keep the raw indices together with the shared palette, and createSequence hands
 * everything to a ClipRaster along with a metrics file. So each successful parse must be followed
 * by exactly one build before the next parse.
 */
public class SpriteLoader {
    public static final int formatVersion = 141;

    /**
     * Canvas width of the last parsed file, kept scaled: it is read only as the product with
     * -104767383, so any new reader must use that same product.
     */
    static int originX;
    /**
     * Canvas height of the last parsed file, likewise read only through the product with
     * 1262607635.
     */
    static int originY;
    /**
     * Per-frame x offset inside the canvas, one entry per frame, filled by parseArchive and nulled
     * by whichever builder consumes it; frameShiftY below works the same way for y.
     */
    static int[] frameShiftX;
    static int[] frameShiftY;
    /**
     * Frame count of the last parse, used everywhere as frameCount * -932772995; that product
     * sizes every per-frame table and bounds every frame loop.
     */
    static int frameCount;
    static final int blockSize = 256;
    static final int bufferSize = 2048;
    /**
     * Colours of the last parse; its length is the stored palette size plus one, from 1 to 256.
     */
    static int[] palette;
    /** Game code of the key last read from the key queue (Widget.pollKeyQueue); -1 for a typed character. */
    static int cachedCount;
    /** The config archive, kept by ClientUi.setConfig. */
    static ArchiveStore config;

    /**
     * Resolves group and file names to ids, parses that file and returns only frame 0 with palette
     * colours resolved into int pixels; null when the archive has no data for those ids.
     */
    public static Sprite loadNamedFrame(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -65248181);
        int entryIndex = container.findFileId(groupIndex, entryName, -1691084804);
        return !extractBlock(container, groupIndex, entryIndex) ? null
                : buildFrameFromStatics();
    }

    /**
     * Same as the name-based single-frame loaders but takes ids directly and keeps the raw index
     * bytes instead of resolving colours.
     */
    static BufferSlot readSpriteAt(ArchiveStore container, int groupIndex, int entryIndex) {
        return !extractBlock(container, groupIndex, entryIndex) ? null
                : buildSpriteFromStatics();
    }

    /**
     * Builds one BufferSlot per frame from a single parse; all slots share the canvas size, while
     * offsets, sizes and index bytes come from the matching table entry.
     */
    public static BufferSlot[] loadSprites(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -491466873);
        int entryIndex = container.findFileId(groupIndex, entryName, 111439055);
        if (!extractBlock(container, groupIndex, entryIndex)) {
            return null;
        } else {
            BufferSlot[] slots = new BufferSlot[frameCount * -932772995];

            for (int index = 0; index < frameCount * -932772995; ++index) {
                slots[index] = new BufferSlot();
                slots[index].targetWidth = originX * -104767383;
                slots[index].targetHeight = originY * 1262607635;
                slots[index].offsetX = frameShiftX[index];
                slots[index].offsetY = frameShiftY[index];
                slots[index].width = NumberTextUtils.scratchBuffer[index];
                slots[index].height = FrameSizes.heights[index];
                // Every slot references the same palette array, and each takes over its frame's
                // byte array from cacheBlocks without copying, so later edits to one slot's
                // palette show in all of them.
                slots[index].palette = palette;
                slots[index].pixels = StreamedResourceLoader.cacheBlocks[index];
            }

            // The slots now hold the arrays; clearing the static references leaves the tables
            // empty, so a builder called without a new parse fails rather than reusing stale
            // frames.
            frameShiftX = null;
            frameShiftY = null;
            NumberTextUtils.scratchBuffer = null;
            FrameSizes.heights = null;
            palette = null;
            StreamedResourceLoader.cacheBlocks = null;
            return slots;
        }
    }

    /**
     * Construction always ends by throwing an Error, which the RuntimeException handler does not
     * catch.
     */
    SpriteLoader() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw wrapError(e, new StringBuilder().append("bc.<init>(").append(')').toString());
        }
    }

    /**
     * Name-based entry to loadFont: the names are resolved only in the first archive, and the same
     * ids are then used in the second.
     */
    public static ClipRaster loadAnimation(ArchiveStore container, ArchiveStore secondary, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -3614801);
        int entryIndex = container.findFileId(groupIndex, entryName, -936945196);
        return loadFont(container, secondary, groupIndex, entryIndex);
    }

    /**
     * Resolves the names and returns whatever ScriptState.lookupVisible yields for those ids,
     * without touching the staging tables here.
     */
    public static BufferSlot loadSprite(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, 649243492);
        int entryIndex = container.findFileId(groupIndex, entryName, 378465413);
        return ScriptState.lookupVisible(container, groupIndex, entryIndex, 1917093419);
    }

    /**
     * Needs a successful parse first; if the tables are already null, the array reads throw
     * NullPointerException.
     */
    public static Sprite buildFirstFrame() {
        Sprite sprite = new Sprite();
        sprite.fullWidth = -104767383 * originX;
        sprite.fullHeight = 1262607635 * originY;
        sprite.offsetX = frameShiftX[0];
        sprite.offsetY = frameShiftY[0];
        sprite.width = NumberTextUtils.scratchBuffer[0];
        sprite.height = FrameSizes.heights[0];
        // Frame 0's trimmed area, e.g. width 4 and height 3 give 12 index bytes and 12 output
        // pixels.
        int pixelCount = sprite.width * sprite.height;
        byte[] indices = StreamedResourceLoader.cacheBlocks[0];
        sprite.pixels = new int[pixelCount];

        for (int index = 0; index < pixelCount; ++index) {
            // The mask turns the signed byte into 0..255, so index byte -1 selects palette[255];
            // an index at or beyond the palette length throws.
            sprite.pixels[index] = palette[indices[index] & 255];
        }

        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
        return sprite;
    }

    /**
     * Looks up the int array cached under key and returns its element at index, or 0 when no entry
     * exists for the key or index is negative or past the end.
     */
    static int lookupValue(int key, int index, int guard) {
        try {
            KeyedIntCache pair = (KeyedIntCache) KeyedIntCache.nodeCache.get(key);
            if (pair == null) {
                return 0;
            }
            if (index >= 0) {
                // Whenever guard equals -2010072124 and index is non-negative, this throws
                // IllegalStateException before any array read.
                if (guard == -2010072124) {
                    throw new IllegalStateException();
                }
                if (index < pair.values.length) {
                    return pair.values[index];
                }
                if (guard == -2010072124) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw wrapError(e, new StringBuilder().append("bc.g(").append(')').toString());
        }
    }

    /**
     * Resolves the names, parses and converts every frame into a Sprite with resolved colours;
     * null when the file data is absent.
     */
    public static Sprite[] loadFrames(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -620458850);
        int entryIndex = container.findFileId(groupIndex, entryName, -1545453794);
        return !extractBlock(container, groupIndex, entryIndex) ? null
                : buildFrameArray();
    }

    /**
     * Same steps and result as loadFrames, including the null for absent data.
     */
    public static Sprite[] loadFrameSet(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -857350029);
        int entryIndex = container.findFileId(groupIndex, entryName, 98984999);
        return !extractBlock(container, groupIndex, entryIndex) ? null
                : buildFrameArray();
    }

    /**
     * Same path as loadNamedFrame: parse, then keep frame 0 only with colours resolved.
     */
    public static Sprite loadMaskedFrame(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -813232485);
        int entryIndex = container.findFileId(groupIndex, entryName, 423567064);
        return !extractBlock(container, groupIndex, entryIndex) ? null
                : buildFrameFromStatics();
    }

    /**
     * Loads a font: its glyphs are the sprite group at (groupIndex, entryIndex) of the sprite
     * archive, its metrics the file at the same place in the metrics archive. Null while either
     * is missing.
     */
    static ClipRaster loadFont(ArchiveStore sprites, ArchiveStore metrics, int groupIndex, int entryIndex) {
        // When the glyph file is absent, nothing is parsed and the metrics archive is never read.
        if (!extractBlock(sprites, groupIndex, entryIndex)) {
            return null;
        }
        // The metrics file is fetched only after the parse; if it is absent, createSequence
        // returns null and the parsed tables stay until the next parse or build replaces them.
        return createSequence(metrics.getFile(groupIndex, entryIndex, 1143740386));
    }

    /**
     * Null data returns early without clearing the tables, so they are released only on the
     * success path.
     */
    static ClipRaster createSequence(byte[] data) {
        if (null == data) {
            return null;
        } else {
            // The ClipRaster receives the table arrays themselves, so clearing the static fields
            // afterwards does not affect it.
            ClipRaster sequence = new ClipRaster(data, frameShiftX, frameShiftY, NumberTextUtils.scratchBuffer, FrameSizes.heights, palette, StreamedResourceLoader.cacheBlocks);
            frameShiftX = null;
            frameShiftY = null;
            NumberTextUtils.scratchBuffer = null;
            FrameSizes.heights = null;
            palette = null;
            StreamedResourceLoader.cacheBlocks = null;
            return sequence;
        }
    }

    /**
     * Fetches the file and, when present, runs parseArchive so the static tables describe it;
     * false means no data came back and the tables were left as they were.
     */
    public static boolean extractBlock(ArchiveStore container, int groupIndex, int entryIndex) {
        byte[] data = container.getFile(groupIndex, entryIndex, 1143740386);
        if (data == null) {
            return false;
        } else {
            parseArchive(data);
            return true;
        }
    }

    /**
     * Same as loadSprite: names resolved here, result taken from ScriptState.lookupVisible.
     */
    public static BufferSlot loadSpriteByName(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, 667427163);
        int entryIndex = container.findFileId(groupIndex, entryName, 476337747);
        return ScriptState.lookupVisible(container, groupIndex, entryIndex, 2098475844);
    }

    /**
     * Another name-based entry to loadFont with the same behaviour as loadAnimation.
     */
    public static ClipRaster loadLinkedAnimation(ArchiveStore container, ArchiveStore secondary, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -1068896888);
        int entryIndex = container.findFileId(groupIndex, entryName, -602488388);
        return loadFont(container, secondary, groupIndex, entryIndex);
    }

    /**
     * Also resolves names and delegates to loadFont, returning null when either file is absent.
     */
    public static ClipRaster loadTimedAnimation(ArchiveStore container, ArchiveStore secondary, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -193384222);
        int entryIndex = container.findFileId(groupIndex, entryName, -1329030819);
        return loadFont(container, secondary, groupIndex, entryIndex);
    }

    /**
     * Wraps frame 0 of the last parse as a BufferSlot that keeps the palette and index bytes
     * rather than int pixels; frames after 0 are dropped when the tables are cleared.
     */
    public static BufferSlot buildSpriteFromStatics() {
        BufferSlot slot = new BufferSlot();
        slot.targetWidth = -104767383 * originX;
        slot.targetHeight = 1262607635 * originY;
        slot.offsetX = frameShiftX[0];
        slot.offsetY = frameShiftY[0];
        slot.width = NumberTextUtils.scratchBuffer[0];
        slot.height = FrameSizes.heights[0];
        slot.palette = palette;
        slot.pixels = StreamedResourceLoader.cacheBlocks[0];
        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
        return slot;
    }

    /**
     * Same result as buildSpriteFromStatics for the same parse.
     */
    public static BufferSlot buildSpriteFromStaticsAlt() {
        BufferSlot slot = new BufferSlot();
        slot.targetWidth = -104767383 * originX;
        slot.targetHeight = 1262607635 * originY;
        slot.offsetX = frameShiftX[0];
        slot.offsetY = frameShiftY[0];
        slot.width = NumberTextUtils.scratchBuffer[0];
        slot.height = FrameSizes.heights[0];
        slot.palette = palette;
        slot.pixels = StreamedResourceLoader.cacheBlocks[0];
        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
        return slot;
    }

    /**
     * Converts every frame of the last parse into a Sprite, giving each its own int pixel array
     * while all share the canvas size.
     */
    static Sprite[] buildFrameArray() {
        Sprite[] frames = new Sprite[-932772995 * frameCount];

        for (int frame = 0; frame < -932772995 * frameCount; ++frame) {
            frames[frame] = new Sprite();
            frames[frame].fullWidth = -104767383 * originX;
            frames[frame].fullHeight = originY * 1262607635;
            frames[frame].offsetX = frameShiftX[frame];
            frames[frame].offsetY = frameShiftY[frame];
            frames[frame].width = NumberTextUtils.scratchBuffer[frame];
            frames[frame].height = FrameSizes.heights[frame];
            // Each frame has its own trimmed size, e.g. a 2 by 5 frame yields 10 pixels even if
            // the canvas is larger.
            int pixelCount = frames[frame].height * frames[frame].width;
            byte[] indices = StreamedResourceLoader.cacheBlocks[frame];
            frames[frame].pixels = new int[pixelCount];

            for (int index = 0; index < pixelCount; ++index) {
                frames[frame].pixels[index] = palette[indices[index] & 255];
            }
        }

        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
        return frames;
    }

    public static BufferSlot[] loadSpriteSet(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, 549643178);
        int entryIndex = container.findFileId(groupIndex, entryName, -1852626970);
        if (!extractBlock(container, groupIndex, entryIndex)) {
            return null;
        } else {
            BufferSlot[] slots = new BufferSlot[frameCount * -932772995];

            for (int index = 0; index < frameCount * -932772995; ++index) {
                slots[index] = new BufferSlot();
                slots[index].targetWidth = originX * -104767383;
                slots[index].targetHeight = originY * 1262607635;
                slots[index].offsetX = frameShiftX[index];
                slots[index].offsetY = frameShiftY[index];
                slots[index].width = NumberTextUtils.scratchBuffer[index];
                slots[index].height = FrameSizes.heights[index];
                slots[index].palette = palette;
                slots[index].pixels = StreamedResourceLoader.cacheBlocks[index];
            }

            frameShiftX = null;
            frameShiftY = null;
            NumberTextUtils.scratchBuffer = null;
            FrameSizes.heights = null;
            palette = null;
            StreamedResourceLoader.cacheBlocks = null;
            return slots;
        }
    }

    /**
     * Same output as buildFrameArray for the same parse.
     */
    static Sprite[] buildFrameArrayCopy() {
        Sprite[] frames = new Sprite[-932772995 * frameCount];

        for (int frame = 0; frame < -932772995 * frameCount; ++frame) {
            frames[frame] = new Sprite();
            frames[frame].fullWidth = -104767383 * originX;
            frames[frame].fullHeight = originY * 1262607635;
            frames[frame].offsetX = frameShiftX[frame];
            frames[frame].offsetY = frameShiftY[frame];
            frames[frame].width = NumberTextUtils.scratchBuffer[frame];
            frames[frame].height = FrameSizes.heights[frame];
            int pixelCount = frames[frame].height * frames[frame].width;
            byte[] indices = StreamedResourceLoader.cacheBlocks[frame];
            frames[frame].pixels = new int[pixelCount];

            for (int index = 0; index < pixelCount; ++index) {
                frames[frame].pixels[index] = palette[indices[index] & 255];
            }
        }

        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
        return frames;
    }

    /**
     * Builds frame 0 as a Sprite with resolved colours; the loaders that return a single Sprite
     * use this builder.
     */
    public static Sprite buildFrameFromStatics() {
        Sprite sprite = new Sprite();
        sprite.fullWidth = -104767383 * originX;
        sprite.fullHeight = 1262607635 * originY;
        sprite.offsetX = frameShiftX[0];
        sprite.offsetY = frameShiftY[0];
        sprite.width = NumberTextUtils.scratchBuffer[0];
        sprite.height = FrameSizes.heights[0];
        int pixelCount = sprite.width * sprite.height;
        byte[] indices = StreamedResourceLoader.cacheBlocks[0];
        sprite.pixels = new int[pixelCount];

        for (int index = 0; index < pixelCount; ++index) {
            sprite.pixels[index] = palette[indices[index] & 255];
        }

        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
        return sprite;
    }

    /**
     * Produces the same Sprite as buildFrameFromStatics.
     */
    public static Sprite buildFrameFromStaticsAlt() {
        Sprite sprite = new Sprite();
        sprite.fullWidth = -104767383 * originX;
        sprite.fullHeight = 1262607635 * originY;
        sprite.offsetX = frameShiftX[0];
        sprite.offsetY = frameShiftY[0];
        sprite.width = NumberTextUtils.scratchBuffer[0];
        sprite.height = FrameSizes.heights[0];
        int pixelCount = sprite.width * sprite.height;
        byte[] indices = StreamedResourceLoader.cacheBlocks[0];
        sprite.pixels = new int[pixelCount];

        for (int index = 0; index < pixelCount; ++index) {
            sprite.pixels[index] = palette[indices[index] & 255];
        }

        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
        return sprite;
    }

    /**
     * Despite returning an array, it follows loadFrames exactly: every frame is resolved and the
     * result is null when data is absent.
     */
    public static Sprite[] loadPaddedFrame(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, 174667206);
        int entryIndex = container.findFileId(groupIndex, entryName, -1693334207);
        return !extractBlock(container, groupIndex, entryIndex) ? null
                : buildFrameArray();
    }

    /**
     * Same per-frame conversion and clearing as buildFrameArray.
     */
    static Sprite[] buildFrameArrayAlt() {
        Sprite[] frames = new Sprite[-932772995 * frameCount];

        for (int frame = 0; frame < -932772995 * frameCount; ++frame) {
            frames[frame] = new Sprite();
            frames[frame].fullWidth = -104767383 * originX;
            frames[frame].fullHeight = originY * 1262607635;
            frames[frame].offsetX = frameShiftX[frame];
            frames[frame].offsetY = frameShiftY[frame];
            frames[frame].width = NumberTextUtils.scratchBuffer[frame];
            frames[frame].height = FrameSizes.heights[frame];
            int pixelCount = frames[frame].height * frames[frame].width;
            byte[] indices = StreamedResourceLoader.cacheBlocks[frame];
            frames[frame].pixels = new int[pixelCount];

            for (int index = 0; index < pixelCount; ++index) {
                frames[frame].pixels[index] = palette[indices[index] & 255];
            }
        }

        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
        return frames;
    }

    /**
     * Same steps and sharing as loadSprites: one BufferSlot per frame, all using a single palette
     * array.
     */
    public static BufferSlot[] loadSpriteSetAlt(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -114430237);
        int entryIndex = container.findFileId(groupIndex, entryName, -1675273664);
        if (!extractBlock(container, groupIndex, entryIndex)) {
            return null;
        } else {
            BufferSlot[] slots = new BufferSlot[frameCount * -932772995];

            for (int index = 0; index < frameCount * -932772995; ++index) {
                slots[index] = new BufferSlot();
                slots[index].targetWidth = originX * -104767383;
                slots[index].targetHeight = originY * 1262607635;
                slots[index].offsetX = frameShiftX[index];
                slots[index].offsetY = frameShiftY[index];
                slots[index].width = NumberTextUtils.scratchBuffer[index];
                slots[index].height = FrameSizes.heights[index];
                slots[index].palette = palette;
                slots[index].pixels = StreamedResourceLoader.cacheBlocks[index];
            }

            frameShiftX = null;
            frameShiftY = null;
            NumberTextUtils.scratchBuffer = null;
            FrameSizes.heights = null;
            palette = null;
            StreamedResourceLoader.cacheBlocks = null;
            return slots;
        }
    }

    /**
     * Same as extractBlock except for the third value passed to getFile.
     */
    public static boolean extractBlockAt(ArchiveStore container, int groupIndex, int entryIndex) {
        byte[] data = container.getFile(groupIndex, entryIndex, 2076477710);
        if (data == null) {
            return false;
        } else {
            parseArchive(data);
            return true;
        }
    }

    /**
     * Also parses the file when present and reports false, leaving the tables untouched, when
     * getFile returns null.
     */
    public static boolean extractBlockFrom(ArchiveStore container, int groupIndex, int entryIndex) {
        byte[] data = container.getFile(groupIndex, entryIndex, 506063823);
        if (data == null) {
            return false;
        } else {
            parseArchive(data);
            return true;
        }
    }

    /** Drops the tables of the last parse once a sprite has been built from them. */
    static void clearStaging() {
        frameShiftX = null;
        frameShiftY = null;
        NumberTextUtils.scratchBuffer = null;
        FrameSizes.heights = null;
        palette = null;
        StreamedResourceLoader.cacheBlocks = null;
    }

    /**
     * The file is read from three places. The tail holds the 2-byte frame count. Before it sits a
     * header with canvas width and height as shorts, one palette-size byte, then four blocks of
     * per-frame shorts: x offsets, y offsets, widths, heights. Before that header sit the
     * palette's 3-byte colours. Pixel data starts at offset 0. Each call replaces every staging
     * table.
     */
    public static void parseArchive(byte[] data) {
        PacketBuffer buffer = new PacketBuffer(data);
        // The frame count and header tables are stored at the end of the data.
        buffer.offset = 2061632971 * (data.length - 2);
        // The count is read first because it decides how far back from the end the header begins.
        frameCount = buffer.readUnsignedShort(1838886032) * 816565717;
        frameShiftX = new int[frameCount * -932772995];
        frameShiftY = new int[-932772995 * frameCount];
        NumberTextUtils.scratchBuffer = new int[frameCount * -932772995];
        FrameSizes.heights = new int[frameCount * -932772995];
        StreamedResourceLoader.cacheBlocks = new byte[-932772995 * frameCount][];
        // The header position depends on the frame count, since the per-frame shorts lie between
        // the fixed fields and the trailing count.
        buffer.offset = 2061632971 * (data.length - 7 - 1127750632 * frameCount);
        originX = buffer.readUnsignedShort(997644144) * -1961742375;
        originY = buffer.readUnsignedShort(616640192) * -965970661;
        // The stored byte is one less than the palette length, e.g. 15 gives 16 entries, of which
        // 15 are read because entry 0 is not stored.
        int paletteSize = (buffer.readUnsignedByte(-585576162) & 255) + 1;

        int index;
        for (index = 0; index < -932772995 * frameCount; ++index) {
            frameShiftX[index] = buffer.readUnsignedShort(1300429455);
        }

        for (index = 0; index < frameCount * -932772995; ++index) {
            frameShiftY[index] = buffer.readUnsignedShort(1324989456);
        }

        for (index = 0; index < -932772995 * frameCount; ++index) {
            NumberTextUtils.scratchBuffer[index] = buffer.readUnsignedShort(1720953233);
        }

        for (index = 0; index < frameCount * -932772995; ++index) {
            FrameSizes.heights[index] = buffer.readUnsignedShort(334314327);
        }

        // The palette is placed directly before the header, 3 bytes per stored entry; with 16
        // entries it starts 45 bytes before the header.
        buffer.offset = (data.length - 7 - frameCount * 1127750632 - 3 * (paletteSize - 1)) * 2061632971;
        palette = new int[paletteSize];

        // Entry 0 stays transparent; black entries are stored as 1 so they are not.
        for (index = 1; index < paletteSize; ++index) {
            // The three bytes form one colour value; a value of 0 would be indistinguishable from
            // the empty entry 0, which the replacement below prevents.
            palette[index] = buffer.readMedium9(-575019838);
            if (0 == palette[index]) {
                palette[index] = 1;
            }
        }

        // Pixel blocks start at the beginning of the data, one after another in frame order.
        buffer.offset = 0;

        for (index = 0; index < -932772995 * frameCount; ++index) {
            int width = NumberTextUtils.scratchBuffer[index];
            int height = FrameSizes.heights[index];
            int pixelCount = width * height;
            byte[] pixels = new byte[pixelCount];
            StreamedResourceLoader.cacheBlocks[index] = pixels;
            // Each frame's block begins with one byte giving the storage order of its index bytes.
            int order = buffer.readUnsignedByte(-1483851487);
            int column;
            int row;
            // Order 0 is row by row, so the bytes copy straight into the array; any order other
            // than 0 or 1 reads nothing and leaves the frame all index 0.
            if (order == 0) {
                for (column = 0; column < pixelCount; ++column) {
                    pixels[column] = buffer.readByte(-1114272405);
                }
            } else if (1 == order) {
                // Pixels are stored column by column.
                for (column = 0; column < width; ++column) {
                    for (row = 0; row < height; ++row) {
                        // This writes into row-major positions, e.g. width 3 and height 2 with
                        // stream a b c d e f gives a c e b d f.
                        pixels[column + width * row] = buffer.readByte(1157429564);
                    }
                }
            }
        }

    }

    /**
     * Despite its name, it returns a single Sprite: frame 0 with colours resolved, or null when
     * the file is absent.
     */
    public static Sprite loadSpriteSetOther(ArchiveStore container, String groupName, String entryName) {
        int groupIndex = container.indexOfGroup(groupName, -1552417770);
        int entryIndex = container.findFileId(groupIndex, entryName, -213303464);
        return !extractBlock(container, groupIndex, entryIndex) ? null
                : buildFrameFromStatics();
    }

    /**
     * Returned rather than thrown so that callers can write "throw wrapError(...)". An existing
     * ClientException is reused and its message has the context appended after a space, so nested
     * calls build up a trail such as "msg ctxA ctxB". Any other throwable is wrapped in a new
     * ClientException.
     */
    public static ClientException wrapError(Throwable cause, String context) {
        // Delegates entirely to ClientException.wrapException, which builds the returned
        // exception.
        return ClientException.wrapException(cause, context);
    }
}
