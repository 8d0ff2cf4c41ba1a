/**
 * Moves the loaded scene to a new region and level. shiftScene first records the region
 * coordinates and level, then derives the tile shift deltaX/deltaY as the new base minus the old
 * base. It subtracts that shift from every entry of client.npcs and client.players. It moves the
 * 104 by 104 tile lists on all four planes by the same shift and drops pending objects that leave
 * the area. Finally it shifts a nonzero destination and empties the scene queues, and any runtime
 * failure is rethrown through ObjectDefinition4.wrapError with a method tag.
 */
public class ArchiveValidator extends Node {

   byte kind;
   String name;
   int id;
   public static final int VERSION_ID = 82;
   static final int TILE_SIZE = 25;
   static final int MAX_LEVEL = 32;
   static final int REGION_SIZE = 256;
   public static short[] shortBuffer;
   public static boolean ready;
   String label;

   /**
    * regionX and regionY are the new region coordinates, level is the requested level, and x and y
    * go to the local player's moveTo. Guards throw IllegalStateException when check is zero or
    * negative. The one exception is a guard in the pending-object loop, which returns at once and
    * leaves the rest of the shift undone.
    */
   static final void shiftScene(int regionX, int regionY, int level, int x, int y, byte check) {
      try {
         // Nothing to do when the region and level are unchanged
         if(ChatUtil.clipboardIndex * 687278457 == regionX) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            if(regionY == BuildChannel.counter * -365008633) {
               if(check <= 0) {
                  throw new IllegalStateException();
               }

               if(-158871381 * client.sceneLevel == level) {
                  return;
               }

               // In a static region the level is always reset to 0, so an unchanged region needs
               // no reload.
               if(!client.dynamicRegion) {
                  return;
               }
            }
         }

         // The new region and level are stored first, so the early-return test above compares
         // against them on the next call.
         ChatUtil.clipboardIndex = -964554551 * regionX;
         BuildChannel.counter = regionY * -1482246985;
         // The same chunk under the names the region load reads (MapLoader: the terrain's base
         // for the generated heights, the region ring to keep).
         RecentEntries.cycle = regionX * 1493784657;
         ChatMessage.sortOrder = regionY * 1983245445;
         client.sceneLevel = -1987728893 * level;
         // In a static region the requested level is ignored and level 0 is used.
         if(!client.dynamicRegion) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            client.sceneLevel = 0;
         }

         // Strings.loadingMessage is shown before the actors and tiles are moved.
         LayerSystem.setState(25, 1943042855);
         ScreenManager.showMessage(Strings.loadingMessage, true, 488043270);
         // The old base is read before it is overwritten, because deltaX and deltaY are the new
         // base minus the old one.
         int oldBaseX = InstrumentSegment.cachedCount * 263051377;
         int oldBaseY = MapLoader.baseY * -1743142671;
         InstrumentSegment.cachedCount = (regionX - 6) * -870890360;
         MapLoader.baseY = 527007880 * (regionY - 6);
         int deltaX = InstrumentSegment.cachedCount * 263051377 - oldBaseX;
         int deltaY = MapLoader.baseY * -1743142671 - oldBaseY;
         int newBaseX = InstrumentSegment.cachedCount * 263051377;
         int newBaseY = MapLoader.baseY * -1743142671;
         // The same base under the names the menu actions read (Grade: world tile = base + local).
         MapState.baseX = newBaseX * 701487121;
         RegionBase.baseY = newBaseY * 643151819;

