/**
 * Static map helpers, mostly working on state held in other classes. One method walks a tile line
 * over RegionLoader.tileFlags to pick a level value. A quicksort reorders a String array and a
 * parallel short array together. The rest are a step on Registry.counter and a lookup of Tile
 * constants by code. Methods with a try block rethrow any RuntimeException through
 * SpriteLoader.wrapError with a short tag. The three public sort methods all hand the whole array
 * to quickSortPairs.
 */
public class MapUtils {
   static ActorEvents cachedEvents;
   static StreamedResourceLoader ambientSound;
   static final int regionSize = 13;
   public static final int tileCount = 168;

   /**
    * When GameUtil.pool.enabled is set, returns the level value derived from
    * ModelLoader.tickCounter. Otherwise it returns 3, unless some tile on the line from the start
    * point to the local player, or the player's own tile, has bit 4 set in RegionLoader.tileFlags
    * at that level; then it returns that level value. Any IllegalStateException thrown on the
    * guard value is wrapped by the handler at the end.
    */
   static final int computeRouteFlag(int guard) {
      try {
         if(GameUtil.pool.enabled) {
            if(guard <= -582279354) {
               throw new IllegalStateException();
            }

            return 1458950069 * ModelLoader.tickCounter;
         } else {
            int plane = 3;
            if(918936107 * MapLoader.pending < 310) {
               if(guard <= -582279354) {
                  throw new IllegalStateException();
               }

               // The start point comes from ScriptState.frameCounter and
               // StateUpdater.fallbackLevel, and the target from the local player. All of them
               // become tile indices through >> 7.
               int tileX = ScriptState.frameCounter * -210829173 >> 7;
               int tileY = 974548229 * StateUpdater.fallbackLevel >> 7;
               int targetX = Players.localPlayer.localX * 171470795 >> 7;
               int targetY = 826764905 * Players.localPlayer.localY >> 7;
               // The start tile is tested before any step, so a flagged start counts even when
               // start and target are the same tile.
               if((RegionLoader.tileFlags[1458950069 * ModelLoader.tickCounter][tileX][tileY] & 4) != 0) {
                  if(guard <= -582279354) {
                     throw new IllegalStateException();
                  }

                  plane = 1458950069 * ModelLoader.tickCounter;
               }

               // These are absolute distances. The larger one picks the axis that moves on every
               // pass, so the walk runs exactly that many passes.
               int deltaX;
               if(targetX > tileX) {
                  deltaX = targetX - tileX;
               } else {
                  deltaX = tileX - targetX;
               }

               int deltaY;
               if(targetY > tileY) {
                  if(guard <= -582279354) {
                     throw new IllegalStateException();
                  }

                  deltaY = targetY - tileY;
               } else {
                  deltaY = tileY - targetY;
               }

               // Walk the tile line toward the local player in 16.16 fixed point, checking flag 4 on each tile
               int accumulator;
               int step;
               if(deltaX > deltaY) {
                  if(guard <= -582279354) {
                     throw new IllegalStateException();
                  }

                  // Here deltaX > deltaY >= 0, so the divisor is positive. The accumulator starts
                  // at half a tile. With deltaX 4 and deltaY 2 the step is 32768, and after each
                  // add the accumulator reads 65536, 32768, 65536, 32768, so y moves on the first
                  // and third x steps.
                  step = 65536 * deltaY / deltaX;
                  accumulator = 32768;

                  while(targetX != tileX) {
                     if(guard <= -582279354) {
                        throw new IllegalStateException();
                     }

                     if(tileX < targetX) {
                        if(guard <= -582279354) {
                           throw new IllegalStateException();
                        }

                        ++tileX;
                     } else if(tileX > targetX) {
                        if(guard <= -582279354) {
                           throw new IllegalStateException();
                        }

                        --tileX;
                     }

                     // The tile reached by the x step is tested. If y also steps, the new tile is
                     // tested below, so both tiles of a diagonal move are covered.
                     if((RegionLoader.tileFlags[ModelLoader.tickCounter * 1458950069][tileX][tileY] & 4) != 0) {
                        if(guard <= -582279354) {
                           throw new IllegalStateException();
                        }

                        plane = 1458950069 * ModelLoader.tickCounter;
                     }

                     accumulator += step;
                     if(accumulator >= 65536) {
                        if(guard <= -582279354) {
                           throw new IllegalStateException();
                        }

                        accumulator -= 65536;
                        if(tileY < targetY) {
                           if(guard <= -582279354) {
                              throw new IllegalStateException();
                           }

                           ++tileY;
                        } else if(tileY > targetY) {
                           if(guard <= -582279354) {
                              throw new IllegalStateException();
                           }

                           --tileY;
                        }

                        if((RegionLoader.tileFlags[ModelLoader.tickCounter * 1458950069][tileX][tileY] & 4) != 0) {
                           if(guard <= -582279354) {
                              throw new IllegalStateException();
                           }

                           plane = ModelLoader.tickCounter * 1458950069;
                        }
                     }
                  }
               } else {
                  // In this branch deltaX <= deltaY, so deltaY is 0 only when both are 0. The
                  // check avoids dividing by zero, and the loop then does not run because tileY
                  // already equals targetY.
                  step = deltaY == 0 ? 0 : deltaX * 65536 / deltaY;
                  accumulator = 32768;

                  // This mirrors the x-major walk with the axes swapped: y moves on every pass,
                  // and x moves when the accumulator reaches 65536.
                  while(tileY != targetY) {
                     if(tileY < targetY) {
                        if(guard <= -582279354) {
                           throw new IllegalStateException();
                        }

                        ++tileY;
                     } else if(tileY > targetY) {
                        if(guard <= -582279354) {
                           throw new IllegalStateException();
                        }

                        --tileY;
                     }

                     if(0 != (RegionLoader.tileFlags[ModelLoader.tickCounter * 1458950069][tileX][tileY] & 4)) {
                        if(guard <= -582279354) {
                           throw new IllegalStateException();
                        }

                        plane = ModelLoader.tickCounter * 1458950069;
                     }

                     accumulator += step;
                     if(accumulator >= 65536) {
                        if(guard <= -582279354) {
                           throw new IllegalStateException();
                        }

                        accumulator -= 65536;
                        if(tileX < targetX) {
                           if(guard <= -582279354) {
                              throw new IllegalStateException();
                           }

                           ++tileX;
                        } else if(tileX > targetX) {
                           if(guard <= -582279354) {
                              throw new IllegalStateException();
                           }

                           --tileX;
                        }

                        if(0 != (RegionLoader.tileFlags[1458950069 * ModelLoader.tickCounter][tileX][tileY] & 4)) {
                           plane = 1458950069 * ModelLoader.tickCounter;
                        }
                     }
                  }
               }
            }

            // The player's own tile is tested whether or not the walk ran. It is the only check
            // when the pending value is 310 or more.
            if((RegionLoader.tileFlags[1458950069 * ModelLoader.tickCounter][171470795 * Players.localPlayer.localX >> 7][826764905 * Players.localPlayer.localY >> 7] & 4) != 0) {
               if(guard <= -582279354) {
                  throw new IllegalStateException();
               }

               plane = 1458950069 * ModelLoader.tickCounter;
            }

            return plane;
         }
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "da.aa(" + ')');
      }
   }

   /**
    * Passes the whole range 0..length-1 to quickSortPairs. For an empty array, high is -1.
    */
   public static void sortPairedArray(String[] values, short[] ids) {
      quickSortPairs(values, ids, 0, values.length - 1);
   }

   /**
    * Always throws Error, which the RuntimeException handler does not catch, so no instance is
    * created.
    */
   MapUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "da.<init>(" + ')');
      }
   }

   /**
    * Behaves like sortPairedArray. Both arrays are indexed up to values.length - 1, so ids must be
    * at least that long.
    */
   public static void sortPairedArrayAlt(String[] values, short[] ids) {
      quickSortPairs(values, ids, 0, values.length - 1);
   }

   /**
    * Sorts values[low..high] in place, ascending with nulls last. Every swap is applied to ids at
    * the same indices, so each id stays with its string. The middle element is moved to high as
    * pivot, smaller elements are gathered at store, then the pivot goes to store and each side is
    * sorted recursively.
    */
   static void quickSortPairs(String[] values, short[] ids, int low, int high) {
      if(low < high) {
         int middle = (high + low) / 2;
         int store = low;
         String pivot = values[middle];
         values[middle] = values[high];
         values[high] = pivot;
         short pivotId = ids[middle];
         ids[middle] = ids[high];
         ids[high] = pivotId;

         for(int i = low; i < high; ++i) {
            // A null pivot sends every element left, which leaves that null at the top of the
            // range. A null value never moves left of a non-null pivot. Comparing against (i & 1)
            // means strictly less at even i but less-or-equal at odd i, so a run of equal strings
            // is split across both sides.
            if(null == pivot || null != values[i] && values[i].compareTo(pivot) < (i & 1)) {
               String swap = values[i];
               values[i] = values[store];
               values[store] = swap;
               short swapId = ids[i];
               ids[i] = ids[store];
               ids[store++] = swapId;
            }
         }

         // Store is the pivot's final position: everything in low..store-1 went left, and the rest
         // stays above.
         values[high] = values[store];
         values[store] = pivot;
         ids[high] = ids[store];
         ids[store] = pivotId;
         quickSortPairs(values, ids, low, store - 1);
         quickSortPairs(values, ids, store + 1, high);
      }

   }

   /**
    * Lowers Registry.counter by a fixed step and returns a value computed from the new counter,
    * minus one. The counter change persists across calls.
    */
   static int nextCounterValue(short guard) {
      try {
         return (Registry.counter -= 1455491665) * -422870705 - 1;
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "da.g(" + ')');
      }
   }

   /**
    * Same behaviour as sortPairedArray.
    */
   public static void sortPairedArrayBase(String[] values, short[] ids) {
      quickSortPairs(values, ids, 0, values.length - 1);
   }

   /**
    * Checks Tile.CLASS_END, Tile.TILE_PLAIN and Tile.NONE in that order, comparing code against
    * each tile's id times a fixed multiplier. Returns the first match, or null when none matches.
    */
   public static Tile findTileByCode(int code, int guard) {
      try {
         Tile[] tiles = new Tile[]{Tile.CLASS_END, Tile.TILE_PLAIN, Tile.NONE};

         for(int i = 0; i < tiles.length; ++i) {
            Tile tile = tiles[i];
            if(code == 1506482793 * tile.id) {
               return tile;
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "da.g(" + ')');
      }
   }
}
