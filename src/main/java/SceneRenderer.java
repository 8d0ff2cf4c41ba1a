/**
 * Represents one placed map object, possibly animated, and builds its lit model standing on the
 * terrain; static helpers alongside run a fire effect, blend colours, check whether a region's
 * objects have their models ready and place the camera. The constructor records the object id,
 * tile, level, plane and rotation, plus an optional animation, which can take its timing from a
 * previous renderer or start at a random frame. Each model getter first advances the animation
 * from client.cycle. It then looks up the LocType and swaps width and length for rotations 1 and
 * 3. Next it averages the terrain heights around the footprint centre and asks the LocType for a
 * model there. The getters share frameIndex, lastTime and sequence, so whichever runs advances the
 * same animation, and every instance field is written and read through fixed int multipliers that
 * new code must match.
 */
public class SceneRenderer extends BaseWidget {

    /**
     * Current frame of sequence, an index into both sequence.auxIds (frame lengths in cycles) and
     * sequence.packedRefs; only meaningful while sequence is non-null.
     */
    int frameIndex;
    int plane;
    /**
     * Selects the height grid in SceneBuilder.tileHeights used for ground placement.
     */
    int level;
    /**
     * Cycle count from which time spent in the current frame is measured; each getter rewrites it
     * so leftover time carries into the next call.
     */
    int lastTime;
    /**
     * Tile of the footprint's corner; together with the footprint size it gives the centre used
     * for height sampling and the world position.
     */
    int tileX;
    int tileY;
    /**
     * Animation in progress; null means no animation is passed on, and a getter sets it to null
     * once the frame index can no longer be brought back into range.
     */
    MapObjectDef sequence;
    /**
     * Values 1 and 3 swap the object's width and length when sizing the footprint; any other value
     * keeps them.
     */
    int rotation;
    static LruCache sharedCache;
    int locationId;
    public static final int MAX_TILE_SIZE = 91;
    static final int DEFAULT_VALUE = 0;

    public static ItemDefinition loadLocation(int id, int salt) {
        // Version D copy of the item definition lookup; the built copy is ItemDefinition.get
        // (this body is kept in src/left-out/SceneRenderer.loadLocation.java).
        return ItemDefinition.get(id);
    }

