/**
 * Item implementation that holds one stored scale value, with three shared instances built for 0,
 * 1 and 2 and read through getters that each multiply it by a fixed constant. Static helpers sit
 * beside it: one tests bit 21, one advances a shared sequence counter, and copyTileFlags clears an
 * 8x8 block of MapData.tileData on one plane, then seeds its top row, left column and corner from
 * nonzero neighbours outside the block.
 */
public class InterfaceState implements Item {

    /**
     * Set once in the constructor as the scale times a constant. Each getter multiplies it by its
     * own constant.
     */
    final int scaleValue;
    static final int headerSize = 54;
    static final int borderWidth = 4;
    public static final int topBorderSize = 240;
    public static final int mapKeyMask = 19136776;
    public static final int bottomBorderSize = 192;
    static int selectedIndex;
    static PaletteSprite cachedTextBuffer;
    static int pendingCount;

    static ArchiveValidator[] overlayDescriptors;

    static final InterfaceState emptyState;
    static AudioMixer activeRecord;

    static final InterfaceState zeroState = new InterfaceState(0);
    static final InterfaceState oneState = new InterfaceState(1);
    static PacketBuffer sceneBuffer;

    /**
     * Uses a different multiplier from the other three getters, so its result differs from theirs
     * for the same instance.
     */
    @Override
    public int getRawValue() {
        return 938969188 * this.scaleValue;
    }

    @Override
    public int getScaledWidth(int guard) {
        try {
            return -1481777567 * this.scaleValue;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "x.g(" + ')');
        }
    }

    /**
     * Returns the same product as getScaledWidth. getScaledDepth uses another multiplier.
     */
    @Override
    public int getScaledHeight() {
        return -1481777567 * this.scaleValue;
    }

    @Override
    public int getScaledDepth() {
        return -681530010 * this.scaleValue;
    }

    /**
     * Tests the bit worth 0x200000, so 0x200000 returns true and 0x1FFFFF returns false. When the
     * bit is set, callers must pass a guard below -1324436690, or an IllegalStateException is
     * thrown in place of true.
     */
    public static boolean isBitSet21(int value, int guard) {
        try {
            if (0 != (value >> 21 & 1)) {
                if (guard >= -1324436690) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "x.k(" + ')');
        }
    }

    /**
     * Each call first adds to the shared ResourceManager.sequence and then derives the result from
     * the updated value. Two calls therefore never read the same state.
     */
    static int nextStepValue(byte guard) {
        try {
            return (ResourceManager.sequence += 421632683) * -1731096573 - 1;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "x.g(" + ')');
        }
    }

    static {
        emptyState = new InterfaceState(2);
    }

    InterfaceState(int scale) {
        this.scaleValue = 873940385 * scale;
    }

    /**
     * Callers must pass a guard below 1442015204, or the method throws or returns partway through.
     * Indices fromLevel+7 and tileX+7 must be in bounds on plane toPlane. An out-of-range index
     * surfaces as a wrapped exception.
     */
    static final void copyTileFlags(int toPlane, int fromLevel, int tileX, int guard) {
        try {
            for (int i = 0; i < 8; ++i) {
                if (guard >= 1442015204) {
                    throw new IllegalStateException();
                }
                for (int j = 0; j < 8; ++j) {
                    if (guard >= 1442015204) {
                        return;
                    }
                    MapData.tileData[toPlane][fromLevel + j][tileX + i] = 0;
                }
            }
            if (fromLevel > 0) {
                if (guard >= 1442015204) {
                    throw new IllegalStateException();
                }
                // Starts at 1 because the corner cell is set apart below. Cells 1..7 of the
                // block's first fromLevel row copy the cells beside them at fromLevel-1.
                for (int i = 1; i < 8; ++i) {
                    MapData.tileData[toPlane][fromLevel][tileX + i] = MapData.tileData[toPlane][fromLevel - 1][tileX + i];
                }
            }
            if (tileX > 0) {
                // Cells 1..7 of the block's first tileX column copy the cells beside them at
                // tileX-1.
                for (int i = 1; i < 8; ++i) {
                    if (guard >= 1442015204) {
                        throw new IllegalStateException();
                    }
                    MapData.tileData[toPlane][i + fromLevel][tileX] = MapData.tileData[toPlane][i + fromLevel][tileX - 1];
                }
            }
            // The corner takes the first nonzero neighbour in this order: the fromLevel-1 side,
            // then the tileX-1 side, then the diagonal. For example, a zero on the fromLevel-1
            // side and a 5 on the tileX-1 side give the corner 5 and return at once.
            if (fromLevel > 0 && 0 != MapData.tileData[toPlane][fromLevel - 1][tileX]) {
                MapData.tileData[toPlane][fromLevel][tileX] = MapData.tileData[toPlane][fromLevel - 1][tileX];
            } else {
                if (tileX > 0) {
                    if (guard >= 1442015204) {
                        return;
                    }
                    if (0 != MapData.tileData[toPlane][fromLevel][tileX - 1]) {
                        if (guard >= 1442015204) {
                            throw new IllegalStateException();
                        }
                        MapData.tileData[toPlane][fromLevel][tileX] = MapData.tileData[toPlane][fromLevel][tileX - 1];
                        return;
                    }
                }
                if (fromLevel > 0) {
                    if (guard >= 1442015204) {
                        throw new IllegalStateException();
                    }
                    if (tileX > 0) {
                        if (guard >= 1442015204) {
                            throw new IllegalStateException();
                        }
                        if (0 != MapData.tileData[toPlane][fromLevel - 1][tileX - 1]) {
                            if (guard >= 1442015204) {
                                throw new IllegalStateException();
                            }
                            // Reached only when neither the fromLevel-1 neighbour nor the tileX-1
                            // neighbour of the corner is nonzero. If the diagonal is also zero,
                            // the corner stays 0.
                            MapData.tileData[toPlane][fromLevel][tileX] = MapData.tileData[toPlane][fromLevel - 1][tileX - 1];
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "x.h(" + ')');
        }
    }
}
