/*
 * Unpacks archive blocks into raw bytes and draws the pre-game screens into Display.frameBuffer,
 * then presents the frame on GameShell.canvas. A block is kept as stored bytes, bit-unpacked or
 * inflated, depending on its header. When Ambient.ready is set, drawLoginScreen draws only the
 * world-selection grid and returns. Otherwise it draws, in order: the loading bar, the login panel
 * chosen by game state and Ambient.loginStep, two flame panels whose palette fades with two
 * timers, the audio icon and the world button. All screen state is read from shared static fields,
 * so callers set those fields before each frame. blendColour mixes two colours with a weight taken
 * from a sine table.
 */
import java.awt.Graphics;

/**
 * Each instance carries a title, a slot narrowed to a short, and a start time taken once when it
 * is built.
 */
public class ClientUi extends WidgetBase {

   static final int MAX_SLOTS = 21;

   /**
    * Set only by the constructor, straight from its argument.
    */
   String title;

   /**
    * Stored as a short, so slot arguments outside -32768..32767 wrap when they are narrowed.
    */
   short slot;

   public static final int STATE_COUNT = 6;

   /**
    * Whole seconds from MonotonicClock at construction, stored multiplied by a constant; the int
    * product may wrap.
    */
   int startTime;

   public static final int SCREEN_HEIGHT = 166;

   static final int MAX_FRAME = 1006;

   /**
    * Reads a header of one compression byte and an int length, then returns the payload as a new
    * array. With compression 0 that payload is the next length bytes as stored. Any other
    * compression first reads a second int giving the output size. Compression 1 then goes through
    * BitUnpacker and every other value is inflated. The second argument must equal 1056075829, or
    * an IllegalStateException is thrown. A negative length, or one above the ArchiveStore.maxSize
    * limit, throws a RuntimeException. Either way, the catch below rewraps it. For example,
    * compression 0 with a length of 3 returns just the three bytes after the five-byte header.
    */
   static final byte[] unpackBytes(byte[] archiveData, int length) {
      try {
         Buffer wrappedSrc = new Buffer(archiveData);
         int compression = wrappedSrc.readByte(-1452923186);
         int length2 = wrappedSrc.readInt((byte)0);
         // A negative length would make the array allocation further down fail, so it is rejected
         // here first.
         if(length2 < 0) {
            throw new RuntimeException();
         }

         if(length != 1056075829) {
            throw new IllegalStateException();
         }

         // The size cap applies only while the scaled ArchiveStore.maxSize is non-zero; a zero
         // value leaves lengths uncapped.
         if(ArchiveStore.maxSize * -124919821 != 0) {
            if(length != 1056075829) {
               throw new IllegalStateException();
            }

            if(length2 > -124919821 * ArchiveStore.maxSize) {
               if(length != 1056075829) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }
         }

         // Stored blocks need no second length: the header length is already the output size, and
         // the bytes are copied straight from the wrapped buffer.
         if(0 == compression) {
            if(length != 1056075829) {
               throw new IllegalStateException();
            }

            byte[] dst = new byte[length2];
            wrappedSrc.readBytes(dst, 0, length2, -1042063030);
            return dst;
         } else {
            // For compressed blocks the first int is the compressed length and this second int is
            // the decompressed size that sizes the output array.
            int length3 = wrappedSrc.readInt((byte)0);
            if(length3 < 0) {
               throw new RuntimeException();
            }

            // The same optional cap is applied to the output size, so a header cannot request an
            // arbitrarily large allocation while a limit is set.
            if(-124919821 * ArchiveStore.maxSize != 0) {
               if(length != 1056075829) {
                  throw new IllegalStateException();
               }

               if(length3 > ArchiveStore.maxSize * -124919821) {
                  throw new RuntimeException();
               }
            }

            byte[] decompressed = new byte[length3];
            // Only compression 1 takes the bit-unpack branch; 2 and any other non-zero value fall
            // through to inflate.
            if(1 == compression) {
               if(length != 1056075829) {
                  throw new IllegalStateException();
               }

               // BitUnpacker gets the whole source array plus the compressed length, not the
               // wrapped buffer, so it does not advance wrappedSrc.
               BitUnpacker.unpack(decompressed, length3, archiveData, length2, 9);
            } else {
               // The shared ArchiveStore buffer inflates the remaining bytes of wrappedSrc into
               // decompressed; because that buffer is static, concurrent calls would share it.
               ArchiveStore.sharedBuffer.inflateInto(wrappedSrc, decompressed, -699495407);
            }

            return decompressed;
         }
      } catch (RuntimeException e) {
         // The IllegalStateException and RuntimeException thrown above are both RuntimeExceptions,
         // so they also leave the method wrapped by ExceptionWrapper with this tag.
         throw ExceptionWrapper.wrap(e, "au.m(" + ')');
      }
   }

