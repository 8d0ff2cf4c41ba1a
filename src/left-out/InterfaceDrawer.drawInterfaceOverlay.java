// Out of the build: version E copy of the title/login-screen drawer, from InterfaceDrawer; nothing calls it. The built copy is ClientUi.drawLoginScreen (called from client.draw).

	/**
	 * Draws one frame of the login area: either the world selection grid, which returns early, or
	 * the loading bar, login boxes and corner buttons. It then pushes the frame buffer to the
	 * canvas.
	 */
	static void drawInterfaceOverlay(ClipRaster drawer, ClipRaster boldDrawer, byte guard) {
		// The guard argument must be above 1 for this method to draw anything useful; throughout
		// the body a guard of 1 or less makes a branch throw IllegalStateException or return
		// early, so a frame can stop part way with nothing pushed to the canvas. Any
		// RuntimeException raised inside is rethrown through ErrorReporter.wrap at the end.
		try {
			// When this flag is set only the world selection screen is drawn, and the method
			// returns at the end of this block. None of the loading bar, login box, audio icon or
			// world button code below runs for that frame.
			if (Ambient.ready) {

				// Sprites are loaded lazily on first use. Any that are still null are simply not
				// drawn.
				if (null == Ambient.sprites) {
					// Each sprite group is loaded at most once, on the first frame that finds it
					// null. With a low guard the back sprites are never loaded, because this
					// throws before the load.
					if (guard <= 1)
						throw new IllegalStateException();
					Ambient.sprites = SpriteLoader.loadSprites(ArchiveStore.sprites, "sl_back", "");
				}

				if (null == ScreenSprites.flagSprites) {
					ScreenSprites.flagSprites = SpriteLoader.loadFrames(ArchiveStore.sprites, "sl_flags", "");
				}

				if (ArrowSprites.arrows == null) {
					// Returning here leaves the frame undrawn and the arrows still null, so the
					// same check is reached again on the next frame.
					if (guard <= 1)
						return;
					ArrowSprites.arrows = SpriteLoader.loadFrames(ArchiveStore.sprites, "sl_arrows", "");
				}


				if (LoginSprites.starSprites == null) {
					LoginSprites.starSprites = SpriteLoader.loadFrames(ArchiveStore.sprites, "sl_stars", "");
				}


				// The screen is 765 by 480 pixels. The area below the 23-pixel title bar is
				// cleared to black, and the bar is filled as two gradients, 0 to 125 and 125 to
				// 765, so together they span the full width.
				Raster.fillRect(0, 23, 765, 480, 0);
				Raster.fillGradient(0, 0, 125, 23, 12425273, 9135624);
				Raster.fillGradient(125, 0, 640, 23, 5197647, 2697513);

				drawer.drawCentered(Strings.worldSelectTitle, 62, 15, 0, -1);

				// Both star rows are skipped together when the star frames failed to load. The
				// labels sit 12 pixels to the right of the stars, at x 152.
				if (LoginSprites.starSprites != null) {
					LoginSprites.starSprites[1].draw(140, 1);
					boldDrawer.drawLeft(Strings.upperStarLabel, 152, 10, 16777215, -1);

					LoginSprites.starSprites[0].draw(140, 12);
					boldDrawer.drawLeft(Strings.lowerStarLabel, 152, 21, 16777215, -1);
				}

				// sort column headers: highlighted arrow for the active key and direction
				if (null != ArrowSprites.arrows) {
					if (guard <= 1)
						throw new IllegalStateException();
					// The four sort columns sit at x 280, 390, 500 and 610, and each has two
					// arrows 15 pixels apart, with its label 32 pixels right of the column x. The
					// left arrow uses frame 2 only when actions[0] selects this column and
					// actionSubs[0] is 0, and otherwise frame 0. The right arrow uses frame 3 only
					// when the same column is selected with actionSubs[0] equal to 1, and
					// otherwise frame 1. For example, actions[0] = 2 with actionSubs[0] = 1 draws
					// frames 0, 1 at 280, then 0, 1 at 390, 0, 3 at 500, and 0, 1 at 610.
					int columnX = 280;
					if (Ambient.actions[0] == 0) {
						if (guard <= 1)
							throw new IllegalStateException();
						if (Ambient.actionSubs[0] == 0) {
							ArrowSprites.arrows[2].draw(columnX, 4);
						} else {
							ArrowSprites.arrows[0].draw(columnX, 4);
						}
					} else {
						ArrowSprites.arrows[0].draw(columnX, 4);
					}

					if (Ambient.actions[0] == 0) {
						if (guard <= 1)
							throw new IllegalStateException();
						if (1 == Ambient.actionSubs[0]) {
							if (guard <= 1)
								throw new IllegalStateException();
							ArrowSprites.arrows[3].draw(15 + columnX, 4);
						} else {
							ArrowSprites.arrows[1].draw(columnX + 15, 4);
						}
					} else {
						ArrowSprites.arrows[1].draw(columnX + 15, 4);
					}
					drawer.drawLeft(Strings.sortColumn1Label, columnX + 32, 17, 16777215, -1);

					int columnX2 = 390;
					if (1 == Ambient.actions[0]) {
						if (guard <= 1)
							throw new IllegalStateException();
						if (Ambient.actionSubs[0] == 0) {
							if (guard <= 1)
								throw new IllegalStateException();
							ArrowSprites.arrows[2].draw(columnX2, 4);
						} else {
							ArrowSprites.arrows[0].draw(columnX2, 4);
						}
					} else {
						ArrowSprites.arrows[0].draw(columnX2, 4);
					}
					if (Ambient.actions[0] == 1) {
						if (guard <= 1)
							throw new IllegalStateException();
						if (Ambient.actionSubs[0] == 1) {
							if (guard <= 1)
								throw new IllegalStateException();
							ArrowSprites.arrows[3].draw(columnX2 + 15, 4);
						} else {
							ArrowSprites.arrows[1].draw(15 + columnX2, 4);
						}
					} else {
						ArrowSprites.arrows[1].draw(15 + columnX2, 4);
					}
					drawer.drawLeft(Strings.sortColumn2Label, columnX2 + 32, 17, 16777215, -1);

					int columnX3 = 500;
					if (Ambient.actions[0] == 2) {
						if (guard <= 1)
							throw new IllegalStateException();
						if (0 == Ambient.actionSubs[0]) {
							if (guard <= 1)
								throw new IllegalStateException();
							ArrowSprites.arrows[2].draw(columnX3, 4);
						} else {
							ArrowSprites.arrows[0].draw(columnX3, 4);
						}
					} else {
						ArrowSprites.arrows[0].draw(columnX3, 4);
					}
					if (Ambient.actions[0] == 2 && Ambient.actionSubs[0] == 1) {
						if (guard <= 1)
							return;
						ArrowSprites.arrows[3].draw(columnX3 + 15, 4);
					} else {
						ArrowSprites.arrows[1].draw(columnX3 + 15, 4);
					}

					drawer.drawLeft(Strings.sortColumn3Label, columnX3 + 32, 17, 16777215, -1);
					int columnX4 = 610;
					if (3 == Ambient.actions[0]) {
						if (guard <= 1)
							return;
						if (Ambient.actionSubs[0] == 0) {
							if (guard <= 1)
								throw new IllegalStateException();
							ArrowSprites.arrows[2].draw(columnX4, 4);
						} else {
							ArrowSprites.arrows[0].draw(columnX4, 4);
						}
					} else {
						ArrowSprites.arrows[0].draw(columnX4, 4);
					}
					if (3 == Ambient.actions[0]) {
						if (guard <= 1)
							throw new IllegalStateException();
						if (1 == Ambient.actionSubs[0]) {
							if (guard <= 1)
								throw new IllegalStateException();
							ArrowSprites.arrows[3].draw(15 + columnX4, 4);
						} else {
							ArrowSprites.arrows[1].draw(columnX4 + 15, 4);
						}
					} else {
						ArrowSprites.arrows[1].draw(columnX4 + 15, 4);
					}
					drawer.drawLeft(Strings.sortColumn4Label, columnX4 + 32, 17, 16777215, -1);
				}
				// This black 50 by 16 box at x 708 is the backing for the cancel label, which is
				// centred at 733, the middle of the box.
				Raster.fillRect(708, 4, 50, 16, 0);

				boldDrawer.drawCentered(Strings.cancelLabel, 733, 16, 16777215, -1);
				// The hovered world is reset every frame and is set again only if the cursor is
				// over a selectable cell.
				Ambient.selectedIndex = 1560069121;

				if (Ambient.sprites != null) {
					if (guard <= 1)
						throw new IllegalStateException();
					// Each cell is 88 by 19 pixels. Allowing one pixel between cells gives the
					// starting maximum of 765 / 89 = 8 columns and 480 / 20 = 24 rows.
					int cellW = 88;
					int cellH = 19;
					int cols = 765 / (cellW + 1);
					int rows = 480 / (cellH + 1);

					// shrink the grid until it no longer has spare columns or rows
					int prevRows;
					int prevCols;
					// Each pass drops a column if the remaining columns still hold the count, then
					// drops up to two rows under the same test, and repeats until a pass changes
					// nothing. For a count of 150: the first pass gives 24 times 7 = 168, so 7
					// columns, then 7 times 23 = 161 and 7 times 22 = 154, so 22 rows. In the
					// second pass 22 times 6 = 132 and 7 times 21 = 147 are both below 150, so the
					// grid stays at 7 by 22, which is 154 cells.
					do {
						prevRows = rows;
						prevCols = cols;
						if (rows * (cols - 1) >= -105083047 * Ambient.itemCount) {
							if (guard <= 1)
								throw new IllegalStateException();
							cols--;
						}
						if (cols * (rows - 1) >= -105083047 * Ambient.itemCount) {
							if (guard <= 1)
								throw new IllegalStateException();
							rows--;
						}
						if (cols * (rows - 1) >= -105083047 * Ambient.itemCount) {
							if (guard <= 1)
								throw new IllegalStateException();
							rows--;
						}
					} while (rows != prevRows || prevCols != cols);

					// The spacing spreads the leftover width over the gaps but is capped at 5
					// pixels. The grid is then centred on what remains.
					int gapX = (765 - cols * cellW) / (1 + cols);
					// Continuing the 7 by 22 example, gapX = (765 - 616) / 8 = 18, which is capped
					// to 5, and gapY = (480 - 418) / 23 = 2, which stays 2.
					if (gapX > 5) {
						if (guard <= 1)
							throw new IllegalStateException();
						gapX = 5;
					}

					int gapY = (480 - cellH * rows) / (rows + 1);
					if (gapY > 5) {
						if (guard <= 1)
							return;
						gapY = 5;
					}

					// The start offsets centre the block of cells and inner gaps. In the example,
					// startX = (765 - 616 - 30) / 2 = 59 and startY = (480 - 418 - 42) / 2 = 10,
					// so the first cell is drawn at (59, 33).
					int startX = (765 - cellW * cols - (cols - 1) * gapX) / 2;
					int startY = (480 - rows * cellH - (rows - 1) * gapY) / 2;
					// 23 is the height of the title bar, so rows start just below it.
					int baseY = startY + 23;
					// cellX tracks the current column's left edge, and inRow counts the cells
					// placed in it. hovered becomes 1 once a selectable cell is found under the
					// cursor, and it gates the tooltip after the loop.
					int cellX = startX;
					int inRow = 0;
					int hovered = 0;


					// The loop bound is the same count that sized the grid, so every entry from
					// WorldData.worlds is placed in order, filling columns from the top.
					for (int idx = 0; idx < -105083047 * Ambient.itemCount; idx++) {
						World entry = WorldData.worlds[idx];
						int selectable = 1;
						// The label defaults to the population as a number and is replaced by a
						// text label only in the offline and full cases below.
						String label = Integer.toString(entry.population * -1825444877);


						// A population of -1 marks an offline world and more than 1980 a full one.
						// Neither can be selected or highlighted.
						if (-1 == -1825444877 * entry.population) {
							if (guard <= 1)
								throw new IllegalStateException();
							label = Strings.worldOfflineLabel;
							selectable = 0;
						} else if (entry.population * -1825444877 > 1980) {
							if (guard <= 1)
								throw new IllegalStateException();
							label = Strings.worldFullLabel;
							selectable = 0;
						}


						// The background sprite index adds 2 for members and 1 for PvP, giving 0
						// to 3.
						int spriteIndex;
						if (entry.isMembers(1971390299)) {
							if (guard <= 1)
								return;
							if (entry.isPvp(1156577468)) {
								if (guard <= 1)
									throw new IllegalStateException();
								spriteIndex = 3;
							} else {
								spriteIndex = 2;
							}
						} else if (entry.isPvp(1156577468)) {
							if (guard <= 1)
								throw new IllegalStateException();
							spriteIndex = 1;
						} else {
							spriteIndex = 0;
						}

						// The cursor position is tested against the cell's half-open box, [cellX,
						// cellX + 88) horizontally and [baseY, baseY + 19) vertically. Each failed
						// comparison falls through to a plain draw of the same background sprite.
						if (-367052265 * MouseInputHandler.snapshotEnterX >= cellX) {
							if (guard <= 1)
								throw new IllegalStateException();
							if (1533395117 * MouseInputHandler.snapshotEnterY >= baseY) {
								if (guard <= 1)
									return;
								if (-367052265 * MouseInputHandler.snapshotEnterX < cellX + cellW) {
									if (guard <= 1)
										return;
									if (1533395117 * MouseInputHandler.snapshotEnterY < baseY + cellH) {
										if (guard <= 1)
											throw new IllegalStateException();
										// Only a selectable world under the cursor is tinted and
										// recorded as hovered. Unselectable cells are drawn the
										// same as unhovered ones.
										if (selectable != 0) {
											Ambient.selectedIndex = -1560069121 * idx;
											Ambient.sprites[spriteIndex].drawBlended(cellX, baseY, 128, 16777215);
											hovered = 1;
										} else {
											Ambient.sprites[spriteIndex].drawAt(cellX, baseY);
										}
									} else {
										Ambient.sprites[spriteIndex].drawAt(cellX, baseY);
									}
								} else {
									Ambient.sprites[spriteIndex].drawAt(cellX, baseY);
								}
							} else {
								Ambient.sprites[spriteIndex].drawAt(cellX, baseY);
							}
						} else {
							Ambient.sprites[spriteIndex].drawAt(cellX, baseY);
						}

						// The flag is drawn 29 pixels into the cell only when flag frames loaded.
						// A cell without them still shows its number and label.
						if (null != ScreenSprites.flagSprites) {
							if (guard <= 1)
								throw new IllegalStateException();
							Sprite[] flags = ScreenSprites.flagSprites;
							int flagBase;
							if (entry.isPvp(1156577468)) {
								if (guard <= 1)
									throw new IllegalStateException();
								flagBase = 8;
							} else {
								flagBase = 0;
							}
							// PvP worlds use the flag set starting at index 8. The location value
							// picks the flag within a set.
							flags[flagBase + 122560199 * entry.location].draw(29 + cellX, baseY);
						}
						// The world id is centred 15 pixels into the cell and the label 60 pixels
						// in. Both sit 5 pixels below the cell's vertical middle, which is 19 / 2
						// = 9 pixels down.
						drawer.drawCentered(Integer.toString(-1049303969 * entry.id), cellX + 15, cellH / 2 + baseY + 5, 0, -1);
						boldDrawer.drawCentered(label, 60 + cellX, baseY + cellH / 2 + 5, 268435455, -1);
						// Worlds fill the grid column by column. After the last row, y returns to
						// the top and x moves one cell plus a gap to the right.
						baseY += cellH + gapY;
						if (++inRow >= rows) {
							if (guard <= 1)
								throw new IllegalStateException();
							baseY = startY + 23;
							cellX += gapX + cellW;
							inRow = 0;
						}
					}
					// tooltip with the hovered world's activity
					if (hovered != 0) {
						// The tooltip box is the text width plus 6 wide and the bold ascent plus 8
						// tall. It is centred horizontally on the cursor, with its top 25 pixels
						// below the cursor, and the text baseline sits ascent plus 4 below that
						// top. The entry shown is the one recorded when the hovered cell was
						// drawn.
						int tipW = boldDrawer.stringWidth(WorldData.worlds[Ambient.selectedIndex * 653050879].activity) + 6;
						int tipH = boldDrawer.ascent + 8;
						Raster.fillRect(MouseInputHandler.snapshotEnterX * -367052265 - tipW / 2, (MouseInputHandler.snapshotEnterY * 1533395117 + 20) + 5, tipW, tipH, 16777120);
						Raster.drawRect(-367052265 * MouseInputHandler.snapshotEnterX - tipW / 2, (MouseInputHandler.snapshotEnterY * 1533395117 + 20) + 5, tipW, tipH, 0);
						boldDrawer.drawCentered(WorldData.worlds[Ambient.selectedIndex * 653050879].activity, MouseInputHandler.snapshotEnterX * -367052265, (MouseInputHandler.snapshotEnterY * 1533395117 + 20 + 5) + boldDrawer.ascent + 4, 0, -1);
					}
				}

				// If the canvas has no usable graphics context, a repaint is requested instead of
				// failing the frame.
				try {
					// This pushes the finished world selection frame before the early return
					// below.
					Graphics graphics = GameShell.canvas.getGraphics();
					Display.frameBuffer.drawFrameScaled(graphics, 0, 0, -20508);
				} catch (Exception e) {
					GameShell.canvas.repaint();
				}

				return;
			}
			// The loading bar is shown only in game states 0 and 5.
			loadingBar: {
				// The block is left through the label for any state other than 0 and 5, so for
				// those states the rest of the method draws without a loading bar.
				if (client.gameState * 346046433 != 0) {
					if (guard <= 1)
						throw new IllegalStateException();
					if (5 != client.gameState * 346046433)
						break loadingBar;
					if (guard <= 1)
						throw new IllegalStateException();
				}
				// The title, box and text are all shifted up by textY. The outer outline is 304 by
				// 34 at x 230 and the inner black outline is 302 by 32, which leaves a 300 by 30
				// area starting at x 232 for the bar.
				int textY = 20;
				drawer.drawCentered(Strings.loadingTitle, 382, 245 - textY, 16777215, -1);
				int boxY = 253 - textY;
				Raster.drawRect(230, boxY, 304, 34, 9179409);
				Raster.drawRect(231, 1 + boxY, 302, 32, 0);
				// The filled width is the loading value in pixels. The remainder of the 300-pixel
				// bar is cleared to black.
				Raster.fillRect(232, 2 + boxY, -1567758901 * Ambient.loadingPercent, 30, 9179409);
				// For a loading value of 40, pixels 232 to 271 are filled and a 260-pixel black
				// strip starts at x 272. The two fills always cover exactly 300 pixels between
				// them.
				Raster.fillRect(232 + Ambient.loadingPercent * -1567758901, 2 + boxY, 300 - -1567758901 * Ambient.loadingPercent, 30, 0);
				drawer.drawCentered(Ambient.loadingText, 382, 276 - textY, 16777215, -1);
			}
			// In state 20 the background is centred on (382, 271). The three message lines go at y
			// 211, 226 and 241, and the credential lines start 10 pixels further down, at 266.
			if (client.gameState * 346046433 == 20) {
				if (guard <= 1)
					throw new IllegalStateException();
				Ambient.background.draw(382 - Ambient.background.width / 2, 271 - Ambient.background.height / 2);
				int lineY = 211;
				drawer.drawCentered(Ambient.topMessage, 382, lineY, 16776960, 0);
				lineY += 15;
				drawer.drawCentered(Ambient.middleMessage, 382, lineY, 16776960, 0);
				lineY += 15;
				drawer.drawCentered(Ambient.bottomMessage, 382, lineY, 16776960, 0);
				lineY += 15;
				lineY += 10;
				// For login step 4 the username and password lines are left out in this state.
				if (-1477553803 * Ambient.loginStep != 4) {
					if (guard <= 1)
						throw new IllegalStateException();
					drawer.drawLeft(Strings.usernameLabel, 272, lineY, 16777215, 0);
					int maxW = 200;
					String trimmed;
					// Here the username is trimmed from the end until it fits 200 pixels.
					for (trimmed = Ambient.username; drawer.stringWidth(trimmed) > maxW; trimmed = trimmed.substring(0, trimmed.length() - 1)) {
						if (guard <= 1)
							throw new IllegalStateException();
					}
					drawer.drawLeft(TextFormatting.format(trimmed), 312, lineY, 16777215, 0);
					lineY += 15;
					drawer.drawLeft(Strings.passwordLabel + PacketBuffer.mask(Ambient.password, 2078764709), 274, lineY, 16777215, 0);
					lineY += 15;
				}
			}
			// The login box is drawn only in states 10 and 11, with the background at (202, 171).
			// A login step other than 0, 1, 2 or 4 draws just the background.
			loginBox: {
				if (10 != 346046433 * client.gameState) {
					if (guard <= 1)
						throw new IllegalStateException();
					if (11 != 346046433 * client.gameState)
						break loginBox;
				}
				Ambient.background.draw(202, 171);
				if (0 == -1477553803 * Ambient.loginStep) {
					if (guard <= 1)
						throw new IllegalStateException();
					int lineY = 251;
					drawer.drawCentered(Strings.welcomeText, 382, lineY, 16776960, 0);
					lineY += 30;
					int btnX = 302;
					int btnY = 291;
					// Buttons are centred at x 302 and 462. Each sprite is drawn 73 pixels left of
					// and 20 pixels above the centre, and here the labels are laid out in a 144 by
					// 40 paragraph box from that same corner.
					LoginSprites.button.draw(btnX - 73, btnY - 20);
					drawer.drawParagraph(Strings.leftChoiceLabel, btnX - 73, btnY - 20, 144, 40, 16777215, 0, 1, 1, 0);
					int btnX2 = 462;
					LoginSprites.button.draw(btnX2 - 73, btnY - 20);
					drawer.drawParagraph(Strings.rightChoiceLabel, btnX2 - 73, btnY - 20, 144, 40, 16777215, 0, 1, 1, 0);
				} else if (Ambient.loginStep * -1477553803 == 1) {
					if (guard <= 1)
						throw new IllegalStateException();
					drawer.drawCentered(Strings.noticeTitle, 382, 211, 16776960, 0);
					int lineY = 236;
					drawer.drawCentered(Ambient.topMessage, 382, lineY, 16777215, 0);
					lineY += 15;
					drawer.drawCentered(Ambient.middleMessage, 382, lineY, 16777215, 0);
					lineY += 15;
					drawer.drawCentered(Ambient.bottomMessage, 382, lineY, 16777215, 0);
					lineY += 15;
					int btnX = 302;
					int btnY = 321;
					LoginSprites.button.draw(btnX - 73, btnY - 20);
					drawer.drawCentered(Strings.confirmLabel, btnX, btnY + 5, 16777215, 0);
					int btnX2 = 462;
					LoginSprites.button.draw(btnX2 - 73, btnY - 20);
					drawer.drawCentered(Strings.cancelLabel, btnX2, btnY + 5, 16777215, 0);
				} else if (-1477553803 * Ambient.loginStep == 2) {
					if (guard <= 1)
						throw new IllegalStateException();
					// This step is the credential entry form. Unlike the state 20 display, it
					// trims the name from the front and adds a cursor to whichever field has
					// focus.
					int lineY = 211;
					drawer.drawCentered(Ambient.topMessage, 382, lineY, 16776960, 0);
					lineY += 15;
					drawer.drawCentered(Ambient.middleMessage, 382, lineY, 16776960, 0);
					lineY += 15;
					drawer.drawCentered(Ambient.bottomMessage, 382, lineY, 16776960, 0);
					lineY += 15;
					lineY += 10;
					drawer.drawLeft(Strings.usernameLabel, 272, lineY, 16777215, 0);
					int maxW = 200;
					String trimmed;
					// While editing, the name is trimmed from the front instead, so the end where
					// typing happens stays visible.
					for (trimmed = Ambient.username; drawer.stringWidth(trimmed) > maxW; trimmed = trimmed.substring(1)) {
						if (guard <= 1)
							return;
					}
					StringBuilder builder = new StringBuilder().append(TextFormatting.format(trimmed));
					// blinking cursor on the focused field
					int blinkA;
					if (0 == Ambient.focusedField * -1195591689) {
						if (guard <= 1)
							return;
						blinkA = 1;
					} else {
						blinkA = 0;
					}
					int blinkB;
					// The cursor blinks on a 40-cycle period and is visible during the first 20
					// cycles. It shows only on the focused field.
					if (client.cycle * 1308178505 % 40 < 20) {
						if (guard <= 1)
							return;
						blinkB = 1;
					} else {
						blinkB = 0;
					}
					String cursor;
					// blinkA and blinkB are each 0 or 1, so the bitwise AND is nonzero only when
					// the username field has focus and the blink is in its visible half. For
					// example, a cycle value of 57 gives 57 % 40 = 17, which is under 20, so the
					// cursor shows, while 65 gives 25 and the cursor is hidden.
					if ((blinkA & blinkB) != 0) {
						if (guard <= 1)
							throw new IllegalStateException();
						cursor = ColourTags.colourTag(16776960, 1763290602) + InputCursor.symbol;
					} else {
						cursor = "";
					}
					drawer.drawLeft(builder.append(cursor).toString(), 312, lineY, 16777215, 0);
					lineY += 15;
					// The password line follows the same pattern, but it tests for a focus value
					// of 1 instead of 0. The cursor therefore appears on at most one of the two
					// fields.
					StringBuilder builder1 = new StringBuilder().append(Strings.passwordLabel).append(PacketBuffer.mask(Ambient.password, -237974322));
					int blinkC;
					if (1 == Ambient.focusedField * -1195591689) {
						if (guard <= 1)
							throw new IllegalStateException();
						blinkC = 1;
					} else {
						blinkC = 0;
					}
					int blinkD;
					if (client.cycle * 1308178505 % 40 < 20) {
						if (guard <= 1)
							return;
						blinkD = 1;
					} else {
						blinkD = 0;
					}
					drawer.drawLeft(builder1.append((blinkC & blinkD) != 0 ? ColourTags.colourTag(16776960, -1019660325) + InputCursor.symbol : "").toString(), 274, lineY, 16777215, 0);
					lineY += 15;
					int btnX = 302;
					int btnY = 321;
					LoginSprites.button.draw(btnX - 73, btnY - 20);
					drawer.drawCentered(Strings.loginLabel, btnX, btnY + 5, 16777215, 0);
					int btnX2 = 462;
					LoginSprites.button.draw(btnX2 - 73, btnY - 20);
					drawer.drawCentered(Strings.cancelLabel, btnX2, 5 + btnY, 16777215, 0);
				} else if (Ambient.loginStep * -1477553803 == 4) {
					// The code entry step has only one input field, so its cursor blinks on every
					// visible cycle without any focus test.
					drawer.drawCentered(Strings.codeScreenTitle, 382, 211, 16776960, 0);
					int lineY = 236;
					drawer.drawCentered(Ambient.topMessage, 382, lineY, 16777215, 0);
					lineY += 15;
					drawer.drawCentered(Ambient.middleMessage, 382, lineY, 16777215, 0);
					lineY += 15;
					drawer.drawCentered(Ambient.bottomMessage, 382, lineY, 16777215, 0);
					lineY += 15;
					StringBuilder builder = new StringBuilder().append(Strings.codeLabel).append(PacketBuffer.mask(Ambient.authCode, -1106112277));
					String cursor;
					if (1308178505 * client.cycle % 40 < 20) {
						if (guard <= 1)
							return;
						cursor = ColourTags.colourTag(16776960, -1616198219) + InputCursor.symbol;
					} else {
						cursor = "";
					}
					drawer.drawLeft(builder.append(cursor).toString(), 274, lineY, 16777215, 0);
					// Moving up 8 pixels places the hint 8 pixels above where the next line would
					// begin. The checkbox label then sits 15 pixels below the hint, to the right
					// at x 373.
					lineY -= 8;
					drawer.drawLeft(Strings.checkboxHint, 373, lineY, 16776960, 0);
					lineY += 15;
					drawer.drawLeft(Strings.checkboxLabel, 373, lineY, 16776960, 0);
					// The checkbox is placed 15 pixels after the end of its label. Its top is
					// aligned to the label's ascent above the baseline, so the box lines up with
					// the text.
					int boxX = 373 + drawer.stringWidth(Strings.checkboxLabel) + 15;
					int boxY = lineY - drawer.ascent;
					PaletteSprite box;
					if (Ambient.trustDevice) {
						if (guard <= 1)
							throw new IllegalStateException();
						box = CheckedBox.sprite;
					} else {
						box = UncheckedBox.sprite;
					}
					box.draw(boxX, boxY);
					lineY += 15;
					int btnX = 302;
					int btnY = 321;
					LoginSprites.button.draw(btnX - 73, btnY - 20);
					drawer.drawCentered(Strings.confirmLabel, btnX, btnY + 5, 16777215, 0);
					int btnX2 = 462;
					LoginSprites.button.draw(btnX2 - 73, btnY - 20);
					drawer.drawCentered(Strings.cancelLabel, btnX2, btnY + 5, 16777215, 0);
					boldDrawer.drawCentered(Strings.footerNote, 382, 36 + btnY, 255, 0);
				}
			}
			if (1985149361 * Ambient.pendingFlameCycles > 0) {
				if (guard <= 1)
					throw new IllegalStateException();
				// Queued mouse input is flushed once per frame, and the count is reset so that it
				// is not flushed again.
				SceneRenderer.updateFire(1985149361 * Ambient.pendingFlameCycles, (short) -25444);
				Ambient.pendingFlameCycles = 0;
			}
			// The overlay and the audio icon are drawn in every non-selection frame, whatever the
			// game state. The icon uses slot 1 when muted and slot 0 otherwise, at (725, 463).
			LoginOverlay.render(1874889786);
			PaletteSprite[] sprites = AudioIcons.sprites;
			int spriteSlot;
			if (Preferences.current.muted) {
				if (guard <= 1)
					throw new IllegalStateException();
				spriteSlot = 1;
			} else {
				spriteSlot = 0;
			}
			sprites[spriteSlot].draw(725, 463);
			// world switch button in the bottom-left corner
			if (346046433 * client.gameState > 5) {
				if (guard <= 1)
					throw new IllegalStateException();
				// The world button appears only past state 5 and when the selector mode is 0. Its
				// text is centred in a 100 by 35 panel at (5, 463), and the second line shows the
				// loading text while a world list request is pending.
				if (0 == client.worldSelectorMode * -115420339) {
					if (guard <= 1)
						throw new IllegalStateException();
					if (null != WorldButton.sprite) {
						int panelX = 5;
						int panelY = 463;
						int panelW = 100;
						int panelH = 35;
						WorldButton.sprite.draw(panelX, panelY);
						drawer.drawCentered(Strings.worldLabel + " " + client.worldId * -2077895623, panelW / 2 + panelX, panelY + panelH / 2 - 2, 16777215, 0);
						if (null != WorldListFetch.request) {
							if (guard <= 1)
								throw new IllegalStateException();
							boldDrawer.drawCentered(Strings.worldListLoadingText, panelW / 2 + panelX, panelH / 2 + panelY + 12, 16777215, 0);
						} else {
							boldDrawer.drawCentered(Strings.switchWorldText, panelW / 2 + panelX, 12 + (panelY + panelH / 2), 16777215, 0);
						}
					} else {
						// On the frame that finds the sprite missing, the button is loaded instead
						// of drawn. It therefore first appears on the following frame.
						WorldButton.sprite = SpriteLoader.loadSprite(ArchiveStore.sprites, "sl_button", "");
					}
				}
			}
			// This uses the same present-or-repaint fallback as the world selection path. Every
			// frame that reaches this point, whichever screen it drew, is pushed here.
			try {
				Graphics graphics = GameShell.canvas.getGraphics();
				Display.frameBuffer.drawFrameScaled(graphics, 0, 0, -7392);
			} catch (Exception e) {
				GameShell.canvas.repaint();
			}
		} catch (RuntimeException exception) {
			// The wrapped error carries a fixed method tag, which identifies where the failure
			// came from when it is reported higher up.
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.i(").append(')').toString());
		}
	}