    // Advances the animation, then builds the model standing on the averaged ground height.
    @Override
    final protected Model modelAt(int guard) {
        // Every guard test below throws unless guard is -456256140, the value getModel passes; any
        // RuntimeException is rethrown through ErrorHandler.wrap with this method's tag.
        try {
            if (null != sequence) {
                // Cycles since lastTime: time already spent in the current frame plus anything not
                // yet consumed by earlier calls.
                int elapsed = client.cycle * -1399128113 - lastTime * -739870329;
                // A gap over 100 cycles is cut to 100 when the sequence's modelId reads positive,
                // so after a stall of 250 cycles only 100 cycles of frames are skipped; otherwise
                // the whole gap is played through.
                if (elapsed > 100) {
                    if (guard != -456256140) {
                        throw new IllegalStateException();
                    }

                    if (sequence.modelId * 95554681 > 0) {
                        if (guard != -456256140) {
                            throw new IllegalStateException();
                        }

                        elapsed = 100;
                    }
                }

                // Consumes whole frames: while the time left exceeds the current frame's length in
                // auxIds, that length is subtracted and the next frame taken. Example: lengths 5,
                // 5, 5 at frame 0 with elapsed 12 end on frame 2 with 2 left.
                while (elapsed > sequence.auxIds[-1140743813 * frameIndex]) {
                    if (guard != -456256140) {
                        throw new IllegalStateException();
                    }

                    elapsed -= sequence.auxIds[frameIndex * -1140743813];
                    frameIndex += 113710515;
                    // Still inside packedRefs, so the loop goes on with the new frame.
                    if (-1140743813 * frameIndex < sequence.packedRefs.length) {
                        continue;
                    }

                    if (guard != -456256140) {
                        throw new IllegalStateException();
                    }

                    // Past the last frame, the index steps back by the count read from
                    // sequence.modelId. With 10 frames and a step-back of 4, index 10 becomes 6
                    // and frames 6 to 9 repeat.
                    frameIndex -= sequence.modelId * 512992667;
                    // A result below zero, or still at or past the end, cannot be played, so
                    // control falls through to clearing sequence.
                    if (frameIndex * -1140743813 >= 0) {
                        if (guard != -456256140) {
                            throw new IllegalStateException();
                        }

                        if (-1140743813 * frameIndex < sequence.packedRefs.length) {
                            continue;
                        }

                        if (guard != -456256140) {
                            throw new IllegalStateException();
                        }
                    }

                    // With sequence null, later calls skip the advance and pass no animation to
                    // getLitModelTextured.
                    sequence = null;
                    break;
                }

                // Leftover time is kept by moving lastTime back from the current cycle: at cycle
                // 1000 with 2 cycles left, the next call starts from elapsed 2 plus the cycles
                // since.
                lastTime = (-1399128113 * client.cycle - elapsed) * -1576141769;
            }

            // getMultiLoc can swap in another LocType; a null from it returns no model below.
            LocType loc = Definitions.getLocType(locationId * 2045188083, (byte) -119);
            if (loc.multiLocIds != null) {
                loc = loc.getMultiLoc(-379568576);
            }

            int sizeX;
            int sizeY;
            if (null == loc) {
                if (guard != -456256140) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                // Rotations 1 and 3 turn the footprint: a 2-wide, 3-long object gets sizeX 3 and
                // sizeY 2, while other rotations keep width as sizeX.
                if (rotation * 996195283 != 1) {
                    if (guard != -456256140) {
                        throw new IllegalStateException();
                    }

                    if (3 != rotation * 996195283) {
                        sizeX = loc.width * 1984187635;
                        sizeY = 1545941091 * loc.length;
                    } else {
                        if (guard != -456256140) {
                            throw new IllegalStateException();
                        }

                        sizeX = loc.length * 1545941091;
                        sizeY = 1984187635 * loc.width;
                    }
                } else {
                    sizeX = loc.length * 1545941091;
                    sizeY = 1984187635 * loc.width;
                }

                // Picks the grid corners nearest the footprint centre: for tileX 10, sizeX 1 gives
                // minX 10 and maxX 11 (both edges of the tile), sizeX 2 gives 11 and 11 (the
                // centre line), and sizeX 3 gives 11 and 12.
                int minX = tileX * -1901274745 + (sizeX >> 1);
                int maxX = tileX * -1901274745 + (sizeX + 1 >> 1);
                int minY = (sizeY >> 1) + tileY * 197476867;
                int maxY = tileY * 197476867 + (sizeY + 1 >> 1);
                int[][] heights = SceneBuilder.tileHeights[-1819621095 * level];
                // Mean of the four corner heights, shifted right by 2; the model stands at this
                // height.
                int averageHeight = heights[maxX][maxY] + heights[minX][maxY] + heights[minX][minY] + heights[maxX][minY] >> 2;
                // Tiles are 128 world units, so tileX << 7 is the tile origin and sizeX << 6 adds
                // half the footprint: tileX 10 with sizeX 3 gives 1280 + 192 = 1472, the centre.
                int worldX = (tileX * -1901274745 << 7) + (sizeX << 6);
                int worldY = (tileY * 197476867 << 7) + (sizeY << 6);
                // The whole height grid goes along with the centre, the averaged height and the
                // current frame; sequence may be null here.
                return loc.getLitModelTextured(plane * 947699933, rotation * 996195283, heights, worldX, averageHeight, worldY, sequence, -1140743813 * frameIndex, (byte) 80);
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "p.y(" + ')');
        }
    }

