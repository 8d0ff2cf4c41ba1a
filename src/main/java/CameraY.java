import java.io.IOException;

public class CameraY {
   String sourceName;
   static final int FRAME_LIMIT = 23;
   String displayName;
   static final int FLAG_HIDDEN = 16384;
   static final int MAX_ENTITIES = 400;
   static final int TYPE_GROUND = 7;
   static final int FLAG_STATIC = 65536;
   static String cachePath;
   public static final int TYPE_FLYING = 20;
   public static final int TYPE_WATER = 36;
   static final int FLAG_ACTIVE = 1536;
   static int updateCounter;
   static final int TYPE_NPC = 71;
   static int lastTick;
   static Object resourceCache;
   public static final int TYPE_PLAYER = 80;

   /**
    * clears the definition, model and sprite caches in that order; any runtime failure is rethrown
    * wrapped with the "f.z(" tag so the report names this method.
    */
   public static void flushCaches(int check) {
      try {
         ItemDefinition.cache.clear();
         ItemDefinition.modelCache.clear();
         ItemDefinition.spriteCache.clear();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.z(" + ')');
      }
   }

   CameraY() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.<init>(" + ')');
      }
   }

   /**
    * decodes file fileId of the archive into an IndexedImage built from the decoder's first frame;
    * a missing or undecodable file gives null once check is above 1696843112, and an
    * IllegalStateException otherwise.
    */
   public static IndexedImage loadDefinition(ArchiveStore archive, int fileId, int check) {
      try {
         byte[] data = archive.getFile(fileId, (byte)90);
         boolean decoded;
         if(null == data) {
            if(check <= 1696843112) {
               throw new IllegalStateException();
            }

            decoded = false;
         } else {
            ImageDecoder.decode(data, (byte)-1);
            decoded = true;
         }

         if(!decoded) {
            if(check <= 1696843112) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            IndexedImage image = new IndexedImage();
            // width and height come from the decoder's shared static state, so they must be copied
            // before ImageBuffers.reset below.
            image.width = GlobalState.decodedWidth * -1425475563;
            image.height = ImageMetrics.decodedHeight * 532014865;
            // only entry 0 of each per-frame array is used, so any further frames in the file are
            // dropped.
            image.offsetX = GlobalState.decodedOffsetsX[0];
            image.offsetY = GlobalState.decodedOffsetsY[0];
            image.subWidth = GlobalState.decodedSubWidths[0];
            image.subHeight = GlobalState.decodedSubHeights[0];
            // palette and pixels are taken by reference from the decoder's fields, not copied
            // here.
            image.palette = GlobalState.decodedPalette;
            image.pixels = ImagePixels.decodedPixels[0];
            // reset runs last, after every decoded field has been read out.
            ImageBuffers.reset((byte)39);
            return image;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.f(" + ')');
      }
   }

   /**
    * walks every active ambient sound, starting, updating or stopping its mixer streams by how far
    * (localX, localY) lies from the sound's box on the given plane.
    */
   static void updateProjectiles(int plane, int localX, int localY, int elapsedTicks, int check) {
      try {
         for(AmbientSound sound = (AmbientSound)AmbientSound.active.first(); null != sound; sound = (AmbientSound)AmbientSound.active.next()) {
            if(check != -1864020134) {
               throw new IllegalStateException();
            }

            // a sound with soundId -1 and no soundIds has nothing to play; the continue also skips
            // the stream removal at the end of the loop.
            if(-1 == sound.soundId * -1327998519) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               if(sound.soundIds == null) {
                  if(check != -1864020134) {
                     throw new IllegalStateException();
                  }
                  continue;
               }
            }

            // distance sums how far the point lies outside the box on each axis, zero inside it;
            // e.g. x box 100..200, localX 250, y inside gives 50.
            int distance = 0;
            if(localX > 193307795 * sound.maxX) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               distance += localX - 193307795 * sound.maxX;
            } else if(localX < 1103184517 * sound.minX) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               distance += 1103184517 * sound.minX - localX;
            }

            if(localY > -703390167 * sound.maxY) {
               if(check != -1864020134) {
                  return;
               }

               distance += localY - -703390167 * sound.maxY;
            } else if(localY < sound.minY * 2131740395) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               distance += 2131740395 * sound.minY - localY;
            }

            // audible up to range + 64 outside the box; after the 64 is taken off and clamped at
            // zero, the volume is full anywhere within 64 of the box.
            if(distance - 64 <= -1361149941 * sound.range) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               // a zero ambient volume falls through to the removal below, so streams are dropped
               // rather than set to volume 0.
               if(client.ambientVolume * -1633076795 != 0) {
                  if(sound.plane * 1720016853 == plane) {
                     distance -= 64;
                     if(distance < 0) {
                        if(check != -1864020134) {
                           throw new IllegalStateException();
                        }

                        distance = 0;
                     }

                     // volume falls off linearly with distance over the sound's range
                     int volume = -1633076795 * client.ambientVolume * (-1361149941 * sound.range - distance) / (-1361149941 * sound.range);
                     // the base stream is made once, only when soundId is non-negative and its
                     // sprite has loaded; if loading returns null it is retried on the next call,
                     // and later calls only set its volume.
                     if(sound.stream == null) {
                        if(sound.soundId * -1327998519 >= 0) {
                           if(check != -1864020134) {
                              throw new IllegalStateException();
                           }

                           Sprite sprite = Sprite.load(SceneLayer.sharedCache, sound.soundId * -1327998519, 0);
                           if(sprite != null) {
                              if(check != -1864020134) {
                                 throw new IllegalStateException();
                              }

                              ModelEffect effect = ModelEffect.create(sprite.toRaw().resample(Textures.resampler), 100, volume);
                              effect.setLoops(-1);
                              GlobalState.soundMixer.add(effect);
                              sound.stream = effect;
                           }
                        }
                     } else {
                        sound.stream.setVolume(volume);
                     }

                     if(null == sound.randomStream) {
                        // delay only counts down while soundIds exist and no random stream is
                        // playing; a random sound starts once it reaches zero or below.
                        if(null != sound.soundIds && (sound.delay -= 660986431 * elapsedTicks) * 186979775 <= 0) {
                           if(check != -1864020134) {
                              throw new IllegalStateException();
                           }

                           // Math.random() is below 1.0, so the index stays in 0..length-1.
                           int index = (int)(Math.random() * (double)sound.soundIds.length);
                           Sprite randomSprite = Sprite.load(SceneLayer.sharedCache, sound.soundIds[index], 0);
                           if(randomSprite != null) {
                              if(check != -1864020134) {
                                 return;
                              }

                              ModelEffect randomEffect = ModelEffect.create(randomSprite.toRaw().resample(Textures.resampler), 100, volume);
                              randomEffect.setLoops(0);
                              GlobalState.soundMixer.add(randomEffect);
                              sound.randomStream = randomEffect;
                              // the next delay is picked in minDelay up to but not including
                              // maxDelay; e.g. 100 and 300 give 100..299.
                              sound.delay = 660986431 * ((int)(Math.random() * (double)(1460385287 * sound.maxDelay - 143498353 * sound.minDelay)) + 143498353 * sound.minDelay);
                           }
                        }
                     } else {
                        sound.randomStream.setVolume(volume);
                        // a finished random stream is cleared so the countdown resumes on the next
                        // call.
                        if(!sound.randomStream.isPlaying()) {
                           if(check != -1864020134) {
                              return;
                           }

                           sound.randomStream = null;
                        }
                     }
                     continue;
                  }

                  if(check != -1864020134) {
                     throw new IllegalStateException();
                  }
               }
            }

