// Out of the build: version B sprite-archive decoder and its builders (parse, frame/sprite/font/group loaders, staging clears), from SpriteArchive; nothing outside SpriteArchive called them. The built decoder is SpriteLoader.parseArchive with SpriteLoader's loaders (extractBlock, loadSprites, loadFrames, loadFont, buildFrameArray, ...).
    static boolean tryLoadIndexed(ArchiveStore index, int groupId, byte flag) {
        // Fetches the group's first file through getFirstBytes and parses it into the shared
        // staging fields. If that call returns null, nothing is parsed, false is returned, and the
        // staging fields keep whatever the last successful parse stored.
        try {
            byte[] bytes = index.getFirstBytes(groupId, (byte) -90);
            if (null == bytes) {
                return false;
            } else {
				parseArchive(bytes);
                return true;
            }
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException from the fetch or from parseArchive is rethrown as whatever
            // Projectile.wrapException returns for it, tagged with this method's label. The other
            // loaders in this file let such exceptions pass unchanged.
            throw Projectile.wrapException(runtimeexception, "bx.r(" + ')');
        }
    }

    /**
     * Reads one file by group and entry id and, when bytes come back, runs parseArchive on them.
     * The offsets, sizes, palette and pixel-index fields then describe that archive. On false the
     * fields still hold the previous parse, so callers must check the result before reading them.
     */
    public static boolean tryLoad(ArchiveStore index, int groupId, int entryId) {
        byte[] bytes = index.readRaw(groupId, entryId, (byte) 0);
        if (bytes == null) {
            return false;
        } else {
            parseArchive(bytes);
            return true;
        }
    }

    /**
     * Follows the same steps as tryLoad: a null read returns false without touching any staging
     * field.
     */
    public static boolean tryLoadAlt(ArchiveStore index, int groupId, int entryId) {
        byte[] bytes = index.readRaw(groupId, entryId, (byte) 0);
        if (bytes == null) {
            return false;
        } else {
            parseArchive(bytes);
            return true;
        }
    }

    /**
     * Parses the group's first file when getFirstBytes returns one, without the exception wrapping
     * that tryLoadIndexed adds.
     */
    static boolean tryDecodeIndexed(ArchiveStore index, int groupId) {
        byte[] bytes = index.getFirstBytes(groupId, (byte) -40);
        if (null == bytes) {
            return false;
        } else {
            parseArchive(bytes);
            return true;
        }
    }

    /**
     * Only the byte passed to getFirstBytes differs from tryDecodeIndexed; a null result again
     * means false and no parse.
     */
    static boolean tryDecodeIndexedAlt(ArchiveStore index, int groupId) {
        byte[] bytes = index.getFirstBytes(groupId, (byte) -54);
        if (null == bytes) {
            return false;
        } else {
            parseArchive(bytes);
            return true;
        }
    }

    /**
     * Parses the entry, then expands every frame from palette indices to colour values in a fresh
     * int array. The returned sprites therefore hold no reference to pixelData or the palette. A
     * failed load gives null, and a frame count of zero gives an empty array.
     */
    static Sprite[] loadFrames(ArchiveStore index, int groupId, int entryId) {
        if (!tryLoad(index, groupId, entryId)) {
            return null;
        } else {
            Sprite[] frames = new Sprite[frameCount * -169743793];
            for (int frameIndex = 0; frameIndex < -169743793 * frameCount; frameIndex++) {
                Sprite frame = frames[frameIndex] = new Sprite();
                // Both header shorts go onto every frame as its full canvas size: the first short
                // becomes fullWidth, the second fullHeight. offsetX/offsetY and width/height then
                // place the frame's drawn area inside that canvas.
                frame.fullWidth = 428937903 * SpriteArchive.version;
                frame.fullHeight = revision * 1652631033;
                frame.offsetX = offsetsX[frameIndex];
                frame.offsetY = offsetsY[frameIndex];
                frame.width = widths[frameIndex];
                frame.height = heights[frameIndex];
                int pixelCount = frame.width * frame.height;
                byte[] pixels = pixelData[frameIndex];
                frame.pixels = new int[pixelCount];
                for (int p = 0; p < pixelCount; p++) {
                    // The & 0xff turns the signed byte into an index from 0 to 255. For example,
                    // byte -1 becomes index 255, which needs a 256-entry palette. Any index at or
                    // past the palette length (stored palette byte plus one) throws
                    // ArrayIndexOutOfBoundsException.
                    frame.pixels[p] = ClientHandler.levelTable[pixels[p] & 0xff];
                }
            }
            // Called only after the loop has finished, because every frame above still reads
            // offsetsX, widths, pixelData and the palette up to the last index.
            ClientUtils.clearCaches((byte) -61);
            return frames;
        }
    }

    /**
     * Converts frames exactly as loadFrames does; only the argument to clearCaches differs.
     */
    static Sprite[] loadFrameList(ArchiveStore index, int groupId, int entryId) {
        if (!tryLoad(index, groupId, entryId)) {
            return null;
        } else {
            Sprite[] frames = new Sprite[frameCount * -169743793];
            for (int frameIndex = 0; frameIndex < -169743793 * frameCount; frameIndex++) {
                Sprite frame = frames[frameIndex] = new Sprite();
                frame.fullWidth = 428937903 * SpriteArchive.version;
                frame.fullHeight = revision * 1652631033;
                frame.offsetX = offsetsX[frameIndex];
                frame.offsetY = offsetsY[frameIndex];
                frame.width = widths[frameIndex];
                frame.height = heights[frameIndex];
                int pixelCount = frame.width * frame.height;
                byte[] pixels = pixelData[frameIndex];
                frame.pixels = new int[pixelCount];
                for (int p = 0; p < pixelCount; p++) {
                    frame.pixels[p] = ClientHandler.levelTable[pixels[p] & 0xff];
                }
            }
            ClientUtils.clearCaches((byte) 4);
            return frames;
        }
    }

    /**
     * Resolves the group name to an id, and the entry name to an id within that group, so the
     * group lookup must come first. Both ids go to loadFrames, which returns null when no bytes
     * can be read.
     */
    public static Sprite[] loadFrameArrayAlt2(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -8946);
        return loadFrames(index, groupId, index.findEntry(groupId, entryName, -265184902));
    }

    /**
     * Same name-to-id path as loadFrameArrayAlt2, with different int arguments to the lookups.
     */
    public static Sprite[] loadFrameArrayAlt(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -8927);
        return loadFrames(index, groupId, index.findEntry(groupId, entryName, 1809306488));
    }

    /**
     * Same name-to-id path again, ending in loadFrames.
     */
    public static Sprite[] loadFrameArray(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -17054);
        return loadFrames(index, groupId, index.findEntry(groupId, entryName, -1179957483));
    }

    /**
     * Decodes an archive with pixel data at its start and its per-frame tables and palette at its
     * end. It fills the shared static fields that every builder in this file reads. Each call
     * replaces all of those fields, so sprites from one archive must be built before the next
     * parse. The tail is read in three seeks: the count, then the header and tables, then the
     * palette.
     */
    static void parseArchive(byte[] bytes) {
        PacketBuffer reader = new PacketBuffer(bytes);
        // The frame count occupies the last two bytes and is read first, because every staging
        // array is sized from it.
        reader.offset = 2061632971 * (bytes.length - 2);
        frameCount = reader.readUnsignedShort(197066474) * -1670320977;
        offsetsX = new int[frameCount * -169743793];
        offsetsY = new int[-169743793 * frameCount];
        widths = new int[-169743793 * frameCount];
        heights = new int[-169743793 * frameCount];
        pixelData = new byte[frameCount * -169743793][];
        // Moves back to the fixed header that precedes the per-frame tables. The reads that follow
        // take two unsigned shorts, one byte, then four unsigned-short tables with one entry per
        // frame. With 3 frames that is 2 + 2 + 1 + 24 = 29 bytes.
        reader.offset = 2061632971 * (bytes.length - 7 - -1357950344 * frameCount);
        SpriteArchive.version = reader.readUnsignedShort(1146785462) * 624395343;
        revision = reader.readUnsignedShort(1930170387) * -2052551607;
        // The palette length is the stored byte plus one, so it ranges from 1 to 256, and entry 0
        // is never read from the data. For example, a stored 15 gives 16 entries, 15 of which come
        // from the archive.
        int paletteSize = (reader.readUnsignedByte((byte) 2) & 0xff) + 1;
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            offsetsX[idx] = reader.readUnsignedShort(-83110737);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            offsetsY[idx] = reader.readUnsignedShort(-153967999);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            widths[idx] = reader.readUnsignedShort(541139347);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            heights[idx] = reader.readUnsignedShort(543794843);
        }
        // Steps back further, past three bytes for each palette entry from index 1 onward, so the
        // palette lies directly before the header.
        reader.offset = 2061632971 * (bytes.length - 7 - frameCount * -1357950344 - 3 * (paletteSize - 1));
        // The palette lives in ClientHandler.levelTable rather than in this class, and each parse
        // replaces that static array with a new one.
        ClientHandler.levelTable = new int[paletteSize];
        for (int idx = 1; idx < paletteSize; idx++) {
            ClientHandler.levelTable[idx] = reader.readMedium(-1400426144);
            // A stored colour of 0 is raised to 1. Index 0 keeps the array default of 0, so it is
            // the only entry holding 0 and stays distinguishable from every stored colour.
            if (0 == ClientHandler.levelTable[idx]) {
                ClientHandler.levelTable[idx] = 1;
            }
        }
        // Pixel data starts at the very beginning of the buffer. Frames follow in table order,
        // each as one mode byte and then width * height index bytes.
        reader.offset = 0;
        for (int idx = 0; idx < frameCount * -169743793; idx++) {
            int width = widths[idx];
            int height = heights[idx];
            int size = width * height;
            byte[] framePixels = new byte[size];
            pixelData[idx] = framePixels;
            // mode 0 stores pixels row by row, mode 1 column by column
            int mode = reader.readUnsignedByte((byte) 2);
            // A mode other than 0 or 1 reads no pixel bytes and leaves the frame at index 0
            // everywhere. The next frame's mode byte is then read from the very next position.
            if (0 == mode) {
                for (int x = 0; x < size; x++) {
                    framePixels[x] = reader.readByte(-839921711);
                }
            } else if (mode == 1) {
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        // Column-ordered input is stored row-ordered. For width 2 and height 3,
                        // the bytes land at indices 0, 2, 4, 1, 3, 5.
                        framePixels[x + y * width] = reader.readByte(-1320746698);
                    }
                }
            }
        }
    }

    /**
     * Decodes the same layout as parseArchive step for step; only the int arguments passed to the
     * reader methods differ.
     */
    static void parseArchiveAlt(byte[] bytes) {
        PacketBuffer reader = new PacketBuffer(bytes);
        reader.offset = 2061632971 * (bytes.length - 2);
        frameCount = reader.readUnsignedShort(174674924) * -1670320977;
        offsetsX = new int[frameCount * -169743793];
        offsetsY = new int[-169743793 * frameCount];
        widths = new int[-169743793 * frameCount];
        heights = new int[-169743793 * frameCount];
        pixelData = new byte[frameCount * -169743793][];
        reader.offset = 2061632971 * (bytes.length - 7 - -1357950344 * frameCount);
        SpriteArchive.version = reader.readUnsignedShort(1846471698) * 624395343;
        revision = reader.readUnsignedShort(1655479889) * -2052551607;
        int paletteSize = (reader.readUnsignedByte((byte) 2) & 0xff) + 1;
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            offsetsX[idx] = reader.readUnsignedShort(1048754329);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            offsetsY[idx] = reader.readUnsignedShort(286768922);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            widths[idx] = reader.readUnsignedShort(-109203229);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            heights[idx] = reader.readUnsignedShort(-216818499);
        }
        reader.offset = 2061632971 * (bytes.length - 7 - frameCount * -1357950344 - 3 * (paletteSize - 1));
        ClientHandler.levelTable = new int[paletteSize];
        for (int idx = 1; idx < paletteSize; idx++) {
            ClientHandler.levelTable[idx] = reader.readMedium(-1400426144);
            if (0 == ClientHandler.levelTable[idx]) {
                ClientHandler.levelTable[idx] = 1;
            }
        }
        reader.offset = 0;
        for (int idx = 0; idx < frameCount * -169743793; idx++) {
            int width = widths[idx];
            int height = heights[idx];
            int size = width * height;
            byte[] framePixels = new byte[size];
            pixelData[idx] = framePixels;
            // mode 0 stores pixels row by row, mode 1 column by column
            int mode = reader.readUnsignedByte((byte) 2);
            if (0 == mode) {
                for (int x = 0; x < size; x++) {
                    framePixels[x] = reader.readByte(613901561);
                }
            } else if (mode == 1) {
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        framePixels[x + y * width] = reader.readByte(1503013269);
                    }
                }
            }
        }
    }

    /**
     * Again the same layout and steps as parseArchive, with different reader arguments.
     */
    static void parseArchiveAlt2(byte[] bytes) {
        PacketBuffer reader = new PacketBuffer(bytes);
        reader.offset = 2061632971 * (bytes.length - 2);
        frameCount = reader.readUnsignedShort(1520087545) * -1670320977;
        offsetsX = new int[frameCount * -169743793];
        offsetsY = new int[-169743793 * frameCount];
        widths = new int[-169743793 * frameCount];
        heights = new int[-169743793 * frameCount];
        pixelData = new byte[frameCount * -169743793][];
        reader.offset = 2061632971 * (bytes.length - 7 - -1357950344 * frameCount);
        SpriteArchive.version = reader.readUnsignedShort(1608144650) * 624395343;
        revision = reader.readUnsignedShort(59389251) * -2052551607;
        int paletteSize = (reader.readUnsignedByte((byte) 2) & 0xff) + 1;
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            offsetsX[idx] = reader.readUnsignedShort(-295653033);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            offsetsY[idx] = reader.readUnsignedShort(82461106);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            widths[idx] = reader.readUnsignedShort(553691650);
        }
        for (int idx = 0; idx < -169743793 * frameCount; idx++) {
            heights[idx] = reader.readUnsignedShort(408343896);
        }
        reader.offset = 2061632971 * (bytes.length - 7 - frameCount * -1357950344 - 3 * (paletteSize - 1));
        ClientHandler.levelTable = new int[paletteSize];
        for (int idx = 1; idx < paletteSize; idx++) {
            ClientHandler.levelTable[idx] = reader.readMedium(-1400426144);
            if (0 == ClientHandler.levelTable[idx]) {
                ClientHandler.levelTable[idx] = 1;
            }
        }
        reader.offset = 0;
        for (int idx = 0; idx < frameCount * -169743793; idx++) {
            int width = widths[idx];
            int height = heights[idx];
            int size = width * height;
            byte[] framePixels = new byte[size];
            pixelData[idx] = framePixels;
            // mode 0 stores pixels row by row, mode 1 column by column
            int mode = reader.readUnsignedByte((byte) 2);
            if (0 == mode) {
                for (int x = 0; x < size; x++) {
                    framePixels[x] = reader.readByte(-960100204);
                }
            } else if (mode == 1) {
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        framePixels[x + y * width] = reader.readByte(-1281610638);
                    }
                }
            }
        }
    }

    /**
     * Needs two stores addressed by the same group and entry ids. index supplies the archive that
     * tryLoad parses, and data supplies the bytes ClipRaster is built from. The parse must come
     * first, because the constructor receives the staging arrays as they stand at that moment.
     * Null comes back if either read fails.
     */
    public static ClipRaster loadSprite(ArchiveStore index, ArchiveStore data, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -32495);
        int entryId = index.findEntry(groupId, entryName, 1532283704);
        if (!tryLoad(index, groupId, entryId)) {
            return null;
        }
        byte[] bytes = data.readRaw(groupId, entryId, (byte) 0);
        if (bytes == null) {
            return null;
        }
        ClipRaster sprite = new ClipRaster(bytes, offsetsX, offsetsY, widths, heights, ClientHandler.levelTable, pixelData);
        // Reached only after the ClipRaster has been handed the staging arrays.
        ClientUtils.clearCaches((byte) -72);
        return sprite;
    }

    /**
     * Same two-store sequence as loadSprite; only the lookup and clearCaches arguments differ.
     */
    public static ClipRaster loadSpriteAlt(ArchiveStore index, ArchiveStore data, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -24743);
        int entryId = index.findEntry(groupId, entryName, -782740480);
        if (!tryLoad(index, groupId, entryId)) {
            return null;
        }
        byte[] bytes = data.readRaw(groupId, entryId, (byte) 0);
        if (bytes == null) {
            return null;
        }
        ClipRaster sprite = new ClipRaster(bytes, offsetsX, offsetsY, widths, heights, ClientHandler.levelTable, pixelData);
        ClientUtils.clearCaches((byte) -29);
        return sprite;
    }

    /**
     * Same two-store sequence as loadSprite, with its own lookup and clearCaches arguments.
     */
    public static ClipRaster loadSpriteAlt2(ArchiveStore index, ArchiveStore data, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -1277);
        int entryId = index.findEntry(groupId, entryName, 826116914);
        if (!tryLoad(index, groupId, entryId)) {
            return null;
        }
        byte[] bytes = data.readRaw(groupId, entryId, (byte) 0);
        if (bytes == null) {
            return null;
        }
        ClipRaster sprite = new ClipRaster(bytes, offsetsX, offsetsY, widths, heights, ClientHandler.levelTable, pixelData);
        ClientUtils.clearCaches((byte) -89);
        return sprite;
    }

    /**
     * Builds a palette sprite from frame 0 only; any further frames in the archive are ignored. It
     * takes the palette and pixel arrays themselves rather than copies, so it keeps them after
     * clearData nulls the static fields. An archive with zero frames makes the index-0 reads throw
     * ArrayIndexOutOfBoundsException.
     */
    public static PaletteSprite loadSingleGroup(ArchiveStore index, int groupId) {
        if (!tryLoadIndexed(index, groupId, (byte) 9)) {
            return null;
        }
        PaletteSprite bitmap = new PaletteSprite();
        bitmap.targetWidth = 428937903 * SpriteArchive.version;
        bitmap.targetHeight = revision * 1652631033;
        bitmap.offsetX = offsetsX[0];
        bitmap.offsetY = offsetsY[0];
        bitmap.width = widths[0];
        bitmap.height = heights[0];
        bitmap.palette = ClientHandler.levelTable;
        bitmap.pixels = pixelData[0];
        ClientUtils.clearCaches((byte) -79);
        return bitmap;
    }

    /**
     * Same frame-0 palette sprite as loadSingleGroup; only the byte passed to tryLoadIndexed and
     * to clearCaches differs.
     */
    public static PaletteSprite loadSingleGroupAlt(ArchiveStore index, int groupId) {
        if (!tryLoadIndexed(index, groupId, (byte) 46)) {
            return null;
        }
        PaletteSprite bitmap = new PaletteSprite();
        bitmap.targetWidth = 428937903 * SpriteArchive.version;
        bitmap.targetHeight = revision * 1652631033;
        bitmap.offsetX = offsetsX[0];
        bitmap.offsetY = offsetsY[0];
        bitmap.width = widths[0];
        bitmap.height = heights[0];
        bitmap.palette = ClientHandler.levelTable;
        bitmap.pixels = pixelData[0];
        ClientUtils.clearCaches((byte) 5);
        return bitmap;
    }

    /**
     * Expands frame 0 into colour values using whatever the last parse left behind, and does no
     * loading of its own. It is valid only right after a successful load. After clearData it
     * throws NullPointerException, and with zero frames ArrayIndexOutOfBoundsException.
     */
    static Sprite buildFrame() {
        Sprite frame = new Sprite();
        frame.fullWidth = 428937903 * SpriteArchive.version;
        frame.fullHeight = revision * 1652631033;
        frame.offsetX = offsetsX[0];
        frame.offsetY = offsetsY[0];
        frame.width = widths[0];
        frame.height = heights[0];
        int size = frame.height * frame.width;
        byte[] pixels = pixelData[0];
        frame.pixels = new int[size];
        for (int p = 0; p < size; p++) {
            frame.pixels[p] = ClientHandler.levelTable[pixels[p] & 0xff];
        }
        ClientUtils.clearCaches((byte) -88);
        return frame;
    }

    /**
     * Builds frame 0 exactly as buildFrame does, with a different clearCaches argument.
     */
    static Sprite buildFrameAlt() {
        Sprite frame = new Sprite();
        frame.fullWidth = 428937903 * SpriteArchive.version;
        frame.fullHeight = revision * 1652631033;
        frame.offsetX = offsetsX[0];
        frame.offsetY = offsetsY[0];
        frame.width = widths[0];
        frame.height = heights[0];
        int size = frame.height * frame.width;
        byte[] pixels = pixelData[0];
        frame.pixels = new int[size];
        for (int p = 0; p < size; p++) {
            frame.pixels[p] = ClientHandler.levelTable[pixels[p] & 0xff];
        }
        ClientUtils.clearCaches((byte) -72);
        return frame;
    }

    /**
     * Returns null when the entry cannot be read; otherwise returns frame 0 of the archive just
     * parsed.
     */
    public static Sprite loadFrame(ArchiveStore index, int groupId, int entryId) {
        if (!tryLoad(index, groupId, entryId)) {
            return null;
        } else {
            return buildFrame();
        }
    }

    /**
     * Same result as loadFrame: null on a failed read, else buildFrame on the fresh parse.
     */
    public static Sprite loadFrameAlt(ArchiveStore index, int groupId, int entryId) {
        if (!tryLoad(index, groupId, entryId)) {
            return null;
        } else {
            return buildFrame();
        }
    }

    /**
     * TileItem.createTileArray is reached only after tryLoad succeeds, so it runs while the
     * staging fields describe this entry. A failed load returns null without calling it.
     */
    public static PaletteSprite[] loadFrameGroup(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -6371);
        return !tryLoad(index, groupId, index.findEntry(groupId, entryName, -1248029750)) ? null : TileItem.createTileArray(-65312666);
    }

    /**
     * Same as loadFrameGroup, with different lookup and createTileArray arguments.
     */
    public static PaletteSprite[] loadFrameGroupAlt(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -23317);
        return !tryLoad(index, groupId, index.findEntry(groupId, entryName, -1895480027)) ? null : TileItem.createTileArray(1000176058);
    }

    /**
     * Name-based front end to loadFrame: group name first, then entry name within that group.
     */
    public static Sprite loadFrameNamed(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -31867);
        return loadFrame(index, groupId, index.findEntry(groupId, entryName, 1013340645));
    }

    /**
     * Same lookup-then-loadFrame path as loadFrameNamed.
     */
    public static Sprite loadFrameNamedAlt(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -31574);
        return loadFrame(index, groupId, index.findEntry(groupId, entryName, -316187501));
    }

    /**
     * Same lookup-then-loadFrame path, differing only in lookup arguments.
     */
    public static Sprite loadFrameNamedAlt2(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) -16172);
        return loadFrame(index, groupId, index.findEntry(groupId, entryName, -1224565474));
    }

    /**
     * Same lookup-then-loadFrame path as the other named variants.
     */
    public static Sprite loadFrameNamedAlt3(ArchiveStore index, String groupName, String entryName) {
        int groupId = index.findId(groupName, (short) 210);
        return loadFrame(index, groupId, index.findEntry(groupId, entryName, -1384829499));
    }

    /**
     * Drops every staging reference, including the palette in ClientHandler.levelTable. Until the
     * next parse, the builders here fail with NullPointerException. Sprites already built keep
     * working, since they hold their own copies or references.
     */
    public static void clearData() {
        offsetsX = null;
        offsetsY = null;
        widths = null;
        heights = null;
        ClientHandler.levelTable = null;
        pixelData = (byte[][]) null;
    }

    /**
     * Nulls the same six fields as clearData.
     */
    public static void clearBuffers() {
        offsetsX = null;
        offsetsY = null;
        widths = null;
        heights = null;
        ClientHandler.levelTable = null;
        pixelData = (byte[][]) null;
    }

    /**
     * Nulls the same six fields as clearData, with the same effect on later builder calls.
     */
    public static void clearTables() {
        offsetsX = null;
        offsetsY = null;
        widths = null;
        heights = null;
        ClientHandler.levelTable = null;
        pixelData = (byte[][]) null;
    }

    /**
     * Nulls the same six staging fields once more.
     */
    public static void clearCaches() {
        offsetsX = null;
        offsetsY = null;
        widths = null;
        heights = null;
        ClientHandler.levelTable = null;
        pixelData = (byte[][]) null;
    }
