// Out of the build: version A copy of the scene rebase (move the base, shift actors, tiles, spawns); the built one is ArchiveValidator.shiftScene, which SceneRenderer2.shiftScene now calls.
	static final void shiftScene(int targetX, int targetY, int initialPlane, int waypointTileX, int waypointTileY,
			int magicWord) {
		try {
			// don't reload if transferring to the same area
			if (CycleState.cycle * 1079963825 == targetX) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				if (targetY == 1055730765 * SortState.sortOrder) {
					if (magicWord <= -2070022217) {
						throw new IllegalStateException();
					}
					// For an unchanged target, the rebase is skipped when the plane also matches,
					// or in any non-dynamic region; only a dynamic region with a new plane
					// continues.
					if (initialPlane == client.regionPlane * 90513039) {
						return;
					}
					if (!client.dynamicRegion) {
						if (magicWord <= -2070022217) {
							throw new IllegalStateException();
						}
						return;
					}
				}
			}
			// The new target and plane are stored first; a non-dynamic region always has
			// regionPlane forced to 0.
			CycleState.cycle = 1493784657 * targetX;
			SortState.sortOrder = 1983245445 * targetY;
			client.regionPlane = 1211908207 * initialPlane;
			if (!client.dynamicRegion) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				client.regionPlane = 0;
			}
			// Game state 25 is set and the loading message drawn before any positions are moved.
			GameLoader.setGameState(25, -573698173);
			ClientState.drawLoadingMessage(Strings.loadingMessage, true, (byte) 10);
			// delta = target - current
			int deltaX = -1676109665 * Utils.baseX;
			int deltaY = -484655533 * Minimap.depthCounter;
			// The base comes from the target minus 6; delta is new base minus old, so a base
			// moving from 3200 to 3208 gives deltaX 8 and every stored local coordinate drops by
			// 8.
			Utils.baseX = -69985544 * (targetX - 6);
			Minimap.depthCounter = -441340200 * (targetY - 6);
			deltaX = (-1676109665 * Utils.baseX) - deltaX;
			deltaY = (-484655533 * Minimap.depthCounter) - deltaY;
			int newBaseX = -1676109665 * Utils.baseX;
			int newBaseY = -484655533 * Minimap.depthCounter;
			// shift all actors by the region delta
			for (int i = 0; i < 32768; i++) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				// Every one of the 32768 slots is checked; the 10 path entries shift by the tile
				// delta and the fine position by the delta in fine units.
				PlayerActor npc = client.npcs[i];
				if (npc != null) {
					for (int k = 0; k < 10; k++) {
						npc.pathX[k] -= deltaX;
						npc.pathY[k] -= deltaY;
					}
					npc.fineX -= deltaX * -1147105920;
					npc.fineY -= -434828928 * deltaY;
				}
			}
			// The same shift is applied to all 2048 player slots.
			for (int i = 0; i < 2048; i++) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				Entity player = client.players[i];
				if (null != player) {
					if (magicWord <= -2070022217) {
						throw new IllegalStateException();
					}
					for (int k = 0; k < 10; k++) {
						if (magicWord <= -2070022217) {
							throw new IllegalStateException();
						}
						player.pathX[k] -= deltaX;
						player.pathY[k] -= deltaY;
					}
					player.fineX -= -1147105920 * deltaX;
					player.fineY -= -434828928 * deltaY;
				}
			}
			WorldState.tickCounter = -1611143523 * initialPlane;
			// The local player is placed at the waypoint tile, which is given in the new base's
			// local coordinates.
			ClientState.localPlayer.moveTo(waypointTileX, waypointTileY, false, -607284959);
			// Copy direction follows the sign of delta so each source tile is read before it is
			// overwritten: with deltaX 8, ascending order has tile 0 take tile 8 while tile 8 is
			// still intact; a negative delta walks from 103 down instead.
			int startTileX = 0;
			int endTileX = 104;
			int incrementTileX = 1;
			if (deltaX < 0) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				startTileX = 103;
				endTileX = -1;
				incrementTileX = -1;
			}
			int startTileY = 0;
			int endTileY = 104;
			int incrementTileY = 1;
			if (deltaY < 0) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				startTileY = 103;
				endTileY = -1;
				incrementTileY = -1;
			}
			for (int tileX = startTileX; tileX != endTileX; tileX += incrementTileX) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				for (int tileY = startTileY; endTileY != tileY; tileY += incrementTileY) {
					if (magicWord <= -2070022217) {
						return;
					}
					// The source is tile plus delta; on all 4 planes, ground items are copied when
					// the source lies in 0..103 on both axes and cleared otherwise.
					int sourceX = deltaX + tileX;
					int sourceY = tileY + deltaY;
					for (int tp = 0; tp < 4; tp++) {
						if (magicWord <= -2070022217) {
							return;
						}
						if (sourceX >= 0) {
							if (magicWord <= -2070022217) {
								return;
							}
							if (sourceY >= 0) {
								if (magicWord <= -2070022217) {
									throw new IllegalStateException();
								}
								if (sourceX < 104) {
									if (magicWord <= -2070022217) {
										throw new IllegalStateException();
									}
									if (sourceY < 104) {
										if (magicWord <= -2070022217) {
											throw new IllegalStateException();
										}
										client.groundItems[tp][tileX][tileY] = client.groundItems[tp][sourceX][sourceY];
										continue;
									}
								}
							}
						}
						client.groundItems[tp][tileX][tileY] = null;
					}
				}
			}

			// Spawned objects move by the same delta, and any that land outside 0..103 on either
			// axis are unlinked from the list.
			for (LookupTable obj = (LookupTable) client.spawnedObjects.first(); null != obj; obj = (LookupTable) client.spawnedObjects
					.next()) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				obj.baseValue -= -1883642897 * deltaX;
				obj.keyOffset -= deltaY * -226142593;
				if (obj.baseValue * 1842719503 >= 0) {
					if (magicWord <= -2070022217) {
						throw new IllegalStateException();
					}
					if (obj.keyOffset * 278948223 >= 0) {
						if (magicWord <= -2070022217) {
							return;
						}
						if (obj.baseValue * 1842719503 < 104) {
							if (obj.keyOffset * 278948223 < 104) {
								continue;
							}
							if (magicWord <= -2070022217) {
								return;
							}
						}
					}
				}
				obj.unlink();
			}

			// A zero destinationX is left alone; otherwise both destination coordinates shift by
			// delta.
			if ((client.destinationX * 1355257823) != 0) {
				if (magicWord <= -2070022217) {
					throw new IllegalStateException();
				}
				client.destinationX -= deltaX * 632218655;
				client.destinationY -= deltaY * 741141489;
			}
			// Counters are reset and projectiles and graphics objects are cleared, since none of
			// them were shifted above.
			client.sceneResetCount = 0;
			client.regionUpdated = false;
			client.lastRegionState = -1805117773;
			client.projectiles.clear();
			client.graphicsObjects.clear();
		} catch (RuntimeException re) {
			throw ErrorHandler.wrapError(re, "cl.ak(" + ')');
		}
	}
