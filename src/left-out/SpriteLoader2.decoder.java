// Out of the build: version E sprite-archive decoders (parseArchiveA-E) with their builders and loaders, a copy of the loading bar (built: LoadStage.drawProgressBar), of the item icon builder (built: SampleLoop.buildSprite) and of the login block write (built: KeyedIntCache.updateLoginState), from SpriteLoader2; nothing outside SpriteLoader2 called them. The built decoder is SpriteLoader.parseArchive; SpriteLoader2 keeps verifyEntryA, createModelArrayA, createSpriteArray and clearCachesA pointed at it.
    public static PaletteSprite newEntryFromCache() {
        // Wraps sprite 0 of the current staging arrays as a PaletteSprite without converting any
        // pixels. Palette and pixel array are shared by reference with the static fields. It reads
        // nothing itself, so one of the archive parses must have filled Lock.xOffsets,
        // Checker.yOffsets, widths, heights, PaletteCache.palette and LoginTimer.pixelData first.
        // With zero sprites, the index-0 reads throw ArrayIndexOutOfBoundsException.
        PaletteSprite sprite = new PaletteSprite();
        // The two header shorts from the parse set the target size: revision the width,
        // cacheRevisionA the height.
        sprite.targetWidth = revision * -192858857;
        sprite.targetHeight = cacheRevisionA * 1154435095;
        sprite.offsetX = Lock.xOffsets[0];
        sprite.offsetY = Checker.yOffsets[0];
        sprite.width = widths[0];
        sprite.height = heights[0];
        sprite.palette = PaletteCache.palette;
        sprite.pixels = LoginTimer.pixelData[0];
        // Runs only after every field above has been copied out of the staging arrays.
        CacheMaintenance.reset(-288702488);
        return sprite;
    }

    /**
     * Returns null when CacheValidator.load reports failure. Otherwise the result comes from
     * createModelArrayA, which is reached only once the load has succeeded.
     */
    static PaletteSprite[] loadModelsA(ArchiveStore store, int groupId, int fileId) {
        if (!CacheValidator.load(store, groupId, fileId, -1191827221)) {
            return null;
        }
        return createModelArrayA();
    }

    /**
     * Same as loadModelsA apart from the int passed to CacheValidator.load.
     */
    static PaletteSprite[] loadModelsB(ArchiveStore store, int groupId, int fileId) {
        if (!CacheValidator.load(store, groupId, fileId, -649674557)) {
            return null;
        }
        return createModelArrayA();
    }

    /**
     * Same as loadModelsA apart from the load argument.
     */
    static PaletteSprite[] loadModelsC(ArchiveStore store, int groupId, int fileId) {
        if (!CacheValidator.load(store, groupId, fileId, -1936103606)) {
            return null;
        }
        return createModelArrayA();
    }

    /**
     * Same as loadModelsA apart from the load argument.
     */
    static PaletteSprite[] loadModelsD(ArchiveStore store, int groupId, int fileId) {
        if (!CacheValidator.load(store, groupId, fileId, -1945568498)) {
            return null;
        }
        return createModelArrayA();
    }

    /**
     * On a successful load the result comes from SlotFactory.createSlots. On failure null is
     * returned without calling it.
     */
    static Slot[] loadSpritesA(ArchiveStore store, int groupId, int fileId) {
        if (!CacheValidator.load(store, groupId, fileId, -1074833288)) {
            return null;
        }
        return SlotFactory.createSlots(11337463);
    }

    /**
     * Same as loadSpritesA except for the int arguments.
     */
    static Slot[] loadSpritesB(ArchiveStore store, int groupId, int fileId) {
        if (!CacheValidator.load(store, groupId, fileId, -1882185791)) {
            return null;
        }
        return SlotFactory.createSlots(-877790181);
    }

    /**
     * Same as loadSpritesA except for the int arguments.
     */
    static Slot[] loadSpritesC(ArchiveStore store, int groupId, int fileId) {
        if (!CacheValidator.load(store, groupId, fileId, -2146383051)) {
            return null;
        }
        return SlotFactory.createSlots(564493391);
    }

    /**
     * The group id comes from getGroupId, and the file id is then resolved inside that group, so
     * the group name must be resolved first. A failed load yields null; success wraps sprite 0
     * through newEntryFromCache.
     */
    public static PaletteSprite findEntryByName(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 2089283602);
        PaletteSprite sprite;
        if (!CacheValidator.load(store, groupId, store.getFileId(groupId, fileName, -1483245226), -1255061418)) {
            sprite = null;
        } else {
            sprite = newEntryFromCache();
        }
        return sprite;
    }

    /**
     * Same lookup, load and newEntryFromCache path as findEntryByName.
     */
    public static PaletteSprite findEntryByNameB(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1727878275);
        PaletteSprite sprite;
        if (!CacheValidator.load(store, groupId, store.getFileId(groupId, fileName, -1868781749), -460603816)) {
            sprite = null;
        } else {
            sprite = newEntryFromCache();
        }
        return sprite;
    }

    /**
     * Same as loadModelsA apart from the load argument.
     */
    static PaletteSprite[] loadModelsE(ArchiveStore store, int groupId, int fileId) {
        if (!CacheValidator.load(store, groupId, fileId, -1927532726)) {
            return null;
        }
        return createModelArrayA();
    }

    /**
     * Resolves both names to ids and defers to loadSpritesA.
     */
    public static Slot[] loadSpritesByNameA(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1687844866);
        return loadSpritesA(store, groupId, store.getFileId(groupId, fileName, -1492651441));
    }

    /**
     * Same path as loadSpritesByNameA, ending in loadSpritesA.
     */
    public static Slot[] loadSpritesByNameB(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1714275907);
        return loadSpritesA(store, groupId, store.getFileId(groupId, fileName, -1541241320));
    }

    /**
     * Same lookup, load and newEntryFromCache path as findEntryByName.
     */
    public static PaletteSprite findEntryByNameC(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1953418791);
        PaletteSprite sprite;
        if (!CacheValidator.load(store, groupId, store.getFileId(groupId, fileName, -1514445978), -504463558)) {
            sprite = null;
        } else {
            sprite = newEntryFromCache();
        }
        return sprite;
    }

    /**
     * Combines two stores that share group and file ids. store is loaded first, then dataStore
     * supplies the bytes TextDrawer is built from, along with the staging tables. Either failure
     * gives null, and CacheMaintenance.reset runs only when a TextDrawer was actually made.
     */
    public static TextDrawer loadTextureA(ArchiveStore store, ArchiveStore dataStore, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1476267501);
        int fileId = store.getFileId(groupId, fileName, -1943675283);
        TextDrawer textDrawer;
        if (!CacheValidator.load(store, groupId, fileId, -950328683)) {
            textDrawer = null;
        } else {
            byte[] data = dataStore.getFile(groupId, fileId, (short) 8387);
            TextDrawer textDrawer1;
            if (null == data) {
                textDrawer1 = null;
            } else {
                // TextDrawer receives the staging arrays themselves, so building it after any
                // clearCaches call in this file would hand it nulls.
                TextDrawer textDrawer2 = new TextDrawer(data, Lock.xOffsets, Checker.yOffsets, widths, heights, PaletteCache.palette, LoginTimer.pixelData);
                CacheMaintenance.reset(-1116935100);
                textDrawer1 = textDrawer2;
            }
            textDrawer = textDrawer1;
        }
        return textDrawer;
    }

    /**
     * Builds a colour Slot from sprite 0. The canvas size comes from the two header shorts and the
     * placement and size from the tables. Each palette index is looked up in PaletteCache.palette
     * and written into a new int array, so the slot shares nothing with the staging pixel data.
     */
    public static Slot buildSpriteA(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1592823686);
        Slot slot;
        if (!CacheValidator.load(store, groupId, store.getFileId(groupId, fileName, -1551162283), -2026058077)) {
            slot = null;
        } else {
            Slot slot1 = new Slot();
            slot1.fullWidth = revision * -192858857;
            slot1.fullHeight = cacheRevisionA * 1154435095;
            slot1.offsetX = Lock.xOffsets[0];
            slot1.offsetY = Checker.yOffsets[0];
            slot1.width = widths[0];
            slot1.height = heights[0];
            int count = slot1.height * slot1.width;
            byte[] pixels = LoginTimer.pixelData[0];
            slot1.pixels = new int[count];
            for (int index = 0; index < count; index++) {
                // Masking with 0xff maps bytes -128..-1 to indices 128..255. Any index not below
                // the palette length (stored byte plus one) throws ArrayIndexOutOfBoundsException.
                slot1.pixels[index] = PaletteCache.palette[pixels[index] & 0xff];
            }
            CacheMaintenance.reset(-1797511931);
            slot = slot1;
        }
        return slot;
    }

    /**
     * Builds the same sprite-0 Slot as buildSpriteA, with different lookup, load and reset
     * arguments.
     */
    public static Slot buildSpriteB(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1539637218);
        Slot slot;
        if (!CacheValidator.load(store, groupId, store.getFileId(groupId, fileName, -2101495031), -1694229128)) {
            slot = null;
        } else {
            Slot slot1 = new Slot();
            slot1.fullWidth = revision * -192858857;
            slot1.fullHeight = cacheRevisionA * 1154435095;
            slot1.offsetX = Lock.xOffsets[0];
            slot1.offsetY = Checker.yOffsets[0];
            slot1.width = widths[0];
            slot1.height = heights[0];
            int count = slot1.height * slot1.width;
            byte[] pixels = LoginTimer.pixelData[0];
            slot1.pixels = new int[count];
            for (int index = 0; index < count; index++) {
                slot1.pixels[index] = PaletteCache.palette[pixels[index] & 0xff];
            }
            CacheMaintenance.reset(-1005193005);
            slot = slot1;
        }
        return slot;
    }

    /**
     * Builds the same sprite-0 Slot as buildSpriteA, with its own int arguments.
     */
    public static Slot buildSpriteC(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1997300844);
        Slot slot;
        if (!CacheValidator.load(store, groupId, store.getFileId(groupId, fileName, -1642499112), -2016027226)) {
            slot = null;
        } else {
            Slot slot1 = new Slot();
            slot1.fullWidth = revision * -192858857;
            slot1.fullHeight = cacheRevisionA * 1154435095;
            slot1.offsetX = Lock.xOffsets[0];
            slot1.offsetY = Checker.yOffsets[0];
            slot1.width = widths[0];
            slot1.height = heights[0];
            int count = slot1.height * slot1.width;
            byte[] pixels = LoginTimer.pixelData[0];
            slot1.pixels = new int[count];
            for (int index = 0; index < count; index++) {
                slot1.pixels[index] = PaletteCache.palette[pixels[index] & 0xff];
            }
            CacheMaintenance.reset(-849216041);
            slot = slot1;
        }
        return slot;
    }

    /**
     * Same two-store TextDrawer path as loadTextureA.
     */
    public static TextDrawer loadTextureB(ArchiveStore store, ArchiveStore dataStore, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1399314234);
        int fileId = store.getFileId(groupId, fileName, -1612270461);
        TextDrawer textDrawer;
        if (!CacheValidator.load(store, groupId, fileId, -550139986)) {
            textDrawer = null;
        } else {
            byte[] data = dataStore.getFile(groupId, fileId, (short) 6348);
            TextDrawer textDrawer1;
            if (null == data) {
                textDrawer1 = null;
            } else {
                TextDrawer textDrawer2 = new TextDrawer(data, Lock.xOffsets, Checker.yOffsets, widths, heights, PaletteCache.palette, LoginTimer.pixelData);
                CacheMaintenance.reset(624407768);
                textDrawer1 = textDrawer2;
            }
            textDrawer = textDrawer1;
        }
        return textDrawer;
    }

    /**
     * Releases all six staging references. Builders in this file then fail with
     * NullPointerException until the next parse, while sprites already built keep their own
     * references.
     */
    public static void clearCachesB() {
        Lock.xOffsets = null;
        Checker.yOffsets = null;
        widths = null;
        heights = null;
        PaletteCache.palette = null;
        LoginTimer.pixelData = (byte[][]) null;
    }

    /**
     * Same two-store TextDrawer path as loadTextureA, with different int arguments.
     */
    public static TextDrawer loadTextureC(ArchiveStore store, ArchiveStore dataStore, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1706362931);
        int fileId = store.getFileId(groupId, fileName, -1664270350);
        TextDrawer textDrawer;
        if (!CacheValidator.load(store, groupId, fileId, -1875494012)) {
            textDrawer = null;
        } else {
            byte[] data = dataStore.getFile(groupId, fileId, (short) 28409);
            TextDrawer textDrawer1;
            if (null == data) {
                textDrawer1 = null;
            } else {
                TextDrawer textDrawer2 = new TextDrawer(data, Lock.xOffsets, Checker.yOffsets, widths, heights, PaletteCache.palette, LoginTimer.pixelData);
                CacheMaintenance.reset(-1563749885);
                textDrawer1 = textDrawer2;
            }
            textDrawer = textDrawer1;
        }
        return textDrawer;
    }

    /**
     * Makes one PaletteSprite per staged sprite. All of them share the single palette array, and
     * each takes its own pixel-index array by reference. A count of zero gives an empty array. The
     * reset runs only after the loop has read every entry.
     */
    static PaletteSprite[] createModelArrayB() {
        PaletteSprite[] sprites = new PaletteSprite[groupCount * 199933275];
        for (int i = 0; i < groupCount * 199933275; i++) {
            PaletteSprite sprite = sprites[i] = new PaletteSprite();
            sprite.targetWidth = revision * -192858857;
            sprite.targetHeight = cacheRevisionA * 1154435095;
            sprite.offsetX = Lock.xOffsets[i];
            sprite.offsetY = Checker.yOffsets[i];
            sprite.width = widths[i];
            sprite.height = heights[i];
            sprite.palette = PaletteCache.palette;
            sprite.pixels = LoginTimer.pixelData[i];
        }
        CacheMaintenance.reset(576503933);
        return sprites;
    }

    /**
     * Same per-sprite construction as createModelArrayB, with a different reset argument.
     */
    static PaletteSprite[] createModelArrayC() {
        PaletteSprite[] sprites = new PaletteSprite[groupCount * 199933275];
        for (int i = 0; i < groupCount * 199933275; i++) {
            PaletteSprite sprite = sprites[i] = new PaletteSprite();
            sprite.targetWidth = revision * -192858857;
            sprite.targetHeight = cacheRevisionA * 1154435095;
            sprite.offsetX = Lock.xOffsets[i];
            sprite.offsetY = Checker.yOffsets[i];
            sprite.width = widths[i];
            sprite.height = heights[i];
            sprite.palette = PaletteCache.palette;
            sprite.pixels = LoginTimer.pixelData[i];
        }
        CacheMaintenance.reset(-1724859843);
        return sprites;
    }

    /**
     * Draws a 304 by 34 progress bar centred on the canvas. It draws first into a reusable
     * off-screen image and, if that path throws, straight onto the canvas. If even that fails, the
     * canvas is only asked to repaint. The font, its metrics and the off-screen image are created
     * once and kept in static fields across calls.
     */
    protected static final void drawLoadingBar(int progress, String text, Color color, int guard) {
        try {
            try {
                Graphics graphics = RenderLoop.canvas.getGraphics();
                if (LoadStage.font == null) {
                    // With guard equal to 314578491, this branch throws IllegalStateException. The
                    // outer catch turns that into a canvas repaint instead of a drawn bar.
                    if (guard == 314578491) {
                        throw new IllegalStateException();
                    }
                    // Style 1 is Font.BOLD, so the text is bold 13-point Helvetica. The metrics
                    // used for centring come from that same font.
                    LoadStage.font = new Font("Helvetica", 1, 13);
                    ColourTags.fontMetrics = RenderLoop.canvas.getFontMetrics(LoadStage.font);
                }
                // The whole canvas is blacked out once each time BufferPool2.needsClear is set.
                // The flag is cleared first, so later calls redraw only the bar area.
                if (BufferPool2.needsClear) {
                    BufferPool2.needsClear = false;
                    graphics.setColor(Color.black);
                    graphics.fillRect(0, 0, Screen.canvasWidth * 1392162575, DisplayState.screenHeight * 1558339013);
                }
                if (color == null) {
                    if (guard == 314578491) {
                        throw new IllegalStateException();
                    }
                    // A null colour falls back to RGB 140, 17, 17.
                    color = new Color(140, 17, 17);
                }
                try {
                    if (ErrorReporter.backgroundImage == null) {
                        if (guard == 314578491) {
                            return;
                        }
                        // The image is made once and reused, so every call repaints all of its
                        // pixels instead of clearing it.
                        ErrorReporter.backgroundImage = RenderLoop.canvas.createImage(304, 34);
                    }
                    Graphics graphics1 = ErrorReporter.backgroundImage.getGraphics();
                    graphics1.setColor(color);
                    graphics1.drawRect(0, 0, 303, 33);
                    // Progress maps to 3 pixels per unit in a 300-pixel track starting at x 2. For
                    // progress 40, the coloured fill covers x 2 to 121 and the black fill covers x
                    // 122 to 301. Progress therefore runs from 0 to 100.
                    graphics1.fillRect(2, 2, 3 * progress, 30);
                    graphics1.setColor(Color.black);
                    graphics1.drawRect(1, 1, 301, 31);
                    // The black remainder starts where the colour stops and is 300 - 3 * progress
                    // wide, which reaches zero at progress 100.
                    graphics1.fillRect(progress * 3 + 2, 2, 300 - progress * 3, 30);
                    graphics1.setFont(LoadStage.font);
                    graphics1.setColor(Color.white);
                    // Text is centred by measuring it with the cached metrics: left edge at (304 -
                    // text width) / 2, baseline 22 pixels down.
                    graphics1.drawString(text, (304 - ColourTags.fontMetrics.stringWidth(text)) / 2, 22);
                    // The image's left edge sits 152 pixels, half its width, left of the canvas
                    // centre, and its top 18 pixels above the centre.
                    graphics.drawImage(ErrorReporter.backgroundImage, Screen.canvasWidth * 1392162575 / 2 - 152, DisplayState.screenHeight * 1558339013 / 2 - 18, null);
                } catch (Exception e) {
                    // draw straight onto the canvas when the off-screen image is unavailable
                    int x = Screen.canvasWidth * 1392162575 / 2 - 152;
                    int y = DisplayState.screenHeight * 1558339013 / 2 - 18;
                    graphics.setColor(color);
                    graphics.drawRect(x, y, 303, 33);
                    // Uses the same geometry as the off-screen path, shifted by the centred origin
                    // x, y.
                    graphics.fillRect(2 + x, y + 2, progress * 3, 30);
                    graphics.setColor(Color.black);
                    graphics.drawRect(x + 1, y + 1, 301, 31);
                    graphics.fillRect(progress * 3 + (2 + x), 2 + y, 300 - progress * 3, 30);
                    graphics.setFont(LoadStage.font);
                    graphics.setColor(Color.white);
                    graphics.drawString(text, x + (304 - ColourTags.fontMetrics.stringWidth(text)) / 2, y + 22);
                }
            } catch (Exception e) {
                // Any exception that neither path handles, including the guard's
                // IllegalStateException from setup, ends in a repaint request rather than an
                // error.
                RenderLoop.canvas.repaint();
            }
            return;
        } catch (RuntimeException e) {
            // A RuntimeException escaping the repaint is rethrown through ErrorWrapper.wrap with
            // this method's label.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("bw.qo(").append(')').toString());
        }
    }

    /**
     * Same per-sprite construction as createModelArrayB, with a different reset argument.
     */
    static PaletteSprite[] createModelArrayD() {
        PaletteSprite[] sprites = new PaletteSprite[groupCount * 199933275];
        for (int i = 0; i < groupCount * 199933275; i++) {
            PaletteSprite sprite = sprites[i] = new PaletteSprite();
            sprite.targetWidth = revision * -192858857;
            sprite.targetHeight = cacheRevisionA * 1154435095;
            sprite.offsetX = Lock.xOffsets[i];
            sprite.offsetY = Checker.yOffsets[i];
            sprite.width = widths[i];
            sprite.height = heights[i];
            sprite.palette = PaletteCache.palette;
            sprite.pixels = LoginTimer.pixelData[i];
        }
        CacheMaintenance.reset(-338845074);
        return sprites;
    }

    /**
     * Same lookup, load and newEntryFromCache path as findEntryByName.
     */
    public static PaletteSprite findEntryByNameD(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 2125316654);
        PaletteSprite sprite;
        if (!CacheValidator.load(store, groupId, store.getFileId(groupId, fileName, -1608836659), -878870380)) {
            sprite = null;
        } else {
            sprite = newEntryFromCache();
        }
        return sprite;
    }

    /**
     * Reads a flat file by id and, when bytes are present, decodes them with parseArchiveA into
     * the staging fields. A null read gives false and leaves the fields as they were.
     */
    public static boolean verifyEntryB(ArchiveStore store, int fileId) {
        byte[] data = store.getFlatFile(fileId, -1738087476);
        if (data == null) {
            return false;
        }
        parseArchiveA(data);
        return true;
    }

    /**
     * Fills groupCount, revision, cacheRevisionA and the six shared staging fields from one
     * archive. Sprite tables and palette come from the tail; pixel indices come from the head.
     * Every call replaces all of them, so anything built from an earlier parse must be built
     * before this runs.
     */
    static void parseArchiveA(byte[] data) {
        ByteReader reader = new ByteReader(data);
        // the sprite count and header tables are stored at the end of the data
        reader.offset = (data.length - 2) * 1424093299;
        groupCount = reader.readUnsignedShort(70588329) * -1334891821;
        // Arrays are sized from the count before any table is read. pixelData gets only its outer
        // array here; each inner array is allocated as its sprite is decoded.
        Lock.xOffsets = new int[199933275 * groupCount];
        Checker.yOffsets = new int[groupCount * 199933275];
        widths = new int[groupCount * 199933275];
        heights = new int[groupCount * 199933275];
        LoginTimer.pixelData = new byte[groupCount * 199933275][];
        // Seeks to the fixed header that precedes the per-sprite tables. The reads then take two
        // unsigned shorts, one unsigned byte, and four unsigned-short tables with one entry per
        // sprite. With 2 sprites that is 2 + 2 + 1 + 16 = 21 bytes.
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200);
        revision = reader.readUnsignedShort(-894810574) * -1273802073;
        cacheRevisionA = reader.readUnsignedShort(-1119651878) * -1788186713;
        // The palette length is the stored byte plus one, from 1 to 256. Index 0 is never read
        // from the data and stays 0.
        int paletteCount = (reader.readUnsignedByte(252100352) & 0xff) + 1;
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Lock.xOffsets[index] = reader.readUnsignedShort(-536137183);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Checker.yOffsets[index] = reader.readUnsignedShort(-188657901);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            widths[index] = reader.readUnsignedShort(-163650355);
        }
        for (int index = 0; index < groupCount * 199933275; index++) {
            heights[index] = reader.readUnsignedShort(-813844184);
        }
        // The palette lies directly before that header, three bytes per entry for indices 1
        // onward. The offset therefore steps back a further (paletteCount - 1) * 3 bytes; with 16
        // entries that is 45.
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200 - (paletteCount - 1) * 3);
        PaletteCache.palette = new int[paletteCount];
        for (int index = 1; index < paletteCount; index++) {
            PaletteCache.palette[index] = reader.readMedium(-349962204);
            // A stored 0 becomes 1, so only index 0 ever holds 0 and every other entry stays
            // distinguishable from it.
            if (PaletteCache.palette[index] == 0) {
                PaletteCache.palette[index] = 1;
            }
        }
        // Pixel data begins at offset 0 and runs sprite by sprite in table order. Each sprite is
        // one type byte followed by w * h index bytes.
        reader.offset = 0;
        for (int index = 0; index < groupCount * 199933275; index++) {
            int w = widths[index];
            int h = heights[index];
            int area = w * h;
            byte[] pixels = new byte[area];
            LoginTimer.pixelData[index] = pixels;
            int type = reader.readUnsignedByte(252100352);
            // Type 0 is row order, and type 1 is column order rewritten into row order. Any other
            // type reads no pixel bytes and leaves the sprite all zeros, so the next type byte is
            // taken immediately after it.
            if (type == 0) {
                for (int pixel = 0; pixel < area; pixel++) {
                    pixels[pixel] = reader.readByte(1722418190);
                }
            } else if (type == 1) {
                for (int col = 0; col < w; col++) {
                    for (int row = 0; row < h; row++) {
                        // For w 3 and h 2, the input bytes fill indices 0, 3, 1, 4, 2, 5.
                        pixels[col + row * w] = reader.readByte(1192588353);
                    }
                }
            }
        }
    }

    /**
     * Builds the same sprite-0 Slot as buildSpriteA, with its own int arguments.
     */
    public static Slot buildSpriteD(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1589216484);
        Slot slot;
        if (!CacheValidator.load(store, groupId, store.getFileId(groupId, fileName, -1807076250), -361915828)) {
            slot = null;
        } else {
            Slot slot1 = new Slot();
            slot1.fullWidth = revision * -192858857;
            slot1.fullHeight = cacheRevisionA * 1154435095;
            slot1.offsetX = Lock.xOffsets[0];
            slot1.offsetY = Checker.yOffsets[0];
            slot1.width = widths[0];
            slot1.height = heights[0];
            int count = slot1.height * slot1.width;
            byte[] pixels = LoginTimer.pixelData[0];
            slot1.pixels = new int[count];
            for (int index = 0; index < count; index++) {
                slot1.pixels[index] = PaletteCache.palette[pixels[index] & 0xff];
            }
            CacheMaintenance.reset(1606492412);
            slot = slot1;
        }
        return slot;
    }

    /**
     * Decodes the same layout as parseArchiveA step for step; only the int arguments to the reader
     * calls differ.
     */
    static void parseArchiveB(byte[] data) {
        ByteReader reader = new ByteReader(data);
        reader.offset = (data.length - 2) * 1424093299;
        groupCount = reader.readUnsignedShort(-1249070712) * -1334891821;
        Lock.xOffsets = new int[199933275 * groupCount];
        Checker.yOffsets = new int[groupCount * 199933275];
        widths = new int[groupCount * 199933275];
        heights = new int[groupCount * 199933275];
        LoginTimer.pixelData = new byte[groupCount * 199933275][];
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200);
        revision = reader.readUnsignedShort(-1800946586) * -1273802073;
        cacheRevisionA = reader.readUnsignedShort(-984931675) * -1788186713;
        int paletteCount = (reader.readUnsignedByte(252100352) & 0xff) + 1;
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Lock.xOffsets[index] = reader.readUnsignedShort(131757948);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Checker.yOffsets[index] = reader.readUnsignedShort(-1991806953);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            widths[index] = reader.readUnsignedShort(-1589304600);
        }
        for (int index = 0; index < groupCount * 199933275; index++) {
            heights[index] = reader.readUnsignedShort(-669324944);
        }
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200 - (paletteCount - 1) * 3);
        PaletteCache.palette = new int[paletteCount];
        for (int index = 1; index < paletteCount; index++) {
            PaletteCache.palette[index] = reader.readMedium(1459965491);
            if (PaletteCache.palette[index] == 0) {
                PaletteCache.palette[index] = 1;
            }
        }
        reader.offset = 0;
        for (int index = 0; index < groupCount * 199933275; index++) {
            int w = widths[index];
            int h = heights[index];
            int area = w * h;
            byte[] pixels = new byte[area];
            LoginTimer.pixelData[index] = pixels;
            int type = reader.readUnsignedByte(252100352);
            if (type == 0) {
                for (int pixel = 0; pixel < area; pixel++) {
                    pixels[pixel] = reader.readByte(1534861780);
                }
            } else if (type == 1) {
                for (int col = 0; col < w; col++) {
                    for (int row = 0; row < h; row++) {
                        pixels[col + row * w] = reader.readByte(1357304728);
                    }
                }
            }
        }
    }

    /**
     * Same layout and order of reads as parseArchiveA, writing the same static fields.
     */
    static void parseArchiveC(byte[] data) {
        ByteReader reader = new ByteReader(data);
        reader.offset = (data.length - 2) * 1424093299;
        groupCount = reader.readUnsignedShort(-1501284029) * -1334891821;
        Lock.xOffsets = new int[199933275 * groupCount];
        Checker.yOffsets = new int[groupCount * 199933275];
        widths = new int[groupCount * 199933275];
        heights = new int[groupCount * 199933275];
        LoginTimer.pixelData = new byte[groupCount * 199933275][];
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200);
        revision = reader.readUnsignedShort(-1202972699) * -1273802073;
        cacheRevisionA = reader.readUnsignedShort(-1268487035) * -1788186713;
        int paletteCount = (reader.readUnsignedByte(252100352) & 0xff) + 1;
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Lock.xOffsets[index] = reader.readUnsignedShort(-1038107604);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Checker.yOffsets[index] = reader.readUnsignedShort(-1486487689);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            widths[index] = reader.readUnsignedShort(-1898763379);
        }
        for (int index = 0; index < groupCount * 199933275; index++) {
            heights[index] = reader.readUnsignedShort(-1219411529);
        }
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200 - (paletteCount - 1) * 3);
        PaletteCache.palette = new int[paletteCount];
        for (int index = 1; index < paletteCount; index++) {
            PaletteCache.palette[index] = reader.readMedium(-100211749);
            if (PaletteCache.palette[index] == 0) {
                PaletteCache.palette[index] = 1;
            }
        }
        reader.offset = 0;
        for (int index = 0; index < groupCount * 199933275; index++) {
            int w = widths[index];
            int h = heights[index];
            int area = w * h;
            byte[] pixels = new byte[area];
            LoginTimer.pixelData[index] = pixels;
            int type = reader.readUnsignedByte(252100352);
            if (type == 0) {
                for (int pixel = 0; pixel < area; pixel++) {
                    pixels[pixel] = reader.readByte(1786604281);
                }
            } else if (type == 1) {
                for (int col = 0; col < w; col++) {
                    for (int row = 0; row < h; row++) {
                        pixels[col + row * w] = reader.readByte(1492440138);
                    }
                }
            }
        }
    }

    /**
     * Same layout and order of reads as parseArchiveA; each call fully replaces the staging
     * fields.
     */
    static void parseArchiveD(byte[] data) {
        ByteReader reader = new ByteReader(data);
        reader.offset = (data.length - 2) * 1424093299;
        groupCount = reader.readUnsignedShort(-2054646367) * -1334891821;
        Lock.xOffsets = new int[199933275 * groupCount];
        Checker.yOffsets = new int[groupCount * 199933275];
        widths = new int[groupCount * 199933275];
        heights = new int[groupCount * 199933275];
        LoginTimer.pixelData = new byte[groupCount * 199933275][];
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200);
        revision = reader.readUnsignedShort(-1575375934) * -1273802073;
        cacheRevisionA = reader.readUnsignedShort(-1154324467) * -1788186713;
        int paletteCount = (reader.readUnsignedByte(252100352) & 0xff) + 1;
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Lock.xOffsets[index] = reader.readUnsignedShort(99202024);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Checker.yOffsets[index] = reader.readUnsignedShort(-367400604);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            widths[index] = reader.readUnsignedShort(-22432451);
        }
        for (int index = 0; index < groupCount * 199933275; index++) {
            heights[index] = reader.readUnsignedShort(-755893783);
        }
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200 - (paletteCount - 1) * 3);
        PaletteCache.palette = new int[paletteCount];
        for (int index = 1; index < paletteCount; index++) {
            PaletteCache.palette[index] = reader.readMedium(-100064798);
            if (PaletteCache.palette[index] == 0) {
                PaletteCache.palette[index] = 1;
            }
        }
        reader.offset = 0;
        for (int index = 0; index < groupCount * 199933275; index++) {
            int w = widths[index];
            int h = heights[index];
            int area = w * h;
            byte[] pixels = new byte[area];
            LoginTimer.pixelData[index] = pixels;
            int type = reader.readUnsignedByte(252100352);
            if (type == 0) {
                for (int pixel = 0; pixel < area; pixel++) {
                    pixels[pixel] = reader.readByte(1675158059);
                }
            } else if (type == 1) {
                for (int col = 0; col < w; col++) {
                    for (int row = 0; row < h; row++) {
                        pixels[col + row * w] = reader.readByte(1193304993);
                    }
                }
            }
        }
    }

    /**
     * Nulls the same six staging fields as clearCachesB.
     */
    public static void clearCachesC() {
        Lock.xOffsets = null;
        Checker.yOffsets = null;
        widths = null;
        heights = null;
        PaletteCache.palette = null;
        LoginTimer.pixelData = (byte[][]) null;
    }

    /**
     * Nulls the same six staging fields as clearCachesB.
     */
    public static void clearCachesD() {
        Lock.xOffsets = null;
        Checker.yOffsets = null;
        widths = null;
        heights = null;
        PaletteCache.palette = null;
        LoginTimer.pixelData = (byte[][]) null;
    }

    /**
     * Same layout and order of reads as parseArchiveA, with its own reader arguments.
     */
    static void parseArchiveE(byte[] data) {
        ByteReader reader = new ByteReader(data);
        reader.offset = (data.length - 2) * 1424093299;
        groupCount = reader.readUnsignedShort(-1246672295) * -1334891821;
        Lock.xOffsets = new int[199933275 * groupCount];
        Checker.yOffsets = new int[groupCount * 199933275];
        widths = new int[groupCount * 199933275];
        heights = new int[groupCount * 199933275];
        LoginTimer.pixelData = new byte[groupCount * 199933275][];
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200);
        revision = reader.readUnsignedShort(-253864766) * -1273802073;
        cacheRevisionA = reader.readUnsignedShort(-295174632) * -1788186713;
        int paletteCount = (reader.readUnsignedByte(252100352) & 0xff) + 1;
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Lock.xOffsets[index] = reader.readUnsignedShort(-2023157374);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            Checker.yOffsets[index] = reader.readUnsignedShort(64669889);
        }
        for (int index = 0; index < 199933275 * groupCount; index++) {
            widths[index] = reader.readUnsignedShort(-67797217);
        }
        for (int index = 0; index < groupCount * 199933275; index++) {
            heights[index] = reader.readUnsignedShort(-306799312);
        }
        reader.offset = 1424093299 * (data.length - 7 - groupCount * 1599466200 - (paletteCount - 1) * 3);
        PaletteCache.palette = new int[paletteCount];
        for (int index = 1; index < paletteCount; index++) {
            PaletteCache.palette[index] = reader.readMedium(101912422);
            if (PaletteCache.palette[index] == 0) {
                PaletteCache.palette[index] = 1;
            }
        }
        reader.offset = 0;
        for (int index = 0; index < groupCount * 199933275; index++) {
            int w = widths[index];
            int h = heights[index];
            int area = w * h;
            byte[] pixels = new byte[area];
            LoginTimer.pixelData[index] = pixels;
            int type = reader.readUnsignedByte(252100352);
            if (type == 0) {
                for (int pixel = 0; pixel < area; pixel++) {
                    pixels[pixel] = reader.readByte(1569438160);
                }
            } else if (type == 1) {
                for (int col = 0; col < w; col++) {
                    for (int row = 0; row < h; row++) {
                        pixels[col + row * w] = reader.readByte(1590519326);
                    }
                }
            }
        }
    }

    /**
     * Nulls the same six staging fields as clearCachesB.
     */
    public static void clearCachesE() {
        Lock.xOffsets = null;
        Checker.yOffsets = null;
        widths = null;
        heights = null;
        PaletteCache.palette = null;
        LoginTimer.pixelData = (byte[][]) null;
    }

    /**
     * Same path as loadSpritesByNameA, ending in loadSpritesA.
     */
    public static Slot[] loadSpritesByNameC(ArchiveStore store, String groupName, String fileName) {
        int groupId = store.getGroupId(groupName, 1736385506);
        return loadSpritesA(store, groupId, store.getFileId(groupId, fileName, -1547589275));
    }

    /**
     * Same as verifyEntryB apart from the int passed to getFlatFile.
     */
    public static boolean verifyEntryC(ArchiveStore store, int fileId) {
        byte[] data = store.getFlatFile(fileId, 223431919);
        if (data == null) {
            return false;
        }
        parseArchiveA(data);
        return true;
    }

    /**
     * Appends 24 bytes to reader: either the first 24 bytes of CacheStore.randomFile, or 24 bytes
     * of 0xFF when the read throws or every byte read is zero. Only a guard above 982711335 lets
     * the block be written. At or below it, the loops throw IllegalStateException, which ends up
     * wrapped by ErrorWrapper.
     */
    public static void writeHandshakeBlock(ByteReader reader, int guard) {
        try {
            byte[] block = new byte[24];
            try {
                // Seeks to position 0 on every call, so repeated calls read the same block.
                CacheStore.randomFile.seek(0L);
                CacheStore.randomFile.read(block, (byte) -78);
                int index = 0;
                // Scans for the first nonzero byte. Reaching index 24 means the block is all
                // zeros, and the IOException below then sends it to the fallback.
                while (index < 24) {
                    if (guard <= 982711335) {
                        throw new IllegalStateException();
                    }
                    if (0 == block[index]) {
                        index++;
                        continue;
                    }
                    if (guard <= 982711335) {
                        throw new IllegalStateException();
                    }
                    break;
                }
                if (index >= 24) {
                    if (guard <= 982711335) {
                        return;
                    }
                    throw new IOException();
                }
            } catch (Exception e) {
                // an unreadable or all-zero block is replaced by 0xFF bytes
                for (int index = 0; index < 24; index++) {
                    if (guard <= 982711335) {
                        throw new IllegalStateException();
                    }
                    block[index] = -1;
                }
            }
            // The same 24-byte length is written whether the block was read or filled.
            reader.writeBytes(block, 0, 24, (byte) -16);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("bw.i(").append(')').toString());
        }
    }

    /**
     * Renders an item model into a new 36 by 32 Slot and caches results that are not enlarged. The
     * render can be outlined, tinted, overlaid with a noted template and labelled with a quantity.
     * For the duration it borrows the global DrawUtil target and clip and the FontRenderer
     * settings, and restores them before returning.
     */
    public static final Slot buildItemSprite(int spriteId, int size, int style, int tint, boolean enlarged, int guard) {
        try {
            // cache key packs id, quantity, style and tint
            long key = ((long) size << 16) + spriteId + ((long) style << 38) + ((long) tint << 40);
            // Enlarged renders skip the cache both here and when storing, so they are rebuilt on
            // every call.
            if (!enlarged) {
                // A guard of -975362245 makes each checked branch throw IllegalStateException; the
                // recursive call below passes 376333386.
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                Slot cached = (Slot) ItemDefinition.spriteCache.get(key);
                if (cached != null) {
                    return cached;
                }
            }
            ItemDefinition def = ItemDefinitionLoader.load(spriteId, 1615886573);
            // Quantities above 1 may swap the item to a stack variant. Of the 10 thresholds, the
            // last one with a nonzero count not above size wins. For example, counts 2, 5, 10 with
            // size 7 pick the variant at index 1. stackCounts must hold at least 10 entries
            // whenever stackIds is set.
            if (size > 1) {
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                if (def.stackIds != null) {
                    int altId = -1;
                    for (int index = 0; index < 10; index++) {
                        if (guard == -975362245) {
                            throw new IllegalStateException();
                        }
                        if (size >= def.stackCounts[index]) {
                            if (guard == -975362245) {
                                throw new IllegalStateException();
                            }
                            if (def.stackCounts[index] != 0) {
                                if (guard == -975362245) {
                                    throw new IllegalStateException();
                                }
                                altId = def.stackIds[index];
                            }
                        }
                    }
                    if (altId != -1) {
                        if (guard == -975362245) {
                            throw new IllegalStateException();
                        }
                        def = ItemDefinitionLoader.load(altId, -2051351165);
                    }
                }
            }
            // Without a model, null is returned before any global drawing state is touched.
            Model model = def.getModel(1, 565805610);
            if (model == null) {
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Slot shadow = null;
            // A noted item first renders its template sprite, using notedItemId, size 10, style 1
            // and enlarged, so that sprite is never cached. A null template makes this call return
            // null. The recursion happens before the draw target is switched, so the inner call
            // saves and restores its own state.
            if (-80722383 * def.notedTemplate != -1) {
                shadow = buildItemSprite(def.notedItemId * -1422519115, 10, 1, 0, true, 376333386);
                if (null == shadow) {
                    if (guard == -975362245) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            // Saves the current draw buffer, its size and its clip for the end. Drawing then goes
            // into the new 36 by 32 canvas, centred at 16, 16 with clipping turned off.
            int[] savedBuffer = DrawUtil.pixels;
            int savedWidth = DrawUtil.width;
            int savedHeight = DrawUtil.height;
            int[] state = new int[4];
            DrawUtil.saveClip(state);
            Slot canvas = new Slot(36, 32);
            DrawUtil.setTarget(canvas.pixels, 36, 32);
            DrawUtil.resetClip();
            FontRenderer.resetViewport();
            FontRenderer.setCenter(16, 16);
            FontRenderer.clipFlag = false;
            // Enlarged renders scale the zoom by 1.5, and otherwise style 2 scales it by 1.04. For
            // example, zoom 1000 becomes 1500 or 1040, truncated to an int.
            int scaled = def.zoom * -247520697;
            if (enlarged) {
                scaled = (int) (1.5 * scaled);
            } else if (style == 2) {
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                scaled = (int) (scaled * 1.04);
            }
            // Both offsets multiply the table entry at the item's pitch by the scaled zoom and
            // shift right by 16. offsetX joins half the model height in one draw argument; offsetY
            // joins the last argument.
            int offsetX = FontRenderer.sine[def.pitch * -1449692213] * scaled >> 16;
            int offsetY = scaled * FontRenderer.cosine[-1449692213 * def.pitch] >> 16;
            model.calculateBounds();
            model.draw(0, def.yaw * 221617663, 1990014571 * def.roll, -1449692213 * def.pitch, -572201721 * def.offsetX,
                    2078999171 * def.offsetY + (model.height * 453842311 / 2 + offsetX), def.offsetY * 2078999171 + offsetY);
            // Style 1 adds an outline of colour 1, and style 2 adds a second outline of 16777215
            // (0xFFFFFF) after it. A nonzero tint then adds a shadow in that colour.
            if (style >= 1) {
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                canvas.addOutline(1);
            }
            if (style >= 2) {
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                canvas.addOutline(16777215);
            }
            if (0 != tint) {
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                canvas.addShadow(tint);
            }
            DrawUtil.setTarget(canvas.pixels, 36, 32);
            if (-80722383 * def.notedTemplate != -1) {
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                // Drawn after the outlines and shadow, so those apply to the model alone and not
                // to the template.
                shadow.drawAt(0, 0);
            }
            l1: {
                if (!enlarged) {
                    if (guard == -975362245) {
                        throw new IllegalStateException();
                    }
                    // Quantity text is skipped for a non-stackable item of size 1 and for size -1.
                    // Otherwise formatQuantity's text is drawn at 0, 9 in 16776960 (0xFFFF00). A
                    // stackable item of size 1 still shows its count.
                    if (-178117787 * def.stackable != 1) {
                        if (guard == -975362245) {
                            throw new IllegalStateException();
                        }
                        if (size == 1) {
                            break l1;
                        }
                    }
                    if (-1 != size) {
                        Interpolator.smallFont.drawText(InterfaceState.formatQuantity(size, -2004191305), 0, 9, 16776960, 1);
                    }
                }
            }
            if (!enlarged) {
                if (guard == -975362245) {
                    throw new IllegalStateException();
                }
                // Stored under the key computed at the top, before the global state is restored.
                ItemDefinition.spriteCache.put(canvas, key);
            }
            // Puts back the buffer, size, clip and viewport saved earlier, and sets clipFlag to
            // true whatever its value was before the call.
            DrawUtil.setTarget(savedBuffer, savedWidth, savedHeight);
            DrawUtil.restoreClip(state);
            FontRenderer.resetViewport();
            FontRenderer.clipFlag = true;
            return canvas;
        } catch (RuntimeException e) {
            // RuntimeExceptions, including the guard's IllegalStateException, are rethrown through
            // ErrorWrapper.wrap with this method's label.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("bw.w(").append(')').toString());
        }
    }
