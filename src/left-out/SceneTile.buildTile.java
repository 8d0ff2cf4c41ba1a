// Out of the build: version E animated map object member from SceneTile; the class is no longer built as that role (the built copy is SceneRenderer) and nothing calls it.
    @Override
    protected final Model buildTile() {
        // When tileData is null the frame timing is skipped entirely, and the model is built with
        // a null sequence and the cursor as it stands.
        if (null != this.tileData) {
            int elapsed = 1308178505 * client.gameTick - this.accumulator * -2135017041;
            // The clamp happens before the loop, so one call never moves a looping sequence by
            // more than 100 ticks of frames.
            if (elapsed > 100 && -455715935 * this.tileData.loopStart > 0) {
                elapsed = 100;
            }

            while (elapsed > this.tileData.tileLengths[this.cursor * 970411535]) {
                elapsed -= this.tileData.tileLengths[970411535 * this.cursor];
                this.cursor += 977264879;
                if (970411535 * this.cursor < this.tileData.tiles.length) {
                    continue;
                }
                this.cursor -= 1004794703 * this.tileData.loopStart;
                // As in buildTileChecked, a cursor outside the frames after stepping back by
                // loopStart drops the sequence.
                if (970411535 * this.cursor < 0 || 970411535 * this.cursor >= this.tileData.tiles.length) {
                    this.tileData = null;
                    break;
                }
            }

            // elapsed now holds the time already spent in the current frame, and subtracting it
            // from the tick carries that time into the next call. For example, tick 80 with 4
            // spent stores 76.
            this.accumulator = (1308178505 * client.gameTick - elapsed) * 36355407;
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
            // Any shape other than 1 or 3 keeps width on the x axis and length on the y axis.
            if (1 != 589234209 * this.shape && 589234209 * this.shape != 3) {
                sizeX = definition.width * -502661923;
                sizeY = definition.length * -313386547;
            } else {
                sizeX = definition.length * -313386547;
                sizeY = -502661923 * definition.width;
            }
            int minX = this.offsetX * -218029179 + (sizeX >> 1);
            int maxX = (sizeX + 1 >> 1) + this.offsetX * -218029179;
            int minY = (sizeY >> 1) + this.offsetY * 902625265;
            int maxY = this.offsetY * 902625265 + (sizeY + 1 >> 1);
            // Heights come from the object's own plane, and all four corner indices below must
            // fall inside that grid.
            int[][] heights = SceneBuilder.tileHeights[468999745 * this.plane];
            int averageHeight = heights[maxX][maxY] + (heights[minX][minY] + heights[maxX][minY] + heights[minX][maxY]) >> 2;
            // A tile spans 128 units, and sizeX << 6 adds half the footprint. For sizeX 1 at
            // offsetX 3 that gives 64 + 384 = 448, the middle of tile 3.
            int worldX = (sizeX << 6) + (this.offsetX * -218029179 << 7);
            int worldY = (sizeY << 6) + (902625265 * this.offsetY << 7);
            return definition.getAnimatedModel(-134579313 * this.rotation, 589234209 * this.shape, heights, worldX, averageHeight, worldY, this.tileData, 970411535 * this.cursor, 1846730907);
        }
    }
