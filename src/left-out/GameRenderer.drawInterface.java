// Out of the build: version A rendering of the title and world-select screen drawer, from GameRenderer; the built drawer is ClientUi.drawLoginScreen (D, called from client) on the Part 4 holders (Ambient, LoginSprites, ArrowSprites, ScreenSprites, FireEffect); nothing calls this one.
   // The guard checks fail whenever the guard value is 255 or less.
   static void drawInterface(GameFont largeFont, GameFont smallFont, short guard) {
      // Any RuntimeException thrown while drawing is caught at the bottom and rethrown as whatever
      // ErrorReporter.wrapError returns, tagged with this method's fixed label.
      try {
         // LoginScreen.loginScreen chooses between two complete frames. When it is set, the frame
         // is the world-select grid under a tab header. Otherwise it is the title and login screen
         // with the flame animation. Each branch ends by painting ScreenBuffers.spriteBank to the
         // canvas itself.
         if(LoginScreen.loginScreen) {
            // A guard check either throws IllegalStateException or returns early. An early return
            // skips the final paint, so the canvas keeps the previous frame.
            if(guard <= 255) {
               throw new IllegalStateException();
            }

            // Four sprite sets are loaded lazily from CacheArchives.sharedHolder and kept in
            // static fields, so later frames skip the load. If a load gives null, the field stays
            // null, the drawing step that needs it is skipped, and the load is tried again next
            // frame.
            if(BackSpriteHolder.soundTypes == null) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               BackSpriteHolder.soundTypes = SpriteIndexLoader.loadModels(CacheArchives.sharedHolder, "sl_back", "", (byte)-46);
            }

            if(FlagSpriteHolder.cacheSlots == null) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               FlagSpriteHolder.cacheSlots = SpriteArrayLoader.loadSprites(CacheArchives.sharedHolder, "sl_flags", "", 1199332133);
            }

            if(null == ArrowSpriteHolder.tileTypes) {
               ArrowSpriteHolder.tileTypes = SpriteArrayLoader.loadSprites(CacheArchives.sharedHolder, "sl_arrows", "", 1769885230);
            }

            if(null == WorldListData.sceneTextures) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               WorldListData.sceneTextures = SpriteArrayLoader.loadSprites(CacheArchives.sharedHolder, "sl_stars", "", 1494062872);
            }

            // A black fill covers everything below a 23-pixel header strip. The strip gets two
            // gradients split at x 125, then the title text at (62, 15).
            Raster.fillRect(0, 23, 765, 480, 0);
            Raster.fillGradient(0, 0, 125, 23, 12425273, 9135624);
            Raster.fillGradient(125, 0, 640, 23, 5197647, 2697513);
            largeFont.drawText(GameText.logoTitle, 62, 15, 0, -1);
            // The two status sprites sit one above the other at x 140 (y 1 and y 12). Each has a
            // white label centred at x 152 on a matching baseline (10 and 21).
            if(WorldListData.sceneTextures != null) {
               if(guard <= 255) {
                  return;
               }

               WorldListData.sceneTextures[1].draw(140, 1);
               smallFont.drawTextCentered(GameText.statusOne, 152, 10, 16777215, -1);
               WorldListData.sceneTextures[0].draw(140, 12);
               smallFont.drawTextCentered(GameText.statusTwo, 152, 21, 16777215, -1);
            }

            if(null != ArrowSpriteHolder.tileTypes) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               // Each of the four tabs is a pair of sprites at tabX and tabX + 15, with its label
               // centred at tabX + 32. The tabs start at x 280, 390, 500 and 610, 110 pixels
               // apart.
               int firstTabX = 280;
               // Only the tab whose number equals LoginScreen.tabState[0] can show a highlight,
               // and subState[0] picks which half. A value of 0 swaps the left sprite from index 0
               // to 2, and 1 swaps the right sprite from 1 to 3. Example: tabState 2 with subState
               // 1 draws sprites 0 and 3 at x 500 and 515, and plain 0 and 1 for every other tab.
               if(LoginScreen.tabState[0] == 0) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(LoginScreen.subState[0] == 0) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     ArrowSpriteHolder.tileTypes[2].draw(firstTabX, 4);
                  } else {
                     ArrowSpriteHolder.tileTypes[0].draw(firstTabX, 4);
                  }
               } else {
                  ArrowSpriteHolder.tileTypes[0].draw(firstTabX, 4);
               }

               // The right half of the first tab follows the same rule, switching to sprite 3 only
               // when subState[0] is 1.
               if(LoginScreen.tabState[0] == 0) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(LoginScreen.subState[0] == 1) {
                     ArrowSpriteHolder.tileTypes[3].draw(firstTabX + 15, 4);
                  } else {
                     ArrowSpriteHolder.tileTypes[1].draw(firstTabX + 15, 4);
                  }
               } else {
                  ArrowSpriteHolder.tileTypes[1].draw(firstTabX + 15, 4);
               }

               largeFont.drawTextCentered(GameText.tabOneLabel, 32 + firstTabX, 17, 16777215, -1);
               int secondTabX = 390;
               // The second tab applies the same selection with tab number 1, the third with 2 and
               // the fourth with 3.
               if(LoginScreen.tabState[0] == 1) {
                  if(guard <= 255) {
                     return;
                  }

                  if(LoginScreen.subState[0] == 0) {
                     ArrowSpriteHolder.tileTypes[2].draw(secondTabX, 4);
                  } else {
                     ArrowSpriteHolder.tileTypes[0].draw(secondTabX, 4);
                  }
               } else {
                  ArrowSpriteHolder.tileTypes[0].draw(secondTabX, 4);
               }

               if(1 == LoginScreen.tabState[0]) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(LoginScreen.subState[0] == 1) {
                     ArrowSpriteHolder.tileTypes[3].draw(15 + secondTabX, 4);
                  } else {
                     ArrowSpriteHolder.tileTypes[1].draw(15 + secondTabX, 4);
                  }
               } else {
                  ArrowSpriteHolder.tileTypes[1].draw(15 + secondTabX, 4);
               }

               largeFont.drawTextCentered(GameText.tabTwoLabel, 32 + secondTabX, 17, 16777215, -1);
               int thirdTabX = 500;
               if(LoginScreen.tabState[0] == 2) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(0 == LoginScreen.subState[0]) {
                     if(guard <= 255) {
                        return;
                     }

                     ArrowSpriteHolder.tileTypes[2].draw(thirdTabX, 4);
                  } else {
                     ArrowSpriteHolder.tileTypes[0].draw(thirdTabX, 4);
                  }
               } else {
                  ArrowSpriteHolder.tileTypes[0].draw(thirdTabX, 4);
               }

               if(2 == LoginScreen.tabState[0]) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(LoginScreen.subState[0] == 1) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     ArrowSpriteHolder.tileTypes[3].draw(15 + thirdTabX, 4);
                  } else {
                     ArrowSpriteHolder.tileTypes[1].draw(15 + thirdTabX, 4);
                  }
               } else {
                  ArrowSpriteHolder.tileTypes[1].draw(15 + thirdTabX, 4);
               }

               largeFont.drawTextCentered(GameText.tabThreeLabel, thirdTabX + 32, 17, 16777215, -1);
               int fourthTabX = 610;
               if(LoginScreen.tabState[0] == 3) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(0 == LoginScreen.subState[0]) {
                     if(guard <= 255) {
                        return;
                     }

                     ArrowSpriteHolder.tileTypes[2].draw(fourthTabX, 4);
                  } else {
                     ArrowSpriteHolder.tileTypes[0].draw(fourthTabX, 4);
                  }
               } else {
                  ArrowSpriteHolder.tileTypes[0].draw(fourthTabX, 4);
               }

               if(LoginScreen.tabState[0] == 3) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(1 == LoginScreen.subState[0]) {
                     ArrowSpriteHolder.tileTypes[3].draw(fourthTabX + 15, 4);
                  } else {
                     ArrowSpriteHolder.tileTypes[1].draw(fourthTabX + 15, 4);
                  }
               } else {
                  ArrowSpriteHolder.tileTypes[1].draw(fourthTabX + 15, 4);
               }

               largeFont.drawTextCentered(GameText.tabFourLabel, 32 + fourthTabX, 17, 16777215, -1);
            }

            // A black 50 by 16 box at (708, 4) holds the footer label, drawn from x 733 on
            // baseline 16.
            Raster.fillRect(708, 4, 50, 16, 0);
            smallFont.drawText(GameText.footerLabel, 733, 16, 16777215, -1);
            // The hover index is reset every frame before the grid is drawn, so a hover from an
            // earlier frame never carries over. The cell loop writes it only for a selectable cell
            // under the pointer.
            LoginScreen.hoverIndex = 200861673;
            if(null != BackSpriteHolder.soundTypes) {
               if(guard <= 255) {
                  return;
               }

               // Cells are 88 by 19 pixels. The starting grid takes as many as fit with one spare
               // pixel each: 765 / 89 = 8 columns and 480 / 20 = 24 rows, 192 cells in all.
               int cellWidth = 88;
               int cellHeight = 19;
               int columns = 765 / (1 + cellWidth);
               int rows = 480 / (1 + cellHeight);

               // Shrink the grid until it no longer has spare rows or columns.
               while(true) {
                  // Each pass drops a column if the remaining cells still hold every entry, then
                  // drops up to two rows under the same test. Example with 50 entries: (8,24) goes
                  // to (7,22), (6,20), (5,18), (4,16), (4,14), then (4,13). There 3 × 13 = 39 and
                  // 4 × 12 = 48 both fall short of 50, so the grid stays 4 columns by 13 rows.
                  int previousRows = rows;
                  int previousColumns = columns;
                  if((columns - 1) * rows >= 189990237 * LoginScreen.entryCount) {
                     --columns;
                  }

                  if((rows - 1) * columns >= LoginScreen.entryCount * 189990237) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     --rows;
                  }

                  if(columns * (rows - 1) >= 189990237 * LoginScreen.entryCount) {
                     if(guard <= 255) {
                        return;
                     }

                     --rows;
                  }

                  // The loop stops only on a pass where both counts stay unchanged. A pass that
                  // changes either count runs the tests again.
                  if(previousRows == rows) {
                     if(guard <= 255) {
                        return;
                     }

                     if(previousColumns == columns) {
                        if(guard <= 255) {
                           throw new IllegalStateException();
                        }
                        break;
                     }
                  }
               }

               // Leftover width is spread over columns + 1 gaps, capped at 5 pixels. In the 4 by
               // 13 example, gapX = (765 − 352) / 5 = 82 and is capped to 5.
               int gapX = (765 - cellWidth * columns) / (1 + columns);
               if(gapX > 5) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  gapX = 5;
               }

               // Vertical spacing follows the same rule. In the example, (480 − 247) / 14 = 16 is
               // also capped to 5.
               int gapY = (480 - cellHeight * rows) / (1 + rows);
               if(gapY > 5) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  gapY = 5;
               }

               // The grid block is centred on the screen. In the example startX = (765 − 352 − 15)
               // / 2 = 199 and startY = (480 − 247 − 60) / 2 = 86. The first cellY adds the
               // 23-pixel header, giving 109.
               int startX = (765 - cellWidth * columns - (columns - 1) * gapX) / 2;
               int startY = (480 - rows * cellHeight - (rows - 1) * gapY) / 2;
               int cellY = 23 + startY;
               int cellX = startX;
               // Cells fill column by column. The row counter counts cells in the current column
               // and wraps after rows of them.
               int row = 0;
               boolean hovered = false;

               // Entries are read from WorldListData.sceneBuffers in index order, so that array
               // must hold at least as many items as the entry count.
               for(int index = 0; index < 189990237 * LoginScreen.entryCount; ++index) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  WorldEntry entry = WorldListData.sceneBuffers[index];
                  // A state value of −1 shows rankNone and any value above 1980 shows rankHigh.
                  // Both make the cell non-selectable, so it never highlights or sets the hover
                  // index. Other values, such as 1200, are printed as the number itself.
                  boolean selectable = true;
                  String countText = Integer.toString(-1523345797 * entry.stateIndex);
                  if(-1 == entry.stateIndex * -1523345797) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     countText = GameText.rankNone;
                     selectable = false;
                  } else if(entry.stateIndex * -1523345797 > 1980) {
                     if(guard <= 255) {
                        return;
                     }

                     countText = GameText.rankHigh;
                     selectable = false;
                  }

                  // The background sprite index comes from two entry flags. With flag four set it
                  // is 2, or 3 if flag one is also set. Without flag four, flag one gives 1,
                  // otherwise 0.
                  int backIndex;
                  if(entry.isFlagFourSet(393569564)) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     if(entry.isFlagOneSet((byte)40)) {
                        backIndex = 3;
                     } else {
                        backIndex = 2;
                     }
                  } else if(entry.isFlagOneSet((byte)-67)) {
                     backIndex = 1;
                  } else {
                     backIndex = 0;
                  }

                  // The pointer counts as inside when currentX lies in [cellX, cellX + 88) and
                  // currentY in [cellY, cellY + 19). A selectable cell under it is drawn tinted
                  // with 128 and white and records its index. Every other case draws the plain
                  // sprite.
                  if(1653802353 * MouseState.currentX >= cellX) {
                     if(guard <= 255) {
                        return;
                     }

                     if(1174016069 * MouseState.currentY >= cellY && 1653802353 * MouseState.currentX < cellX + cellWidth && 1174016069 * MouseState.currentY < cellHeight + cellY) {
                        if(guard <= 255) {
                           throw new IllegalStateException();
                        }

                        if(selectable) {
                           if(guard <= 255) {
                              return;
                           }

                           LoginScreen.hoverIndex = -200861673 * index;
                           BackSpriteHolder.soundTypes[backIndex].drawTinted(cellX, cellY, 128, 16777215);
                           hovered = true;
                        } else {
                           BackSpriteHolder.soundTypes[backIndex].drawAt(cellX, cellY);
                        }
                     } else {
                        BackSpriteHolder.soundTypes[backIndex].drawAt(cellX, cellY);
                     }
                  } else {
                     BackSpriteHolder.soundTypes[backIndex].drawAt(cellX, cellY);
                  }

                  if(FlagSpriteHolder.cacheSlots != null) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     // The flag sprite is picked by entry.counter, with 8 added when flag one is
                     // set. It is drawn 29 pixels right of the cell's left edge.
                     Sprite[] flags = FlagSpriteHolder.cacheSlots;
                     int flagOffset;
                     if(entry.isFlagOneSet((byte)11)) {
                        if(guard <= 255) {
                           throw new IllegalStateException();
                        }

                        flagOffset = 8;
                     } else {
                        flagOffset = 0;
                     }

                     flags[flagOffset + entry.counter * 1230779903].draw(cellX + 29, cellY);
                  }

                  // Both texts share a baseline of cellY + 19/2 + 5 = cellY + 14. The entry's
                  // anchor number goes at x + 15 and the count text at x + 60.
                  largeFont.drawText(Integer.toString(1743757593 * entry.anchor), 15 + cellX, cellHeight / 2 + cellY + 5, 0, -1);
                  smallFont.drawText(countText, cellX + 60, cellY + cellHeight / 2 + 5, 268435455, -1);
                  // Moving down one cell adds 19 + gapY. After rows cells, y returns to the top
                  // row and x moves right by 88 + gapX, which is 93 with the capped gap.
                  cellY += cellHeight + gapY;
                  ++row;
                  if(row >= rows) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     cellY = startY + 23;
                     cellX += cellWidth + gapX;
                     row = 0;
                  }
               }

               // The tooltip for a hovered cell uses the index recorded in the loop to fetch that
               // entry's label. Its box is the label width plus 6 by the font height plus 8,
               // centred on the pointer's x and placed 25 pixels below its y, filled first and
               // then outlined.
               if(hovered) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  int boxWidth = smallFont.measureText(WorldListData.sceneBuffers[LoginScreen.hoverIndex * -1400922201].label) + 6;
                  int boxHeight = smallFont.fontHeight + 8;
                  Raster.fillRect(1653802353 * MouseState.currentX - boxWidth / 2, MouseState.currentY * 1174016069 + 20 + 5, boxWidth, boxHeight, 16777120);
                  Raster.drawRect(MouseState.currentX * 1653802353 - boxWidth / 2, 20 + MouseState.currentY * 1174016069 + 5, boxWidth, boxHeight, 0);
                  smallFont.drawText(WorldListData.sceneBuffers[LoginScreen.hoverIndex * -1400922201].label, 1653802353 * MouseState.currentX, 5 + (20 + MouseState.currentY * 1174016069) + smallFont.fontHeight + 4, 0, -1);
               }
            }

            // Any exception from getting the graphics or from the blit is caught and turned into a
            // canvas repaint request, so a failed paint does not end the frame with an error.
            try {
               Graphics graphics = LoginScreen.canvas.getGraphics();
               ScreenBuffers.spriteBank.paint(graphics, 0, 0, (byte)-13);
            } catch (Exception paintError) {
               LoginScreen.canvas.repaint();
            }

         } else {
            // The loading bar is drawn only while the game state reads 0 or 5. Any other state
            // breaks out of the labelled block.
            loadingBar: {
               if(client.gameState * 12560521 != 0) {
                  if(12560521 * client.gameState != 5) {
                     break loadingBar;
                  }

                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }
               }

               // An offset of 20 lifts the whole block: the welcome text sits at y 225, the bar
               // frame starts at y 233 and the status text sits at 256.
               int offset = 20;
               largeFont.drawText(GameText.welcomeText, 382, 245 - offset, 16777215, -1);
               int barY = 253 - offset;
               // A 304 by 34 frame and a black 302 by 32 inner border leave a 300-pixel track
               // starting at x 232. barProgress pixels are filled in the frame colour and the
               // remaining 300 − progress in black. Progress 150 fills x 232 to 381 and blanks 382
               // to 531.
               Raster.drawRect(230, barY, 304, 34, 9179409);
               Raster.drawRect(231, 1 + barY, 302, 32, 0);
               Raster.fillRect(232, barY + 2, 1675648125 * LoginScreen.barProgress, 30, 9179409);
               Raster.fillRect(232 + LoginScreen.barProgress * 1675648125, 2 + barY, 300 - 1675648125 * LoginScreen.barProgress, 30, 0);
               largeFont.drawText(LoginScreen.titleText, 382, 276 - offset, 16777215, -1);
            }

            // State 20 shows the logo centred on (382, 271) and three message lines at y 211, 226
            // and 241. The input rows then start at 266, which is 256 plus a 10-pixel gap.
            if(20 == 12560521 * client.gameState) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               LoginScreen.loginLogo.draw(382 - LoginScreen.loginLogo.width / 2, 271 - LoginScreen.loginLogo.height / 2);
               int lineY = 211;
               largeFont.drawText(LoginScreen.line1, 382, lineY, 16776960, 0);
               lineY += 15;
               largeFont.drawText(LoginScreen.line2, 382, lineY, 16776960, 0);
               lineY += 15;
               largeFont.drawText(LoginScreen.line3, 382, lineY, 16776960, 0);
               lineY += 15;
               lineY += 10;
               // The input rows are drawn only when screenState is not 4.
               if(4 != LoginScreen.screenState * -1316817539) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  largeFont.drawTextCentered(GameText.passLabel, 272, lineY, 16777215, 0);
                  int maxWidth = 200;
                  String shownInput;

                  // The input text is trimmed from its end one character at a time until it
                  // measures at most 200 pixels, so the start of a long entry stays visible.
                  for(shownInput = LoginScreen.inputText; largeFont.measureText(shownInput) > maxWidth; shownInput = shownInput.substring(0, shownInput.length() - 1)) {
                     if(guard <= 255) {
                        return;
                     }
                  }

                  largeFont.drawTextCentered(TextFormat.toPlain(shownInput), 312, lineY, 16777215, 0);
                  lineY += 15;
                  GameFont promptFont = largeFont;
                  String prompt = GameText.promptText;
                  // The second field shows one '*' per character of LoginScreen.nameInput instead
                  // of the characters themselves.
                  String masked = Utility.repeatChar('*', LoginScreen.nameInput.length(), -1656492508);
                  promptFont.drawTextCentered(prompt + masked, 274, lineY, 16777215, 0);
                  lineY += 15;
               }
            }

            // The login box is drawn only for game states 10 and 11. screenState then picks one of
            // four layouts (0, 1, 2 or 4). Any other value draws only the logo at (202, 171).
            loginBox: {
               if(10 != 12560521 * client.gameState) {
                  if(guard <= 255) {
                     return;
                  }

                  if(11 != 12560521 * client.gameState) {
                     break loginBox;
                  }

                  if(guard <= 255) {
                     return;
                  }
               }

               LoginScreen.loginLogo.draw(202, 171);
               if(0 == -1316817539 * LoginScreen.screenState) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  // Buttons are a shared box sprite drawn at (x − 73, y − 20), with text in a 144
                  // by 40 area from that corner. Here the left and right boxes land at (229, 271)
                  // and (389, 271).
                  int textY = 251;
                  largeFont.drawText(GameText.signTitle, 382, textY, 16776960, 0);
                  textY += 30;
                  int leftX = 302;
                  int buttonY = 291;
                  LoginScreen.buttonBox.draw(leftX - 73, buttonY - 20);
                  largeFont.drawWrappedText(GameText.signLeft, leftX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
                  int rightX = 462;
                  LoginScreen.buttonBox.draw(rightX - 73, buttonY - 20);
                  largeFont.drawWrappedText(GameText.signRight, rightX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
               } else if(-1316817539 * LoginScreen.screenState == 1) {
                  if(guard <= 255) {
                     return;
                  }

                  // Layout 1 puts a heading at 211 and the three message lines at 236, 251 and
                  // 266. It then draws two buttons with box tops at y 301 and labels at y 326.
                  largeFont.drawText(GameText.choiceOne, 382, 211, 16776960, 0);
                  int textY = 236;
                  largeFont.drawText(LoginScreen.line1, 382, textY, 16777215, 0);
                  textY += 15;
                  largeFont.drawText(LoginScreen.line2, 382, textY, 16777215, 0);
                  textY += 15;
                  largeFont.drawText(LoginScreen.line3, 382, textY, 16777215, 0);
                  textY += 15;
                  int leftX = 302;
                  int buttonY = 321;
                  LoginScreen.buttonBox.draw(leftX - 73, buttonY - 20);
                  largeFont.drawText(GameText.hintText, leftX, buttonY + 5, 16777215, 0);
                  int rightX = 462;
                  LoginScreen.buttonBox.draw(rightX - 73, buttonY - 20);
                  largeFont.drawText(GameText.footerLabel, rightX, buttonY + 5, 16777215, 0);
               } else if(2 == LoginScreen.screenState * -1316817539) {
                  int textY = 211;
                  largeFont.drawText(LoginScreen.line1, 382, textY, 16776960, 0);
                  textY += 15;
                  largeFont.drawText(LoginScreen.line2, 382, textY, 16776960, 0);
                  textY += 15;
                  largeFont.drawText(LoginScreen.line3, 382, textY, 16776960, 0);
                  textY += 15;
                  textY += 10;
                  largeFont.drawTextCentered(GameText.passLabel, 272, textY, 16777215, 0);
                  int maxWidth = 200;
                  String shownInput;

                  // Unlike the state-20 view, this one drops characters from the front until the
                  // text fits in 200 pixels, keeping the end of the text in view.
                  for(shownInput = LoginScreen.inputText; largeFont.measureText(shownInput) > maxWidth; shownInput = shownInput.substring(1)) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }
                  }

                  StringBuilder inputLine = (new StringBuilder()).append(TextFormat.toPlain(shownInput));
                  // cursorTick picks the focused field: 0 for the upper input and 1 for the masked
                  // one below.
                  boolean inputFocused;
                  if(-1561077055 * LoginScreen.cursorTick == 0) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     inputFocused = true;
                  } else {
                     inputFocused = false;
                  }

                  boolean cursorVisible;
                  // The caret blinks on a 40-tick cycle, shown for ticks 0 to 19 and hidden for 20
                  // to 39. It is appended only when its field has focus.
                  if(-104058127 * client.tickCount % 40 < 20) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     cursorVisible = true;
                  } else {
                     cursorVisible = false;
                  }

                  String inputCursor;
                  if(inputFocused & cursorVisible) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     // The caret is SpriteIndexLoader.pipe preceded by a colour tag, so it renders
                     // in a different colour from the white field text.
                     inputCursor = ColourTags.colourTag(16776960, 842725347) + SpriteIndexLoader.pipe;
                  } else {
                     inputCursor = "";
                  }

                  largeFont.drawTextCentered(inputLine.append(inputCursor).toString(), 312, textY, 16777215, 0);
                  textY += 15;
                  GameFont promptFont = largeFont;
                  String prompt = GameText.promptText;
                  String masked = Utility.repeatChar('*', LoginScreen.nameInput.length(), -1915063570);
                  StringBuilder promptLine = (new StringBuilder()).append(prompt).append(masked);
                  // The masked field uses the same focus and blink rule, with focus when
                  // cursorTick reads 1.
                  boolean promptFocused = 1 == -1561077055 * LoginScreen.cursorTick;
                  boolean promptCursorVisible;
                  if(client.tickCount * -104058127 % 40 < 20) {
                     if(guard <= 255) {
                        return;
                     }

                     promptCursorVisible = true;
                  } else {
                     promptCursorVisible = false;
                  }

                  String promptCursor;
                  if(promptFocused & promptCursorVisible) {
                     if(guard <= 255) {
                        return;
                     }

                     promptCursor = ColourTags.colourTag(16776960, 842725347) + SpriteIndexLoader.pipe;
                  } else {
                     promptCursor = "";
                  }

                  promptFont.drawTextCentered(promptLine.append(promptCursor).toString(), 274, textY, 16777215, 0);
                  textY += 15;
                  int leftX = 302;
                  int buttonY = 321;
                  LoginScreen.buttonBox.draw(leftX - 73, buttonY - 20);
                  largeFont.drawText(GameText.loginButton, leftX, buttonY + 5, 16777215, 0);
                  int rightX = 462;
                  LoginScreen.buttonBox.draw(rightX - 73, buttonY - 20);
                  largeFont.drawText(GameText.footerLabel, rightX, buttonY + 5, 16777215, 0);
               } else if(4 == LoginScreen.screenState * -1316817539) {
                  // Layout 4 draws a heading at 211 and message lines from 236 to 266. The masked
                  // line at 281 shows one '*' per character of AccountInput.nameField, and its
                  // caret blinks without any focus check.
                  largeFont.drawText(GameText.codeTitle, 382, 211, 16776960, 0);
                  int textY = 236;
                  largeFont.drawText(LoginScreen.line1, 382, textY, 16777215, 0);
                  textY += 15;
                  largeFont.drawText(LoginScreen.line2, 382, textY, 16777215, 0);
                  textY += 15;
                  largeFont.drawText(LoginScreen.line3, 382, textY, 16777215, 0);
                  textY += 15;
                  GameFont codeFont = largeFont;
                  String codeLabel = GameText.codeLabel;
                  String maskedCode = Utility.repeatChar('*', AccountInput.nameField.length(), 868855039);
                  StringBuilder codeLine = (new StringBuilder()).append(codeLabel).append(maskedCode);
                  String codeCursor;
                  if(client.tickCount * -104058127 % 40 < 20) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     codeCursor = ColourTags.colourTag(16776960, 842725347) + SpriteIndexLoader.pipe;
                  } else {
                     codeCursor = "";
                  }

                  codeFont.drawTextCentered(codeLine.append(codeCursor).toString(), 274, textY, 16777215, 0);
                  // Stepping back 8 pixels puts the two checkbox lines at 288 and 303. The
                  // checkbox sits after the label's full measured width plus 15, counted from x
                  // 373, with its top one font height above the label's baseline.
                  textY -= 8;
                  largeFont.drawTextCentered(GameText.checkboxLineOne, 373, textY, 16776960, 0);
                  textY += 15;
                  largeFont.drawTextCentered(GameText.checkboxLabel, 373, textY, 16776960, 0);
                  int checkboxX = 373 + largeFont.measureText(GameText.checkboxLabel) + 15;
                  int checkboxY = textY - largeFont.fontHeight;
                  Sprite checkbox;
                  // useAltSprite chooses which of the two checkbox sprites is drawn.
                  if(LoginScreen.useAltSprite) {
                     if(guard <= 255) {
                        return;
                     }

                     checkbox = LoginScreen.altSprite;
                  } else {
                     checkbox = LoginScreen.sprite;
                  }

                  checkbox.draw(checkboxX, checkboxY);
                  textY += 15;
                  int leftX = 302;
                  int buttonY = 321;
                  LoginScreen.buttonBox.draw(leftX - 73, buttonY - 20);
                  largeFont.drawText(GameText.hintText, leftX, buttonY + 5, 16777215, 0);
                  int rightX = 462;
                  LoginScreen.buttonBox.draw(rightX - 73, buttonY - 20);
                  largeFont.drawText(GameText.footerLabel, rightX, 5 + buttonY, 16777215, 0);
                  // The small-font footer goes 36 pixels below the button row, at y 357.
                  smallFont.drawText(GameText.codeFooter, 382, buttonY + 36, 255, 0);
               }
            }

            // Advance the flame animation by the pending number of steps.
            if(-1586070135 * LoginScreen.shakeLevel > 0) {
               // shakeLevel holds the number of steps pending. Every update below is scaled by
               // steps, and the count is cleared at the end, so several pending steps are applied
               // in one frame.
               int steps = -1586070135 * LoginScreen.shakeLevel;
               // The flame field is 128 columns by 256 rows stored row by row, at index row × 128
               // + column.
               int bufferRows = 256;
               LoginScreen.shakeOffset += 1952587904 * steps;
               // When the advancing noise offset passes the table length, it wraps back by that
               // length. One of twelve blur sprites, picked at random from 0 to 11, is then passed
               // to applyBlur.
               if(LoginScreen.shakeOffset * 2042973121 > NoiseTable.sharedTable.length) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  LoginScreen.shakeOffset -= 1625867329 * NoiseTable.sharedTable.length;
                  int spriteIndex = (int)(Math.random() * 12.0);
                  applyBlur(LoginScreen.blurSprites[spriteIndex], -1550123332);
               }

               // This scrolls the field up by steps rows while cooling it. Each cell takes the
               // value steps rows below, minus steps times a noise sample divided by 6, clamped at
               // 0. With steps 2 the copy shift is 256 cells and 254 rows (32512 cells) are moved.
               int position = 0;
               int shift = steps * 128;
               int remaining = (bufferRows - steps) * 128;

               for(int step = 0; step < remaining; ++step) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  // In Java + binds tighter than &, so the noise index is (offset + position)
                  // masked with length − 1.
                  int value = LoginScreen.noiseBuffer[position + shift] - steps * NoiseTable.sharedTable[LoginScreen.shakeOffset * 2042973121 + position & NoiseTable.sharedTable.length - 1] / 6;
                  if(value < 0) {
                     if(guard <= 255) {
                        return;
                     }

                     value = 0;
                  }

                  LoginScreen.noiseBuffer[position++] = value;
               }

               // The steps rows freed at the bottom are reseeded. Each cell in columns 11 to 117
               // becomes 255 with a 50% chance. All others, including columns 0 to 10 and 118 to
               // 127, become 0.
               for(int row = bufferRows - steps; row < bufferRows; ++row) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  int rowStart = 128 * row;

                  for(int column = 0; column < 128; ++column) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     if((int)(Math.random() * 100.0) < 50) {
                        if(guard <= 255) {
                           throw new IllegalStateException();
                        }

                        if(column > 10) {
                           if(guard <= 255) {
                              throw new IllegalStateException();
                           }

                           if(column < 118) {
                              LoginScreen.noiseBuffer[column + rowStart] = 255;
                              continue;
                           }
                        }
                     }

                     LoginScreen.noiseBuffer[rowStart + column] = 0;
                  }
               }

               // A running flash counter counts down by an amount proportional to steps.
               if(LoginScreen.flashRed * 1400215173 > 0) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  LoginScreen.flashRed -= steps * -1914451660;
               }

               if(1824783841 * LoginScreen.flashBlue > 0) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  LoginScreen.flashBlue -= steps * -945547132;
               }

               // A new flash can start only when neither counter is running. roll is uniform over
               // [0, 2000 / steps): 0 starts the flashRed flash and 1 the flashBlue one. With
               // steps 4 each has a 1 in 500 chance per frame, and the two never start together.
               if(1400215173 * LoginScreen.flashRed == 0 && LoginScreen.flashBlue * 1824783841 == 0) {
                  if(guard <= 255) {
                     return;
                  }

                  int roll = (int)(Math.random() * (2000 / steps));
                  if(roll == 0) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     LoginScreen.flashRed = -473353216;
                  }

                  if(1 == roll) {
                     if(guard <= 255) {
                        return;
                     }

                     LoginScreen.flashBlue = -1541897216;
                  }
               }

               // The wave table scrolls up with the field, so each row keeps its sideways offset.
               // New bottom rows get the sum of three sines with the phase divided by 14, 15 and
               // 16 and amplitudes 16, 14 and 12, at most about ±42. The phase advances once per
               // new row.
               for(int row = 0; row < bufferRows - steps; ++row) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  LoginScreen.waveBuffer[row] = LoginScreen.waveBuffer[steps + row];
               }

               for(int row = bufferRows - steps; row < bufferRows; ++row) {
                  if(guard <= 255) {
                     return;
                  }

                  LoginScreen.waveBuffer[row] = (int)(Math.sin(-214274883 * LoginScreen.wavePhase / 14.0) * 16.0 + Math.sin(LoginScreen.wavePhase * -214274883 / 15.0) * 14.0 + Math.sin(LoginScreen.wavePhase * -214274883 / 16.0) * 12.0);
                  LoginScreen.wavePhase += 695463573;
               }

               LoginScreen.waveCounter += 117631975 * steps;
               // The radius is steps halved, with odd tick parity rounding up. Steps 3 gives 1 on
               // even ticks and 2 on odd ones. Steps 1 on an even tick gives 0, which skips sparks
               // and blur and lets waveCounter keep growing.
               int radius = (steps + (client.tickCount * -104058127 & 1)) / 2;
               if(radius > 0) {
                  // Sparks set random cells in columns 2 to 125 of the lower half (rows 128 to
                  // 255) to 192. Their count comes from waveCounter, which is then cleared.
                  for(int spark = 0; spark < -727658500 * LoginScreen.waveCounter; ++spark) {
                     int sparkX = (int)(Math.random() * 124.0) + 2;
                     int sparkY = (int)(Math.random() * 128.0) + 128;
                     LoginScreen.noiseBuffer[(sparkY << 7) + sparkX] = 192;
                  }

                  LoginScreen.waveCounter = 0;

                  // Horizontal box blur into the blur buffer.
                  for(int row = 0; row < bufferRows; ++row) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     int sum = 0;
                     int rowStart = row * 128;

                     // Sliding-window box blur: the sum gains the sample radius cells ahead and
                     // drops the one radius + 1 behind, and from column 0 on the average is
                     // written. The divisor stays 2 × radius + 1 at the edges, where missing
                     // samples count as zero. With radius 1, column 0 gets (n[0] + n[1]) / 3.
                     for(int column = -radius; column < 128; ++column) {
                        if(guard <= 255) {
                           throw new IllegalStateException();
                        }

                        if(column + radius < 128) {
                           if(guard <= 255) {
                              return;
                           }

                           sum += LoginScreen.noiseBuffer[radius + (column + rowStart)];
                        }

                        if(column - (radius + 1) >= 0) {
                           if(guard <= 255) {
                              return;
                           }

                           sum -= LoginScreen.noiseBuffer[column + rowStart - (1 + radius)];
                        }

                        if(column >= 0) {
                           if(guard <= 255) {
                              throw new IllegalStateException();
                           }

                           LoginScreen.blurBuffer[column + rowStart] = sum / (radius * 2 + 1);
                        }
                     }
                  }

                  // Vertical box blur back into the noise buffer.
                  for(int column = 0; column < 128; ++column) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     // The vertical pass repeats the window down each column with a stride of 128.
                     // It reads the horizontal result and writes back into noiseBuffer, so each
                     // cell ends up averaged over a square of side 2 × radius + 1.
                     int sum = 0;

                     for(int row = -radius; row < bufferRows; ++row) {
                        if(guard <= 255) {
                           throw new IllegalStateException();
                        }

                        int rowStart = row * 128;
                        if(row + radius < bufferRows) {
                           if(guard <= 255) {
                              throw new IllegalStateException();
                           }

                           sum += LoginScreen.blurBuffer[radius * 128 + (column + rowStart)];
                        }

                        if(row - (radius + 1) >= 0) {
                           if(guard <= 255) {
                              throw new IllegalStateException();
                           }

                           sum -= LoginScreen.blurBuffer[column + rowStart - 128 * (radius + 1)];
                        }

                        if(row >= 0) {
                           if(guard <= 255) {
                              throw new IllegalStateException();
                           }

                           LoginScreen.noiseBuffer[rowStart + column] = sum / (2 * radius + 1);
                        }
                     }
                  }
               }

               // Clearing the pending steps keeps the same steps from being applied twice.
               LoginScreen.shakeLevel = 0;
            }

            // While flashRed is above 768, paletteA is blended toward lookupTable with weight 1024
            // − level (level 900 gives 124). From 257 to 768 lookupTable is used as is, and at 256
            // or below it blends back with weight 256 − level. flashBlue does the same with
            // paletteB, flashRed takes priority, and with no flash paletteA is copied.
            int flameHeight = 256;
            if(1400215173 * LoginScreen.flashRed > 0) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               for(int index = 0; index < 256; ++index) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(1400215173 * LoginScreen.flashRed > 768) {
                     ordinals.palette[index] = ColourBlend.blendColor(LoginScreen.paletteA[index], SpriteSheetLoader.lookupTable[index], 1024 - LoginScreen.flashRed * 1400215173, (byte)-123);
                  } else if(1400215173 * LoginScreen.flashRed > 256) {
                     ordinals.palette[index] = SpriteSheetLoader.lookupTable[index];
                  } else {
                     ordinals.palette[index] = ColourBlend.blendColor(SpriteSheetLoader.lookupTable[index], LoginScreen.paletteA[index], 256 - 1400215173 * LoginScreen.flashRed, (byte)-88);
                  }
               }
            } else if(1824783841 * LoginScreen.flashBlue > 0) {
               for(int index = 0; index < 256; ++index) {
                  if(guard <= 255) {
                     return;
                  }

                  if(LoginScreen.flashBlue * 1824783841 > 768) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     ordinals.palette[index] = ColourBlend.blendColor(LoginScreen.paletteA[index], LoginScreen.paletteB[index], 1024 - 1824783841 * LoginScreen.flashBlue, (byte)-58);
                  } else if(1824783841 * LoginScreen.flashBlue > 256) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     ordinals.palette[index] = LoginScreen.paletteB[index];
                  } else {
                     ordinals.palette[index] = ColourBlend.blendColor(LoginScreen.paletteB[index], LoginScreen.paletteA[index], 256 - LoginScreen.flashBlue * 1824783841, (byte)-64);
                  }
               }
            } else {
               for(int index = 0; index < 256; ++index) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  ordinals.palette[index] = LoginScreen.paletteA[index];
               }
            }

            // The left background sprite is drawn clipped to x 0 to 128 and y 9 to 263 before the
            // flame is blended over it.
            Raster.setClip(0, 9, 128, 7 + flameHeight);
            SceneMarkers.menuState.drawAt(0, 0);
            Raster.resetClip();
            // leftDest 6885 is 9 × 765, the first pixel of screen row 9 in the 765-wide buffer.
            int leftSource = 0;
            int leftDest = 6885;

            for(int row = 1; row < flameHeight - 1; ++row) {
               if(guard <= 255) {
                  return;
               }

               // Each row's sideways shift is its wave value scaled down linearly toward the
               // bottom, plus 22, clamped at 0. The first offset noise cells of the row are
               // skipped, so noise column c lands at screen x c − offset.
               int offset = LoginScreen.waveBuffer[row] * (flameHeight - row) / flameHeight + 22;
               if(offset < 0) {
                  offset = 0;
               }

               leftSource += offset;

               for(int column = offset; column < 128; ++column) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  // Zero intensity leaves the pixel untouched. Any other value indexes the
                  // 256-entry palette.
                  int intensity = LoginScreen.noiseBuffer[leftSource++];
                  if(intensity != 0) {
                     if(guard <= 255) {
                        return;
                     }

                     // Alpha-blend the flame colour over the screen pixel.
                     int alpha = intensity;
                     // Packed blend: red and blue are weighted together under mask 0xff00ff and
                     // green under 0xff00. The flame gets weight intensity and the background 256
                     // − intensity, then the sum is shifted down 8. Intensity 192 gives three
                     // quarters flame and one quarter background.
                     int inverse = 256 - intensity;
                     int colour = ordinals.palette[intensity];
                     int background = ScreenBuffers.spriteBank.lookup[leftDest];
                     ScreenBuffers.spriteBank.lookup[leftDest++] = (alpha * (colour & 0xff00) + (background & 0xff00) * inverse & 0xff0000) + (inverse * (background & 0xff00ff) + alpha * (colour & 0xff00ff) & ~0xff00ff) >> 8;
                  } else {
                     ++leftDest;
                  }
               }

               // Together with the 128 − offset pixels written, adding offset + 637 advances
               // exactly 765 pixels, to column 0 of the next screen row.
               leftDest += offset + 765 - 128;
            }

            // The right flame is clipped from x 637. rightDest 7546 is 9 × 765 + 661, which is row
            // 9 at x 661.
            Raster.setClip(637, 9, 765, 7 + flameHeight);
            LoginScreen.statusBox.drawAt(382, 0);
            Raster.resetClip();
            int rightSource = 0;
            int rightDest = 7546;

            for(int row = 1; row < flameHeight - 1; ++row) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               // This side has no +22 shift. Each row draws span = 103 − offset noise cells
               // starting offset pixels right of x 661. The source then skips the rest of its
               // 128-cell row, and the destination moves to the same x on the next row (offset +
               // span + the rest = 765).
               int offset = LoginScreen.waveBuffer[row] * (flameHeight - row) / flameHeight;
               int span = 103 - offset;
               int pixel = rightDest + offset;

               for(int column = 0; column < span; ++column) {
                  if(guard <= 255) {
                     return;
                  }

                  int intensity = LoginScreen.noiseBuffer[rightSource++];
                  if(intensity != 0) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     int alpha = intensity;
                     int inverse = 256 - intensity;
                     int colour = ordinals.palette[intensity];
                     int background = ScreenBuffers.spriteBank.lookup[pixel];
                     ScreenBuffers.spriteBank.lookup[pixel++] = ((colour & 0xff00ff) * alpha + inverse * (background & 0xff00ff) & ~0xff00ff) + (inverse * (background & 0xff00) + (colour & 0xff00) * alpha & 0xff0000) >> 8;
                  } else {
                     ++pixel;
                  }
               }

               rightSource += 128 - span;
               rightDest = pixel + (765 - span - offset);
            }

            Sprite[] icons = SoundIcons.slots;
            int iconIndex;
            // The sound icon uses sprite 1 when the preference flag is set and 0 otherwise, drawn
            // at (725, 463).
            if(Preferences.pool.flagA) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               iconIndex = 1;
            } else {
               iconIndex = 0;
            }

            icons[iconIndex].draw(725, 463);
            // The world button appears only when the game state reads above 5 and loginSub reads
            // 0. On the first such frame only its sprite is loaded. From then on it is drawn at
            // (5, 463) with the world number centred at x 55, y 478, plus a hint 12 pixels lower
            // chosen by whether SceneAudio.ambientSound is set.
            if(12560521 * client.gameState > 5) {
               if(guard <= 255) {
                  throw new IllegalStateException();
               }

               if(0 == 429263251 * client.loginSub) {
                  if(guard <= 255) {
                     throw new IllegalStateException();
                  }

                  if(ButtonHolder.streamReader != null) {
                     if(guard <= 255) {
                        throw new IllegalStateException();
                     }

                     int buttonX = 5;
                     int buttonY = 463;
                     int buttonWidth = 100;
                     int buttonHeight = 35;
                     ButtonHolder.streamReader.draw(buttonX, buttonY);
                     largeFont.drawText(GameText.worldLabel + " " + 1640745123 * client.worldNumber, buttonX + buttonWidth / 2, buttonY + buttonHeight / 2 - 2, 16777215, 0);
                     if(SceneAudio.ambientSound != null) {
                        if(guard <= 255) {
                           throw new IllegalStateException();
                        }

                        smallFont.drawText(GameText.worldButtonAltHint, buttonWidth / 2 + buttonX, 12 + (buttonY + buttonHeight / 2), 16777215, 0);
                     } else {
                        smallFont.drawText(GameText.worldButtonHint, buttonX + buttonWidth / 2, 12 + (buttonHeight / 2 + buttonY), 16777215, 0);
                     }
                  } else {
                     ButtonHolder.streamReader = SpriteSheetLoader.lookupValue(CacheArchives.sharedHolder, "sl_button", "", 146029643);
                  }
               }
            }

            // This is the same blit with a repaint fallback as in the world-select branch.
            try {
               Graphics graphics = LoginScreen.canvas.getGraphics();
               ScreenBuffers.spriteBank.paint(graphics, 0, 0, (byte)2);
            } catch (Exception paintError) {
               LoginScreen.canvas.repaint();
            }

         }
      } catch (RuntimeException error) {
         throw ErrorReporter.wrapError(error, "ct.z(" + ')');
      }
   }
