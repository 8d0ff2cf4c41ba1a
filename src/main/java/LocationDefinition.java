// Values stored in the int fields are scaled by constant multipliers; reads undo the scaling.
public class LocationDefinition extends Node {

    /**
     * Two-level cache indexed as [group][file]. A row is sized to the group's file count on the
     * first load pass, slots stay null for files that had no data, and the release methods null
     * slots or whole rows again.
     */
    public static LocationDefinition[][] definitions;
    /**
     * Source of the definition bytes. The load methods ask it whether a group is ready, how many
     * files the group holds and what bytes each file has, and the release methods drop a group's
     * data from it.
     */
    public static ArchiveStore indexArchive;
    /**
     * Per-group marker, set once a load pass over the group has finished and cleared by the
     * release methods. While it is true the load methods return at once without touching the
     * archive.
     */
    public static boolean[] archiveLoaded;
    /**
     * Archive handed to MapLocation.loadSprite by every sprite getter, with the sprite id as the
     * group and 0 as the file.
     */
    public static ArchiveStore modelArchive;
    /**
     * Shared by every sprite getter, up to 200 entries. Index-based getters key it by the bare
     * sprite id, and the decorated getters by a packed long. With no flips, padding or shadow,
     * that long equals the bare id, so both paths then share one entry for the same undecorated
     * sprite.
     */
    public static LruCache modelCache = new LruCache(200);
    public static LruCache modelDataCache = new LruCache(20);
    /**
     * Cleared at the start of each sprite getter and set true only when MapLocation.loadSprite
     * returned null. After a call it separates a failed load from an empty slot, a -1 id or an
     * index out of range. It is static and shared by all definitions, so it must be read straight
     * after the call it describes.
     */
    public static boolean cacheMiss = false;
    public static LruCache compositeCache = new LruCache(50);
    public static ArchiveStore configArchiveRef;
    public static final int LOCATION_TYPE_COUNT = 58;

    /**
     * Filled by legacy kinds 4 and 8 and by kind 4 of the marker-byte formats; it stays the empty
     * string otherwise.
     */
    public String name;
    /**
     * Set by the load methods, before decoding, to group << 16 plus file (scaled). The tint step
     * of every decoder reads its upper 16 bits, so it must already hold the real id when a decoder
     * runs.
     */
    public int definitionId;
    public int modelIdE;
    /**
     * Allocated only by legacy kinds 2 and 7, with originX * footprint entries all 0. It is kept
     * index-parallel with tileFlagsB, because every swap method exchanges the same two indices in
     * both arrays.
     */
    public int[] tileFlagsA;
    public int configId;
    /**
     * Per-slot signed short read beside modelOffsets and modelIndices in the legacy kind-2 block.
     * It stays 0 for slots whose presence byte was not 1.
     */
    public int[] modelOffsetsY;
    public int[] modelOffsets;
    public String defaultName;
    public int mapIconType;
    public int decorOffset;
    public int mapIconId;
    /**
     * Read by getChild; a child index at or past the array length yields null there.
     */
    public LocationDefinition[] childDefinitions;
    public int scaleY;
    /**
     * Used by the sprite getters as the vertical-flip switch, and packed into bit 39 of the
     * getSprite cache key.
     */
    public boolean lightEnabled;
    public int contouredGround;
    public int footprint;
    /**
     * Twenty sprite ids from the legacy kind-2 block, with -1 marking an empty slot. The
     * index-based sprite getters use these directly as MapLocation.loadSprite ids.
     */
    public int[] modelIndices;
    /**
     * False after a legacy decode and true after any decoder that begins by skipping the 0xFF
     * marker byte.
     */
    public boolean loadedFlag = false;
    public String secondaryName;
    public int wallDecorOffset;
    public int paramIntsA[];
    public boolean ignoreCollision;
    public int modelIdG;
    /**
     * Kind byte, read first (after the marker in the newer formats). It picks which kind-specific
     * block the decoder reads next, so a wrong kind misaligns every later read. Kind 2 is also the
     * one kind the release methods keep in memory.
     */
    public int objectKind;
    public int ambientShade;
    public boolean animated;
    public int width;
    public Object[] paramsG, paramsH, paramsI, paramsJ, paramsK, paramsL, paramsM, paramsN, paramsO, paramsP, paramsQ, paramsR,
            paramsS, paramsT, paramsA, paramsB, paramsC, paramsD, paramsE, paramsF, paramsW, paramsX, paramsAltX, paramsObjects;
    public int paramIntsB[];
    public int originX;
    public int originY;
    public int offsetX;
    public String examine;
    public int categoryId;
    /**
     * A nonzero value makes the sprite getters call dropShadow with it, and the value fills the
     * top bits (from bit 40) of the getSprite cache key.
     */
    public int lightColor;
    /**
     * Animation ids from the legacy header, parallel to animFrames. Both stay null when the count
     * byte is 0.
     */
    public int animIds[];
    public int clipMask;
    public boolean clipping;
    public int resetCount;
    int modelIdC;
    public int sceneOffsetB;
    public int varpId;
    public int height;
    public boolean castsShadow;
    public int ambientLight;
    /**
     * Set true by the param readers once any param list has at least one entry. No decoder sets it
     * back to false, so it only tells whether some list was non-empty.
     */
    public boolean paramsLoaded;
    public boolean hasAnimation;
    public int tileFlagsB[];
    /**
     * Five slots filled by legacy kinds 2 and 7. An empty string leaves its slot null and sets no
     * flag bit.
     */
    public String[] actions;
    /**
     * Bit set built by the legacy decoders by OR-ing into the value already held: bit 0 for
     * tempFlags 6, bits 11 to 16 from a 6-bit field, bit 22 for tempFlags 1, 4 or 5, bits 23 to 27
     * for the five actions, and bits 28 to 31 from kind-2 flag bytes. The marker-byte formats
     * replace it whole with one readFlags call.
     */
    public int flags;
    public int nameId;
    public boolean dynamicFlag;
    public int interactHeight;
    public int tintColor;
    public Object[] dataBuffer;
    public int ambientValue;
    public boolean interactive;
    public int randomRange;
    public int actionOffset;
    public int modelIdD;
    public boolean obstructsWall;
    public int scaleX;
    public int parentId;
    public LocationDefinition parentDefinition;
    public int shadowDepth;
    public int brightness;
    public int contrast;
    public int animFrames[];
    public int overlayId;
    public int sceneOffsetA;
    int modelIdA;
    /**
     * In the sprite getters this is both the padding amount and the outline level. A value of 1 or
     * more adds outline(1), and 2 or more adds a second outline pass.
     */
    public int lightIntensity;
    public String description;
    /**
     * Second byte of the legacy layouts only; the marker-byte formats never read it. Values 1, 2,
     * 4, 5 and 6 pull in extra strings and flag bits at the end of a legacy decode.
     */
    public int tempFlags;
    public boolean solid;
    public int modelIdB;
    public int lightX;
    public int lightY;
    /**
     * Counted string list read by the marker-byte formats and grown on demand by the set-option
     * methods. A grown array is exactly index + 1 long, and any slot never written stays null.
     */
    public String[] menuOptions;
    /**
     * Sprite id used by the sprite getters when active is false; the constructor value reads back
     * as -1, meaning no sprite.
     */
    public int seqIndex;
    /**
     * Jagged array, one row per tile, each row holding 16-bit model ids where 65535 has been
     * turned into -1. It stays null when the tile count is 0.
     */
    public int tileModelIds[][];
    public int rotation;
    public int paramIntsC[];
    public int minimapColor;
    public int morphId;
    /**
     * Used by the sprite getters as the horizontal-flip switch, and packed into bit 38 of the
     * getSprite cache key.
     */
    public boolean lightEnabledA;
    public int varpIndex;
    public int sizeY;
    public int sizeX;
    /**
     * Sprite id used by the sprite getters when active is true; it is read only by the legacy
     * kind-5 block.
     */
    public int modelType;
    public int modelYaw;
    public int offsetY;
    public int varbitCount;
    public int shiftX;
    public int heightRange;
    public String actionLabel;

    /**
     * Drops a loaded group. It clears the group's data in indexArchive, nulls each decoded
     * definition except those of kind 2, and nulls the whole row only when no kind-2 entry was
     * found. An id of -1 and groups not marked loaded are ignored. A later load pass decodes only
     * null slots, so kept kind-2 objects survive with their state, such as swapped tile arrays,
     * while the other slots are rebuilt from the archive.
     */
    public static void releaseModels(int id) {
        if (-1 == id) {
            return;
        }
        if (!archiveLoaded[id]) {
            return;
        }
        indexArchive.clearGroupData(id, (byte) 117);
        if (null == definitions[id]) {
            return;
        }
        // keep stays true until a kind-2 entry turns up. For example, a row holding kinds 0, 2 and
        // 4 loses slots 0 and 2, keeps slot 1, and the row itself survives.
        boolean keep = true;
        for (int j = 0; j < definitions[id].length; j++) {
            if (null != definitions[id][j]) {
                if (942877543 * definitions[id][j].objectKind != 2) {
                    definitions[id][j] = null;
                } else {
                    keep = false;
                }
            }
        }
        if (keep) {
            definitions[id] = null;
        }
        // Cleared even when kind-2 entries remain, so the next load pass walks this row again and
        // refills only the slots nulled above.
        archiveLoaded[id] = false;
    }

