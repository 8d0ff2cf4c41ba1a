// Out of the build: version E copy from SceneBuilder; nothing calls it. The built minimap draw is content type 1338 in SceneRenderer2.
	static final void drawMinimap(int x, int y, int compassSprite, int n) {
		// Any RuntimeException raised while drawing is wrapped by ErrorWrapper.wrap with a short
		// tag and rethrown, so failures still reach the caller.
		try {
			MathUtil.resetDrawState(1608530301);
			// After the draw state is reset, the clip is set to the map-back sprite's rectangle at
			// (x, y), so every dot, mask and sprite drawn below is cut to that area.
			DrawUtil.setClip(x, y, ClientResources.mapBackSprite.width + x, ClientResources.mapBackSprite.height + y);
			// States 2 and 5 blank the map area with colour 0 instead of drawing it.
			if (client.minimapState * -1022605709 != 2) {
				if (n <= 1949368822) {
					throw new IllegalStateException();
				}
				if (-1022605709 * client.minimapState != 5) {
					if (n <= 1949368822) {
						throw new IllegalStateException();
					}
					// & 0x7ff keeps the angle in 0..2047.
					int rotation = (-156557579 * client.minimapRotation + client.cameraYaw * -1574256657) & 0x7ff;
					// The player's fine position divided by 32 gives 4 pixels per 128-unit tile.
					// For example, fineX 1280 (tile 10) gives centerX 48 + 40 = 88, and fineY 1280
					// gives centerY 464 - 40 = 424, so the y axis runs the opposite way to x.
					int centerX = 48 + -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32;
					int centerY = 464 - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32;
					// The map sprite goes into a 146 by 151 area offset by (25, 5) from x and y,
					// using the centre point and angle above. The scale argument is 256 plus
					// minimapZoom, and the two row tables are passed through as the shape of the
					// drawn area.
					Minimap.sprite.drawRotated(x + 25, y + 5, 146, 151, centerX, centerY, rotation, 256 + client.minimapZoom * 1324243183, MinimapShape.minimapRowStart, MapRefs.minimapRowWidth);
					// Only the first mapIconCount entries of mapIconX, mapIconY and mapIcons are
					// read; the three arrays are indexed in step.
					for (int iconIndex = 0; iconIndex < client.mapIconCount * 572954303; iconIndex++) {
						if (n <= 1949368822) {
							return;
						}
						// Icons and ground items use 4 pixels per tile, with + 2 to reach the
						// tile's centre, placed relative to the player's fine position / 32.
						RenderHelper.drawMapDot(x, y, 2 + client.mapIconX[iconIndex] * 4 - -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32, client.mapIconY[iconIndex] * 4 + 2 - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32, client.mapIcons[iconIndex], 10770649);
					}
					// Only the current plane is scanned, and each tile with any non-null entry
					// gets a single dot, however many items it holds.
					for (int gridX = 0; gridX < 104; gridX++) {
						for (int gridY = 0; gridY < 104; gridY++) {
							if (n <= 1949368822) {
								throw new IllegalStateException();
							}
							if (client.groundItems[SceneTasks.currentPlane * 852571267][gridX][gridY] != null) {
								if (n <= 1949368822) {
									throw new IllegalStateException();
								}
								RenderHelper.drawMapDot(x, y, 2 + gridX * 4 - -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32, 2 + gridY * 4 - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32, ClientResources.mapDotSprites[0], -454352120);
							}
						}
					}
					// NPC slots go through npcIndices into npcs; a null entry is skipped rather
					// than drawn.
					for (int npcSlot = 0; npcSlot < client.npcCount * -1209048969; npcSlot++) {
						if (n <= 1949368822) {
							throw new IllegalStateException();
						}
						Pawn pawn = client.npcs[client.npcIndices[npcSlot]];
						if (null != pawn) {
							if (n <= 1949368822) {
								throw new IllegalStateException();
							}
							if (pawn.isVisible((short) 6475)) {
								if (n <= 1949368822) {
									throw new IllegalStateException();
								}
								CacheStore cacheStore = pawn.definition;
								if (cacheStore != null) {
									if (n <= 1949368822) {
										throw new IllegalStateException();
									}
									if (null != cacheStore.transformIds) {
										if (n <= 1949368822) {
											throw new IllegalStateException();
										}
										// The transformed definition replaces the original for the
										// checks below, so a transform that yields null hides this
										// NPC.
										cacheStore = cacheStore.transform((byte) 17);
									}
								}
								// An NPC is shown only if its definition, after any transform, is
								// on the minimap and minimapVisible.
								if (cacheStore != null && (cacheStore.onMinimap)) {
									if (n <= 1949368822) {
										return;
									}
									if (cacheStore.minimapVisible) {
										if (n <= 1949368822) {
											throw new IllegalStateException();
										}
										// Unlike icons and items, moving entities add no + 2,
										// because the fine positions are used directly, divided by
										// 32 to keep the same 4 pixels per tile.
										RenderHelper.drawMapDot(x, y, -1690539899 * pawn.fineX / 32 - -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32, -340252003 * pawn.fineY / 32 - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32, ClientResources.mapDotSprites[1], -109401903);
									}
								}
							}
						}
					}
					// Players are reached through playerIndices into players, with the same null
					// and visibility checks as NPCs, plus the hidden flag.
					for (int playerSlot = 0; playerSlot < client.playerCount * -502161649; playerSlot++) {
						if (n <= 1949368822) {
							throw new IllegalStateException();
						}
						Npc npc = client.players[client.playerIndices[playerSlot]];
						if (null != npc) {
							if (n <= 1949368822) {
								throw new IllegalStateException();
							}
							if (npc.isVisible((short) 486)) {
								if (n <= 1949368822) {
									throw new IllegalStateException();
								}
								if (!npc.hidden) {
									if (n <= 1949368822) {
										throw new IllegalStateException();
									}
									// Dot offsets are taken before the name checks, so all four
									// dot kinds below share the same position.
									int dotX = -1690539899 * npc.fineX / 32 - -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32;
									int dotY = -340252003 * npc.fineY / 32 - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32;
									boolean listed = CacheFiles.isListedName(npc.name, true, (byte) -126);
									boolean isFriend = false;
									// The friend scan compares names one by one with equals and
									// stops at the first match; it runs even when the name is
									// already listed.
									for (int friendIndex = 0; friendIndex < -639119945 * MinimapState.friendCount; friendIndex++) {
										if (n <= 1949368822) {
											throw new IllegalStateException();
										}
										if (npc.name.equals(client.friends[friendIndex].name)) {
											if (n <= 1949368822) {
												return;
											}
											isFriend = true;
											break;
										}
									}
									boolean sameTeam = false;
									// Team 0 means no team, so two players without a team never
									// count as the same team.
									if (0 != LocalPlayerHolder.localPlayer.team * -1238435483) {
										if (n <= 1949368822) {
											throw new IllegalStateException();
										}
										if (npc.team * -1238435483 != 0) {
											if (n <= 1949368822) {
												throw new IllegalStateException();
											}
											// Reached only when both team values are non-zero, so
											// equal values here always mean a real shared team.
											if (npc.team * -1238435483 == -1238435483 * LocalPlayerHolder.localPlayer.team) {
												if (n <= 1949368822) {
													throw new IllegalStateException();
												}
												sameTeam = true;
											}
										}
									}
									// Dot precedence is a listed name first, then same team, then
									// friend; everyone else gets the default dot.
									if (listed) {
										RenderHelper.drawMapDot(x, y, dotX, dotY, ClientResources.mapDotSprites[3], 1118299396);
									} else if (sameTeam) {
										if (n <= 1949368822) {
											throw new IllegalStateException();
										}
										RenderHelper.drawMapDot(x, y, dotX, dotY, ClientResources.mapDotSprites[4], -292804785);
									} else if (isFriend) {
										if (n <= 1949368822) {
											return;
										}
										RenderHelper.drawMapDot(x, y, dotX, dotY, ClientResources.mapDotSprites[5], 1378890575);
									} else {
										RenderHelper.drawMapDot(x, y, dotX, dotY, ClientResources.mapDotSprites[2], -1179180890);
									}
								}
							}
						}
					}
					// Hint arrows blink, showing during the first 10 of every 20 cycles. Type 1
					// points at an NPC, 2 at a tile and 10 at a player. Indices are range-checked
					// before use.
					if (client.hintArrowType * -900207641 != 0 && 1308178505 * client.cycle % 20 < 10) {
						if (n <= 1949368822) {
							throw new IllegalStateException();
						}
						// Each arrow type is tested separately, not with else, so only the branch
						// whose type matches draws anything.
						if (1 == -900207641 * client.hintArrowType) {
							if (n <= 1949368822) {
								throw new IllegalStateException();
							}
							if (59559297 * client.hintArrowNpcIndex >= 0) {
								if (n <= 1949368822) {
									throw new IllegalStateException();
								}
								if (59559297 * client.hintArrowNpcIndex < client.npcs.length) {
									// The index is used only after the >= 0 and < npcs.length
									// checks above, so an out-of-range index draws nothing instead
									// of throwing.
									Pawn pawn = client.npcs[client.hintArrowNpcIndex * 59559297];
									if (pawn != null) {
										if (n <= 1949368822) {
											throw new IllegalStateException();
										}
										HintArrow.drawHintArrow(x, y, pawn.fineX * -1690539899 / 32 - -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32, pawn.fineY * -340252003 / 32 - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32, MapMarkerRefs.mapMarkers[1], 2115452925);
									}
								}
							}
						}
						if (2 == -900207641 * client.hintArrowType) {
							if (n <= 1949368822) {
								throw new IllegalStateException();
							}
							// A tile-target arrow is made relative to the region base, offset by +
							// 2 like the item dots, and then shifted by the player's position; no
							// entity lookup is needed.
							HintArrow.drawHintArrow(x, y, 776420644 * client.hintArrowX - -1998656804 * OptionSetter.baseX + 2 - -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32, 2 + -51237956 * client.hintArrowY - -524591156 * ColorText.baseY - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32, MapMarkerRefs.mapMarkers[1], 2115452925);
						}
						if (10 == -900207641 * client.hintArrowType) {
							if (n <= 1949368822) {
								throw new IllegalStateException();
							}
							if (-1148342345 * client.hintArrowPlayerIndex >= 0) {
								if (n <= 1949368822) {
									throw new IllegalStateException();
								}
								// The upper bound is checked against players.length, so a stale
								// index past the array is skipped.
								if (-1148342345 * client.hintArrowPlayerIndex < client.players.length) {
									if (n <= 1949368822) {
										throw new IllegalStateException();
									}
									Npc npc = client.players[client.hintArrowPlayerIndex * -1148342345];
									if (npc != null) {
										if (n <= 1949368822) {
											throw new IllegalStateException();
										}
										HintArrow.drawHintArrow(x, y, -1690539899 * npc.fineX / 32 - -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32, npc.fineY * -340252003 / 32 - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32, MapMarkerRefs.mapMarkers[1], 2115452925);
									}
								}
							}
						}
					}
					// A destinationX of 0 is treated as no destination, so no marker is drawn for
					// it.
					if (0 != client.destinationX * -1072680707) {
						if (n <= 1949368822) {
							return;
						}
						// The destination marker uses mapMarkers[0], while the hint arrows above
						// all use mapMarkers[1].
						RenderHelper.drawMapDot(x, y, 2 + 4244468 * client.destinationX - -1690539899 * LocalPlayerHolder.localPlayer.fineX / 32, 2 + 1449009244 * client.destinationY - -340252003 * LocalPlayerHolder.localPlayer.fineY / 32, MapMarkerRefs.mapMarkers[0], -289822872);
					}
					// The fixed offset from x and y puts the square at the same spot every frame,
					// since the map itself is drawn around the player.
					if (!LocalPlayerHolder.localPlayer.hidden) {
						if (n <= 1949368822) {
							throw new IllegalStateException();
						}
						// The local player is drawn as a 3 by 3 white square (16777215 is
						// 0xFFFFFF).
						DrawUtil.fillRect(x + 93 + 4, y + 82 - 4, 3, 3, 16777215);
					}
				} else {
					// State 5 lands here and state 2 on the matching call below; both fill the
					// masked map area with colour 0 using slotIndexes and mapLineWidths.
					DrawUtil.fillMasked(x + 25, y + 5, 0, CacheRegistry.slotIndexes, FadeTable.mapLineWidths);
				}
			} else {
				DrawUtil.fillMasked(x + 25, y + 5, 0, CacheRegistry.slotIndexes, FadeTable.mapLineWidths);
			}
			// States 0..2 draw the compass rotated to the camera yaw. Other states mask it out.
			if (-1022605709 * client.minimapState < 3) {
				if (n <= 1949368822) {
					throw new IllegalStateException();
				}
				// The compass is 33 by 33, pivots on (25, 25) and turns by cameraYaw alone,
				// without the minimapRotation part the map uses.
				client.compassSprite.drawRotated(x, y, 33, 33, 25, 25, -1574256657 * client.cameraYaw, 256, ClientResources.compassRowStart, GlobalRefs.compassRowWidth);
			} else {
				// States 3 and above fill the compass's masked area with colour 0 instead of
				// drawing the compass.
				DrawUtil.fillMasked(x, y, 0, ClientResources.compassRowStart, GlobalRefs.compassRowWidth);
			}
			// The background is redrawn only when flagged, but the slot is marked drawn either
			// way.
			if (client.redrawFlags[compassSprite]) {
				if (n <= 1949368822) {
					return;
				}
				// The background is drawn after the map, dots and compass, so it sits on top of
				// them wherever its pixels are drawn.
				ClientResources.mapBackSprite.draw(x, y);
			}
			// The slot is marked drawn even when the background was skipped, so callers see the
			// minimap as done for this frame.
			client.drawnFlags[compassSprite] = true;
		} catch (RuntimeException e) {
			// The tag string is built from constants only, so each wrapped error from this method
			// carries the same label.
			throw ErrorWrapper.wrap(e, "q.di(" + ')');
		}
	}
