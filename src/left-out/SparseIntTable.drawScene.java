// Out of the build: minimap draw copy from SparseIntTable; nothing calls it. The built minimap draw is content type 1338 in SceneRenderer2.
	static final void drawScene(int baseX, int baseY, int lockedTab, short mode) {
		// Any RuntimeException raised while drawing is rethrown through ExceptionWrapper.wrap with
		// this method's tag, so callers only ever see the wrapped form.
		try {
			Decompressor.refreshClient((byte) -101);
			// The clip rectangle is the minimap frame's width and height placed at baseX/baseY, so
			// every sprite, dot and fill below is cut to that box.
			BitmapBase.setClip(baseX, baseY, baseX + ActorState.minimapFrame.width, baseY + ActorState.minimapFrame.height);
			// When the scaled minimap state is 2 or 5, the map, icons and dots are all skipped and
			// the map area is filled with 0 through the row mask in the else branch.
			if (2 != 583087491 * client.minimapState && 5 != 583087491 * client.minimapState) {
				if (mode == 300) {
					return;
				}
				// The angle is the camera yaw plus the minimap yaw offset, masked with & 2047 to
				// stay in 0..2047; for example, a sum of 2100 becomes 52.
				int displayYaw = 114425955 * client.cameraYaw + client.minimapYawOffset * -798942539 & 2047;
				int mapScale = 48 + -207467453 * ClientConstants.localPlayer.fineX / 32;
				// The Y anchor runs opposite to X because fine Y is subtracted from 464; a fine Y
				// of 3200 gives 3200 / 32 = 100 and an anchor of 364.
				int mapShift = 464 - ClientConstants.localPlayer.fineY * 708620417 / 32;
				// Draws a 146 by 151 area at offset (25, 5) around the anchor, rotated by
				// displayYaw and zoomed at 256 plus the zoom offset, with each row limited by the
				// row-start and row-width tables.
				Minimap.sprite.drawRotated(25 + baseX, 5 + baseY, 146, 151, mapScale, mapShift, displayYaw, client.minimapZoomOffset * -1677290205 + 256, MinimapShape.minimapRowStart, MapRefs.minimapRowWidth);
				for (int i = 0; i < -2115266599 * client.mapIconCount; i++) {
					if (mode == 300) {
						throw new IllegalStateException();
					}
					// Tile coordinates become minimap pixels at 4 per tile plus 2 to centre, minus
					// the player's fine position / 32; tile 10 with a player value of 30 gives 2 +
					// 40 - 30 = 12.
					int localX = 2 + 4 * client.mapIconX[i] - ClientConstants.localPlayer.fineX * -207467453 / 32;
					int localY = 2 + 4 * client.mapIconY[i] - ClientConstants.localPlayer.fineY * 708620417 / 32;
					MinimapIcons.drawIcon(baseX, baseY, localX, localY, client.mapFunctionIcons[i], (byte) 107);
				}

				// Scans every tile of the 104 by 104 grid in the ground-item layer chosen by the
				// scaled RenderNode.hitCount; any non-null entry gets dot sprite 0.
				for (int x = 0; x < 104; x++) {
					if (mode == 300) {
						return;
					}
					for (int y = 0; y < 104; y++) {
						if (mode == 300) {
							throw new IllegalStateException();
						}
						if (null != client.groundItems[RenderNode.hitCount * 201215043][x][y]) {
							if (mode == 300) {
								throw new IllegalStateException();
							}
							int localX = 2 + 4 * x - ClientConstants.localPlayer.fineX * -207467453 / 32;
							int localY = 2 + 4 * y - 708620417 * ClientConstants.localPlayer.fineY / 32;
							MinimapIcons.drawIcon(baseX, baseY, localX, localY, ClientResources.mapDotSprites[0], (byte) 4);
						}
					}

				}

				for (int i = 0; i < -695133645 * client.npcCount; i++) {
					if (mode == 300) {
						throw new IllegalStateException();
					}
					// npcIndices turns a list position into a slot in client.npcs, and an empty
					// slot is passed over.
					int rawId = client.npcIndices[i];
					Engine engine = client.npcs[rawId];
					if (null != engine) {
						if (mode == 300) {
							return;
						}
						if (engine.isVisible((byte) -113)) {
							if (mode == 300) {
								throw new IllegalStateException();
							}
							LocDefinition loc = engine.definition;
							// A definition with transforms is swapped for the one getMultiLoc
							// returns; if that is null, the NPC gets no dot.
							if (null != loc && loc.transforms != null) {
								if (mode == 300) {
									throw new IllegalStateException();
								}
								loc = loc.getMultiLoc(276522700);
							}
							if (null != loc) {
								if (mode == 300) {
									throw new IllegalStateException();
								}
								if (loc.rotatable) {
									if (mode == 300) {
										throw new IllegalStateException();
									}
									if (loc.blocksWalk) {
										if (mode == 300) {
											throw new IllegalStateException();
										}
										// Actors already have fine positions, so both sides are
										// simply divided by 32 and subtracted, without the tile
										// rule of 4 per tile plus 2.
										int localX = engine.fineX * -207467453 / 32 - -207467453 * ClientConstants.localPlayer.fineX / 32;
										int localY = engine.fineY * 708620417 / 32 - 708620417 * ClientConstants.localPlayer.fineY / 32;
										MinimapIcons.drawIcon(baseX, baseY, localX, localY, ClientResources.mapDotSprites[1], (byte) 77);
									}
								}
							}
						}
					}
				}

				for (int i = 0; i < client.playerCount * 1686046411; i++) {
					if (mode == 300) {
						return;
					}
					int slot = client.playerIndices[i];
					ActorState actor = client.players[slot];
					// Invisible or hidden players get no dot.
					if (null != actor && actor.isVisible((byte) -35) && (mode == 300 || !actor.hidden)) {
						if (mode == 300) {
							throw new IllegalStateException();
						}
						int localX = actor.fineX * -207467453 / 32 - ClientConstants.localPlayer.fineX * -207467453 / 32;
						int localY = 708620417 * actor.fineY / 32 - ClientConstants.localPlayer.fineY * 708620417 / 32;
						boolean isFriend = false;
						if (FileCache.isOnList(actor.name, true, (short) 5000)) {
							if (mode == 300) {
								throw new IllegalStateException();
							}
							isFriend = true;
						}
						boolean isClanMate = false;
						// Linear scan of the first entries of SceneLocation.partsCache, up to the
						// scaled count, comparing names; it stops at the first match.
						for (int idx = 0; idx < TextEncoding.hashSeed * -814597463; idx++) {
							if (mode == 300) {
								throw new IllegalStateException();
							}
							if (actor.name.equals(SceneLocation.partsCache[idx].name)) {
								if (mode == 300) {
									throw new IllegalStateException();
								}
								isClanMate = true;
								break;
							}
						}
						boolean sameTeam = false;
						// A shared team counts only when both team values are nonzero and equal,
						// so two players with team 0 are never treated as teammates.
						if (-2110125141 * ClientConstants.localPlayer.team != 0) {
							if (mode == 300) {
								throw new IllegalStateException();
							}
							if (0 != -2110125141 * actor.team) {
								if (mode == 300) {
									throw new IllegalStateException();
								}
								if (-2110125141 * ClientConstants.localPlayer.team == -2110125141 * actor.team) {
									if (mode == 300) {
										throw new IllegalStateException();
									}
									sameTeam = true;
								}
							}
						}
						// Dot choice has a fixed priority: friend (3), then same team (4), then
						// clan mate (5), otherwise 2; a friend who is also a clan mate still gets
						// dot 3.
						if (isFriend) {
							if (mode == 300) {
								throw new IllegalStateException();
							}
							MinimapIcons.drawIcon(baseX, baseY, localX, localY, ClientResources.mapDotSprites[3], (byte) 30);
						} else {
							if (sameTeam) {
								if (mode == 300) {
									return;
								}
								MinimapIcons.drawIcon(baseX, baseY, localX, localY, ClientResources.mapDotSprites[4], (byte) 55);
								continue;
							}
							if (isClanMate) {
								if (mode == 300) {
									throw new IllegalStateException();
								}
								MinimapIcons.drawIcon(baseX, baseY, localX, localY, ClientResources.mapDotSprites[5], (byte) 124);
							} else {
								MinimapIcons.drawIcon(baseX, baseY, localX, localY, ClientResources.mapDotSprites[2], (byte) 116);
							}
						}
					}
				}

				// The hint marker is tested against types 1, 2 and 10; each draws mapMarkers[1] at
				// a different target.
				if (0 != 1313504123 * client.hintArrowType) {
					if (mode == 300) {
						throw new IllegalStateException();
					}
					// the hint marker blinks: shown for 10 of every 20 cycles
					if (client.cycle * -662393551 % 20 < 10) {
						if (1 == client.hintArrowType * 1313504123) {
							if (mode == 300) {
								return;
							}
							// Type 1 reads an NPC slot only after a range check against
							// npcs.length, so an index of -1 or one past the end draws nothing.
							if (1228966813 * client.hintArrowNpcIndex >= 0) {
								if (mode == 300) {
									throw new IllegalStateException();
								}
								if (1228966813 * client.hintArrowNpcIndex < client.npcs.length) {
									if (mode == 300) {
										throw new IllegalStateException();
									}
									Engine targetTag4 = client.npcs[client.hintArrowNpcIndex * 1228966813];
									if (null != targetTag4) {
										if (mode == 300) {
											return;
										}
										int localX = targetTag4.fineX * -207467453 / 32 - -207467453 * ClientConstants.localPlayer.fineX / 32;
										int localY = targetTag4.fineY * 708620417 / 32 - 708620417 * ClientConstants.localPlayer.fineY / 32;
										UrlStreamReader.drawMinimapMarker(baseX, baseY, localX, localY, MapMarkerRefs.mapMarkers[1], -666024389);
									}
								}
							}
						}

						if (2 == 1313504123 * client.hintArrowType) {
							// Type 2 uses hint coordinates minus the region base, then follows the
							// tile rule of adding 2 and subtracting the player's fine position /
							// 32.
							int realX = (client.hintArrowX * -566731700 - -1487903804 * BitBuffer2.instanceCounter) * 1;
							int realY = (client.hintArrowY * -1736651388 - 46978956 * ActorState.regionBaseY) * 1;
							int localX = 2 + realX - ClientConstants.localPlayer.fineX * -207467453 / 32;
							int localY = 2 + realY - ClientConstants.localPlayer.fineY * 708620417 / 32;
							UrlStreamReader.drawMinimapMarker(baseX, baseY, localX, localY, MapMarkerRefs.mapMarkers[1], -605973474);
						}

						if (10 == 1313504123 * client.hintArrowType) {
							if (mode == 300) {
								throw new IllegalStateException();
							}
							// Type 10 works like type 1, but with a range check on the players
							// array and a tracked player's fine position.
							if (1062543641 * client.hintArrowPlayerIndex >= 0 && 1062543641 * client.hintArrowPlayerIndex < client.players.length) {
								ActorState trackedActor = client.players[1062543641 * client.hintArrowPlayerIndex];
								if (null != trackedActor) {
									int localX = -207467453 * trackedActor.fineX / 32 - -207467453 * ClientConstants.localPlayer.fineX / 32;
									int localY = 708620417 * trackedActor.fineY / 32 - ClientConstants.localPlayer.fineY * 708620417 / 32;
									UrlStreamReader.drawMinimapMarker(baseX, baseY, localX, localY, MapMarkerRefs.mapMarkers[1], 725253677);
								}
							}
						}
					}
				}

				// The destination flag is drawn only while the scaled destinationX is nonzero, so
				// a zero X draws no flag even if Y is set.
				if (-1920923311 * client.destinationX != 0) {
					if (mode == 300) {
						throw new IllegalStateException();
					}
					int localX = 2 + client.destinationX * 906241348 - ClientConstants.localPlayer.fineX * -207467453 / 32;
					int localY = 2 + 483701468 * client.destinationY - ClientConstants.localPlayer.fineY * 708620417 / 32;
					MinimapIcons.drawIcon(baseX, baseY, localX, localY, MapMarkerRefs.mapMarkers[0], (byte) 123);
				}
				if (!ClientConstants.localPlayer.hidden) {
					if (mode == 300) {
						throw new IllegalStateException();
					}
					// The local player is a 3 by 3 white square (16777215 is 0xFFFFFF) at a fixed
					// offset of (97, 78) from the base, the centre the other dots are measured
					// from.
					BitmapBase.fillRect(baseX + 93 + 4, baseY + 82 - 4, 3, 3, 16777215);
				}
			} else {
				BitmapBase.fillMasked(25 + baseX, 5 + baseY, 0, MinimapShape.minimapRowStart, MapRefs.minimapRowWidth);
			}
			// Below state 3 the compass is drawn as a 33 by 33 sprite anchored at (25, 25) and
			// turned by camera yaw alone, without the minimap yaw offset; otherwise its area is
			// filled with 0 through its own mask tables.
			if (583087491 * client.minimapState < 3) {
				if (mode == 300) {
					throw new IllegalStateException();
				}
				MinimapSprites.compass.drawRotated(baseX, baseY, 33, 33, 25, 25, 114425955 * client.cameraYaw, 256, ClientUtils.valueTable, Resampler.historyBuffer);
			} else {
				BitmapBase.fillMasked(baseX, baseY, 0, ClientUtils.valueTable, Resampler.historyBuffer);
			}
			// The frame overlay is drawn only when this tab's redraw flag is set.
			if (client.componentRedrawRequired[lockedTab]) {
				if (mode == 300) {
					throw new IllegalStateException();
				}
				ActorState.minimapFrame.draw(baseX, baseY);
			}
			// The drawn flag is set on every run that reaches here, whether or not the frame
			// overlay was redrawn.
			client.componentDrawn[lockedTab] = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "x.ce()");
		}
	}
