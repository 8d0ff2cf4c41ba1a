/**
 * Represents a player entity whose state hinges on its definition: without one it builds no model
 * and checkFlag, canMove and isLocked return false, while with one getSecondaryChild, also reached
 * through getModel, assembles a model from the definition, up to two config entries and an
 * optional item model. A static routine repaints the minimap sprite for one plane in three passes:
 * tiles, then walls with a random tint, then map-function icons written into the client's icon
 * arrays. Several methods rethrow runtime exceptions through ObjectDefinition4.wrapError with a
 * tag naming the method.
 */
public final class Player extends PlayerEntity {
   public static String[] names;
   static final int reservedValue = 19;
   public static final String indexFileName = "main_file_cache.idx255";
   public static final int flagCount = 22;
   static final int sceneFlag = 31;

   Player() {
      try {
         ;
      } catch (RuntimeException ex) {
         // Any RuntimeException is rethrown wrapped with a tag naming this constructor; checkFlag
         // and collectMinimapIcons use the same pattern with their own tags.
         throw ObjectDefinition4.wrapError(ex, "as.<init>(" + ')');
      }
   }

   /**
    * Returns true whenever definition is set. With no definition it returns false, except that
    * flag 331969371 throws.
    */
   @Override
   final boolean checkFlag(int flag) {
      try {
         if(this.definition == null) {
            if(flag == 331969371) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.z(" + ')');
      }
   }

   @Override
   protected final Model getSecondaryChild() {
      if(this.definition == null) {
         return null;
      } else {
         // defA is loaded only when targetId times its constant is not -1 and prevX times its
         // constant is 0; otherwise it stays null and the definition renders without it.
         MapObjectDef defA = -1 != 1647325343 * this.targetId && 0 == 843883743 * this.prevX?CharCodec.loadConfig(1647325343 * this.targetId, 2123358306):null;
         // defB needs queueTimer not -1, and is skipped when it equals walkDelay while defA is
         // present; for example, if both scaled values are 5, defB is null when defA exists but is
         // loaded for 5 when defA is null.
         MapObjectDef defB = -1 != this.queueTimer * 1103885695 && (1103885695 * this.queueTimer != -532414055 * this.walkDelay || null == defA)?CharCodec.loadConfig(1103885695 * this.queueTimer, 1851272849):null;
         Model entity = this.definition.getRenderedModel(defA, -2111206063 * this.pauseTicks, defB, this.movementFrame * -407318781, 1933633231);
         if(null == entity) {
            return null;
         } else {
            // Bounds are calculated first, and baseDelay is taken from this model's modelHeight
            // before the item part is merged, so it reflects the base model only.
            entity.calculateBounds();
            this.baseDelay = entity.modelHeight * 1878279385;
            // An extra item model is attached only when cooldown and lockTicks are both not -1;
            // cooldown picks the item through loadItemDefinition and lockTicks is passed to its
            // getModel.
            if(this.cooldown * 1305815823 != -1 && -1 != -766701345 * this.lockTicks) {
               Model extra = TextFormatter.loadItemDefinition(1305815823 * this.cooldown, (byte)0).getModel(-766701345 * this.lockTicks, -380943559);
               if(extra != null) {
                  // The item part is shifted along y by minus finishedCount, then both parts are
                  // combined into a new two-part Model that replaces entity; if the item model is
                  // null the base model is returned alone.
                  extra.translate(0, -(this.finishedCount * 833972513), 0);
                  Model[] parts = new Model[]{entity, extra};
                  entity = new Model(parts, 2);
               }
            }

            // Only a definition whose size times its constant is 1 marks the model as single-tile.
            if(this.definition.size * -1172122241 == 1) {
               entity.singleTile = true;
            }

            return entity;
         }
      }
   }

   /**
    * canMove and isLocked both report only whether definition is set.
    */
   @Override
   final boolean canMove() {
      if(this.definition == null) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   final boolean isLocked() {
      if(this.definition == null) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Rebuilds the minimap sprite for plane. guard must be above 74: at 74 or below, the first
    * check reached throws IllegalStateException or returns early, leaving the sprite partly drawn.
    * Tiles on plane+1 whose flags have bit 8 set are drawn as well, but only when plane is below
    * 3.
    */
   static final void collectMinimapIcons(int plane, byte guard) {
      try {
         int[] counts = Minimap.sprite.pixels;
         int length = counts.length;

         int x;
         // Every pixel is reset to 0 first, so tiles that draw nothing stay 0.
         for(x = 0; x < length; ++x) {
            counts[x] = 0;
         }

         for(x = 1; x < 103; ++x) {
            if(guard <= 74) {
               throw new IllegalStateException();
            }

            // With 512 passed as the row width, a step of x moves the start 2048 pixels, which is
            // four rows, and each tile along the row moves 4; rows run upward as x grows, e.g. x=1
            // starts at 233524 and x=102 at 26676.
            int offset = 2048 * (103 - x) + 24628;

            for(int y = 1; y < 103; ++y) {
               if(guard <= 74) {
                  throw new IllegalStateException();
               }

               // A tile on this plane is drawn only when neither flag bit 8 nor bit 16 is set; the
               // border indices 0 and 103 are left out by this pass and by the wall pass.
               if(0 == (MapData.tileFlags[plane][y][x] & 24)) {
                  if(guard <= 74) {
                     throw new IllegalStateException();
                  }

                  AppletSettings.scene.drawMinimapTile(counts, offset, 512, plane, y, x);
               }

               if(plane < 3) {
                  if(guard <= 74) {
                     throw new IllegalStateException();
                  }

                  if((MapData.tileFlags[plane + 1][y][x] & 8) != 0) {
                     if(guard <= 74) {
                        return;
                     }

                     AppletSettings.scene.drawMinimapTile(counts, offset, 512, plane + 1, y, x);
                  }
               }

               offset += 4;
            }
         }

         // Shift binds looser than addition, so each channel is 238 plus a random offset from -10
         // to 9, giving 228 to 247; tintB holds such a value in the red channel only, with green
         // and blue zero, and both change on every call.
         int tint = (238 + (int)(Math.random() * 20.0) - 10 << 16) + (238 + (int)(Math.random() * 20.0) - 10 << 8) + (238 + (int)(Math.random() * 20.0) - 10);
         int tintB = 238 + (int)(Math.random() * 20.0) - 10 << 16;
         // bind runs after the tile pass has written the pixel array directly and before the wall
         // pass.
         Minimap.sprite.bind();

         int y;
         for(y = 1; y < 103; ++y) {
            if(guard <= 74) {
               throw new IllegalStateException();
            }

            for(int x2 = 1; x2 < 103; ++x2) {
               if(guard <= 74) {
                  throw new IllegalStateException();
               }

               // tileFlags is indexed [plane][x2][y] with x2 from the inner loop, the same index
               // order as the tile pass, with the same bit 8 and 16 test and the same plane+1
               // rule.
               if((MapData.tileFlags[plane][x2][y] & 24) == 0) {
                  if(guard <= 74) {
                     throw new IllegalStateException();
                  }

                  MinimapWalls.draw(plane, x2, y, tint, tintB, -1813376301);
               }

               if(plane < 3 && (MapData.tileFlags[plane + 1][x2][y] & 8) != 0) {
                  MinimapWalls.draw(plane + 1, x2, y, tint, tintB, -1813376301);
               }
            }
         }

         // The icon list is rebuilt from zero on each call, and this scan covers all 104 by 104
         // tiles, border included.
         client.mapIconCount = 0;

         for(y = 0; y < 104; ++y) {
            if(guard <= 74) {
               throw new IllegalStateException();
            }

            for(int x2 = 0; x2 < 104; ++x2) {
               // A tile whose tag is 0 is skipped; otherwise bits 14 to 28 of the tag select the
               // loc passed to lookupLoc.
               int flagValue = AppletSettings.scene.getMapSceneTag(1458950069 * ModelLoader.tickCounter, y, x2);
               if(flagValue != 0) {
                  if(guard <= 74) {
                     throw new IllegalStateException();
                  }

                  int typeId = FrameLoader.lookupLoc(flagValue >> 14 & 32767, 0).multiTransformA * 264641463;
                  // Negative types get no icon; types 22, 29, 34, 36, 46, 47 and 48 keep their own
                  // tile and are stored unmoved.
                  if(typeId >= 0) {
                     if(guard <= 74) {
                        throw new IllegalStateException();
                     }

                     int tx = y;
                     int ty = x2;
                     if(typeId != 22) {
                        if(guard <= 74) {
                           throw new IllegalStateException();
                        }

                        if(typeId != 29) {
                           if(guard <= 74) {
                              throw new IllegalStateException();
                           }

                           if(typeId != 34) {
                              if(guard <= 74) {
                                 throw new IllegalStateException();
                              }

                              if(typeId != 36 && 46 != typeId) {
                                 if(guard <= 74) {
                                    throw new IllegalStateException();
                                 }

                                 if(typeId != 47) {
                                    if(guard <= 74) {
                                       throw new IllegalStateException();
                                    }

                                    if(typeId != 48) {
                                       if(guard <= 74) {
                                          return;
                                       }

                                       // Other icon types drift up to three tiles into free neighbouring tiles.
                                       int[][] flags = client.collisionMaps[1458950069 * ModelLoader.tickCounter].flags;

                                       // Ten random steps: a step moves one tile only if it stays
                                       // within 0 to 103, stays within three tiles of the start on
                                       // that axis, and the target tile's collision flags share no
                                       // bit with that direction's mask; e.g. a start at tx 50 can
                                       // end anywhere from 47 to 53.
                                       for(int step = 0; step < 10; ++step) {
                                          if(guard <= 74) {
                                             return;
                                          }

                                          int dir = (int)(Math.random() * 4.0);
                                          if(dir == 0 && tx > 0) {
                                             if(guard <= 74) {
                                                throw new IllegalStateException();
                                             }

                                             if(tx > y - 3 && 0 == (flags[tx - 1][ty] & 0x1240108)) {
                                                --tx;
                                             }
                                          }

                                          if(1 == dir) {
                                             if(guard <= 74) {
                                                throw new IllegalStateException();
                                             }

                                             if(tx < 103 && tx < 3 + y && 0 == (flags[1 + tx][ty] & 0x1240180)) {
                                                if(guard <= 74) {
                                                   throw new IllegalStateException();
                                                }

                                                ++tx;
                                             }
                                          }

                                          if(2 == dir) {
                                             if(guard <= 74) {
                                                throw new IllegalStateException();
                                             }

                                             if(ty > 0) {
                                                if(guard <= 74) {
                                                   return;
                                                }

                                                if(ty > x2 - 3) {
                                                   if(guard <= 74) {
                                                      throw new IllegalStateException();
                                                   }

                                                   if((flags[tx][ty - 1] & 0x1240102) == 0) {
                                                      if(guard <= 74) {
                                                         throw new IllegalStateException();
                                                      }

                                                      --ty;
                                                   }
                                                }
                                             }
                                          }

                                          if(3 == dir) {
                                             if(guard <= 74) {
                                                throw new IllegalStateException();
                                             }

                                             if(ty < 103) {
                                                if(guard <= 74) {
                                                   throw new IllegalStateException();
                                                }

                                                if(ty < x2 + 3) {
                                                   if(guard <= 74) {
                                                      throw new IllegalStateException();
                                                   }

                                                   if((flags[tx][ty + 1] & 0x1240120) == 0) {
                                                      if(guard <= 74) {
                                                         throw new IllegalStateException();
                                                      }

                                                      ++ty;
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }

                     // The sprite is chosen by type from mapFunctionSprites. The slot index is
                     // mapIconCount multiplied by a constant, and each icon adds a constant to the
                     // stored count, so the three arrays are filled at the same slot.
                     client.mapIconSprites[client.mapIconCount * -1714072529] = MapRefs.mapFunctionSprites[typeId];
                     client.mapIconX[-1714072529 * client.mapIconCount] = tx;
                     client.mapIconY[client.mapIconCount * -1714072529] = ty;
                     client.mapIconCount += -1103334705;
                  }
               }
            }
         }

         // The frame buffer is drawn after all three passes, even when no icons were found.
         Display.frameBuffer.drawTimed(-1763862346);
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.ak(" + ')');
      }
   }

   /** Download percent of group slot of index id; same as KeyedStreamCipher.scaledLevel (C body in src/left-out/). */
   static int getHealthRatio(int id, int slot, int guard) {
      // guard is ignored; id and slot are passed straight through with a short 0.
      return KeyedStreamCipher.scaledLevel(id, slot, (short) 0);
   }

   /**
    * Returns exactly what getSecondaryChild builds, so the result is null whenever definition is
    * null or the rendered model is null.
    */
   protected Model getModel() {
      return getSecondaryChild();
   }
}
