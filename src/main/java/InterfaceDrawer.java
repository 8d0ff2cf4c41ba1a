import java.awt.Graphics;

public class InterfaceDrawer {

	/**
	 * Advances one actor by one client cycle in a fixed order: forced movement or path walking,
	 * then the out-of-bounds reset, then the movement, spot and main animations. The bounds check
	 * must follow the position update so that an actor pushed outside is snapped back in the same
	 * cycle.
	 */
	static final void moveEntity(Actor entity, int mode, int guard) {
		try {
			// forced movement still running: glide towards its start tile
			if (-2116764951 * entity.forceMoveStartCycle > 1308178505 * client.cycle) {
				if (guard >= 909555124)
					return;
				// The number of cycles left before the forced move's start time. It is always at
				// least 1 here, because this branch only runs while the start cycle is in the
				// future, so the divisions below cannot divide by zero.
				int gap = -2116764951 * entity.forceMoveStartCycle - 1308178505 * client.cycle;
				int targetX = -1866116288 * entity.size + -1000940416 * entity.forceMoveStartX;
				int targetY = 1225392768 * entity.forceMoveStartY + -1866116288 * entity.size;
				// Each cycle covers the remaining distance divided by the cycles left, so the
				// actor lands on the target on the last cycle. For example, 256 units left with 4
				// cycles left moves 64 units now.
				entity.x += (targetX - -1690539899 * entity.x) / gap * -1829810099;
				entity.y += -1515213899 * ((targetY - -340252003 * entity.y) / gap);
				// Forced movement does not count as walking, so the walk counter is cleared every
				// cycle while it runs.
				entity.movementCounter = 0;
				if (0 == -125938387 * entity.forceMoveDirection) {
					if (guard >= 909555124)
						return;
					entity.orientation = -1497072640;
				}
				if (-125938387 * entity.forceMoveDirection == 1) {
					if (guard >= 909555124)
						return;
					entity.orientation = 2049358336;
				}
				if (2 == -125938387 * entity.forceMoveDirection) {
					if (guard >= 909555124)
						throw new IllegalStateException();
					entity.orientation = 0;
				}
				if (-125938387 * entity.forceMoveDirection == 3) {
					if (guard >= 909555124)
						throw new IllegalStateException();
					entity.orientation = -748536320;
				}
			} else if (-279511967 * entity.forceMoveEndCycle >= 1308178505 * client.cycle) {
				if (guard >= 909555124)
					throw new IllegalStateException();
				// Between the start and end cycles, the second leg of the forced move is handled
				// elsewhere. Path walking only resumes once the end cycle has passed.
				ClientLogic.finishForcedMove(entity, (short) 128);
			} else {
				ActorWalker.stepAlongPath(entity, 1261266003);
			}
			// actors outside the scene are put back on the start of their path
			resetIfOutside: {
				if (-1690539899 * entity.x >= 128) {
					if (guard >= 909555124)
						throw new IllegalStateException();
					if (-340252003 * entity.y >= 128) {
						if (guard >= 909555124)
							return;
						if (-1690539899 * entity.x < 13184) {
							if (guard >= 909555124)
								throw new IllegalStateException();
							if (-340252003 * entity.y < 13184)
								break resetIfOutside;
							if (guard >= 909555124)
								throw new IllegalStateException();
						}
					}
				}
				// A reset drops the current animation, the spot animation and any forced move. It
				// then places the actor on the first path tile, offset by its size, and clears the
				// path.
				entity.sequence = -484025859;
				entity.spotAnimation = 303128715;
				entity.forceMoveStartCycle = 0;
				entity.forceMoveEndCycle = 0;
				entity.x = 1847462464 * entity.size + 2007508608 * entity.pathX[0];
				entity.y = 1390386240 * entity.size + -673850752 * entity.pathY[0];
				entity.resetPath(81620284);
			}
			// the local player uses a tighter boundary
			resetLocalPlayer: {
				if (entity == Players.localPlayer) {
					if (-1690539899 * entity.x >= 1536) {
						if (guard >= 909555124)
							return;
						if (-340252003 * entity.y >= 1536) {
							if (guard >= 909555124)
								return;
							if (-1690539899 * entity.x < 11776) {
								if (guard >= 909555124)
									return;
								if (-340252003 * entity.y < 11776)
									break resetLocalPlayer;
								if (guard >= 909555124)
									return;
							}
						}
					}
					entity.sequence = -484025859;
					entity.spotAnimation = 303128715;
					entity.forceMoveStartCycle = 0;
					entity.forceMoveEndCycle = 0;
					entity.x = 2007508608 * entity.pathX[0] + 1847462464 * entity.size;
					entity.y = 1390386240 * entity.size + entity.pathY[0] * -673850752;
					entity.resetPath(81620284);
				}
			}
			// The movement sequence is chosen after the position is final, so that it matches this
			// cycle's movement.
			ActorAnimation.updateMovementSequence(entity, 1594232375);
			entity.isStretching = false;
			if (1971563561 * entity.movementSequence != -1) {
				if (guard >= 909555124)
					return;
				SequenceDefinition model = SequenceLoader.get(1971563561 * entity.movementSequence, 1959522200);
				if (null != model) {
					if (guard >= 909555124)
						throw new IllegalStateException();
					if (null != model.frameIds) {
						if (guard >= 909555124)
							return;
						// A frame advances once its cycle count exceeds that frame's length. Each
						// new frame plays that frame's sound at the actor's position.
						entity.movementFrameCycle -= 1666032927;
						if (entity.movementFrame * -1969720531 < model.frameIds.length && entity.movementFrameCycle * 2034002209 > model.frameLengths[-1969720531 * entity.movementFrame]) {
							if (guard >= 909555124)
								return;
							entity.movementFrameCycle = -1666032927;
							entity.movementFrame -= 1314958171;
							SequenceSounds.playFrame(model, -1969720531 * entity.movementFrame, -1690539899 * entity.x, entity.y * -340252003, (byte) 3);
						}
						// The movement animation always loops back to frame 0 and replays the
						// first frame's sound.
						if (entity.movementFrame * -1969720531 >= model.frameIds.length) {
							entity.movementFrameCycle = 0;
							entity.movementFrame = 0;
							SequenceSounds.playFrame(model, entity.movementFrame * -1969720531, -1690539899 * entity.x, -340252003 * entity.y, (byte) 3);
						}
					} else {
						// A movement sequence that cannot be loaded, or that has no frames, is
						// dropped rather than being retried every cycle.
						entity.movementSequence = -2055778329;
					}
				} else {
					entity.movementSequence = -2055778329;
				}
			}
			if (entity.spotAnimation * 848034013 != -1) {
				if (guard >= 909555124)
					throw new IllegalStateException();
				// A spot animation waits until its start cycle. A negative frame index is clamped
				// to 0 when playback begins.
				if (1308178505 * client.cycle >= -1096077361 * entity.spotAnimationStartCycle) {
					if (entity.spotAnimationFrame * 99528415 < 0) {
						entity.spotAnimationFrame = 0;
					}
					int gap = SpotAnimationLoader.get(entity.spotAnimation * 848034013, -1007814820).sequenceId * -568764591;
					if (-1 != gap) {
						if (guard >= 909555124)
							throw new IllegalStateException();
						SequenceDefinition model = SequenceLoader.get(gap, 1581817244);
						if (null != model) {
							if (guard >= 909555124)
								throw new IllegalStateException();
							if (model.frameIds != null) {
								if (guard >= 909555124)
									throw new IllegalStateException();
								entity.spotAnimationFrameCycle += 612087847;
								if (99528415 * entity.spotAnimationFrame < model.frameIds.length) {
									if (guard >= 909555124)
										return;
									if (1234843543 * entity.spotAnimationFrameCycle > model.frameLengths[99528415 * entity.spotAnimationFrame]) {
										entity.spotAnimationFrameCycle = 612087847;
										entity.spotAnimationFrame -= 1892119265;
										SequenceSounds.playFrame(model, 99528415 * entity.spotAnimationFrame, -1690539899 * entity.x, -340252003 * entity.y, (byte) 3);
									}
								}
								// A spot animation plays once: when it runs past the last frame,
								// or its frame is out of range, it is removed. A missing sequence
								// id or missing definition also removes it.
								if (99528415 * entity.spotAnimationFrame >= model.frameIds.length) {
									if (guard >= 909555124)
										return;
									if (entity.spotAnimationFrame * 99528415 >= 0) {
										if (guard >= 909555124)
											throw new IllegalStateException();
										if (entity.spotAnimationFrame * 99528415 >= model.frameIds.length) {
											entity.spotAnimation = 303128715;
										}
									} else {
										entity.spotAnimation = 303128715;
									}
								}
							} else {
								entity.spotAnimation = 303128715;
							}
						} else {
							entity.spotAnimation = 303128715;
						}
					} else {
						entity.spotAnimation = 303128715;
					}
				}
			}
			if (entity.sequence * 592229547 != -1) {
				if (guard >= 909555124)
					throw new IllegalStateException();
				// With move style 1, a sequence is held back while the actor still has path to
				// walk and no forced move is active. The delay is set and the method returns
				// early, so no frame advances and the delay is not decremented this cycle.
				if (entity.sequenceDelay * -719281775 <= 1 && SequenceLoader.get(592229547 * entity.sequence, -1007637534).moveStyle * 548503553 == 1) {
					if (guard >= 909555124)
						throw new IllegalStateException();
					if (-1435119779 * entity.pathLength > 0) {
						if (guard >= 909555124)
							return;
						if (-2116764951 * entity.forceMoveStartCycle <= 1308178505 * client.cycle) {
							if (guard >= 909555124)
								throw new IllegalStateException();
							if (-279511967 * entity.forceMoveEndCycle < 1308178505 * client.cycle) {
								if (guard >= 909555124)
									throw new IllegalStateException();
								entity.sequenceDelay = -1401536655;
								return;
							}
						}
					}
				}
			}
			// The main sequence only advances while its delay is exactly 0.
			if (entity.sequence * 592229547 != -1 && 0 == entity.sequenceDelay * -719281775) {
				SequenceDefinition model = SequenceLoader.get(entity.sequence * 592229547, -1190177610);
				if (null != model && null != model.frameIds) {
					if (guard >= 909555124)
						throw new IllegalStateException();
					entity.sequenceFrameCycle += 307817563;
					if (entity.sequenceFrame * -763994165 < model.frameIds.length) {
						if (guard >= 909555124)
							throw new IllegalStateException();
						if (entity.sequenceFrameCycle * 1900700627 > model.frameLengths[-763994165 * entity.sequenceFrame]) {
							if (guard >= 909555124)
								throw new IllegalStateException();
							entity.sequenceFrameCycle = 307817563;
							entity.sequenceFrame -= 376746525;
							SequenceSounds.playFrame(model, entity.sequenceFrame * -763994165, -1690539899 * entity.x, -340252003 * entity.y, (byte) 3);
						}
					}
					if (-763994165 * entity.sequenceFrame >= model.frameIds.length) {
						if (guard >= 909555124)
							throw new IllegalStateException();
						// At the end of the frames, the sequence steps back by its frame step and
						// counts a loop. It ends when the maximum loop count is reached, or when
						// the step lands outside the frame range.
						entity.sequenceFrame -= 1386124483 * model.frameStep;
						entity.sequenceLoopCount += 746767691;
						if (1864146019 * entity.sequenceLoopCount >= model.maxLoops * -1897252859) {
							if (guard >= 909555124)
								throw new IllegalStateException();
							entity.sequence = -484025859;
						} else if (entity.sequenceFrame * -763994165 >= 0) {
							if (guard >= 909555124)
								throw new IllegalStateException();
							if (entity.sequenceFrame * -763994165 < model.frameIds.length) {
								SequenceSounds.playFrame(model, -763994165 * entity.sequenceFrame, -1690539899 * entity.x, entity.y * -340252003, (byte) 3);
							} else {
								if (guard >= 909555124)
									throw new IllegalStateException();
								entity.sequence = -484025859;
							}
						} else {
							entity.sequence = -484025859;
						}
					}
					// Stretching follows only the main sequence. It was cleared above, so it stays
					// false whenever no main sequence is playing.
					entity.isStretching = model.stretches;
				} else {
					entity.sequence = -484025859;
				}
			}
			// The delay counts down only while it is positive, so it never goes below 0 here.
			if (entity.sequenceDelay * -719281775 > 0) {
				if (guard >= 909555124)
					throw new IllegalStateException();
				entity.sequenceDelay -= -1401536655;
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.ar(").append(')').toString());
		}
	}

	/**
	 * Draws one frame of the login area: either the world selection grid, which returns early, or
	 * the loading bar, login boxes and corner buttons. It then pushes the frame buffer to the
	 * canvas.
	 */
	static void drawInterfaceOverlay(ClipRaster drawer, ClipRaster boldDrawer, byte guard) {
		try {
			if (Ambient.ready) {

				// Sprites are loaded lazily on first use. Any that are still null are simply not
				// drawn.
				if (null == Ambient.sprites) {
					if (guard <= 1)
						throw new IllegalStateException();
					Ambient.sprites = SpriteLoader.loadSprites(ArchiveStore.sprites, "sl_back", "");
				}

				if (null == ScreenSprites.flagSprites) {
					ScreenSprites.flagSprites = SpriteLoader.loadFrames(ArchiveStore.sprites, "sl_flags", "");
				}

				if (ArrowSprites.arrows == null) {
					if (guard <= 1)
						return;
					ArrowSprites.arrows = SpriteLoader.loadFrames(ArchiveStore.sprites, "sl_arrows", "");
				}


				if (LoginSprites.starSprites == null) {
					LoginSprites.starSprites = SpriteLoader.loadFrames(ArchiveStore.sprites, "sl_stars", "");
				}


				Raster.fillRect(0, 23, 765, 480, 0);
				Raster.fillGradient(0, 0, 125, 23, 12425273, 9135624);
				Raster.fillGradient(125, 0, 640, 23, 5197647, 2697513);

				drawer.drawCentered(Strings.worldSelectTitle, 62, 15, 0, -1);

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
				Raster.fillRect(708, 4, 50, 16, 0);

				boldDrawer.drawCentered(Strings.cancelLabel, 733, 16, 16777215, -1);
				// The hovered world is reset every frame and is set again only if the cursor is
				// over a selectable cell.
				Ambient.selectedIndex = 1560069121;

				if (Ambient.sprites != null) {
					if (guard <= 1)
						throw new IllegalStateException();
					int cellW = 88;
					int cellH = 19;
					int cols = 765 / (cellW + 1);
					int rows = 480 / (cellH + 1);

					// shrink the grid until it no longer has spare columns or rows
					int prevRows;
					int prevCols;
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

					int startX = (765 - cellW * cols - (cols - 1) * gapX) / 2;
					int startY = (480 - rows * cellH - (rows - 1) * gapY) / 2;
					// 23 is the height of the title bar, so rows start just below it.
					int baseY = startY + 23;
					int cellX = startX;
					int inRow = 0;
					int hovered = 0;


					for (int idx = 0; idx < -105083047 * Ambient.itemCount; idx++) {
						World entry = WorldData.worlds[idx];
						int selectable = 1;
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
					Graphics graphics = GameShell.canvas.getGraphics();
					Display.frameBuffer.drawFrameScaled(graphics, 0, 0, -20508);
				} catch (Exception e) {
					GameShell.canvas.repaint();
				}

				return;
			}
			// The loading bar is shown only in game states 0 and 5.
			loadingBar: {
				if (client.gameState * 346046433 != 0) {
					if (guard <= 1)
						throw new IllegalStateException();
					if (5 != client.gameState * 346046433)
						break loadingBar;
					if (guard <= 1)
						throw new IllegalStateException();
				}
				int textY = 20;
				drawer.drawCentered(Strings.loadingTitle, 382, 245 - textY, 16777215, -1);
				int boxY = 253 - textY;
				Raster.drawRect(230, boxY, 304, 34, 9179409);
				Raster.drawRect(231, 1 + boxY, 302, 32, 0);
				// The filled width is the loading value in pixels. The remainder of the 300-pixel
				// bar is cleared to black.
				Raster.fillRect(232, 2 + boxY, -1567758901 * Ambient.loadingPercent, 30, 9179409);
				Raster.fillRect(232 + Ambient.loadingPercent * -1567758901, 2 + boxY, 300 - -1567758901 * Ambient.loadingPercent, 30, 0);
				drawer.drawCentered(Ambient.loadingText, 382, 276 - textY, 16777215, -1);
			}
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
					if ((blinkA & blinkB) != 0) {
						if (guard <= 1)
							throw new IllegalStateException();
						cursor = ColourTags.colourTag(16776960, 1763290602) + InputCursor.symbol;
					} else {
						cursor = "";
					}
					drawer.drawLeft(builder.append(cursor).toString(), 312, lineY, 16777215, 0);
					lineY += 15;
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
					lineY -= 8;
					drawer.drawLeft(Strings.checkboxHint, 373, lineY, 16776960, 0);
					lineY += 15;
					drawer.drawLeft(Strings.checkboxLabel, 373, lineY, 16776960, 0);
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
						WorldButton.sprite = SpriteLoader.loadSprite(ArchiveStore.sprites, "sl_button", "");
					}
				}
			}
			try {
				Graphics graphics = GameShell.canvas.getGraphics();
				Display.frameBuffer.drawFrameScaled(graphics, 0, 0, -7392);
			} catch (Exception e) {
				GameShell.canvas.repaint();
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.i(").append(')').toString());
		}
	}

	/**
	 * Draws a text box in the top-left corner, wrapped at 250 pixels with 13-pixel lines and 4
	 * pixels of padding. It then either presents the frame at once or flags the root widgets
	 * underneath for redraw.
	 */
	static final void drawTooltip(String text, boolean showOnly, byte guard) {
		try {
			int pad = 4;
			int boxX = 6 + pad;
			int boxY = 6 + pad;
			int textW = Fonts.regular.paragraphWidth(text, 250);
			int textH = Fonts.regular.lineCount(text, 250) * 13;
			Raster.fillRect(boxX - pad, boxY - pad, pad + textW + pad, pad + textH + pad, 0);
			Raster.drawRect(boxX - pad, boxY - pad, pad + (pad + textW), pad + (pad + textH), 16777215);
			Fonts.regular.drawParagraph(text, boxX, boxY, textW, textH, 16777215, -1, 1, 1, 0);
			ScreenRegions.markDirty(boxX - pad, boxY - pad, pad + (textW + pad), textH + pad + pad, 1641797781);
			if (showOnly) {
				if (guard >= 1)
					throw new IllegalStateException();
				try {
					Graphics graphics = GameShell.canvas.getGraphics();
					Display.frameBuffer.drawFrameScaled(graphics, 0, 0, 10384);
				} catch (Exception e) {
					GameShell.canvas.repaint();
				}
			} else {
				// mark every root widget overlapping the box for redraw
				int startX = boxX;
				int startY = boxY;
				int textWidth = textW;
				int textHeight = textH;
				for (int index = 0; index < client.rootWidgetCount * -642369659; index++) {
					if (guard >= 1)
						throw new IllegalStateException();
					if (client.rootWidgetWidth[index] + client.rootWidgetX[index] > startX && client.rootWidgetX[index] < textWidth + startX) {
						if (guard >= 1)
							throw new IllegalStateException();
						if (client.rootWidgetHeight[index] + client.rootWidgetY[index] > startY) {
							if (guard >= 1)
								throw new IllegalStateException();
							if (client.rootWidgetY[index] < startY + textHeight)
								client.rootWidgetDirty[index] = true;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ar.af(" + ')');
		}
	}

	public static final int defaultRowHeight = 157;

	static final int hashSeed = 286331153;

	static final InterfaceDrawer defaultInstance = new InterfaceDrawer();

	static final InterfaceDrawer plainInstance = new InterfaceDrawer();
	static final InterfaceDrawer altInstance = new InterfaceDrawer();
	static final InterfaceDrawer thirdInstance = new InterfaceDrawer();
	static String statusText;

	InterfaceDrawer() {
		try {
			return;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.<init>(").append(')').toString());
		}
	}

	/**
	 * Sets the three login message lines for a response code. Codes 56 and 57 switch to game state
	 * 11 and return. Every other code, including unknown ones that get the default text, switches
	 * to state 10.
	 */
	static void applyOptionPreset(int code, int guard) {
		try {
			if (-3 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.loginMinus3Line1, Strings.loginMinus3Line2, Strings.loginMinus3Line3, -769587177);
			} else if (-2 == code) {
				ObjectPlacer.setConfig(Strings.loginMinus2Line1, Strings.loginMinus2Line2, Strings.loginMinus2Line3, -545055496);
			} else if (-1 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.loginMinus1Line1, Strings.loginMinus1Line2, Strings.loginMinus1Line3, -343506084);
			} else if (code == 3) {
				ObjectPlacer.setConfig(Strings.login3Line1, Strings.login3Line2, Strings.login3Line3, 308886974);
			} else if (code == 4) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login4Line1, Strings.login4Line2, Strings.login4Line3, -1925854930);
			} else if (5 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login5Line1, Strings.login5Line2, Strings.login5Line3, 171755902);
			} else if (6 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login6Line1, Strings.login6Line2, Strings.login6Line3, 1676054068);
			} else if (7 == code) {
				ObjectPlacer.setConfig(Strings.login7Line1, Strings.login7Line2, Strings.login7Line3, 1266909492);
			} else if (code == 8) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login8Line1, Strings.login8Line2, Strings.login8Line3, -1135819407);
			} else if (9 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login9Line1, Strings.login9Line2, Strings.login9Line3, -142079820);
			} else if (code == 10) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login10Line1, Strings.login10Line2, Strings.login10Line3, 1469714568);
			} else if (11 == code) {
				ObjectPlacer.setConfig(Strings.login11Line1, Strings.login11Line2, Strings.login11Line3, 1641289607);
			} else if (12 == code) {
				ObjectPlacer.setConfig(Strings.login12Line1, Strings.login12Line2, Strings.login12Line3, 243524883);
			} else if (code == 13) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login13Line1, Strings.login13Line2, Strings.login13Line3, 1764419243);
			} else if (14 == code) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login14Line1, Strings.login14Line2, Strings.login14Line3, -2042317074);
			} else if (code == 16) {
				ObjectPlacer.setConfig(Strings.login16Line1, Strings.login16Line2, Strings.login16Line3, -559240335);
			} else if (17 == code) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login17Line1, Strings.login17Line2, Strings.login17Line3, 438531982);
			} else if (18 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login18Line1, Strings.login18Line2, Strings.login18Line3, -1755779260);
			} else if (code == 19) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login19Line1, Strings.login19Line2, Strings.login19Line3, -1217283508);
			} else if (code == 20) {
				ObjectPlacer.setConfig(Strings.login20Line1, Strings.login20Line2, Strings.login20Line3, 1925878910);
			} else if (code == 22) {
				ObjectPlacer.setConfig(Strings.login22Line1, Strings.login22Line2, Strings.login22Line3, 916835764);
			} else if (code == 23) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login23Line1, Strings.login23Line2, Strings.login23Line3, -1445636044);
			} else if (24 == code) {
				ObjectPlacer.setConfig(Strings.login24Line1, Strings.login24Line2, Strings.login24Line3, 2134579672);
			} else if (25 == code) {
				ObjectPlacer.setConfig(Strings.login25Line1, Strings.login25Line2, Strings.login25Line3, -414867192);
			} else if (code == 26) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login26Line1, Strings.login26Line2, Strings.login26Line3, -1839721566);
			} else if (27 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login27Line1, Strings.login27Line2, Strings.login27Line3, -1620022533);
			} else if (code == 31) {
				ObjectPlacer.setConfig(Strings.login31Line1, Strings.login31Line2, Strings.login31Line3, -690088678);
			} else if (code == 32) {
				ObjectPlacer.setConfig(Strings.login32Line1, Strings.login32Line2, Strings.login32Line3, 1059463226);
			} else if (code == 37) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login37Line1, Strings.login37Line2, Strings.login37Line3, 1702652613);
			} else if (code == 38) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login38Line1, Strings.login38Line2, Strings.login38Line3, 1544040173);
			} else if (55 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login55Line1, Strings.login55Line2, Strings.login55Line3, -1583028759);
			} else if (56 == code) {
				ObjectPlacer.setConfig(Strings.login56Line1, Strings.login56Line2, Strings.login56Line3, 479210509);
				ClientLogic.setGameState(11, -1148938336);
				return;
			} else if (57 == code) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login57Line1, Strings.login57Line2, Strings.login57Line3, 2044019679);
				ClientLogic.setGameState(11, -1539686967);
				return;
			} else {
				ObjectPlacer.setConfig(Strings.loginDefaultLine1, Strings.loginDefaultLine2, Strings.loginDefaultLine3, 1916031789);
			}
			ClientLogic.setGameState(10, -1061841793);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.h(").append(')').toString());
		}
	}

	public static ArchiveStore spriteSource;
	public static final int cornerSize = 33;
	public static final int panelGap = 80;

	/**
	 * Unpacks a container laid out as one compression byte, a four-byte length and, when
	 * compressed, a second four-byte length for the unpacked size. A negative length, or one over
	 * a non-zero size limit, ends in a RuntimeException that is wrapped like any other failure.
	 */
	static final byte[] decompressBytes(byte[] data, int guard) {
		try {
			PacketBuffer reader = new PacketBuffer(data);
			int compression = reader.readUnsignedByte(252100352);
			int length = reader.readInt(1983127581);
			if (length >= 0) {
				if (guard <= -1146703566)
					throw new IllegalStateException();
				// a zero limit means the size is not capped
				if (0 == -124919821 * ArchiveStore.maxSize || length <= ArchiveStore.maxSize * -124919821) {
					// Type 0 is stored as is: the first length is the payload size, and no second
					// length follows.
					if (0 == compression) {
						if (guard <= -1146703566)
							throw new IllegalStateException();
						byte[] plain = new byte[length];
						reader.readBytes(plain, 0, length, 102004610);
						return plain;
					}
					// This second length is the unpacked size, and the output buffer is sized from
					// it. The first length is then the size of the packed payload.
					int packedLength = reader.readInt(1983127581);
					if (packedLength >= 0 && (0 == ArchiveStore.maxSize * -124919821 || packedLength <= ArchiveStore.maxSize * -124919821)) {
						if (guard <= -1146703566)
							throw new IllegalStateException();
						byte[] unpacked = new byte[packedLength];
						if (compression == 1) {
							if (guard <= -1146703566)
								throw new IllegalStateException();
							// Offset 9 skips the header: 1 compression byte, 4 bytes of packed
							// length and 4 bytes of unpacked length. Bzip2 reads straight from the
							// raw array, while the other branch reads on from the reader's
							// position.
							Bzip2.decompress(unpacked, packedLength, data, length, 9);
						} else {
							ArchiveStore.sharedBuffer.inflateInto(reader, unpacked, -699495407);
						}
						return unpacked;
					}
				}
			}
			// Reached for a negative length or a length over the limit. Any type other than 0 or 1
			// is sent to the inflate path rather than rejected.
			throw new RuntimeException();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.p(").append(')').toString());
		}
	}
}