            // out of range, on another plane or with ambient volume 0, both streams leave the
            // mixer and are cleared, so they are built anew when the sound is audible again.
            if(sound.stream != null) {
               if(check != -1864020134) {
                  return;
               }

               GlobalState.soundMixer.remove(sound.stream);
               sound.stream = null;
            }

            if(sound.randomStream != null) {
               if(check != -1864020134) {
                  return;
               }

               GlobalState.soundMixer.remove(sound.randomStream);
               sound.randomStream = null;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.j(" + ')');
      }
   }

   static final void updateMovingActors(TextFormatter group, int check) {
      try {
         // world coordinates shifted right by 7 give tiles, e.g. worldX 6464 is tile 50;
         // destinationX is cleared once the local player stands on the destination tile.
         if(client.destinationX * -550455015 == EntityMover.localPlayer.localX * 171470795 >> 7) {
            if(check >= -1807383770) {
               return;
            }

            if(client.destinationY * -1602685919 == EntityMover.localPlayer.localY * 826764905 >> 7) {
               client.destinationX = 0;
            }
         }

         // every listed player is visited except for the LOCAL and FOCUSED groups, which handle
         // exactly one.
         int count = -287123121 * client.playerCount;
         if(ActorGroup.LOCAL != group) {
            if(check >= -1807383770) {
               throw new IllegalStateException();
            }

            if(group == ActorGroup.FOCUSED) {
               if(check >= -1807383770) {
                  throw new IllegalStateException();
               }

               count = 1;
            }
         } else {
            count = 1;
         }

         for(int index = 0; index < count; ++index) {
            if(check >= -1807383770) {
               throw new IllegalStateException();
            }

            Entity player;
            int entityId;
            if(group == ActorGroup.LOCAL) {
               player = EntityMover.localPlayer;
               // other players get their index shifted left 14 bits as the entity id, while the
               // local player always gets this fixed id.
               entityId = 33538048;
            } else if(group == ActorGroup.FOCUSED) {
               if(check >= -1807383770) {
                  throw new IllegalStateException();
               }

               player = client.players[client.focusedPlayerIndex * -182142459];
               entityId = -182142459 * client.focusedPlayerIndex << 14;
            } else {
               player = client.players[client.playerIndices[index]];
               entityId = client.playerIndices[index] << 14;
               // NON_FOCUSED skips the focused player, who is handled by the FOCUSED pass.
               if(group == ActorGroup.NON_FOCUSED && client.playerIndices[index] == -182142459 * client.focusedPlayerIndex) {
                  if(check >= -1807383770) {
                     throw new IllegalStateException();
                  }
                  continue;
               }
            }

            if(player != null) {
               if(check >= -1807383770) {
                  throw new IllegalStateException();
               }

               if(player.isVisible((byte)9)) {
                  if(check >= -1807383770) {
                     throw new IllegalStateException();
                  }

                  if(!player.hidden) {
                     if(check >= -1807383770) {
                        throw new IllegalStateException();
                     }

                     player.simplified = false;
                     // crowd rule: over 50 players with lowMemory, or over 200 otherwise, marks
                     // non-local players whose movement sequence is their idle sequence as
                     // unanimated; e.g. 60 players mark them only with lowMemory.
                     idleCheck: {
                        crowded: {
                           if(client.lowMemory) {
                              if(check >= -1807383770) {
                                 return;
                              }

                              if(client.playerCount * -287123121 > 50) {
                                 break crowded;
                              }
                           }

                           if(-287123121 * client.playerCount <= 200) {
                              break idleCheck;
                           }
                        }

                        if(ActorGroup.LOCAL != group) {
                           if(check >= -1807383770) {
                              throw new IllegalStateException();
                           }

                           if(player.walkDelay * -532414055 == player.queueTimer * 1103885695) {
                              if(check >= -1807383770) {
                                 throw new IllegalStateException();
                              }

                              player.simplified = true;
                           }
                        }
                     }

                     int tileX = player.localX * 171470795 >> 7;
                     int tileY = player.localY * 826764905 >> 7;
                     // only tiles 0..103 on both axes are added to the scene; players outside are
                     // skipped.
                     if(tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
                        if(check >= -1807383770) {
                           throw new IllegalStateException();
                        }

                        if(player.model != null) {
                           if(check >= -1807383770) {
                              throw new IllegalStateException();
                           }

                           // while an attached model is live (start <= cycle < end), the player is
                           // added with explicit bounds, forced animated, and skips the per-tile
                           // check below.
                           if(-1399128113 * client.cycle >= 1616333119 * player.modelStartCycle) {
                              if(check >= -1807383770) {
                                 throw new IllegalStateException();
                              }

                              if(client.cycle * -1399128113 < -1285705355 * player.modelEndCycle) {
                                 if(check >= -1807383770) {
                                    throw new IllegalStateException();
                                 }

                                 player.simplified = false;
                                 player.height = client.getTileHeight(player.localX * 171470795, player.localY * 826764905, 1140350779 * MapState.plane, (byte)0) * -380686299;
                                 SceneHolder.scene.addEntityWithBounds(1140350779 * MapState.plane, 171470795 * player.localX, player.localY * 826764905, -1445368915 * player.height, 60, player, player.orientation * -376471767, entityId, 1474774453 * player.boundMinX, player.boundMinY * 1849026875, player.boundMaxX * 551930971, -1849535703 * player.boundMaxY);
                                 continue;
                              }
                           }
                        }

                        // a player at a tile's centre (offset 64 on both axes) is added only once
                        // per tile per currentTileCycle; later centred players on that tile are
                        // skipped, while off-centre players are always added.
                        if((player.localX * 171470795 & 127) == 64) {
                           if(check >= -1807383770) {
                              throw new IllegalStateException();
                           }

                           if((826764905 * player.localY & 127) == 64) {
                              if(check >= -1807383770) {
                                 return;
                              }

                              if(client.tileCycles[tileX][tileY] == client.currentTileCycle * -1887694503) {
                                 if(check >= -1807383770) {
                                    throw new IllegalStateException();
                                 }
                                 continue;
                              }

                              client.tileCycles[tileX][tileY] = client.currentTileCycle * -1887694503;
                           }
                        }

                        player.height = client.getTileHeight(player.localX * 171470795, 826764905 * player.localY, 1140350779 * MapState.plane, (byte)0) * -380686299;
                        SceneHolder.scene.addEntity(1140350779 * MapState.plane, 171470795 * player.localX, 826764905 * player.localY, -1445368915 * player.height, 60, player, player.orientation * -376471767, entityId, player.renderFlag);
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.aq(" + ')');
      }
   }

   /**
    * turns the actor toward its target by at most turnSpeed per call; a turnSpeed of 0 leaves it
    * untouched.
    */
   static final void updateActorFacing(PathWalker actor, byte check) {
      try {
         if(902140537 * actor.turnSpeed == 0) {
            return;
         }

         ActorEntity target;
         int deltaX;
         int deltaY;
         if(actor.interactingIndex * -1596270757 != -1) {
            if(check == 20) {
               return;
            }

            // indexes below 32768 refer to npcs; 32768 and above refer to players at index minus
            // 32768.
            if(-1596270757 * actor.interactingIndex < 32768) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               target = client.npcs[-1596270757 * actor.interactingIndex];
               if(target != null) {
                  if(check == 20) {
                     throw new IllegalStateException();
                  }

                  deltaX = actor.localX * 171470795 - target.localX * 171470795;
                  deltaY = actor.localY * 826764905 - target.localY * 826764905;
                  if(deltaX == 0) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     if(deltaY != 0) {
                        // radians times 325.949 map onto a 2048-step circle and & 2047 wraps
                        // negatives, e.g. pi/2 gives 512 and -pi/2 gives 1536; a zero offset on
                        // both axes leaves the target orientation unchanged.
                        actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
                     }
                  } else {
                     actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
                  }
               }
            }
         }

         if(actor.interactingIndex * -1596270757 >= 32768) {
            if(check == 20) {
               throw new IllegalStateException();
            }

            int playerIndex = actor.interactingIndex * -1596270757 - 32768;
            // a target equal to the local player's own id is read from slot 2047.
            if(playerIndex == client.localPlayerId * 648666677) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               playerIndex = 2047;
            }

            Player targetPlayer = client.players[playerIndex];
            if(targetPlayer != null) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               deltaX = actor.localX * 171470795 - targetPlayer.localX * 171470795;
               deltaY = actor.localY * 826764905 - targetPlayer.localY * 826764905;
               if(0 == deltaX) {
                  if(check == 20) {
                     throw new IllegalStateException();
                  }

                  if(0 != deltaY) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
                  }
               } else {
                  actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
               }
            }
         }

         // a face tile set on either axis applies unless the actor has a path with stepDelay 0 or
         // less, and is cleared after use, even when it lies under the actor.
         faceTile: {
            if(0 == -839705415 * actor.faceTileX) {
               if(check == 20) {
                  return;
               }

               if(0 == actor.faceTileY * -83709161) {
                  break faceTile;
               }

               if(check == 20) {
                  throw new IllegalStateException();
               }
            }

            if(0 != 2120122927 * actor.pathLength) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               if(706900603 * actor.stepDelay <= 0) {
                  break faceTile;
               }

               if(check == 20) {
                  throw new IllegalStateException();
               }
            }

            deltaX = 171470795 * actor.localX - (2093428288 * actor.faceTileX - 103163840 * Region.baseX - 103163840 * Region.baseX);
            deltaY = actor.localY * 826764905 - (actor.faceTileY * -1062419008 - -953183040 * Minimap.depthCounter - Minimap.depthCounter * -953183040);
            if(0 == deltaX) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               if(0 != deltaY) {
                  if(check == 20) {
                     return;
                  }

                  actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
               }
            } else {
               actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
            }

            actor.faceTileX = 0;
            actor.faceTileY = 0;
         }

         // the angle still to go, masked into 0..2047; above 1024 the shorter way is downward,
         // e.g. from 100 to 2000 gives 1900, so orientation decreases.
         int turn = actor.targetOrientation * -2014004437 - -376471767 * actor.orientation & 2047;
         if(turn != 0) {
            if(check == 20) {
               throw new IllegalStateException();
            }

            actor.turnTicks -= 994265339;
            turnAnimation: {
               boolean turning;
               if(turn > 1024) {
                  if(check == 20) {
                     return;
                  }

                  actor.orientation -= (actor.turnSpeed * -1285754391) * -1136836439;
                  turning = true;
                  // snaps to the target and stops turning once the angle left is smaller than one
                  // step.
                  if(turn >= actor.turnSpeed * 902140537) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     if(turn > 2048 - 902140537 * actor.turnSpeed) {
                        actor.orientation = actor.targetOrientation * -1989806541;
                        turning = false;
                     }
                  } else {
                     actor.orientation = actor.targetOrientation * -1989806541;
                     turning = false;
                  }

                  // turn sequences replace the idle sequence only; a turn that finished this call
                  // with turnTicks at 25 or below keeps the idle one.
                  if(1103885695 * actor.queueTimer == -532414055 * actor.walkDelay) {
                     if(check == 20) {
                        return;
                     }

                     if(actor.turnTicks * 548699597 <= 25) {
                        if(!turning) {
                           break turnAnimation;
                        }

                        if(check == 20) {
                           return;
                        }
                     }

                     // -1 means no side-specific sequence, so the generic turnSequence is used.
                     if(actor.turnLeftSequence * -1094479283 != -1) {
                        if(check == 20) {
                           throw new IllegalStateException();
                        }

                        actor.queueTimer = (1058305157 * actor.turnLeftSequence) * -1705780905;
                     } else {
                        actor.queueTimer = (actor.turnSequence * -1764951953) * -1705780905;
                     }
                  }
               } else {
                  actor.orientation += (-1285754391 * actor.turnSpeed) * -1136836439;
                  turning = true;
                  if(turn >= 902140537 * actor.turnSpeed) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     if(turn > 2048 - 902140537 * actor.turnSpeed) {
                        if(check == 20) {
                           throw new IllegalStateException();
                        }

                        actor.orientation = actor.targetOrientation * -1989806541;
                        turning = false;
                     }
                  } else {
                     actor.orientation = actor.targetOrientation * -1989806541;
                     turning = false;
                  }

                  if(-532414055 * actor.walkDelay == 1103885695 * actor.queueTimer) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     if(548699597 * actor.turnTicks <= 25) {
                        if(!turning) {
                           break turnAnimation;
                        }

                        if(check == 20) {
                           return;
                        }
                     }

                     if(-1 != -2133279499 * actor.turnRightSequence) {
                        if(check == 20) {
                           throw new IllegalStateException();
                        }

                        actor.queueTimer = (actor.turnRightSequence * 2054993645) * -1705780905;
                     } else {
                        actor.queueTimer = (actor.turnSequence * -1764951953) * -1705780905;
                     }
                  }
               }
            }

            // after a step the orientation is wrapped back into 0..2047.
            actor.orientation = -1111782119 * (-376471767 * actor.orientation & 2047);
         } else {
            // once facing the target the turn counter restarts from zero.
            actor.turnTicks = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.ad(" + ')');
      }
   }

   /**
    * any failure opening, reading or parsing the preferences file yields a default Preferences
    * instead of an error.
    */
   static Preferences loadArchive(int check) {
      try {
         FileHandle file = null;
         Preferences preferences = new Preferences();

         try {
            file = PreferencesStore.openPreferencesFile("", Globals.currentGame.name, false, -430410245);
            byte[] data = new byte[(int)file.length(376640832)];

            int offset;
            int read;
            // read may return fewer bytes than asked, so this loops until the array is full; -1
            // before that ends the read with an IOException, which the catch below swallows.
            for(offset = 0; offset < data.length; offset += read) {
               if(check <= 1702161581) {
                  throw new IllegalStateException();
               }

               read = file.read(data, offset, data.length - offset, 1876336222);
               if(-1 == read) {
                  if(check <= 1702161581) {
                     throw new IllegalStateException();
                  }

                  throw new IOException();
               }
            }

            // preferences is replaced only after the whole file is read, so a failed read or parse
            // leaves the defaults.
            preferences = new Preferences(new Buffer(data));
         } catch (Exception ignored) {
            ;
         }

         // closing sits in its own try so a failing close cannot discard preferences already
         // loaded.
         try {
            if(null != file) {
               if(check <= 1702161581) {
                  throw new IllegalStateException();
               }

               file.close(-1350595059);
            }
         } catch (Exception ignored) {
            ;
         }

         return preferences;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.g(" + ')');
      }
   }
}
