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
   static void reset(int guard) {
      try {
         if (Ambient.loaded) {
            Ambient.panelSprites = null;
            BackgroundSprites.sprites = null;
            Ambient.frameSprites = null;
            TitleSprites.sprites = null;
            Ambient.overlaySprites = null;
            Text.cache = null;
            CacheManager.stores = null;
            FallbackSprite.sprite = null;
            FrameSprite.sprite = null;
            Ambient.borderSprites = null;
            ScreenSprites.sprites = null;
            ArrowSprites.sprites = null;
            Buffer.cache = null;
            ButtonSprites.sprites = null;
            Ambient.markerSprites = null;
            PaletteDefault.palette = null;
            PaletteAlt.palette = null;
            Ambient.accentSprites = null;
            DefinitionLoader.noiseBuffer = null;
            ColourText.blurBuffer = null;
            Loader.cache = null;
            Mixer.buffer = null;
            // Runs only after every static above is cleared, so nothing these calls touch still
            // holds the dropped arrays.
            DataWriter.setMode(2, 1302042308);
            LoginState.refresh(true, 1910194689);
            // Cleared last, so a second call finds nothing loaded and does no work.
            Ambient.loaded = false;
         } else if (guard >= 1323223827) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.g(" + ')');
      }
   }

   CoreUtil() {
   }

   // Quick sort over four keys; order[key] == 1 sorts that key descending, 0 ascending.
   static void sort(ArchiveRegistry[] entries, int start, int end, int[] keys, int[] order, byte guard) {
      try {
         if (start < end) {
            if (guard != 11) {
               throw new IllegalStateException();
            }

            // Both scans start one step outside the range because each one moves before it
            // compares.
            int low = start - 1;
            int high = end + 1;
            int middle = (start + end) / 2;
            // The middle element becomes the pivot and is parked at start. The pivot is held by
            // reference, so later swaps cannot change the values it is compared with.
            ArchiveRegistry pivot = entries[middle];
            entries[middle] = entries[start];
            entries[start] = pivot;

            while (low < high) {
               if (guard != 11) {
                  throw new IllegalStateException();
               }

               // Scans left while the entry at high belongs right of the pivot. Keys are tried in
               // order and a tie moves to the next key, so keys and order need at least four
               // elements.
               boolean moving = true;
               do {
                  --high;
                  int key = 0;
                  while (key < 4) {
                     if (guard != 11) {
                        throw new IllegalStateException();
                     }

                     int value;
                     int pivotValue;
                     // Key 2 compares category, key 1 count, key 3 the flag as 1 or 0, and any
                     // other key compares id.
                     if (keys[key] == 2) {
                        value = entries[high].category * 1146032037;
                        pivotValue = pivot.category * 1146032037;
                     } else if (1 == keys[key]) {
                        if (guard != 11) {
                           return;
                        }

                        value = -921984191 * entries[high].count;
                        pivotValue = pivot.count * -921984191;
                        // When order is 1, a count of -1 is treated as 2001, so those entries sort
                        // after every count up to 2000 rather than first.
                        if (-1 == value && order[key] == 1) {
                           value = 2001;
                        }

                        if (-1 == pivotValue) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           if (1 == order[key]) {
                              if (guard != 11) {
                                 throw new IllegalStateException();
                              }

                              pivotValue = 2001;
                           }
                        }
                     } else if (keys[key] == 3) {
                        if (entries[high].isFlagged(1834561629)) {
                           if (guard != 11) {
                              return;
                           }

                           value = 1;
                        } else {
                           value = 0;
                        }

                        if (pivot.isFlagged(1667007398)) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           pivotValue = 1;
                        } else {
                           pivotValue = 0;
                        }
                     } else {
                        value = entries[high].id * 960480721;
                        pivotValue = pivot.id * 960480721;
                     }

                     // If all four keys tie, the scan stops on this entry, so elements equal to
                     // the pivot do not carry the scan past the range.
                     if (pivotValue == value) {
                        if (3 == key) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           moving = false;
                        }

                        key++;
                        continue;
                     }

                     // With order 1 the high scan passes values above the pivot and the low scan
                     // passes values below it, so smaller values end up first. With order 0 both
                     // tests are reversed.
                     if (1 == order[key] && value > pivotValue) {
                        if (guard != 11) {
                           return;
                        }
                     } else {
                        if (order[key] == 0) {
                           if (guard != 11) {
                              return;
                           }

                           if (value < pivotValue) {
                              if (guard != 11) {
                                 throw new IllegalStateException();
                              }

                              break;
                           }
                        }

                        moving = false;
                     }

                     break;
                  }
               } while (moving);

               moving = true;
               do {
                  ++low;
                  int key = 0;
                  while (key < 4) {
                     if (guard != 11) {
                        throw new IllegalStateException();
                     }

                     int value;
                     int pivotValue;
                     if (keys[key] == 2) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        value = entries[low].category * 1146032037;
                        pivotValue = pivot.category * 1146032037;
                     } else if (1 == keys[key]) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        value = entries[low].count * -921984191;
                        pivotValue = pivot.count * -921984191;
                        if (value == -1 && order[key] == 1) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           value = 2001;
                        }

                        if (-1 == pivotValue) {
                           if (guard != 11) {
                              return;
                           }

                           if (order[key] == 1) {
                              if (guard != 11) {
                                 throw new IllegalStateException();
                              }

                              pivotValue = 2001;
                           }
                        }
                     } else if (3 == keys[key]) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        value = entries[low].isFlagged(1966756153) ? 1 : 0;
                        if (pivot.isFlagged(1819508953)) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           pivotValue = 1;
                        } else {
                           pivotValue = 0;
                        }
                     } else {
                        value = entries[low].id * 960480721;
                        pivotValue = pivot.id * 960480721;
                     }

                     if (pivotValue == value) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        if (3 == key) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           moving = false;
                        }

                        key++;
                        continue;
                     }

                     if (1 == order[key]) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        if (value < pivotValue) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           break;
                        }
                     }

                     if (order[key] == 0) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        if (value > pivotValue) {
                           break;
                        }
                     }

                     moving = false;
                     break;
                  }
               } while (moving);

               if (guard != 11) {
                  throw new IllegalStateException();
               }

               // Both scans stopped on misplaced entries, so swapping them puts each on its
               // correct side.
               if (low < high) {
                  if (guard != 11) {
                     throw new IllegalStateException();
                  }

                  ArchiveRegistry swapped = entries[low];
                  entries[low] = entries[high];
                  entries[high] = swapped;
               }
            }

            // Hoare split: start..high and high+1..end are each sorted on their own. Recursion
            // depth grows with the range size when the splits are uneven.
            sort(entries, start, high, keys, order, (byte)11);
            sort(entries, high + 1, end, keys, order, (byte)11);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.b(" + ')');
      }
   }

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