   ClientUi(String title, int slot) {
      try {
         // The timestamp is divided by 1000 before the int cast, so only whole seconds are kept;
         // the cast and the multiply can both wrap.
         this.startTime = (int)(MonotonicClock.currentTimestamp() / 1000L) * 1896846087;
         this.title = title;
         this.slot = (short)slot;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "au.<init>(" + ')');
      }
   }

   /**
    * Publishes config as the static SpriteLoader.config that later code reading that field uses;
    * length plays no part in the result.
    */
   public static void setConfig(ArchiveStore config, int length) {
      try {
         SpriteLoader.config = config;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "au.l(" + ')');
      }
   }

   /**
    * Draws one full frame of either the world list or the loading and login screens into
    * Display.frameBuffer and pushes it to the canvas. Sprite sets are loaded lazily into static
    * fields on first need and reused afterwards. With check equal to 1 the ready path returns at
    * once, and the other path stops early by returning or by throwing a wrapped
    * IllegalStateException.
    */
   static void drawLoginScreen(ClipRaster font, ClipRaster smallFont, byte check) {
      try {
         if(Ambient.ready) {
            if(check == 1) {
               return;
            }

            // Each sprite set is loaded once from SpriteRefs.spriteArchive by name and kept in its
            // static field; if a load returns null it is retried next frame and the parts that
            // need it are skipped.
            if(Ambient.sprites == null) {
               Ambient.sprites = SpriteLoader.loadSprites(SpriteRefs.spriteArchive, "sl_back", "");
            }

            if(ScreenSprites.flagSprites == null) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               ScreenSprites.flagSprites = SpriteLoader.loadFrames(SpriteRefs.spriteArchive, "sl_flags", "");
            }

            if(ArrowSprites.arrows == null) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               ArrowSprites.arrows = SpriteLoader.loadFrames(SpriteRefs.spriteArchive, "sl_arrows", "");
            }

            if(null == LoginSprites.starSprites) {
               if(check == 1) {
                  return;
               }

               LoginSprites.starSprites = SpriteLoader.loadFrames(SpriteRefs.spriteArchive, "sl_stars", "");
            }

            // Clears the 765x480 area below a 23-pixel header bar, then fills that bar with two
            // gradients split at x 125, with the title centred over the left part.
            DrawUtil.fillRect(0, 23, 765, 480, 0);
            DrawUtil.fillGradient(0, 0, 125, 23, 12425273, 9135624);
            DrawUtil.fillGradient(125, 0, 640, 23, 5197647, 2697513);
            font.drawStringCentred(Strings.worldSelectTitle, 62, 15, 0, -1);
            if(null != LoginSprites.starSprites) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               // Star frame 1 marks the members label and frame 0 the free label, stacked 11
               // pixels apart.
               LoginSprites.starSprites[1].draw(140, 1);
               smallFont.drawString(Strings.membersLabel, 152, 10, 16777215, -1);
               LoginSprites.starSprites[0].draw(140, 12);
               smallFont.drawString(Strings.freeLabel, 152, 21, 16777215, -1);
            }

            if(null != ArrowSprites.arrows) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               // Each sort column draws two arrows, at x and at x+15, with its label at x+32. When
               // the column is the active key in Clock.sortKeys[0], frame 2 replaces frame 0 for
               // order 0 and frame 3 replaces frame 1 for order 1. For example, key 1 with order 1
               // gives the players column frames 0 and 3, while every other column shows frames 0
               // and 1.
               int index = 280;
               if(Clock.sortKeys[0] == 0) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  if(0 == Clock.sortOrder[0]) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     ArrowSprites.arrows[2].draw(index, 4);
                  } else {
                     ArrowSprites.arrows[0].draw(index, 4);
                  }
               } else {
                  ArrowSprites.arrows[0].draw(index, 4);
               }

               if(0 == Clock.sortKeys[0]) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  if(1 == Clock.sortOrder[0]) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     ArrowSprites.arrows[3].draw(index + 15, 4);
                  } else {
                     ArrowSprites.arrows[1].draw(index + 15, 4);
                  }
               } else {
                  ArrowSprites.arrows[1].draw(index + 15, 4);
               }

               font.drawString(Strings.sortByWorld, index + 32, 17, 16777215, -1);
               // Column for sort key 1, placed 110 pixels right of the previous one.
               int index2 = 390;
               if(Clock.sortKeys[0] == 1) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  if(0 == Clock.sortOrder[0]) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     ArrowSprites.arrows[2].draw(index2, 4);
                  } else {
                     ArrowSprites.arrows[0].draw(index2, 4);
                  }
               } else {
                  ArrowSprites.arrows[0].draw(index2, 4);
               }

               if(Clock.sortKeys[0] == 1) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  if(Clock.sortOrder[0] == 1) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     ArrowSprites.arrows[3].draw(index2 + 15, 4);
                  } else {
                     ArrowSprites.arrows[1].draw(index2 + 15, 4);
                  }
               } else {
                  ArrowSprites.arrows[1].draw(index2 + 15, 4);
               }

               font.drawString(Strings.sortByPlayers, 32 + index2, 17, 16777215, -1);
               // Column for sort key 2.
               int index3 = 500;
               if(2 == Clock.sortKeys[0]) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  if(Clock.sortOrder[0] == 0) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     ArrowSprites.arrows[2].draw(index3, 4);
                  } else {
                     ArrowSprites.arrows[0].draw(index3, 4);
                  }
               } else {
                  ArrowSprites.arrows[0].draw(index3, 4);
               }

               if(Clock.sortKeys[0] == 2) {
                  if(check == 1) {
                     return;
                  }

                  if(1 == Clock.sortOrder[0]) {
                     if(check == 1) {
                        return;
                     }

                     ArrowSprites.arrows[3].draw(index3 + 15, 4);
                  } else {
                     ArrowSprites.arrows[1].draw(15 + index3, 4);
                  }
               } else {
                  ArrowSprites.arrows[1].draw(15 + index3, 4);
               }

               font.drawString(Strings.sortByLocation, index3 + 32, 17, 16777215, -1);
               // Column for sort key 3.
               int index4 = 610;
               if(3 == Clock.sortKeys[0]) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  if(0 == Clock.sortOrder[0]) {
                     if(check == 1) {
                        return;
                     }

                     ArrowSprites.arrows[2].draw(index4, 4);
                  } else {
                     ArrowSprites.arrows[0].draw(index4, 4);
                  }
               } else {
                  ArrowSprites.arrows[0].draw(index4, 4);
               }

               if(3 == Clock.sortKeys[0]) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  if(1 == Clock.sortOrder[0]) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     ArrowSprites.arrows[3].draw(index4 + 15, 4);
                  } else {
                     ArrowSprites.arrows[1].draw(index4 + 15, 4);
                  }
               } else {
                  ArrowSprites.arrows[1].draw(index4 + 15, 4);
               }

               font.drawString(Strings.sortByType, index4 + 32, 17, 16777215, -1);
            }

            // The cancel box spans x 708..758, and its label is centred at 733, the box's
            // midpoint.
            DrawUtil.fillRect(708, 4, 50, 16, 0);
            smallFont.drawStringCentred(Strings.cancelLabel, 733, 16, 16777215, -1);
            // Reset every frame, so the selection only reflects a cell hovered during this draw;
            // the tooltip below reads it back through the inverse multiplier.
            Ambient.selectedIndex = 1560069121;
            if(Ambient.sprites != null) {
               int cellWidth = 88;
               int cellHeight = 19;
               // The starting grid is as large as the screen allows: 765/89 gives 8 columns and
               // 480/20 gives 24 rows.
               int columns = 765 / (cellWidth + 1);
               int rows = 480 / (1 + cellHeight);

               // shrink the grid until it just fits all worlds
               while(true) {
                  // Each pass drops a column, then up to two rows, but each step only while rows
                  // times columns still covers the world count. The loop ends on the first pass
                  // that changes nothing. For a count of 30 the grid shrinks from 8x24 through
                  // 7x22, 6x20, 5x18, 4x16, 3x14, 3x12 and 3x10, where no single step keeps 30
                  // cells. It finishes at 3 columns by 10 rows.
                  int prevRows = rows;
                  int prevColumns = columns;
                  if(rows * (columns - 1) >= 189990237 * Clock.listCount) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     --columns;
                  }

                  if((rows - 1) * columns >= Clock.listCount * 189990237) {
                     if(check == 1) {
                        return;
                     }

                     --rows;
                  }

                  if(columns * (rows - 1) >= Clock.listCount * 189990237) {
                     --rows;
                  }

                  if(prevRows == rows) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     if(columns == prevColumns) {
                        if(check == 1) {
                           throw new IllegalStateException();
                        }

                        // Spare width is shared over columns+1 gaps and capped at 5 pixels. For 3
                        // columns, (765-264)/4 is 125, so the cap gives 5.
                        int gapX = (765 - columns * cellWidth) / (columns + 1);
                        if(gapX > 5) {
                           if(check == 1) {
                              throw new IllegalStateException();
                           }

                           gapX = 5;
                        }

                        // The row gap follows the same rule. For 10 rows, (480-190)/11 is 26,
                        // which is capped to 5.
                        int gapY = (480 - rows * cellHeight) / (rows + 1);
                        if(gapY > 5) {
                           if(check == 1) {
                              throw new IllegalStateException();
                           }

                           gapY = 5;
                        }

                        // Margins centre the whole block. In the 3x10 case, marginX is
                        // (765-264-10)/2 = 245 and marginY is (480-190-45)/2 = 122, so the first
                        // cell starts at y 145, just under the header bar.
                        int marginX = (765 - columns * cellWidth - (columns - 1) * gapX) / 2;
                        int marginY = (480 - rows * cellHeight - gapY * (rows - 1)) / 2;
                        int y = marginY + 23;
                        int x = marginX;
                        int row = 0;
                        int hovered = 0;

                        // Cells fill column by column: y grows by cellHeight+gapY per world, and
                        // after rows cells it resets to the top while x moves one column right.
                        for(int index = 0; index < 189990237 * Clock.listCount; ++index) {
                           EntityState world = ScenePainter.sceneBuffers[index];
                           int selectable = 1;
                           // The population text defaults to the number in stateIndex. A value of
                           // -1 shows the offline label, and anything above 1980 shows the full
                           // label. Both of those make the cell unselectable.
                           String populationText = Integer.toString(world.stateIndex * -1523345797);
                           if(-1 == -1523345797 * world.stateIndex) {
                              if(check == 1) {
                                 return;
                              }

                              populationText = Strings.offlineLabel;
                              selectable = 0;
                           } else if(-1523345797 * world.stateIndex > 1980) {
                              if(check == 1) {
                                 throw new IllegalStateException();
                              }

                              populationText = Strings.fullLabel;
                              selectable = 0;
                           }

                           int backIndex;
                           // Picks one of four backgrounds from two flags: the flag-four test adds
                           // 2 and the flag-one test adds 1, so both set gives 3.
                           if(world.isFlagFourSetSimple()) {
                              if(world.isFlagOneSetAlt()) {
                                 backIndex = 3;
                              } else {
                                 backIndex = 2;
                              }
                           } else if(world.isFlagOneSetAlt()) {
                              backIndex = 1;
                           } else {
                              backIndex = 0;
                           }

                           // Hover uses the snapshot mouse position and a half-open box [x, x+88)
                           // by [y, y+19). Only a selectable cell under the mouse is drawn blended
                           // with weight 128, and only such a cell records its index and sets
                           // hovered. Every other case draws the plain background.
                           if(MouseInputHandler.snapshotEnterX * -367052265 >= x) {
                              if(check == 1) {
                                 throw new IllegalStateException();
                              }

                              if(MouseInputHandler.snapshotEnterY * 1533395117 >= y) {
                                 if(check == 1) {
                                    return;
                                 }

                                 if(MouseInputHandler.snapshotEnterX * -367052265 < cellWidth + x) {
                                    if(check == 1) {
                                       throw new IllegalStateException();
                                    }

                                    if(1533395117 * MouseInputHandler.snapshotEnterY < y + cellHeight) {
                                       if(check == 1) {
                                          throw new IllegalStateException();
                                       }

                                       if(selectable != 0) {
                                          if(check == 1) {
                                             throw new IllegalStateException();
                                          }

                                          Ambient.selectedIndex = -1560069121 * index;
                                          Ambient.sprites[backIndex].drawBlended(x, y, 128, 16777215);
                                          hovered = 1;
                                       } else {
                                          Ambient.sprites[backIndex].drawAt(x, y);
                                       }
                                    } else {
                                       Ambient.sprites[backIndex].drawAt(x, y);
                                    }
                                 } else {
                                    Ambient.sprites[backIndex].drawAt(x, y);
                                 }
                              } else {
                                 Ambient.sprites[backIndex].drawAt(x, y);
                              }
                           } else {
                              Ambient.sprites[backIndex].drawAt(x, y);
                           }

                           if(ScreenSprites.flagSprites != null) {
                              if(check == 1) {
                                 throw new IllegalStateException();
                              }

                              Sprite[] flags = ScreenSprites.flagSprites;
                              int flagOffset;
                              if(world.isFlagOneSetAlt()) {
                                 if(check == 1) {
                                    return;
                                 }

                                 flagOffset = 8;
                              } else {
                                 flagOffset = 0;
                              }

                              // The flag frame is counter plus an offset of 8 when the flag-one
                              // test passes, so that frame set needs at least 8 entries beyond the
                              // largest counter; it is drawn 29 pixels into the cell.
                              flags[flagOffset + world.counter * 1230779903].draw(29 + x, y);
                           }

                           // The world number from anchor is centred at x+15 and the population
                           // text at x+60, both 5 pixels below the cell's vertical middle.
                           font.drawStringCentred(Integer.toString(1743757593 * world.anchor), x + 15, 5 + (y + cellHeight / 2), 0, -1);
                           smallFont.drawStringCentred(populationText, x + 60, 5 + (cellHeight / 2 + y), 268435455, -1);
                           y += gapY + cellHeight;
                           if(++row >= rows) {
                              if(check == 1) {
                                 throw new IllegalStateException();
                              }

                              y = 23 + marginY;
                              x += gapX + cellWidth;
                              row = 0;
                           }
                        }

                        // The hovered world's name gets a tooltip centred on the mouse x with its
                        // top 25 pixels below the mouse y. It is the text width plus 6 wide and
                        // the font ascent plus 8 tall, with the text baseline 4 pixels below the
                        // ascent.
                        if(hovered != 0) {
                           if(check == 1) {
                              return;
                           }

                           int tooltipWidth = smallFont.stringWidth(ScenePainter.sceneBuffers[653050879 * Ambient.selectedIndex].nameText) + 6;
                           int tooltipHeight = 8 + smallFont.ascent;
                           DrawUtil.fillRect(-367052265 * MouseInputHandler.snapshotEnterX - tooltipWidth / 2, 20 + 1533395117 * MouseInputHandler.snapshotEnterY + 5, tooltipWidth, tooltipHeight, 16777120);
                           DrawUtil.drawRect(MouseInputHandler.snapshotEnterX * -367052265 - tooltipWidth / 2, 5 + (20 + 1533395117 * MouseInputHandler.snapshotEnterY), tooltipWidth, tooltipHeight, 0);
                           smallFont.drawStringCentred(ScenePainter.sceneBuffers[653050879 * Ambient.selectedIndex].nameText, MouseInputHandler.snapshotEnterX * -367052265, 4 + (20 + 1533395117 * MouseInputHandler.snapshotEnterY + 5 + smallFont.ascent), 0, -1);
                        }

                        // Leaves the fitting loop once the grid has been laid out and drawn; this
                        // is its only exit.
                        break;
                     }
                  }
               }
            }

            try {
               // Any exception while getting the canvas graphics or blitting is swallowed, and the
               // canvas asks for a repaint instead, so a frame may be dropped without error.
               Graphics graphics = GameShell.canvas.getGraphics();
               Display.frameBuffer.drawFrameScaled(graphics, 0, 0, 1805677557);
            } catch (Exception e) {
               GameShell.canvas.repaint();
            }

            // The world list returns here, so the loading, login, flame and button drawing below
            // never run in the same frame.
            return;
         }

         loading: {
            // The loading bar is drawn only when the game state compares equal to 0 or 5; any
            // other value breaks out of this block.
            if(client.gameState * 12560521 != 0) {
               if(check == 1) {
                  return;
               }

               if(client.gameState * 12560521 != 5) {
                  break loading;
               }

               if(check == 1) {
                  throw new IllegalStateException();
               }
            }

            int offset = 20;
            font.drawStringCentred(Strings.loadingTitle, 382, 245 - offset, 16777215, -1);
            int barY = 253 - offset;
            DrawUtil.drawRect(230, barY, 304, 34, 9179409);
            DrawUtil.drawRect(231, barY + 1, 302, 32, 0);
            // The fill is three pixels per percent, so 100 fills the whole 300-pixel inner bar. At
            // 40, for example, 120 pixels are filled and the remaining 180 are painted black from
            // x 352.
            DrawUtil.fillRect(232, 2 + barY, Clock.loadingPercent * 558549375 * 3, 30, 9179409);
            DrawUtil.fillRect(232 + Clock.loadingPercent * 558549375 * 3, barY + 2, 300 - Clock.loadingPercent * 558549375 * 3, 30, 0);
            font.drawStringCentred(Clock.loadingText, 382, 276 - offset, 16777215, -1);
         }

         if(20 == client.gameState * 12560521) {
            if(check == 1) {
               return;
            }

            Ambient.background.draw(382 - Ambient.background.width / 2, 271 - Ambient.background.height / 2);
            int lineY = 211;
            font.drawStringCentred(Ambient.topMessage, 382, lineY, 16776960, 0);
            lineY += 15;
            font.drawStringCentred(Ambient.middleMessage, 382, lineY, 16776960, 0);
            lineY += 15;
            font.drawStringCentred(Ambient.bottomMessage, 382, lineY, 16776960, 0);
            lineY += 15;
            lineY += 10;
            if(4 != -1477553803 * Ambient.loginStep) {
               if(check == 1) {
                  return;
               }

               font.drawString(Strings.usernameLabel, 272, lineY, 16777215, 0);
               int maxWidth = 200;
               String username;
               // Drops characters from the end until the name fits 200 pixels, so this view keeps
               // the start of a long name.
               for(username = Ambient.username; font.stringWidth(username) > maxWidth; username = username.substring(0, username.length() - 1)) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }
               }

               font.drawString(Raster.formatText(username), 312, lineY, 16777215, 0);
               lineY += 15;
               font.drawString(Strings.passwordLabel + PasswordMask.mask(Ambient.password, -562873470), 274, lineY, 16777215, 0);
               lineY += 15;
            }
         }

         loginBox: {
            // The login panel is drawn only for game states 10 and 11, and its content depends on
            // Ambient.loginStep; unmatched steps draw only the background at (202, 171).
            if(10 != client.gameState * 12560521) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               if(client.gameState * 12560521 != 11) {
                  break loginBox;
               }
            }

            Ambient.background.draw(202, 171);
            if(0 == -1477553803 * Ambient.loginStep) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               // Step 0 shows the welcome line and two 144x40 text boxes, centred on x 302 and 462
               // with their tops 20 pixels above y 291.
               int lineY = 251;
               font.drawStringCentred(Strings.welcomeLabel, 382, lineY, 16776960, 0);
               lineY += 30;
               int leftX = 302;
               int buttonY = 291;
               LoginSprites.button.draw(leftX - 73, buttonY - 20);
               font.drawTextBox(Strings.newUserLabel, leftX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
               int rightX = 462;
               LoginSprites.button.draw(rightX - 73, buttonY - 20);
               font.drawTextBox(Strings.existingUserLabel, rightX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
            } else if(-1477553803 * Ambient.loginStep == 1) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               // Step 1 shows a notice title over the three message lines, with continue and
               // cancel buttons whose labels sit 5 pixels below y 321.
               font.drawStringCentred(Strings.noticeTitle, 382, 211, 16776960, 0);
               int lineY = 236;
               font.drawStringCentred(Ambient.topMessage, 382, lineY, 16777215, 0);
               lineY += 15;
               font.drawStringCentred(Ambient.middleMessage, 382, lineY, 16777215, 0);
               lineY += 15;
               font.drawStringCentred(Ambient.bottomMessage, 382, lineY, 16777215, 0);
               lineY += 15;
               int leftX = 302;
               int buttonY = 321;
               LoginSprites.button.draw(leftX - 73, buttonY - 20);
               font.drawStringCentred(Strings.continueLabel, leftX, buttonY + 5, 16777215, 0);
               int rightX = 462;
               LoginSprites.button.draw(rightX - 73, buttonY - 20);
               font.drawStringCentred(Strings.cancelLabel, rightX, buttonY + 5, 16777215, 0);
            } else if(2 == Ambient.loginStep * -1477553803) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               int lineY = 211;
               font.drawStringCentred(Ambient.topMessage, 382, lineY, 16776960, 0);
               lineY += 15;
               font.drawStringCentred(Ambient.middleMessage, 382, lineY, 16776960, 0);
               lineY += 15;
               font.drawStringCentred(Ambient.bottomMessage, 382, lineY, 16776960, 0);
               lineY += 15;
               lineY += 10;
               font.drawString(Strings.usernameLabel, 272, lineY, 16777215, 0);
               int maxWidth = 200;
               String username;
               // Unlike the display-only view, entry mode trims from the front, so the most
               // recently typed end of a long name stays visible.
               for(username = Ambient.username; font.stringWidth(username) > maxWidth; username = username.substring(1)) {
               }

               StringBuilder builder = new StringBuilder().append(Raster.formatText(username));
               int usernameFocused;
               // Field 0 is the username and field 1 the password; only the focused field can show
               // a cursor.
               if(0 == Ambient.focusedField * -1195591689) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  usernameFocused = 1;
               } else {
                  usernameFocused = 0;
               }

               int blinkOn;
               // The cursor shows for 20 of every 40 cycles, giving a steady blink; cycles 0..19
               // show it and 20..39 hide it.
               if(client.cycle * -1399128113 % 40 < 20) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  blinkOn = 1;
               } else {
                  blinkOn = 0;
               }

               String cursor;
               if((usernameFocused & blinkOn) != 0) {
                  if(check == 1) {
                     return;
                  }

                  cursor = ColourTags.tag(16776960, (short)-15080) + InputCursor.symbol;
               } else {
                  cursor = "";
               }

               font.drawString(builder.append(cursor).toString(), 312, lineY, 16777215, 0);
               lineY += 15;
               StringBuilder builder1 = new StringBuilder().append(Strings.passwordLabel).append(PasswordMask.mask(Ambient.password, -443088287));
               int passwordFocused = 1 == -1195591689 * Ambient.focusedField ? 1 : 0;
               int blinkOn1;
               if(-1399128113 * client.cycle % 40 < 20) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  blinkOn1 = 1;
               } else {
                  blinkOn1 = 0;
               }

               String cursor1;
               if((passwordFocused & blinkOn1) != 0) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  cursor1 = ColourTags.tag(16776960, (short)-20510) + InputCursor.symbol;
               } else {
                  cursor1 = "";
               }

               font.drawString(builder1.append(cursor1).toString(), 274, lineY, 16777215, 0);
               lineY += 15;
               int leftX = 302;
               int buttonY = 321;
               LoginSprites.button.draw(leftX - 73, buttonY - 20);
               font.drawStringCentred(Strings.loginLabel, leftX, buttonY + 5, 16777215, 0);
               int rightX = 462;
               LoginSprites.button.draw(rightX - 73, buttonY - 20);
               font.drawStringCentred(Strings.cancelLabel, rightX, buttonY + 5, 16777215, 0);
            } else if(4 == Ambient.loginStep * -1477553803) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               // Step 4 shows the authenticator title, messages and masked code. Its cursor is not
               // tied to a focus field, so it always blinks.
               font.drawStringCentred(Strings.authenticatorTitle, 382, 211, 16776960, 0);
               int lineY = 236;
               font.drawStringCentred(Ambient.topMessage, 382, lineY, 16777215, 0);
               lineY += 15;
               font.drawStringCentred(Ambient.middleMessage, 382, lineY, 16777215, 0);
               lineY += 15;
               font.drawStringCentred(Ambient.bottomMessage, 382, lineY, 16777215, 0);
               lineY += 15;
               StringBuilder builder = new StringBuilder().append(Strings.pinLabel).append(PasswordMask.mask(Ambient.authCode, 30257231));
               String cursor;
               if(client.cycle * -1399128113 % 40 < 20) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  cursor = ColourTags.tag(16776960, (short)-7355) + InputCursor.symbol;
               } else {
                  cursor = "";
               }

               font.drawString(builder.append(cursor).toString(), 274, lineY, 16777215, 0);
               // Moves back up 8 pixels so the two trust lines to the right of x 373 start
               // slightly above the code line and step down by 15.
               lineY -= 8;
               font.drawString(Strings.trustHintLabel, 373, lineY, 16776960, 0);
               lineY += 15;
               font.drawString(Strings.trustDeviceLabel, 373, lineY, 16776960, 0);
               // The checkbox sits 15 pixels right of the trust label, its top one font ascent
               // above the label's baseline.
               int boxX = 373 + font.stringWidth(Strings.trustDeviceLabel) + 15;
               int boxY = lineY - font.ascent;
               PaletteSprite checkbox;
               if(Ambient.trustDevice) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  checkbox = CheckedBox.sprite;
               } else {
                  checkbox = UncheckedBox.sprite;
               }

               checkbox.draw(boxX, boxY);
               lineY += 15;
               int leftX = 302;
               int buttonY = 321;
               LoginSprites.button.draw(leftX - 73, buttonY - 20);
               font.drawStringCentred(Strings.continueLabel, leftX, 5 + buttonY, 16777215, 0);
               int rightX = 462;
               LoginSprites.button.draw(rightX - 73, buttonY - 20);
               font.drawStringCentred(Strings.cancelLabel, rightX, buttonY + 5, 16777215, 0);
               smallFont.drawStringCentred(Strings.authenticatorHint, 382, 36 + buttonY, 255, 0);
            }
         }

         // Pending flame steps are applied in one call and then cleared, so each step is applied
         // only once.
         if(1985149361 * Ambient.pendingFlameCycles > 0) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            SceneRenderer.updateFire(1985149361 * Ambient.pendingFlameCycles, 915831883);
            Ambient.pendingFlameCycles = 0;
         }

         int flameHeight = 256;
         // The flash timer takes precedence over the strike timer. Above 768 the palette blends
         // from base toward the fade palette with weight 1024 minus the timer. From 257 to 768 it
         // uses the fade palette fully. At 256 and below it blends back toward base with weight
         // 256 minus the timer. For example, 900 gives weight 124.
         if(FireEffect.flashTimer * -21561097 > 0) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            for(int i = 0; i < 256; i++) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               if(-21561097 * FireEffect.flashTimer > 768) {
                  if(check == 1) {
                     return;
                  }

                  Ambient.palette[i] = SceneRenderer.blendColor(Ambient.basePalette[i], FirstFadePalette.colours[i], 1024 - -21561097 * FireEffect.flashTimer, -2068597739);
               } else if(-21561097 * FireEffect.flashTimer > 256) {
                  if(check == 1) {
                     throw new IllegalStateException();
                  }

                  Ambient.palette[i] = FirstFadePalette.colours[i];
               } else {
                  Ambient.palette[i] = SceneRenderer.blendColor(FirstFadePalette.colours[i], Ambient.basePalette[i], 256 - FireEffect.flashTimer * -21561097, -1780520237);
               }
            }
         } else if(FireEffect.strikeTimer * 1794566415 > 0) {
            if(check == 1) {
               return;
            }

            for(int i = 0; i < 256; i++) {
               if(FireEffect.strikeTimer * 1794566415 > 768) {
                  if(check == 1) {
                     return;
                  }

                  Ambient.palette[i] = SceneRenderer.blendColor(Ambient.basePalette[i], SecondFadePalette.colours[i], 1024 - FireEffect.strikeTimer * 1794566415, -1867965389);
               } else if(FireEffect.strikeTimer * 1794566415 > 256) {
                  Ambient.palette[i] = SecondFadePalette.colours[i];
               } else {
                  Ambient.palette[i] = SceneRenderer.blendColor(SecondFadePalette.colours[i], Ambient.basePalette[i], 256 - FireEffect.strikeTimer * 1794566415, -1752802715);
               }
            }
         } else {
            // With neither timer running, the base palette is copied back, which undoes any
            // previous fade.
            for(int i = 0; i < 256; i++) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               Ambient.palette[i] = Ambient.basePalette[i];
            }
         }

         // left flames
         DrawUtil.setClip(0, 9, 128, 7 + flameHeight);
         TitleAssets.leftPanel.drawAt(0, 0);
         DrawUtil.resetClip();
         // 6885 is 9 rows of 765 pixels, so writing starts at row 9, column 0, the top of the clip
         // set above.
         int source = 0;
         int dest = 6885;
         for(int line = 1; line < flameHeight - 1; line++) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            // Each line's left edge comes from the wave value scaled down toward the bottom plus
            // 22 pixels, and is clamped at 0. Skipping the same amount in source and destination
            // keeps both advancing 128 pixels across the line.
            int edge = (flameHeight - line) * FireEffect.wave[line] / flameHeight + 22;
            if(edge < 0) {
               edge = 0;
            }

            source += edge;
            for(int column = edge; column < 128; column++) {
               if(check == 1) {
                  return;
               }

               int intensity = FlameCanvas.pixels[source++];
               // Zero intensity pixels are left untouched; the destination index still advances so
               // columns stay aligned.
               if(intensity != 0) {
                  if(check == 1) {
                     return;
                  }

                  int alpha = intensity;
                  int inverse = 256 - intensity;
                  int colour = Ambient.palette[intensity];
                  int pixel = Display.frameBuffer.pixelData[dest];
                  // Alpha-blends the palette colour over the frame pixel with weight
                  // intensity/256. Red and blue are scaled together under mask 0xff00ff and green
                  // under 0xff00. The masks keep each product's top byte, and the single shift by
                  // 8 puts both back in place.
                  Display.frameBuffer.pixelData[dest++] = (inverse * (pixel & 0xff00ff) + (colour & 0xff00ff) * alpha & ~0xff00ff)
                          + ((colour & 0xff00) * alpha + inverse * (pixel & 0xff00) & 0xff0000) >> 8;
               } else {
                  dest++;
               }
            }

            // Together with the 128-edge pixels already passed, this adds exactly 765, moving dest
            // to the same column on the next row.
            dest += edge + 765 - 128;
         }

         // right flames
         DrawUtil.setClip(637, 9, 765, flameHeight + 7);
         GameShell.rightPanel.drawAt(382, 0);
         DrawUtil.resetClip();
         int source1 = 0;
         // 7546 is row 9, column 661 of the 765-wide frame, the start of the right flame area.
         int dest1 = 7546;
         for(int line = 1; line < flameHeight - 1; line++) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            // Here the edge has no 22-pixel offset and no clamp. Only 103 minus edge pixels are
            // blended, starting edge pixels in, and they read the first width entries of each
            // 128-entry source row.
            int edge = FireEffect.wave[line] * (flameHeight - line) / flameHeight;
            int width = 103 - edge;
            int position = dest1 + edge;
            for(int column = 0; column < width; column++) {
               if(check == 1) {
                  throw new IllegalStateException();
               }

               int intensity = FlameCanvas.pixels[source1++];
               if(intensity != 0) {
                  int alpha = intensity;
                  int inverse = 256 - intensity;
                  int colour = Ambient.palette[intensity];
                  int pixel = Display.frameBuffer.pixelData[position];
                  Display.frameBuffer.pixelData[position++] = (inverse * (pixel & 0xff00ff) + (colour & 0xff00ff) * alpha & ~0xff00ff)
                          + (alpha * (colour & 0xff00) + inverse * (pixel & 0xff00) & 0xff0000) >> 8;
               } else {
                  position++;
               }
            }

            // Skipping the rest of the source row keeps source1 at 128 per line, and dest1 moves
            // exactly one 765-pixel row.
            source1 += 128 - width;
            dest1 = position + (765 - width - edge);
         }

         PaletteSprite[] muteIcons = AudioIcons.sprites;
         int iconIndex;
         // Icon 1 is shown while the pool's secondary flag is set, otherwise icon 0, always at
         // (725, 463).
         if(GameUtil.pool.secondaryFlag) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            iconIndex = 1;
         } else {
            iconIndex = 0;
         }

         muteIcons[iconIndex].draw(725, 463);
         // The world button appears only above game state 5 with display mode 0. On the first such
         // frame it only loads the sprite, so the button is drawn from the next frame on.
         if(client.gameState * 12560521 > 5) {
            if(check == 1) {
               return;
            }

            if(0 == client.displayMode * 1248429869) {
               if(check == 1) {
                  return;
               }

               if(WorldButton.sprite != null) {
                  if(check == 1) {
                     return;
                  }

                  int buttonX = 5;
                  int buttonY = 463;
                  int buttonWidth = 100;
                  int buttonHeight = 35;
                  WorldButton.sprite.draw(buttonX, buttonY);
                  // Centring on half the 100x35 button puts the "World N" text at x 55, baseline
                  // 478, and the smaller line below at 492.
                  font.drawStringCentred(Strings.worldLabel + " " + client.worldId * 1640745123, buttonWidth / 2 + buttonX, buttonHeight / 2 + buttonY - 2, 16777215, 0);
                  // The second line switches to the alternate label whenever MapUtils.ambientSound
                  // is set.
                  if(MapUtils.ambientSound != null) {
                     if(check == 1) {
                        throw new IllegalStateException();
                     }

                     smallFont.drawStringCentred(Strings.worldButtonAltLabel, buttonWidth / 2 + buttonX, buttonHeight / 2 + buttonY + 12, 16777215, 0);
                  } else {
                     smallFont.drawStringCentred(Strings.worldButtonLabel, buttonX + buttonWidth / 2, 12 + (buttonHeight / 2 + buttonY), 16777215, 0);
                  }
               } else {
                  WorldButton.sprite = SpriteLoader.loadSprite(SpriteRefs.spriteArchive, "sl_button", "");
               }
            }
         }

         // Same present-or-repaint step as the world list, done once at the end of the login
         // frame.
         try {
            Graphics graphics = GameShell.canvas.getGraphics();
            Display.frameBuffer.drawFrameScaled(graphics, 0, 0, 1805677557);
         } catch (Exception e) {
            GameShell.canvas.repaint();
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "au.w(" + ')');
      }
   }

   /**
    * The weight comes from sineTable at index 1024*num/total, so num from 0 to total spans indices
    * 0 to 1024. The table value is subtracted from 65536, then halved, and the result is used as a
    * 16-bit fixed-point share of colour2. If that table value is 0, for instance, the weight is
    * 32768 and the result is half of each colour. A total of 0 throws ArithmeticException, which
    * is wrapped, and 1024*num overflows once num passes about two million.
    */
   static final int blendColour(int colour1, int colour2, int num, int total, int check) {
      try {
         int blend = 65536 - AudioMixer2.sineTable[1024 * num / total] >> 1;
         // Both colours are scaled as whole ints, not per channel, and each product is shifted
         // down 16 bits before the two are added.
         return (colour1 * (65536 - blend) >> 16) + (colour2 * blend >> 16);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "au.o(" + ')');
      }
   }
}
