/*
 * Draws one frame of the 3D game view into a rectangle of the raster, and rebuilds a smoothed
 * random table masked by a sprite. drawGameView works in a fixed order: entity passes, culling and
 * placement of projectiles and timed scene objects, camera placement, plane choice and camera
 * shake, pointer capture, the scene draw, actor overlays, overhead texts and the hint icon. It
 * then restores the camera globals and may blank the view for a loading message. Camera values
 * live in static fields of other classes, and shake writes straight into them, so they are saved
 * before the shake and written back after drawing. applyBlur writes only NoiseTable.noise and
 * Utility.scratchBuffer, swapping the two arrays between passes.
 */
import java.awt.Graphics;

/**
 * Both methods are static, and everything they read or change lives in static fields of other
 * classes.
 */
public final class GameRenderer {
    public static final int SIDEBAR_OFFSET = 235;
    int pendingFrame;
    public ContainerNode renderer;
    int frameCounter;
    public int scrollY;
    int lastTick;
    static final int MIN_TICK = 41;
    int dirtyFlag;

   /**
    * x, y, width and height give the viewport in raster pixels. guard must equal 1172384140; on
    * any other value the first check reached either throws IllegalStateException or returns before
    * the frame is finished. Any RuntimeException is rewrapped by ErrorReporter.wrapError with this
    * method's tag.
    */
   static final void drawGameView(int x, int y, int width, int height, int guard) {
      try {
         // Clips all drawing to the viewport. Text styles 4 and 5 narrow the clip for a moment and
         // then reset it to these same bounds.
         Raster.setClip(x, y, x + width, y + height);
         AudioMixer2.reset();
         // animTick moves forward once per call. It drives the 20-call flash cycle of text kinds 6
         // to 8 and is also passed to the shadowed, right-aligned and mono text styles.
         client.animTick += 1526824139;
         // The sentinelD pass always runs first. The sentinelB pass runs only when the focused
         // player was found, and then either sentinelC or sentinelA runs, with the two
         // renderEntities calls placed between and after these passes.
         SceneEntityManager.processEntities(SceneMarkers.sentinelD, 0);
         boolean selectedVisible = false;
         // The focused player gets its own updateEntities pass only when its index appears among the
         // first playerCount entries of playerIndices.
         if(client.focusWidget * 1772259697 >= 0) {
            // Stops at the first match. If focusWidget is negative, this search is skipped and
            // selectedVisible stays false.
            for(int index = 0; index < client.playerCount * -43742683; ++index) {
               if(1772259697 * client.focusWidget == client.playerIndices[index]) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  selectedVisible = true;
                  break;
               }
            }
         }

         if(selectedVisible) {
            SceneEntityManager.processEntities(SceneMarkers.sentinelB, 0);
         }

         // renderEntities(true) runs after the optional sentinelB pass, and renderEntities(false)
         // runs after the final marker pass, so the flag value matches its place in this order.
         LocationFile.renderEntities(true, 0);
         TextFormatter marker;
         // The final pass uses sentinelC when the focused player is listed and sentinelA
         // otherwise. For example, if focusWidget is 7 and playerIndices starts 3, 7, the marker
         // is sentinelC.
         if(selectedVisible) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            marker = SceneMarkers.sentinelC;
         } else {
            marker = SceneMarkers.sentinelA;
         }

         SceneEntityManager.processEntities(marker, 0);
         LocationFile.renderEntities(false, 0);

