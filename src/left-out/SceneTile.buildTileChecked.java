// Out of the build: version E animated map object member from SceneTile; the class is no longer built as that role (the built copy is SceneRenderer) and nothing calls it.
    @Override
    protected final Model buildTileChecked(short check) {
        // The whole body sits in one try, so any RuntimeException leaves through
        // ExceptionReporter.wrap with a fixed tag instead of escaping bare.
        try {
            // Only an object that has frame data (tileData) advances its frame cursor; with none,
            // the model is built from the definition at whatever cursor is already stored.
            if (this.tileData != null) {
                if (check == 1007) {
                    throw new IllegalStateException();
                }
                // elapsed is the number of game ticks since the accumulator mark, the time still
                // owed to the animation.
                int elapsed = 1308178505 * client.gameTick - this.accumulator * -2135017041;
                // A gap of more than 100 ticks is cut to 100 when the frame data has a positive
                // loopStart, so a looping animation skips ahead at most 100 ticks after a long
                // pause instead of cycling through many loops.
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

                // Whole frames are consumed while elapsed exceeds the current frame's length; each
                // consumed length is subtracted and the cursor moves on. With lengths of 5 and
                // elapsed 12, elapsed falls to 7, then to 2, and stops because 2 is not over 5.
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
                    // Past the last frame the cursor is wound back by loopStart; if that lands
                    // inside the frame table the loop carries on, otherwise the animation is over,
                    // tileData is dropped and later calls no longer advance a cursor.
                    this.cursor -= 1004794703 * this.tileData.loopStart;
                    if (970411535 * this.cursor >= 0) {
                        if (this.cursor * 970411535 < this.tileData.tiles.length) {
                            continue;
                        }
                        if (check == 1007) {
                            throw new IllegalStateException();
                        }
                    }
                    this.tileData = null;
                    break;
                }

                // The mark becomes gameTick minus the unspent ticks, so the part of the current
                // frame already shown (2 in the example above) is counted again on the next call
                // rather than lost.
                this.accumulator = (1308178505 * client.gameTick - elapsed) * 36355407;
            }

            LocType definition = OptionSetter.lookupDefinition(-812187483 * this.tileId, (byte) 12);
            // A definition with multiModelIds is a holder for variants; resolveChild picks the
            // concrete one, and a null result makes the method return null with no model.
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
            // Shape values 1 and 3 swap the footprint so X runs along length; every other shape
            // keeps width along X.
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

            // These pick the one or two tile corners at the middle of the footprint: a size of 1
            // at a tile offset of 10 gives 10 and 11, a size of 2 gives 11 for both, a size of 3
            // gives 11 and 12.
            int minX = this.offsetX * -218029179 + (sizeX >> 1);
            int maxX = (sizeX + 1 >> 1) + this.offsetX * -218029179;
            int minY = (sizeY >> 1) + this.offsetY * 902625265;
            int maxY = this.offsetY * 902625265 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[468999745 * this.plane];
            // + binds tighter than >>, so all four corner heights are summed first and the total
            // is divided by 4.
            int averageHeight = heights[maxX][maxY] + (heights[minX][minY] + heights[maxX][minY] + heights[minX][maxY]) >> 2;
            // Tiles are 128 units across, so the centre lies size*64 past the first tile's edge: a
            // size of 2 at a tile offset of 10 gives 128 + 1280 = 1408, the middle of tiles 10 and
            // 11.
            int worldX = (sizeX << 6) + (this.offsetX * -218029179 << 7);
            int worldY = (sizeY << 6) + (this.offsetY * 902625265 << 7);
            // The cursor goes along with tileData so the model is built at the current frame;
            // tileData is null here once the animation has ended.
            return definition.getAnimatedModel(rotation * -134579313, this.shape * 589234209, heights, worldX, averageHeight, worldY, this.tileData, this.cursor * 970411535, 716567147);
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.x(").append(')').toString());
        }
    }
