public final class Player extends PlayerEntity {
   public static String[] names;
   static final int reservedValue = 19;
   ObjectDefinition6 modelSource;
   public static final String indexFileName = "main_file_cache.idx255";
   public static final int flagCount = 22;
   static final int sceneFlag = 31;

   Player() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.<init>(" + ')');
      }
   }

   /**
    * Returns true whenever modelSource is set. With no modelSource it returns false, except that
    * flag 331969371 throws.
    */
   @Override
   final boolean checkFlag(int flag) {
      try {
         if(this.modelSource == null) {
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

   /**
    * Same config selection and model assembly as createHandler, without guard checks.
    */
   @Override
   protected final Model getSecondaryChild() {
      if(this.modelSource == null) {
         return null;
      } else {
         ObjectDefinition5 defA = -1 != 1647325343 * this.targetId && 0 == 843883743 * this.prevX?CharCodec.loadConfig(1647325343 * this.targetId, 2123358306):null;
         ObjectDefinition5 defB = -1 != this.queueTimer * 1103885695 && (1103885695 * this.queueTimer != -532414055 * this.walkDelay || null == defA)?CharCodec.loadConfig(1103885695 * this.queueTimer, 1851272849):null;
         Model entity = this.modelSource.buildEntity(defA, -2111206063 * this.pauseTicks, defB, this.pendingAction * -65543943, (byte)1);
         if(null == entity) {
            return null;
         } else {
            entity.calculateBounds();
            this.baseDelay = entity.modelHeight * 1878279385;
            if(this.cooldown * 1305815823 != -1 && -1 != -766701345 * this.lockTicks) {
               Model extra = TextFormatter.loadItemDefinition(1305815823 * this.cooldown, (byte)0).getModel(-766701345 * this.lockTicks, -380943559);
               if(extra != null) {
                  extra.translate(0, -(this.finishedCount * 833972513), 0);
                  Model[] parts = new Model[]{entity, extra};
                  entity = new Model(parts, 2);
               }
            }

            if(-87058581 * this.modelSource.size == 1) {
               entity.singleTile = true;
            }

            return entity;
         }
      }
   }

   /**
    * canMove and isLocked both report only whether modelSource is set.
    */
   @Override
   final boolean canMove() {
      if(this.modelSource == null) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   final boolean isLocked() {
      if(this.modelSource == null) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Repaints the minimap image for plane and rebuilds the map icon list. guard must stay above
    * 74.
    */
   static final void collectMinimapIcons(int plane, byte guard) {
      try {
         int[] counts = Minimap.sprite.pixels;
         int length = counts.length;

         int x;
         // Clears every pixel first, since only tiles that pass the flag test are drawn over it.
         for(x = 0; x < length; ++x) {
            counts[x] = 0;
         }

         for(x = 1; x < 103; ++x) {
            if(guard <= 74) {
               throw new IllegalStateException();
            }

            // Each tile is 4 pixels wide in a 512-wide image, and tile rows are 2048 apart in
            // reverse order. Outer index 1 starts at 233524 and index 102 at 26676.
            int offset = 2048 * (103 - x) + 24628;

            for(int y = 1; y < 103; ++y) {
               if(guard <= 74) {
                  throw new IllegalStateException();
               }

               // Tiles with either bit of mask 24 are skipped. A tile of the plane above with bit
               // 8 is drawn over the same spot.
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

         // Each channel is 238 plus a random -10..9, so 228..247; tintB sets only the top byte.
         int tint = (238 + (int)(Math.random() * 20.0) - 10 << 16) + (238 + (int)(Math.random() * 20.0) - 10 << 8) + (238 + (int)(Math.random() * 20.0) - 10);
         int tintB = 238 + (int)(Math.random() * 20.0) - 10 << 16;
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

         // Icons are rebuilt from scratch on every call.
         client.mapIconCount = 0;

         for(y = 0; y < 104; ++y) {
            if(guard <= 74) {
               throw new IllegalStateException();
            }

            for(int x2 = 0; x2 < 104; ++x2) {
               int flagValue = AppletSettings.scene.getMapSceneTag(-570926309 * ObjectDefinition.currentPlane, y, x2);
               if(flagValue != 0) {
                  if(guard <= 74) {
                     throw new IllegalStateException();
                  }

                  // A non-zero tag carries the definition id in bits 14..28.
                  int typeId = FrameLoader.lookupLoc(flagValue >> 14 & 32767, 0).multiTransformA * 264641463;
                  if(typeId >= 0) {
                     if(guard <= 74) {
                        throw new IllegalStateException();
                     }

                     int tx = y;
                     int ty = x2;
                     // Types 22, 29, 34, 36, 46, 47 and 48 stay on their own tile. Other types
                     // take 10 random steps, and each step is allowed only when the neighbour's
                     // collision flags under that direction's mask are clear and the icon stays
                     // near its origin.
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
                                       int[][] flags = client.collisionMaps[-570926309 * ObjectDefinition.currentPlane].flags;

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

                     // The sprite is chosen by type, and mapIconCount advances only after the
                     // entry is stored.
                     client.mapIconSprites[client.mapIconCount * -1714072529] = MapRefs.mapFunctionSprites[typeId];
                     client.mapIconX[-1714072529 * client.mapIconCount] = tx;
                     client.mapIconY[client.mapIconCount * -1714072529] = ty;
                     client.mapIconCount += -1103334705;
                  }
               }
            }
         }

         TimeUtil.pwHandle.invalidate(-1763862346);
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.ak(" + ')');
      }
   }

   /**
    * Decodes a sprite group into one Bitmap per frame, or returns null when the bytes are not
    * available. guard must be below 1723354181, or the null path throws.
    */
   static Bitmap[] loadSprites(ArchiveStore archive, int group, int file, int guard) {
      try {
         if(!ArchiveValidator.loadCompressedBytes(archive, group, file, -1626517407)) {
            if(guard >= 1723354181) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            Bitmap[] sprites = new Bitmap[SpriteLoader.frameCount * 2039617935];

            for(int frame = 0; frame < SpriteLoader.frameCount * 2039617935; ++frame) {
               Bitmap bitmap = sprites[frame] = new Bitmap();
               bitmap.fullWidth = 93011449 * SpriteLoader.baseOffset;
               bitmap.fullHeight = SpriteLoader.scale * -1272520477;
               bitmap.offsetX = SpriteArchive.offsetsX[frame];
               bitmap.offsetY = SpriteLoader.frameOffsets[frame];
               bitmap.width = GameConstants.levelIds[frame];
               bitmap.height = SpriteLoader.frameHeights[frame];
               int pixelCount = bitmap.width * bitmap.height;
               byte[] pixels = DefinitionLoader.fileData[frame];
               bitmap.pixels = new int[pixelCount];

               for(int p = 0; p < pixelCount; ++p) {
                  if(guard >= 1723354181) {
                     throw new IllegalStateException();
                  }

                  // & 255 turns the signed byte into a palette index 0..255, so byte -1 reads
                  // entry 255.
                  bitmap.pixels[p] = SpriteLoader.palette[pixels[p] & 255];
               }
            }

            // Runs only after every frame has been copied out of the shared sprite arrays.
            GroundIndex.resetSpriteData((byte)93);
            return sprites;
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.v(" + ')');
      }
   }

   /**
    * Reads appended player records from the bit stream until fewer than 27 bits remain or index
    * 32767 ends the list. guard must stay above 147412504.
    */
   static final void readPlayerUpdates(int guard) {
      try {
         while(true) {
            if(client.inBuffer.bitsAvailable(-574496637 * client.packetSize, 1761512242) < 27) {
               if(guard <= 147412504) {
                  return;
               }
               break;
            }

            // Record layout in read order is a 15-bit index, 5-bit signed dx, 14-bit definition id
            // and 5-bit signed dy, then a 1-bit flag, a 3-bit orientation index and a 1-bit update
            // flag.
            int index = client.inBuffer.readBits(15, -1199855310);
            if(index == 32767) {
               break;
            }

            int isNew = 0;
            if(null == client.players[index]) {
               if(guard <= 147412504) {
                  throw new IllegalStateException();
               }

               client.players[index] = new Player();
               isNew = 1;
            }

            Player player = client.players[index];
            // playerCount is incremented before the slot is computed, so the index lands in the
            // new last position.
            client.playerIndices[(client.playerCount += 995848249) * -1829405175 - 1] = index;
            player.zoomLevel = 1761958407 * client.gameCycle;
            int offsetX = client.inBuffer.readBits(5, -2001044464);
            // Converts 5 bits to a signed value: 16..31 become -16..-1, so 30 becomes -2.
            if(offsetX > 15) {
               if(guard <= 147412504) {
                  return;
               }

               offsetX -= 32;
            }

            player.modelSource = DefinitionIndex.get(client.inBuffer.readBits(14, -1556957579), 761765723);
            int offsetY = client.inBuffer.readBits(5, -134320923);
            if(offsetY > 15) {
               if(guard <= 147412504) {
                  throw new IllegalStateException();
               }

               offsetY -= 32;
            }

            int flag = client.inBuffer.readBits(1, -1247685897);
            int speed = client.orientations[client.inBuffer.readBits(3, -186794819)];
            // Only newly created players take the orientation immediately.
            if(isNew != 0) {
               if(guard <= 147412504) {
                  throw new IllegalStateException();
               }

               player.targetOrientation = (player.orientation = -1111782119 * speed) * 1730540795;
            }

            if(client.inBuffer.readBits(1, -1123036668) == 1) {
               if(guard <= 147412504) {
                  throw new IllegalStateException();
               }

               // Players whose update bit is 1 are queued for a further update pass.
               client.updateIndices[(client.updateCount -= 472402375) * -184592375 - 1] = index;
            }

            player.tileScale = 869735027 * player.modelSource.size;
            player.lastTick = player.modelSource.lastTick * 1300761443;
            // A lastTick of 0 clears stepCounter.
            if(0 == -742374489 * player.lastTick) {
               if(guard <= 147412504) {
                  return;
               }

               player.orientation = 0;
            }

            player.hitDelay = 1834238161 * player.modelSource.hitDelay;
            player.turnRate = player.modelSource.turnRate * -1799278961;
            player.timeout = 1104470195 * player.modelSource.timeout;
            player.priority = player.modelSource.priority * -1117812389;
            player.walkDelay = player.modelSource.walkDelay * -517518475;
            player.runDelay = player.modelSource.runDelay * -1414070185;
            player.lastHit = player.modelSource.lastHit * -2025131807;
            // The position is given relative to Widget2.listener's first path tile.
            player.setPathStart(Widget2.listener.pathX[0] + offsetY, offsetX + Widget2.listener.pathY[0], flag == 1, 1073159);
         }

         // Ends bit-level reading on the normal exit paths.
         client.inBuffer.endBitAccess((byte)26);
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.by(" + ')');
      }
   }

   /**
    * Returns 0 unless sharedState's current request matches (id << 16) + slot; id 3 and slot 5
    * give key 196613. On a match it returns 1 plus the integer quotient of the transfer offset
    * over the payload length minus the header size. guard must be below 1936195391.
    */
   static int getHealthRatio(int id, int slot, int guard) {
      try {
         long key = (id << 16) + slot;
         if(PacketBuffer.sharedState != null) {
            if(guard >= 1936195391) {
               throw new IllegalStateException();
            }

            if(PacketBuffer.sharedState.requestKey == key) {
               return 1 + 1725412617 * MinimapState.transferBuffer.offset / (MinimapState.transferBuffer.payload.length - PacketBuffer.sharedState.headerSize);
            }

            if(guard >= 1936195391) {
               throw new IllegalStateException();
            }
         }

         return 0;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.e(" + ')');
      }
   }

   protected Model getModel() {
      return getSecondaryChild();
   }
}
