// Out of the build: uncalled version D copy of putting the players into the scene each frame; the built one is SceneEntityManager.processEntities.
   static final void updateMovingActors(TextFormatter group, int check) {
      try {
         // Positions use 128 units per tile, so >> 7 gives the tile (localX 6464 is tile 50); when
         // the local player stands on the destination tile in both axes, destinationX is cleared.
         if(client.destinationX * -550455015 == EntityMover.localPlayer.localX * 171470795 >> 7) {
            if(check >= -1807383770) {
               return;
            }

            if(client.destinationY * -1602685919 == EntityMover.localPlayer.localY * 826764905 >> 7) {
               client.destinationX = 0;
            }
         }

         // The LOCAL and FOCUSED groups place a single player; any other group walks playerCount
         // entries of playerIndices.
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
            // The local player gets a fixed entity id, others their player index shifted left 14
            // bits, so index 5 gives 81920.
            if(group == ActorGroup.LOCAL) {
               player = EntityMover.localPlayer;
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
               // NON_FOCUSED leaves out the focused player's index, so that player is not added in
               // this pass.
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

                  // Only visible, non-hidden players are placed, and simplified is reset to false
                  // for each of them before the checks below.
                  if(!player.hidden) {
                     if(check >= -1807383770) {
                        throw new IllegalStateException();
                     }

                     player.simplified = false;
                     // The labelled blocks decide whether the idle test runs: it runs when
                     // lowMemory is set and more than 50 players are present, or when more than
                     // 200 are, and is skipped otherwise. With 120 players it is skipped without
                     // lowMemory and runs with it.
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

                        // A non-local player whose walkDelay equals its queueTimer is marked
                        // simplified; the local player is never marked here.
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

                     // Players outside the 104 by 104 tile area are not added to the scene.
                     int tileX = player.localX * 171470795 >> 7;
                     int tileY = player.localY * 826764905 >> 7;
                     if(tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
                        if(check >= -1807383770) {
                           throw new IllegalStateException();
                        }

                        // While the current cycle lies in the range from modelStartCycle up to but
                        // not including modelEndCycle, the player carries an extra model and is
                        // added with its explicit bounding box, skipping the tile-centre check
                        // below.
                        if(player.model != null) {
                           if(check >= -1807383770) {
                              throw new IllegalStateException();
                           }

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

                        // A player exactly at a tile centre, low seven bits 64 in both axes,
                        // stamps that tile with the current cycle; a second centred player on the
                        // same tile this cycle is skipped, so only one is added there. Off-centre
                        // players are never deduplicated.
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

                        // Height is taken from the terrain under the player on the current plane,
                        // then the entity is added with size 60 and its render flag.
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
