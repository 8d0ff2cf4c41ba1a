public final class CoreUtil {
   static final int KEY_COUNT = 4;
   static final int MODE_TWO = 2;
   Model cachedPage;
   int pageCount;
   Model pageList;
   int pageIndex;
   int pageOffset;
   int pageFlags;
   public static String lastMessage;
   public static final int ACTIVE_CODE = 84;
   int pageSize;
   Model scratchBuffer;
   static final int MODE_THREE = 3;

   /**
    * Splits id into a group in the upper 16 bits and an entry in the lower 16, so id 0x00030005
    * reads group 3, entry 5. A cached entry is returned without loading. If the group cannot be
    * loaded this returns null, and after a load the slot itself may still be null.
    */
   public static ObjectDefinition getCachedEntry(int id, byte guard) {
      try {
         // This is an arithmetic shift, so a negative id gives a negative group and the array
         // access fails inside the try.
         int group = id >> 16;
         int entry = id & '\uffff';
         if (ObjectDefinition.objectCache[group] != null) {
            if (guard != -1) {
               throw new IllegalStateException();
            }

            if (null != ObjectDefinition.objectCache[group][entry]) {
               return ObjectDefinition.objectCache[group][entry];
            }
         }

         if (!ArrowSprites.loadGroup(group, 717229351)) {
            if (guard != -1) {
               throw new IllegalStateException();
            }

            return null;
         }

         return ObjectDefinition.objectCache[group][entry];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.l(" + ')');
      }
   }

   /**
    * Only acts while Ambient.loaded is set. Without it this does nothing, or throws when guard is
    * at least 1323223827.
    */
   // reset, the version D title-screen unload, is kept in src/left-out/CoreUtil.reset.java.

   CoreUtil() {
   }

   // Quick sort over four keys; order[key] == 1 sorts that key descending, 0 ascending.
   // sort, the version D world-list sort, is kept in src/left-out/CoreUtil.sort.java.

   /**
    * Concatenates count elements starting at offset. A null element is written as "null", and
    * offset + count must stay within the array.
    */
   public static String join(CharSequence[] sequences, int offset, int count, int guard) {
      try {
         // Zero and one element return at once with no builder.
         if (0 == count) {
            if (guard != -1798858065) {
               throw new IllegalStateException();
            }

            return "";
         } else if (1 == count) {
            if (guard != -1798858065) {
               throw new IllegalStateException();
            }

            CharSequence sequence = sequences[offset];
            if (null == sequence) {
               if (guard != -1798858065) {
                  throw new IllegalStateException();
               }

               return "null";
            } else {
               return sequence.toString();
            }
         } else {
            int end = count + offset;
            int length = 0;

            for (int index = offset; index < end; index++) {
               if (guard != -1798858065) {
                  throw new IllegalStateException();
               }

               CharSequence sequence = sequences[index];
               if (sequence == null) {
                  if (guard != -1798858065) {
                     throw new IllegalStateException();
                  }

                  // Four is the length of the text "null" appended below. For example {"ab", null}
                  // sizes the builder to 6 and yields "abnull".
                  length += 4;
               } else {
                  length += sequence.length();
               }
            }

            StringBuilder builder = new StringBuilder(length);

            for (int index = offset; index < end; index++) {
               CharSequence sequence = sequences[index];
               if (null == sequence) {
                  if (guard != -1798858065) {
                     throw new IllegalStateException();
                  }

                  builder.append("null");
               } else {
                  builder.append(sequence);
               }
            }

            return builder.toString();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.l(" + ')');
      }
   }

   // Fills a 128-wide buffer with random noise, blurs it 20 times, then clears the cells under the sprite's opaque pixels.
   static final void smoothRegion(ItemDefinition sprite, int guard) {
      try {
         // The buffer is 128 columns by 256 rows, so noiseBuffer and blurBuffer each need at least
         // 32768 cells.
         int rows = 256;

         // Clears the whole buffer so noise from an earlier call does not carry over.
         for (int index = 0; index < DefinitionLoader.noiseBuffer.length; index++) {
            DefinitionLoader.noiseBuffer[index] = 0;
         }

         // Seeds 5000 random cells with values 0 to 255. A cell hit twice keeps the later value.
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

            // Each cell becomes the average of its four neighbours, leaving out itself. Row 0, row
            // 255, column 0 and column 127 are never written here.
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

            // Swaps the arrays so the next pass reads this pass's output. After 20 swaps, an even
            // number, each field holds its original array again and the blurred data is in
            // noiseBuffer.
            int[] previous = DefinitionLoader.noiseBuffer;
            DefinitionLoader.noiseBuffer = ColourText.blurBuffer;
            ColourText.blurBuffer = previous;
         }

         if (null != sprite) {
            if (guard == 19258873) {
               throw new IllegalStateException();
            }

            int pixel = 0;

            // Walks sprite.pixels row by row, width by height. A pixel of 0 counts as empty and
            // leaves the noise as it is.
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

                     // Places the sprite 16 cells in from the top-left corner, plus its own
                     // offsets. For example, x 0 with xOffset 4 and y 2 with yOffset 0 gives
                     // column 20, row 18 and index 20 + 18 * 128 = 2324.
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
}