         // All 32768 NPC slots are walked and empty slots are skipped. Each of the 10 path steps
         // and the local position move against the shift, so the actor keeps its world tile.
         for(int index = 0; index < 32768; ++index) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            PathWalker npc = client.npcs[index];
            if(null != npc) {
               for(int step = 0; step < 10; ++step) {
                  npc.pathX[step] -= deltaX;
                  npc.pathY[step] -= deltaY;
               }

               npc.localX -= deltaX * 1650389376;
               npc.localY -= deltaY * 511765632;
            }
         }

         // Players get the same adjustment over 2048 slots.
         for(int index = 0; index < 2048; ++index) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            PathWalker player = client.players[index];
            if(null != player) {
               for(int step = 0; step < 10; ++step) {
                  if(check <= 0) {
                     throw new IllegalStateException();
                  }

                  player.pathX[step] -= deltaX;
                  player.pathY[step] -= deltaY;
               }

               player.localX -= deltaX * 1650389376;
               player.localY -= deltaY * 511765632;
            }
         }

         ModelLoader.tickCounter = -1611143523 * level;
         // The local player is placed at the x and y passed in.
         Players.localPlayer.moveTo(x, y, false, 1160284584);
         // Iterate in the direction of the shift so no tile is overwritten before it is copied
         int startX = 0;
         int endX = 104;
         int stepX = 1;
         if(deltaX < 0) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            startX = 103;
            endX = -1;
            stepX = -1;
         }

         int startY = 0;
         int endY = 104;
         int stepY = 1;
         if(deltaY < 0) {
            startY = 103;
            endY = -1;
            stepY = -1;
         }

         for(int tileX = startX; tileX != endX; tileX += stepX) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            for(int tileY = startY; tileY != endY; tileY += stepY) {
               // Worked example: with deltaX = 2, tile 0 takes tile 2's list and tile 101 takes
               // tile 103's. Tiles 102 and 103 would read 104 and 105, which are out of range.
               int sourceX = deltaX + tileX;
               int sourceY = deltaY + tileY;

               for(int plane = 0; plane < 4; ++plane) {
                  if(check <= 0) {
                     throw new IllegalStateException();
                  }

                  if(sourceX >= 0) {
                     if(check <= 0) {
                        throw new IllegalStateException();
                     }

                     if(sourceY >= 0) {
                        if(check <= 0) {
                           throw new IllegalStateException();
                        }

                        if(sourceX < 104 && sourceY < 104) {
                           if(check <= 0) {
                              throw new IllegalStateException();
                           }

                           client.tileLists[plane][tileX][tileY] = client.tileLists[plane][sourceX][sourceY];
                           continue;
                        }
                     }
                  }

                  // A tile whose source lies outside 0..103 on either axis is cleared rather than
                  // kept.
                  client.tileLists[plane][tileX][tileY] = null;
               }
            }
         }

         // Pending objects are shifted like the actors. Those still inside 0..103 on both axes are
         // kept by the continue, and any other is unlinked from client.pendingObjects.
         for(LookupTable spawn = (LookupTable)client.pendingObjects.first(); spawn != null; spawn = (LookupTable)client.pendingObjects.next()) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            spawn.baseValue -= -1883642897 * deltaX;
            spawn.keyOffset -= -226142593 * deltaY;
            if(spawn.baseValue * 1842719503 >= 0) {
               if(check <= 0) {
                  throw new IllegalStateException();
               }

               if(spawn.keyOffset * 278948223 >= 0) {
                  if(check <= 0) {
                     throw new IllegalStateException();
                  }

                  if(spawn.baseValue * 1842719503 < 104) {
                     if(check <= 0) {
                        return;
                     }

                     if(spawn.keyOffset * 278948223 < 104) {
                        continue;
                     }

                     if(check <= 0) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }

            spawn.unlink();
         }

         // A zero destinationX is left untouched, so only a set destination is shifted.
         if(0 != -1708054643 * client.destinationX) {
            client.destinationX -= -18058427 * deltaX;
            client.destinationY -= 1849977017 * deltaY;
         }

         // The scene counters and both scene queues are reset once the shift is complete.
         client.sceneResetCount = 0;
         client.sceneResetFlag = false;
         client.sceneResetValue = 1405183137;
         client.sceneQueue.clear();
         client.sceneDeque.clear();
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "m.au(" + ')');
      }
   }

   /**
    * Does no setup; the try only routes runtime failures through wrapError with a constructor tag.
    */
   ArchiveValidator() {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "m.<init>(" + ')');
      }
   }

}
