// Out of the build: uncalled version A copy of putting the players into the scene each frame (local, focused, others); the built one is SceneEntityManager.processEntities.
   static final void updateEntities(ClientUtil mode, byte guard) {
      // Any RuntimeException is rethrown through SpriteLoader.wrapError with a fixed tag. A
      // non-zero guard makes the method return early or throw at the checks placed throughout the
      // body.
      try {
         int limit;
         // Tile coordinates are the local coordinates shifted right by 7, so a tile spans 128
         // units. When the local player's tile matches both destinationX and destinationY, only
         // destinationX is cleared to 0.
         if(1355257823 * client.destinationX == Players.localPlayer.localX * 171470795 >> 7) {
            if(guard != 0) {
               return;
            }

            if(-434985711 * client.destinationY == Players.localPlayer.localY * 826764905 >> 7) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               client.destinationX = 0;
            }
         }

         // The loop count defaults to playerCount. Modes sentinelD and sentinelB each place
         // exactly one entity. Every other mode walks playerIndices.
         limit = client.playerCount * 328712329;
         if(ClientUtil.sentinelD != mode) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            if(mode == ClientUtil.sentinelB) {
               limit = 1;
            }
         } else {
            limit = 1;
         }

         for(int slot = 0; slot < limit; ++slot) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            Entity entity;
            int tag;
            // The tag passed to the scene is the player index shifted left by 14. Mode sentinelD
            // uses the local player with a fixed index of 2047. Mode sentinelB takes the entry at
            // localPlayerIndex.
            if(ClientUtil.sentinelD == mode) {
               entity = Players.localPlayer;
               tag = 2047 << 14;
            } else if(ClientUtil.sentinelB == mode) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               entity = client.players[1772259697 * client.localPlayerIndex];
               tag = 1772259697 * client.localPlayerIndex << 14;
            } else {
               entity = client.players[client.playerIndices[slot]];
               tag = client.playerIndices[slot] << 14;
               // In mode sentinelC the loop skips the entry whose index equals localPlayerIndex,
               // so the local player is not placed by this pass.
               if(mode == ClientUtil.sentinelC) {
                  if(guard != 0) {
                     return;
                  }

                  if(client.playerIndices[slot] == client.localPlayerIndex * 1772259697) {
                     if(guard != 0) {
                        throw new IllegalStateException();
                     }
                     continue;
                  }
               }
            }

            // Null entries, entities whose isReady returns false, and hidden entities are all
            // skipped without being added to the scene.
            if(entity != null) {
               if(guard != 0) {
                  return;
               }

               if(entity.isReady(-1620223366)) {
                  if(guard != 0) {
                     throw new IllegalStateException();
                  }

                  if(!entity.hidden) {
                     if(guard != 0) {
                        throw new IllegalStateException();
                     }

                     // reducedDetail is reset every call, so a flag set in one frame does not
                     // persist into the next. crowded is true in low detail mode with more than 50
                     // players, or in any mode with more than 200 players. For example, 120
                     // players mark the scene crowded only in low detail mode.
                     entity.reducedDetail = false;
                     // With many players around, entities whose two animation ids match get reduced detail
                     boolean crowded = false;
                     if(client.lowDetail) {
                        if(guard != 0) {
                           return;
                        }

                        if(client.playerCount * 328712329 > 50) {
                           crowded = true;
                        } else if(guard != 0) {
                           return;
                        }
                     }

                     if(!crowded && client.playerCount * 328712329 > 200) {
                        if(guard != 0) {
                           throw new IllegalStateException();
                        }

                        crowded = true;
                     }

                     // In a crowded scene, any entity whose baseAnimation equals its
                     // activeAnimation gets reduced detail. The sentinelD pass, which places the
                     // local player, never gets reduced detail.
                     if(crowded && mode != ClientUtil.sentinelD) {
                        if(guard != 0) {
                           throw new IllegalStateException();
                        }

                        if(-764359853 * entity.baseAnimation == entity.activeAnimation * 2001657981) {
                           if(guard != 0) {
                              throw new IllegalStateException();
                           }

                           entity.reducedDetail = true;
                        }
                     }

                     // An entity is placed only when both tile coordinates are between 0 and 103
                     // inclusive. Entities outside that range are dropped for this frame.
                     int tileX = 171470795 * entity.localX >> 7;
                     int tileY = 826764905 * entity.localY >> 7;
                     if(tileX >= 0) {
                        if(guard != 0) {
                           throw new IllegalStateException();
                        }

                        if(tileX < 104) {
                           if(guard != 0) {
                              return;
                           }

                           if(tileY >= 0) {
                              if(guard != 0) {
                                 throw new IllegalStateException();
                              }

                              if(tileY < 104) {
                                 if(guard != 0) {
                                    throw new IllegalStateException();
                                 }

                                 // While an attached model is set and the cycle falls in the
                                 // half-open range from attachedStartCycle up to attachedEndCycle,
                                 // the entity is added with its four bounds through
                                 // addBoundedEntity. It always gets full detail in that case. The
                                 // tile-centre check below is bypassed, and the loop continues so
                                 // the entity is not added a second time.
                                 if(null != entity.attachedModel) {
                                    if(guard != 0) {
                                       throw new IllegalStateException();
                                    }

                                    if(-104058127 * client.cycle >= entity.attachedStartCycle * -2042618821) {
                                       if(guard != 0) {
                                          throw new IllegalStateException();
                                       }

                                       if(-104058127 * client.cycle < entity.attachedEndCycle * 466149921) {
                                          if(guard != 0) {
                                             return;
                                          }

                                          entity.reducedDetail = false;
                                          entity.renderHeight = SampleLoop.getInterpolatedHeight(entity.localX * 171470795, entity.localY * 826764905, 1458950069 * ModelLoader.tickCounter, -1034912393) * 399331747;
                                          client.scene.addBoundedEntity(1458950069 * ModelLoader.tickCounter, 171470795 * entity.localX, 826764905 * entity.localY, entity.renderHeight * 1444964875, 60, entity, entity.orientation * -376471767, tag, entity.boundsMinX * 292147681, 458157853 * entity.boundsMinY, entity.boundsMaxX * 1865564515, entity.boundsMaxY * -370258095);
                                          continue;
                                       }
                                    }
                                 }

                                 // When both local coordinates sit exactly at the middle of their
                                 // tile, meaning the low 7 bits are 64, only the first such entity
                                 // per tile per sceneCycle is added. Later ones are skipped. For
                                 // example, localX 832 gives tile 6 and 832 & 127 = 64. Entities
                                 // off the tile centre are always added.
                                 if((entity.localX * 171470795 & 127) == 64) {
                                    if(guard != 0) {
                                       return;
                                    }

                                    if((entity.localY * 826764905 & 127) == 64) {
                                       if(guard != 0) {
                                          throw new IllegalStateException();
                                       }

                                       if(client.tileCycles[tileX][tileY] == -1806169885 * client.sceneCycle) {
                                          if(guard != 0) {
                                             throw new IllegalStateException();
                                          }
                                          continue;
                                       }

                                       // Stamping the tile with the current sceneCycle marks it as
                                       // taken, so a later entity at the same centre in this cycle
                                       // is skipped. Advancing sceneCycle frees all tiles again
                                       // without clearing the array.
                                       client.tileCycles[tileX][tileY] = client.sceneCycle * -1806169885;
                                    }
                                 }

                                 // The render height is sampled at the entity's exact position
                                 // through getInterpolatedHeight, using tickCounter as the first
                                 // argument. It is then passed to addEntity together with the tag
                                 // and renderFlag.
                                 entity.renderHeight = SampleLoop.getInterpolatedHeight(entity.localX * 171470795, entity.localY * 826764905, ModelLoader.tickCounter * 1458950069, -1867571829) * 399331747;
                                 client.scene.addEntity(ModelLoader.tickCounter * 1458950069, entity.localX * 171470795, 826764905 * entity.localY, entity.renderHeight * 1444964875, 60, entity, entity.orientation * -376471767, tag, entity.renderFlag);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "cz.ah(" + ')');
      }
   }
