// Out of the build: version D copy of the title-flame noise step, from CoreUtil; nothing calls it (SceneRenderer calls NoiseGenerator.smoothRegion; P4 builds the flames).
   // Fills a 128-wide buffer with random noise, blurs it 20 times, then clears the cells under the sprite's opaque pixels.
   static final void smoothRegion(ItemDefinition sprite, int guard) {
      try {
         // The buffers are treated as 128 columns by 256 rows with index x + (y << 7), so
         // noiseBuffer and blurBuffer need at least 32768 entries.
         int rows = 256;

         for (int index = 0; index < DefinitionLoader.noiseBuffer.length; index++) {
            DefinitionLoader.noiseBuffer[index] = 0;
         }

         // 5000 random cells get a random value from 0 to 255, and a cell hit twice keeps the
         // later value.
         for (int count = 0; count < 5000; count++) {
            if (guard == 19258873) {
               throw new IllegalStateException();
            }

            int index = (int)(Math.random() * 128.0 * rows);
            DefinitionLoader.noiseBuffer[index] = (int)(Math.random() * 256.0);
         }

         for (int pass = 0; pass < 20; pass++) {
            if (guard == 19258873) {
               throw new IllegalStateException();
            }

            // Each pass skips the outer ring of rows and columns and sets every inner cell to the
            // average of its four neighbours, not counting itself, so neighbours 100, 0, 0 and 0
            // give 25.
            for (int y = 1; y < rows - 1; y++) {
               if (guard == 19258873) {
                  throw new IllegalStateException();
               }

               for (int x = 1; x < 127; x++) {
                  if (guard == 19258873) {
                     throw new IllegalStateException();
                  }

                  int index = x + (y << 7);
                  ColourText.blurBuffer[index] = (
                        DefinitionLoader.noiseBuffer[index - 1]
                              + DefinitionLoader.noiseBuffer[index + 1]
                              + DefinitionLoader.noiseBuffer[index - 128]
                              + DefinitionLoader.noiseBuffer[index + 128]
                        )
                     / 4;
               }
            }

            // Swapping makes the next pass read the result just written, and leaves the latest
            // result in noiseBuffer after the loop.
            int[] previous = DefinitionLoader.noiseBuffer;
            DefinitionLoader.noiseBuffer = ColourText.blurBuffer;
            ColourText.blurBuffer = previous;
         }

         // A null sprite skips the clearing step.
         if (null != sprite) {
            if (guard == 19258873) {
               throw new IllegalStateException();
            }

            int pixel = 0;

            for (int y = 0; y < sprite.height; y++) {
               if (guard == 19258873) {
                  throw new IllegalStateException();
               }

               for (int x = 0; x < sprite.width; x++) {
                  if (guard == 19258873) {
                     throw new IllegalStateException();
                  }

                  if (sprite.pixels[pixel++] != 0) {
                     if (guard == 19258873) {
                        throw new IllegalStateException();
                     }

                     // Sprite pixels are shifted by the sprite offsets plus 16, so pixel (0, 0)
                     // with offsets 4 and 2 lands at column 20, row 18, index 20 + 18 * 128 =
                     // 2324.
                     int column = x + sprite.xOffset + 16;
                     int row = y + sprite.yOffset + 16;
                     int index = column + (row << 7);
                     DefinitionLoader.noiseBuffer[index] = 0;
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.x(" + ')');
      }
   }