    /**
     * Stores the placement fields and, when sequenceId is not -1, sets up the animation; previous
     * lets the new renderer take over the timing of an earlier one.
     */
    SceneRenderer(int locationId, int plane, int rotation, int level, int tileX, int tileY, int sequenceId, boolean randomStart, Renderable previous) {
        try {
            this.locationId = 577657147 * locationId;
            this.plane = plane * 835196789;
            this.rotation = -1953213349 * rotation;
            this.level = -24214743 * level;
            this.tileX = 284793911 * tileX;
            this.tileY = tileY * 980351147;
            if (sequenceId != -1) {
                // The loaded sequence starts at frame 0 with its timer taken from client.cycle.
                sequence = Definitions.getArrowSprites(sequenceId, (byte) -57);
                frameIndex = 0;
                lastTime = -1533036167 * client.cycle - -1576141769;
                // When roofLevel reads 0 and previous is a SceneRenderer holding the same sequence
                // object (compared by reference), its frame and timer are copied and the
                // constructor returns before any random start.
                if (sequence.roofLevel * 475559137 == 0) {
                    if (previous != null && previous instanceof SceneRenderer) {
                        SceneRenderer previousRenderer = (SceneRenderer) previous;
                        if (previousRenderer.sequence == sequence) {
                            frameIndex = 1 * previousRenderer.frameIndex;
                            lastTime = 1 * previousRenderer.lastTime;
                            return;
                        }
                    }
                }

                // Otherwise, with randomStart set and a modelId other than -1, a random frame from
                // 0 to packedRefs.length - 1 is chosen and lastTime is shifted by a random part of
                // that frame's length, so play begins partway through it.
                if (randomStart && -1 != 95554681 * sequence.modelId) {
                    frameIndex = (int) (Math.random() * (double) sequence.packedRefs.length) * 113710515;
                    lastTime -= (int) (Math.random() * (double) sequence.auxIds[frameIndex * -1140743813]) * -1576141769;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "p.<init>(" + ')');
        }
    }

    /**
     * Same animation advance and placement as modelAt without the guard checks, passing its own
     * trailing byte to getLitModelTextured; since all the getters update the same frameIndex,
     * lastTime and sequence, a call to any one of them moves the animation for all.
     */
    @Override
    final protected Model modelFor() {
        if (null != this.sequence) {
            int elapsed = -1399128113 * client.cycle - -739870329 * this.lastTime;
            if (elapsed > 100 && 0 < this.sequence.modelId * 95554681) {
                elapsed = 100;
            }

            while (elapsed > this.sequence.auxIds[-1140743813 * this.frameIndex]) {
                elapsed -= this.sequence.auxIds[this.frameIndex * -1140743813];
                this.frameIndex += 113710515;
                if (-1140743813 * this.frameIndex >= this.sequence.packedRefs.length) {
                    this.frameIndex -= this.sequence.modelId * 512992667;
                    // The range check is a single test here: a stepped-back index below 0, or
                    // still at or past packedRefs.length, ends the animation.
                    if (this.frameIndex * -1140743813 < 0 || this.frameIndex * -1140743813 >= this.sequence.packedRefs.length) {
                        this.sequence = null;
                        break;
                    }
                }
            }

            this.lastTime = (-1399128113 * client.cycle - elapsed) * -1576141769;
        }

        LocType loc = Definitions.getLocType(2045188083 * this.locationId, (byte) -17);
        if (loc.multiLocIds != null) {
            loc = loc.getMultiLoc(-379568576);
        }

        int sizeX;
        int sizeY;
        if (null == loc) {
            return null;
        } else {
            if (this.rotation * 996195283 != 1) {
                if (3 != this.rotation * 996195283) {
                    sizeX = 1984187635 * loc.width;
                    sizeY = 1545941091 * loc.length;
                } else {
                    sizeX = loc.length * 1545941091;
                    sizeY = 1984187635 * loc.width;
                }
            } else {
                sizeX = loc.length * 1545941091;
                sizeY = 1984187635 * loc.width;
            }

            int minX = this.tileX * -1901274745 + (sizeX >> 1);
            int maxX = this.tileX * -1901274745 + (sizeX + 1 >> 1);
            int minY = (sizeY >> 1) + this.tileY * 197476867;
            int maxY = this.tileY * 197476867 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[-1819621095 * this.level];
            int averageHeight = heights[maxX][maxY] + heights[minX][maxY] + heights[minX][minY] + heights[maxX][minY] >> 2;
            int worldX = (this.tileX * -1901274745 << 7) + (sizeX << 6);
            int worldY = (this.tileY * 197476867 << 7) + (sizeY << 6);
            return loc.getLitModelTextured(this.plane * 947699933, this.rotation * 996195283, heights, worldX, averageHeight, worldY, this.sequence, -1140743813 * this.frameIndex, (byte) 21);
        }
    }

    /**
     * Same steps as modelFor except that rotations 1 and 3 are tested in one condition; the width
     * and length swap is unchanged.
     */
    @Override
    final protected Model modelLow() {
        if (null != this.sequence) {
            int elapsed = -1399128113 * client.cycle - -739870329 * this.lastTime;
            if (elapsed > 100 && 0 < this.sequence.modelId * 95554681) {
                elapsed = 100;
            }

            while (elapsed > this.sequence.auxIds[-1140743813 * this.frameIndex]) {
                elapsed -= this.sequence.auxIds[this.frameIndex * -1140743813];
                this.frameIndex += 113710515;
                if (-1140743813 * this.frameIndex >= this.sequence.packedRefs.length) {
                    this.frameIndex -= this.sequence.modelId * 512992667;
                    if (this.frameIndex * -1140743813 < 0 || this.frameIndex * -1140743813 >= this.sequence.packedRefs.length) {
                        this.sequence = null;
                        break;
                    }
                }
            }

            this.lastTime = (-1399128113 * client.cycle - elapsed) * -1576141769;
        }

        LocType loc = Definitions.getLocType(locationId * 2045188083, (byte) -4);
        if (loc.multiLocIds != null) {
            loc = loc.getMultiLoc(-379568576);
        }

        int sizeX;
        int sizeY;
        if (null == loc) {
            return null;
        } else {
            // True for every rotation other than 1 and 3, which keeps width along X.
            if (rotation * 996195283 != 1 && 3 != rotation * 996195283) {
                sizeX = loc.width * 1984187635;
                sizeY = loc.length * 1545941091;
            } else {
                sizeX = loc.length * 1545941091;
                sizeY = 1984187635 * loc.width;
            }

            int minX = tileX * -1901274745 + (sizeX >> 1);
            int maxX = tileX * -1901274745 + (sizeX + 1 >> 1);
            int minY = (sizeY >> 1) + tileY * 197476867;
            int maxY = tileY * 197476867 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[-1819621095 * level];
            int averageHeight = heights[maxX][maxY] + heights[minX][maxY] + heights[minX][minY] + heights[maxX][minY] >> 2;
            int worldX = (tileX * -1901274745 << 7) + (sizeX << 6);
            int worldY = (tileY * 197476867 << 7) + (sizeY << 6);
            return loc.getLitModelTextured(plane * 947699933, rotation * 996195283, heights, worldX, averageHeight, worldY, sequence, -1140743813 * frameIndex, (byte) 95);
        }
    }

    /**
     * Identical steps again with a different trailing byte; a change to placement or timing must
     * be made in every getter to keep them matching.
     */
    @Override
    final protected Model modelHigh() {
        if (null != this.sequence) {
            int elapsed = -1399128113 * client.cycle - -739870329 * this.lastTime;
            if (elapsed > 100 && 0 < this.sequence.modelId * 95554681) {
                elapsed = 100;
            }

            while (elapsed > this.sequence.auxIds[-1140743813 * this.frameIndex]) {
                elapsed -= this.sequence.auxIds[this.frameIndex * -1140743813];
                this.frameIndex += 113710515;
                if (-1140743813 * this.frameIndex >= this.sequence.packedRefs.length) {
                    this.frameIndex -= this.sequence.modelId * 512992667;
                    if (this.frameIndex * -1140743813 < 0 || -1140743813 * this.frameIndex >= this.sequence.packedRefs.length) {
                        this.sequence = null;
                        break;
                    }
                }
            }

            this.lastTime = (-1399128113 * client.cycle - elapsed) * -1576141769;
        }

        LocType loc = Definitions.getLocType(2045188083 * this.locationId, (byte) -40);
        if (loc.multiLocIds != null) {
            loc = loc.getMultiLoc(-379568576);
        }

        int sizeX;
        int sizeY;
        if (null == loc) {
            return null;
        } else {
            if (this.rotation * 996195283 != 1 && 3 != this.rotation * 996195283) {
                sizeX = loc.width * 1984187635;
                sizeY = 1545941091 * loc.length;
            } else {
                sizeX = 1545941091 * loc.length;
                sizeY = 1984187635 * loc.width;
            }

            int minX = this.tileX * -1901274745 + (sizeX >> 1);
            int maxX = tileX * -1901274745 + (sizeX + 1 >> 1);
            int minY = (sizeY >> 1) + this.tileY * 197476867;
            int maxY = this.tileY * 197476867 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[-1819621095 * this.level];
            int averageHeight = heights[maxX][maxY] + heights[minX][maxY] + heights[minX][minY] + heights[maxX][minY] >> 2;
            int worldX = (this.tileX * -1901274745 << 7) + (sizeX << 6);
            int worldY = (this.tileY * 197476867 << 7) + (sizeY << 6);
            return loc.getLitModelTextured(this.plane * 947699933, this.rotation * 996195283, heights, worldX, averageHeight, worldY, this.sequence, -1140743813 * this.frameIndex, (byte) 78);
        }
    }

    /**
     * Same steps as the other getters, differing only in the byte passed last to
     * getLitModelTextured.
     */
    @Override
    final protected Model modelFlat() {
        if (null != this.sequence) {
            int elapsed = -1399128113 * client.cycle - -739870329 * this.lastTime;
            if (elapsed > 100 && 0 < this.sequence.modelId * 95554681) {
                elapsed = 100;
            }

            while (elapsed > this.sequence.auxIds[-1140743813 * this.frameIndex]) {
                elapsed -= this.sequence.auxIds[this.frameIndex * -1140743813];
                this.frameIndex += 113710515;
                if (-1140743813 * this.frameIndex >= this.sequence.packedRefs.length) {
                    this.frameIndex -= this.sequence.modelId * 512992667;
                    if (this.frameIndex * -1140743813 < 0 || this.frameIndex * -1140743813 >= this.sequence.packedRefs.length) {
                        this.sequence = null;
                        break;
                    }
                }
            }

            this.lastTime = (-1399128113 * client.cycle - elapsed) * -1576141769;
        }

        LocType loc = Definitions.getLocType(locationId * 2045188083, (byte) -118);
        if (loc.multiLocIds != null) {
            loc = loc.getMultiLoc(-379568576);
        }

        int sizeX;
        int sizeY;
        if (null == loc) {
            return null;
        } else {
            if (this.rotation * 996195283 != 1 && 3 != this.rotation * 996195283) {
                sizeX = loc.width * 1984187635;
                sizeY = loc.length * 1545941091;
            } else {
                sizeX = loc.length * 1545941091;
                sizeY = 1984187635 * loc.width;
            }

            int minX = tileX * -1901274745 + (sizeX >> 1);
            int maxX = tileX * -1901274745 + (sizeX + 1 >> 1);
            int minY = (sizeY >> 1) + tileY * 197476867;
            int maxY = tileY * 197476867 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[-1819621095 * level];
            int averageHeight = heights[maxX][maxY] + heights[minX][maxY] + heights[minX][minY] + heights[maxX][minY] >> 2;
            int worldX = (tileX * -1901274745 << 7) + (sizeX << 6);
            int worldY = (tileY * 197476867 << 7) + (sizeY << 6);
            return loc.getLitModelTextured(plane * 947699933, rotation * 996195283, heights, worldX, averageHeight, worldY, sequence, -1140743813 * frameIndex, (byte) 99);
        }
    }

    // Advances the flame animation by the given number of steps and blurs the result.
    static final void updateFire(int steps, int guard) {
        // Works on a 128-wide, 256-row grid in FlameCanvas.pixels. steps must be 1 to 256: 0 makes
        // 2000 / steps throw ArithmeticException, and more than 256 makes row offsets negative.
        // Each guard test returns or throws once guard is -499895545 or lower.
        try {
            int height = 256;
            // ticks is the read offset into NoiseTable.noise; once past the table length it wraps
            // back by one length, and a random one of the 12 FireEffect.sounds entries goes to
            // NoiseGenerator.smoothRegion.
            FireEffect.ticks += steps * 567685504;
            if (-850119349 * FireEffect.ticks > NoiseTable.noise.length) {
                if (guard <= -499895545) {
                    return;
                }

                FireEffect.ticks -= -163337117 * NoiseTable.noise.length;
                int soundIndex = (int) (Math.random() * 12.0);
                NoiseGenerator.smoothRegion(FireEffect.sounds[soundIndex], 1491684885);
            }

            int index = 0;
            // offset spans steps rows; count covers every row that has a source row steps below
            // it.
            int offset = 128 * steps;
            int count = (height - steps) * 128;

            int n;
            for (n = 0; n < count; ++n) {
                if (guard <= -499895545) {
                    throw new IllegalStateException();
                }

                // Moves each pixel up by steps rows and cools it by steps times a noise sample
                // over 6. The & with length - 1 wraps the noise index, which covers the table only
                // for a power-of-two length. Example: source 200, noise 30, steps 2 gives 190.
                int value = FlameCanvas.pixels[offset + index] - steps * NoiseTable.noise[index + FireEffect.ticks * -850119349 & NoiseTable.noise.length - 1] / 6;
                // Cooling below zero is clamped to 0.
                if (value < 0) {
                    if (guard <= -499895545) {
                        throw new IllegalStateException();
                    }

                    value = 0;
                }

                FlameCanvas.pixels[index++] = value;
            }

            // Refills the bottom steps rows: columns 11 to 117 get 255 with about even odds, and
            // all other columns get 0.
            for (int row = height - steps; row < height; ++row) {
                if (guard <= -499895545) {
                    throw new IllegalStateException();
                }

                offset = row * 128;

                for (n = 0; n < 128; ++n) {
                    if (guard <= -499895545) {
                        return;
                    }

                    if ((int) (Math.random() * 100.0) < 50) {
                        if (guard <= -499895545) {
                            throw new IllegalStateException();
                        }

                        if (n > 10 && n < 118) {
                            if (guard <= -499895545) {
                                throw new IllegalStateException();
                            }

                            FlameCanvas.pixels[n + offset] = 255;
                            continue;
                        }
                    }

                    FlameCanvas.pixels[n + offset] = 0;
                }
            }

            // Both timers are lowered by an amount taken from steps while they read positive.
            if (-21561097 * FireEffect.flashTimer > 0) {
                if (guard <= -499895545) {
                    return;
                }

                FireEffect.flashTimer -= steps * -208731364;
            }

            if (FireEffect.strikeTimer * 1794566415 > 0) {
                if (guard <= -499895545) {
                    return;
                }

                FireEffect.strikeTimer -= -612657220 * steps;
            }

            // Only when both timers read 0 can a new one start: n is drawn from 0 to 2000 / steps
            // - 1, 0 starts the flash timer and 1 the strike timer, so with steps 1 each has a 1
            // in 2000 chance per call.
            if (-21561097 * FireEffect.flashTimer == 0) {
                if (guard <= -499895545) {
                    throw new IllegalStateException();
                }

                if (FireEffect.strikeTimer * 1794566415 == 0) {
                    if (guard <= -499895545) {
                        throw new IllegalStateException();
                    }

                    n = (int) (Math.random() * (double) (2000 / steps));
                    if (0 == n) {
                        if (guard <= -499895545) {
                            throw new IllegalStateException();
                        }

                        FireEffect.flashTimer = -1895621632;
                    }

                    if (1 == n) {
                        if (guard <= -499895545) {
                            throw new IllegalStateException();
                        }

                        FireEffect.strikeTimer = 2073541632;
                    }
                }
            }

            // Scrolls FireEffect.wave by steps entries, in step with the upward scroll of the
            // pixels.
            int k;
            for (k = 0; k < height - steps; ++k) {
                if (guard <= -499895545) {
                    throw new IllegalStateException();
                }

                FireEffect.wave[k] = FireEffect.wave[k + steps];
            }

            // New wave entries sum three sines of phase divided by 14, 15 and 16 with weights 16,
            // 14 and 12, so values stay within -42 to 42; phase changes for every new entry.
            for (k = height - steps; k < height; ++k) {
                if (guard <= -499895545) {
                    throw new IllegalStateException();
                }

                FireEffect.wave[k] = (int) (Math.sin((double) (-732041899 * FireEffect.phase) / 14.0D) * 16.0D + Math.sin((double) (-732041899 * FireEffect.phase) / 15.0D) * 14.0D + Math.sin((double) (-732041899 * FireEffect.phase) / 16.0D) * 12.0D);
                FireEffect.phase -= 2081249283;
            }

            FireEffect.rainTimer += steps * -2069719771;
            // k is the blur radius: steps plus the low bit of the cycle value as read, halved, so
            // steps 1 alternates between 0 and 1 and steps 3 between 1 and 2. With k at 0 no hot
            // pixels are added and no blur is done.
            k = ((client.cycle * -1399128113 & 1) + steps) / 2;
            if (k > 0) {
                if (guard <= -499895545) {
                    throw new IllegalStateException();
                }

                int value;
                // Scatters hot pixels of 192 over columns 2 to 125 of rows 128 to 255; rowIndex <<
                // 7 is rowIndex * 128. The count comes from rainTimer, which is reset afterwards.
                for (int drop = 0; drop < FireEffect.rainTimer * 774208404; ++drop) {
                    if (guard <= -499895545) {
                        throw new IllegalStateException();
                    }

                    value = (int) (Math.random() * 124.0) + 2;
                    int rowIndex = (int) (Math.random() * 128.0) + 128;
                    FlameCanvas.pixels[value + (rowIndex << 7)] = 192;
                }

                FireEffect.rainTimer = 0;

                // Horizontal box blur with a running sum: each step adds the pixel k to the right
                // and drops the one k + 1 to the left, and from x = 0 on writes the sum over 2k +
                // 1 into BlurBuffer. The divisor stays 2k + 1 at the edges, where fewer pixels are
                // summed, so edges come out darker. Example k = 1: (p[x-1] + p[x] + p[x+1]) / 3.
                for (int row = 0; row < height; ++row) {
                    if (guard <= -499895545) {
                        throw new IllegalStateException();
                    }

                    value = 0;
                    int rowOffset = row * 128;

                    int x;
                    for (x = -k; x < 128; ++x) {
                        if (guard <= -499895545) {
                            throw new IllegalStateException();
                        }

                        if (k + x < 128) {
                            if (guard <= -499895545) {
                                throw new IllegalStateException();
                            }

                            value += FlameCanvas.pixels[k + (rowOffset + x)];
                        }

                        if (x - (1 + k) >= 0) {
                            if (guard <= -499895545) {
                                throw new IllegalStateException();
                            }

                            value -= FlameCanvas.pixels[rowOffset + x - (k + 1)];
                        }

                        if (x >= 0) {
                            if (guard <= -499895545) {
                                throw new IllegalStateException();
                            }

                            BlurBuffer.buffer[x + rowOffset] = value / (1 + k * 2);
                        }
                    }
                }

                // The same running sum down each column reads BlurBuffer and writes back into
                // FlameCanvas.pixels, giving a (2k + 1) by (2k + 1) box blur overall.
                for (int col = 0; col < 128; ++col) {
                    value = 0;

                    int y;
                    int cell;
                    for (y = -k; y < height; ++y) {
                        cell = y * 128;
                        if (y + k < height) {
                            value += BlurBuffer.buffer[col + cell + k * 128];
                        }

                        if (y - (1 + k) >= 0) {
                            value -= BlurBuffer.buffer[col + cell - (k + 1) * 128];
                        }

                        if (y >= 0) {
                            if (guard <= -499895545) {
                                throw new IllegalStateException();
                            }

                            cell = col + y * 128;
                            FlameCanvas.pixels[cell] = value / (1 + k * 2);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "p.f(" + ')');
        }

    }

    // Mixes two RGB colours; alpha is the weight of the second colour out of 256.
    static final int blendColor(int source, int target, int alpha, int guard) {
        try {
            // Red and blue are weighted together through mask 0xFF00FF and green alone through
            // 0xFF00, so no channel spills into another; after multiplying, each mask keeps the
            // high byte of every channel product and the final >> 8 brings it down. alpha runs 0
            // to 256: 0 keeps source, 256 gives target. Example: source 0xFF0000, target 0x0000FF,
            // alpha 128 gives 0x7F007F. Only the low 24 bits carry colour, since the signed shift
            // can fill the top byte.
            int inverse = 256 - alpha;
            return ((source & 16711935) * inverse + (target & 16711935) * alpha & -16711936) + ((source & '\uff00') * inverse + (target & '\uff00') * alpha & 16711680) >> 8;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "p.t(" + ')');
        }
    }

    @Override
    final protected Model modelRaised() {
        if (null != this.sequence) {
            int elapsed = -1399128113 * client.cycle - -739870329 * this.lastTime;
            if (elapsed > 100 && 0 < this.sequence.modelId * 95554681) {
                elapsed = 100;
            }

            while (elapsed > this.sequence.auxIds[-1140743813 * this.frameIndex]) {
                elapsed -= this.sequence.auxIds[this.frameIndex * -1140743813];
                this.frameIndex += 113710515;
                if (-1140743813 * this.frameIndex >= this.sequence.packedRefs.length) {
                    this.frameIndex -= this.sequence.modelId * 512992667;
                    if (this.frameIndex * -1140743813 < 0 || this.frameIndex * -1140743813 >= this.sequence.packedRefs.length) {
                        this.sequence = null;
                        break;
                    }
                }
            }

            this.lastTime = (-1399128113 * client.cycle - elapsed) * -1576141769;
        }

        LocType loc = Definitions.getLocType(2045188083 * this.locationId, (byte) -102);
        if (loc.multiLocIds != null) {
            loc = loc.getMultiLoc(-379568576);
        }

        int sizeX;
        int sizeY;
        if (null == loc) {
            return null;
        } else {
            if (this.rotation * 996195283 != 1 && 3 != this.rotation * 996195283) {
                sizeX = loc.width * 1984187635;
                sizeY = loc.length * 1545941091;
            } else {
                sizeX = loc.length * 1545941091;
                sizeY = 1984187635 * loc.width;
            }

            int minX = this.tileX * -1901274745 + (sizeX >> 1);
            int maxX = this.tileX * -1901274745 + (sizeX + 1 >> 1);
            int minY = (sizeY >> 1) + this.tileY * 197476867;
            int maxY = this.tileY * 197476867 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[-1819621095 * this.level];
            int averageHeight = heights[maxX][maxY] + heights[minX][maxY] + heights[minX][minY] + heights[maxX][minY] >> 2;
            int worldX = (tileX * -1901274745 << 7) + (sizeX << 6);
            int worldY = (tileY * 197476867 << 7) + (sizeY << 6);
            return loc.getLitModelTextured(plane * 947699933, rotation * 996195283, heights, worldX, averageHeight, worldY, sequence, -1140743813 * frameIndex, (byte) 19);
        }
    }

    static void removeWidget(int uid, int slot, int guard) {
        try {
            // The key is (uid << 16) + slot, so uid 3 with slot 5 gives 196613; a slot outside 0
            // to 65535 runs into uid's bits. A found entry is appended to TileState.nodeQueue.
            ClientNode entry = (ClientNode) TileState.nodeTable.get((uid << 16) + slot);
            // A missing entry does nothing unless guard is 77515043 or more, which throws.
            if (entry == null) {
                if (guard >= 77515043) {
                    throw new IllegalStateException();
                }
            } else {
                TileState.nodeQueue.addLast(entry);
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "p.j(" + ')');
        }
    }

    // Returns false if the models of any object placed in the region data are not ready yet.
    static final boolean loadMapObjects(byte[] data, int baseX, int baseY, int guard) {
        // Reads the region's object list and runs allModelsReady once per object id that has a
        // placement inside the bounds, adding to client.failCount for each id that is not ready;
        // the result is false if any check failed.
        try {
            boolean ready = true;
            Buffer buffer = new Buffer(data);
            int objectId = -1;

            // Each outer smart value adds to objectId, which starts at -1 so a first delta of 1
            // means id 0; a delta of 0 ends the data and returns the result.
            while (true) {
                int delta = buffer.readSmart((byte) 52);
                if (delta == 0) {
                    if (guard != 1613347893) {
                        throw new IllegalStateException();
                    }

                    return ready;
                }

                objectId += delta;
                // position and found restart for each id; once found is set, the rest of this id's
                // entries are only read past.
                int position = 0;
                boolean found = false;

                while (true) {
                    if (found) {
                        if (guard != 1613347893) {
                            throw new IllegalStateException();
                        }

                        // Skips an entry: a smart of 0 ends the id's list, otherwise its attribute
                        // byte is consumed so the stream stays aligned.
                        if (buffer.readSmart((byte) 47) == 0) {
                            break;
                        }

                        buffer.readUnsignedByte(-1058464412);
                        continue;
                    }

                    int step = buffer.readSmart((byte) 53);
                    if (step == 0) {
                        if (guard != 1613347893) {
                            throw new IllegalStateException();
                        }
                        break;
                    }

                    // Each smart step moves position by step - 1. position packs the tile, with
                    // bits 0 to 5 as local Y and bits 6 to 11 as local X, so position 67 is x 1, y
                    // 3. The type is the attribute byte's upper six bits.
                    position += step - 1;
                    int localY = position & 63;
                    int localX = position >> 6 & 63;
                    int type = buffer.readUnsignedByte(-1807462003) >> 2;
                    int x = localX + baseX;
                    int y = baseY + localY;
                    // Only tiles with x and y from 1 to 102 count; objects on the border rows are
                    // read but never checked.
                    if (x > 0 && y > 0 && x < 103) {
                        if (guard != 1613347893) {
                            throw new IllegalStateException();
                        }

                        if (y < 103) {
                            if (guard != 1613347893) {
                                throw new IllegalStateException();
                            }

                            LocType loc = Definitions.getLocType(objectId, (byte) -100);
                            // In client.debugMode, a type 22 object with hasMultiModels 0, an
                            // interactionType other than 1 and not solid is passed over without
                            // setting found, so a later placement of the same id can still be
                            // checked.
                            if (type == 22 && client.debugMode) {
                                if (guard != 1613347893) {
                                    throw new IllegalStateException();
                                }

                                if (0 == 687199169 * loc.hasMultiModels) {
                                    if (guard != 1613347893) {
                                        throw new IllegalStateException();
                                    }

                                    if (1 != -1540963919 * loc.interactionType) {
                                        if (guard != 1613347893) {
                                            throw new IllegalStateException();
                                        }

                                        if (!loc.solid) {
                                            if (guard != 1613347893) {
                                                throw new IllegalStateException();
                                            }
                                            continue;
                                        }
                                    }
                                }
                            }

                            // A failed check marks the region not ready but reading goes on;
                            // because found is set either way, each id is checked at most once.
                            if (!loc.allModelsReady(-352518419)) {
                                if (guard != 1613347893) {
                                    throw new IllegalStateException();
                                }

                                client.failCount += 514664583;
                                ready = false;
                            }

                            found = true;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "p.x(" + ')');
        }
    }

    // Places the camera at the given distance from a point, turned by pitch and yaw.
    static final void setCameraPosition(int x, int y, int z, int pitch, int yaw, int distance, int guard) {
        try {
            // Angles wrap at 2048: 2048 - angle & 2047 negates the angle and keeps it in 0 to
            // 2047, so pitch 512 gives pitchAngle 1536 and pitch 0 gives 0.
            int pitchAngle = 2048 - pitch & 2047;
            int yawAngle = 2048 - yaw & 2047;
            int offsetX = 0;
            int offsetY = 0;
            // The camera starts at an offset of distance along z from the point, which is turned
            // by pitch in the y-z plane and then by yaw in the x-z plane.
            int offsetZ = distance;
            int sin;
            int cos;
            int rotated;
            // An angle of 0 skips its rotation; only a nonzero angle reaches the guard test, which
            // throws for 939888071.
            if (0 != pitchAngle) {
                if (guard == 939888071) {
                    throw new IllegalStateException();
                }

                sin = TrigTables.SIN[pitchAngle];
                cos = TrigTables.COS[pitchAngle];
                // The >> 16 reads the SIN and COS entries as fixed-point values with 16 fraction
                // bits.
                rotated = cos * offsetY - sin * offsetZ >> 16;
                offsetZ = offsetY * sin + cos * offsetZ >> 16;
                offsetY = rotated;
            }

            if (0 != yawAngle) {
                if (guard == 939888071) {
                    throw new IllegalStateException();
                }

                sin = TrigTables.SIN[yawAngle];
                cos = TrigTables.COS[yawAngle];
                rotated = offsetZ * sin + cos * offsetX >> 16;
                offsetZ = offsetZ * cos - sin * offsetX >> 16;
                offsetX = rotated;
            }

            // The camera sits at the point minus the turned offset: with pitch and yaw both 0 it
            // lands at (x, y, z - distance). The given pitch and yaw are stored as passed, not the
            // negated angles.
            Camera.cameraX = -1411867099 * (x - offsetX);
            Counters.updateCounter = -1271794297 * (y - offsetY);
            Positions.position = (z - offsetZ) * 2035381373;
            Pitch.pitch = pitch * -125292317;
            Yaw.yaw = 1787165949 * yaw;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "p.ab(" + ')');
        }
    }

    @Override
    protected Model getModel() {
        // Calls modelAt with the one guard value that passes all its checks; any other value makes
        // modelAt throw as soon as a checked path is reached.
        return modelAt(-456256140);
    }

    /** Version D name of the setup of the scene's view culling (Scene.configureViewport). */
    static void configureViewport(int[] distances, int near, int height, int width, int heightPx) {
        Scene.configureViewport(distances, near, height, width, heightPx);
    }

    /** Version B location data per loaded region, read by the B region load. */
    static byte[][] mapData;
}
