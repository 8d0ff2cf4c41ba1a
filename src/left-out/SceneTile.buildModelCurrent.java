// Out of the build: version E animated map object member from SceneTile; the class is no longer built as that role (the built copy is SceneRenderer) and nothing calls it.
    @Override
    protected final Model buildModelCurrent() {
        // With no sequence the timing block is skipped, and getAnimatedModel receives a null
        // sequence along with the current cursor.
        if (this.tileData != null) {
            int elapsed = 1308178505 * client.gameTick - accumulator * -2135017041;
            if (elapsed > 100 && -455715935 * this.tileData.loopStart > 0) {
                elapsed = 100;
            }

            // Frames are used up until the remaining time fits inside the current frame, which
            // leaves cursor on the frame to draw and elapsed as the time already spent in it.
            while (elapsed > this.tileData.tileLengths[970411535 * this.cursor]) {
                elapsed -= this.tileData.tileLengths[970411535 * this.cursor];
                this.cursor += 977264879;
                if (this.cursor * 970411535 < this.tileData.tiles.length) {
                    continue;
                }

                this.cursor -= 1004794703 * this.tileData.loopStart;
                if (this.cursor * 970411535 < 0 || this.cursor * 970411535 >= this.tileData.tiles.length) {
                    this.tileData = null;
                    break;
                }
            }

            this.accumulator = (1308178505 * client.gameTick - elapsed) * 36355407;
        }

        LocType definition = OptionSetter.lookupDefinition(tileId * -812187483, (byte) 12);
        if (null != definition.multiModelIds) {
            definition = definition.resolveChild(663161709);
        }

        // A null child means nothing is drawn for this object, and the caller gets null instead of
        // a model.
        if (definition == null) {
            return null;
        } else {
            int sizeX;
            int sizeY;
            // Shapes 1 and 3 swap the footprint axes, so a definition 2 wide and 1 long covers 1
            // tile in x and 2 in y.
            if (1 != this.shape * 589234209 && 589234209 * this.shape != 3) {
                sizeX = definition.width * -502661923;
                sizeY = definition.length * -313386547;
            } else {
                sizeX = definition.length * -313386547;
                sizeY = definition.width * -502661923;
            }

            // For even sizes the min and max indices are the same grid line through the centre:
            // sizeX 2 at offsetX 5 gives 6 and 6. Odd sizes give the two edges of the centre tile:
            // sizeX 3 at offsetX 5 gives 6 and 7.
            int minX = offsetX * -218029179 + (sizeX >> 1);
            int maxX = (sizeX + 1 >> 1) + offsetX * -218029179;
            int minY = (sizeY >> 1) + offsetY * 902625265;
            int maxY = offsetY * 902625265 + (sizeY + 1 >> 1);
            int[][] heights = SceneBuilder.tileHeights[468999745 * this.plane];
            // The shift applies to the whole sum, so corners 40, 48, 52 and 60 give 200 >> 2 = 50.
            int averageHeight = heights[maxX][maxY] + (heights[minX][minY] + heights[maxX][minY] + heights[minX][maxY]) >> 2;
            int worldX = (sizeX << 6) + (-218029179 * this.offsetX << 7);
            int worldY = (sizeY << 6) + (902625265 * this.offsetY << 7);
            return definition.getAnimatedModel(-134579313 * this.rotation, 589234209 * this.shape, heights, worldX, averageHeight, worldY, this.tileData, this.cursor * 970411535, 1590065206);
        }
    }
