/**
 * A definition record read from ByteStore in one of two layouts, plus static per-group tables and
 * three LRU caches shared by all records: 200 sprites (modelCache), 50 lit models and 20 fonts.
 *
 * This is the one built interface component. Code of other versions is pointed at it; their
 * member names map as follows (found by the order of the decoders and by the multiplier
 * constants; each field is read with the constants this file and ErrorReporter.runScript use).
 * Version A (ObjectDefinition): legacyFormat newFormat (the 0xFF-layout flag), formatVersion
 * _versionNegated (type), contentFlags sizeOffset (content type), offsetX/offsetY offsetA/offsetB
 * (x, y as decoded), baseX/sizeY offsetC/offsetD, thickness gridSize (width), sizeW gridDim
 * (height), colorCode colorSeed (parent id), hashKey hashSeed (id), childIndex moduleSeed,
 * solid primaryFlag (hidden), scrollX/scrollY unusedSlot/dataHash, extraSlotA/extraSlotB
 * extraCount/loadCount (scroll width/height), animationId primaryModelId (sprite),
 * extraSlotC lightLevel (sprite angle), hasLight lightToggle (tiling), shadowMode ambientLevel
 * (transparency), shadeLevel shadowLevel (outline), tintLevel packedExtra (shadow colour),
 * flipped/mirrored hasFog/altModelFlag, modelTypeB/modelIdB primaryType/primaryLocation,
 * rotation/scaleC decorOffsetA/decorOffsetB (model x, y), shadowA/ambientA/ambientB
 * minBrightness/windStrength/lightRange (angles x, z, y), rotationDeg phaseOffset (zoom),
 * scaleA/scaleB extentZ/extentX (animation, alternate animation), castsShadow lightFlag,
 * mainModelId iconId (font), actionA/actionB label/secondaryText (text, alternate text),
 * animationA/animationB/animationC spanA/spanB/dropWeight (x, y align, line height),
 * interactable iconFlag (text shadow), lightIntensity animationId (colour), lightX/Y/Z
 * recolorA/B/C (alternate, hover, alternate hover colour), hasShadow typeThreeFlag (filled),
 * lodMode fadeDistance (line width), optionType typeCode (button type), flagBits packedFlags
 * (click mask), name extraText, options actions, menuActions optionNames, scaleD/shadowD
 * fadeInterval/opacity (drag dead zone, time), hasTexture extraFlag, examine modelName,
 * inventoryActionText shortName, interactText defaultAction, keyTable/valueTable
 * typeKeys/typeValues, colorTable faceIndices, attachmentA/B/Values offsetsX/offsetsY/modelIds,
 * dynamicIds/recolorFunctionIds/attachItemIds extraIntsA/B/C (var, inventory, stat triggers).
 * Listeners in decode order: paramsPrimary load, paramsSecondary mouse over, paramsTertiary
 * mouse leave, paramsQuaternary target leave, paramsQuinary target enter, paramsSenary var,
 * paramsSeptenary inventory, paramsOctonary stat, paramsNonary timer, paramsDenary op,
 * paramsUndenary mouse repeat, paramsDuodenary click, paramsTredenary click repeat, paramsExtraG
 * release, paramsSexdenary hold, paramsSexdenary2 drag, paramsSeptendenary drag complete,
 * paramsOctodenary scroll; set only by scripts: spareParamsA..G chat, key, friend, clan, misc,
 * dialog abort, sub-interface change. Run-time: windDelay item id, lightCount item quantity,
 * auxCount/auxIndex animation frame/cycle, animOffset root index, stateSeedAlt last drawn cycle.
 */
public class ObjectDefinition3 extends LinkedNode {
    public boolean typeThreeFlag;
    /**
     * Per-group flag, indexed like definitions. It is set once a group's files have been read, or
     * once the group turns out to hold no files. loadGroup and ensureGroupLoaded return true at
     * once for a flagged group. A file whose data was absent when its group was read therefore
     * stays null until init builds fresh tables.
     */
    public static boolean[] definitionLoaded;
    public int ambientLevel;
    /**
     * Sprite ids of the twenty inventory slots. Only the type-2 branch of the older-layout
     * decoders fills it, and an empty slot holds -1. getSlotModel reads its length before anything
     * else, so on a record where it is still null that call throws a NullPointerException, which
     * is not wrapped.
     */
    public int[] modelIds;
    public int windStrength;
    /**
     * Holds two kinds of entry. Slot sprites are keyed by the plain sprite id, and sprites built
     * by getModelWithFlags are keyed by a long that packs the id with the flip, outline and shadow
     * settings. With no flip, no outline and no shadow colour, the packed key equals the sprite id
     * itself, so both getters then see the same entry.
     */
    static LruCache modelCache = new LruCache(200);
    public int secondaryModelId;
    /**
     * Font cache keyed by font id. Its capacity of 20 is set in the static initializer below
     * rather than here.
     */
    static LruCache spriteCache;
    /**
     * Shared by every record. getSlotModel, getModelWithFlags, getSprite and getEntityModel clear
     * it on entry and set it only when the archive data for a load is absent. A null result with
     * the flag still false means the record names nothing to draw, while true means the data may
     * arrive later. Read it right after the getter call, because the next getter call on any
     * record resets it.
     */
    public static boolean cacheMissed;
    public Object[] paramsSexdenary;
    /**
     * Decoded records by [group][file], where group and file are the high and low 16 bits of a
     * packed id. loadGroup allocates a row lazily, sized to the group's file count. An entry stays
     * null when its file had no data at load time.
     */
    public static ObjectDefinition3[][] definitions;
    public int moduleSeed;
    /**
     * The layout type byte, kept in multiplied form. Every type test in decode6 and decode7
     * multiplies it by 668369387 before comparing it with a type number from 0 to 9.
     */
    public int _versionNegated;
    public Object[] paramsDenary;
    public int sizeOffset;
    public Object[] paramsExtraG;
    public int offsetB;
    public int offsetC;
    public int offsetD;
    public int gridSize;
    public boolean iconFlag;
    public static ArchiveStore modelArchive;
    public boolean primaryFlag;
    public int unusedSlot;
    public static ArchiveStore spriteArchive;
    /**
     * Read as an unsigned short in the older layout only. A read of 65535 resets it to the
     * constructor's value, the same constant the constructor assigns, so "absent" and "not present
     * in the data" look alike.
     */
    public int heightOffset;
    public Object[] paramsTredenary;
    public int animationId;
    /**
     * One int list per block of the older layout, each preceded by its own short length. A stored
     * 65535 becomes -1 so that it cannot be mistaken for a real 16-bit value.
     */
    public int[][] faceIndices;
    public int recolorB;
    public int recolorC;
    public Object[] spareParamsA;
    public int minBrightness;
    public int fadeDistance;
    public int primaryModelId;
    public int offsetA;
    public int lightLevel;
    /**
     * This record's packed id ((group << 16) + file), stored multiplied by 2120972347 in
     * loadGroup. The older-layout and new-layout decoders take its high 16 bits as the group of
     * the parent id, so it must be set before decoding.
     */
    public int hashSeed;
    public int shadowLevel;
    public boolean isMirrored;
    public int opacity;
    public boolean altModelFlag;
    public int primaryType;
    public int primaryLocation;
    int secondaryType;
    int secondaryLocation;
    public int extentZ;
    public int extentX;
    public int decorOffsetA;
    public int decorOffsetB;
    /**
     * Per-slot amounts, the same length as vertexTable. readItems writes the amount for slot i
     * here and the item at vertexTable[i]. Every swap method exchanges both arrays at the same
     * indices so that an item never loses its amount.
     */
    public int[] vertexHeights;
    public static ArchiveStore entityArchive;
    public int lightRange;
    public int phaseOffset;
    public int recolorA;
    public Object[] paramsSecondary;
    public int iconId;
    public int gridDim;
    public String secondaryText;
    public int dropWeight;
    public int spanA;
    public int spanB;
    public Object[] paramsUndenary;
    public int interactType;
    public int modelHeightB;
    public int[] offsetsX;
    public int[] offsetsY;
    public Object[] paramsTertiary;
    public String[] optionNames;
    /**
     * Bit mask built up differently per layout. The older layout ORs in single bits: bits 28 to 31
     * for the four type-2 flags, bits 23 to 27 for non-empty option names, bits 11 to 16 for a
     * six-bit field, bit 22 for button types 1, 4 and 5, and bit 0 for type 6. The new layout
     * overwrites the whole value with one 24-bit read.
     */
    public int packedFlags;
    public Object[] paramsQuinary;
    public String[] actions;
    public ObjectDefinition3 linkedDefinition;
    public int fadeInterval;
    public String label;
    public boolean extraFlag;
    public String modelName;
    /**
     * Set to true by any of the listener-list readers as soon as one non-empty list has been
     * decoded. It stays false for a record whose lists are all empty or that was decoded in the
     * older layout.
     */
    public boolean paramsLoaded;
    public Object[] paramsPrimary;
    public Object[] paramsDuodenary;
    public int auxCount;
    public int[] extraIntsB;
    public Object[] paramsQuaternary;
    public Object[] spareParamsB;
    public boolean hasFog;
    public int[] typeValues;
    public Object[] paramsSexdenary2;
    public Object[] paramsSeptendenary;
    public int packedExtra;
    /**
     * False after any of decode1, decode2, decode3 or decode7, and true after decode4, decode5 or
     * decode6. Code that reads a field shared by both layouts can use it to tell which block of
     * the layout filled that field.
     */
    public boolean newFormat = false;
    public Object[] paramsSenary;
    public int[] extraIntsA;
    public Object[] paramsSeptenary;
    public int loadCount;
    public Object[] paramsOctonary;
    public int[] extraIntsC;
    public Object[] paramsNonary;
    public int extraCount;
    public Object[] paramsOctodenary;
    public int typeCode;
    public Object[] spareParamsC;
    public String extraText;
    public Object[] spareParamsD;
    public Object[] spareParamsE;
    public Object[] spareParamsF;
    public int reservedValue;
    public boolean lightFlag;
    public int[] typeKeys;
    public int colorSeed;
    static LruCache entityModelCache = new LruCache(50);
    public String shortName;
    public String defaultAction;
    /**
     * Per-slot item values, sized width times height by types 2 and 7 of the older layout.
     * readItems stores the item id + 1 here, with 0 for an empty slot. The array stays null for
     * every other type, and for every record decoded in the new layout.
     */
    public int[] vertexTable;
    public int dataHash;
    public int windDelay;
    public int lightCount;
    public Object[] spareParamsG;
    public int auxIndex;
    /**
     * Read only by getChildDefinition. That method returns null for an index at or past the
     * array's length, or when the array is null.
     */
    public ObjectDefinition3[] childDefinitions;
    public boolean isMultiPart;
    public boolean auxFlag;
    public int stateSeed;
    public int mapSpriteX;
    public int mapSpriteY;
    public int auxValue;
    public int animOffset;
    public int stateSeedAlt;
    public boolean lightToggle;

    static {
        // Unlike the other two caches, this one gets its capacity here and not in its declaration.
        // cacheMissed starts false, so reading it before any getter has run reports no miss.
        spriteCache = new LruCache(20);
        cacheMissed = false;
    }

    /**
     * Exchanges slot first and slot second in both per-slot arrays, so an item stays paired with
     * its amount. Both indices must lie inside width * height, and both arrays must be non-null,
     * which only types 2 and 7 ensure. Otherwise the index or null-pointer exception leaves
     * through wrapException.
     */
    public void swapVertices(int first, int second, byte guard) {
        try {
            int vertex = this.vertexTable[second];
            this.vertexTable[second] = this.vertexTable[first];
            this.vertexTable[first] = vertex;
            int height = this.vertexHeights[second];
            this.vertexHeights[second] = this.vertexHeights[first];
            this.vertexHeights[first] = height;
            return;
        } catch (RuntimeException runtimeException) {
            // Any RuntimeException is rethrown as whatever Projectile.wrapException returns for
            // it, tagged with this method's short label. The same pattern closes every try block
            // in this class.
            throw Projectile.wrapException(runtimeException, "eq.j(" + ')');
        }
    }

    /**
     * Sprite for inventory slot slot. An index outside 0 to length-1 and an empty slot (-1) both
     * give null without a miss. A cache hit returns the shared instance. Otherwise
     * LocDefinition4.fetchPart loads the sprite from modelArchive by its id and part 0. For
     * example, modelIds[3] = 1200 with nothing cached triggers a fetch for id 1200, and a null
     * fetch sets cacheMissed.
     */
    public Sprite getSlotModel(int slot) {
        cacheMissed = false;
        if (slot >= 0 && slot < this.modelIds.length) {
            int modelId = this.modelIds[slot];
            if (modelId == -1) {
                return null;
            }
            Sprite model = (Sprite) modelCache.get(modelId);
            if (null != model) {
                return model;
            }
            // A failed fetch is not cached, so the next call for the same slot tries the archive
            // again instead of remembering the failure.
            Sprite loaded = LocDefinition4.fetchPart(modelArchive, modelId, 0, 1822617028);
            if (null != loaded) {
                modelCache.insert(loaded, modelId);
            } else {
                cacheMissed = true;
            }
            return loaded;
        }
        return null;
    }

