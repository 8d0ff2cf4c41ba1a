// Out of the build: the instance part of SceneLocation, a version A animated map object that nothing
// creates (no `new SceneLocation`); the built animated map object is Dispatcher (SceneLoader.placeLocation).
// Its animation is a LocDefinition4 (not the built sequence MapObjectDef). The class keeps its statics.
    int plane;
    int locationId;
    int tileX;
    int tileY;
    /**
     * Animation played by this location; set only when the constructor gets an animationId other
     * than -1, and set back to null once playback runs out of range, after which the model is
     * built with no animation.
     */
    LocDefinition4 animation;
    /**
     * Frame within the animation; it must stay below animation.packedTypes.length because it
     * indexes modelIds.
     */
    int frameIndex;
    /**
     * Cycle mark that the elapsed time is measured from; each model build moves it forward by the
     * cycles spent on the frames it stepped past.
     */
    int frameTimer;
    int rotation;
    int typeIndex;
    /**
     * Stores the placement values and, if there is an animation, decides where playback starts: it
     * continues from the previous location, starts at a random frame, or starts at frame 0 from
     * the current game cycle.
     */
    SceneLocation(int locationId, int typeIndex, int rotation, int plane, int tileX, int tileY, int animationId, boolean randomize, BaseWidget previous) {
        super();
        try {
            this.locationId = locationId * 513190049;
            this.typeIndex = 358454523 * typeIndex;
            this.rotation = rotation * 1319730169;
            this.plane = plane * 2039827821;
            this.tileX = tileX * 407816461;
            this.tileY = -1200950499 * tileY;

            // An animationId of -1 leaves animation null, so the model builders skip frame
            // stepping and pass a null animation to getModel.
            if (animationId != -1) {
                this.animation = TimedDefinition.getDefinition(animationId, (byte) 32);
                this.frameIndex = 0;
                this.frameTimer = client.gameCycle * 1100876761 - 820215593;
                // continue the previous location's animation when it plays the same one
                if (this.animation.offsetZ * 437062993 == 0 && (null != previous && previous instanceof SceneLocation)) {
                    // Reuse needs the very same animation object (reference equality), so the two
                    // locations stay in step across the swap.
                    SceneLocation prev = (SceneLocation) previous;
                    if (prev.animation == this.animation) {
                        this.frameIndex = prev.frameIndex * 1;
                        this.frameTimer = 1 * prev.frameTimer;
                        // The early return skips the random start below, so a continued animation
                        // is never shuffled.
                        return;
                    }
                }

                // A random start needs both the flag and a contrast value other than -1; otherwise
                // playback begins at frame 0.
                if (randomize && 1101127937 * this.animation.contrast != -1) {
                    this.frameIndex = (int) (Math.random() * (double) this.animation.packedTypes.length) * -1540016935;
                    // Moves the timer back by a random part of the chosen frame's modelIds
                    // duration, so the location starts partway into that frame.
                    this.frameTimer -= (int) (Math.random() * (double) this.animation.modelIds[321391465 * this.frameIndex]) * 820215593;
                }
            }
        } catch (RuntimeException e) {
            // Wraps any runtime failure with the short tag string and rethrows it.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("b.<init>(").append(')').toString());
        }
    }
    @Override
    protected final Model getParentFrame() {
        if (null != this.animation) {
            // advance through the animation frames by the elapsed cycles
            int clock = -662393551 * client.gameCycle;
            int remaining = clock - this.frameTimer * 1369935129;
            // When contrast is positive, a long gap is capped at 100 cycles, which limits how many
            // frames one call can step through.
            if (remaining > 100 && 1101127937 * this.animation.contrast > 0) {
                remaining = 100;
            }
            // Each modelIds entry is used as that frame's duration; whole durations are used up
            // until what remains fits in the current frame.
            while (remaining > this.animation.modelIds[frameIndex * 321391465]) {
                remaining -= this.animation.modelIds[frameIndex * 321391465];
                this.frameIndex -= 1540016935;
                if (321391465 * this.frameIndex < this.animation.packedTypes.length) {
                    continue;
                }
                // Past the last frame, frameIndex is moved back by an amount taken from contrast.
                // If that still leaves it outside 0 to length-1, the animation is dropped.
                this.frameIndex -= this.animation.contrast * -1121915431;
                if (321391465 * this.frameIndex >= 0 && frameIndex * 321391465 < this.animation.packedTypes.length) {
                    continue;
                }
                this.animation = null;
                break;
            }
            // The leftover cycles remain inside the current frame, so the timer is set that far
            // behind the clock.
            this.frameTimer = (clock - remaining) * 820215593;
        }

        LocDefinition2 def = FrameLoader.getDefinition(-1276298399 * this.locationId, 903121224);
        // The null test below only catches a null result from transform.
        if (null != def.transforms) {
            def = def.transform(-2004833602);
        }
        if (null == def) {
            return null;
        } else {
            int sizeX;
            int sizeZ;
            // Rotations 1 and 3 swap the footprint axes. For example, width 2 and length 3 give
            // sizeX 3 and sizeZ 2 at rotation 1, and sizeX 2 and sizeZ 3 at rotation 0.
            if (1 == this.rotation * 934696521 || 934696521 * this.rotation == 3) {
                sizeX = 1782364735 * def.length;
                sizeZ = 113894195 * def.width;
            } else {
                sizeX = 113894195 * def.width;
                sizeZ = 1782364735 * def.length;
            }

            // The sums read as (1 + size) >> 1. With a tile coordinate of 10 and size 3, x0 = 10 +
            // 1 = 11 and x1 = 10 + 2 = 12. With size 1 both give 10, and all four corners land on
            // one tile.
            int x0 = tileX * 673721797 + (sizeX >> 1);
            int x1 = 673721797 * this.tileX + (1 + sizeX >> 1);
            int z0 = tileY * 1095198517 + (sizeZ >> 1);
            int z1 = 1095198517 * tileY + (1 + sizeZ >> 1);
            int[][] heights = Landscape.tileHeights[this.plane * -294271899];
            // average height of the four corner tiles
            int h = (heights[x1][z1] + (heights[x1][z0] + heights[x0][z0] + heights[x0][z1])) >> 2;
            // This is the footprint centre at 128 units per tile. A tile coordinate of 10 with
            // size 3 gives 3*64 + 10*128 = 1472.
            int worldX = (sizeX << 6) + (this.tileX * 673721797 << 7);
            int worldZ = (sizeZ << 6) + (tileY * 1095198517 << 7);
            return def.getModel(this.typeIndex * 599610931, this.rotation * 934696521, heights, worldX, h, worldZ, this.animation, frameIndex * 321391465, -1563353473);
        }
    }

    @Override
    protected final Model getSiblingFrame() {
        if (null != this.animation) {
            int clock = -662393551 * client.gameCycle;
            int remaining = clock - this.frameTimer * 1369935129;
            if (remaining > 100 && 1101127937 * this.animation.contrast > 0) {
                remaining = 100;
            }
            while (remaining > this.animation.modelIds[frameIndex * 321391465]) {
                remaining -= this.animation.modelIds[frameIndex * 321391465];
                this.frameIndex -= 1540016935;
                if (321391465 * this.frameIndex < this.animation.packedTypes.length) {
                    continue;
                }
                this.frameIndex -= this.animation.contrast * -1121915431;
                if (321391465 * this.frameIndex >= 0 && 321391465 * this.frameIndex < this.animation.packedTypes.length) {
                    continue;
                }
                this.animation = null;
                break;
            }

            this.frameTimer = (clock - remaining) * 820215593;
        }

        LocDefinition2 def = FrameLoader.getDefinition(-1276298399 * this.locationId, 551460777);
        if (null != def.transforms) {
            def = def.transform(-2076876216);
        }

        if (null == def) {
            return null;
        } else {
            int sizeZ;
            int sizeX;
            // With the test inverted, rotations 0 and 2 take the first branch. The swapped axes
            // for 1 and 3 fall in the else branch.
            if (1 != this.rotation * 934696521 && 934696521 * this.rotation != 3) {
                sizeZ = def.width * 113894195;
                sizeX = def.length * 1782364735;
            } else {
                sizeZ = 1782364735 * def.length;
                sizeX = 113894195 * def.width;
            }

            int x0 = tileX * 673721797 + (sizeZ >> 1);
            int x1 = 673721797 * tileX + (1 + sizeZ >> 1);
            int z0 = tileY * 1095198517 + (sizeX >> 1);
            int z1 = 1095198517 * tileY + (1 + sizeX >> 1);
            int[][] heights = Landscape.tileHeights[-294271899 * this.plane];
            int h = (heights[x1][z1] + (heights[x1][z0] + heights[x0][z0] + heights[x0][z1])) >> 2;
            int worldX = (sizeZ << 6) + (tileX * 673721797 << 7);
            int worldZ = (sizeX << 6) + (1095198517 * tileY << 7);
            return def.getModel(this.typeIndex * 599610931, this.rotation * 934696521, heights, worldX, h, worldZ, this.animation, frameIndex * 321391465, -1563353473);
        }
    }

    @Override
    protected final Model lookupChild(int key) {
        try {
            if (this.animation != null) {
                if (key == -1938185306) {
                    throw new IllegalStateException();
                }
                int clock = -662393551 * client.gameCycle;
                int remaining = clock - this.frameTimer * 1369935129;
                if (remaining > 100) {
                    if (key == -1938185306) {
                        throw new IllegalStateException();
                    }
                    if (1101127937 * this.animation.contrast > 0) {
                        remaining = 100;
                    }
                }

                // Frame stepping works as in getParentFrame. The only difference is the key tests
                // inside the loop.
                while (remaining > this.animation.modelIds[this.frameIndex * 321391465]) {
                    if (key == -1938185306) {
                        throw new IllegalStateException();
                    }
                    remaining -= this.animation.modelIds[this.frameIndex * 321391465];
                    this.frameIndex -= 1540016935;
                    if (321391465 * this.frameIndex < this.animation.packedTypes.length) {
                        continue;
                    }

                    this.frameIndex -= this.animation.contrast * -1121915431;
                    if (321391465 * this.frameIndex >= 0) {
                        if (frameIndex * 321391465 < this.animation.packedTypes.length) {
                            continue;
                        }
                        if (key == -1938185306) {
                            throw new IllegalStateException();
                        }
                    }

                    this.animation = null;
                    break;
                }

                this.frameTimer = (clock - remaining) * 820215593;
            }

            LocDefinition2 def = FrameLoader.getDefinition(-1276298399 * this.locationId, 1948918748);
            if (null != def.transforms) {
                if (key == -1938185306) {
                    throw new IllegalStateException();
                }
                def = def.transform(-1653626764);
            }

            if (null == def) {
                if (key == -1938185306) {
                    throw new IllegalStateException();
                }
                return null;
            } else {
                int sizeX;
                int sizeZ;
                // The nested tests give rotations 1 and 3 the swapped sizes and every other
                // rotation the unswapped ones, the same as the other two builders.
                if (1 != this.rotation * 934696521) {
                    if (key == -1938185306) {
                        throw new IllegalStateException();
                    }
                    if (934696521 * this.rotation != 3) {
                        sizeX = def.width * 113894195;
                        sizeZ = def.length * 1782364735;
                    } else {
                        if (key == -1938185306) {
                            throw new IllegalStateException();
                        }
                        sizeX = 1782364735 * def.length;
                        sizeZ = def.width * 113894195;
                    }
                } else {
                    sizeX = 1782364735 * def.length;
                    sizeZ = def.width * 113894195;
                }

                int x0 = tileX * 673721797 + (sizeX >> 1);
                int x1 = 673721797 * tileX + (1 + sizeX >> 1);
                int z0 = tileY * 1095198517 + (sizeZ >> 1);
                int z1 = 1095198517 * this.tileY + (1 + sizeZ >> 1);
                int[][] heights = Landscape.tileHeights[this.plane * -294271899];
                int h = (heights[x1][z1] + (heights[x1][z0] + heights[x0][z0] + heights[x0][z1])) >> 2;
                int worldX = (sizeX << 6) + (this.tileX * 673721797 << 7);
                int worldZ = (sizeZ << 6) + (tileY * 1095198517 << 7);
                return def.getModel(this.typeIndex * 599610931, this.rotation * 934696521, heights, worldX, h, worldZ, this.animation, frameIndex * 321391465, -1563353473);
            }
        } catch (RuntimeException e) {
            // The wrap tag here differs from the constructor's, which shows where a failure came
            // from.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("b.i(").append(')').toString());
        }
    }
    /**
     * Delegates to getParentFrame, so every model request also advances the animation.
     */
    protected Model getModel() {
        return getParentFrame();
    }