    /**
     * Decodes the legacy layout, whose first byte is already the kind because it has no marker
     * byte. A shared header comes first: kind, tempFlags, resetCount, two signed shorts for the
     * size and offset pairs, footprint, originX, morphId, tint, overlay, an animation list and a
     * per-tile model list. Kind blocks follow, then strings and flag bits chosen by tempFlags.
     * guard must be 1016246501, which load, loadDefinitions and preloadGroup all pass. With any
     * other value, the first check reached throws IllegalStateException or returns with the object
     * only partly filled.
     */
    void decodeLegacy(PacketBuffer buf, int guard) {
        try {
            // Marks this object as decoded from the legacy layout; the marker-byte decoders set
            // true here instead.
            loadedFlag = false;
            objectKind = buf.readUnsignedByte(934182709) * -820395945;
            tempFlags = buf.readUnsignedByte(266859601) * -1923306243;
            this.resetCount = buf.readUnsignedShort(62060155) * 2093096323;
            // One signed short feeds two fields. The assignment's value, already scaled for sizeY,
            // is rescaled into offsetY, so only one read happens. The same holds for sizeX and
            // offsetX on the next line.
            offsetY = (this.sizeY = buf.readShort(-1677425383) * 604525469) * -1179451723;
            offsetX = (sizeX = buf.readShort(1090663751) * -1129233995) * -1011651193;
            footprint = buf.readUnsignedShort(488704945) * 1526393005;
            originX = buf.readUnsignedShort(-377150642) * -955513511;
            morphId = buf.readUnsignedByte(820963054) * -1040068631;
            tintColor = buf.readUnsignedShort(144491818) * 2102936727;
            // 65535 is the none sentinel and becomes the negated write multiplier, the scaled form
            // of -1. Any other 16-bit value is added to the definition id with its low 16 bits
            // masked off. For example, id 0x00030005 with value 0x0012 gives 0x00030012. This is
            // why definitionId must be set before decoding.
            if (65535 == -867206361 * tintColor) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                tintColor = -2102936727;
            } else {
                tintColor = 2102936727
                        * ((-1081473899 * this.definitionId & ~0xffff)
                        + tintColor * -867206361);
            }
            // Same 65535-to-minus-one rule as the tint, but nothing from the id is mixed in.
            overlayId = buf.readUnsignedShort(-730615323) * 785411763;
            if (1461842043 * overlayId == 65535) {
                overlayId = -785411763;
            }
            // Animation list: a count byte (0 to 255), then that many pairs of a byte id and an
            // unsigned-short frame. With a count of 0 both arrays stay null rather than empty.
            int animCount = buf.readUnsignedByte(550464529);
            if (animCount > 0) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                animIds = new int[animCount];
                animFrames = new int[animCount];
                for (int index = 0; index < animCount; ++index) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    animIds[index] = buf.readUnsignedByte(436591263);
                    animFrames[index] = buf.readUnsignedShort(-684651754);
                }
            }
            // Tile model list: a count byte, then for each tile a 16-bit count followed by that
            // many 16-bit model ids. For example, two tiles holding 3 and 1 ids consume 1 + (2 +
            // 6) + (2 + 2) = 13 bytes.
            int tileCount = buf.readUnsignedByte(1299479405);
            if (tileCount > 0) {
                if (guard != 1016246501) {
                    return;
                }
                tileModelIds = new int[tileCount][];
                for (int tile = 0; tile < tileCount; ++tile) {
                    if (guard != 1016246501) {
                        return;
                    }
                    int modelCount = buf.readUnsignedShort(-679594176);
                    tileModelIds[tile] = new int[modelCount];
                    for (int model = 0; model < modelCount; ++model) {
                        if (guard != 1016246501) {
                            return;
                        }
                        tileModelIds[tile][model] = buf.readUnsignedShort(718411709);
                        if (tileModelIds[tile][model] == 65535) {
                            if (guard != 1016246501) {
                                throw new IllegalStateException();
                            }
                            tileModelIds[tile][model] = -1;
                        }
                    }
                }
            }
            // Kind 0 reads an unsigned short of ambient light and a shadow byte, where only the
            // value 1 means true.
            if (0 == 942877543 * objectKind) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                ambientLight = buf.readUnsignedShort(-384474177) * 1930051549;
                boolean shadow;
                if (buf.readUnsignedByte(1455224908) == 1) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    shadow = true;
                } else {
                    shadow = false;
                }
                castsShadow = shadow;
            }
            // Kind 1 reads a short and a byte and stores neither. The reads still matter, because
            // the clip fields and interactHeight for kind 1 come straight after them.
            if (1 == 942877543 * objectKind) {
                if (guard != 1016246501) {
                    return;
                }
                buf.readUnsignedShort(13238408);
                buf.readUnsignedByte(-703325215);
            }
            if (objectKind * 942877543 == 2) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                // Both tile arrays are sized from originX and footprint, which the header has
                // already read. For example, originX 4 and footprint 3 give 12 zeroed entries in
                // each array.
                tileFlagsA = new int[334099177 * originX
                        * (-1281443035 * footprint)];
                tileFlagsB = new int[334099177 * originX
                        * (footprint * -1281443035)];
                // Four flag bytes, each counting only when exactly 1, set bits 28, 30, 31 and 29
                // of flags in that order. 0x80000000 is the int sign bit, so that flag makes the
                // unscaled value negative.
                if (buf.readUnsignedByte(872740450) == 1) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    flags = -1506120841 * (flags * 956161607 | 0x10000000);
                }
                if (1 == buf.readUnsignedByte(1900627777)) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    flags = -1506120841 * (956161607 * flags | 0x40000000);
                }
                if (1 == buf.readUnsignedByte(-733250966)) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    flags = -1506120841 * (956161607 * flags | 0x80000000);
                }
                if (buf.readUnsignedByte(-298741834) == 1) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    flags = -1506120841 * (flags * 956161607 | 0x20000000);
                }

                // Yaw and rotation are unsigned bytes in this block, while the kind-7 block reads
                // the same fields as signed shorts.
                modelYaw = buf.readUnsignedByte(-1469104097) * -728744665;
                rotation = buf.readUnsignedByte(-1599114339) * 956931859;
                // Twenty fixed slots. A presence byte of 1 is followed by two signed shorts and a
                // 32-bit sprite id. Any other byte sets the slot to -1, leaves its offsets at 0
                // and reads nothing more for that slot.
                modelOffsets = new int[20];
                modelOffsetsY = new int[20];
                modelIndices = new int[20];
                for (int j = 0; j < 20; ++j) {
                    if (guard != 1016246501) {
                        return;
                    }
                    if (1 == buf.readUnsignedByte(-677738402)) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        modelOffsets[j] = buf.readShort(-1552824647);
                        modelOffsetsY[j] = buf.readShort(-849130157);
                        modelIndices[j] = buf.readInt(-1712212924);
                    } else {
                        modelIndices[j] = -1;
                    }
                }
                // Five action strings. Each non-empty one is stored and sets bit 23 + j, because +
                // binds tighter than <<. An action in slot 2 sets bit 25 (0x02000000).
                actions = new String[5];
                for (int j = 0; j < 5; ++j) {
                    String action = buf.readString((byte) 8);
                    if (action.length() > 0) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        actions[j] = action;
                        flags = -1506120841 * (flags * 956161607 | 1 << 23 + j);
                    }
                }
            }
            // Kind 3 reads only its animation byte here. Its interactHeight and three trailing
            // ints come later, in steps shared with kind 4.
            if (942877543 * objectKind == 3) {
                if (guard != 1016246501) {
                    return;
                }
                boolean animation;
                if (buf.readUnsignedByte(648807380) == 1) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    animation = true;
                } else {
                    animation = false;
                }
                hasAnimation = animation;
            }
            // This labelled block reads the clip fields for kinds 4 and 1 and breaks out for every
            // other kind. It reads clipMask, height and sceneOffsetB bytes, a minimap colour short
            // with the 65535 sentinel, and a solid byte, 6 bytes in total.
            clipFields: {
                if (4 != 942877543 * objectKind) {
                    if (guard != 1016246501) {
                        return;
                    }
                    if (1 != 942877543 * objectKind) {
                        break clipFields;
                    }
                    if (guard != 1016246501) {
                        return;
                    }
                }
                clipMask = buf.readUnsignedByte(709877863) * -1507823521;
                height = buf.readUnsignedByte(-797773341) * 1183993449;
                sceneOffsetB = buf.readUnsignedByte(615882590) * -775893061;
                minimapColor = buf.readUnsignedShort(38812656) * 343759393;
                if (minimapColor * 1523886561 == 65535) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    minimapColor = -343759393;
                }
                boolean solidValue;
                if (buf.readUnsignedByte(-1428712415) == 1) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    solidValue = true;
                } else {
                    solidValue = false;
                }
                solid = solidValue;
            }
            // Kind 4 adds name and examine strings after its clip fields, so its interactHeight
            // and three ints come after both strings.
            if (4 == 942877543 * objectKind) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                name = buf.readString((byte) 8);
                examine = buf.readString((byte) 8);
            }
            // interactHeight is a 32-bit int read only for kinds 1, 3 and 4. The nested tests
            // check kind 1, then 3, then 4, and each of the three paths ends in the same read.
            if (1 != objectKind * 942877543) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                if (942877543 * objectKind != 3) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    if (4 == 942877543 * objectKind) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        interactHeight = buf.readInt(-1712212924) * 1601296361;
                    }
                } else {
                    interactHeight = buf.readInt(-1712212924) * 1601296361;
                }
            } else {
                interactHeight = buf.readInt(-1712212924) * 1601296361;
            }
            // Kinds 3 and 4 then read three ints into lightY, sceneOffsetA and lightX, in that
            // order. For kind 3 this makes the tail after the animation byte 4 + 12 = 16 bytes.
            if (objectKind * 942877543 != 3) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                if (objectKind * 942877543 == 4) {
                    if (guard != 1016246501) {
                        return;
                    }
                    lightY = buf.readInt(-1712212924) * -1833358683;
                    sceneOffsetA = buf.readInt(-1712212924) * -736815091;
                    lightX = buf.readInt(-1712212924) * 15777939;
                }
            } else {
                lightY = buf.readInt(-1712212924) * -1833358683;
                sceneOffsetA = buf.readInt(-1712212924) * -736815091;
                lightX = buf.readInt(-1712212924) * 15777939;
            }
            // Kind 5 reads two ints, seqIndex and then modelType. The sprite getters use the first
            // when active is false and the second when it is true.
            if (942877543 * objectKind == 5) {
                if (guard != 1016246501) {
                    return;
                }
                seqIndex = buf.readInt(-1712212924) * -149205505;
                modelType = buf.readInt(-1712212924) * -409060445;
            }
            // Kind 6 sets modelIdE and modelIdC to their constructor values without reading. It
            // then reads model ids B, A, D and G as unsigned shorts, each with the 65535 sentinel,
            // followed by three more unsigned shorts.
            if (6 == 942877543 * objectKind) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                modelIdE = -1011789675;
                modelIdB = buf.readUnsignedShort(549790557) * 1321013799;
                if (modelIdB * 2030124439 == 65535) {
                    if (guard != 1016246501) {
                        return;
                    }
                    modelIdB = -1321013799;
                }
                modelIdC = -1227663423;
                modelIdA = buf.readUnsignedShort(1699352156) * 2076994841;
                if (-394223831 * modelIdA == 65535) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    modelIdA = -2076994841;
                }
                modelIdD = buf.readUnsignedShort(318118112) * 596245015;
                if (modelIdD * 866704807 == 65535) {
                    modelIdD = -596245015;
                }
                modelIdG = buf.readUnsignedShort(391640666) * 1869860855;
                if (-1534484025 * modelIdG == 65535) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    modelIdG = -1869860855;
                }
                varbitCount = buf.readUnsignedShort(-1524335669) * -977233777;
                wallDecorOffset = buf.readUnsignedShort(98679774) * 1598312059;
                decorOffset = buf.readUnsignedShort(-1369516736) * 40361315;
            }
            // Kind 7 fills the same tile arrays and action slots as kind 2. It reads yaw and
            // rotation as signed shorts and one flag byte for bit 30, and has its own clip,
            // minimap, solid and interactHeight fields.
            if (7 == 942877543 * objectKind) {
                tileFlagsA = new int[originX * 334099177
                        * (footprint * -1281443035)];
                tileFlagsB = new int[334099177 * originX
                        * (footprint * -1281443035)];
                clipMask = buf.readUnsignedByte(1494129804) * -1507823521;
                minimapColor = buf.readUnsignedShort(462872649) * 343759393;
                if (minimapColor * 1523886561 == 65535) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    minimapColor = -343759393;
                }
                solid = buf.readUnsignedByte(296817313) == 1;
                interactHeight = buf.readInt(-1712212924) * 1601296361;
                modelYaw = buf.readShort(-404570924) * -728744665;
                rotation = buf.readShort(-2051597068) * 956931859;
                if (1 == buf.readUnsignedByte(1407034164)) {
                    if (guard != 1016246501) {
                        return;
                    }
                    flags = -1506120841 * (956161607 * flags | 0x40000000);
                }
                actions = new String[5];
                for (int slot = 0; slot < 5; ++slot) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    String action = buf.readString((byte) 8);
                    if (action.length() > 0) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        actions[slot] = action;
                        flags = (956161607 * flags | 1 << 23 + slot) * -1506120841;
                    }
                }
            }
            // Kind 8 carries only a name string.
            if (objectKind * 942877543 == 8) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                name = buf.readString((byte) 8);
            }
            // Runs when tempFlags is 2 or the kind is 2. It reads two strings, then a short whose
            // low 6 bits land in flags bits 11 to 16. For example, 0x002A sets 42 << 11 = 0x15000,
            // and the upper 10 bits of the short are dropped.
            descriptionFields: {
                if (2 != -2005807019 * tempFlags) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    if (2 != objectKind * 942877543) {
                        break descriptionFields;
                    }
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                }
                description = buf.readString((byte) 8);
                secondaryName = buf.readString((byte) 8);
                int flagBits = buf.readUnsignedShort(-499319275) & 63;
                flags = (956161607 * flags | flagBits << 11) * -1506120841;
            }
            // Runs only for tempFlags 1, 4, 5 or 6 and breaks out otherwise. An empty string is
            // replaced by stock text from Strings picked by tempFlags; 4 and 5 share one text.
            // Non-empty strings are kept as read.
            defaultNameFields: {
                if (tempFlags * -2005807019 != 1) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    if (4 != -2005807019 * tempFlags) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        if (5 != -2005807019 * tempFlags) {
                            if (guard != 1016246501) {
                                return;
                            }
                            if (6 != -2005807019 * tempFlags) {
                                break defaultNameFields;
                            }
                            if (guard != 1016246501) {
                                return;
                            }
                        }
                    }
                }
                defaultName = buf.readString((byte) 8);
                if (defaultName.length() == 0) {
                    if (guard != 1016246501) {
                        throw new IllegalStateException();
                    }
                    if (tempFlags * -2005807019 == 1) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        defaultName = Strings.defaultActionText;
                    }
                    if (4 == tempFlags * -2005807019) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        defaultName = Strings.selectActionText;
                    }
                    if (-2005807019 * tempFlags == 5) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        defaultName = Strings.selectActionText;
                    }
                    if (tempFlags * -2005807019 == 6) {
                        if (guard != 1016246501) {
                            throw new IllegalStateException();
                        }
                        defaultName = Strings.continueActionText;
                    }
                }
            }
            // tempFlags 1, 4 and 5 set bit 22 (0x400000), and tempFlags 6 sets bit 0 below. For
            // example, tempFlags 6 with an empty string gives the continue text and flags bit 0.
            if (-2005807019 * tempFlags != 1 && 4 != -2005807019 * tempFlags) {
                if (guard != 1016246501) {
                    throw new IllegalStateException();
                }
                if (5 == tempFlags * -2005807019) {
                    flags = -1506120841 * (956161607 * flags | 0x400000);
                }
            } else {
                flags = -1506120841 * (956161607 * flags | 0x400000);
            }
            if (tempFlags * -2005807019 == 6) {
                if (guard != 1016246501) {
                    return;
                }
                flags = (flags * 956161607 | 1) * -1506120841;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException raised while decoding is rethrown through ErrorReporter.wrap
            // with a tag naming this method, so callers see the wrapped form and not the raw
            // exception.
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.k(").append(')').toString());
        }
    }

    /**
     * Decodes the format whose first byte is 0xFF; that marker is read and dropped. Unlike the
     * legacy layout it has no tempFlags byte and no animation or tile lists, and it reads a shadow
     * byte for every kind. After the kind blocks, every definition carries flags, an action label,
     * a counted option list, two config bytes, an obstruction byte, a description, 18 param lists
     * and 3 int lists. Only a guard equal to 1377790293 triggers the throw or return checks, and
     * the load methods pass other values.
     */
    void decodeV2(PacketBuffer buf, int guard) {
        try {
            // Skips the 0xFF marker that the load methods tested in data[0] to choose this decoder
            // over the legacy one.
            buf.readUnsignedByte(515766795);
            loadedFlag = true;
            objectKind = buf.readUnsignedByte(-422250525) * -820395945;
            this.resetCount = buf.readUnsignedShort(1014343736) * 2093096323;
            offsetY = (sizeY = buf.readShort(-1635210062) * 604525469) * -1179451723;
            offsetX = (sizeX = buf.readShort(-1592402753) * -1129233995) * -1011651193;
            footprint = buf.readUnsignedShort(1680164131) * 1526393005;
            // originX is a signed short for kind 9 and an unsigned short for every other kind, so
            // only kind 9 can hold a negative value.
            if (9 == 942877543 * objectKind) {
                if (guard == 1377790293) {
                    throw new IllegalStateException();
                }
                originX = buf.readShort(-765028792) * -955513511;
            } else {
                originX = buf.readUnsignedShort(-22613418) * -955513511;
            }
            // Same tint rule as the legacy decode. 65535 becomes the scaled -1, and any other
            // value is added to the definition id's upper 16 bits.
            tintColor = buf.readUnsignedShort(-35935591) * 2102936727;
            if (tintColor * -867206361 == 65535) {
                tintColor = -2102936727;
            } else {
                tintColor = (tintColor * -867206361
                        + (-1081473899 * this.definitionId & ~0xffff))
                        * 2102936727;
            }
            // Read for every kind here, while the legacy layout reads a shadow byte only in its
            // kind-0 block.
            boolean shadow;
            if (buf.readUnsignedByte(1034489685) == 1) {
                if (guard == 1377790293) {
                    throw new IllegalStateException();
                }
                shadow = true;
            } else {
                shadow = false;
            }
            castsShadow = shadow;
            // Kind 0 reads scaleX and then ambientLight, both unsigned shorts.
            if (0 == objectKind * 942877543) {
                if (guard == 1377790293) {
                    throw new IllegalStateException();
                }
                scaleX = buf.readUnsignedShort(562998060) * -1473181593;
                ambientLight = buf.readUnsignedShort(1204256843) * 1930051549;
            }
            // Kind 5 reads a 32-bit sprite id, a short and a clipping byte. It then reads morphId,
            // the byte the sprite getters use for padding and outlines, a 32-bit shadow colour,
            // and two bytes that become the horizontal and vertical flip switches.
            if (objectKind * 942877543 == 5) {
                if (guard == 1377790293) {
                    throw new IllegalStateException();
                }
                seqIndex = buf.readInt(-1712212924) * -149205505;
                ambientShade = buf.readUnsignedShort(681422318) * 1184057095;
                clipping = buf.readUnsignedByte(1366830343) == 1;
                morphId = buf.readUnsignedByte(-1410875936) * -1040068631;
                lightIntensity = buf.readUnsignedByte(-235263264) * 682476773;
                lightColor = buf.readInt(-1712212924) * -1871143695;
                boolean firstLight;
                if (buf.readUnsignedByte(1862560668) == 1) {
                    if (guard == 1377790293) {
                        throw new IllegalStateException();
                    }
                    firstLight = true;
                } else {
                    firstLight = false;
                }
                lightEnabledA = firstLight;
                boolean secondLight;
                if (buf.readUnsignedByte(-132244703) == 1) {
                    if (guard == 1377790293) {
                        throw new IllegalStateException();
                    }
                    secondLight = true;
                } else {
                    secondLight = false;
                }
                lightEnabled = secondLight;
            }
            // Kind 6 keeps the legacy modelIdE and modelIdB handling. It then reads two signed
            // shorts, four unsigned shorts, modelIdD with its 65535 sentinel, and an
            // ignoreCollision byte; there are no modelIdA, modelIdC or modelIdG reads.
            if (6 == 942877543 * objectKind) {
                modelIdE = -1011789675;
                modelIdB = buf.readUnsignedShort(-372195579) * 1321013799;
                if (modelIdB * 2030124439 == 65535) {
                    if (guard == 1377790293) {
                        return;
                    }
                    modelIdB = -1321013799;
                }
                shiftX = buf.readShort(-540534725) * -1402493637;
                originY = buf.readShort(376377865) * -1786754887;
                wallDecorOffset = buf.readUnsignedShort(-647044531) * 1598312059;
                decorOffset = buf.readUnsignedShort(-428121902) * 40361315;
                heightRange = buf.readUnsignedShort(965109577) * -1299307865;
                varbitCount = buf.readUnsignedShort(1945899096) * -977233777;
                modelIdD = buf.readUnsignedShort(1688640253) * 596245015;
                if (modelIdD * 866704807 == 65535) {
                    if (guard == 1377790293) {
                        throw new IllegalStateException();
                    }
                    modelIdD = -596245015;
                }
                boolean ignore;
                if (buf.readUnsignedByte(-1328544254) == 1) {
                    if (guard == 1377790293) {
                        throw new IllegalStateException();
                    }
                    ignore = true;
                } else {
                    ignore = false;
                }
                ignoreCollision = ignore;
            }
            // Kind 4 reads the minimap colour first here, before the name and the three clip
            // bytes. The legacy clip block reads those bytes before the colour, so field order
            // differs between the layouts.
            if (4 == 942877543 * objectKind) {
                minimapColor = buf.readUnsignedShort(1701215517) * 343759393;
                if (65535 == minimapColor * 1523886561) {
                    minimapColor = -343759393;
                }
                name = buf.readString((byte) 8);
                sceneOffsetB = buf.readUnsignedByte(1970734567) * -775893061;
                clipMask = buf.readUnsignedByte(213437860) * -1507823521;
                height = buf.readUnsignedByte(524889843) * 1183993449;
                boolean solidValue;
                if (buf.readUnsignedByte(1629521449) == 1) {
                    if (guard == 1377790293) {
                        throw new IllegalStateException();
                    }
                    solidValue = true;
                } else {
                    solidValue = false;
                }
                solid = solidValue;
                interactHeight = buf.readInt(-1712212924) * 1601296361;
            }
            // Kind 3 reads interactHeight first, then the animation byte, then morphId.
            if (942877543 * objectKind == 3) {
                interactHeight = buf.readInt(-1712212924) * 1601296361;
                boolean animation;
                if (buf.readUnsignedByte(2022193597) == 1) {
                    if (guard == 1377790293) {
                        throw new IllegalStateException();
                    }
                    animation = true;
                } else {
                    animation = false;
                }
                hasAnimation = animation;
                morphId = buf.readUnsignedByte(528118321) * -1040068631;
            }
            // Kind 9 pairs a varpIndex byte with interactHeight. It also took the signed-short
            // originX branch above.
            if (942877543 * objectKind == 9) {
                if (guard == 1377790293) {
                    throw new IllegalStateException();
                }
                varpIndex = buf.readUnsignedByte(-737648355) * -2000475851;
                interactHeight = buf.readInt(-1712212924) * 1601296361;
            }
            // Flags arrive whole in one readFlags call and replace the value held, rather than
            // being built bit by bit as in the legacy layout.
            flags = buf.readFlags(-215406318) * -1506120841;
            actionLabel = buf.readString((byte) 8);
            // An option-count byte, then that many strings. With a count of 0, menuOptions keeps
            // whatever it held, which is null on a fresh object.
            int optionCount = buf.readUnsignedByte(396898492);
            if (optionCount > 0) {
                if (guard == 1377790293) {
                    throw new IllegalStateException();
                }
                menuOptions = new String[optionCount];
                for (int index = 0; index < optionCount; ++index) {
                    menuOptions[index] = buf.readString((byte) 8);
                }
            }
            varpId = buf.readUnsignedByte(-230504503) * 689001801;
            this.configId = buf.readUnsignedByte(2145300138) * 435583279;
            boolean obstructs;
            if (buf.readUnsignedByte(-333081504) == 1) {
                if (guard == 1377790293) {
                    throw new IllegalStateException();
                }
                obstructs = true;
            } else {
                obstructs = false;
            }
            obstructsWall = obstructs;
            // The description is read for every kind here. Each list after it is only
            // length-prefixed with no tag, so the 18 param lists and 3 int lists must be read in
            // exactly this order to stay aligned.
            description = buf.readString((byte) 8);
            paramsG = readParamArray(buf, (byte) 4);
            paramsC = readParamArray(buf, (byte) 59);
            paramsD = readParamArray(buf, (byte) 111);
            paramsAltX = readParamArray(buf, (byte) 83);
            paramsQ = readParamArray(buf, (byte) 39);
            paramsN = readParamArray(buf, (byte) 53);
            paramsH = readParamArray(buf, (byte) 48);
            paramsL = readParamArray(buf, (byte) 116);
            paramsE = readParamArray(buf, (byte) 75);
            paramsI = readParamArray(buf, (byte) 122);
            paramsJ = readParamArray(buf, (byte) 88);
            paramsK = readParamArray(buf, (byte) 48);
            paramsObjects = readParamArray(buf, (byte) 124);
            paramsS = readParamArray(buf, (byte) 78);
            paramsF = readParamArray(buf, (byte) 41);
            paramsO = readParamArray(buf, (byte) 105);
            paramsP = readParamArray(buf, (byte) 59);
            paramsA = readParamArray(buf, (byte) 3);
            paramIntsA = readIntArray(buf, 2025977477);
            paramIntsB = readIntArray(buf, 2102476719);
            paramIntsC = readIntArray(buf, 2079814240);
        } catch (RuntimeException e) {
            // Rethrows any RuntimeException through ErrorReporter.wrap with this method's own tag.
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.l(").append(')').toString());
        }
    }

    /**
     * Reads a count byte, then that many typed entries. Type byte 0 gives a boxed 32-bit int, 1
     * gives a string, and any other type leaves the entry null with no value bytes read. A count
     * of 0 returns null, not an empty array, so readers must null-check. guard must be above 1 or
     * the checks throw; every caller here passes a larger value.
     */
    Object[] readParamArray(PacketBuffer buf, byte guard) {
        try {
            int count = buf.readUnsignedByte(1972145155);
            if (count == 0) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Object[] values = new Object[count];
            for (int i = 0; i < count; ++i) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                // For example, count 2 with types 0 then 1 yields {Integer, String} and consumes 1
                // + (1 + 4) + (1 + string bytes).
                int type = buf.readUnsignedByte(-294751201);
                if (0 == type) {
                    values[i] = new Integer(buf.readInt(-1712212924));
                } else if (type == 1) {
                    if (guard <= 1) {
                        throw new IllegalStateException();
                    }
                    values[i] = buf.readString((byte) 8);
                }
            }
            // Reached only for a non-empty list, so a definition whose param lists are all empty
            // keeps paramsLoaded false.
            paramsLoaded = true;
            return values;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.e(").append(')').toString());
        }
    }

    /**
     * Reads a count byte and then that many 32-bit ints. A count of 0 returns null, not an empty
     * array. guard must exceed 2006268883 or the checks throw; every caller passes a larger value.
     * Any exception is rethrown wrapped with this method's tag.
     */
    int[] readIntArray(PacketBuffer buf, int guard) {
        try {
            int count = buf.readUnsignedByte(1239378507);
            if (0 == count) {
                if (guard <= 2006268883) {
                    throw new IllegalStateException();
                }
                return null;
            }
            int[] values = new int[count];
            for (int j = 0; j < count; ++j) {
                if (guard <= 2006268883) {
                    throw new IllegalStateException();
                }
                values[j] = buf.readInt(-1712212924);
            }
            return values;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.j(").append(')').toString());
        }
    }

    /**
     * Exchanges entries from and to in both tile arrays together, so they stay index-parallel;
     * from equal to to changes nothing. The arrays exist only after a legacy decode of kind 2 or
     * 7. Indices must lie within originX * footprint, and any exception is rethrown wrapped.
     */
    public void swapTiles(int from, int to, int guard) {
        try {
            int tmpA = tileFlagsA[to];
            tileFlagsA[to] = tileFlagsA[from];
            tileFlagsA[from] = tmpA;
            int tmpB = tileFlagsB[to];
            tileFlagsB[to] = tileFlagsB[from];
            tileFlagsB[from] = tmpB;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.n(").append(')').toString());
        }
    }

    /**
     * Reads the same byte sequence as decodeV2: marker, kind, header, shadow byte, and blocks for
     * kinds 0, 5, 6, 4, 3 and 9. These are followed by flags, label, options, the config and
     * obstruction bytes, the description and the 21 trailing lists. It has no guard, and
     * exceptions propagate unwrapped.
     */
    void decodeV3(PacketBuffer buf) {
        buf.readUnsignedByte(-910721080);
        loadedFlag = true;
        objectKind = buf.readUnsignedByte(1777743158) * -537158894;
        this.resetCount = buf.readUnsignedShort(2110969700) * 1328561467;
        offsetY = (sizeY = buf.readShort(-595521327) * 389824648) * -1179451723;
        offsetX = (sizeX = buf.readShort(-94158167) * -1129233995) * -385027248;
        footprint = buf.readUnsignedShort(-20292399) * 1526393005;
        // Kind 9 again selects the signed-short form of originX, as in decodeV2.
        if (9 == 1797378792 * objectKind) {
            originX = buf.readShort(1485882874) * -955513511;
        } else {
            originX = buf.readUnsignedShort(1843686602) * 224114742;
        }
        tintColor = buf.readUnsignedShort(87371517) * 67059002;
        if (tintColor * 493377321 == 65535) {
            tintColor = -2102936727;
        } else {
            tintColor = (tintColor * -867206361
                    + (-1081473899 * this.definitionId & ~0xffff))
                    * 2102936727;
        }
        castsShadow = buf.readUnsignedByte(1892473566) == 1;
        if (0 == objectKind * 942877543) {
            scaleX = buf.readUnsignedShort(-885091713) * -1867502691;
            ambientLight = buf.readUnsignedShort(681650698) * 1930051549;
        }
        if (objectKind * 1279054085 == 5) {
            seqIndex = buf.readInt(-1712212924) * -451191412;
            ambientShade = buf.readUnsignedShort(-101633766) * 1184057095;
            clipping = buf.readUnsignedByte(1552768269) == 1;
            morphId = buf.readUnsignedByte(1934426322) * -1040068631;
            lightIntensity = buf.readUnsignedByte(162417123) * 682476773;
            lightColor = buf.readInt(-1712212924) * -218588795;
            lightEnabledA = buf.readUnsignedByte(-1144672545) == 1;
            lightEnabled = buf.readUnsignedByte(-1159185363) == 1;
        }
        if (6 == 942877543 * objectKind) {
            modelIdE = -732721813;
            modelIdB = buf.readUnsignedShort(1433966582) * 1321013799;
            if (modelIdB * -2033896377 == 65535) {
                modelIdB = -1321013799;
            }
            shiftX = buf.readShort(1413372691) * 1004404916;
            originY = buf.readShort(-309935067) * -490687144;
            wallDecorOffset = buf.readUnsignedShort(-1963560497) * 21370717;
            decorOffset = buf.readUnsignedShort(-1449106146) * 40361315;
            heightRange = buf.readUnsignedShort(248318784) * -1299307865;
            varbitCount = buf.readUnsignedShort(-356400742) * 1580649020;
            modelIdD = buf.readUnsignedShort(939035464) * 1960627352;
            if (modelIdD * -716047030 == 65535) {
                modelIdD = -596245015;
            }
            ignoreCollision = buf.readUnsignedByte(-1023501523) == 1;
        }
        if (4 == 942877543 * objectKind) {
            minimapColor = buf.readUnsignedShort(-1647671422) * -145637205;
            if (1577417436 == minimapColor * 1523886561) {
                minimapColor = -343759393;
            }
            name = buf.readString((byte) 8);
            sceneOffsetB = buf.readUnsignedByte(-535533165) * -775893061;
            clipMask = buf.readUnsignedByte(-1417026842) * -1199535114;
            height = buf.readUnsignedByte(-1295648691) * 1665713149;
            solid = buf.readUnsignedByte(-368228090) == 1;
            interactHeight = buf.readInt(-1712212924) * 1204828606;
        }
        if (942877543 * objectKind == 3) {
            interactHeight = buf.readInt(-1712212924) * 1815023458;
            hasAnimation = buf.readUnsignedByte(1369834594) == 1;
            morphId = buf.readUnsignedByte(406150945) * 466602982;
        }
        if (-1967674887 * objectKind == 9) {
            varpIndex = buf.readUnsignedByte(-704568288) * -2000475851;
            interactHeight = buf.readInt(-1712212924) * 1601296361;
        }
        // From here every kind reads the shared tail in the same order as decodeV2, ending with
        // the 18 param lists and 3 int lists.
        flags = buf.readFlags(-423448834) * -1506120841;
        actionLabel = buf.readString((byte) 8);
        int count = buf.readUnsignedByte(2134782882);
        if (count > 0) {
            menuOptions = new String[count];
            for (int i = 0; i < count; ++i) {
                menuOptions[i] = buf.readString((byte) 8);
            }
        }
        varpId = buf.readUnsignedByte(91333166) * -869950433;
        this.configId = buf.readUnsignedByte(1116233813) * 435583279;
        obstructsWall = buf.readUnsignedByte(875519620) == 1;
        description = buf.readString((byte) 8);
        paramsG = readParamArray(buf, (byte) 35);
        paramsC = readParamArray(buf, (byte) 109);
        paramsD = readParamArray(buf, (byte) 80);
        paramsAltX = readParamArray(buf, (byte) 55);
        paramsQ = readParamArray(buf, (byte) 89);
        paramsN = readParamArray(buf, (byte) 15);
        paramsH = readParamArray(buf, (byte) 101);
        paramsL = readParamArray(buf, (byte) 47);
        paramsE = readParamArray(buf, (byte) 21);
        paramsI = readParamArray(buf, (byte) 26);
        paramsJ = readParamArray(buf, (byte) 105);
        paramsK = readParamArray(buf, (byte) 100);
        paramsObjects = readParamArray(buf, (byte) 91);
        paramsS = readParamArray(buf, (byte) 58);
        paramsF = readParamArray(buf, (byte) 105);
        paramsO = readParamArray(buf, (byte) 33);
        paramsP = readParamArray(buf, (byte) 12);
        paramsA = readParamArray(buf, (byte) 26);
        paramIntsA = readIntArray(buf, 2118399685);
        paramIntsB = readIntArray(buf, 2055341949);
        paramIntsC = readIntArray(buf, 2033249511);
    }

    /**
     * Returns the sprite for one of the twenty legacy kind-2 slots, so it needs a definition
     * decoded with that block, since only that branch allocates modelIndices. An index outside the
     * array or a slot of -1 gives null. Otherwise modelCache is tried under the bare id, and on a
     * miss MapLocation.loadSprite fetches the sprite. Only non-null results are cached, so a
     * failed load is tried again on the next call.
     */
    public Bitmap getModelAt(int index) {
        // Cleared first so a true value left by an earlier call never survives into this one.
        cacheMiss = false;
        if (index >= 0 && index < modelIndices.length) {
            int id = modelIndices[index];
            if (-1 == id) {
                return null;
            }
            Bitmap cached = (Bitmap) modelCache.get(id);
            if (null != cached) {
                return cached;
            }
            Bitmap bitmap = MapLocation.loadSprite(modelArchive, id, 0, (byte) 117);
            if (null != bitmap) {
                modelCache.put(bitmap, id);
            } else {
                // Set only here, when the loader produced nothing. An empty slot or a bad index
                // returns null with the flag left false.
                cacheMiss = true;
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Builds or fetches a decorated sprite. active picks modelType, otherwise seqIndex is used,
     * and -1 means no sprite. The cache key packs the id with intensity, both flips and the shadow
     * colour. On a miss the sprite is loaded, flipped, padded, outlined and shadowed in that
     * order, then cached under the key. guard must be 301049466, or the checks throw.
     */
    public Bitmap getSprite(boolean active, int guard) {
        try {
            cacheMiss = false;
            int spriteId;
            if (active) {
                if (guard != 301049466) {
                    throw new IllegalStateException();
                }
                spriteId = modelType * -2127179765;
            } else {
                spriteId = -987713025 * seqIndex;
            }
            // Both id fields start as the scaled -1 from the constructor, so a definition whose
            // decoder never set the chosen one returns null here.
            if (-1 == spriteId) {
                if (guard != 301049466) {
                    throw new IllegalStateException();
                }
                return null;
            }
            // Cache key packs sprite id, border size, flips and shadow colour.
            long shadowKey = (long) (lightColor * -563686383) << 40;
            // Key layout: sprite id in the low bits, intensity from bit 36, horizontal flip at bit
            // 38, vertical flip at bit 39, shadow colour from bit 40. For example, id 100 with
            // intensity 2, a horizontal flip and colour 0 gives 100 + 2^37 + 2^38 = 412316860516.
            long borderKey = spriteId + ((long) (lightIntensity * 411719917) << 36);
            long flipHorizontal;
            if (lightEnabledA) {
                if (guard != 301049466) {
                    throw new IllegalStateException();
                }
                flipHorizontal = 1L;
            } else {
                flipHorizontal = 0L;
            }
            long flipKey = borderKey + (flipHorizontal << 38);
            long flipVertical;
            if (lightEnabled) {
                if (guard != 301049466) {
                    throw new IllegalStateException();
                }
                flipVertical = 1L;
            } else {
                flipVertical = 0L;
            }
            long key = shadowKey + (flipKey + (flipVertical << 39));
            Bitmap cached = (Bitmap) LocationDefinition.modelCache.get(key);
            if (cached != null) {
                return cached;
            }
            Bitmap sprite = MapLocation.loadSprite(modelArchive, spriteId, 0, (byte) 17);
            if (sprite == null) {
                cacheMiss = true;
                return null;
            }
            // Flips come first, so padding, outlines and shadow are applied to the already flipped
            // image.
            if (lightEnabledA) {
                sprite.flipHorizontally();
            }
            if (lightEnabled) {
                if (guard != 301049466) {
                    throw new IllegalStateException();
                }
                sprite.flipVertically();
            }
            // Padding comes before the outline calls, so they work on the enlarged bitmap. For
            // example, intensity 2 gives pad(2), outline(1) and then outline(16777215).
            if (411719917 * lightIntensity > 0) {
                if (guard != 301049466) {
                    throw new IllegalStateException();
                }
                sprite.pad(lightIntensity * 411719917);
            }
            if (411719917 * lightIntensity >= 1) {
                if (guard != 301049466) {
                    throw new IllegalStateException();
                }
                sprite.outline(1);
            }
            if (lightIntensity * 411719917 >= 2) {
                if (guard != 301049466) {
                    throw new IllegalStateException();
                }
                sprite.outline(16777215);
            }
            // The shadow is applied last, after flips, padding and outlines, and only for a
            // nonzero colour.
            if (-563686383 * lightColor != 0) {
                sprite.dropShadow(lightColor * -563686383);
            }
            // Cached under the full key, so the same sprite id with other flips, intensity or
            // colour is stored as a separate entry.
            LocationDefinition.modelCache.put(sprite, key);
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.f(").append(')').toString());
        }
    }

    /**
     * Same steps as getModelAt: the index is bounds-checked, slot -1 gives null, modelCache is
     * tried under the bare id, and only a non-null load is stored. It likewise needs a legacy
     * kind-2 definition.
     */
    public Bitmap getSpriteAt(int index) {
        cacheMiss = false;
        if (index >= 0 && index < modelIndices.length) {
            int id = modelIndices[index];
            if (-1 == id) {
                return null;
            }
            Bitmap cached = (Bitmap) modelCache.get(id);
            if (null != cached) {
                return cached;
            }
            Bitmap bitmap = MapLocation.loadSprite(modelArchive, id, 0, (byte) 98);
            if (null != bitmap) {
                modelCache.put(bitmap, id);
            } else {
                cacheMiss = true;
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Stores option at index, growing menuOptions when needed. guard must not be -1764876078: that
     * value makes the method return without storing when the array exists, or throw while growing
     * it. An index inside the array just overwrites the slot.
     */
    public void setMenuOption(int index, String option, int guard) {
        try {
            if (menuOptions != null) {
                if (guard == -1764876078) {
                    return;
                }
                if (menuOptions.length > index) {
                    menuOptions[index] = option;
                    return;
                }
                if (guard == -1764876078) {
                    throw new IllegalStateException();
                }
            }
            // Grows to exactly index + 1 and copies the old entries. For example, two options with
            // index 4 give a five-slot array whose slots 2 and 3 stay null. A negative index
            // throws, and the array never shrinks.
            String[] expanded = new String[index + 1];
            if (menuOptions != null) {
                if (guard == -1764876078) {
                    throw new IllegalStateException();
                }
                for (int slot = 0; slot < menuOptions.length; slot++) {
                    if (guard == -1764876078) {
                        throw new IllegalStateException();
                    }
                    expanded[slot] = menuOptions[slot];
                }
            }
            menuOptions = expanded;
            menuOptions[index] = option;
        } catch (RuntimeException e) {
            // Any RuntimeException, such as one from a negative index, is rethrown wrapped with
            // this method's tag.
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.p(").append(')').toString());
        }
    }

    /**
     * Reads a count byte and then that many 32-bit ints, with the same layout as readIntArray but
     * no guard or wrapping. A count of 0 returns null.
     */
    int[] readIntList(PacketBuffer buf) {
        int count = buf.readUnsignedByte(2076766725);
        if (0 == count) {
            return null;
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = buf.readInt(-1712212924);
        }
        return values;
    }

    /**
     * Splits a packed id into group (bits 16 and up) and file (low 16 bits); for example, 196613
     * gives group 3 and file 5. A decoded slot is returned at once. Otherwise
     * ArchiveStore.loadGroup is asked for the group, and when it reports true the slot is read
     * again, which can still be null. A negative id keeps its sign through >> and gives a negative
     * group index.
     */
    public static LocationDefinition getDefinition(int id) {
        int group = id >> 16;
        int file = id & 0xffff;
        if (null != definitions[group] && null != definitions[group][file] || ArchiveStore.loadGroup(group, -1433690746)) {
            return definitions[group][file];
        }
        return null;
    }

    /**
     * Decodes every still-empty file in a group once indexArchive reports the group ready, and
     * returns false while it is not. Files with no bytes leave their slot null, yet the group is
     * still marked loaded. A group with zero files is marked loaded without allocating its row, so
     * definitions[group] stays null for it.
     */
    public static boolean load(int group) {
        if (archiveLoaded[group]) {
            return true;
        }
        if (!indexArchive.isGroupReady(group, (byte) -5)) {
            return false;
        }
        int fileCount = indexArchive.getFileCount(group, (byte) -9);
        if (fileCount == 0) {
            archiveLoaded[group] = true;
            return true;
        }
        if (null == definitions[group]) {
            definitions[group] = new LocationDefinition[fileCount];
        }
        for (int file = 0; file < fileCount; file++) {
            if (null == definitions[group][file]) {
                byte[] data = indexArchive.getFile(group, file, (byte) 7);
                if (null != data) {
                    definitions[group][file] = new LocationDefinition();
                    // Packs the id before decoding because the tint step reads its upper bits. For
                    // example, group 3 and file 5 pack to 196613 before scaling.
                    definitions[group][file].definitionId = (file + (group << 16)) * -585455939;
                    // A first byte of 0xFF (-1 as a Java byte) selects the marker-byte decoder.
                    // Any other first byte is the legacy kind, so a legacy definition cannot have
                    // kind 255.
                    if (data[0] == -1) {
                        definitions[group][file].decodeV2(new PacketBuffer(data), 1225102702);
                    } else {
                        definitions[group][file].decodeLegacy(new PacketBuffer(data), 1016246501);
                    }
                }
            }
        }
        // Marked loaded even when some files returned no data, so those slots stay null until a
        // release clears this marker.
        archiveLoaded[group] = true;
        return true;
    }

    /**
     * Same loading steps as load, passing a different decodeV2 guard that still avoids the one
     * value that makes its checks fire. Existing non-null slots are never decoded again.
     */
    public static boolean loadDefinitions(int group) {
        if (archiveLoaded[group]) {
            return true;
        }
        if (!indexArchive.isGroupReady(group, (byte) -9)) {
            return false;
        }
        int fileCount = indexArchive.getFileCount(group, (byte) -76);
        if (fileCount == 0) {
            archiveLoaded[group] = true;
            return true;
        }
        if (null == definitions[group]) {
            definitions[group] = new LocationDefinition[fileCount];
        }
        for (int file = 0; file < fileCount; file++) {
            if (null == definitions[group][file]) {
                byte[] data = indexArchive.getFile(group, file, (byte) 7);
                if (null != data) {
                    definitions[group][file] = new LocationDefinition();
                    definitions[group][file].definitionId = (file + (group << 16)) * -585455939;
                    if (data[0] == -1) {
                        definitions[group][file].decodeV2(new PacketBuffer(data), -1100256107);
                    } else {
                        definitions[group][file].decodeLegacy(new PacketBuffer(data), 1016246501);
                    }
                }
            }
        }
        archiveLoaded[group] = true;
        return true;
    }

    /**
     * Same steps as releaseModels. It clears the group's archive data, drops every non-kind-2
     * definition, keeps the row while a kind-2 entry remains, and clears the loaded marker so the
     * next load refills the emptied slots.
     */
    public static void releaseGroup(int id) {
        if (-1 == id) {
            return;
        }
        if (!archiveLoaded[id]) {
            return;
        }
        indexArchive.clearGroupData(id, (byte) 13);
        if (null == definitions[id]) {
            return;
        }
        boolean keep = true;
        for (int j = 0; j < definitions[id].length; j++) {
            if (null != definitions[id][j]) {
                if (942877543 * definitions[id][j].objectKind != 2) {
                    definitions[id][j] = null;
                } else {
                    keep = false;
                }
            }
        }
        if (keep) {
            definitions[id] = null;
        }
        archiveLoaded[id] = false;
    }

    /**
     * Releases a group the same way as releaseModels: ids of -1 and unloaded groups are ignored,
     * archive data is cleared, kind-2 entries and their row are kept, and the loaded marker is
     * cleared.
     */
    public static void unloadGroup(int id) {
        if (-1 == id) {
            return;
        }
        if (!archiveLoaded[id]) {
            return;
        }
        indexArchive.clearGroupData(id, (byte) 19);
        if (null == definitions[id]) {
            return;
        }
        boolean keep = true;
        for (int j = 0; j < definitions[id].length; j++) {
            if (null != definitions[id][j]) {
                if (1247756123 * definitions[id][j].objectKind != 2) {
                    definitions[id][j] = null;
                } else {
                    keep = false;
                }
            }
        }
        if (keep) {
            definitions[id] = null;
        }
        archiveLoaded[id] = false;
    }

    /**
     * Decodes the legacy layout with the same byte order and results as decodeLegacy, but with no
     * guard checks and no exception wrapping, so exceptions reach the caller unchanged.
     */
    void decodeClassic(PacketBuffer buf) {
        loadedFlag = false;
        objectKind = buf.readUnsignedByte(1908175352) * -820395945;
        tempFlags = buf.readUnsignedByte(1448556560) * -1923306243;
        this.resetCount = buf.readUnsignedShort(1578880882) * 2093096323;
        offsetY = (this.sizeY = buf.readShort(842057783) * 604525469) * -1179451723;
        offsetX = (sizeX = buf.readShort(1049639857) * -1129233995) * -1011651193;
        footprint = buf.readUnsignedShort(97166561) * 1526393005;
        originX = buf.readUnsignedShort(-761496465) * -955513511;
        morphId = buf.readUnsignedByte(1169069595) * -1040068631;
        tintColor = buf.readUnsignedShort(1293640164) * 2102936727;
        if (65535 == -867206361 * tintColor) {
            tintColor = -2102936727;
        } else {
            tintColor = 2102936727 * ((-1081473899 * this.definitionId & ~0xffff) + tintColor * -867206361);
        }
        overlayId = buf.readUnsignedShort(1785249349) * 785411763;
        if (1461842043 * overlayId == 65535) {
            overlayId = -785411763;
        }
        int animCount = buf.readUnsignedByte(-569689751);
        if (animCount > 0) {
            animIds = new int[animCount];
            animFrames = new int[animCount];
            for (int index = 0; index < animCount; index++) {
                animIds[index] = buf.readUnsignedByte(-144381089);
                animFrames[index] = buf.readUnsignedShort(-1743942082);
            }
        }
        int tileCount = buf.readUnsignedByte(206887604);
        if (tileCount > 0) {
            tileModelIds = new int[tileCount][];
            for (int tile = 0; tile < tileCount; tile++) {
                int modelCount = buf.readUnsignedShort(1764815268);
                tileModelIds[tile] = new int[modelCount];
                for (int model = 0; model < modelCount; model++) {
                    tileModelIds[tile][model] = buf.readUnsignedShort(-305918932);
                    if (tileModelIds[tile][model] == 65535) {
                        tileModelIds[tile][model] = -1;
                    }
                }
            }
        }
        if (0 == 942877543 * objectKind) {
            ambientLight = buf.readUnsignedShort(1475886187) * 1930051549;
            castsShadow = buf.readUnsignedByte(1802988964) == 1;
        }
        if (1 == 942877543 * objectKind) {
            buf.readUnsignedShort(353502046);
            buf.readUnsignedByte(-1193524452);
        }
        // The kind-2 block allocates both tile arrays from the header's originX and footprint
        // before reading four flag bytes, yaw, rotation, twenty model slots and five actions.
        if (objectKind * 942877543 == 2) {
            tileFlagsA = new int[334099177 * originX * (-1281443035 * footprint)];
            tileFlagsB = new int[334099177 * originX * (footprint * -1281443035)];
            if (buf.readUnsignedByte(1823420624) == 1) {
                flags = -1506120841 * (flags * 956161607 | 0x10000000);
            }
            if (1 == buf.readUnsignedByte(651973075)) {
                flags = -1506120841 * (956161607 * flags | 0x40000000);
            }
            if (1 == buf.readUnsignedByte(209051572)) {
                flags = -1506120841 * (956161607 * flags | 0x80000000);
            }
            if (buf.readUnsignedByte(-295058286) == 1) {
                flags = -1506120841 * (flags * 956161607 | 0x20000000);
            }
            modelYaw = buf.readUnsignedByte(1236396047) * -728744665;
            rotation = buf.readUnsignedByte(840576715) * 956931859;
            modelOffsets = new int[20];
            modelOffsetsY = new int[20];
            modelIndices = new int[20];
            for (int j = 0; j < 20; j++) {
                if (1 == buf.readUnsignedByte(2115568370)) {
                    modelOffsets[j] = buf.readShort(1675411991);
                    modelOffsetsY[j] = buf.readShort(560036382);
                    modelIndices[j] = buf.readInt(-1712212924);
                } else {
                    modelIndices[j] = -1;
                }
            }
            actions = new String[5];
            for (int j = 0; j < 5; j++) {
                String action = buf.readString((byte) 8);
                if (action.length() > 0) {
                    actions[j] = action;
                    flags = -1506120841 * (flags * 956161607 | 1 << 23 + j);
                }
            }
        }
        if (942877543 * objectKind == 3) {
            hasAnimation = buf.readUnsignedByte(2125758157) == 1;
        }
        // One combined test replaces the labelled block of decodeLegacy: kinds 4 and 1 read the
        // six clip bytes, with the minimap colour sentinel mapped to the scaled -1.
        if (4 == 942877543 * objectKind || 1 == 942877543 * objectKind) {
            clipMask = buf.readUnsignedByte(-804560009) * -1507823521;
            height = buf.readUnsignedByte(465049840) * 1183993449;
            sceneOffsetB = buf.readUnsignedByte(-298001473) * -775893061;
            minimapColor = buf.readUnsignedShort(-1851468943) * 343759393;
            if (minimapColor * 1523886561 == 65535) {
                minimapColor = -343759393;
            }
            solid = buf.readUnsignedByte(538182156) == 1;
        }
        if (4 == 942877543 * objectKind) {
            name = buf.readString((byte) 8);
            examine = buf.readString((byte) 8);
        }
        // Kinds 1, 3 and 4 read interactHeight, and kinds 3 and 4 then read three more ints. A
        // kind-1 entry therefore ends its kind data after one int.
        if (1 == objectKind * 942877543 || 942877543 * objectKind == 3 || 4 == 942877543 * objectKind) {
            interactHeight = buf.readInt(-1712212924) * 1601296361;
        }
        if (objectKind * 942877543 == 3 || objectKind * 942877543 == 4) {
            lightY = buf.readInt(-1712212924) * -1833358683;
            sceneOffsetA = buf.readInt(-1712212924) * -736815091;
            lightX = buf.readInt(-1712212924) * 15777939;
        }
        if (942877543 * objectKind == 5) {
            seqIndex = buf.readInt(-1712212924) * -149205505;
            modelType = buf.readInt(-1712212924) * -409060445;
        }
        if (6 == 942877543 * objectKind) {
            modelIdE = -1011789675;
            modelIdB = buf.readUnsignedShort(1281467211) * 1321013799;
            if (modelIdB * 2030124439 == 65535) {
                modelIdB = -1321013799;
            }
            modelIdC = -1227663423;
            modelIdA = buf.readUnsignedShort(-767767201) * 2076994841;
            if (-394223831 * modelIdA == 65535) {
                modelIdA = -2076994841;
            }
            modelIdD = buf.readUnsignedShort(-1209877890) * 596245015;
            if (modelIdD * 866704807 == 65535) {
                modelIdD = -596245015;
            }
            modelIdG = buf.readUnsignedShort(938168951) * 1869860855;
            if (-1534484025 * modelIdG == 65535) {
                modelIdG = -1869860855;
            }
            varbitCount = buf.readUnsignedShort(780759785) * -977233777;
            wallDecorOffset = buf.readUnsignedShort(685177195) * 1598312059;
            decorOffset = buf.readUnsignedShort(-325418194) * 40361315;
        }
        if (7 == 942877543 * objectKind) {
            tileFlagsA = new int[originX * 334099177 * (footprint * -1281443035)];
            tileFlagsB = new int[334099177 * originX * (footprint * -1281443035)];
            clipMask = buf.readUnsignedByte(806116726) * -1507823521;
            minimapColor = buf.readUnsignedShort(-963698391) * 343759393;
            if (minimapColor * 1523886561 == 65535) {
                minimapColor = -343759393;
            }
            solid = buf.readUnsignedByte(1436307726) == 1;
            interactHeight = buf.readInt(-1712212924) * 1601296361;
            modelYaw = buf.readShort(-2087203804) * -728744665;
            rotation = buf.readShort(-107744232) * 956931859;
            if (1 == buf.readUnsignedByte(1654248769)) {
                flags = -1506120841 * (956161607 * flags | 0x40000000);
            }
            actions = new String[5];
            for (int slot = 0; slot < 5; slot++) {
                String action = buf.readString((byte) 8);
                if (action.length() > 0) {
                    actions[slot] = action;
                    flags = (956161607 * flags | 1 << 23 + slot) * -1506120841;
                }
            }
        }
        if (objectKind * 942877543 == 8) {
            name = buf.readString((byte) 8);
        }
        // Description, secondary name and the 6-bit field apply when tempFlags is 2 or the kind is
        // 2. For example, a field of 0x0041 keeps only 0x01, setting bit 11.
        if (2 == -2005807019 * tempFlags || 2 == objectKind * 942877543) {
            description = buf.readString((byte) 8);
            secondaryName = buf.readString((byte) 8);
            int flagBits = buf.readUnsignedShort(520561914) & 0x3f;
            flags = (956161607 * flags | flagBits << 11) * -1506120841;
        }
        // A default name is read for tempFlags 1, 4, 5 or 6. If it is empty, the stock text for
        // that value is used, and 4 and 5 give the same text.
        if (tempFlags * -2005807019 == 1 || 4 == -2005807019 * tempFlags || (5 == -2005807019 * tempFlags || 6 == -2005807019 * tempFlags)) {
            defaultName = buf.readString((byte) 8);
            if (defaultName.length() == 0) {
                if (tempFlags * -2005807019 == 1) {
                    defaultName = Strings.defaultActionText;
                }
                if (4 == tempFlags * -2005807019) {
                    defaultName = Strings.selectActionText;
                }
                if (-2005807019 * tempFlags == 5) {
                    defaultName = Strings.selectActionText;
                }
                if (tempFlags * -2005807019 == 6) {
                    defaultName = Strings.continueActionText;
                }
            }
        }
        // Bit 22 for tempFlags 1, 4 or 5 and bit 0 for 6 are OR-ed in last, after every other flag
        // bit of this decode.
        if (-2005807019 * tempFlags == 1 || 4 == -2005807019 * tempFlags || 5 == tempFlags * -2005807019) {
            flags = -1506120841 * (956161607 * flags | 0x400000);
        }
        if (tempFlags * -2005807019 == 6) {
            flags = (flags * 956161607 | 1) * -1506120841;
        }
    }

    /**
     * Another legacy decoder with the byte order of decodeLegacy and decodeClassic, with no guard
     * and no exception wrapping; each object should be decoded only once, since flags bits are
     * OR-ed in.
     */
    void parseLegacy(PacketBuffer buf) {
        loadedFlag = false;
        objectKind = buf.readUnsignedByte(203143268) * -820395945;
        tempFlags = buf.readUnsignedByte(-635934761) * -1923306243;
        this.resetCount = buf.readUnsignedShort(1281562538) * 2093096323;
        offsetY = (this.sizeY = buf.readShort(1293723354) * 604525469) * -1179451723;
        offsetX = (sizeX = buf.readShort(1568899621) * -1129233995) * -1011651193;
        footprint = buf.readUnsignedShort(-894427060) * 1526393005;
        originX = buf.readUnsignedShort(106094024) * -955513511;
        morphId = buf.readUnsignedByte(1931685104) * -1040068631;
        tintColor = buf.readUnsignedShort(718027721) * 2102936727;
        if (65535 == -867206361 * tintColor) {
            tintColor = -2102936727;
        } else {
            tintColor = 2102936727 * ((-1081473899 * this.definitionId & ~0xffff) + tintColor * -867206361);
        }
        overlayId = buf.readUnsignedShort(1735809032) * 785411763;
        if (1461842043 * overlayId == 65535) {
            overlayId = -785411763;
        }
        int animCount = buf.readUnsignedByte(1945486877);
        if (animCount > 0) {
            animIds = new int[animCount];
            animFrames = new int[animCount];
            for (int index = 0; index < animCount; index++) {
                animIds[index] = buf.readUnsignedByte(1727476660);
                animFrames[index] = buf.readUnsignedShort(1998807559);
            }
        }
        int tileCount = buf.readUnsignedByte(-171201520);
        if (tileCount > 0) {
            tileModelIds = new int[tileCount][];
            for (int tile = 0; tile < tileCount; tile++) {
                int modelCount = buf.readUnsignedShort(-441140119);
                tileModelIds[tile] = new int[modelCount];
                for (int model = 0; model < modelCount; model++) {
                    tileModelIds[tile][model] = buf.readUnsignedShort(-1701524504);
                    if (tileModelIds[tile][model] == 65535) {
                        tileModelIds[tile][model] = -1;
                    }
                }
            }
        }
        if (0 == 942877543 * objectKind) {
            ambientLight = buf.readUnsignedShort(846400828) * 1930051549;
            castsShadow = buf.readUnsignedByte(863661307) == 1;
        }
        if (1 == 942877543 * objectKind) {
            buf.readUnsignedShort(-1854701602);
            buf.readUnsignedByte(-844321318);
        }
        // Kind 2 reads four single-byte flags, each counting only when exactly 1, into bits 28,
        // 30, 31 and 29.
        if (objectKind * 942877543 == 2) {
            tileFlagsA = new int[334099177 * originX * (-1281443035 * footprint)];
            tileFlagsB = new int[334099177 * originX * (footprint * -1281443035)];
            if (buf.readUnsignedByte(288727546) == 1) {
                flags = -1506120841 * (flags * 956161607 | 0x10000000);
            }
            if (1 == buf.readUnsignedByte(-1138224085)) {
                flags = -1506120841 * (956161607 * flags | 0x40000000);
            }
            if (1 == buf.readUnsignedByte(1386830604)) {
                flags = -1506120841 * (956161607 * flags | 0x80000000);
            }
            if (buf.readUnsignedByte(-854864746) == 1) {
                flags = -1506120841 * (flags * 956161607 | 0x20000000);
            }
            modelYaw = buf.readUnsignedByte(-411964751) * -728744665;
            rotation = buf.readUnsignedByte(-538475164) * 956931859;
            modelOffsets = new int[20];
            modelOffsetsY = new int[20];
            modelIndices = new int[20];
            for (int j = 0; j < 20; j++) {
                if (1 == buf.readUnsignedByte(-1241695085)) {
                    modelOffsets[j] = buf.readShort(1257921340);
                    modelOffsetsY[j] = buf.readShort(-1185747624);
                    modelIndices[j] = buf.readInt(-1712212924);
                } else {
                    modelIndices[j] = -1;
                }
            }
            actions = new String[5];
            for (int j = 0; j < 5; j++) {
                String action = buf.readString((byte) 8);
                if (action.length() > 0) {
                    actions[j] = action;
                    flags = -1506120841 * (flags * 956161607 | 1 << 23 + j);
                }
            }
        }
        if (942877543 * objectKind == 3) {
            hasAnimation = buf.readUnsignedByte(-966076271) == 1;
        }
        if (4 == 942877543 * objectKind || 1 == 942877543 * objectKind) {
            clipMask = buf.readUnsignedByte(-1443639204) * -1507823521;
            height = buf.readUnsignedByte(-393702843) * 1183993449;
            sceneOffsetB = buf.readUnsignedByte(975704211) * -775893061;
            minimapColor = buf.readUnsignedShort(-1988267796) * 343759393;
            if (minimapColor * 1523886561 == 65535) {
                minimapColor = -343759393;
            }
            solid = buf.readUnsignedByte(177583763) == 1;
        }
        if (4 == 942877543 * objectKind) {
            name = buf.readString((byte) 8);
            examine = buf.readString((byte) 8);
        }
        // interactHeight applies to kinds 1, 3 and 4, and it is always read before the three-int
        // tail that only kinds 3 and 4 carry.
        if (1 == objectKind * 942877543 || 942877543 * objectKind == 3 || 4 == 942877543 * objectKind) {
            interactHeight = buf.readInt(-1712212924) * 1601296361;
        }
        if (objectKind * 942877543 == 3 || objectKind * 942877543 == 4) {
            lightY = buf.readInt(-1712212924) * -1833358683;
            sceneOffsetA = buf.readInt(-1712212924) * -736815091;
            lightX = buf.readInt(-1712212924) * 15777939;
        }
        if (942877543 * objectKind == 5) {
            seqIndex = buf.readInt(-1712212924) * -149205505;
            modelType = buf.readInt(-1712212924) * -409060445;
        }
        if (6 == 942877543 * objectKind) {
            modelIdE = -1011789675;
            modelIdB = buf.readUnsignedShort(313095744) * 1321013799;
            if (modelIdB * 2030124439 == 65535) {
                modelIdB = -1321013799;
            }
            modelIdC = -1227663423;
            modelIdA = buf.readUnsignedShort(1306277587) * 2076994841;
            if (-394223831 * modelIdA == 65535) {
                modelIdA = -2076994841;
            }
            modelIdD = buf.readUnsignedShort(1128706717) * 596245015;
            if (modelIdD * 866704807 == 65535) {
                modelIdD = -596245015;
            }
            modelIdG = buf.readUnsignedShort(75651334) * 1869860855;
            if (-1534484025 * modelIdG == 65535) {
                modelIdG = -1869860855;
            }
            varbitCount = buf.readUnsignedShort(1193714183) * -977233777;
            wallDecorOffset = buf.readUnsignedShort(-1143977177) * 1598312059;
            decorOffset = buf.readUnsignedShort(-1616179611) * 40361315;
        }
        // Kind 7 reads clip, colour, solid and height values first, then yaw and rotation as
        // signed shorts, one flag byte for bit 30 and five actions setting bits 23 to 27.
        if (7 == 942877543 * objectKind) {
            tileFlagsA = new int[originX * 334099177 * (footprint * -1281443035)];
            tileFlagsB = new int[334099177 * originX * (footprint * -1281443035)];
            clipMask = buf.readUnsignedByte(-958299021) * -1507823521;
            minimapColor = buf.readUnsignedShort(-1312627145) * 343759393;
            if (minimapColor * 1523886561 == 65535) {
                minimapColor = -343759393;
            }
            solid = buf.readUnsignedByte(1707626357) == 1;
            interactHeight = buf.readInt(-1712212924) * 1601296361;
            modelYaw = buf.readShort(-727835104) * -728744665;
            rotation = buf.readShort(1641761569) * 956931859;
            if (1 == buf.readUnsignedByte(604548758)) {
                flags = -1506120841 * (956161607 * flags | 0x40000000);
            }
            actions = new String[5];
            for (int slot = 0; slot < 5; slot++) {
                String action = buf.readString((byte) 8);
                if (action.length() > 0) {
                    actions[slot] = action;
                    flags = (956161607 * flags | 1 << 23 + slot) * -1506120841;
                }
            }
        }
        if (objectKind * 942877543 == 8) {
            name = buf.readString((byte) 8);
        }
        if (2 == -2005807019 * tempFlags || 2 == objectKind * 942877543) {
            description = buf.readString((byte) 8);
            secondaryName = buf.readString((byte) 8);
            int flagBits = buf.readUnsignedShort(-667879741) & 0x3f;
            flags = (956161607 * flags | flagBits << 11) * -1506120841;
        }
        // tempFlags 1, 4, 5 or 6 adds one string. An empty string is replaced from Strings, so
        // defaultName is never left empty for these values.
        if (tempFlags * -2005807019 == 1 || (4 == -2005807019 * tempFlags || 5 == -2005807019 * tempFlags) || 6 == -2005807019 * tempFlags) {
            defaultName = buf.readString((byte) 8);
            if (defaultName.length() == 0) {
                if (tempFlags * -2005807019 == 1) {
                    defaultName = Strings.defaultActionText;
                }
                if (4 == tempFlags * -2005807019) {
                    defaultName = Strings.selectActionText;
                }
                if (-2005807019 * tempFlags == 5) {
                    defaultName = Strings.selectActionText;
                }
                if (tempFlags * -2005807019 == 6) {
                    defaultName = Strings.continueActionText;
                }
            }
        }
        if (-2005807019 * tempFlags == 1 || 4 == -2005807019 * tempFlags || 5 == tempFlags * -2005807019) {
            flags = -1506120841 * (956161607 * flags | 0x400000);
        }
        if (tempFlags * -2005807019 == 6) {
            flags = (flags * 956161607 | 1) * -1506120841;
        }
    }

    /**
     * A third copy of the guard-free legacy decoder, with byte order and field results matching
     * decodeClassic.
     */
    void readLegacy(PacketBuffer buf) {
        loadedFlag = false;
        objectKind = buf.readUnsignedByte(523270337) * -820395945;
        tempFlags = buf.readUnsignedByte(473362624) * -1923306243;
        this.resetCount = buf.readUnsignedShort(-28098205) * 2093096323;
        offsetY = (this.sizeY = buf.readShort(-636086140) * 604525469) * -1179451723;
        offsetX = (sizeX = buf.readShort(560154140) * -1129233995) * -1011651193;
        footprint = buf.readUnsignedShort(-1277649757) * 1526393005;
        originX = buf.readUnsignedShort(1762215892) * -955513511;
        morphId = buf.readUnsignedByte(-751964110) * -1040068631;
        tintColor = buf.readUnsignedShort(-293661109) * 2102936727;
        if (65535 == -867206361 * tintColor) {
            tintColor = -2102936727;
        } else {
            tintColor = 2102936727 * ((-1081473899 * this.definitionId & ~0xffff) + tintColor * -867206361);
        }
        overlayId = buf.readUnsignedShort(1829755777) * 785411763;
        if (1461842043 * overlayId == 65535) {
            overlayId = -785411763;
        }
        int animCount = buf.readUnsignedByte(854147040);
        if (animCount > 0) {
            animIds = new int[animCount];
            animFrames = new int[animCount];
            for (int index = 0; index < animCount; index++) {
                animIds[index] = buf.readUnsignedByte(-384156093);
                animFrames[index] = buf.readUnsignedShort(6075927);
            }
        }
        int tileCount = buf.readUnsignedByte(1263763268);
        if (tileCount > 0) {
            tileModelIds = new int[tileCount][];
            for (int tile = 0; tile < tileCount; tile++) {
                int modelCount = buf.readUnsignedShort(-1556720387);
                tileModelIds[tile] = new int[modelCount];
                for (int model = 0; model < modelCount; model++) {
                    tileModelIds[tile][model] = buf.readUnsignedShort(-710895930);
                    if (tileModelIds[tile][model] == 65535) {
                        tileModelIds[tile][model] = -1;
                    }
                }
            }
        }
        if (0 == 942877543 * objectKind) {
            ambientLight = buf.readUnsignedShort(37236810) * 1930051549;
            castsShadow = buf.readUnsignedByte(-97565491) == 1;
        }
        if (1 == 942877543 * objectKind) {
            buf.readUnsignedShort(110533838);
            buf.readUnsignedByte(-1341316333);
        }
        // Kind-2 model slots: presence byte 1 reads two shorts and a 32-bit id, and anything else
        // marks the slot -1. For example, presence bytes 1, 0, 0 … consume 11 + 19 = 30 bytes.
        if (objectKind * 942877543 == 2) {
            tileFlagsA = new int[334099177 * originX * (-1281443035 * footprint)];
            tileFlagsB = new int[334099177 * originX * (footprint * -1281443035)];
            if (buf.readUnsignedByte(409284697) == 1) {
                flags = -1506120841 * (flags * 956161607 | 0x10000000);
            }
            if (1 == buf.readUnsignedByte(2072181138)) {
                flags = -1506120841 * (956161607 * flags | 0x40000000);
            }
            if (1 == buf.readUnsignedByte(648605970)) {
                flags = -1506120841 * (956161607 * flags | 0x80000000);
            }
            if (buf.readUnsignedByte(2058889390) == 1) {
                flags = -1506120841 * (flags * 956161607 | 0x20000000);
            }
            modelYaw = buf.readUnsignedByte(-1007856407) * -728744665;
            rotation = buf.readUnsignedByte(813243485) * 956931859;
            modelOffsets = new int[20];
            modelOffsetsY = new int[20];
            modelIndices = new int[20];
            for (int j = 0; j < 20; j++) {
                if (1 == buf.readUnsignedByte(297358748)) {
                    modelOffsets[j] = buf.readShort(1377199321);
                    modelOffsetsY[j] = buf.readShort(-946854941);
                    modelIndices[j] = buf.readInt(-1712212924);
                } else {
                    modelIndices[j] = -1;
                }
            }
            actions = new String[5];
            for (int j = 0; j < 5; j++) {
                String action = buf.readString((byte) 8);
                if (action.length() > 0) {
                    actions[j] = action;
                    flags = -1506120841 * (flags * 956161607 | 1 << 23 + j);
                }
            }
        }
        if (942877543 * objectKind == 3) {
            hasAnimation = buf.readUnsignedByte(1427447293) == 1;
        }
        if (4 == 942877543 * objectKind || 1 == 942877543 * objectKind) {
            clipMask = buf.readUnsignedByte(1311200466) * -1507823521;
            height = buf.readUnsignedByte(-1508920190) * 1183993449;
            sceneOffsetB = buf.readUnsignedByte(1657543283) * -775893061;
            minimapColor = buf.readUnsignedShort(543209126) * 343759393;
            if (minimapColor * 1523886561 == 65535) {
                minimapColor = -343759393;
            }
            solid = buf.readUnsignedByte(1079407208) == 1;
        }
        if (4 == 942877543 * objectKind) {
            name = buf.readString((byte) 8);
            examine = buf.readString((byte) 8);
        }
        // Kinds 1, 3 and 4 read a 32-bit interactHeight here; all other kinds skip it.
        if (1 == objectKind * 942877543 || (942877543 * objectKind == 3 || 4 == 942877543 * objectKind)) {
            interactHeight = buf.readInt(-1712212924) * 1601296361;
        }
        if (objectKind * 942877543 == 3 || objectKind * 942877543 == 4) {
            lightY = buf.readInt(-1712212924) * -1833358683;
            sceneOffsetA = buf.readInt(-1712212924) * -736815091;
            lightX = buf.readInt(-1712212924) * 15777939;
        }
        if (942877543 * objectKind == 5) {
            seqIndex = buf.readInt(-1712212924) * -149205505;
            modelType = buf.readInt(-1712212924) * -409060445;
        }
        if (6 == 942877543 * objectKind) {
            modelIdE = -1011789675;
            modelIdB = buf.readUnsignedShort(376061096) * 1321013799;
            if (modelIdB * 2030124439 == 65535) {
                modelIdB = -1321013799;
            }
            modelIdC = -1227663423;
            modelIdA = buf.readUnsignedShort(724399451) * 2076994841;
            if (-394223831 * modelIdA == 65535) {
                modelIdA = -2076994841;
            }
            modelIdD = buf.readUnsignedShort(728585766) * 596245015;
            if (modelIdD * 866704807 == 65535) {
                modelIdD = -596245015;
            }
            modelIdG = buf.readUnsignedShort(-1091612271) * 1869860855;
            if (-1534484025 * modelIdG == 65535) {
                modelIdG = -1869860855;
            }
            varbitCount = buf.readUnsignedShort(2028958907) * -977233777;
            wallDecorOffset = buf.readUnsignedShort(378997021) * 1598312059;
            decorOffset = buf.readUnsignedShort(1697039568) * 40361315;
        }
        if (7 == 942877543 * objectKind) {
            tileFlagsA = new int[originX * 334099177 * (footprint * -1281443035)];
            tileFlagsB = new int[334099177 * originX * (footprint * -1281443035)];
            clipMask = buf.readUnsignedByte(-614625831) * -1507823521;
            minimapColor = buf.readUnsignedShort(-271126447) * 343759393;
            if (minimapColor * 1523886561 == 65535) {
                minimapColor = -343759393;
            }
            solid = buf.readUnsignedByte(783132254) == 1;
            interactHeight = buf.readInt(-1712212924) * 1601296361;
            modelYaw = buf.readShort(470716758) * -728744665;
            rotation = buf.readShort(-649111587) * 956931859;
            if (1 == buf.readUnsignedByte(646820668)) {
                flags = -1506120841 * (956161607 * flags | 0x40000000);
            }
            actions = new String[5];
            for (int slot = 0; slot < 5; slot++) {
                String action = buf.readString((byte) 8);
                if (action.length() > 0) {
                    actions[slot] = action;
                    flags = (956161607 * flags | 1 << 23 + slot) * -1506120841;
                }
            }
        }
        if (objectKind * 942877543 == 8) {
            name = buf.readString((byte) 8);
        }
        // This tail also runs for every kind-2 entry, whatever tempFlags holds, so kind-2 data
        // always ends with two strings and a short.
        if (2 == -2005807019 * tempFlags || 2 == objectKind * 942877543) {
            description = buf.readString((byte) 8);
            secondaryName = buf.readString((byte) 8);
            int flagBits = buf.readUnsignedShort(-630125037) & 0x3f;
            flags = (956161607 * flags | flagBits << 11) * -1506120841;
        }
        if (tempFlags * -2005807019 == 1 || (4 == -2005807019 * tempFlags || 5 == -2005807019 * tempFlags || 6 == -2005807019 * tempFlags)) {
            defaultName = buf.readString((byte) 8);
            if (defaultName.length() == 0) {
                if (tempFlags * -2005807019 == 1) {
                    defaultName = Strings.defaultActionText;
                }
                if (4 == tempFlags * -2005807019) {
                    defaultName = Strings.selectActionText;
                }
                if (-2005807019 * tempFlags == 5) {
                    defaultName = Strings.selectActionText;
                }
                if (tempFlags * -2005807019 == 6) {
                    defaultName = Strings.continueActionText;
                }
            }
        }
        if (-2005807019 * tempFlags == 1 || 4 == -2005807019 * tempFlags || 5 == tempFlags * -2005807019) {
            flags = -1506120841 * (956161607 * flags | 0x400000);
        }
        if (tempFlags * -2005807019 == 6) {
            flags = (flags * 956161607 | 1) * -1506120841;
        }
    }

    /**
     * Same lookup as getDefinition. The id splits into group id >> 16 and file id & 0xffff, a
     * decoded slot is returned directly, and otherwise ArchiveStore.loadGroup is tried before the
     * slot is read again.
     */
    public static LocationDefinition lookup(int id) {
        int group = id >> 16;
        int file = id & 0xffff;
        if (null != definitions[group] && null != definitions[group][file] || ArchiveStore.loadGroup(group, 1905103040)) {
            return definitions[group][file];
        }
        return null;
    }

    /**
     * A childIndex of -1 returns the looked-up definition itself. Otherwise it returns the child
     * at that index, or null when the parent is missing, has no children or the index is past the
     * end. A negative index other than -1 passes the length test and throws on the array access.
     */
    public static LocationDefinition getChild(int id, int childIndex) {
        LocationDefinition parent = lookup(id);
        if (childIndex == -1) {
            return parent;
        }
        if (null != parent && (null != parent.childDefinitions && childIndex < parent.childDefinitions.length)) {
            return parent.childDefinitions[childIndex];
        }
        return null;
    }

    /**
     * Reads the same byte sequence as decodeV2: the skipped marker, header, shadow byte, the kind
     * 0, 5, 6, 4, 3 and 9 blocks, then the shared tail of flags, label, options, config bytes,
     * obstruction byte, description, 18 param lists and 3 int lists. It has no guard or exception
     * wrapping.
     */
    void decodeExtended(PacketBuffer buf) {
        buf.readUnsignedByte(664555931);
        loadedFlag = true;
        objectKind = buf.readUnsignedByte(-707991679) * -1408833145;
        this.resetCount = buf.readUnsignedShort(1212416131) * 2093096323;
        offsetY = (sizeY = buf.readShort(1843585301) * 199291657) * -1179451723;
        offsetX = (sizeX = buf.readShort(-788227464) * -1129233995) * -1011651193;
        footprint = buf.readUnsignedShort(-418803999) * -2021572704;
        if (9 == 942877543 * objectKind) {
            originX = buf.readShort(-219697580) * -955513511;
        } else {
            originX = buf.readUnsignedShort(-1733163585) * 2051188814;
        }
        tintColor = buf.readUnsignedShort(-1279108204) * 2102936727;
        if (tintColor * -1006809647 == -945964882) {
            tintColor = -2102936727;
        } else {
            tintColor = (tintColor * -867206361 + (-1081473899 * this.definitionId & ~0xffff)) * 2102936727;
        }
        castsShadow = buf.readUnsignedByte(-779160624) == 1;
        if (0 == objectKind * 942877543) {
            scaleX = buf.readUnsignedShort(-676530065) * -1473181593;
            ambientLight = buf.readUnsignedShort(-1329201705) * -414420489;
        }
        if (objectKind * 942877543 == 5) {
            seqIndex = buf.readInt(-1712212924) * 491771090;
            ambientShade = buf.readUnsignedShort(1005783526) * 1184057095;
            clipping = buf.readUnsignedByte(-106689151) == 1;
            morphId = buf.readUnsignedByte(-1359983737) * 431251602;
            lightIntensity = buf.readUnsignedByte(1310959563) * 682476773;
            lightColor = buf.readInt(-1712212924) * 902224021;
            lightEnabledA = buf.readUnsignedByte(-1571662236) == 1;
            lightEnabled = buf.readUnsignedByte(2053067179) == 1;
        }
        if (6 == 942877543 * objectKind) {
            modelIdE = 491446010;
            modelIdB = buf.readUnsignedShort(277993457) * -1346883549;
            if (modelIdB * 2030124439 == -745248609) {
                modelIdB = 1606968459;
            }
            shiftX = buf.readShort(1306593461) * -1402493637;
            originY = buf.readShort(-1535720901) * 243674522;
            wallDecorOffset = buf.readUnsignedShort(-150585936) * 1598312059;
            decorOffset = buf.readUnsignedShort(1091234091) * 40361315;
            heightRange = buf.readUnsignedShort(166342761) * -1299307865;
            varbitCount = buf.readUnsignedShort(1696102693) * 906880866;
            modelIdD = buf.readUnsignedShort(-1371178105) * -175128092;
            if (modelIdD * 866704807 == 65535) {
                modelIdD = 890142586;
            }
            ignoreCollision = buf.readUnsignedByte(1552499598) == 1;
        }
        if (4 == 666450336 * objectKind) {
            minimapColor = buf.readUnsignedShort(1866213410) * 1035134675;
            if (-1037560838 == minimapColor * 1242373125) {
                minimapColor = -343759393;
            }
            name = buf.readString((byte) 8);
            sceneOffsetB = buf.readUnsignedByte(2135670808) * 191962295;
            clipMask = buf.readUnsignedByte(-995063177) * -1507823521;
            height = buf.readUnsignedByte(-1039939811) * 1183993449;
            solid = buf.readUnsignedByte(547238309) == 1;
            interactHeight = buf.readInt(-1712212924) * -271811328;
        }
        if (-200894598 * objectKind == 3) {
            interactHeight = buf.readInt(-1712212924) * 1601296361;
            hasAnimation = buf.readUnsignedByte(2096223838) == 1;
            morphId = buf.readUnsignedByte(1163929657) * -1040068631;
        }
        if (125034013 * objectKind == 9) {
            varpIndex = buf.readUnsignedByte(936477474) * 713243104;
            interactHeight = buf.readInt(-1712212924) * 1601296361;
        }
        // From here the shared tail follows in decodeV2's order. The list reads must stay in this
        // order because each is only length-prefixed.
        flags = buf.readFlags(2025705214) * -1506120841;
        actionLabel = buf.readString((byte) 8);
        int optionCount = buf.readUnsignedByte(1529774249);
        if (optionCount > 0) {
            menuOptions = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                menuOptions[i] = buf.readString((byte) 8);
            }
        }
        varpId = buf.readUnsignedByte(-1472926213) * -1315118802;
        configId = buf.readUnsignedByte(-1017682414) * 435583279;
        obstructsWall = buf.readUnsignedByte(2049894686) == 1;
        description = buf.readString((byte) 8);
        paramsG = readParamArray(buf, (byte) 106);
        paramsC = readParamArray(buf, (byte) 92);
        paramsD = readParamArray(buf, (byte) 61);
        paramsAltX = readParamArray(buf, (byte) 72);
        paramsQ = readParamArray(buf, (byte) 89);
        paramsN = readParamArray(buf, (byte) 118);
        paramsH = readParamArray(buf, (byte) 48);
        paramsL = readParamArray(buf, (byte) 28);
        paramsE = readParamArray(buf, (byte) 66);
        paramsI = readParamArray(buf, (byte) 12);
        paramsJ = readParamArray(buf, (byte) 2);
        paramsK = readParamArray(buf, (byte) 25);
        paramsObjects = readParamArray(buf, (byte) 84);
        paramsS = readParamArray(buf, (byte) 91);
        paramsF = readParamArray(buf, (byte) 34);
        paramsO = readParamArray(buf, (byte) 104);
        paramsP = readParamArray(buf, (byte) 100);
        paramsA = readParamArray(buf, (byte) 44);
        paramIntsA = readIntArray(buf, 2030114023);
        paramIntsB = readIntArray(buf, 2066535632);
        paramIntsC = readIntArray(buf, 2087945761);
    }

    /**
     * Another reader of the marker-byte format, following the field order of decodeV2 from the
     * skipped marker to the final three int lists, with no guard and no exception wrapping.
     */
    void parseExtended(PacketBuffer buf) {
        buf.readUnsignedByte(-775362923);
        loadedFlag = true;
        objectKind = buf.readUnsignedByte(392157544) * -820395945;
        this.resetCount = buf.readUnsignedShort(-1922857423) * 2093096323;
        offsetY = (sizeY = buf.readShort(-911875321) * -1213230952) * -1649308467;
        offsetX = (sizeX = buf.readShort(-2066946546) * 1668319616) * -1376470183;
        footprint = buf.readUnsignedShort(1366864988) * 1526393005;
        if (9 == 942877543 * objectKind) {
            originX = buf.readShort(1798072009) * -955513511;
        } else {
            originX = buf.readUnsignedShort(-1483697401) * -2104044597;
        }
        tintColor = buf.readUnsignedShort(-392313774) * 836252390;
        if (tintColor * -867206361 == 1570459314) {
            tintColor = 1344626699;
        } else {
            tintColor = (tintColor * -2134536498 + (-1868941881 * this.definitionId & ~0xffff)) * 2102936727;
        }
        castsShadow = buf.readUnsignedByte(1757021194) == 1;
        if (0 == objectKind * 942877543) {
            scaleX = buf.readUnsignedShort(-367600903) * -1546461733;
            ambientLight = buf.readUnsignedShort(-1306261992) * 1930051549;
        }
        if (objectKind * -1663277887 == 5) {
            seqIndex = buf.readInt(-1712212924) * -930007658;
            ambientShade = buf.readUnsignedShort(1572898067) * -476343249;
            clipping = buf.readUnsignedByte(146940008) == 1;
            morphId = buf.readUnsignedByte(-1120028109) * -8145368;
            lightIntensity = buf.readUnsignedByte(-1100750278) * -1144709610;
            lightColor = buf.readInt(-1712212924) * -1871143695;
            lightEnabledA = buf.readUnsignedByte(163227595) == 1;
            lightEnabled = buf.readUnsignedByte(1793635565) == 1;
        }
        if (6 == 942877543 * objectKind) {
            modelIdE = -1500715444;
            modelIdB = buf.readUnsignedShort(556397476) * 1321013799;
            if (modelIdB * -1105446915 == 639571491) {
                modelIdB = -1321013799;
            }
            shiftX = buf.readShort(-853032816) * -1402493637;
            originY = buf.readShort(-466646119) * -1786754887;
            wallDecorOffset = buf.readUnsignedShort(-1070642357) * 1531466347;
            decorOffset = buf.readUnsignedShort(-36271067) * 1630101396;
            heightRange = buf.readUnsignedShort(1016568922) * -1299307865;
            varbitCount = buf.readUnsignedShort(1735152204) * -977233777;
            modelIdD = buf.readUnsignedShort(-1585837437) * -2006939322;
            if (modelIdD * 1878835415 == 65535) {
                modelIdD = -596245015;
            }
            ignoreCollision = buf.readUnsignedByte(422861136) == 1;
        }
        if (4 == 942877543 * objectKind) {
            minimapColor = buf.readUnsignedShort(-374612063) * 343759393;
            if (1416453291 == minimapColor * 483724465) {
                minimapColor = -343759393;
            }
            name = buf.readString((byte) 8);
            sceneOffsetB = buf.readUnsignedByte(-143975880) * -1318850233;
            clipMask = buf.readUnsignedByte(1929225299) * -1507823521;
            height = buf.readUnsignedByte(1267809995) * 1183993449;
            solid = buf.readUnsignedByte(-1323966286) == 1;
            interactHeight = buf.readInt(-1712212924) * 1601296361;
        }
        if (942877543 * objectKind == 3) {
            interactHeight = buf.readInt(-1712212924) * 1601296361;
            hasAnimation = buf.readUnsignedByte(-848814814) == 1;
            morphId = buf.readUnsignedByte(-1151370194) * -1218920418;
        }
        if (-428875848 * objectKind == 9) {
            varpIndex = buf.readUnsignedByte(521305375) * 1401553354;
            interactHeight = buf.readInt(-1712212924) * -1456548631;
        }
        // The flags, label, counted options, two config bytes, obstruction byte and description
        // come before the 21 lists, the same as in decodeV2.
        flags = buf.readFlags(646547410) * -1506120841;
        actionLabel = buf.readString((byte) 8);
        int optionCount = buf.readUnsignedByte(-1068714924);
        if (optionCount > 0) {
            menuOptions = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                menuOptions[i] = buf.readString((byte) 8);
            }
        }
        varpId = buf.readUnsignedByte(1860472573) * 689001801;
        configId = buf.readUnsignedByte(-1244502522) * 435583279;
        obstructsWall = buf.readUnsignedByte(1933665364) == 1;
        description = buf.readString((byte) 8);
        paramsG = readParamArray(buf, (byte) 23);
        paramsC = readParamArray(buf, (byte) 54);
        paramsD = readParamArray(buf, (byte) 25);
        paramsAltX = readParamArray(buf, (byte) 49);
        paramsQ = readParamArray(buf, (byte) 16);
        paramsN = readParamArray(buf, (byte) 13);
        paramsH = readParamArray(buf, (byte) 49);
        paramsL = readParamArray(buf, (byte) 82);
        paramsE = readParamArray(buf, (byte) 21);
        paramsI = readParamArray(buf, (byte) 112);
        paramsJ = readParamArray(buf, (byte) 22);
        paramsK = readParamArray(buf, (byte) 45);
        paramsObjects = readParamArray(buf, (byte) 101);
        paramsS = readParamArray(buf, (byte) 9);
        paramsF = readParamArray(buf, (byte) 49);
        paramsO = readParamArray(buf, (byte) 46);
        paramsP = readParamArray(buf, (byte) 47);
        paramsA = readParamArray(buf, (byte) 6);
        paramIntsA = readIntArray(buf, 2083420497);
        paramIntsB = readIntArray(buf, 2130512889);
        paramIntsC = readIntArray(buf, 2012729137);
    }

    /**
     * Reads a count byte and then typed entries, as readParamArray does but without a guard or
     * wrapping. Type 0 is a boxed int and 1 a string, any other type leaves a null entry, a count
     * of 0 returns null, and each non-empty list sets paramsLoaded.
     */
    Object[] readParams(PacketBuffer buf) {
        int count = buf.readUnsignedByte(31112649);
        if (count == 0) {
            return null;
        }
        Object[] values = new Object[count];
        for (int i = 0; i < count; i++) {
            int type = buf.readUnsignedByte(2047774568);
            if (0 == type) {
                values[i] = new Integer(buf.readInt(-1712212924));
            } else if (type == 1) {
                values[i] = buf.readString((byte) 8);
            }
        }
        paramsLoaded = true;
        return values;
    }

    /**
     * Identical reading rules to readParams: a count byte, typed entries of int or string, null
     * for an empty list, and paramsLoaded set only after at least one entry.
     */
    Object[] readParamValues(PacketBuffer buf) {
        int count = buf.readUnsignedByte(883053470);
        if (count == 0) {
            return null;
        }
        Object[] values = new Object[count];
        for (int i = 0; i < count; i++) {
            int type = buf.readUnsignedByte(1526083187);
            if (0 == type) {
                values[i] = new Integer(buf.readInt(-1712212924));
            } else if (type == 1) {
                values[i] = buf.readString((byte) 8);
            }
        }
        paramsLoaded = true;
        return values;
    }

    /**
     * Index-based sprite lookup with the same steps as getModelAt: the bounds check, -1 slots
     * giving null, the modelCache hit under the bare id, and a load that is cached only when
     * non-null. guard must be above -678301370, or the checks throw.
     */
    public Bitmap getIndexedSprite(int index, int guard) {
        try {
            cacheMiss = false;
            if (index >= 0) {
                if (guard <= -678301370) {
                    throw new IllegalStateException();
                }
                if (index < modelIndices.length) {
                    int id = modelIndices[index];
                    if (-1 == id) {
                        if (guard <= -678301370) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }
                    Bitmap cached = (Bitmap) LocationDefinition.modelCache.get(id);
                    if (null != cached) {
                        return cached;
                    }
                    Bitmap bitmap = MapLocation.loadSprite(modelArchive, id, 0, (byte) 43);
                    if (null != bitmap) {
                        if (guard <= -678301370) {
                            throw new IllegalStateException();
                        }
                        LocationDefinition.modelCache.put(bitmap, id);
                    } else {
                        cacheMiss = true;
                    }
                    // Returns null on a failed load, with cacheMiss set true above so the caller
                    // can tell it from an empty slot.
                    return bitmap;
                }
                if (guard <= -678301370) {
                    throw new IllegalStateException();
                }
            }
            // Reached for a negative index, and also for one past the end once the guard check has
            // passed; cacheMiss stays false on this path.
            return null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.i(").append(')').toString());
        }
    }

    /**
     * Count byte then that many 32-bit ints, returning null for a count of 0, the same layout as
     * readIntArray.
     */
    int[] readIntValues(PacketBuffer buf) {
        int count = buf.readUnsignedByte(8206112);
        if (0 == count) {
            return null;
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = buf.readInt(-1712212924);
        }
        return values;
    }

    /**
     * Same layout again: a count byte followed by 32-bit ints, with null rather than an empty
     * array for a count of 0.
     */
    int[] readIntSequence(PacketBuffer buf) {
        int count = buf.readUnsignedByte(-479263614);
        if (0 == count) {
            return null;
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = buf.readInt(-1712212924);
        }
        return values;
    }

    /**
     * Swaps two indices in both tile arrays together, as swapTiles does, but without exception
     * wrapping. It needs a legacy kind-2 or kind-7 definition, since only those allocate the
     * arrays.
     */
    public void swapSlots(int from, int to) {
        int tmpA = tileFlagsA[to];
        tileFlagsA[to] = tileFlagsA[from];
        tileFlagsA[from] = tmpA;
        int tmpB = tileFlagsB[to];
        tileFlagsB[to] = tileFlagsB[from];
        tileFlagsB[from] = tmpB;
    }

    /**
     * Reads the marker-byte format with exactly the field order and scaling of decodeV2. Only the
     * guard checks and the exception wrapping are absent.
     */
    void readExtended(PacketBuffer buf) {
        buf.readUnsignedByte(1050628335);
        loadedFlag = true;
        objectKind = buf.readUnsignedByte(-387657771) * -820395945;
        this.resetCount = buf.readUnsignedShort(-2037334836) * 2093096323;
        offsetY = (sizeY = buf.readShort(-1800210620) * 604525469) * -1179451723;
        offsetX = (sizeX = buf.readShort(-661359858) * -1129233995) * -1011651193;
        footprint = buf.readUnsignedShort(-12057912) * 1526393005;
        // Kind 9 takes the signed-short originX, and every other kind the unsigned one, as in
        // decodeV2.
        if (9 == 942877543 * objectKind) {
            originX = buf.readShort(-1673382059) * -955513511;
        } else {
            originX = buf.readUnsignedShort(-1859965623) * -955513511;
        }
        tintColor = buf.readUnsignedShort(-391564265) * 2102936727;
        if (tintColor * -867206361 == 65535) {
            tintColor = -2102936727;
        } else {
            tintColor = (tintColor * -867206361 + (-1081473899 * this.definitionId & ~0xffff)) * 2102936727;
        }
        castsShadow = buf.readUnsignedByte(580447633) == 1;
        if (0 == objectKind * 942877543) {
            scaleX = buf.readUnsignedShort(1519935089) * -1473181593;
            ambientLight = buf.readUnsignedShort(879164254) * 1930051549;
        }
        if (objectKind * 942877543 == 5) {
            seqIndex = buf.readInt(-1712212924) * -149205505;
            ambientShade = buf.readUnsignedShort(-185426774) * 1184057095;
            clipping = buf.readUnsignedByte(-1239888931) == 1;
            morphId = buf.readUnsignedByte(-521877254) * -1040068631;
            lightIntensity = buf.readUnsignedByte(1962128107) * 682476773;
            lightColor = buf.readInt(-1712212924) * -1871143695;
            lightEnabledA = buf.readUnsignedByte(-972712217) == 1;
            lightEnabled = buf.readUnsignedByte(-664813137) == 1;
        }
        if (6 == 942877543 * objectKind) {
            modelIdE = -1011789675;
            modelIdB = buf.readUnsignedShort(-1730369409) * 1321013799;
            if (modelIdB * 2030124439 == 65535) {
                modelIdB = -1321013799;
            }
            shiftX = buf.readShort(1806975206) * -1402493637;
            originY = buf.readShort(1476668141) * -1786754887;
            wallDecorOffset = buf.readUnsignedShort(-773684506) * 1598312059;
            decorOffset = buf.readUnsignedShort(1926579505) * 40361315;
            heightRange = buf.readUnsignedShort(2014197367) * -1299307865;
            varbitCount = buf.readUnsignedShort(-1776730800) * -977233777;
            modelIdD = buf.readUnsignedShort(-205615144) * 596245015;
            if (modelIdD * 866704807 == 65535) {
                modelIdD = -596245015;
            }
            ignoreCollision = buf.readUnsignedByte(2080250985) == 1;
        }
        if (4 == 942877543 * objectKind) {
            minimapColor = buf.readUnsignedShort(-703841234) * 343759393;
            if (65535 == minimapColor * 1523886561) {
                minimapColor = -343759393;
            }
            name = buf.readString((byte) 8);
            sceneOffsetB = buf.readUnsignedByte(-458907168) * -775893061;
            clipMask = buf.readUnsignedByte(-63081323) * -1507823521;
            height = buf.readUnsignedByte(1496027767) * 1183993449;
            solid = buf.readUnsignedByte(187279466) == 1;
            interactHeight = buf.readInt(-1712212924) * 1601296361;
        }
        if (942877543 * objectKind == 3) {
            interactHeight = buf.readInt(-1712212924) * 1601296361;
            hasAnimation = buf.readUnsignedByte(1381888409) == 1;
            morphId = buf.readUnsignedByte(1017228430) * -1040068631;
        }
        if (942877543 * objectKind == 9) {
            varpIndex = buf.readUnsignedByte(442308343) * -2000475851;
            interactHeight = buf.readInt(-1712212924) * 1601296361;
        }
        // Shared tail: flags in one read, then the label, option list, config bytes, obstruction
        // byte, description and the 21 length-prefixed lists in fixed order.
        flags = buf.readFlags(1397874657) * -1506120841;
        actionLabel = buf.readString((byte) 8);
        int optionCount = buf.readUnsignedByte(-875323137);
        if (optionCount > 0) {
            menuOptions = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                menuOptions[i] = buf.readString((byte) 8);
            }
        }
        varpId = buf.readUnsignedByte(-710940227) * 689001801;
        configId = buf.readUnsignedByte(450816935) * 435583279;
        obstructsWall = buf.readUnsignedByte(-930817697) == 1;
        description = buf.readString((byte) 8);
        paramsG = readParamArray(buf, (byte) 8);
        paramsC = readParamArray(buf, (byte) 56);
        paramsD = readParamArray(buf, (byte) 23);
        paramsAltX = readParamArray(buf, (byte) 93);
        paramsQ = readParamArray(buf, (byte) 82);
        paramsN = readParamArray(buf, (byte) 38);
        paramsH = readParamArray(buf, (byte) 8);
        paramsL = readParamArray(buf, (byte) 81);
        paramsE = readParamArray(buf, (byte) 94);
        paramsI = readParamArray(buf, (byte) 26);
        paramsJ = readParamArray(buf, (byte) 15);
        paramsK = readParamArray(buf, (byte) 66);
        paramsObjects = readParamArray(buf, (byte) 59);
        paramsS = readParamArray(buf, (byte) 59);
        paramsF = readParamArray(buf, (byte) 61);
        paramsO = readParamArray(buf, (byte) 21);
        paramsP = readParamArray(buf, (byte) 44);
        paramsA = readParamArray(buf, (byte) 75);
        paramIntsA = readIntArray(buf, 2100785506);
        paramIntsB = readIntArray(buf, 2029584289);
        paramIntsC = readIntArray(buf, 2114897687);
    }

    /**
     * Picks a sprite id (modelType when active, otherwise seqIndex) and returns null for -1. It
     * builds a cache key from the id, intensity, both flips and the shadow colour. On a miss it
     * loads the sprite and applies flips, padding, outlines and shadow in the same order as
     * getSprite before caching. cacheMiss is set only when the load fails.
     */
    public Bitmap resolveSprite(boolean active) {
        cacheMiss = false;
        int spriteId;
        if (active) {
            spriteId = modelType * -2127179765;
        } else {
            spriteId = 2031363914 * seqIndex;
        }
        if (-1 == spriteId) {
            return null;
        }
        long key = ((long) (lightColor * 1123845238) << -452810563) + (spriteId + ((long) (lightIntensity * -1857080736) << 1448209546)
                + ((lightEnabledA ? 1L : 0L) << 64311378) + ((lightEnabled ? 1L : 0L) << 39));
        Bitmap cached = (Bitmap) modelCache.get(key);
        if (cached != null) {
            return cached;
        }
        Bitmap sprite = MapLocation.loadSprite(modelArchive, spriteId, 0, (byte) 15);
        if (sprite == null) {
            cacheMiss = true;
            return null;
        }
        if (lightEnabledA) {
            sprite.flipHorizontally();
        }
        if (lightEnabled) {
            sprite.flipVertically();
        }
        if (-696912941 * lightIntensity > 0) {
            sprite.pad(lightIntensity * -472386185);
        }
        if (-1836712054 * lightIntensity >= 1) {
            sprite.outline(1);
        }
        if (lightIntensity * 411719917 >= 2) {
            sprite.outline(16777215);
        }
        if (587278168 * lightColor != 0) {
            sprite.dropShadow(lightColor * -563686383);
        }
        modelCache.put(sprite, key);
        return sprite;
    }

    /**
     * Same loading steps as load: ready check, file count, row allocation and decoding of each
     * still-null slot by first byte. Empty groups and files without data still leave the group
     * marked loaded.
     */
    public static boolean preloadGroup(int group) {
        if (archiveLoaded[group]) {
            return true;
        }
        if (!indexArchive.isGroupReady(group, (byte) 15)) {
            return false;
        }
        int fileCount = indexArchive.getFileCount(group, (byte) -87);
        if (fileCount == 0) {
            archiveLoaded[group] = true;
            return true;
        }
        if (null == definitions[group]) {
            definitions[group] = new LocationDefinition[fileCount];
        }
        for (int file = 0; file < fileCount; file++) {
            if (null == definitions[group][file]) {
                byte[] data = indexArchive.getFile(group, file, (byte) 7);
                if (null != data) {
                    definitions[group][file] = new LocationDefinition();
                    definitions[group][file].definitionId = (file + (group << 16)) * -585455939;
                    if (data[0] == -1) {
                        definitions[group][file].decodeV2(new PacketBuffer(data), -973669206);
                    } else {
                        definitions[group][file].decodeLegacy(new PacketBuffer(data), 1016246501);
                    }
                }
            }
        }
        archiveLoaded[group] = true;
        return true;
    }

    /**
     * Decorated sprite lookup with the same step order as getSprite: choose the id by active,
     * return null for -1, try modelCache under the packed key, and on a miss load, flip, pad,
     * outline, shadow and cache. A failed load sets cacheMiss and returns null.
     */
    public Bitmap fetchSprite(boolean active) {
        cacheMiss = false;
        int spriteId;
        if (active) {
            spriteId = modelType * -1448306758;
        } else {
            spriteId = -449438601 * seqIndex;
        }
        if (-1 == spriteId) {
            return null;
        }
        long key = ((long) (lightColor * -563686383) << 40)
                + (spriteId + ((long) (lightIntensity * 411719917) << 36) + ((lightEnabledA ? 1L : 0L) << -403861667) + ((lightEnabled ? 1L : 0L) << 39));
        Bitmap cached = (Bitmap) modelCache.get(key);
        if (cached != null) {
            return cached;
        }
        Bitmap sprite = MapLocation.loadSprite(modelArchive, spriteId, 0, (byte) 108);
        if (sprite == null) {
            cacheMiss = true;
            return null;
        }
        if (lightEnabledA) {
            sprite.flipHorizontally();
        }
        if (lightEnabled) {
            sprite.flipVertically();
        }
        if (960152459 * lightIntensity > 0) {
            sprite.pad(lightIntensity * 7254080);
        }
        if (2136443989 * lightIntensity >= 1) {
            sprite.outline(1);
        }
        if (lightIntensity * 411719917 >= 2) {
            sprite.outline(16777215);
        }
        if (-563686383 * lightColor != 0) {
            sprite.dropShadow(lightColor * -79771391);
        }
        modelCache.put(sprite, key);
        return sprite;
    }

    /**
     * Matches getSprite step for step, without the guard or exception wrapping. For example, id 7
     * with no decorations and colour 0 uses key 7, the same key the index-based getters use for
     * sprite 7.
     */
    public Bitmap getGraphic(boolean active) {
        cacheMiss = false;
        int spriteId;
        if (active) {
            spriteId = modelType * -2127179765;
        } else {
            spriteId = -987713025 * seqIndex;
        }
        if (-1 == spriteId) {
            return null;
        }
        // Bit layout: id in the low bits, intensity from bit 36, flips at bits 38 and 39, shadow
        // colour from bit 40.
        long key = ((long) (lightColor * -563686383) << 40)
                + (spriteId + ((long) (lightIntensity * 411719917) << 36) + ((lightEnabledA ? 1L : 0L) << 38) + ((lightEnabled ? 1L : 0L) << 39));
        Bitmap cached = (Bitmap) modelCache.get(key);
        if (cached != null) {
            return cached;
        }
        Bitmap sprite = MapLocation.loadSprite(modelArchive, spriteId, 0, (byte) 54);
        if (sprite == null) {
            cacheMiss = true;
            return null;
        }
        if (lightEnabledA) {
            sprite.flipHorizontally();
        }
        if (lightEnabled) {
            sprite.flipVertically();
        }
        // Padding precedes both outline passes, and intensity 1 gives pad(1) then outline(1) only.
        if (411719917 * lightIntensity > 0) {
            sprite.pad(lightIntensity * 411719917);
        }
        if (411719917 * lightIntensity >= 1) {
            sprite.outline(1);
        }
        if (lightIntensity * 411719917 >= 2) {
            sprite.outline(16777215);
        }
        if (-563686383 * lightColor != 0) {
            sprite.dropShadow(lightColor * -563686383);
        }
        modelCache.put(sprite, key);
        return sprite;
    }

    /**
     * Sets every field to its empty default before a decoder runs. Several id fields get the
     * negated form of their write multiplier, which reads back as -1, meaning none: definitionId,
     * tintColor, seqIndex, modelType, modelIdA, modelIdB, modelIdD, modelIdG, minimapColor and
     * overlayId. flags starts at 0, which the legacy decoders rely on because they only OR bits
     * in.
     */
    public LocationDefinition() {
        // Stays the scaled -1 until a load method packs the real group and file into it.
        definitionId = 585455939;
        parentId = 941549721;
        tempFlags = 0;
        resetCount = 0;
        sizeY = 0;
        sizeX = 0;
        offsetY = 0;
        offsetX = 0;
        footprint = 0;
        originX = 0;
        // The tint starts as none, so a definition decoded without a tint read still reads back
        // -1.
        tintColor = -2102936727;
        castsShadow = false;
        width = 0;
        scaleY = 0;
        scaleX = 0;
        ambientLight = 0;
        interactHeight = 0;
        lightY = 0;
        sceneOffsetA = 0;
        lightX = 0;
        hasAnimation = false;
        morphId = 0;
        varpIndex = -2000475851;
        seqIndex = 149205505;
        modelType = 409060445;
        ambientShade = 0;
        clipping = false;
        lightIntensity = 0;
        lightColor = 0;
        modelIdE = -1011789675;
        modelIdB = -1321013799;
        modelIdC = -1227663423;
        modelIdA = -2076994841;
        modelIdD = -596245015;
        modelIdG = -1869860855;
        shiftX = 0;
        originY = 0;
        wallDecorOffset = 0;
        decorOffset = 0;
        heightRange = 0;
        varbitCount = 1060870108;
        contouredGround = 0;
        ignoreCollision = false;
        // The minimap colour starts as none, matching the value the decoders store for the 65535
        // sentinel.
        minimapColor = -343759393;
        name = "";
        examine = "";
        sceneOffsetB = 0;
        clipMask = 0;
        height = 0;
        solid = false;
        modelYaw = 0;
        rotation = 0;
        // Must start at 0, because the legacy decoders build flags only by OR-ing bits into the
        // current value.
        flags = 0;
        actionLabel = "";
        parentDefinition = null;
        varpId = 0;
        configId = 0;
        obstructsWall = false;
        description = "";
        // Only the param readers set this to true, and only for a non-empty list.
        paramsLoaded = false;
        overlayId = -785411763;
        secondaryName = "";
        // Starts as the default action text, which the legacy decoders overwrite only for
        // tempFlags 1, 4, 5 or 6.
        defaultName = Strings.defaultActionText;
        nameId = -199268639;
        mapIconId = 0;
        categoryId = 0;
        shadowDepth = 0;
        dynamicFlag = false;
        animated = false;
        mapIconType = -1806530859;
        actionOffset = 0;
        brightness = 0;
        contrast = 0;
        randomRange = -1057491055;
        ambientValue = 1355864039;
        interactive = false;
    }

    /**
     * Another index-based getter with the steps of getModelAt: bounds and -1 checks, a modelCache
     * lookup under the bare id, and a load cached only when non-null. It needs modelIndices, which
     * only the legacy kind-2 block allocates.
     */
    public Bitmap getIconAt(int index) {
        cacheMiss = false;
        if (index >= 0 && index < modelIndices.length) {
            int id = modelIndices[index];
            if (-1 == id) {
                return null;
            }
            Bitmap cached = (Bitmap) modelCache.get(id);
            if (null != cached) {
                return cached;
            }
            Bitmap bitmap = MapLocation.loadSprite(modelArchive, id, 0, (byte) 116);
            if (null != bitmap) {
                modelCache.put(bitmap, id);
            } else {
                cacheMiss = true;
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Same as getIconAt: an index outside the twenty slots or a -1 slot returns null with
     * cacheMiss false, and a failed load returns null with cacheMiss true.
     */
    public Bitmap getImageAt(int index) {
        cacheMiss = false;
        if (index >= 0 && index < modelIndices.length) {
            int id = modelIndices[index];
            if (-1 == id) {
                return null;
            }
            Bitmap cached = (Bitmap) modelCache.get(id);
            if (null != cached) {
                return cached;
            }
            Bitmap bitmap = MapLocation.loadSprite(modelArchive, id, 0, (byte) 103);
            if (null != bitmap) {
                modelCache.put(bitmap, id);
            } else {
                cacheMiss = true;
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Swaps two entries in both tile arrays at once so they stay index-parallel, the same as
     * swapSlots.
     */
    public void exchangeTiles(int from, int to) {
        int tmpA = tileFlagsA[to];
        tileFlagsA[to] = tileFlagsA[from];
        tileFlagsA[from] = tmpA;
        int tmpB = tileFlagsB[to];
        tileFlagsB[to] = tileFlagsB[from];
        tileFlagsB[from] = tmpB;
    }

    /**
     * Writes option at index, first growing menuOptions to exactly index + 1 entries when it is
     * null or too short. For example, a null array and index 3 give four slots with only slot 3
     * set. A negative index throws.
     */
    public void setOption(int index, String option) {
        if (menuOptions == null || menuOptions.length <= index) {
            String[] expanded = new String[index + 1];
            if (menuOptions != null) {
                for (int slot = 0; slot < menuOptions.length; slot++) {
                    expanded[slot] = menuOptions[slot];
                }
            }
            menuOptions = expanded;
        }
        menuOptions[index] = option;
    }

    /**
     * Same growth rule as setOption: old entries are copied to the same indices, new slots are
     * null, and the array never shrinks.
     */
    public void putMenuOption(int index, String option) {
        if (menuOptions == null || menuOptions.length <= index) {
            String[] expanded = new String[index + 1];
            if (menuOptions != null) {
                for (int slot = 0; slot < menuOptions.length; slot++) {
                    expanded[slot] = menuOptions[slot];
                }
            }
            menuOptions = expanded;
        }
        menuOptions[index] = option;
    }

    /**
     * Same as setOption. Writing into an existing slot replaces its value without reallocating, so
     * earlier references to the array see the change.
     */
    public void storeMenuOption(int index, String option) {
        if (menuOptions == null || menuOptions.length <= index) {
            String[] expanded = new String[index + 1];
            if (menuOptions != null) {
                for (int slot = 0; slot < menuOptions.length; slot++) {
                    expanded[slot] = menuOptions[slot];
                }
            }
            menuOptions = expanded;
        }
        menuOptions[index] = option;
    }

    // Maps ligatures and sharp s to a plain letter; other characters give '\0'.
    static char normalizeChar(char c, short guard) {
        try {
            if ('\u00c6' == c) {
                if (guard == 172) {
                    throw new IllegalStateException();
                }
                return 'E';
            }
            if (c == '\u00e6') {
                if (guard == 172) {
                    throw new IllegalStateException();
                }
                return 'e';
            }
            if ('\u00df' == c) {
                if (guard == 172) {
                    throw new IllegalStateException();
                }
                return 's';
            }
            if (c == '\u0152') {
                if (guard == 172) {
                    throw new IllegalStateException();
                }
                return 'E';
            }
            if (c == '\u0153') {
                if (guard == 172) {
                    throw new IllegalStateException();
                }
                return 'e';
            }
            return '\0';
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped with this method's tag.
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.z(").append(')').toString());
        }
    }
}