    /**
     * Reads the older layout field for field in the same order as decode7. Each block is read only
     * when its type or button-type condition holds, so the number of bytes consumed depends on
     * those two values.
     */
    void decode1(PacketBuffer packetBuffer) {
        this.newFormat = false;
        this._versionNegated = packetBuffer.readUnsignedByte((byte) 2) * 1177313294;
        this.typeCode = packetBuffer.readUnsignedByte((byte) 2) * 1823757748;
        this.sizeOffset = packetBuffer.readUnsignedShort(1828461953) * 250839669;
        this.offsetA = packetBuffer.readShort((byte) -40) * 135694622;
        this.offsetC = this.offsetA * 1627784402;
        this.offsetB = packetBuffer.readShort((byte) 5) * 303779082;
        this.offsetD = this.offsetB * -362012301;
        this.gridSize = packetBuffer.readUnsignedShort(390596950) * 390872803;
        this.gridDim = packetBuffer.readUnsignedShort(982351764) * -1144274612;
        this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
        this.colorSeed = packetBuffer.readUnsignedShort(822744864) * -1835065353;
        if (this.colorSeed * 571953607 == 65535) {
            this.colorSeed = -108342233;
        } else {
            this.colorSeed = (this.colorSeed * 571953607 + (151560435 * this.hashSeed & 0x4B4FDA7B)) * 1439639625;
        }
        this.heightOffset = packetBuffer.readUnsignedShort(1361062593) * 2005819795;
        if (-1075839802 == 732944594 * this.heightOffset) {
            this.heightOffset = -2005819795;
        }
        int count = packetBuffer.readUnsignedByte((byte) 2);
        if (count > 0) {
            this.typeKeys = new int[count];
            this.typeValues = new int[count];
            for (int i = 0; i < count; i++) {
                this.typeKeys[i] = packetBuffer.readUnsignedByte((byte) 2);
                this.typeValues[i] = packetBuffer.readUnsignedShort(1478714363);
            }
        }
        int faceCount = packetBuffer.readUnsignedByte((byte) 2);
        if (faceCount > 0) {
            this.faceIndices = new int[faceCount][];
            for (int i = 0; i < faceCount; i++) {
                int length = packetBuffer.readUnsignedShort(-222066915);
                this.faceIndices[i] = new int[length];
                for (int j = 0; j < length; j++) {
                    this.faceIndices[i][j] = packetBuffer.readUnsignedShort(2070120371);
                    if (this.faceIndices[i][j] == 65535) {
                        this.faceIndices[i][j] = -1;
                    }
                }
            }
        }
        if (668369387 * this._versionNegated == 0) {
            this.loadCount = packetBuffer.readUnsignedShort(1175507632) * 472989873;
            this.primaryFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (668369387 * this._versionNegated == 1) {
            // Type 1 carries a short and a byte that nothing keeps. They are still read so that
            // the cursor lands on the next field.
            packetBuffer.readUnsignedShort(31343250);
            packetBuffer.readUnsignedByte((byte) 2);
        }
        if (2 == -1161325773 * this._versionNegated) {
            this.vertexTable = new int[this.gridDim * -184089562 * (this.gridSize * 2140967791)];
            this.vertexHeights = new int[this.gridSize * 17877611 * (this.gridDim * -196373816)];
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = -1511179224 * (-113545710 * this.packedFlags | 0xE294C9DA);
            }
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = (-67855873 * this.packedFlags | 0x2FE63DF8) * 1869047295;
            }
            if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                this.packedFlags = -1810716203 * (931128468 * this.packedFlags | 0x80000000);
            }
            if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                this.packedFlags = (this.packedFlags * 1064757891 | 0x20000000) * 1869047295;
            }
            this.interactType = packetBuffer.readUnsignedByte((byte) 2) * 1955955017;
            this.modelHeightB = packetBuffer.readUnsignedByte((byte) 2) * 737660238;
            this.offsetsX = new int[20];
            this.offsetsY = new int[20];
            this.modelIds = new int[20];
            for (int i = 0; i < 20; i++) {
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    this.offsetsX[i] = packetBuffer.readShort((byte) -22);
                    this.offsetsY[i] = packetBuffer.readShort((byte) -105);
                    this.modelIds[i] = packetBuffer.readInt(2128886322);
                } else {
                    this.modelIds[i] = -1;
                }
            }
            this.optionNames = new String[5];
            for (int i = 0; i < 5; i++) {
                String option = packetBuffer.readCString2((byte) -59);
                if (option.length() > 0) {
                    this.optionNames[i] = option;
                    this.packedFlags = (-634162763 * this.packedFlags | 1 << 23 + i) * 1869047295;
                }
            }
        }
        if (668369387 * this._versionNegated == 3) {
            this.typeThreeFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (this._versionNegated * 414280712 == 4 || this._versionNegated * 1459552589 == 1) {
            this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1553735223;
            this.spanB = packetBuffer.readUnsignedByte((byte) 2) * 1043862273;
            this.dropWeight = packetBuffer.readUnsignedByte((byte) 2) * 1200299022;
            this.iconId = packetBuffer.readUnsignedShort(1660598254) * -2039525913;
            if (190674391 * this.iconId == 65535) {
                this.iconId = 1713355291;
            }
            this.iconFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (this._versionNegated * 911830290 == 4) {
            this.label = packetBuffer.readCString2((byte) -44);
            this.secondaryText = packetBuffer.readCString2((byte) -105);
        }
        if (1 == this._versionNegated * 1863590806 || (3 == -2008590578 * this._versionNegated || 4 == 96503337 * this._versionNegated)) {
            this.animationId = packetBuffer.readInt(1828585597) * 1279594334;
        }
        if (3 == 668369387 * this._versionNegated || 171135545 * this._versionNegated == 4) {
            this.recolorA = packetBuffer.readInt(1740886651) * -1628050190;
            this.recolorB = packetBuffer.readInt(1761505628) * 532932983;
            this.recolorC = packetBuffer.readInt(1697018326) * -635318322;
        }
        if (this._versionNegated * 668369387 == 5) {
            this.primaryModelId = packetBuffer.readInt(1608137577) * -586852271;
            this.secondaryModelId = packetBuffer.readInt(1676402170) * -1678507489;
        }
        if (6 == 948055680 * this._versionNegated) {
            this.primaryType = -814587677;
            this.primaryLocation = packetBuffer.readUnsignedShort(1603993927) * 748283515;
            if (844128210 == 962458320 * this.primaryLocation) {
                this.primaryLocation = 168258293;
            }
            this.secondaryType = -1605001585;
            this.secondaryLocation = packetBuffer.readUnsignedShort(1951860887) * -1399515061;
            if (this.secondaryLocation * 2106725237 == 65535) {
                this.secondaryLocation = 51348056;
            }
            this.extentZ = packetBuffer.readUnsignedShort(936441043) * -1791769067;
            if (this.extentZ * -1287988931 == 65535) {
                this.extentZ = 931266952;
            }
            this.extentX = packetBuffer.readUnsignedShort(1667839786) * -622131719;
            if (65535 == this.extentX * 495068585) {
                this.extentX = 1647233516;
            }
            this.phaseOffset = packetBuffer.readUnsignedShort(256971237) * 1205530943;
            this.minBrightness = packetBuffer.readUnsignedShort(462702819) * -384904953;
            this.windStrength = packetBuffer.readUnsignedShort(751945845) * -460077784;
        }
        if (7 == 668369387 * this._versionNegated) {
            this.vertexTable = new int[this.gridSize * 17877611 * (617892681 * this.gridDim)];
            this.vertexHeights = new int[17877611 * this.gridSize * (617892681 * this.gridDim)];
            this.spanA = packetBuffer.readUnsignedByte((byte) 2) * 1552395113;
            this.iconId = packetBuffer.readUnsignedShort(1676305636) * -2039525913;
            if (190674391 * this.iconId == 65535) {
                this.iconId = 2039525913;
            }
            this.iconFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.animationId = packetBuffer.readInt(1787515827) * -46890581;
            this.interactType = packetBuffer.readShort((byte) -68) * 1955955017;
            this.modelHeightB = packetBuffer.readShort((byte) -84) * -32419625;
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0xF0EC94D6);
            }
            this.optionNames = new String[5];
            for (int i = 0; i < 5; i++) {
                String option = packetBuffer.readCString2((byte) -21);
                if (option.length() > 0) {
                    this.optionNames[i] = option;
                    this.packedFlags = (-67855873 * this.packedFlags | 1 << i + 23) * 808150310;
                }
            }
        }
        if (8 == -39809861 * this._versionNegated) {
            this.label = packetBuffer.readCString2((byte) 62);
        }
        if (this.typeCode * -288779627 == 2 || 2 == 1512731292 * this._versionNegated) {
            this.modelName = packetBuffer.readCString2((byte) -11);
            this.shortName = packetBuffer.readCString2((byte) -67);
            int mask = packetBuffer.readUnsignedShort(978041801) & 0x15FC9172;
            this.packedFlags = 1869047295 * (this.packedFlags * 923778497 | mask << 11);
        }
        if (483362371 * this.typeCode == 1 || 4 == -288779627 * this.typeCode || this.typeCode * 27185811 == 5 || 6 == -1210255226 * this.typeCode) {
            this.defaultAction = packetBuffer.readCString2((byte) -81);
            if (this.defaultAction.length() == 0) {
                if (this.typeCode * -59506977 == 1) {
                    this.defaultAction = Strings.buttonText;
                }
                if (4 == 304053623 * this.typeCode) {
                    this.defaultAction = Strings.selectText;
                }
                if (this.typeCode * 1871399393 == 5) {
                    this.defaultAction = Strings.selectText;
                }
                if (6 == -559928567 * this.typeCode) {
                    this.defaultAction = Strings.resumeText;
                }
            }
        }
        if (1 == -288779627 * this.typeCode || (4 == this.typeCode * -288779627 || 5 == -288779627 * this.typeCode)) {
            this.packedFlags = 1869047295 * (1625901866 * this.packedFlags | 0x84139CE8);
        }
        if (6 == 1594456856 * this.typeCode) {
            this.packedFlags = 185164738 * (-1468255004 * this.packedFlags | 1);
        }
    }

    /**
     * Reads a length-prefixed list of ints: one unsigned count byte, then that many 4-byte ints. A
     * count of 0 gives null rather than an empty array, so callers must treat null as "no
     * entries". guard must be exactly 115859702 or the call throws, and every call in this class
     * passes that value. Example: count 2 followed by the ints 7 and 9 gives {7, 9}.
     */
    int[] readIntArray(PacketBuffer packetBuffer, int guard) {
        try {
            int count = packetBuffer.readUnsignedByte((byte) 2);
            if (count == 0) {
                if (guard != 115859702) {
                    throw new IllegalStateException();
                }
                return null;
            }
            int[] values = new int[count];
            for (int i = 0; i < count; i++) {
                if (guard != 115859702) {
                    throw new IllegalStateException();
                }
                values[i] = packetBuffer.readInt(2099331837);
            }
            return values;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.u(" + ')');
        }
    }

    /**
     * Reads a listener argument list: a count byte, then for each entry a kind byte followed by an
     * int (kind 0, boxed as Integer) or a string from readCString2 (kind 1). Any other kind leaves
     * its slot null and reads no payload, so the next kind is taken from the very next byte. A
     * count of 0 returns null and leaves paramsLoaded unchanged.
     */
    Object[] readObjectArray(PacketBuffer packetBuffer) {
        int count = packetBuffer.readUnsignedByte((byte) 2);
        if (count == 0) {
            return null;
        }
        Object[] values = new Object[count];
        for (int i = 0; i < count; i++) {
            int kind = packetBuffer.readUnsignedByte((byte) 2);
            if (0 == kind) {
                values[i] = new Integer(packetBuffer.readInt(1740768364));
            } else if (1 == kind) {
                values[i] = packetBuffer.readCString2((byte) -41);
            }
        }
        this.paramsLoaded = true;
        return values;
    }

    /**
     * Builds or fetches the sprite, or with alternate set the second sprite, of a type-5 record,
     * with its flips, outline and shadow colour already applied. guard must be above 360354690, or
     * the call throws on most paths. The result is the cached instance, so a caller that changes
     * its pixels changes what later callers of this method receive for the same settings.
     */
    public Sprite getModelWithFlags(boolean alternate, int guard) {
        try {
            cacheMissed = false;
            int modelId;
            if (alternate) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                modelId = this.secondaryModelId * -681641505;
            } else {
                modelId = -1511853903 * this.primaryModelId;
            }
            // An id of -1 means the record names no sprite. The method returns null without
            // marking a miss, and the cache is not consulted.
            if (-1 == modelId) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                return null;
            }
            long altBit;
            if (this.altModelFlag) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                altBit = 1L;
            } else {
                altBit = 0L;
            }
            // Key layout: sprite id in the low bits, outline thickness from bit 36, the
            // vertical-flip flag at bit 38, the horizontal-flip flag at bit 39 and the shadow
            // colour from bit 40. Example: id 1234, thickness 1, hasFog set, no horizontal flip
            // and no shadow gives 1234 + 2^36 + 2^38 = 343597384914.
            long altPart = altBit << 39;
            long basePart = ((long) (-927795629 * this.shadowLevel) << 36) + modelId;
            long fogBit;
            if (this.hasFog) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                fogBit = 1L;
            } else {
                fogBit = 0L;
            }
            long key = altPart + (basePart + (fogBit << 38)) + ((long) (-428991899 * this.packedExtra) << 40);
            // A hit is returned as is, since the transforms below were applied before insertion.
            // Running them again would outline or shadow the sprite twice.
            Sprite model = (Sprite) modelCache.get(key);
            if (model != null) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                return model;
            }
            // The archive copy is loaded without transforms. Each combination of flags therefore
            // produces its own cache entry, and the transforms are applied once here before
            // insertion.
            Sprite loaded = LocDefinition4.fetchPart(modelArchive, modelId, 0, 1822617028);
            if (null == loaded) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                cacheMissed = true;
                return null;
            }
            // The order is fixed: vertical flip, horizontal flip, padding by the outline
            // thickness, then the outline passes, then the shadow. This matches the values packed
            // into the key, so equal keys always hold identically built sprites.
            if (this.hasFog) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                loaded.flipVertically();
            }
            if (this.altModelFlag) {
                loaded.flipHorizontally();
            }
            // pad is given the thickness itself. For thickness 2, pad(2) runs, followed by
            // outline(1) and outline(16777215).
            if (this.shadowLevel * -927795629 > 0) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                loaded.pad(-927795629 * this.shadowLevel);
            }
            // A thickness of 1 runs one outline pass with argument 1. A thickness of 2 or more
            // adds the second pass below.
            if (-927795629 * this.shadowLevel >= 1) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                loaded.outline(1);
            }
            if (this.shadowLevel * -927795629 >= 2) {
                loaded.outline(16777215);
            }
            // A shadow colour of 0 skips addShadow. Any nonzero value is passed through unchanged
            // and is also part of the cache key.
            if (-428991899 * this.packedExtra != 0) {
                if (guard <= 360354690) {
                    throw new IllegalStateException();
                }
                loaded.addShadow(-428991899 * this.packedExtra);
            }
            // Cached under the full key. The same sprite id can therefore appear several times in
            // modelCache, once for each combination of flip, outline and shadow settings.
            modelCache.insert(loaded, key);
            return loaded;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.o(" + ')');
        }
    }

    /**
     * Font for this record's font id. guard must be below 2142466924, or the call throws on most
     * paths. An id of -1 gives null without a miss, and a cached font is returned directly.
     * Otherwise the id must pass SpriteLoader.extractBlock on modelArchive and then be readable
     * from spriteArchive. A failure at either step sets cacheMissed and caches nothing.
     */
    public ClipRaster getSprite(int guard) {
        try {
            cacheMissed = false;
            if (-1 == 190674391 * this.iconId) {
                if (guard >= 2142466924) {
                    throw new IllegalStateException();
                }
                return null;
            }
            ClipRaster cached = (ClipRaster) spriteCache.get(190674391 * this.iconId);
            if (null != cached) {
                if (guard >= 2142466924) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            ArchiveStore indexArchive = ObjectDefinition3.modelArchive;
            ArchiveStore dataArchive = ObjectDefinition3.spriteArchive;
            int spriteId = 190674391 * this.iconId;
            ClipRaster loaded;
            // A false result from extractBlock skips the second archive read entirely and counts
            // as a miss, like absent data in spriteArchive.
            if (!SpriteLoader.extractBlock(indexArchive, spriteId, 0)) {
                if (guard >= 2142466924) {
                    throw new IllegalStateException();
                }
                loaded = null;
            } else {
                byte[] data = dataArchive.readRaw(spriteId, 0, (byte) 0);
                ClipRaster decoded;
                if (data == null) {
                    if (guard >= 2142466924) {
                        throw new IllegalStateException();
                    }
                    decoded = null;
                } else {
                    // The font is built from the glyph tables extractBlock left in SpriteLoader,
                    // which createSequence clears once it is built.
                    ClipRaster created = SpriteLoader.createSequence(data);
                    decoded = created;
                }
                loaded = decoded;
            }
            ClipRaster raster = loaded;
            if (raster != null) {
                if (guard >= 2142466924) {
                    throw new IllegalStateException();
                }
                spriteCache.insert(raster, 190674391 * this.iconId);
            } else {
                cacheMissed = true;
            }
            return raster;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.h(" + ')');
        }
    }

    /**
     * Returns the lit model for the primary or secondary entity reference. Type 0 means none. Type
     * 1 loads from entityArchive, and id -1 means none. Type 2 asks the NPC definition (ObjectDef) for a
     * head model. Type 3 needs a PlayerAppearance. Type 4 comes from an item definition. guard must not
     * equal -1143042062.
     */
    public Model getEntityModel(MapObjectDef transformer, int frame, boolean alternate, PlayerAppearance appearance, int guard) {
        try {
            cacheMissed = false;
            int type;
            int id;
            if (alternate) {
                if (guard == -1143042062) {
                    throw new IllegalStateException();
                }
                // alternate reads the second model reference, which only the older-layout type 6
                // sets from data. The new layout leaves both second-model fields at their
                // constructor values.
                type = 926662767 * this.secondaryType;
                id = 164360547 * this.secondaryLocation;
            } else {
                type = 610395339 * this.primaryType;
                id = this.primaryLocation * 1418725555;
            }
            if (type == 0) {
                if (guard == -1143042062) {
                    throw new IllegalStateException();
                }
                return null;
            }
            if (1 == type && id == -1) {
                if (guard == -1143042062) {
                    throw new IllegalStateException();
                }
                return null;
            }
            // Key = id + (type << 16). Example: type 1, id 500 gives 65536 + 500 = 66036. The ids
            // come from unsigned shorts, so for ids below 65536 the two parts do not overlap.
            Model model = (Model) entityModelCache.get(id + (type << 16));
            if (model == null) {
                if (guard == -1143042062) {
                    throw new IllegalStateException();
                }
                if (1 == type) {
                    if (guard == -1143042062) {
                        throw new IllegalStateException();
                    }
                    ModelData base = ModelData.load(entityArchive, id, 0);
                    if (null == base) {
                        if (guard == -1143042062) {
                            throw new IllegalStateException();
                        }
                        cacheMissed = true;
                        return null;
                    }
                    // Types 1, 2 and 3 light with the same five fixed values. Only type 4 shifts
                    // the first two by the item's own offsets.
                    model = base.light(64, 768, -50, -10, -50);
                }
                if (type == 2) {
                    if (guard == -1143042062) {
                        throw new IllegalStateException();
                    }
                    ModelData base = ObjectDef.load(id).getModel();
                    if (base == null) {
                        if (guard == -1143042062) {
                            throw new IllegalStateException();
                        }
                        cacheMissed = true;
                        return null;
                    }
                    model = base.light(64, 768, -50, -10, -50);
                }
                if (type == 3) {
                    if (null == appearance) {
                        if (guard == -1143042062) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }
                    ModelData base = appearance.buildModel(1365731831);
                    if (null == base) {
                        if (guard == -1143042062) {
                            throw new IllegalStateException();
                        }
                        cacheMissed = true;
                        return null;
                    }
                    model = base.light(64, 768, -50, -10, -50);
                }
                if (type == 4) {
                    if (guard == -1143042062) {
                        throw new IllegalStateException();
                    }
                    ItemDefinition item = ItemDefinition.get(id);
                    ModelData base = item.getModelData(10, 1831135675);
                    if (base == null) {
                        if (guard == -1143042062) {
                            throw new IllegalStateException();
                        }
                        cacheMissed = true;
                        return null;
                    }
                    // Type 4 adds the item's own ambient and contrast offsets to the base values
                    // 64 and 768 used by the other types.
                    model = base.light(64 + item.ambient * -1194292751, 1777919357 * item.contrast + 768, -50, -10, -50);
                }
                // The lit, unanimated model is cached. A record whose reference cannot be loaded
                // returns earlier and caches nothing, so it is retried on the next call.
                entityModelCache.insert(model, (type << 16) + id);
            }
            // The animation frame is applied after the cache step, to the value taken from the
            // cache, on every call. This keeps one cache entry per model for all frames.
            if (transformer != null) {
                if (guard == -1143042062) {
                    throw new IllegalStateException();
                }
                model = transformer.animate(model, frame, (byte) -116);
            }
            return model;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.r(" + ')');
        }
    }

    /**
     * Stores text as action index. When actions is null or too short, it is replaced by an array
     * of exactly index + 1 entries: the old entries are copied and any gap stays null. Example:
     * length 2 and index 4 give five entries, with entries 2 and 3 null. guard must be below
     * 1102506322; at or above it the call throws or returns without storing anything.
     */
    public void setAction(int index, String text, int guard) {
        try {
            if (null != this.actions) {
                if (guard >= 1102506322) {
                    throw new IllegalStateException();
                }
                if (this.actions.length > index) {
                    this.actions[index] = text;
                    return;
                }
                if (guard >= 1102506322) {
                    return;
                }
            }
            String[] expanded = new String[1 + index];
            if (this.actions != null) {
                if (guard >= 1102506322) {
                    return;
                }
                for (int i = 0; i < this.actions.length; i++) {
                    if (guard >= 1102506322) {
                        throw new IllegalStateException();
                    }
                    expanded[i] = this.actions[i];
                }
            }
            this.actions = expanded;
            this.actions[index] = text;
            return;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.x(" + ')');
        }
    }

    /**
     * Splits packedId into group (bits 16 and up) and file (low 16 bits). Example: 0x00030007
     * gives group 3, file 7. A record already decoded is returned without touching the store.
     * Otherwise loadGroup runs, and once it reports the group loaded the slot is returned, which
     * is null for a file whose data was absent. Returns null while the group is not yet available
     * in ByteStore.store.
     */
    public static ObjectDefinition3 getDefinitionRaw(int packedId) {
        int group = packedId >> 16;
        int file = packedId & 0xFFFF;
        if (definitions[group] != null && definitions[group][file] != null || loadGroup(group)) {
            return definitions[group][file];
        }
        return null;
    }

    /**
     * The same lookup as getDefinitionRaw. readItems and getChildDefinition both go through this
     * one.
     */
    public static ObjectDefinition3 getDefinition(int packedId) {
        int group = packedId >> 16;
        int file = packedId & 0xFFFF;
        if (definitions[group] != null && definitions[group][file] != null || loadGroup(group)) {
            return definitions[group][file];
        }
        return null;
    }

    /**
     * childIndex -1 selects the parent itself, which may be null. Any other index returns a child
     * only when the parent has loaded, has a child array and the index is below its length; in
     * every other case the result is null.
     */
    public static ObjectDefinition3 getChildDefinition(int id, int childIndex) {
        ObjectDefinition3 parent = getDefinition(id);
        if (-1 == childIndex) {
            return parent;
        }
        if (null != parent && null != parent.childDefinitions && childIndex < parent.childDefinitions.length) {
            return parent.childDefinitions[childIndex];
        }
        return null;
    }

    /**
     * The same growth rule as setAction, but without the guard. actions becomes an array of
     * exactly index + 1 entries when it is missing or too short, keeping the old entries, and then
     * text is stored. A negative index throws.
     */
    public void setActionText(int index, String text) {
        if (null == this.actions || this.actions.length <= index) {
            String[] newActions = new String[1 + index];
            if (this.actions != null) {
                for (int i = 0; i < this.actions.length; i++) {
                    newActions[i] = this.actions[i];
                }
            }
            this.actions = newActions;
        }
        this.actions[index] = text;
    }

    /**
     * Decodes every file of a group into definitions the first time the group's data is available
     * in ByteStore.store. Returns false and marks nothing while the group is not ready, so a
     * caller can simply retry later. Once it has returned true for a group, later calls return
     * true straight away.
     */
    public static boolean loadGroup(int group) {
        if (definitionLoaded[group]) {
            return true;
        }
        if (!ByteStore.store.isGroupReady(group, (short) 10294)) {
            return false;
        }
        int fileCount = ByteStore.store.getFileCount(group, (byte) -18);
        // An empty group is marked loaded without allocating a row, so definitions[group] stays
        // null for it.
        if (fileCount == 0) {
            definitionLoaded[group] = true;
            return true;
        }
        // An existing row is reused, and entries already decoded in it are skipped by the null
        // check below rather than decoded again.
        if (null == definitions[group]) {
            definitions[group] = new ObjectDefinition3[fileCount];
        }
        for (int file = 0; file < fileCount; file++) {
            if (definitions[group][file] == null) {
                byte[] data = ByteStore.store.readFile(group, file, (byte) 0);
                if (null != data) {
                    definitions[group][file] = new ObjectDefinition3();
                    // hashSeed must be set before decoding, because both decoders add its group
                    // half to the parent id they read.
                    definitions[group][file].hashSeed = ((group << 16) + file) * 2120972347;
                    // a leading -1 byte marks the newer encoding
                    if (-1 == data[0]) {
                        definitions[group][file].decode6(new PacketBuffer(data), 411764807);
                    } else {
                        definitions[group][file].decode7(new PacketBuffer(data), 1605162260);
                    }
                }
            }
        }
        // The group is marked loaded even when some files had no data. Their entries stay null and
        // are not fetched again until init rebuilds the tables.
        definitionLoaded[group] = true;
        return true;
    }

    void decode2(PacketBuffer packetBuffer) {
        this.newFormat = false;
        this._versionNegated = packetBuffer.readUnsignedByte((byte) 2) * 1190552353;
        this.typeCode = packetBuffer.readUnsignedByte((byte) 2) * 2127145149;
        this.sizeOffset = packetBuffer.readUnsignedShort(1492660723) * 1279834974;
        this.offsetA = packetBuffer.readShort((byte) -77) * 898178563;
        this.offsetC = this.offsetA * -1876532546;
        this.offsetB = packetBuffer.readShort((byte) 9) * 1090086729;
        this.offsetD = this.offsetB * -375519386;
        this.gridSize = packetBuffer.readUnsignedShort(1919114500) * -2133880607;
        this.gridDim = packetBuffer.readUnsignedShort(967931435) * -490004069;
        this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
        this.colorSeed = packetBuffer.readUnsignedShort(2041037012) * 1541240208;
        if (this.colorSeed * 1215621845 == 294568319) {
            this.colorSeed = 1835065353;
        } else {
            this.colorSeed = (this.colorSeed * 571953607 + (-1695246854 * this.hashSeed & 0xE6EDA3CC)) * 205278888;
        }
        this.heightOffset = packetBuffer.readUnsignedShort(954594927) * 2005819795;
        if (-572798018 == 759138290 * this.heightOffset) {
            this.heightOffset = -2005819795;
        }
        int count = packetBuffer.readUnsignedByte((byte) 2);
        if (count > 0) {
            this.typeKeys = new int[count];
            this.typeValues = new int[count];
            for (int i = 0; i < count; i++) {
                this.typeKeys[i] = packetBuffer.readUnsignedByte((byte) 2);
                this.typeValues[i] = packetBuffer.readUnsignedShort(1184371118);
            }
        }
        int faceCount = packetBuffer.readUnsignedByte((byte) 2);
        if (faceCount > 0) {
            this.faceIndices = new int[faceCount][];
            for (int i = 0; i < faceCount; i++) {
                int length = packetBuffer.readUnsignedShort(145424192);
                this.faceIndices[i] = new int[length];
                for (int j = 0; j < length; j++) {
                    this.faceIndices[i][j] = packetBuffer.readUnsignedShort(1963596393);
                    if (this.faceIndices[i][j] == 587036289) {
                        this.faceIndices[i][j] = -1;
                    }
                }
            }
        }
        if (668369387 * this._versionNegated == 0) {
            this.loadCount = packetBuffer.readUnsignedShort(436314299) * -1354388511;
            this.primaryFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (668369387 * this._versionNegated == 1) {
            packetBuffer.readUnsignedShort(1499521215);
            packetBuffer.readUnsignedByte((byte) 2);
        }
        if (2 == -193982596 * this._versionNegated) {
            this.vertexTable = new int[this.gridDim * 34293618 * (this.gridSize * 17877611)];
            this.vertexHeights = new int[this.gridSize * 177869876 * (this.gridDim * 617892681)];
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = 1869047295 * (1352145959 * this.packedFlags | 0x10000000);
            }
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = (-67855873 * this.packedFlags | 0x40000000) * 1869047295;
            }
            if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                this.packedFlags = 1869047295 * (733988294 * this.packedFlags | 0x80000000);
            }
            if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                this.packedFlags = (this.packedFlags * 319144889 | 0x20000000) * -1992647586;
            }
            this.interactType = packetBuffer.readUnsignedByte((byte) 2) * 793417094;
            this.modelHeightB = packetBuffer.readUnsignedByte((byte) 2) * -127374079;
            this.offsetsX = new int[20];
            this.offsetsY = new int[20];
            this.modelIds = new int[20];
            for (int i = 0; i < 20; i++) {
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    this.offsetsX[i] = packetBuffer.readShort((byte) -85);
                    this.offsetsY[i] = packetBuffer.readShort((byte) -95);
                    this.modelIds[i] = packetBuffer.readInt(1974023462);
                } else {
                    this.modelIds[i] = -1;
                }
            }
            this.optionNames = new String[5];
            for (int i = 0; i < 5; i++) {
                String option = packetBuffer.readCString2((byte) 71);
                if (option.length() > 0) {
                    this.optionNames[i] = option;
                    this.packedFlags = (-67855873 * this.packedFlags | 1 << 23 + i) * -1559982055;
                }
            }
        }
        if (1087397913 * this._versionNegated == 3) {
            this.typeThreeFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (this._versionNegated * 668369387 == 4 || this._versionNegated * -1446304962 == 1) {
            this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1553735223;
            this.spanB = packetBuffer.readUnsignedByte((byte) 2) * 490073835;
            this.dropWeight = packetBuffer.readUnsignedByte((byte) 2) * 411492884;
            this.iconId = packetBuffer.readUnsignedShort(166136853) * -1914612381;
            if (-1401197879 * this.iconId == 443852114) {
                this.iconId = 1728126315;
            }
            this.iconFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (this._versionNegated * 668369387 == 4) {
            this.label = packetBuffer.readCString2((byte) 92);
            this.secondaryText = packetBuffer.readCString2((byte) 78);
        }
        if (1 == this._versionNegated * 668369387 || 3 == 668369387 * this._versionNegated || 4 == 1558088164 * this._versionNegated) {
            this.animationId = packetBuffer.readInt(1964870104) * 49934018;
        }
        if (3 == 668369387 * this._versionNegated || -154030065 * this._versionNegated == 4) {
            this.recolorA = packetBuffer.readInt(1744003934) * 863106553;
            this.recolorB = packetBuffer.readInt(1593354105) * 532932983;
            this.recolorC = packetBuffer.readInt(1956745420) * -740234499;
        }
        if (this._versionNegated * -1891628864 == 5) {
            this.primaryModelId = packetBuffer.readInt(1731484593) * 977811579;
            this.secondaryModelId = packetBuffer.readInt(2098920783) * -526150379;
        }
        if (6 == 668369387 * this._versionNegated) {
            this.primaryType = -814587677;
            this.primaryLocation = packetBuffer.readUnsignedShort(1300451830) * 748283515;
            if (-1687472324 == 1418725555 * this.primaryLocation) {
                this.primaryLocation = -448225988;
            }
            this.secondaryType = -1605001585;
            this.secondaryLocation = packetBuffer.readUnsignedShort(115815998) * 598039177;
            if (this.secondaryLocation * 164360547 == 65535) {
                this.secondaryLocation = 1896517262;
            }
            this.extentZ = packetBuffer.readUnsignedShort(1926134991) * -1791769067;
            if (this.extentZ * -1287988931 == 1070614564) {
                this.extentZ = -354271829;
            }
            this.extentX = packetBuffer.readUnsignedShort(771003469) * 1568835866;
            if (65535 == this.extentX * 907697907) {
                this.extentX = -987163195;
            }
            this.phaseOffset = packetBuffer.readUnsignedShort(1945670542) * 1205530943;
            this.minBrightness = packetBuffer.readUnsignedShort(1822621361) * -1553365083;
            this.windStrength = packetBuffer.readUnsignedShort(589182321) * 1211679057;
        }
        if (7 == 668369387 * this._versionNegated) {
            this.vertexTable = new int[this.gridSize * 17877611 * (-637236071 * this.gridDim)];
            this.vertexHeights = new int[-624288252 * this.gridSize * (-342080042 * this.gridDim)];
            this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -880159899;
            this.iconId = packetBuffer.readUnsignedShort(2009943218) * -2039525913;
            if (1225815419 * this.iconId == 65535) {
                this.iconId = -1504462612;
            }
            this.iconFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.animationId = packetBuffer.readInt(2057356743) * -1293135313;
            this.interactType = packetBuffer.readShort((byte) -67) * -2006926841;
            this.modelHeightB = packetBuffer.readShort((byte) -89) * -127374079;
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x78F8BBF4);
            }
            this.optionNames = new String[5];
            for (int i = 0; i < 5; i++) {
                String option = packetBuffer.readCString2((byte) -27);
                if (option.length() > 0) {
                    this.optionNames[i] = option;
                    this.packedFlags = (-67855873 * this.packedFlags | 1 << i + 23) * 1869047295;
                }
            }
        }
        if (8 == -1870287283 * this._versionNegated) {
            this.label = packetBuffer.readCString2((byte) -34);
        }
        if (this.typeCode * -288779627 == 2 || 2 == -1560647338 * this._versionNegated) {
            this.modelName = packetBuffer.readCString2((byte) -63);
            this.shortName = packetBuffer.readCString2((byte) 117);
            int mask = packetBuffer.readUnsignedShort(-202215414) & 0x3F;
            this.packedFlags = 1869047295 * (this.packedFlags * -1800076444 | mask << 11);
        }
        if (-288779627 * this.typeCode == 1 || 4 == -1217604184 * this.typeCode || this.typeCode * -288779627 == 5 || 6 == -2086150564 * this.typeCode) {
            this.defaultAction = packetBuffer.readCString2((byte) -62);
            if (this.defaultAction.length() == 0) {
                if (this.typeCode * -288779627 == 1) {
                    this.defaultAction = Strings.buttonText;
                }
                if (4 == -1461677979 * this.typeCode) {
                    this.defaultAction = Strings.selectText;
                }
                if (this.typeCode * -288779627 == 5) {
                    this.defaultAction = Strings.selectText;
                }
                if (6 == 174381234 * this.typeCode) {
                    this.defaultAction = Strings.resumeText;
                }
            }
        }
        if (1 == 726199840 * this.typeCode || 4 == this.typeCode * 1527176535 || 5 == 1322522392 * this.typeCode) {
            this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x400000);
        }
        if (6 == -288779627 * this.typeCode) {
            this.packedFlags = 1869047295 * (-1250637137 * this.packedFlags | 1);
        }
    }

    void decode3(PacketBuffer packetBuffer) {
        this.newFormat = false;
        this._versionNegated = packetBuffer.readUnsignedByte((byte) 2) * 54828739;
        this.typeCode = packetBuffer.readUnsignedByte((byte) 2) * 2127145149;
        this.sizeOffset = packetBuffer.readUnsignedShort(1632298190) * -970962045;
        this.offsetA = packetBuffer.readShort((byte) -105) * 898178563;
        this.offsetC = this.offsetA * 474373339;
        this.offsetB = packetBuffer.readShort((byte) -68) * 1090086729;
        this.offsetD = this.offsetB * -899087908;
        this.gridSize = packetBuffer.readUnsignedShort(20405985) * -1375825341;
        this.gridDim = packetBuffer.readUnsignedShort(680740995) * -1472817415;
        this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
        this.colorSeed = packetBuffer.readUnsignedShort(1384445277) * -1327507250;
        if (this.colorSeed * 1931936977 == 65535) {
            this.colorSeed = 1835065353;
        } else {
            this.colorSeed = (this.colorSeed * 571953607 + (151560435 * this.hashSeed & ~0xFFFF)) * -1704400202;
        }
        this.heightOffset = packetBuffer.readUnsignedShort(1981068929) * 2005819795;
        if (65535 == -1462298866 * this.heightOffset) {
            this.heightOffset = -2134421914;
        }
        int count = packetBuffer.readUnsignedByte((byte) 2);
        if (count > 0) {
            this.typeKeys = new int[count];
            this.typeValues = new int[count];
            for (int i = 0; i < count; i++) {
                this.typeKeys[i] = packetBuffer.readUnsignedByte((byte) 2);
                this.typeValues[i] = packetBuffer.readUnsignedShort(1590422571);
            }
        }
        int faceCount = packetBuffer.readUnsignedByte((byte) 2);
        if (faceCount > 0) {
            this.faceIndices = new int[faceCount][];
            for (int i = 0; i < faceCount; i++) {
                int length = packetBuffer.readUnsignedShort(1274021960);
                this.faceIndices[i] = new int[length];
                for (int j = 0; j < length; j++) {
                    this.faceIndices[i][j] = packetBuffer.readUnsignedShort(471915646);
                    if (this.faceIndices[i][j] == -49873449) {
                        this.faceIndices[i][j] = -1;
                    }
                }
            }
        }
        if (668369387 * this._versionNegated == 0) {
            this.loadCount = packetBuffer.readUnsignedShort(2042236484) * 1923144736;
            this.primaryFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (668369387 * this._versionNegated == 1) {
            packetBuffer.readUnsignedShort(27860067);
            packetBuffer.readUnsignedByte((byte) 2);
        }
        if (2 == 668369387 * this._versionNegated) {
            this.vertexTable = new int[this.gridDim * 617892681 * (this.gridSize * 17877611)];
            this.vertexHeights = new int[this.gridSize * -19236274 * (this.gridDim * 1337350465)];
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x10000000);
            }
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = (1518460364 * this.packedFlags | 0xAF88192A) * 1869047295;
            }
            if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                this.packedFlags = 1869047295 * (2107114473 * this.packedFlags | 0x4EC5BA67);
            }
            if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                this.packedFlags = (this.packedFlags * 545322136 | 0x20000000) * 1869047295;
            }
            this.interactType = packetBuffer.readUnsignedByte((byte) 2) * 766754353;
            this.modelHeightB = packetBuffer.readUnsignedByte((byte) 2) * -127374079;
            this.offsetsX = new int[20];
            this.offsetsY = new int[20];
            this.modelIds = new int[20];
            for (int i = 0; i < 20; i++) {
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    this.offsetsX[i] = packetBuffer.readShort((byte) 19);
                    this.offsetsY[i] = packetBuffer.readShort((byte) -118);
                    this.modelIds[i] = packetBuffer.readInt(1851448519);
                } else {
                    this.modelIds[i] = -1;
                }
            }
            this.optionNames = new String[5];
            for (int i = 0; i < 5; i++) {
                String option = packetBuffer.readCString2((byte) 45);
                if (option.length() > 0) {
                    this.optionNames[i] = option;
                    this.packedFlags = (-67855873 * this.packedFlags | 1 << 23 + i) * 1869047295;
                }
            }
        }
        if (668369387 * this._versionNegated == 3) {
            this.typeThreeFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (this._versionNegated * 668369387 == 4 || this._versionNegated * 668369387 == 1) {
            this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1357405723;
            this.spanB = packetBuffer.readUnsignedByte((byte) 2) * 1043862273;
            this.dropWeight = packetBuffer.readUnsignedByte((byte) 2) * -19059244;
            this.iconId = packetBuffer.readUnsignedShort(191314006) * -2039525913;
            if (190674391 * this.iconId == -1424155882) {
                this.iconId = 2039525913;
            }
            this.iconFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (this._versionNegated * 1479613933 == 4) {
            this.label = packetBuffer.readCString2((byte) -37);
            this.secondaryText = packetBuffer.readCString2((byte) -75);
        }
        if (1 == this._versionNegated * 166925538 || (3 == 623477632 * this._versionNegated || 4 == 668369387 * this._versionNegated)) {
            this.animationId = packetBuffer.readInt(2072523684) * -1293135313;
        }
        if (3 == -1996510611 * this._versionNegated || 668369387 * this._versionNegated == 4) {
            this.recolorA = packetBuffer.readInt(1711628861) * -2010511469;
            this.recolorB = packetBuffer.readInt(2126073289) * -1893262875;
            this.recolorC = packetBuffer.readInt(1887658248) * 1901585162;
        }
        if (this._versionNegated * 668369387 == 5) {
            this.primaryModelId = packetBuffer.readInt(1721820001) * -586852271;
            this.secondaryModelId = packetBuffer.readInt(1950572867) * -1678507489;
        }
        if (6 == -1456264931 * this._versionNegated) {
            this.primaryType = 712859762;
            this.primaryLocation = packetBuffer.readUnsignedShort(371488277) * 748283515;
            if (-1777153011 == 1418725555 * this.primaryLocation) {
                this.primaryLocation = 1691705320;
            }
            this.secondaryType = -1605001585;
            this.secondaryLocation = packetBuffer.readUnsignedShort(393742545) * -1399515061;
            if (this.secondaryLocation * 164360547 == 65535) {
                this.secondaryLocation = 2032194363;
            }
            this.extentZ = packetBuffer.readUnsignedShort(1969948824) * -1421274786;
            if (this.extentZ * -753083608 == 65535) {
                this.extentZ = 1791769067;
            }
            this.extentX = packetBuffer.readUnsignedShort(1195717548) * 987163195;
            if (65535 == this.extentX * 709009291) {
                this.extentX = -987163195;
            }
            this.phaseOffset = packetBuffer.readUnsignedShort(332335824) * -1715151655;
            this.minBrightness = packetBuffer.readUnsignedShort(192469564) * -873712757;
            this.windStrength = packetBuffer.readUnsignedShort(1731513380) * 1211679057;
        }
        if (7 == 668369387 * this._versionNegated) {
            this.vertexTable = new int[this.gridSize * 206896904 * (617892681 * this.gridDim)];
            this.vertexHeights = new int[17877611 * this.gridSize * (1007833064 * this.gridDim)];
            this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1553735223;
            this.iconId = packetBuffer.readUnsignedShort(368788599) * -2039525913;
            if (190674391 * this.iconId == -1429451157) {
                this.iconId = 617855561;
            }
            this.iconFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.animationId = packetBuffer.readInt(1659831279) * 1669544472;
            this.interactType = packetBuffer.readShort((byte) -77) * 1955955017;
            this.modelHeightB = packetBuffer.readShort((byte) -28) * -127374079;
            if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                this.packedFlags = 7257373 * (-67855873 * this.packedFlags | 0x40000000);
            }
            this.optionNames = new String[5];
            for (int i = 0; i < 5; i++) {
                String option = packetBuffer.readCString2((byte) 57);
                if (option.length() > 0) {
                    this.optionNames[i] = option;
                    this.packedFlags = (-67855873 * this.packedFlags | 1 << i + 23) * 1869047295;
                }
            }
        }
        if (8 == -1448785152 * this._versionNegated) {
            this.label = packetBuffer.readCString2((byte) -49);
        }
        if (this.typeCode * -962025189 == 2 || 2 == -793587717 * this._versionNegated) {
            this.modelName = packetBuffer.readCString2((byte) -40);
            this.shortName = packetBuffer.readCString2((byte) 74);
            int mask = packetBuffer.readUnsignedShort(1115498996) & 0x41F8F29D;
            this.packedFlags = 1869047295 * (this.packedFlags * -67855873 | mask << 11);
        }
        if (1696007518 * this.typeCode == 1 || 4 == 308887838 * this.typeCode || (this.typeCode * 2064243641 == 5 || 6 == -679913063 * this.typeCode)) {
            this.defaultAction = packetBuffer.readCString2((byte) 68);
            if (this.defaultAction.length() == 0) {
                if (this.typeCode * 1120784596 == 1) {
                    this.defaultAction = Strings.buttonText;
                }
                if (4 == -288779627 * this.typeCode) {
                    this.defaultAction = Strings.selectText;
                }
                if (this.typeCode * 1100974273 == 5) {
                    this.defaultAction = Strings.selectText;
                }
                if (6 == 1475932695 * this.typeCode) {
                    this.defaultAction = Strings.resumeText;
                }
            }
        }
        if (1 == 1141451278 * this.typeCode || 4 == this.typeCode * -288779627 || 5 == 1645728853 * this.typeCode) {
            this.packedFlags = 1107940688 * (-67855873 * this.packedFlags | 0x8081CA47);
        }
        if (6 == -288779627 * this.typeCode) {
            this.packedFlags = 697189998 * (-1027226853 * this.packedFlags | 1);
        }
    }

    /**
     * Decodes the older layout, used for any file whose first byte is not 0xFF. A common header is
     * followed by blocks gated by the type byte and by the button-type byte. Each block consumes
     * bytes only when its condition holds, so the reads must stay in exactly this order. guard
     * must be above -475945843; at or below it the method throws or stops partway, leaving the
     * record half filled.
     */
    void decode7(PacketBuffer packetBuffer, int guard) {
        try {
            this.newFormat = false;
            this._versionNegated = packetBuffer.readUnsignedByte((byte) 2) * 54828739;
            // The button type exists only in this layout. A record decoded from the new layout
            // keeps the constructor's value of 0, so none of the button-type blocks below apply to
            // it.
            this.typeCode = packetBuffer.readUnsignedByte((byte) 2) * 2127145149;
            this.sizeOffset = packetBuffer.readUnsignedShort(918490077) * 250839669;
            this.offsetA = packetBuffer.readShort((byte) -49) * 898178563;
            // offsetC and offsetD are derived from offsetA and offsetB immediately after each
            // read, so they start from the decoded position.
            this.offsetC = this.offsetA * 474373339;
            this.offsetB = packetBuffer.readShort((byte) -3) * 1090086729;
            this.offsetD = this.offsetB * -362012301;
            this.gridSize = packetBuffer.readUnsignedShort(637473485) * -1375825341;
            this.gridDim = packetBuffer.readUnsignedShort(4703074) * -1472817415;
            this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
            // Parent reference. 65535 means none and sets the constructor's value. Any other value
            // is a file number inside this record's own group, combined with the high 16 bits of
            // the record's id taken from hashSeed. Example: a record in group 3 that reads 2 gets
            // the parent 0x00030002 = 196610.
            this.colorSeed = packetBuffer.readUnsignedShort(630873703) * -1835065353;
            if (this.colorSeed * 571953607 == 65535) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.colorSeed = 1835065353;
            } else {
                this.colorSeed = (this.colorSeed * 571953607 + (151560435 * this.hashSeed & ~0xFFFF)) * -1835065353;
            }
            this.heightOffset = packetBuffer.readUnsignedShort(846422200) * 2005819795;
            if (65535 == -1190337381 * this.heightOffset) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.heightOffset = -2005819795;
            }
            // Pairs of an unsigned byte key and an unsigned short value, read together. A count of
            // 0 leaves both arrays null, never empty.
            int count = packetBuffer.readUnsignedByte((byte) 2);
            if (count > 0) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.typeKeys = new int[count];
                this.typeValues = new int[count];
                for (int i = 0; i < count; i++) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.typeKeys[i] = packetBuffer.readUnsignedByte((byte) 2);
                    this.typeValues[i] = packetBuffer.readUnsignedShort(231075135);
                }
            }
            int faceCount = packetBuffer.readUnsignedByte((byte) 2);
            if (faceCount > 0) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.faceIndices = new int[faceCount][];
                for (int i = 0; i < faceCount; i++) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    int length = packetBuffer.readUnsignedShort(1207970055);
                    this.faceIndices[i] = new int[length];
                    for (int j = 0; j < length; j++) {
                        if (guard <= -475945843) {
                            return;
                        }
                        this.faceIndices[i][j] = packetBuffer.readUnsignedShort(1348479782);
                        if (this.faceIndices[i][j] == 65535) {
                            if (guard <= -475945843) {
                                throw new IllegalStateException();
                            }
                            this.faceIndices[i][j] = -1;
                        }
                    }
                }
            }
            // Type 0 carries a scroll height and the hidden flag. The scroll width, extraCount, is
            // read only in the new layout.
            if (668369387 * this._versionNegated == 0) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.loadCount = packetBuffer.readUnsignedShort(2083880325) * 472989873;
                boolean flag;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                this.primaryFlag = flag;
            }
            if (668369387 * this._versionNegated == 1) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                packetBuffer.readUnsignedShort(34176735);
                packetBuffer.readUnsignedByte((byte) 2);
            }
            // Types 2 and 7 size both per-slot arrays to width times height. readItems and the
            // swap methods rely on the two arrays having this equal length.
            if (2 == 668369387 * this._versionNegated) {
                this.vertexTable = new int[this.gridDim * 617892681 * (this.gridSize * 17877611)];
                this.vertexHeights = new int[this.gridSize * 17877611 * (this.gridDim * 617892681)];
                // Four flag bytes, each adding one bit when it is 1: bit 28, bit 30, bit 31 and
                // bit 29, in that order. A flag byte other than 1 adds nothing, but it is still
                // consumed.
                if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x10000000);
                }
                if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.packedFlags = (-67855873 * this.packedFlags | 0x40000000) * 1869047295;
                }
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= -475945843) {
                        return;
                    }
                    this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x80000000);
                }
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= -475945843) {
                        return;
                    }
                    this.packedFlags = (this.packedFlags * -67855873 | 0x20000000) * 1869047295;
                }
                this.interactType = packetBuffer.readUnsignedByte((byte) 2) * 1955955017;
                this.modelHeightB = packetBuffer.readUnsignedByte((byte) 2) * -127374079;
                // Twenty fixed slots. A slot whose present byte is 1 reads a signed x, a signed y
                // and an int sprite id. Any other byte marks the slot empty with id -1 and reads
                // nothing more, which is what getSlotModel checks for.
                this.offsetsX = new int[20];
                this.offsetsY = new int[20];
                this.modelIds = new int[20];
                for (int i = 0; i < 20; i++) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                        if (guard <= -475945843) {
                            return;
                        }
                        this.offsetsX[i] = packetBuffer.readShort((byte) -63);
                        this.offsetsY[i] = packetBuffer.readShort((byte) -44);
                        this.modelIds[i] = packetBuffer.readInt(1632884309);
                    } else {
                        this.modelIds[i] = -1;
                    }
                }
                // Five option names. An empty string leaves its entry null. A non-empty one at
                // index i also sets bit 23 + i, so i = 0 sets 0x800000 and i = 4 sets 0x8000000.
                this.optionNames = new String[5];
                for (int i = 0; i < 5; i++) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    String option = packetBuffer.readCString2((byte) 63);
                    if (option.length() > 0) {
                        if (guard <= -475945843) {
                            throw new IllegalStateException();
                        }
                        this.optionNames[i] = option;
                        this.packedFlags = (-67855873 * this.packedFlags | 1 << 23 + i) * 1869047295;
                    }
                }
            }
            if (668369387 * this._versionNegated == 3) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                boolean flag;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                this.typeThreeFlag = flag;
            }
            // Types 1 and 4 share this block: two alignment bytes, a line-height byte, a font id
            // (65535 resets to the constructor's value) and a shadow flag. Other types skip it
            // without reading anything.
            readIconBlock: {
                if (this._versionNegated * 668369387 != 4) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    if (this._versionNegated * 668369387 != 1) {
                        break readIconBlock;
                    }
                    if (guard <= -475945843) {
                        return;
                    }
                }
                this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1553735223;
                this.spanB = packetBuffer.readUnsignedByte((byte) 2) * 1043862273;
                this.dropWeight = packetBuffer.readUnsignedByte((byte) 2) * 575824049;
                this.iconId = packetBuffer.readUnsignedShort(1156399131) * -2039525913;
                if (190674391 * this.iconId == 65535) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.iconId = 2039525913;
                }
                boolean flag;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                this.iconFlag = flag;
            }
            // Type 4 alone adds the text and the alternate text, read after the font block above.
            if (this._versionNegated * 668369387 == 4) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.label = packetBuffer.readCString2((byte) 51);
                this.secondaryText = packetBuffer.readCString2((byte) 23);
            }
            // Types 1, 3 and 4 each read a colour int. The nested tests only choose which of the
            // three identical reads runs; whichever runs, exactly one int is consumed.
            if (1 != this._versionNegated * 668369387) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                if (3 != 668369387 * this._versionNegated) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    if (4 == 668369387 * this._versionNegated) {
                        if (guard <= -475945843) {
                            return;
                        }
                        this.animationId = packetBuffer.readInt(1644973588) * -1293135313;
                    }
                } else {
                    this.animationId = packetBuffer.readInt(1644973588) * -1293135313;
                }
            } else {
                this.animationId = packetBuffer.readInt(1644973588) * -1293135313;
            }
            // Types 3 and 4 then read three more colour ints, in the fixed order alternate, hover,
            // alternate hover.
            if (3 != 668369387 * this._versionNegated) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                if (668369387 * this._versionNegated == 4) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.recolorA = packetBuffer.readInt(1561686531) * -2010511469;
                    this.recolorB = packetBuffer.readInt(1870035177) * 532932983;
                    this.recolorC = packetBuffer.readInt(1991281816) * -740234499;
                }
            } else {
                this.recolorA = packetBuffer.readInt(1561686531) * -2010511469;
                this.recolorB = packetBuffer.readInt(1870035177) * 532932983;
                this.recolorC = packetBuffer.readInt(1991281816) * -740234499;
            }
            // Type 5 reads the sprite and alternate sprite ids that getModelWithFlags chooses
            // between. The flip, outline and shadow fields that the same getter reads are left at
            // their defaults in this layout.
            if (this._versionNegated * 668369387 == 5) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.primaryModelId = packetBuffer.readInt(1648246526) * -586852271;
                this.secondaryModelId = packetBuffer.readInt(2046929038) * -1678507489;
            }
            // Type 6 sets both model types to the constructor's value. It then reads a model id
            // and an alternate model id, where 65535 resets either to its default. Next come an
            // animation and an alternate animation, reset in the same way, and finally a zoom and
            // two angle shorts.
            if (6 == 668369387 * this._versionNegated) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.primaryType = -814587677;
                this.primaryLocation = packetBuffer.readUnsignedShort(594589621) * 748283515;
                if (65535 == 1418725555 * this.primaryLocation) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.primaryLocation = -748283515;
                }
                this.secondaryType = -1605001585;
                this.secondaryLocation = packetBuffer.readUnsignedShort(1345127251) * -1399515061;
                if (this.secondaryLocation * 164360547 == 65535) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.secondaryLocation = 1399515061;
                }
                this.extentZ = packetBuffer.readUnsignedShort(-44883592) * -1791769067;
                if (this.extentZ * -1287988931 == 65535) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.extentZ = 1791769067;
                }
                this.extentX = packetBuffer.readUnsignedShort(253706312) * 987163195;
                if (65535 == this.extentX * 907697907) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    this.extentX = -987163195;
                }
                this.phaseOffset = packetBuffer.readUnsignedShort(39400304) * 1205530943;
                this.minBrightness = packetBuffer.readUnsignedShort(1721939082) * -384904953;
                this.windStrength = packetBuffer.readUnsignedShort(1557150517) * 1211679057;
            }
            // Type 7 is an inventory shown as text. It sizes the per-slot arrays like type 2,
            // reads one alignment byte, a font id, a shadow flag, a colour and two signed shorts,
            // adds bit 30 for a set flag byte, and ends with the same five option names as type 2.
            if (7 == 668369387 * this._versionNegated) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.vertexTable = new int[this.gridSize * 17877611 * (617892681 * this.gridDim)];
                this.vertexHeights = new int[17877611 * this.gridSize * (617892681 * this.gridDim)];
                this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1553735223;
                this.iconId = packetBuffer.readUnsignedShort(121899308) * -2039525913;
                if (190674391 * this.iconId == 65535) {
                    if (guard <= -475945843) {
                        return;
                    }
                    this.iconId = 2039525913;
                }
                boolean flag;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                this.iconFlag = flag;
                this.animationId = packetBuffer.readInt(2024537507) * -1293135313;
                this.interactType = packetBuffer.readShort((byte) -102) * 1955955017;
                this.modelHeightB = packetBuffer.readShort((byte) -101) * -127374079;
                if (1 == packetBuffer.readUnsignedByte((byte) 2)) {
                    this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x40000000);
                }
                this.optionNames = new String[5];
                for (int i = 0; i < 5; i++) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    String option = packetBuffer.readCString2((byte) -42);
                    if (option.length() > 0) {
                        if (guard <= -475945843) {
                            throw new IllegalStateException();
                        }
                        this.optionNames[i] = option;
                        this.packedFlags = (-67855873 * this.packedFlags | 1 << i + 23) * 1869047295;
                    }
                }
            }
            if (8 == 668369387 * this._versionNegated) {
                if (guard <= -475945843) {
                    return;
                }
                this.label = packetBuffer.readCString2((byte) 19);
            }
            // Button type 2 or layout type 2 reads two strings and a short. Only the short's low
            // six bits are kept, placed at bits 11 to 16. Example: 37 & 0x3F = 37, and 37 << 11 =
            // 75776.
            readNamesBlock: {
                if (this.typeCode * -288779627 != 2) {
                    if (2 != 668369387 * this._versionNegated) {
                        break readNamesBlock;
                    }
                    if (guard <= -475945843) {
                        return;
                    }
                }
                this.modelName = packetBuffer.readCString2((byte) -53);
                this.shortName = packetBuffer.readCString2((byte) 4);
                int mask = packetBuffer.readUnsignedShort(63718190) & 0x3F;
                this.packedFlags = 1869047295 * (this.packedFlags * -67855873 | mask << 11);
            }
            // Type codes 1, 4, 5 and 6 carry a default action string. An empty string is replaced:
            // 1 takes buttonText, 4 and 5 take selectText, 6 takes resumeText.
            readActionBlock: {
                if (-288779627 * this.typeCode != 1) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    if (4 != -288779627 * this.typeCode && this.typeCode * -288779627 != 5) {
                        if (6 != -288779627 * this.typeCode) {
                            break readActionBlock;
                        }
                        if (guard <= -475945843) {
                            return;
                        }
                    }
                }
                this.defaultAction = packetBuffer.readCString2((byte) 47);
                if (this.defaultAction.length() == 0) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    if (this.typeCode * -288779627 == 1) {
                        if (guard <= -475945843) {
                            throw new IllegalStateException();
                        }
                        this.defaultAction = Strings.buttonText;
                    }
                    if (4 == -288779627 * this.typeCode) {
                        if (guard <= -475945843) {
                            throw new IllegalStateException();
                        }
                        this.defaultAction = Strings.selectText;
                    }
                    if (this.typeCode * -288779627 == 5) {
                        this.defaultAction = Strings.selectText;
                    }
                    if (6 == -288779627 * this.typeCode) {
                        if (guard <= -475945843) {
                            return;
                        }
                        this.defaultAction = Strings.resumeText;
                    }
                }
            }
            // Button types 1, 4 and 5 all set bit 22 (0x400000). Only the branch chosen differs,
            // never the effect.
            if (1 != -288779627 * this.typeCode) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                if (4 != this.typeCode * -288779627) {
                    if (guard <= -475945843) {
                        throw new IllegalStateException();
                    }
                    if (5 == -288779627 * this.typeCode) {
                        if (guard <= -475945843) {
                            throw new IllegalStateException();
                        }
                        this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x400000);
                    }
                } else {
                    this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x400000);
                }
            } else {
                this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 0x400000);
            }
            // Button type 6 also sets bit 0. No other button type touches that bit in this layout.
            if (6 == -288779627 * this.typeCode) {
                if (guard <= -475945843) {
                    throw new IllegalStateException();
                }
                this.packedFlags = 1869047295 * (-67855873 * this.packedFlags | 1);
            }
            return;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.e(" + ')');
        }
    }

    /**
     * Reads the 0xFF-marked layout field for field in the same order as decode6. The leading
     * marker byte is consumed first and discarded.
     */
    void decode4(PacketBuffer packetBuffer) {
        packetBuffer.readUnsignedByte((byte) 2);
        this.newFormat = true;
        this._versionNegated = packetBuffer.readUnsignedByte((byte) 2) * 54828739;
        this.sizeOffset = packetBuffer.readUnsignedShort(848282155) * 250839669;
        this.offsetA = packetBuffer.readShort((byte) -26) * 898178563;
        this.offsetC = this.offsetA * 474373339;
        this.offsetB = packetBuffer.readShort((byte) -11) * 1090086729;
        this.offsetD = this.offsetB * -2085190315;
        this.gridSize = packetBuffer.readUnsignedShort(1674240087) * 270578276;
        if (9 == -1660554334 * this._versionNegated) {
            this.gridDim = packetBuffer.readShort((byte) -23) * 2013863252;
        } else {
            this.gridDim = packetBuffer.readUnsignedShort(2078371642) * -1472817415;
        }
        this.colorSeed = packetBuffer.readUnsignedShort(1909004940) * -789359362;
        if (571953607 * this.colorSeed == 65535) {
            this.colorSeed = 1835065353;
        } else {
            this.colorSeed = ((this.hashSeed * 151560435 & 0x20C0DBCF) + 156645142 * this.colorSeed) * 33196272;
        }
        this.primaryFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        if (-952737971 * this._versionNegated == 0) {
            this.extraCount = packetBuffer.readUnsignedShort(-260349402) * -405310271;
            this.loadCount = packetBuffer.readUnsignedShort(1938093185) * 836583487;
        }
        if (5 == -882007173 * this._versionNegated) {
            this.primaryModelId = packetBuffer.readInt(1590155615) * -586852271;
            this.lightLevel = packetBuffer.readUnsignedShort(1078092110) * 1114991612;
            this.lightToggle = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
            this.shadowLevel = packetBuffer.readUnsignedByte((byte) 2) * 457489883;
            this.packedExtra = packetBuffer.readInt(1994165972) * 1433274221;
            this.hasFog = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.altModelFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (313496134 * this._versionNegated == 6) {
            this.primaryType = -814587677;
            this.primaryLocation = packetBuffer.readUnsignedShort(-309464591) * 748283515;
            if (1702251487 * this.primaryLocation == -895943454) {
                this.primaryLocation = -748283515;
            }
            this.decorOffsetA = packetBuffer.readShort((byte) -14) * -1693536031;
            this.decorOffsetB = packetBuffer.readShort((byte) -36) * 1661339515;
            this.minBrightness = packetBuffer.readUnsignedShort(365986345) * -384904953;
            this.windStrength = packetBuffer.readUnsignedShort(1559554271) * 1211679057;
            this.lightRange = packetBuffer.readUnsignedShort(1413229299) * -927978804;
            this.phaseOffset = packetBuffer.readUnsignedShort(293440050) * 1205530943;
            this.extentZ = packetBuffer.readUnsignedShort(219539851) * -1791769067;
            if (-1101270582 == this.extentZ * -1287988931) {
                this.extentZ = -1972452001;
            }
            this.lightFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (4 == 668369387 * this._versionNegated) {
            this.iconId = packetBuffer.readUnsignedShort(1524341416) * -2039525913;
            if (65535 == this.iconId * 190674391) {
                this.iconId = 2039525913;
            }
            this.label = packetBuffer.readCString2((byte) 19);
            this.dropWeight = packetBuffer.readUnsignedByte((byte) 2) * 575824049;
            this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1553735223;
            this.spanB = packetBuffer.readUnsignedByte((byte) 2) * 1043862273;
            this.iconFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.animationId = packetBuffer.readInt(2072399403) * -1293135313;
        }
        if (1060909140 * this._versionNegated == 3) {
            this.animationId = packetBuffer.readInt(1950496573) * -1293135313;
            this.typeThreeFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -487431137;
        }
        if (this._versionNegated * 668369387 == 9) {
            this.fadeDistance = packetBuffer.readUnsignedByte((byte) 2) * 1864900013;
            this.animationId = packetBuffer.readInt(1631503827) * 1696219582;
        }
        this.packedFlags = packetBuffer.readMedium(-1400426144) * 1869047295;
        this.extraText = packetBuffer.readCString2((byte) 42);
        int actionCount = packetBuffer.readUnsignedByte((byte) 2);
        if (actionCount > 0) {
            this.actions = new String[actionCount];
            for (int i = 0; i < actionCount; i++) {
                this.actions[i] = packetBuffer.readCString2((byte) 26);
            }
        }
        this.fadeInterval = packetBuffer.readUnsignedByte((byte) 2) * 1741401023;
        this.opacity = packetBuffer.readUnsignedByte((byte) 2) * -446359924;
        this.extraFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        this.modelName = packetBuffer.readCString2((byte) 78);
        this.paramsPrimary = this.readObjectArrayChecked(packetBuffer, 1701970640);
        this.paramsSecondary = this.readObjectArrayChecked(packetBuffer, 1525738362);
        this.paramsTertiary = this.readObjectArrayChecked(packetBuffer, 2116453173);
        this.paramsQuaternary = this.readObjectArrayChecked(packetBuffer, 1819462566);
        this.paramsQuinary = this.readObjectArrayChecked(packetBuffer, 79389913);
        this.paramsSenary = this.readObjectArrayChecked(packetBuffer, 558467697);
        this.paramsSeptenary = this.readObjectArrayChecked(packetBuffer, 15019958);
        this.paramsOctonary = this.readObjectArrayChecked(packetBuffer, 1917477767);
        this.paramsNonary = this.readObjectArrayChecked(packetBuffer, 1373698867);
        this.paramsDenary = this.readObjectArrayChecked(packetBuffer, 1987194963);
        this.paramsUndenary = this.readObjectArrayChecked(packetBuffer, 1237304396);
        this.paramsDuodenary = this.readObjectArrayChecked(packetBuffer, 790324418);
        this.paramsTredenary = this.readObjectArrayChecked(packetBuffer, 1866538567);
        this.paramsExtraG = this.readObjectArrayChecked(packetBuffer, 924463242);
        this.paramsSexdenary = this.readObjectArrayChecked(packetBuffer, 293152113);
        this.paramsSexdenary2 = this.readObjectArrayChecked(packetBuffer, 1146998638);
        this.paramsSeptendenary = this.readObjectArrayChecked(packetBuffer, 1123570961);
        this.paramsOctodenary = this.readObjectArrayChecked(packetBuffer, 62248588);
        this.extraIntsA = this.readIntArray(packetBuffer, 115859702);
        this.extraIntsB = this.readIntArray(packetBuffer, 115859702);
        this.extraIntsC = this.readIntArray(packetBuffer, 115859702);
    }

    /**
     * Reads the 0xFF-marked layout field for field in the same order as decode6, starting by
     * discarding the marker byte.
     */
    void decode5(PacketBuffer packetBuffer) {
        packetBuffer.readUnsignedByte((byte) 2);
        this.newFormat = true;
        this._versionNegated = packetBuffer.readUnsignedByte((byte) 2) * 54828739;
        this.sizeOffset = packetBuffer.readUnsignedShort(1706708940) * 250839669;
        this.offsetA = packetBuffer.readShort((byte) -59) * 898178563;
        this.offsetC = this.offsetA * 474373339;
        this.offsetB = packetBuffer.readShort((byte) -107) * 1090086729;
        this.offsetD = this.offsetB * -362012301;
        this.gridSize = packetBuffer.readUnsignedShort(538266270) * -1375825341;
        if (9 == 668369387 * this._versionNegated) {
            this.gridDim = packetBuffer.readShort((byte) -34) * -1472817415;
        } else {
            this.gridDim = packetBuffer.readUnsignedShort(-221894511) * -1472817415;
        }
        this.colorSeed = packetBuffer.readUnsignedShort(-288439887) * -1835065353;
        if (571953607 * this.colorSeed == 65535) {
            this.colorSeed = 1835065353;
        } else {
            this.colorSeed = ((this.hashSeed * 151560435 & ~0xFFFF) + 571953607 * this.colorSeed) * -1835065353;
        }
        this.primaryFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        if (668369387 * this._versionNegated == 0) {
            this.extraCount = packetBuffer.readUnsignedShort(1341436869) * -405310271;
            this.loadCount = packetBuffer.readUnsignedShort(907458425) * 472989873;
        }
        if (5 == 668369387 * this._versionNegated) {
            this.primaryModelId = packetBuffer.readInt(1877540462) * -586852271;
            this.lightLevel = packetBuffer.readUnsignedShort(2019272598) * -1487588727;
            this.lightToggle = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
            this.shadowLevel = packetBuffer.readUnsignedByte((byte) 2) * 457489883;
            this.packedExtra = packetBuffer.readInt(1603048736) * 1433274221;
            this.hasFog = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.altModelFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (668369387 * this._versionNegated == 6) {
            this.primaryType = -814587677;
            this.primaryLocation = packetBuffer.readUnsignedShort(1944367288) * 748283515;
            if (1418725555 * this.primaryLocation == 65535) {
                this.primaryLocation = -748283515;
            }
            this.decorOffsetA = packetBuffer.readShort((byte) -65) * -1693536031;
            this.decorOffsetB = packetBuffer.readShort((byte) 12) * -1037496241;
            this.minBrightness = packetBuffer.readUnsignedShort(1282609609) * -384904953;
            this.windStrength = packetBuffer.readUnsignedShort(1750930750) * 1211679057;
            this.lightRange = packetBuffer.readUnsignedShort(-215574399) * -509533163;
            this.phaseOffset = packetBuffer.readUnsignedShort(130110577) * 1205530943;
            this.extentZ = packetBuffer.readUnsignedShort(1241257224) * -1791769067;
            if (65535 == this.extentZ * -1287988931) {
                this.extentZ = 1791769067;
            }
            this.lightFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        }
        if (4 == 668369387 * this._versionNegated) {
            this.iconId = packetBuffer.readUnsignedShort(-62204912) * -2039525913;
            if (65535 == this.iconId * 190674391) {
                this.iconId = 2039525913;
            }
            this.label = packetBuffer.readCString2((byte) -23);
            this.dropWeight = packetBuffer.readUnsignedByte((byte) 2) * 575824049;
            this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1553735223;
            this.spanB = packetBuffer.readUnsignedByte((byte) 2) * 1043862273;
            this.iconFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.animationId = packetBuffer.readInt(1691729770) * -1293135313;
        }
        if (668369387 * this._versionNegated == 3) {
            this.animationId = packetBuffer.readInt(1882372951) * -1293135313;
            this.typeThreeFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
            this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
        }
        if (this._versionNegated * 668369387 == 9) {
            this.fadeDistance = packetBuffer.readUnsignedByte((byte) 2) * -493304763;
            this.animationId = packetBuffer.readInt(1792782794) * -1293135313;
        }
        this.packedFlags = packetBuffer.readMedium(-1400426144) * 1869047295;
        this.extraText = packetBuffer.readCString2((byte) 53);
        int actionCount = packetBuffer.readUnsignedByte((byte) 2);
        if (actionCount > 0) {
            this.actions = new String[actionCount];
            for (int i = 0; i < actionCount; i++) {
                this.actions[i] = packetBuffer.readCString2((byte) -59);
            }
        }
        this.fadeInterval = packetBuffer.readUnsignedByte((byte) 2) * 1741401023;
        this.opacity = packetBuffer.readUnsignedByte((byte) 2) * -1758552981;
        this.extraFlag = packetBuffer.readUnsignedByte((byte) 2) == 1;
        this.modelName = packetBuffer.readCString2((byte) -86);
        this.paramsPrimary = this.readObjectArrayChecked(packetBuffer, 1554944575);
        this.paramsSecondary = this.readObjectArrayChecked(packetBuffer, 1305906205);
        this.paramsTertiary = this.readObjectArrayChecked(packetBuffer, 989976870);
        this.paramsQuaternary = this.readObjectArrayChecked(packetBuffer, 476152230);
        this.paramsQuinary = this.readObjectArrayChecked(packetBuffer, 358659270);
        this.paramsSenary = this.readObjectArrayChecked(packetBuffer, 257353470);
        this.paramsSeptenary = this.readObjectArrayChecked(packetBuffer, 569151208);
        this.paramsOctonary = this.readObjectArrayChecked(packetBuffer, 2043153324);
        this.paramsNonary = this.readObjectArrayChecked(packetBuffer, 1070056100);
        this.paramsDenary = this.readObjectArrayChecked(packetBuffer, 1657285854);
        this.paramsUndenary = this.readObjectArrayChecked(packetBuffer, 719074979);
        this.paramsDuodenary = this.readObjectArrayChecked(packetBuffer, 691453628);
        this.paramsTredenary = this.readObjectArrayChecked(packetBuffer, 1682898799);
        this.paramsExtraG = this.readObjectArrayChecked(packetBuffer, 2118282592);
        this.paramsSexdenary = this.readObjectArrayChecked(packetBuffer, 1037834309);
        this.paramsSexdenary2 = this.readObjectArrayChecked(packetBuffer, 1134505589);
        this.paramsSeptendenary = this.readObjectArrayChecked(packetBuffer, 602328425);
        this.paramsOctodenary = this.readObjectArrayChecked(packetBuffer, 1024085094);
        this.extraIntsA = this.readIntArray(packetBuffer, 115859702);
        this.extraIntsB = this.readIntArray(packetBuffer, 115859702);
        this.extraIntsC = this.readIntArray(packetBuffer, 115859702);
    }

    /**
     * Decodes the layout whose first byte is 0xFF. A fixed header is followed by one block for
     * type 0, 3, 4, 5, 6 or 9, then a common tail of a mask, a name, actions, drag settings, a
     * string, eighteen listener lists and three trigger lists. guard must be above 354340619; at
     * or below it the method throws or returns partway.
     */
    void decode6(PacketBuffer packetBuffer, int guard) {
        try {
            // The 0xFF marker that loadGroup tested is skipped here, so the type byte is the
            // second byte of the file.
            packetBuffer.readUnsignedByte((byte) 2);
            this.newFormat = true;
            this._versionNegated = packetBuffer.readUnsignedByte((byte) 2) * 54828739;
            this.sizeOffset = packetBuffer.readUnsignedShort(1377681925) * 250839669;
            this.offsetA = packetBuffer.readShort((byte) -117) * 898178563;
            this.offsetC = this.offsetA * 474373339;
            this.offsetB = packetBuffer.readShort((byte) -50) * 1090086729;
            this.offsetD = this.offsetB * -362012301;
            this.gridSize = packetBuffer.readUnsignedShort(465743534) * -1375825341;
            // Type 9 reads the height as a signed short, so a negative value is possible. Every
            // other type reads it unsigned, from 0 to 65535.
            if (9 == 668369387 * this._versionNegated) {
                if (guard <= 354340619) {
                    throw new IllegalStateException();
                }
                this.gridDim = packetBuffer.readShort((byte) -44) * -1472817415;
            } else {
                this.gridDim = packetBuffer.readUnsignedShort(1464759539) * -1472817415;
            }
            // Parent reference with the same rule as the older layout: 65535 means none, and any
            // other value is a file in this record's own group.
            this.colorSeed = packetBuffer.readUnsignedShort(1706321726) * -1835065353;
            if (571953607 * this.colorSeed == 65535) {
                this.colorSeed = 1835065353;
            } else {
                this.colorSeed = ((this.hashSeed * 151560435 & ~0xFFFF) + 571953607 * this.colorSeed) * -1835065353;
            }
            boolean flag;
            if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                if (guard <= 354340619) {
                    return;
                }
                flag = true;
            } else {
                flag = false;
            }
            this.primaryFlag = flag;
            // Type 0 reads the scroll width, then the scroll height.
            if (668369387 * this._versionNegated == 0) {
                if (guard <= 354340619) {
                    throw new IllegalStateException();
                }
                this.extraCount = packetBuffer.readUnsignedShort(861783616) * -405310271;
                this.loadCount = packetBuffer.readUnsignedShort(1794693100) * 472989873;
            }
            // Type 5 fills every field that getModelWithFlags reads: the sprite id, an angle, the
            // tiling flag, the transparency, the outline thickness, the shadow colour and the two
            // flip flags. There is no alternate sprite in this layout, so it keeps the
            // constructor's -1.
            if (5 == 668369387 * this._versionNegated) {
                if (guard <= 354340619) {
                    return;
                }
                this.primaryModelId = packetBuffer.readInt(2116922471) * -586852271;
                this.lightLevel = packetBuffer.readUnsignedShort(189940716) * -1487588727;
                boolean toggle;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= 354340619) {
                        throw new IllegalStateException();
                    }
                    toggle = true;
                } else {
                    toggle = false;
                }
                this.lightToggle = toggle;
                this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
                this.shadowLevel = packetBuffer.readUnsignedByte((byte) 2) * 457489883;
                this.packedExtra = packetBuffer.readInt(1801299409) * 1433274221;
                boolean fog;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= 354340619) {
                        throw new IllegalStateException();
                    }
                    fog = true;
                } else {
                    fog = false;
                }
                this.hasFog = fog;
                boolean alt;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= 354340619) {
                        throw new IllegalStateException();
                    }
                    alt = true;
                } else {
                    alt = false;
                }
                this.altModelFlag = alt;
            }
            // Type 6 reads one model with its x and y offset, three angles, a zoom and an
            // animation (65535 resets to the default), then the flag byte. This layout carries no
            // alternate model or alternate animation.
            if (668369387 * this._versionNegated == 6) {
                this.primaryType = -814587677;
                this.primaryLocation = packetBuffer.readUnsignedShort(1916978444) * 748283515;
                if (1418725555 * this.primaryLocation == 65535) {
                    if (guard <= 354340619) {
                        return;
                    }
                    this.primaryLocation = -748283515;
                }
                this.decorOffsetA = packetBuffer.readShort((byte) -78) * -1693536031;
                this.decorOffsetB = packetBuffer.readShort((byte) -99) * -1037496241;
                this.minBrightness = packetBuffer.readUnsignedShort(1772985869) * -384904953;
                this.windStrength = packetBuffer.readUnsignedShort(264823502) * 1211679057;
                this.lightRange = packetBuffer.readUnsignedShort(24314555) * -509533163;
                this.phaseOffset = packetBuffer.readUnsignedShort(1947863144) * 1205530943;
                this.extentZ = packetBuffer.readUnsignedShort(1173333188) * -1791769067;
                if (65535 == this.extentZ * -1287988931) {
                    if (guard <= 354340619) {
                        throw new IllegalStateException();
                    }
                    this.extentZ = 1791769067;
                }
                boolean light;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= 354340619) {
                        throw new IllegalStateException();
                    }
                    light = true;
                } else {
                    light = false;
                }
                this.lightFlag = light;
            }
            // Type 4 reads a font (65535 resets to the default), the text, the line height, two
            // alignment bytes, the shadow flag and the colour, in the order shown. Unlike the
            // older layout, there is no alternate text.
            if (4 == 668369387 * this._versionNegated) {
                if (guard <= 354340619) {
                    throw new IllegalStateException();
                }
                this.iconId = packetBuffer.readUnsignedShort(776562960) * -2039525913;
                if (65535 == this.iconId * 190674391) {
                    if (guard <= 354340619) {
                        throw new IllegalStateException();
                    }
                    this.iconId = 2039525913;
                }
                this.label = packetBuffer.readCString2((byte) 36);
                this.dropWeight = packetBuffer.readUnsignedByte((byte) 2) * 575824049;
                this.spanA = packetBuffer.readUnsignedByte((byte) 2) * -1553735223;
                this.spanB = packetBuffer.readUnsignedByte((byte) 2) * 1043862273;
                boolean icon;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= 354340619) {
                        return;
                    }
                    icon = true;
                } else {
                    icon = false;
                }
                this.iconFlag = icon;
                this.animationId = packetBuffer.readInt(1873667635) * -1293135313;
            }
            // Type 3 reads a colour, the filled flag and the transparency.
            if (668369387 * this._versionNegated == 3) {
                this.animationId = packetBuffer.readInt(1640737800) * -1293135313;
                boolean typeThree;
                if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                    if (guard <= 354340619) {
                        throw new IllegalStateException();
                    }
                    typeThree = true;
                } else {
                    typeThree = false;
                }
                this.typeThreeFlag = typeThree;
                this.ambientLevel = packetBuffer.readUnsignedByte((byte) 2) * -2018801403;
            }
            // Type 9 reads a line-width byte and a colour. The constructor's line-width value
            // applies to every other type.
            if (this._versionNegated * 668369387 == 9) {
                if (guard <= 354340619) {
                    throw new IllegalStateException();
                }
                this.fadeDistance = packetBuffer.readUnsignedByte((byte) 2) * -493304763;
                this.animationId = packetBuffer.readInt(1943360459) * -1293135313;
            }
            // The 24-bit read replaces the whole mask. In this layout, no bit from earlier steps
            // or defaults survives.
            this.packedFlags = packetBuffer.readMedium(-1400426144) * 1869047295;
            this.extraText = packetBuffer.readCString2((byte) -36);
            // A count of 0 leaves actions null. setAction, setActionText and putActionText can
            // still grow the array from null later.
            int actionCount = packetBuffer.readUnsignedByte((byte) 2);
            if (actionCount > 0) {
                if (guard <= 354340619) {
                    return;
                }
                this.actions = new String[actionCount];
                for (int i = 0; i < actionCount; i++) {
                    if (guard <= 354340619) {
                        throw new IllegalStateException();
                    }
                    this.actions[i] = packetBuffer.readCString2((byte) 33);
                }
            }
            this.fadeInterval = packetBuffer.readUnsignedByte((byte) 2) * 1741401023;
            this.opacity = packetBuffer.readUnsignedByte((byte) 2) * -1758552981;
            boolean extra;
            if (packetBuffer.readUnsignedByte((byte) 2) == 1) {
                if (guard <= 354340619) {
                    throw new IllegalStateException();
                }
                extra = true;
            } else {
                extra = false;
            }
            this.extraFlag = extra;
            this.modelName = packetBuffer.readCString2((byte) -58);
            // The eighteen listener lists must be read in exactly this order. Each one starts with
            // its own count byte, and an empty list consumes only that byte.
            this.paramsPrimary = this.readObjectArrayChecked(packetBuffer, 1044424919);
            this.paramsSecondary = this.readObjectArrayChecked(packetBuffer, 1407674176);
            this.paramsTertiary = this.readObjectArrayChecked(packetBuffer, 1896169871);
            this.paramsQuaternary = this.readObjectArrayChecked(packetBuffer, 1935866007);
            this.paramsQuinary = this.readObjectArrayChecked(packetBuffer, 20191372);
            this.paramsSenary = this.readObjectArrayChecked(packetBuffer, 1825267086);
            this.paramsSeptenary = this.readObjectArrayChecked(packetBuffer, 31403660);
            this.paramsOctonary = this.readObjectArrayChecked(packetBuffer, 1053680402);
            this.paramsNonary = this.readObjectArrayChecked(packetBuffer, 374974611);
            this.paramsDenary = this.readObjectArrayChecked(packetBuffer, 575168397);
            this.paramsUndenary = this.readObjectArrayChecked(packetBuffer, 907340986);
            this.paramsDuodenary = this.readObjectArrayChecked(packetBuffer, 1904837890);
            this.paramsTredenary = this.readObjectArrayChecked(packetBuffer, 653258088);
            this.paramsExtraG = this.readObjectArrayChecked(packetBuffer, 1282454141);
            this.paramsSexdenary = this.readObjectArrayChecked(packetBuffer, 2055719642);
            this.paramsSexdenary2 = this.readObjectArrayChecked(packetBuffer, 606153949);
            this.paramsSeptendenary = this.readObjectArrayChecked(packetBuffer, 899941928);
            this.paramsOctodenary = this.readObjectArrayChecked(packetBuffer, 643601274);
            // The three trigger lists follow the listeners. Each may be null, and each read passes
            // the one guard value that readIntArray accepts.
            this.extraIntsA = this.readIntArray(packetBuffer, 115859702);
            this.extraIntsB = this.readIntArray(packetBuffer, 115859702);
            this.extraIntsC = this.readIntArray(packetBuffer, 115859702);
            return;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.w(" + ')');
        }
    }

    /**
     * The same format and rules as readObjectArray: count byte, then kind plus payload. Unknown
     * kinds leave null slots, and a count of 0 returns null.
     */
    Object[] readParamArray(PacketBuffer packetBuffer) {
        int count = packetBuffer.readUnsignedByte((byte) 2);
        if (count == 0) {
            return null;
        }
        Object[] values = new Object[count];
        for (int i = 0; i < count; i++) {
            int kind = packetBuffer.readUnsignedByte((byte) 2);
            if (0 == kind) {
                values[i] = new Integer(packetBuffer.readInt(2126214788));
            } else if (1 == kind) {
                values[i] = packetBuffer.readCString2((byte) 38);
            }
        }
        this.paramsLoaded = true;
        return values;
    }

    /**
     * The same format and rules as readObjectArray. It sets paramsLoaded only when the list is
     * non-empty.
     */
    Object[] readParamList(PacketBuffer packetBuffer) {
        int count = packetBuffer.readUnsignedByte((byte) 2);
        if (count == 0) {
            return null;
        }
        Object[] values = new Object[count];
        for (int i = 0; i < count; i++) {
            int kind = packetBuffer.readUnsignedByte((byte) 2);
            if (0 == kind) {
                values[i] = new Integer(packetBuffer.readInt(2143633157));
            } else if (1 == kind) {
                values[i] = packetBuffer.readCString2((byte) 31);
            }
        }
        this.paramsLoaded = true;
        return values;
    }

    /**
     * Empties all three shared caches but keeps the decoded records in definitions. Later getter
     * calls then reload sprites, fonts and models from the archives. clearCaches and resetCaches
     * do the same work.
     */
    public static void clearAllCaches() {
        modelCache.clear();
        entityModelCache.clear();
        spriteCache.clear();
    }

    /**
     * The same count-prefixed int list as readIntArray, without the guard check. A count of 0
     * returns null.
     */
    int[] readIntArraySpecial(PacketBuffer packetBuffer) {
        int count = packetBuffer.readUnsignedByte((byte) 2);
        if (count == 0) {
            return null;
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = packetBuffer.readInt(1943879359);
        }
        return values;
    }

    /**
     * The reader that decode4, decode5 and decode6 use for their listener lists. It follows
     * readObjectArray's format and rules. guard must be above 14841626, or the call throws, and
     * every call in this class passes a larger value.
     */
    Object[] readObjectArrayChecked(PacketBuffer packetBuffer, int guard) {
        try {
            int count = packetBuffer.readUnsignedByte((byte) 2);
            if (count == 0) {
                if (guard <= 14841626) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Object[] values = new Object[count];
            for (int i = 0; i < count; i++) {
                if (guard <= 14841626) {
                    throw new IllegalStateException();
                }
                int kind = packetBuffer.readUnsignedByte((byte) 2);
                if (0 == kind) {
                    if (guard <= 14841626) {
                        throw new IllegalStateException();
                    }
                    values[i] = new Integer(packetBuffer.readInt(1932578934));
                } else if (1 == kind) {
                    values[i] = packetBuffer.readCString2((byte) 7);
                }
            }
            this.paramsLoaded = true;
            return values;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.m(" + ')');
        }
    }

    /**
     * The same exchange as swapVertices, without the exception wrapping. Index or null errors
     * propagate unchanged.
     */
    public void swapVertexPair(int first, int second) {
        int vertex = this.vertexTable[second];
        this.vertexTable[second] = this.vertexTable[first];
        this.vertexTable[first] = vertex;
        int height = this.vertexHeights[second];
        this.vertexHeights[second] = this.vertexHeights[first];
        this.vertexHeights[first] = height;
    }

    /**
     * The same exchange as swapVertexPair.
     */
    public void swapVertexEntries(int first, int second) {
        int vertex = this.vertexTable[second];
        this.vertexTable[second] = this.vertexTable[first];
        this.vertexTable[first] = vertex;
        int height = this.vertexHeights[second];
        this.vertexHeights[second] = this.vertexHeights[first];
        this.vertexHeights[first] = height;
    }

    /**
     * The same exchange as swapVertexPair.
     */
    public void exchangeVertices(int first, int second) {
        int vertex = this.vertexTable[second];
        this.vertexTable[second] = this.vertexTable[first];
        this.vertexTable[first] = vertex;
        int height = this.vertexHeights[second];
        this.vertexHeights[second] = this.vertexHeights[first];
        this.vertexHeights[first] = height;
    }

    /**
     * The same count-prefixed int list as readIntArraySpecial. A count of 0 gives null.
     */
    int[] readIntList(PacketBuffer packetBuffer) {
        int count = packetBuffer.readUnsignedByte((byte) 2);
        if (count == 0) {
            return null;
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = packetBuffer.readInt(2011529332);
        }
        return values;
    }

    /**
     * Performs the same steps in the same order as loadGroup, with the same results. Each of the
     * two decoders gets a guard value that it accepts.
     */
    public static boolean ensureGroupLoaded(int group) {
        if (definitionLoaded[group]) {
            return true;
        }
        if (!ByteStore.store.isGroupReady(group, (short) 10360)) {
            return false;
        }
        int fileCount = ByteStore.store.getFileCount(group, (byte) -53);
        if (fileCount == 0) {
            definitionLoaded[group] = true;
            return true;
        }
        if (null == definitions[group]) {
            definitions[group] = new ObjectDefinition3[fileCount];
        }
        for (int file = 0; file < fileCount; file++) {
            if (definitions[group][file] == null) {
                byte[] data = ByteStore.store.readFile(group, file, (byte) 0);
                if (null != data) {
                    definitions[group][file] = new ObjectDefinition3();
                    definitions[group][file].hashSeed = ((group << 16) + file) * 2120972347;
                    if (-1 == data[0]) {
                        definitions[group][file].decode6(new PacketBuffer(data), 1348675317);
                    } else {
                        definitions[group][file].decode7(new PacketBuffer(data), 1260027506);
                    }
                }
            }
        }
        definitionLoaded[group] = true;
        return true;
    }

    /**
     * The chat message of this id (ClientStateManager.getEntry, the built chat store). An entry of
     * another type fails the cast, and that exception is wrapped like any other RuntimeException.
     */
    static ChatMessage getCachedEntry(int id, byte guard) {
        try {
            return ClientStateManager.getEntry(id);
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.e(" + ')');
        }
    }

    public static void clearCaches() {
        modelCache.clear();
        entityModelCache.clear();
        spriteCache.clear();
    }

    public static void resetCaches() {
        modelCache.clear();
        entityModelCache.clear();
        spriteCache.clear();
    }

    /**
     * The same growth-then-store rule as setActionText.
     */
    public void putActionText(int index, String text) {
        if (null == this.actions || this.actions.length <= index) {
            String[] newActions = new String[1 + index];
            if (this.actions != null) {
                for (int i = 0; i < this.actions.length; i++) {
                    newActions[i] = this.actions[i];
                }
            }
            this.actions = newActions;
        }
        this.actions[index] = text;
    }

    /**
     * Most defaults are the stored form of a "none" value. Several of them are the exact constants
     * the decoders assign when they read 65535, so a record whose data omits a field matches one
     * whose data marks it as absent.
     */
    public ObjectDefinition3() {
        // -2120972347 is -1 times the 2120972347 that loadGroup multiplies packed ids by, so a
        // record that was never loaded carries the stored form of id -1.
        this.hashSeed = -2120972347;
        this.moduleSeed = -266819169;
        this.typeCode = 0;
        this.sizeOffset = 0;
        this.offsetA = 0;
        this.offsetB = 0;
        this.offsetC = 0;
        this.offsetD = 0;
        this.gridSize = 0;
        this.gridDim = 0;
        // The same constant that the decoders assign when the parent short is 65535, so a new
        // record starts with no parent.
        this.colorSeed = 1835065353;
        this.primaryFlag = false;
        this.unusedSlot = 0;
        this.dataHash = 0;
        this.extraCount = 0;
        this.loadCount = 0;
        this.animationId = 0;
        this.recolorA = 0;
        this.recolorB = 0;
        this.recolorC = 0;
        this.typeThreeFlag = false;
        this.ambientLevel = 0;
        // Under the multiplier -493304763 that decode6 uses for line width, this value is the
        // stored form of 1. A type-9 record that never reads a width therefore keeps 1.
        this.fadeDistance = -493304763;
        // The stored form of -1 under the decoders' sprite multiplier. A record that has no type-5
        // data names no sprite.
        this.primaryModelId = 586852271;
        // Likewise -1 for the alternate sprite, which the new layout never reads, so a record in
        // that layout has no alternate.
        this.secondaryModelId = 1678507489;
        this.lightLevel = 0;
        this.lightToggle = false;
        this.shadowLevel = 0;
        this.packedExtra = 0;
        // The same value that both layouts assign for type 6. The model types therefore need no
        // read from the data.
        this.primaryType = -814587677;
        // This constant and the three below are the exact values the decoders assign when they
        // read 65535, so each of these fields starts at its "none" form.
        this.primaryLocation = -748283515;
        this.secondaryType = -1605001585;
        this.secondaryLocation = 1399515061;
        this.extentZ = 1791769067;
        this.extentX = -987163195;
        this.decorOffsetA = 0;
        this.decorOffsetB = 0;
        this.minBrightness = 0;
        this.windStrength = 0;
        this.lightRange = 0;
        this.phaseOffset = 294010012;
        this.reservedValue = 0;
        this.lightFlag = false;
        // The same constant the decoders assign for a font id of 65535. getSprite compares this
        // stored form with -1 and returns null.
        this.iconId = 2039525913;
        this.label = "";
        this.secondaryText = "";
        this.dropWeight = 0;
        this.spanA = 0;
        this.spanB = 0;
        this.iconFlag = false;
        this.interactType = 0;
        this.modelHeightB = 0;
        this.packedFlags = 0;
        this.extraText = "";
        this.linkedDefinition = null;
        this.fadeInterval = 0;
        this.opacity = 0;
        this.extraFlag = false;
        this.modelName = "";
        this.paramsLoaded = false;
        // The same constant the older-layout decoders assign when they read 65535 for this field.
        this.heightOffset = -2005819795;
        this.shortName = "";
        // Type codes 1, 4, 5 and 6 replace this default during decoding; others keep buttonText.
        this.defaultAction = Strings.buttonText;
        this.windDelay = -1144268753;
        this.lightCount = 0;
        this.auxCount = 0;
        this.auxIndex = 0;
        this.isMultiPart = false;
        this.auxFlag = false;
        this.stateSeed = 811249767;
        this.mapSpriteX = 0;
        this.mapSpriteY = 0;
        this.auxValue = 0;
        this.animOffset = -698772629;
        this.stateSeedAlt = 1442024425;
        this.isMirrored = false;
    }

    /**
     * Starts a drag of component at x, y only when no drag is active, dragging is not locked,
     * component is non-null and ComponentUtil.getParent finds a parent for it. Otherwise the
     * method returns with nothing changed. It records the component, its parent and the start
     * point, zeroes InputState.dragTicks and clears dragReleased. guard must be 1, or the call
     * throws on most paths.
     */
    static final void startDrag(ObjectDefinition3 component, int x, int y, byte guard) {
        try {
            if (client.draggedComponent == null) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }
                if (!client.dragLocked) {
                    if (component != null) {
                        if (guard != 1) {
                            throw new IllegalStateException();
                        }
                        if (ComponentUtil.getParent(component, 2013981616) != null) {
                            client.draggedComponent = component;
                            // The parent is looked up a second time here rather than reusing the
                            // result of the test above.
                            client.dragParent = ComponentUtil.getParent(component, -689137949);
                            client.dragX = x * -1802891583;
                            client.dragY = -640930927 * y;
                            InputState.dragTicks = 0;
                            client.dragReleased = false;
                            // With at least one menu entry, the last one (index menuCount - 1) is
                            // copied into a new FileCache record. A later change to the menu arrays then
                            // does not alter what the drag remembers.
                            if (client.menuOptionCount * 1474678787 > 0) {
                                if (guard != 1) {
                                    throw new IllegalStateException();
                                }
                                int last = client.menuOptionCount * 1474678787 - 1;
                                MenuState.dragEntry = new FileCache();
                                MenuState.dragEntry.sectorIndex = 544022897 * client.menuParam0s[last];
                                MenuState.dragEntry.sectorOffset = client.menuParam1s[last] * -782209313;
                                MenuState.dragEntry.sectorLength = 874668687 * client.menuOpcodes[last];
                                MenuState.dragEntry.version = client.menuIdentifiers[last] * -777478089;
                                MenuState.dragEntry.fileName = client.menuTargets[last];
                            }
                            return;
                        }
                        if (guard != 1) {
                            throw new IllegalStateException();
                        }
                    }
                    return;
                }
                if (guard != 1) {
                    throw new IllegalStateException();
                }
            }
            return;
        } catch (RuntimeException runtimeException) {
            throw Projectile.wrapException(runtimeException, "eq.cd(" + ')');
        }
    }

    /**
     * The same exchange as swapVertexPair, with the same requirement that both arrays are non-null
     * and both indices are in range.
     */
    public void swapVertexData(int first, int second) {
        int vertex = this.vertexTable[second];
        this.vertexTable[second] = this.vertexTable[first];
        this.vertexTable[first] = vertex;
        int height = this.vertexHeights[second];
        this.vertexHeights[second] = this.vertexHeights[first];
        this.vertexHeights[first] = height;
    }

    /**
     * Points the component lookups at their archives (loadGroup reads ByteStore.store) and sizes
     * the per-group tables from the interface archive's group count. Calling it again drops every
     * decoded component and marks all groups unloaded. Must run before any group lookup. The
     * getters use modelArchive for sprites (and font glyphs), spriteArchive for font metrics and
     * entityArchive for models.
     */
    public static void init(ArchiveStore interfaces, ArchiveStore models, ArchiveStore sprites, ArchiveStore fonts) {
        ByteStore.store = interfaces;
        modelArchive = sprites;
        spriteArchive = fonts;
        entityArchive = models;
        definitions = new ObjectDefinition3[interfaces.getGroupCount(0)][];
        definitionLoaded = new boolean[interfaces.getGroupCount(0)];
    }

    /** File count of group 16 of the archive that TextFormatter.setLoader installs (multiplied). */
    static int loadedVersion;

    // Run-time state and listeners that the version-A input walk (EntityRenderer) and draw
    // (SceneRenderer2) keep on a component and that this copy did not hold; multiplied ints.
    public boolean mouseInside;
    public boolean mousePressed;
    public boolean blocksClicks;
    public boolean hasAltTex;
    /** -1 (read * 728969267): the transmit listeners run once on the first pass, and again for anything stamped since. */
    public int lastTransmitCycle = -677071611;
    public int lastVarChange;
    public int lastInventoryChange;
    public int lastStatChange;
    public int cacheSeed;
    public Object[] onStock;
    public Object[] onExtra;
    /** Two signed 16-bit model rotation rates (x high, y low) used by Constants.processEntityLinks. */
    public int rotationSpeed;

    // Version A names that the built draw (SceneRenderer2) calls; each is the getter above.

    /** Sprite of inventory slot; same as getSlotModel. */
    public Sprite getSubModel(int slot, short guard) {
        // Forwards to getSlotModel. The guard argument is not passed on because getSlotModel takes
        // none.
        return getSlotModel(slot);
    }

    /** The text font; same as getSprite. */
    public ClipRaster getModelB(byte guard) {
        // Passes 0, which lies below the 2142466924 that getSprite rejects, so the caller's guard
        // cannot make the call throw.
        return getSprite(0);
    }

    /** The sprite or its alternate with flips, outline and shadow; same as getModelWithFlags. */
    public Sprite getWrappedModelD(boolean alternate, int guard) {
        // Passes 2000000000, above the 360354690 that getModelWithFlags requires, so the sprite is
        // built whatever guard the caller gives.
        return getModelWithFlags(alternate, 2000000000);
    }

    /** The lit model, animated by sequence at frame; same as getEntityModel. */
    public Model getSpriteOld(MapObjectDef sequence, int frame, boolean alternate, PlayerAppearance appearance, int guard) {
        // Passes 0 instead of the caller's guard, so the one value that getEntityModel rejects is
        // never forwarded.
        return getEntityModel(sequence, frame, alternate, appearance, 0);
    }

    /**
     * Reads the container packet: an inventory (older-layout type 2) by id, a slot count, then per
     * slot the item id + 1 (a short) and the amount (a byte, 255 then an int); slots past the
     * count are emptied. A component that is not loaded or holds no slots is left alone. Returns
     * the id.
     */
    static int readItems(PacketBuffer buffer) {
        int id = buffer.readInt(0);
        ObjectDefinition3 component = getDefinition(id);
        // The slot count is read before the null check, so the header is always consumed even when
        // the component is absent.
        int count = buffer.readUnsignedShort(0);
        if (component == null || component.vertexTable == null) {
            return id;
        }
        for (int slot = 0; slot < component.vertexTable.length; slot++) {
            int item = 0;
            int amount = 0;
            // A slot at or past count is emptied with item 0 and amount 0 instead of keeping its
            // old contents.
            if (slot < count) {
                item = buffer.readUnsignedShort(0);
                amount = buffer.readUnsignedByte(0);
                // An amount byte of 255 escapes to a following 4-byte int. Example: 255 followed
                // by 100000 stores 100000, while a byte of 12 stores 12 and reads nothing more.
                if (amount == 255) {
                    amount = buffer.readInt(0);
                }
            }
            component.vertexTable[slot] = item;
            component.vertexHeights[slot] = amount;
        }
        return id;
    }
}
