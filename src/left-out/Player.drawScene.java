// Out of the build: version C game-view draw from Player; nothing calls it. The built copy is GameRenderer.drawGameView.
   static final void drawScene(int x, int y, int width, int height, int guard) {
      try {
         // The clip is given as left, top, right, bottom built from x, y, width and height;
         // effects 4 and 5 below narrow it and then restore this same rectangle.
         Canvas2.setClip(x, y, width + x, height + y);
         TrigTables.resetFrame();
         client.drawCycle -= 691585913;
         // Entity processing runs in a fixed order: the default pass, a second pass only when the
         // focused source is active, local entities with true, a pass chosen by that same result,
         // then local entities with false.
         SceneEntityManager.processEntities(TextFormatter.defaultInstance, -288777778);
         // found becomes 1 only if focusedSourceIndex is non-negative and appears among the first
         // sourceCount entries of sourceIndices. Along nearly every branch of this method a guard
         // at or below 2047580718 throws or returns early, so the body only runs through with a
         // larger guard.
         int found = 0;
         if(client.focusedSourceIndex * 310098017 >= 0) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            for(int idx = 0; idx < -43742683 * client.sourceCount; ++idx) {
               if(310098017 * client.focusedSourceIndex == client.sourceIndices[idx]) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  found = 1;
                  break;
               }
            }
         }

         if(found != 0) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            SceneEntityManager.processEntities(TextFormatter.valueInstance, 2002112236);
         }

         ObjectSupport.updateLocalEntities(true, -2006823826);
         TextFormatter hashTarget;
         if(found != 0) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            // hashInstance is used when the focused source was found, and zeroInstance otherwise.
            hashTarget = TextFormatter.hashInstance;
         } else {
            hashTarget = TextFormatter.zeroInstance;
         }

         SceneEntityManager.processEntities(hashTarget, -1381521255);
         ObjectSupport.updateLocalEntities(false, -2006823826);

         // A projectile is kept only while it is on the current plane and gameCycle has not passed
         // its dragFactor; otherwise it is unlinked. One that is kept but whose sequenceId cycle
         // has not come yet stays in the list without being aimed, advanced or drawn.
         for(Projectile le = (Projectile)client.projectiles.first(); null != le; le = (Projectile)client.projectiles.next()) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            if(le.sourceId * -464324267 == ObjectDefinition.currentPlane * -570926309) {
               if(guard <= 2047580718) {
                  return;
               }

               if(client.gameCycle * -637317861 <= le.dragFactor * -976369325) {
                  if(client.gameCycle * -637317861 >= le.sequenceId * 2111882005) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     // A positive tagValue targets player tagValue - 1, and a negative one targets
                     // source -tagValue - 1, where the local source index maps to
                     // Widget2.listener; for example tagValue -3 gives source index 2. The
                     // target's position must lie in [0, 13312) on both axes before the trajectory
                     // is aimed at it.
                     if(47163971 * le.tagValue > 0) {
                        if(guard <= 2047580718) {
                           return;
                        }

                        Player player = client.players[47163971 * le.tagValue - 1];
                        if(player != null) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           if(171470795 * player.localX >= 0) {
                              if(guard <= 2047580718) {
                                 return;
                              }

                              if(171470795 * player.localX < 13312) {
                                 if(guard <= 2047580718) {
                                    throw new IllegalStateException();
                                 }

                                 if(826764905 * player.localY >= 0) {
                                    if(guard <= 2047580718) {
                                       throw new IllegalStateException();
                                    }

                                    if(player.localY * 826764905 < 13312) {
                                       if(guard <= 2047580718) {
                                          throw new IllegalStateException();
                                       }

                                       // The target height is the ground height at the target's
                                       // position on the projectile's plane minus its lifetime
                                       // value, and the current gameCycle is passed along.
                                       le.setupTrajectoryChecked(171470795 * player.localX, player.localY * 826764905, GroundIndex.getTileHeight(player.localX * 171470795, 826764905 * player.localY, -464324267 * le.sourceId, 1354043634) - le.lifetime * -1991507663, -637317861 * client.gameCycle, (byte)0);
                                    }
                                 }
                              }
                           }
                        }
                     }

                     if(le.tagValue * 47163971 < 0) {
                        if(guard <= 2047580718) {
                           return;
                        }

                        int idx = -(le.tagValue * 47163971) - 1;
                        TimeSource hc;
                        if(idx == 1800645115 * client.localSourceIndex) {
                           if(guard <= 2047580718) {
                              return;
                           }

                           hc = Widget2.listener;
                        } else {
                           hc = client.sources[idx];
                        }

                        if(hc != null) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           if(hc.localX * 171470795 >= 0) {
                              if(guard <= 2047580718) {
                                 throw new IllegalStateException();
                              }

                              if(hc.localX * 171470795 < 13312 && (hc.localY * 826764905 >= 0 && hc.localY * 826764905 < 13312)) {
                                 if(guard <= 2047580718) {
                                    throw new IllegalStateException();
                                 }

                                 le.setupTrajectoryChecked(171470795 * hc.localX, 826764905 * hc.localY, GroundIndex.getTileHeight(171470795 * hc.localX, hc.localY * 826764905, le.sourceId * -464324267, 2038876234) - le.lifetime * -1991507663, -637317861 * client.gameCycle, (byte)0);
                              }
                           }
                        }
                     }

                     // Every live projectile, whether or not it was re-aimed, is advanced by
                     // elapsedCycles and added to the scene at its truncated position with its
                     // yaw.
                     le.advanceChecked(468305965 * client.elapsedCycles, -1743142671);
                     AppletSettings.scene.addEntity(ObjectDefinition.currentPlane * -570926309, (int)le.posX, (int)le.posY, (int)le.posZ, 60, le, le.yawAngle * -1160487113, -1, false);
                  }
                  continue;
               }
            }

            le.unlink();
         }

         MapLocation.updateGraphicsObjects((byte)-65);
         if(!client.cinematicCamera) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            // zoomValue is the largest of cameraPitch, minimumPitch / 256 and, when shake slot 4
            // is on, shakeAmplitude[4] + 128. For example a pitch of 200 with minimumPitch / 256 =
            // 250 and no shake gives 250.
            int zoomValue = client.cameraPitch * 1501284499;
            if(1184886937 * client.minimumPitch / 256 > zoomValue) {
               if(guard <= 2047580718) {
                  throw new IllegalStateException();
               }

               zoomValue = 1184886937 * client.minimumPitch / 256;
            }

            if(client.shakeEnabled[4] && client.shakeAmplitude[4] + 128 > zoomValue) {
               if(guard <= 2047580718) {
                  throw new IllegalStateException();
               }

               zoomValue = 128 + client.shakeAmplitude[4];
            }

            // The yaw sum is masked with 2047 to keep it in 0 to 2047. The distance argument grows
            // with zoom as 3 * zoomValue + 600, so a zoom of 250 passes 1350.
            int yaw = -44898889 * client.yawOffset + client.yawTarget * -1122254441 & 2047;
            // The camera focus height sits 50 below the ground height at the listener's position
            // on the current plane.
            ClientUtils.setCameraOffsets(-1461479521 * MinimapState.pendingFrameIndex, GroundIndex.getTileHeight(171470795 * Widget2.listener.localX, 826764905 * Widget2.listener.localY, ObjectDefinition.currentPlane * -570926309, 1152296478) - 50, -1594540275 * ClientUtils.frameCounter, zoomValue, yaw, 3 * zoomValue + 600, (byte)-124);
         }

         int plane;
         if(!client.cinematicCamera) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            int planeValue;
            // The plane handed to the scene draw is the current plane when the scene node asks for
            // it. Otherwise it starts at 3 and drops to the current plane if any tile flagged with
            // bit 4 lies on the line from the camera tile to the listener tile, or on the listener
            // tile itself.
            if(SceneInput.sceneNode.useCurrentPlane) {
               if(guard <= 2047580718) {
                  throw new IllegalStateException();
               }

               planeValue = -570926309 * ObjectDefinition.currentPlane;
            } else {
               int bestPlane = 3;
               // The tile walk runs only while the value in ReportedException.errorCount is below
               // 310; at 310 or more, only the listener's own tile is tested below.
               if(ReportedException.errorCount * -611182019 < 310) {
                  // Walk the tiles between the camera and the local tile; a flagged tile limits the plane.
                  int tileX = Bzip2State.instanceCount * 1217916071 >> 7;
                  // Positions are shifted right by 7 to give tile indices, so position 1000 falls
                  // on tile 7.
                  int tileY = FileStorage.fileCount * 1498802843 >> 7;
                  int targetX = Widget2.listener.localX * 171470795 >> 7;
                  int targetY = 826764905 * Widget2.listener.localY >> 7;
                  if(0 != (MapData.tileFlags[ObjectDefinition.currentPlane * -570926309][tileX][tileY] & 4)) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     bestPlane = ObjectDefinition.currentPlane * -570926309;
                  }

                  int dxAbs;
                  if(targetX > tileX) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     dxAbs = targetX - tileX;
                  } else {
                     dxAbs = tileX - targetX;
                  }

                  int dyAbs;
                  if(targetY > tileY) {
                     dyAbs = targetY - tileY;
                  } else {
                     dyAbs = tileY - targetY;
                  }

                  // The walk steps one tile at a time along the longer axis and keeps a 16.16
                  // fixed-point accumulator for the shorter one, starting at half a step (32768).
                  // For example, dxAbs 4 and dyAbs 2 give step 32768. The accumulator reaches
                  // 65536 on x steps 1 and 3, so y advances after each of those, and every tile
                  // reached is tested.
                  if(dxAbs > dyAbs) {
                     int step = 65536 * dyAbs / dxAbs;
                     int acc = 32768;

                     while(tileX != targetX) {
                        if(guard <= 2047580718) {
                           throw new IllegalStateException();
                        }

                        if(tileX < targetX) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           ++tileX;
                        } else if(tileX > targetX) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           --tileX;
                        }

                        if((MapData.tileFlags[-570926309 * ObjectDefinition.currentPlane][tileX][tileY] & 4) != 0) {
                           if(guard <= 2047580718) {
                              return;
                           }

                           bestPlane = ObjectDefinition.currentPlane * -570926309;
                        }

                        acc += step;
                        if(acc >= 65536) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           acc -= 65536;
                           if(tileY < targetY) {
                              ++tileY;
                           } else if(tileY > targetY) {
                              if(guard <= 2047580718) {
                                 throw new IllegalStateException();
                              }

                              --tileY;
                           }

                           if(0 != (MapData.tileFlags[-570926309 * ObjectDefinition.currentPlane][tileX][tileY] & 4)) {
                              if(guard <= 2047580718) {
                                 throw new IllegalStateException();
                              }

                              bestPlane = -570926309 * ObjectDefinition.currentPlane;
                           }
                        }
                     }
                  } else {
                     // The mirror case steps along y and advances x from the accumulator; it is
                     // taken whenever dyAbs is at least dxAbs.
                     int step = 65536 * dxAbs / dyAbs;
                     int acc = 32768;

                     while(targetY != tileY) {
                        if(guard <= 2047580718) {
                           throw new IllegalStateException();
                        }

                        if(tileY < targetY) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           ++tileY;
                        } else if(tileY > targetY) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           --tileY;
                        }

                        if((MapData.tileFlags[ObjectDefinition.currentPlane * -570926309][tileX][tileY] & 4) != 0) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           bestPlane = ObjectDefinition.currentPlane * -570926309;
                        }

                        acc += step;
                        if(acc >= 65536) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           acc -= 65536;
                           if(tileX < targetX) {
                              if(guard <= 2047580718) {
                                 throw new IllegalStateException();
                              }

                              ++tileX;
                           } else if(tileX > targetX) {
                              if(guard <= 2047580718) {
                                 return;
                              }

                              --tileX;
                           }

                           if(0 != (MapData.tileFlags[-570926309 * ObjectDefinition.currentPlane][tileX][tileY] & 4)) {
                              if(guard <= 2047580718) {
                                 return;
                              }

                              bestPlane = ObjectDefinition.currentPlane * -570926309;
                           }
                        }
                     }
                  }
               }

               // The listener's own tile is tested after the walk, so its flag lowers the plane
               // even when the walk was skipped.
               if(0 != (MapData.tileFlags[-570926309 * ObjectDefinition.currentPlane][171470795 * Widget2.listener.localX >> 7][826764905 * Widget2.listener.localY >> 7] & 4)) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  bestPlane = -570926309 * ObjectDefinition.currentPlane;
               }

               planeValue = bestPlane;
            }

            plane = planeValue;
         } else {
            // With the cinematic camera, the plane comes from AppletSettings.getRenderPlane
            // instead of the tile test.
            plane = AppletSettings.getRenderPlane(865552416);
         }

         // The five camera values are saved before shake offsets are added and written back once
         // the scene, text and overlays are drawn. This keeps shake from carrying into the next
         // frame's base camera.
         int savedCount = 1217916071 * Bzip2State.instanceCount;
         int savedHeight = GroundIndex.cameraHeight * 699100371;
         int savedFileCount = 1498802843 * FileStorage.fileCount;
         int savedErrorCount = ReportedException.errorCount * -611182019;
         int savedYaw = -1717637923 * AnimFrame.cameraYaw;

         for(int slot = 0; slot < 5; ++slot) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            if(client.shakeEnabled[slot]) {
               if(guard <= 2047580718) {
                  throw new IllegalStateException();
               }

               // Each enabled slot gets a random part in [-jitter, jitter] plus a sine of
               // shakePhase times shakeSpeed / 100 scaled by shakeAmplitude, truncated to int. For
               // example, jitter 2 with phase 0 gives an integer from -2 to 2.
               int delta = (int)(Math.random() * (double)(2 * client.shakeJitter[slot] + 1) - (double)client.shakeJitter[slot] + Math.sin((double)client.shakePhase[slot] * ((double)client.shakeSpeed[slot] / 100.0)) * (double)client.shakeAmplitude[slot]);
               // Slot 0 offsets instanceCount, 1 cameraHeight, 2 fileCount, 3 cameraYaw and 4
               // errorCount; all five are arguments of the scene draw below.
               if(0 == slot) {
                  if(guard <= 2047580718) {
                     return;
                  }

                  Bzip2State.instanceCount += 1616837399 * delta;
               }

               if(1 == slot) {
                  GroundIndex.cameraHeight += delta * 1023920987;
               }

               if(slot == 2) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  FileStorage.fileCount += 365620115 * delta;
               }

               if(slot == 3) {
                  // The yaw wraps with & 2047, so 2040 plus 20 becomes 12.
                  AnimFrame.cameraYaw = (AnimFrame.cameraYaw * -1717637923 + delta & 2047) * -422753419;
               }

               if(4 == slot) {
                  if(guard <= 2047580718) {
                     return;
                  }

                  ReportedException.errorCount += delta * -1558852331;
                  // Slot 4 keeps its value bounded: when it reads below 128 or above 383, a fixed
                  // stored value replaces it.
                  if(ReportedException.errorCount * -611182019 < 128) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     ReportedException.errorCount = -1964602752;
                  }

                  if(-611182019 * ReportedException.errorCount > 383) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     ReportedException.errorCount = -39988629;
                  }
               }
            }
         }

         // The mouse position is the last enter position, unless snapshotModifiers is non-zero, in
         // which case the snapshot press position is used.
         int mouseX = MouseInputHandler.enterX * -367052265;
         int mouseY = MouseInputHandler.enterY * 1533395117;
         if(0 != 1629072957 * MouseInputHandler.snapshotModifiers) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            mouseX = MouseInputHandler.snapshotPressX * 472132205;
            mouseY = MouseInputHandler.snapshotPressY * 1498262827;
         }

         // Inside the half-open viewport rectangle, the mouse position is stored relative to x and
         // y. Outside it, mouseInViewport is cleared. hoveredCount is reset in every case.
         if(mouseX >= x) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            if(mouseX < width + x) {
               if(guard <= 2047580718) {
                  throw new IllegalStateException();
               }

               if(mouseY >= y) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  if(mouseY < y + height) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     Model.mouseInViewport = true;
                     Model.hoveredCount = 0;
                     Model.viewportMouseX = mouseX - x;
                     Model.viewportMouseY = mouseY - y;
                  } else {
                     Model.mouseInViewport = false;
                     Model.hoveredCount = 0;
                  }
               } else {
                  Model.mouseInViewport = false;
                  Model.hoveredCount = 0;
               }
            } else {
               Model.mouseInViewport = false;
               Model.hoveredCount = 0;
            }
         } else {
            Model.mouseInViewport = false;
            Model.hoveredCount = 0;
         }

         ChatUtil.clearInterfaceCaches(-626475724);
         // The viewport is filled with 0 and the scene is drawn with the camera values that now
         // include shake; temporary scene entities are cleared right after.
         Canvas2.fillRect(x, y, width, height, 0);
         ChatUtil.clearInterfaceCaches(1883242703);
         AppletSettings.scene.draw(Bzip2State.instanceCount * 1217916071, GroundIndex.cameraHeight * 699100371, FileStorage.fileCount * 1498802843, -611182019 * ReportedException.errorCount, AnimFrame.cameraYaw * -1717637923, plane);
         ChatUtil.clearInterfaceCaches(1387450619);
         AppletSettings.scene.clearTempEntities();
         // overheadCount is zeroed before the actor pass, and the text loop below runs up to
         // whatever count that pass leaves.
         client.overheadCount = 0;
         int hasSelected = 0;
         int selectedIndex = -1;

         // Entry -1 is the listener. Entries below sourceCount are sources reached through
         // sourceIndices, and later entries are players through playerIndices, offset by
         // sourceCount. The focused source is skipped here and handled after the loop with its own
         // entry index, so it is processed last.
         for(int entry = -1; entry < -1829405175 * client.playerCount + client.sourceCount * -43742683; ++entry) {
            if(guard <= 2047580718) {
               return;
            }

            PathWalker actor;
            if(-1 == entry) {
               if(guard <= 2047580718) {
                  throw new IllegalStateException();
               }

               actor = Widget2.listener;
            } else if(entry < -43742683 * client.sourceCount) {
               actor = client.sources[client.sourceIndices[entry]];
               if(client.focusedSourceIndex * 310098017 == client.sourceIndices[entry]) {
                  hasSelected = 1;
                  selectedIndex = entry;
                  continue;
               }
            } else {
               actor = client.players[client.playerIndices[entry - client.sourceCount * -43742683]];
            }

            MapFlagSource.drawActorOverhead(actor, entry, x, y, width, height, 1325241763);
         }

         if(hasSelected != 0) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            MapFlagSource.drawActorOverhead(client.sources[310098017 * client.focusedSourceIndex], selectedIndex, x, y, width, height, 1325241763);
         }

         // top only ever moves up to an earlier entry's top edge, and only when that edge is
         // higher, so each pass strictly lowers top and the repeat loop ends.
         for(int entry = 0; entry < client.overheadCount * 1837064243; ++entry) {
            if(guard <= 2047580718) {
               return;
            }

            int left = client.overheadX[entry];
            int top = client.overheadY[entry];
            int halfW = client.overheadHalfWidth[entry];
            int halfH = client.overheadHeight[entry];
            int moved = 1;

            // Push the text up until it no longer overlaps earlier entries.
            while(moved != 0) {
               moved = 0;

               for(int other = 0; other < entry; ++other) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  // Each box spans halfW on each side of its x and halfH above its y, with 2
                  // pixels of vertical slack. Overlap on both axes, with the other box's top edge
                  // above top, moves top to that edge.
                  if(2 + top > client.overheadY[other] - client.overheadHeight[other] && (top - halfH < 2 + client.overheadY[other] && left - halfW < client.overheadX[other] + client.overheadHalfWidth[other])) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     if(left + halfW > client.overheadX[other] - client.overheadHalfWidth[other]) {
                        if(guard <= 2047580718) {
                           throw new IllegalStateException();
                        }

                        if(client.overheadY[other] - client.overheadHeight[other] < top) {
                           if(guard <= 2047580718) {
                              throw new IllegalStateException();
                           }

                           top = client.overheadY[other] - client.overheadHeight[other];
                           moved = 1;
                        }
                     }
                  }
               }
            }

            client.textX = client.overheadX[entry] * 1626005023;
            // The adjusted top is written back, so later entries compare against the moved
            // position.
            client.overheadY[entry] = top;
            client.textY = top * 1121153661;
            String text = client.overheadText[entry];
            // chatEffectsMode 0 enables the colour and effect codes. Any other mode draws every
            // entry centred in the fixed colour 16776960, with no effect.
            if(0 == client.chatEffectsMode * -94535165) {
               if(guard <= 2047580718) {
                  throw new IllegalStateException();
               }

               // Colour codes below 6 index chatColours, and 6, 7 and 8 alternate between two
               // colours, switching every 10 draw cycles out of 20. Any other code starts from
               // 16776960.
               int colour = 16776960;
               if(client.overheadColour[entry] < 6) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  colour = client.chatColours[client.overheadColour[entry]];
               }

               if(6 == client.overheadColour[entry]) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  colour = 1693763895 * client.drawCycle % 20 < 10?16711680:16776960;
               }

               if(7 == client.overheadColour[entry]) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  int shade;
                  if(client.drawCycle * 1693763895 % 20 < 10) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     shade = 255;
                  } else {
                     shade = 65535;
                  }

                  colour = shade;
               }

               if(client.overheadColour[entry] == 8) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  colour = 1693763895 * client.drawCycle % 20 < 10?45056:8454016;
               }

               if(client.overheadColour[entry] == 9) {
                  // Codes 9 to 11 fade with shade = 150 - overheadCycle, in three bands of 50. For
                  // example, code 9 with overheadCycle 130 gives shade 20, so the colour is
                  // 16711680 + 20 * 1280 = 16737280. A shade of 150 or more keeps the starting
                  // colour.
                  int shade = 150 - client.overheadCycle[entry];
                  if(shade < 50) {
                     if(guard <= 2047580718) {
                        return;
                     }

                     colour = 16711680 + shade * 1280;
                  } else if(shade < 100) {
                     if(guard <= 2047580718) {
                        return;
                     }

                     colour = 16776960 - (shade - 50) * 327680;
                  } else if(shade < 150) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     colour = 5 * (shade - 100) + 65280;
                  }
               }

               if(client.overheadColour[entry] == 10) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  int shade = 150 - client.overheadCycle[entry];
                  if(shade < 50) {
                     colour = shade * 5 + 16711680;
                  } else if(shade < 100) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     colour = 16711935 - 327680 * (shade - 50);
                  } else if(shade < 150) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     colour = 255 + 327680 * (shade - 100) - (shade - 100) * 5;
                  }
               }

               if(11 == client.overheadColour[entry]) {
                  if(guard <= 2047580718) {
                     return;
                  }

                  int shade = 150 - client.overheadCycle[entry];
                  if(shade < 50) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     colour = 16777215 - shade * 327685;
                  } else if(shade < 100) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     colour = 65280 + (shade - 50) * 327685;
                  } else if(shade < 150) {
                     colour = 16777215 - 327680 * (shade - 100);
                  }
               }

               // Effect 0 draws centred, 1 and 2 draw the two wave styles driven by drawCycle, and
               // 3 shakes using the remaining shade 150 - overheadCycle.
               if(client.overheadEffect[entry] == 0) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  FontHolder.font.drawCentered(text, client.textX * 1642143199 + x, y + -2062084395 * client.textY, colour, 0);
               }

               if(client.overheadEffect[entry] == 1) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  FontHolder.font.drawCenteredWave(text, x + 1642143199 * client.textX, y + -2062084395 * client.textY, colour, 0, 1693763895 * client.drawCycle);
               }

               if(2 == client.overheadEffect[entry]) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  FontHolder.font.drawCenteredWave2(text, 1642143199 * client.textX + x, -2062084395 * client.textY + y, colour, 0, 1693763895 * client.drawCycle);
               }

               if(client.overheadEffect[entry] == 3) {
                  FontHolder.font.drawCenteredShake(text, x + client.textX * 1642143199, y + client.textY * -2062084395, colour, 0, client.drawCycle * 1693763895, 150 - client.overheadCycle[entry]);
               }

               if(client.overheadEffect[entry] == 4) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  // Effect 4 scrolls the text leftward through a clip from 50 left to 50 right of
                  // textX. At overheadCycle 150 the offset is 0 and the text starts at the clip's
                  // right edge. At 0 the offset is the text width plus 100, which puts the text's
                  // right end at the clip's left edge.
                  int shade = (150 - client.overheadCycle[entry]) * (FontHolder.font.getWidth(text) + 100) / 150;
                  Canvas2.clipTo(x + 1642143199 * client.textX - 50, y, 50 + (x + 1642143199 * client.textX), y + height);
                  FontHolder.font.draw(text, 50 + (x + client.textX * 1642143199) - shade, client.textY * -2062084395 + y, colour, 0);
                  Canvas2.setClip(x, y, x + width, height + y);
               }

               if(5 == client.overheadEffect[entry]) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  // Effect 5 slides the text vertically only in the first and last 25 of the 150
                  // steps. Shade 0 gives offset -25, shade 149 gives 24, and between 25 and 125
                  // the offset stays 0. The clip covers one line, from ascent + 1 above textY to 5
                  // below it.
                  int shade = 150 - client.overheadCycle[entry];
                  int offset = 0;
                  if(shade < 25) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     offset = shade - 25;
                  } else if(shade > 125) {
                     if(guard <= 2047580718) {
                        throw new IllegalStateException();
                     }

                     offset = shade - 125;
                  }

                  Canvas2.clipTo(x, -2062084395 * client.textY + y - FontHolder.font.ascent - 1, width + x, 5 + (client.textY * -2062084395 + y));
                  FontHolder.font.drawCentered(text, x + 1642143199 * client.textX, offset + (y + -2062084395 * client.textY), colour, 0);
                  Canvas2.setClip(x, y, width + x, height + y);
               }
            } else {
               FontHolder.font.drawCentered(text, x + 1642143199 * client.textX, client.textY * -2062084395 + y, 16776960, 0);
            }
         }

         if(2 != -927004421 * client.hintArrowType) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }
         } else {
            // For hint arrow type 2, the arrow's tile relative to the map base is shifted left by
            // 7 into position units, offset and projected. The arrow sprite is drawn 12 left and
            // 28 above textX, textY when textX is above -1, and it flashes on 10 of every 20 game
            // cycles.
            MapLocation.projectPoint(-2009233023 * client.hintArrowOffsetX + (client.hintArrowX * -1330710259 - 263051377 * FrameCursor.baseX << 7), (-962677919 * client.hintArrowY - MapLoader.baseY * -1743142671 << 7) + -786242817 * client.hintArrowOffsetY, -208332298 * client.hintArrowHeight, (short)2048);
            if(1642143199 * client.textX > -1) {
               if(guard <= 2047580718) {
                  throw new IllegalStateException();
               }

               if(client.gameCycle * -637317861 % 20 < 10) {
                  if(guard <= 2047580718) {
                     throw new IllegalStateException();
                  }

                  SpriteLoader.sprites[0].drawAt(client.textX * 1642143199 + x - 12, y + client.textY * -2062084395 - 28);
               }
            }
         }

         ((ResourceCache)TrigTables.textures).animate(468305965 * client.elapsedCycles, 1052896482);
         // Texture animation and the viewport overlay still use the shaken camera values, which
         // are restored only after these calls.
         RequestNode.drawViewportOverlay(x, y, width, height, -1134649173);
         Bzip2State.instanceCount = savedCount * 1616837399;
         GroundIndex.cameraHeight = savedHeight * 1023920987;
         FileStorage.fileCount = 365620115 * savedFileCount;
         ReportedException.errorCount = -1558852331 * savedErrorCount;
         AnimFrame.cameraYaw = savedYaw * -422753419;
         if(client.loadingPending) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            // loadingPending is cleared once pendingB and pendingD sum to zero. While it stays
            // set, the viewport is filled with 0 again and the loading message is drawn over the
            // finished scene.
            if(0 == 0 + (TileState.pendingB * -1823414499 + TileState.pendingD * -165110399)) {
               if(guard <= 2047580718) {
                  return;
               }

               client.loadingPending = false;
            }
         }

         if(client.loadingPending) {
            if(guard <= 2047580718) {
               throw new IllegalStateException();
            }

            Canvas2.fillRect(x, y, width, height, 0);
            SceneManager.drawLoadingMessage(ResourceManager.loadingText, false, -448477091);
         }

      } catch (RuntimeException ex) {
         // Any runtime exception is wrapped with this method's tag and rethrown.
         throw ObjectDefinition4.wrapError(ex, "as.an(" + ')');
      }
   }
