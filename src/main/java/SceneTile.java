/**
 * A placed object whose model is rebuilt on every build call. When a sequence is attached, the
 * frame advances by the game ticks elapsed since the last build. The accumulator stores the tick
 * at which the current frame's time began.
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
     * Returns the current plane when the setting is enabled. It also returns it when the player is
     * closer than the threshold plus 800 and bit 4 of the flags on the player's tile is set.
     * Otherwise it returns 3. The shift by 7 turns a local coordinate into a tile index. A check
     * of 0 or less throws.
     */
    static final int locateVisibleTile(byte check) {
        try {
            if (ModelSettings.active.enabled) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                return 852571267 * SceneTasks.currentPlane;
            }
            if (MathUtil.distance(-320921259 * SmoothBuffer.cameraX, 395996553 * MobileEntity.cameraZ, 852571267 * SceneTasks.currentPlane, 2041153808) - ButtonSpriteLoader.cameraY * 923000167 < 800) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                if ((SceneBuilder.tileFlags[852571267 * SceneTasks.currentPlane][-320921259 * SmoothBuffer.cameraX >> 7][395996553 * MobileEntity.cameraZ >> 7] & 4) != 0) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }
                    return SceneTasks.currentPlane * 852571267;
                }
            }
            return 3;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.aj(").append(')').toString());
        }
    }

    /**
     * With an open slot registry, the slot only updates that entry and dispatches its id.
     * Otherwise the provider is stored in handlers, so slot must be a valid index there.
     */
    static void registerSprite(TextureProvider provider, int slot, int check) {
        try {
            if (null != SlotRegistry.current) {
                if (check >= -805974663) {
                    throw new IllegalStateException();
                }
                SlotRegistry.current.opened = -1492155496 * slot - 1469468097;
                provider.dispatch(SlotRegistry.current.getId(1983127581), SlotRegistry.current.getId(1983127581), -991584944);
            } else {
                ArrowSpriteHolder.init(null, 255, 255, 0, (byte) 0, true, -1107917661);
                ProviderTable.handlers[slot] = provider;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.k(").append(')').toString());
        }
    }

    /**
     * The pending request is moved, not copied. The source is cleared so the same request cannot
     * be handed over twice.
     */
    static final void clearPendingRequests(int check) {
        try {
            if (720308323 * client.pendingLogin > 0) {
                if (check >= -1480647147) {
                    throw new IllegalStateException();
                }
                RequestFlusher.flush(-2041078488);
            } else {
                StateManager.setGameState(40, -1688260103);
                ColorUtil.pending = VariantTable.pendingRequest;
                VariantTable.pendingRequest = null;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.g(").append(')').toString());
        }
    }

    /**
     * This only ever sets spriteHidden and never clears it. Any check at or below -134278061
     * returns before a sprite is marked.
     */
    static final void markOverlappingSprites(int x, int y, int width, int height, int check) {
        try {
            for (int index = 0; index < -642369659 * client.spriteCount; ++index) {
                if (check <= -134278061) {
                    return;
                }
                if (client.spriteX[index] + client.spriteWidth[index] > x) {
                    if (check <= -134278061) {
                        throw new IllegalStateException();
                    }
                    if (client.spriteWidth[index] < width + x) {
                        if (check <= -134278061) {
                            throw new IllegalStateException();
                        }
                        if (client.spriteY[index] + client.spriteHeight[index] > y) {
                            if (check <= -134278061) {
                                throw new IllegalStateException();
                            }
                            if (client.spriteHeight[index] < height + y) {
                                if (check <= -134278061) {
                                    throw new IllegalStateException();
                                }
                                client.spriteHidden[index] = true;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.be(").append(')').toString());
        }
    }

    /**
     * A sequenceId of -1 leaves tileData null, and the object is then built static.
     */
    SceneTile(int tileId, int rotation, int shape, int plane, int offsetX, int offsetY, int sequenceId, boolean randomStart, Renderable previous) {
        try {
            this.tileId = -2023692499 * tileId;
            this.rotation = rotation * 68305775;
            this.shape = shape * 1857061857;
            this.plane = plane * 622506433;
            this.offsetX = offsetX * 1024286029;
            this.offsetY = 1627199761 * offsetY;
            if (sequenceId != -1) {
                this.tileData = CacheStore.loadStore(sequenceId, -910896386);
                this.cursor = 0;
                this.accumulator = -596622457 * client.gameTick - 36355407;
                // Inherits frame and timing from a previous SceneTile playing the same sequence,
                // so the animation continues rather than restarting. This applies only when kind
                // is 0.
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
                    // The cursor is picked in [0, tiles.length). Subtracting a random part of that
                    // frame's length starts playback partway through the frame.
                    this.cursor = 977264879 * (int) (Math.random() * (double) this.tileData.tiles.length);
                    this.accumulator -= (int) (Math.random() * (double) this.tileData.tileLengths[970411535 * this.cursor]) * 36355407;
                }
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.<init>(").append(')').toString());
        }
    }

    public static void setSharedStreams(ArchiveStore terrain, ArchiveStore objects, int check) {
        try {
            MapEntry.terrain = terrain;
            MapEntry.objects = objects;
            // MapEntry.terrain is assigned before it is read here, so terrain must not be null.
            MapEntry.terrainIndex = MapEntry.terrain.getFileCount(3, -1663925984) * 1463292825;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.n(").append(')').toString());
        }
    }

    @Override
    protected final Model buildTileChecked(short check) {
        try {
            if (this.tileData != null) {
                if (check == 1007) {
                    throw new IllegalStateException();
                }
                // After a gap of more than 100 ticks, a sequence with loopStart above 0 is clamped
                // to 100. This bounds how many loops the while below can run.
                int elapsed = 1308178505 * client.gameTick - this.accumulator * -2135017041;
                if (elapsed > 100) {
                    if (check == 1007) {
                        throw new IllegalStateException();
                    }
                    if (-455715935 * this.tileData.loopStart > 0) {
                        if (check == 1007) {
                            throw new IllegalStateException();
                        }
                        elapsed = 100;
                    }
                }

                // Spends elapsed frame by frame. Past the last frame, the cursor steps back
                // loopStart frames. For example, with 4 frames and loopStart 2, the cursor goes
                // from 4 back to 2. A loopStart of 0 leaves 4, and -1 gives 5. Both of those fall
                // outside the range, so the sequence is dropped.
                while (elapsed > this.tileData.tileLengths[970411535 * this.cursor]) {
                    if (check == 1007) {
                        throw new IllegalStateException();
                    }
                    elapsed -= this.tileData.tileLengths[970411535 * this.cursor];
                    this.cursor += 977264879;
                    if (970411535 * this.cursor < this.tileData.tiles.length) {
                        continue;
                    }
                    if (check == 1007) {
                        throw new IllegalStateException();
                    }
                    this.cursor -= 1004794703 * this.tileData.loopStart;
                    if (970411535 * this.cursor >= 0) {
                        if (this.cursor * 970411535 < this.tileData.tiles.length) {
                            continue;
                        }
                        if (check == 1007) {
                            throw new IllegalStateException();
                        }
                    }
                    // With tileData null, later builds skip animation entirely and pass a null
                    // sequence to getAnimatedModel.
                    this.tileData = null;
                    break;
                }

                // Stores the tick minus the leftover time, so the leftover carries into the next
                // build. For example, at tick 500 with 2 left over the value is 498, and a build
                // at tick 503 sees 5.
                this.accumulator = (1308178505 * client.gameTick - elapsed) * 36355407;
            }

            LocType definition = OptionSetter.lookupDefinition(-812187483 * this.tileId, (byte) 12);
            // A definition with multiModelIds is replaced by its resolved child. That child may be
            // null, and then nothing is drawn.
            if (null != definition.multiModelIds) {
                if (check == 1007) {
                    throw new IllegalStateException();
                }
                definition = definition.resolveChild(-722473091);
            }

            if (definition == null) {
                if (check == 1007) {
                    throw new IllegalStateException();
                }
                return null;
            }
            int sizeY;
            int sizeX;
            // When shape is 1 or 3, width and length swap axes.
            if (1 != 589234209 * this.shape) {
                if (check == 1007) {
                    throw new IllegalStateException();
                }
                if (this.shape * 589234209 != 3) {
                    sizeX = definition.width * -502661923;
                    sizeY = -313386547 * definition.length;
                } else {
                    if (check == 1007) {
                        throw new IllegalStateException();
                    }
                    sizeX = -313386547 * definition.length;
                    sizeY = definition.width * -502661923;
                }
            } else {
                sizeX = -313386547 * definition.length;
                sizeY = definition.width * -502661923;
            }

            // These are the corner indices of the footprint in the height grid. For sizeX 3 at
            // offsetX 10 they are 11 and 12; for sizeX 1 they are 10 and 11. All four must lie
            // inside the heights array.
            int minX = this.offsetX * -218029179 + (sizeX >> 1);
            int maxX = (sizeX + 1 >> 1) + this.offsetX * -218029179;
            int minY = (sizeY >> 1) + this.offsetY * 902625265;
            int maxY = this.offsetY * 902625265 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[468999745 * this.plane];
            // Addition binds tighter than the shift, so the four corners are summed and then
            // shifted. For example, 100, 104, 108 and 112 sum to 424, which shifts to 106.
            int averageHeight = heights[maxX][maxY] + (heights[minX][minY] + heights[maxX][minY] + heights[minX][maxY]) >> 2;
            // Each tile spans 128 units, and the second term is the tile origin. sizeX << 6 adds
            // half the footprint, giving its centre. For example, sizeX 2 at offsetX 10 gives 128
            // + 1280 = 1408.
            int worldX = (sizeX << 6) + (this.offsetX * -218029179 << 7);
            int worldY = (sizeY << 6) + (this.offsetY * 902625265 << 7);
            return definition.getAnimatedModel(rotation * -134579313, this.shape * 589234209, heights, worldX, averageHeight, worldY, this.tileData, this.cursor * 970411535, 716567147);
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.x(").append(')').toString());
        }
    }

    @Override
    protected final Model buildTile() {
        if (null != this.tileData) {
            int elapsed = 1308178505 * client.gameTick - this.accumulator * 661491700;
            if (elapsed > -1014183770 && -455715935 * this.tileData.loopStart > 0) {
                elapsed = -1414360289;
            }

            while (elapsed > this.tileData.tileLengths[this.cursor * 970411535]) {
                elapsed -= this.tileData.tileLengths[1678948995 * this.cursor];
                this.cursor += 977264879;
                if (970411535 * this.cursor < this.tileData.tiles.length) {
                    continue;
                }
                this.cursor -= 1517543099 * this.tileData.loopStart;
                // As in buildTileChecked, a cursor outside the frames after stepping back by
                // loopStart drops the sequence.
                if (396458811 * this.cursor < 0 || 970411535 * this.cursor >= this.tileData.tiles.length) {
                    this.tileData = null;
                    break;
                }
            }

            this.accumulator = (1308178505 * client.gameTick - elapsed) * 14449847;
        }

        LocType definition = OptionSetter.lookupDefinition(-812187483 * this.tileId, (byte) 12);
        if (null != definition.multiModelIds) {
            definition = definition.resolveChild(-1356964263);
        }

        if (definition == null) {
            return null;
        } else {
            int sizeY;
            int sizeX;
            if (1 != 1983949751 * this.shape && 589234209 * this.shape != 3) {
                sizeX = definition.width * -1066639418;
                sizeY = definition.length * -313386547;
            } else {
                sizeX = definition.length * 439781419;
                sizeY = -741617560 * definition.width;
            }
            int minX = this.offsetX * -741250954 + (sizeX >> 1);
            int maxX = (sizeX + 1 >> 1) + this.offsetX * -218029179;
            int minY = (sizeY >> 1) + this.offsetY * 902625265;
            int maxY = this.offsetY * -384192601 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[1816760308 * this.plane];
            int averageHeight = heights[maxX][maxY] + (heights[minX][minY] + heights[maxX][minY] + heights[minX][maxY]) >> 2;
            int worldX = (sizeX << 6) + (this.offsetX * -246937354 << 7);
            int worldY = (sizeY << 6) + (-2018813540 * this.offsetY << 7);
            return definition.getAnimatedModel(-553322642 * this.rotation, 116042696 * this.shape, heights, worldX, averageHeight, worldY, this.tileData, 970411535 * this.cursor, 1846730907);
        }
    }

    @Override
    protected final Model buildModelCurrent() {
        if (this.tileData != null) {
            int elapsed = -1091231475 * client.gameTick - accumulator * -913470950;
            if (elapsed > 1775365980 && -455715935 * this.tileData.loopStart > 0) {
                elapsed = 100;
            }

            while (elapsed > this.tileData.tileLengths[970411535 * this.cursor]) {
                elapsed -= this.tileData.tileLengths[-658580423 * this.cursor];
                this.cursor += 977264879;
                if (this.cursor * 970411535 < this.tileData.tiles.length) {
                    continue;
                }

                this.cursor -= 1004794703 * this.tileData.loopStart;
                if (this.cursor * 970411535 < 0 || this.cursor * -590440760 >= this.tileData.tiles.length) {
                    this.tileData = null;
                    break;
                }
            }

            this.accumulator = (1308178505 * client.gameTick - elapsed) * 1878454467;
        }

        LocType definition = OptionSetter.lookupDefinition(tileId * -812187483, (byte) 12);
        if (null != definition.multiModelIds) {
            definition = definition.resolveChild(663161709);
        }

        if (definition == null) {
            return null;
        } else {
            int sizeX;
            int sizeY;
            if (1 != this.shape * 589234209 && 589234209 * this.shape != 3) {
                sizeX = definition.width * -502661923;
                sizeY = definition.length * -313386547;
            } else {
                sizeX = definition.length * -497001187;
                sizeY = definition.width * 1187919399;
            }

            int minX = offsetX * -218029179 + (sizeX >> 1);
            int maxX = (sizeX + 1 >> 1) + offsetX * -218029179;
            int minY = (sizeY >> 1) + offsetY * -1688639293;
            int maxY = offsetY * 902625265 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[468999745 * this.plane];
            int averageHeight = heights[maxX][maxY] + (heights[minX][minY] + heights[maxX][minY] + heights[minX][maxY]) >> 2;
            int worldX = (sizeX << 6) + (-218029179 * this.offsetX << 7);
            int worldY = (sizeY << 6) + (902625265 * this.offsetY << 7);
            return definition.getAnimatedModel(-134579313 * this.rotation, 589234209 * this.shape, heights, worldX, averageHeight, worldY, this.tileData, this.cursor * 1430795368, 1590065206);
        }
    }

    @Override
    protected final Model buildModelAlt() {
        if (null != this.tileData) {
            int elapsed = -1490943967 * client.gameTick - this.accumulator * -2135017041;
            if (elapsed > -1398506262 && -455715935 * this.tileData.loopStart > 0) {
                elapsed = 100;
            }

            while (elapsed > this.tileData.tileLengths[cursor * 970411535]) {
                elapsed -= this.tileData.tileLengths[970411535 * cursor];
                cursor += 977264879;
                if (970411535 * cursor < this.tileData.tiles.length) {
                    continue;
                }
                cursor -= 1004794703 * this.tileData.loopStart;
                if (970411535 * cursor < 0 || cursor * 970411535 >= this.tileData.tiles.length) {
                    this.tileData = null;
                    break;
                }
            }

            accumulator = (-209877279 * client.gameTick - elapsed) * -660705184;
        }

        LocType definition = OptionSetter.lookupDefinition(tileId * -812187483, (byte) 12);
        if (null != definition.multiModelIds) {
            definition = definition.resolveChild(-309707045);
        }

        if (definition == null) {
            return null;
        } else {
            int sizeX;
            int sizeY;
            if (1 != this.shape * 589234209 && 589234209 * this.shape != 3) {
                sizeX = definition.width * -502661923;
                sizeY = definition.length * -313386547;
            } else {
                sizeX = definition.length * -313386547;
                sizeY = definition.width * -502661923;
            }

            int minX = offsetX * -218029179 + (sizeX >> 1);
            int maxX = (sizeX + 1 >> 1) + -161690573 * offsetX;
            int minY = (sizeY >> 1) + offsetY * 902625265;
            int maxY = offsetY * 902625265 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[2088682030 * plane];
            int averageHeight = heights[maxX][maxY] + (heights[minX][minY] + heights[maxX][minY] + heights[minX][maxY]) >> 2;
            int worldX = (sizeX << 6) + (-218029179 * offsetX << 7);
            int worldY = (sizeY << 6) + (-1792203348 * offsetY << 7);
            return definition.getAnimatedModel(-134579313 * rotation, 589234209 * shape, heights, worldX, averageHeight, worldY, this.tileData, 1284475322 * this.cursor, 1042291146);
        }
    }

    @Override
    protected Model getModel() {
        return buildModelCurrent();
    }
}
