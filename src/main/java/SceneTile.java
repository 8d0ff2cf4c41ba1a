/**
 * Holds one placed scene object's identity and placement (tileId, rotation, shape, plane,
 * offsets), plus optional animation state in the same cursor/accumulator form that
 * RegionTileLoader steps. The constructor loads the sequence only when sequenceId is not -1 and
 * seeds the accumulator from client.cycle. It then either copies progress from a previous
 * SceneTile that shares the same sequence data or, when asked, starts at a random frame. Two
 * static helpers serve drawing: one chooses a plane index, the other flags overlapping components
 * for redraw.
 */
public class SceneTile extends Renderable {
    static String cachePath;

    static Sprite[] pendingTiles;

    static int nextSerial;

    static int instanceCount;

    CachedModel tileData;

    int offsetX;

    int tileId;

    int offsetY;

    int rotation;

    int shape;

    int plane;

    int cursor;

    int accumulator;

    public static final int MAX_ALPHA = 231;

    public static final int MAX_SIZE = 164;

    public static final int DEFAULT_COLOR = 67;

    public static final int DEFAULT_ALPHA = 80;

    static final int DEFAULT_SPEED = 33;

    static final int DEFAULT_LEVEL = 51;

    public static final int LAYER_COUNT = 4;

    /**
     * Returns ModelLoader.tickCounter when ModelSettings.active.enabled is set, or when the
     * interpolated height minus SampleLoop.frameCount is under 800 and the tile's flag bit 4 is
     * set; in every other case it returns 3. A check of 0 or less throws on each path that would
     * return tickCounter.
     */
    static final int locateVisibleTile(byte check) {
        try {
            if (ModelSettings.active.enabled) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                return 1458950069 * ModelLoader.tickCounter;
            }
            if (SampleLoop.getInterpolatedHeight(-210829173 * ScriptState.frameCounter, 974548229 * StateUpdater.fallbackLevel, 1458950069 * ModelLoader.tickCounter, 2041153808) - SampleLoop.frameCount * -918634937 < 800) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                // Shifting the two coordinates right by 7 divides them by 128 to get the tileFlags
                // indices at that level.
                if ((SceneBuilder.tileFlags[1458950069 * ModelLoader.tickCounter][-210829173 * ScriptState.frameCounter >> 7][974548229 * StateUpdater.fallbackLevel >> 7] & 4) != 0) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }
                    return ModelLoader.tickCounter * 1458950069;
                }
            }
            return 3;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.aj(").append(')').toString());
        }
    }

    /**
     * Flags for redraw every top-level component (the bounds SceneRenderer2.drawEntities recorded)
     * that overlaps the box; it never clears a flag. Any check at or below -134278061 returns
     * before a component is marked.
     */
    static final void markOverlappingSprites(int x, int y, int width, int height, int check) {
        try {
            for (int index = 0; index < 1179858061 * client.componentCount; ++index) {
                if (check <= -134278061) {
                    return;
                }
                // Together the four tests are a strict rectangle-overlap check, so boxes that only
                // share an edge are not marked: a component at x 0 with width 10 and a box at x 10
                // fail here, since 10 > 10 is false.
                if (client.componentWidth[index] + client.componentX[index] > x) {
                    if (check <= -134278061) {
                        throw new IllegalStateException();
                    }
                    if (client.componentX[index] < width + x) {
                        if (check <= -134278061) {
                            throw new IllegalStateException();
                        }
                        if (client.componentHeight[index] + client.componentY[index] > y) {
                            if (check <= -134278061) {
                                throw new IllegalStateException();
                            }
                            if (client.componentY[index] < height + y) {
                                if (check <= -134278061) {
                                    throw new IllegalStateException();
                                }
                                client.redrawComponent[index] = true;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.be(").append(')').toString());
        }
    }

    SceneTile(int tileId, int rotation, int shape, int plane, int offsetX, int offsetY, int sequenceId, boolean randomStart, Renderable previous) {
        try {
            this.tileId = -2023692499 * tileId;
            this.rotation = rotation * 68305775;
            this.shape = shape * 1857061857;
            this.plane = plane * 622506433;
            this.offsetX = offsetX * 1024286029;
            this.offsetY = 1627199761 * offsetY;
            // With -1, tileData stays null and cursor and accumulator keep their zero defaults.
            if (sequenceId != -1) {
                this.tileData = CacheStore.loadStore(sequenceId, -910896386);
                this.cursor = 0;
                this.accumulator = 1218888673 * client.cycle - 36355407;
                // Progress is copied only for data of kind 0, and only when previous holds the
                // very same CachedModel instance. The early return then skips the random start
                // below.
                if (0 == 692880611 * this.tileData.kind && null != previous && previous instanceof SceneTile) {
                    SceneTile other = (SceneTile) previous;
                    if (this.tileData == other.tileData) {
                        this.cursor = other.cursor * 1;
                        this.accumulator = other.accumulator * 1;
                        return;
                    }
                }

                // start at a random frame of the sequence
                if (randomStart && -455715935 * this.tileData.loopStart != -1) {
                    // The cursor lands in the range 0 to tiles.length - 1. The accumulator then
                    // drops by a random share of that frame's length, so tiles placed together do
                    // not change frames in step.
                    this.cursor = 977264879 * (int) (Math.random() * (double) this.tileData.tiles.length);
                    this.accumulator -= (int) (Math.random() * (double) this.tileData.tileLengths[970411535 * this.cursor]) * 36355407;
                }
            }
        } catch (RuntimeException exception) {
            // Failures during construction, such as a sequence that loads as null, are rethrown
            // through ExceptionReporter.
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.<init>(").append(')').toString());
        }
    }

}