         // A projectile stays in npcList only while its targetX equals the current tickCounter and
         // tickCount has not passed duration. Any other projectile falls through to detach. It is
         // drawn only once tickCount reaches stepSize. For example, with stepSize 100 and duration
         // 150, it is kept but not drawn at tick 90, drawn at 120 and detached at 151.
         for(Projectile projectile = (Projectile)client.npcList.first(); null != projectile; projectile = (Projectile)client.npcList.next()) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            if(1458950069 * Utility.tickCounter == projectile.targetX * 520544307) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               if(-104058127 * client.tickCount <= 183957957 * projectile.duration) {
                  if(-104058127 * client.tickCount >= projectile.stepSize * -1260764883) {
                     // targetZ above 0 names npcs[targetZ - 1]. Below 0 it names player
                     // -targetZ - 1, with the local one taken from Players.localPlayer. 0
                     // means no target. A target is followed only while both of its coordinates
                     // lie in 0 to 13311.
                     if(1863575717 * projectile.targetZ > 0) {
                        // For example, targetZ 1 selects npcs[0]. A null slot leaves the
                        // trajectory unchanged.
                        PathWalker npc = client.npcs[1863575717 * projectile.targetZ - 1];
                        if(null != npc) {
                           if(guard != 1172384140) {
                              throw new IllegalStateException();
                           }

                           if(npc.localX * 171470795 >= 0) {
                              if(guard != 1172384140) {
                                 return;
                              }

                              if(171470795 * npc.localX < 13312) {
                                 if(guard != 1172384140) {
                                    throw new IllegalStateException();
                                 }

                                 if(npc.localY * 826764905 >= 0) {
                                    if(guard != 1172384140) {
                                       throw new IllegalStateException();
                                    }

                                    if(npc.localY * 826764905 < 13312) {
                                       if(guard != 1172384140) {
                                          return;
                                       }

                                       // Aims at the target's own coordinates. The height is the
                                       // interpolated ground height there, on plane targetX, minus
                                       // category, and the current tickCount is passed as the
                                       // start time.
                                       projectile.startTrajectory(npc.localX * 171470795, 826764905 * npc.localY, HeightMap.getInterpolatedHeight(171470795 * npc.localX, 826764905 * npc.localY, 520544307 * projectile.targetX, 1573649730) - projectile.category * -780371841, client.tickCount * -104058127, 1370127502);
                                    }
                                 }
                              }
                           }
                        }
                     }

                     if(1863575717 * projectile.targetZ < 0) {
                        // Maps negative targetZ back to a player index: -1 gives player 0 and -5
                        // gives player 4.
                        int playerIndex = -(1863575717 * projectile.targetZ) - 1;
                        PathWalker target;
                        // The local player is taken from Players.localPlayer, not from the players
                        // array, when its index matches.
                        if(client.playerIndex * 615607115 == playerIndex) {
                           target = Players.localPlayer;
                        } else {
                           target = client.players[playerIndex];
                        }

                        if(null != target) {
                           if(guard != 1172384140) {
                              throw new IllegalStateException();
                           }

                           if(target.localX * 171470795 >= 0) {
                              if(guard != 1172384140) {
                                 throw new IllegalStateException();
                              }

                              if(171470795 * target.localX < 13312 && 826764905 * target.localY >= 0) {
                                 if(guard != 1172384140) {
                                    throw new IllegalStateException();
                                 }

                                 if(target.localY * 826764905 < 13312) {
                                    projectile.startTrajectory(171470795 * target.localX, target.localY * 826764905, HeightMap.getInterpolatedHeight(target.localX * 171470795, 826764905 * target.localY, projectile.targetX * 520544307, 1400925734) - -780371841 * projectile.category, -104058127 * client.tickCount, 1265533110);
                                 }
                              }
                           }
                        }
                     }

                     // Runs after any retargeting, so the new aim takes effect in the same frame.
                     // The scene entry uses posX, posY and posZ cast to int, which truncates
                     // toward zero, with a fixed 60 and the projectile's yaw.
                     projectile.advanceChecked(-2117120435 * client.sceneIndex, (byte)-24);
                     client.scene.addEntity(Utility.tickCounter * 1458950069, (int)projectile.posX, (int)projectile.posY, (int)projectile.posZ, 60, projectile, projectile.yaw * 446300091, -1, false);
                  }

                  continue;
               }

               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }
            }

            // Reached for projectiles on another plane, and for projectiles whose tickCount has
            // passed duration. The continue above skips this for every kept projectile.
            projectile.detach();
         }

         // A timed object stays listed while its recordCount equals tickCounter and it is not
         // exhausted. Until tickCount reaches totalSize it stays listed but is neither advanced
         // nor drawn. After it is advanced, it is either detached at once if that made it
         // exhausted, or added to the scene at startOffset, readLimit and blockStride with
         // orientation 0.
         for(ArchiveCursor object = (ArchiveCursor)client.objectList.first(); object != null; object = (ArchiveCursor)client.objectList.next()) {
            if(object.recordCount * 1757597789 == 1458950069 * Utility.tickCounter && !object.exhausted) {
               if(-104058127 * client.tickCount >= -1910252443 * object.totalSize) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  object.advanceChecked(-2117120435 * client.sceneIndex, (byte)55);
                  if(object.exhausted) {
                     if(guard != 1172384140) {
                        return;
                     }

                     object.detach();
                  } else {
                     client.scene.addEntity(1757597789 * object.recordCount, -1528335929 * object.startOffset, -1532991525 * object.readLimit, 1604957605 * object.blockStride, 60, object, 0, -1, false);
                  }
               }
            } else {
               object.detach();
            }
         }

         // With the HUD shown, zoom becomes the largest of cameraPitch, cameraFollowHeight / 256
         // and, while shake axis 4 is active, shakeAmplitude[4] + 128. For example, pitch 300 and
         // follow height 102400 give 400, and an active amplitude of 300 raises it to 428.
         if(!client.hideHud) {
            int zoom = 1528681259 * client.cameraPitch;
            if(client.cameraFollowHeight * 1511983717 / 256 > zoom) {
               if(guard != 1172384140) {
                  return;
               }

               zoom = client.cameraFollowHeight * 1511983717 / 256;
            }

            if(client.shakeActive[4]) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               if(client.shakeAmplitude[4] + 128 > zoom) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  zoom = 128 + client.shakeAmplitude[4];
               }
            }

            // Masking with 0x7ff wraps the sum into 0 to 2047. For example, 2000 + 100 = 2100
            // becomes 52.
            int yaw = client.lightnessOffset * -933791435 + client.yawB * -1469503859 & 0x7ff;
            // The height argument is the ground height under the local player minus 50. The last
            // numeric argument grows with zoom as 3 * zoom + 600, so zoom 400 gives 1800.
            ActionSender.updateCameraOffset(-854781277 * CameraTarget.focusX, HeightMap.getInterpolatedHeight(Players.localPlayer.localX * 171470795, Players.localPlayer.localY * 826764905, 1458950069 * Utility.tickCounter, -696994394) - 50, ObjectDefinition4.focusY * 345358915, zoom, yaw, 3 * zoom + 600, (byte)0);
         }

         int plane;
         // With the HUD shown, the plane comes from computeRouteFlag. Otherwise tickCounter is
         // kept when roofs are all hidden (pool.enabled), or when the height map value minus frameCount is below 800 and
         // bit 4 of the tile flags at (frameCounter >> 7, fallbackLevel >> 7) is set. Every other
         // case uses 3.
         if(!client.hideHud) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            // With the HUD shown, computeRouteFlag alone decides the plane handed to scene.draw.
            plane = SceneAudio.computeRouteFlag(-61392158);
         } else {
            int roofPlane;
            if(Preferences.pool.enabled) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               roofPlane = Utility.tickCounter * 1458950069;
            } else if(HeightMap.getInterpolatedHeight(ViewState.frameCounter * -210829173, 974548229 * StateUpdater.fallbackLevel, Utility.tickCounter * 1458950069, -1860923659) - -918634937 * HeightMap.frameCount < 800) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               // Shifting by 7 turns the camera coordinates into tile indices, since 1000 >> 7 is
               // 7. The table is indexed by plane first, here tickCounter.
               if((TileData.tileFlags[1458950069 * Utility.tickCounter][-210829173 * ViewState.frameCounter >> 7][974548229 * StateUpdater.fallbackLevel >> 7] & 4) != 0) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  roofPlane = 1458950069 * Utility.tickCounter;
               } else {
                  roofPlane = 3;
               }
            } else {
               roofPlane = 3;
            }

            plane = roofPlane;
         }

         // Saves the five camera values before shake changes them. They are written back only
         // after the overlays, texts and hint icon, so all of these use the shaken camera, and the
         // jitter does not add up from one frame to the next.
         int savedCameraX = ViewState.frameCounter * -210829173;
         int savedCameraZ = HeightMap.frameCount * -918634937;
         int savedCameraY = StateUpdater.fallbackLevel * 974548229;
         int savedPitch = 918936107 * PitchState.pending;
         int savedYaw = client.cameraYaw * 1221787769;

         // Apply the camera shake to each of the five axes.
         for(int axis = 0; axis < 5; ++axis) {
            if(client.shakeActive[axis]) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               // The random part is (int)-truncated together with a sine wave of the given
               // amplitude. With base 2 and a zero sine term, Math.random() * 5 - 2 lies in [-2,
               // 3), and truncation toward zero gives -2 to 2.
               int jitter = (int)(Math.random() * (1 + client.shakeBase[axis] * 2) - client.shakeBase[axis] + Math.sin(client.shakeSpeed[axis] / 100.0 * client.shakePhase[axis]) * client.shakeAmplitude[axis]);
               if(axis == 0) {
                  if(guard != 1172384140) {
                     return;
                  }

                  ViewState.frameCounter += 1546741539 * jitter;
               }

               if(axis == 1) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  HeightMap.frameCount += 47418231 * jitter;
               }

               if(axis == 2) {
                  StateUpdater.fallbackLevel += 1231443917 * jitter;
               }

               if(axis == 3) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  // Yaw keeps the same 0 to 2047 wrap as the yaw computed for the camera offset.
                  client.cameraYaw = 897280457 * (1221787769 * client.cameraYaw + jitter & 0x7ff);
               }

               if(axis == 4) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  // Only pitch is bounded. After jitter it is checked against 128 and 383 and
                  // replaced by a fixed stored value when it falls outside that range.
                  PitchState.pending += jitter * -1641933693;
                  if(918936107 * PitchState.pending < 128) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     PitchState.pending = 285884800;
                  }

                  if(918936107 * PitchState.pending > 383) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     PitchState.pending = -1795379203;
                  }
               }
            }
         }

         // While a click is pending, the click position is used instead of the current pointer
         // position, so hover tests use the point that was clicked.
         int pointerX = 1653802353 * MouseState.currentX;
         int pointerY = 1174016069 * MouseState.currentY;
         if(1620035283 * MouseState.pendingButton != 0) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            pointerX = MouseState.clickX * -1593465017;
            pointerY = 3166751 * MouseState.clickY;
         }

         // Model.viewportMouseX and Y are relative to the viewport's top-left and are set only when
         // the pointer is inside. The hovered-entity count is zeroed either way.
         if(pointerX >= x && pointerX < width + x && pointerY >= y) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            if(pointerY < y + height) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               Model.mouseInViewport = true;
               Model.hoveredCount = 0;
               Model.viewportMouseX = pointerX - x;
               Model.viewportMouseY = pointerY - y;
            } else {
               Model.mouseInViewport = false;
               Model.hoveredCount = 0;
            }
         } else {
            Model.mouseInViewport = false;
            Model.hoveredCount = 0;
         }

         StreamCleaner.disposeStreams(-460241105);
         // Clears the viewport to 0 before the scene draws, so no pixels from the last frame
         // remain where the scene leaves gaps.
         Raster.fillRect(x, y, width, height, 0);
         StreamCleaner.disposeStreams(-460241105);
         // Draws with the shaken camera values and with the plane chosen above.
         client.scene.draw(-210829173 * ViewState.frameCounter, HeightMap.frameCount * -918634937, 974548229 * StateUpdater.fallbackLevel, PitchState.pending * 918936107, client.cameraYaw * 1221787769, plane);
         StreamCleaner.disposeStreams(-460241105);
         client.scene.endFrame();
         // Resets the count before the actor overlays. The text loop below goes over whatever
         // count is present after them.
         client.overheadTextCount = 0;
         boolean selectedFound = false;
         // selectedSlot keeps the focused player's position in the list, so its overlay later gets
         // the same index it would have had in order.
         int selectedSlot = -1;

         // Index -1 is the local player, then come playerCount entries through playerIndices, then
         // npcCount entries through npcIndices. The focused one is skipped here and drawn after
         // all the others.
         for(int index = -1; index < client.playerCount * -43742683 + 328712329 * client.npcCount; ++index) {
            PathWalker actor;
            if(index == -1) {
               actor = Players.localPlayer;
            } else if(index < client.playerCount * -43742683) {
               if(guard != 1172384140) {
                  return;
               }

               actor = client.players[client.playerIndices[index]];
               if(1772259697 * client.focusWidget == client.playerIndices[index]) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  selectedFound = true;
                  selectedSlot = index;
                  continue;
               }
            } else {
               // NPC entries follow the players. For example, with playerCount 3 and npcCount 2,
               // the loop runs from -1 to 4, and index 3 reads npcIndices[0].
               actor = client.npcs[client.npcIndices[index - client.playerCount * -43742683]];
            }

            // The second argument is the loop position, so it is -1 for the local player, not an
            // index into players or npcs.
            RsaKeys.drawActorOverlay(actor, index, x, y, width, height, 1325241763);
         }

         if(selectedFound) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            // Drawn after every other actor, so the focused player's overlay lands on top.
            RsaKeys.drawActorOverlay(client.players[client.focusWidget * 1772259697], selectedSlot, x, y, width, height, 1325241763);
         }

         for(int index = 0; index < 1837064243 * client.overheadTextCount; ++index) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            // Each text is centred on textX, spans textWidth to either side, and runs upward from
            // textY by textHeight.
            int textX = client.textX[index];
            int textY = client.textY[index];
            int halfWidth = client.textWidth[index];
            int textHeight = client.textHeight[index];
            boolean moved = true;

            // Push the text up until it overlaps none of the earlier texts.
            while(moved) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               // Overlap with an earlier text means the vertical spans come within 2 pixels and
               // the horizontal spans overlap. The text is then moved up so its baseline sits on
               // that text's top. The scan repeats because a move can cause a new overlap. For
               // example, another text at y 100 with height 12 has its top at 88, so a text at 95
               // is raised to 88.
               moved = false;

               for(int other = 0; other < index; ++other) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  if(textY + 2 > client.textY[other] - client.textHeight[other]) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     if(textY - textHeight < client.textY[other] + 2) {
                        if(guard != 1172384140) {
                           throw new IllegalStateException();
                        }

                        if(textX - halfWidth < client.textWidth[other] + client.textX[other] && textX + halfWidth > client.textX[other] - client.textWidth[other]) {
                           if(guard != 1172384140) {
                              return;
                           }

                           if(client.textY[other] - client.textHeight[other] < textY) {
                              if(guard != 1172384140) {
                                 throw new IllegalStateException();
                              }

                              textY = client.textY[other] - client.textHeight[other];
                              moved = true;
                           }
                        }
                     }
                  }
               }
            }

            // textBaseX and textBaseY keep the last placed text's position. The hint icon below
            // reads the same two fields after applyPosition.
            client.textBaseX = 652603413 * client.textX[index];
            // Writes the adjusted baseline back, so later texts stack against where this one is
            // actually drawn.
            client.textY[index] = textY;
            client.textBaseY = textY * 301077785;
            String text = client.textStrings[index];
            // Kinds and styles apply only in cameraMode 0. Any other mode draws every text centred
            // in the fixed colour 16776960.
            if(1737462627 * client.cameraMode == 0) {
               int colour = 16776960;
               // Kinds below 6 take their colour from textPalette. Kinds above 11 keep the default
               // 16776960.
               if(client.textKind[index] < 6) {
                  if(guard != 1172384140) {
                     return;
                  }

                  colour = client.textPalette[client.textKind[index]];
               }

               if(6 == client.textKind[index]) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  int flashColour;
                  // The flash picks the first colour for ten values of animTick out of every
                  // twenty and the second colour for the other ten.
                  if(client.animTick * -1806169885 % 20 < 10) {
                     if(guard != 1172384140) {
                        return;
                     }

                     flashColour = 16711680;
                  } else {
                     flashColour = 16776960;
                  }

                  colour = flashColour;
               }

               if(client.textKind[index] == 7) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  int flashColour;
                  if(client.animTick * -1806169885 % 20 < 10) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     flashColour = 255;
                  } else {
                     flashColour = 65535;
                  }

                  colour = flashColour;
               }

               if(8 == client.textKind[index]) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  int flashColour;
                  if(client.animTick * -1806169885 % 20 < 10) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     flashColour = 45056;
                  } else {
                     flashColour = 8454016;
                  }

                  colour = flashColour;
               }

               if(client.textKind[index] == 9) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  // elapsed counts up from 0 as textTimer falls from 150, across three 50-step
                  // linear ramps. For example, elapsed 10 gives 16711680 + 12800 = 16724480. When
                  // elapsed is 150 or more, the default colour stays.
                  int elapsed = 150 - client.textTimer[index];
                  if(elapsed < 50) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     colour = 1280 * elapsed + 16711680;
                  } else if(elapsed < 100) {
                     colour = 16776960 - 327680 * (elapsed - 50);
                  } else if(elapsed < 150) {
                     colour = 5 * (elapsed - 100) + 65280;
                  }
               }

               if(client.textKind[index] == 10) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  // Same timing as kind 9 with different ramps. For example, elapsed 60 gives
                  // 16711935 - 10 * 327680 = 13435135.
                  int elapsed = 150 - client.textTimer[index];
                  if(elapsed < 50) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     colour = 5 * elapsed + 16711680;
                  } else if(elapsed < 100) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     colour = 16711935 - (elapsed - 50) * 327680;
                  } else if(elapsed < 150) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     colour = 255 + 327680 * (elapsed - 100) - (elapsed - 100) * 5;
                  }
               }

               if(client.textKind[index] == 11) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  // For example, elapsed 20 gives 16777215 - 20 * 327685 = 10223515.
                  int elapsed = 150 - client.textTimer[index];
                  if(elapsed < 50) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     colour = 16777215 - elapsed * 327685;
                  } else if(elapsed < 100) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     colour = 65280 + 327685 * (elapsed - 50);
                  } else if(elapsed < 150) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     colour = 16777215 - (elapsed - 100) * 327680;
                  }
               }

               // textStyle chooses the draw call. Styles 3 to 5 use elapsed time, and a value
               // outside 0 to 5 draws nothing.
               if(0 == client.textStyle[index]) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  Fonts.overheadFont.drawCentered(text, client.textBaseX * -1272553667 + x, -1655933143 * client.textBaseY + y, colour, 0);
               }

               if(client.textStyle[index] == 1) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  Fonts.overheadFont.drawStringShadowed(text, x + -1272553667 * client.textBaseX, y + -1655933143 * client.textBaseY, colour, 0, -1806169885 * client.animTick);
               }

               if(client.textStyle[index] == 2) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  Fonts.overheadFont.drawStringRight(text, client.textBaseX * -1272553667 + x, y + -1655933143 * client.textBaseY, colour, 0, -1806169885 * client.animTick);
               }

               if(client.textStyle[index] == 3) {
                  if(guard != 1172384140) {
                     throw new IllegalStateException();
                  }

                  Fonts.overheadFont.drawStringMono(text, x + client.textBaseX * -1272553667, client.textBaseY * -1655933143 + y, colour, 0, client.animTick * -1806169885, 150 - client.textTimer[index]);
               }

               if(client.textStyle[index] == 4) {
                  // The scroll grows from 0 to the text width plus 100 over 150 steps, using
                  // integer division. For example, width 200 at elapsed 75 gives 75 * 300 / 150 =
                  // 150. The text starts at the right edge of a 100-pixel window centred on
                  // textBaseX and slides left through it.
                  int scroll = (150 - client.textTimer[index]) * (Fonts.overheadFont.stringWidth(text) + 100) / 150;
                  Raster.setClipBounds(client.textBaseX * -1272553667 + x - 50, y, 50 + (x + -1272553667 * client.textBaseX), y + height);
                  Fonts.overheadFont.drawStringAt(text, 50 + (x + -1272553667 * client.textBaseX) - scroll, client.textBaseY * -1655933143 + y, colour, 0);
                  // Puts back the full viewport clip so that later texts are not cut to the scroll
                  // window.
                  Raster.setClip(x, y, x + width, height + y);
               }

               if(5 == client.textStyle[index]) {
                  int elapsed = 150 - client.textTimer[index];
                  // slide runs from -25 up to -1 for the first 25 steps, stays 0 in the middle,
                  // and then counts up from 1 after step 125. For example, elapsed 10 gives -15
                  // and elapsed 140 gives 15. The clip band, from one line height above the
                  // baseline to 5 pixels below it, hides the text as it moves in or out.
                  int slide = 0;
                  if(elapsed < 25) {
                     if(guard != 1172384140) {
                        throw new IllegalStateException();
                     }

                     slide = elapsed - 25;
                  } else if(elapsed > 125) {
                     slide = elapsed - 125;
                  }

                  Raster.setClipBounds(x, client.textBaseY * -1655933143 + y - Fonts.overheadFont.lineHeight - 1, x + width, -1655933143 * client.textBaseY + y + 5);
                  Fonts.overheadFont.drawCentered(text, x + client.textBaseX * -1272553667, slide + (y + client.textBaseY * -1655933143), colour, 0);
                  Raster.setClip(x, y, width + x, height + y);
               }
            } else {
               Fonts.overheadFont.drawCentered(text, -1272553667 * client.textBaseX + x, client.textBaseY * -1655933143 + y, 16776960, 0);
            }
         }

         // Only hint arrow type 2 is placed here. Subtracting the base coordinates and shifting by
         // 7 turns a tile offset into fine units, so an offset of 10 becomes 1280 before
         // camOffsetX is added.
         if(453846903 * client.hintArrowType != 2) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }
         } else {
            HintArrow.applyPosition((client.hintArrowX * -1656614043 - InstrumentSegment.cachedCount * 263051377 << 7) + client.camOffsetX * -2043685231, (-1308571823 * client.hintArrowY - MapLoader.baseY * -1743142671 << 7) + client.camOffsetY * -844289859, client.camOffsetZ * 1408535434, (byte)62);
            // The icon is drawn only when textBaseX is above -1. It blinks by tickCount, on for 10
            // ticks and off for 10, and is drawn 12 pixels left of and 28 pixels above that point.
            if(-1272553667 * client.textBaseX > -1 && client.tickCount * -104058127 % 20 < 10) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               HintIconRefs.hintIcons[0].drawAt(-1272553667 * client.textBaseX + x - 12, -1655933143 * client.textBaseY + y - 28);
            }
         }

         AudioMixer2.paletteSource.flushAllPending(client.sceneIndex * -2117120435, (byte)84);
         KeyedIntCache.drawDebugOverlay(x, y, width, height, 2102151583);
         // Restores the camera values saved before the shake. If this step were missing, each
         // frame's jitter would build on the one before it.
         ViewState.frameCounter = savedCameraX * 1546741539;
         HeightMap.frameCount = 47418231 * savedCameraZ;
         StateUpdater.fallbackLevel = savedCameraY * 1231443917;
         PitchState.pending = savedPitch * -1641933693;
         client.cameraYaw = savedYaw * 897280457;
         // redrawFlag is cleared once sumCounters returns 0. While it stays set, the viewport is
         // blanked again and the loading message is drawn over it.
         if(client.redrawFlag) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            if(Counters.sumCounters(true, false, -1737667813) == 0) {
               if(guard != 1172384140) {
                  throw new IllegalStateException();
               }

               client.redrawFlag = false;
            }
         }

         if(client.redrawFlag) {
            if(guard != 1172384140) {
               throw new IllegalStateException();
            }

            Raster.fillRect(x, y, width, height, 0);
            InterfaceDrawer.drawTooltip(GameText.loadingMessage, false, (byte)-1);
         }

      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "ct.ag(" + ')');
      }
   }

   /**
    * No work is done here, and every instance field keeps Java's default of zero or null.
    */
   GameRenderer() {
      try {
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "ct.<init>(" + ')');
      }
   }

   /**
    * Rebuilds NoiseTable.noise as a smoothed random field of 128 by 256 cells, then zeroes
    * the cells under the opaque pixels of sprite. guard must be below -1356092958; the call in
    * drawInterface passes -1550123332.
    */
   static final void applyBlur(Sprite sprite, int guard) {
      try {
         // The table is 128 cells wide and rows deep, with cell index column + (row << 7). So
         // noise and scratchBuffer need at least 128 * 256 = 32768 entries each.
         int rows = 256;

         for(int index = 0; index < NoiseTable.noise.length; ++index) {
            if(guard >= -1356092958) {
               throw new IllegalStateException();
            }

            NoiseTable.noise[index] = 0;
         }

         // Seeds 5000 random cells with values from 0 to 255. A repeat index overwrites the
         // earlier value, so fewer than 5000 cells may end up nonzero.
         for(int point = 0; point < 5000; ++point) {
            if(guard >= -1356092958) {
               throw new IllegalStateException();
            }

            int index = (int)(Math.random() * 128.0 * rows);
            NoiseTable.noise[index] = (int)(Math.random() * 256.0);
         }

         // Each pass writes the four-neighbour average of every interior cell into scratchBuffer
         // and then swaps the arrays, so noise always holds the latest pass.
         for(int pass = 0; pass < 20; ++pass) {
            if(guard >= -1356092958) {
               throw new IllegalStateException();
            }

            // Only rows 1 to 254 and columns 1 to 126 are written. Edge cells in scratchBuffer
            // keep whatever they held before and reach noise through the swap.
            for(int row = 1; row < rows - 1; ++row) {
               if(guard >= -1356092958) {
                  return;
               }

               for(int column = 1; column < 127; ++column) {
                  if(guard >= -1356092958) {
                     throw new IllegalStateException();
                  }

                  int index = column + (row << 7);
                  // Uses integer division, so neighbours 100, 0, 40 and 61 give 201 / 4 = 50.
                  Utility.scratchBuffer[index] = (NoiseTable.noise[1 + index] + NoiseTable.noise[index - 1] + NoiseTable.noise[index - 128] + NoiseTable.noise[128 + index]) / 4;
               }
            }

            // The swap avoids copying, and it means the last pass's result ends up in
            // NoiseTable.noise.
            int[] previous = NoiseTable.noise;
            NoiseTable.noise = Utility.scratchBuffer;
            Utility.scratchBuffer = previous;
         }

         // Clear the table wherever the sprite has an opaque pixel.
         if(sprite != null) {
            if(guard >= -1356092958) {
               return;
            }

            // pixel walks sprite.pixels row by row in step with the two loops, so the array must
            // hold at least width * height entries.
            int pixel = 0;

            for(int row = 0; row < sprite.height; ++row) {
               if(guard >= -1356092958) {
                  return;
               }

               for(int column = 0; column < sprite.width; ++column) {
                  if(sprite.pixels[pixel++] != 0) {
                     if(guard >= -1356092958) {
                        throw new IllegalStateException();
                     }

                     // Each sprite pixel lands 16 cells in from the table edge, moved by the
                     // sprite's offsets. For example, column 5, offsetX 2, row 3 and offsetY 0
                     // give 23 + (19 << 7) = 2455.
                     int index = column + 16 + sprite.offsetX + (row + 16 + sprite.offsetY << 7);
                     NoiseTable.noise[index] = 0;
                  }
               }
            }
         }

      } catch (RuntimeException error) {
         // Any RuntimeException, including the IllegalStateException from a bad guard, reaches the
         // caller wrapped with this method's tag.
         throw ErrorReporter.wrapError(error, "ct.k(" + ')');
      }
   }

}
