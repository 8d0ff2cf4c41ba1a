// Out of the build: version E game-view draw from UrlStreamLoader; nothing calls it. The built copy is GameRenderer.drawGameView.
	static final void drawScene(int viewportX, int viewportY, int viewportWidth, int viewportHeight, byte guard) {
		try {
			// Everything below draws inside this clip rectangle. Label styles 4 and 5 narrow it
			// for a moment and then set it back to this same rectangle.
			DrawUtil.setClip(viewportX, viewportY, viewportX + viewportWidth, viewportY + viewportHeight);
			FontRenderer.reset();
			// Advances the scene cycle counter once per call. The label flashing and the animated
			// text styles further down read this counter.
			client.sceneCycle += 1843030331;
			EntityEntry.selectInterface(InterfaceDrawer.defaultInstance, (byte) 46);
			// Set to true only when the entity in localEntityIndex appears in the current
			// npcIndices list. It decides which interface instance the second entity pass uses.
			boolean selectedVisible = false;
			// A negative localEntityIndex means nothing is selected. The scan is then skipped and
			// selectedVisible stays false.
			if(client.localEntityIndex * 831337089 >= 0) {
				if(guard == 32) {
					return;
				}

				for(int index = 0; index < client.npcCount * -502161649; ++index) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					if(client.npcIndices[index] == client.localEntityIndex * 831337089) {
						if(guard == 32) {
							return;
						}

						selectedVisible = true;
						break;
					}
				}
			}

			if(selectedVisible) {
				if(guard == 32) {
					return;
				}

				EntityEntry.selectInterface(InterfaceDrawer.plainInstance, (byte) -82);
			}

			// Entities are added in two passes, first with the true flag and then with the false
			// flag. Each pass runs under the interface instance selected just before it, so
			// swapping the passes changes which instance each one sees.
			Renderer.addEntitiesToScene(true, -1341876025);
			if(selectedVisible) {
				EntityEntry.selectInterface(InterfaceDrawer.thirdInstance, (byte) -115);
			} else {
				EntityEntry.selectInterface(InterfaceDrawer.altInstance, (byte) -115);
			}

			Renderer.addEntitiesToScene(false, -1341876025);

			// Each projectile is either kept or unlinked. Projectiles on another plane, or past
			// their duration, fall through to the unlink below. Projectiles on this plane whose
			// start cycle has not come yet are kept but not drawn.
			for(Projectile projectile = (Projectile)client.projectiles.first(); projectile != null; projectile = (Projectile)client.projectiles.next()) {
				if(guard == 32) {
					return;
				}

				if(852571267 * SceneTasks.currentPlane == projectile.targetX * 520544307) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					// duration bounds the last cycle on which the projectile lives and stepSize
					// the first. Between the two it is moved and drawn; before stepSize it waits.
					if(1308178505 * client.cycle <= 183957957 * projectile.duration) {
						if(1308178505 * client.cycle >= -1260764883 * projectile.stepSize) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							// A positive targetZ names a player slot counted from one, so targetZ
							// 3 aims at players[2]. Zero means there is no target to follow.
							if(1863575717 * projectile.targetZ > 0) {
								if(guard == 32) {
									throw new IllegalStateException();
								}

								Pawn pawnTarget = client.players[1863575717 * projectile.targetZ - 1];
								if(pawnTarget != null) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									// The target is tracked only while its world position is
									// within 0 to 13311 on both axes. Outside that range the
									// trajectory keeps its previous aim.
									if(-1690539899 * pawnTarget.worldX >= 0) {
										if(guard == 32) {
											throw new IllegalStateException();
										}

										if(pawnTarget.worldX * -1690539899 < 13312) {
											if(guard == 32) {
												throw new IllegalStateException();
											}

											if(-340252003 * pawnTarget.worldY >= 0) {
												if(guard == 32) {
													throw new IllegalStateException();
												}

												if(pawnTarget.worldY * -340252003 < 13312) {
													if(guard == 32) {
														throw new IllegalStateException();
													}

													// Re-aims at the target's current position each
													// frame, so the projectile follows a moving target.
													// The height is sampled from the terrain at that
													// spot, minus category.
													projectile.startTrajectory(-1690539899 * pawnTarget.worldX, pawnTarget.worldY * -340252003, MathUtil.sampleHeight(-1690539899 * pawnTarget.worldX, -340252003 * pawnTarget.worldY, projectile.targetX * 520544307, 1569205376) - -780371841 * projectile.category, client.cycle * 1308178505, 1733140346);
												}
											}
										}
									}
								}
							}

							// A negative targetZ names an npc slot, so targetZ -5 gives npcIndex
							// 4. If that index equals localPlayerIndex, the local player is used
							// as the target instead of npcs[4].
							if(1863575717 * projectile.targetZ < 0) {
								if(guard == 32) {
									throw new IllegalStateException();
								}

								int npcIndex = -(1863575717 * projectile.targetZ) - 1;
								Npc npcTarget;
								if(npcIndex == 1451705515 * client.localPlayerIndex) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									npcTarget = LocalPlayerHolder.localPlayer;
								} else {
									npcTarget = client.npcs[npcIndex];
								}

								if(npcTarget != null) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									if(npcTarget.worldX * -1690539899 >= 0) {
										if(guard == 32) {
											throw new IllegalStateException();
										}

										if(npcTarget.worldX * -1690539899 < 13312) {
											if(guard == 32) {
												throw new IllegalStateException();
											}

											if(-340252003 * npcTarget.worldY >= 0) {
												if(guard == 32) {
													throw new IllegalStateException();
												}

												if(npcTarget.worldY * -340252003 < 13312) {
													if(guard == 32) {
														return;
													}

													projectile.startTrajectory(-1690539899 * npcTarget.worldX, -340252003 * npcTarget.worldY, MathUtil.sampleHeight(npcTarget.worldX * -1690539899, -340252003 * npcTarget.worldY, 520544307 * projectile.targetX, 1596142029) - projectile.category * -780371841, 1308178505 * client.cycle, 1733140346);
												}
											}
										}
									}
								}
							}

							// Moves the projectile by the elapsed cycleDelta, then passes its
							// position, truncated to int, and its yaw to the scene for this frame.
							projectile.advance(200511793 * client.cycleDelta);
							client.scene.drawSpot(SceneTasks.currentPlane * 852571267, (int)projectile.posX, (int)projectile.posY, (int)projectile.posZ, 60, projectile, 446300091 * projectile.yaw, -1, false);
						}

						// This continue keeps a projectile that is still within its duration. Only
						// the fall-through path below unlinks it.
						continue;
					}

					if(guard == 32) {
						throw new IllegalStateException();
					}
				}

				projectile.unlink();
			}

			// Follows the same keep-or-unlink rule as the projectiles. Entries on another plane,
			// or already exhausted, are unlinked; entries whose totalSize cycle has not come yet
			// wait; the rest advance and are drawn.
			for(ArchiveCursor loader = (ArchiveCursor)client.animatedEntities.first(); null != loader; loader = (ArchiveCursor)client.animatedEntities.next()) {
				if(guard == 32) {
					return;
				}

				if(1757597789 * loader.recordCount == SceneTasks.currentPlane * 852571267) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					if(!loader.exhausted) {
						if(client.cycle * 1308178505 >= loader.totalSize * -1910252443) {
							loader.advanceChecked(client.cycleDelta * 200511793, (byte) 1);
							// advanceChecked can exhaust the entry. When it does, the entry is
							// removed at once and is not drawn this frame.
							if(loader.exhausted) {
								loader.unlink();
								continue;
							}

							client.scene.drawSpot(1757597789 * loader.recordCount, -1528335929 * loader.startOffset, -1532991525 * loader.readLimit, loader.blockStride * 1604957605, 60, loader, 0, -1, false);
						}
						continue;
					}

					if(guard == 32) {
						throw new IllegalStateException();
					}
				}

				loader.unlink();
			}

			if(!client.cutscene) {
				if(guard == 32) {
					return;
				}

				// zoom becomes the largest of three values: the camera pitch, cameraLimit divided
				// by 256, and, when shake slot 4 is on, its strength plus 128.
				int zoom = 656017071 * client.cameraPitch;
				if(-2009152535 * client.cameraLimit / 256 > zoom) {
					zoom = -2009152535 * client.cameraLimit / 256;
				}

				if(client.shakeEnabled[4]) {
					if(guard == 32) {
						return;
					}

					if(client.shakeStrength[4] + 128 > zoom) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						zoom = client.shakeStrength[4] + 128;
					}
				}

				// Angles wrap at 2048 units per turn, and masking with 2047 keeps the summed yaw
				// within 0 to 2047.
				int yaw = client.cameraYaw * -1574256657 + client.yawBase * 1712225093 & 2047;
				int targetX = OverlayDefinition.targetX * 1289348435;
				int targetY = MathUtil.sampleHeight(LocalPlayerHolder.localPlayer.worldX * -1690539899, LocalPlayerHolder.localPlayer.worldY * -340252003, 852571267 * SceneTasks.currentPlane, 1828080199) - 50;
				int targetZ = BitFlags.targetZ * 1571300669;
				// The camera sits distance units from the target, and the distance grows with
				// zoom: zoom 128 gives 600 + 384 = 984.
				int distance = 600 + 3 * zoom;
				// These are negated angles kept within 0 to 2047, so zoom 128 gives pitchAngle
				// 1920. An angle of 0 skips its rotation, since it would leave the offset
				// unchanged.
				int pitchAngle = 2048 - zoom & 2047;
				int yawAngle = 2048 - yaw & 2047;
				int offsetX = 0;
				int offsetY = 0;
				int offsetZ = distance;
				if(pitchAngle != 0) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					// Rotates the offset vector (0, 0, distance) by the pitch, using the sine and
					// cosine table values. Each product is shifted right by 16 to scale it back
					// down.
					int sin = FontRenderer.sinTable[pitchAngle];
					int cos = FontRenderer.cosTable[pitchAngle];
					int rotated = cos * offsetY - offsetZ * sin >> 16;
					offsetZ = offsetZ * cos + offsetY * sin >> 16;
					offsetY = rotated;
				}

				if(yawAngle != 0) {
					if(guard == 32) {
						return;
					}

					// Then rotates the result by the yaw, which mixes the Z component into X.
					int sin = FontRenderer.sinTable[yawAngle];
					int cos = FontRenderer.cosTable[yawAngle];
					int rotated = cos * offsetX + sin * offsetZ >> 16;
					offsetZ = offsetZ * cos - offsetX * sin >> 16;
					offsetX = rotated;
				}

				// The camera position is the target point minus the rotated offset. The target
				// point takes X and Z from the target fields and a height 50 below the terrain
				// sample under the local player.
				SmoothBuffer.cameraX = (targetX - offsetX) * 2130170877;
				ButtonSpriteLoader.cameraY = (targetY - offsetY) * 2031545943;
				MobileEntity.cameraZ = (targetZ - offsetZ) * 1200756921;
				Pawn.cameraZoom = zoom * -1433694861;
				GameApplet.cameraYaw = -199734527 * yaw;
			}

			int renderPlane;
			if(!client.cutscene) {
				int chosenPlane;
				// A camera locked to the player always renders the current plane.
				if(ModelSettings.cameraSettings.lockedToPlayer) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					chosenPlane = SceneTasks.currentPlane * 852571267;
				} else {
					// Plane 3 is the default. The current plane is used instead if a tile with
					// flag bit 4 is found on the walk from the camera to the player, or under the
					// player.
					int candidatePlane = 3;
					// Walk the tiles between the camera and the local player, checking flag 4
					if(Pawn.cameraZoom * -291086405 < 310) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						// Shifting world coordinates right by 7 gives tile coordinates, at 128
						// world units per tile.
						int cameraTileX = SmoothBuffer.cameraX * -320921259 >> 7;
						int cameraTileY = MobileEntity.cameraZ * 395996553 >> 7;
						int playerTileX = -1690539899 * LocalPlayerHolder.localPlayer.worldX >> 7;
						int playerTileY = LocalPlayerHolder.localPlayer.worldY * -340252003 >> 7;
						if(0 != (SceneBuilder.tileFlags[852571267 * SceneTasks.currentPlane][cameraTileX][cameraTileY] & 4)) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							candidatePlane = SceneTasks.currentPlane * 852571267;
						}

						int deltaX;
						if(playerTileX > cameraTileX) {
							deltaX = playerTileX - cameraTileX;
						} else {
							deltaX = cameraTileX - playerTileX;
						}

						int deltaY;
						if(playerTileY > cameraTileY) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							deltaY = playerTileY - cameraTileY;
						} else {
							deltaY = cameraTileY - playerTileY;
						}

						// Walks a stepped line from the camera tile to the player tile along the
						// longer axis. The shorter axis moves one tile whenever a fixed-point
						// accumulator, which starts at 32768, reaches 65536. With deltaX 4 and
						// deltaY 1, step is 16384 and the accumulator goes 49152, then 65536, so Y
						// moves on the second X step.
						if(deltaX > deltaY) {
							if(guard == 32) {
								return;
							}

							int step = deltaY * 65536 / deltaX;
							int accumulator = 32768;

							while(playerTileX != cameraTileX) {
								if(guard == 32) {
									return;
								}

								if(cameraTileX < playerTileX) {
									++cameraTileX;
								} else if(cameraTileX > playerTileX) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									--cameraTileX;
								}

								if(0 != (SceneBuilder.tileFlags[852571267 * SceneTasks.currentPlane][cameraTileX][cameraTileY] & 4)) {
									candidatePlane = 852571267 * SceneTasks.currentPlane;
								}

								accumulator += step;
								if(accumulator >= 65536) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									accumulator -= 65536;
									if(cameraTileY < playerTileY) {
										if(guard == 32) {
											throw new IllegalStateException();
										}

										++cameraTileY;
									} else if(cameraTileY > playerTileY) {
										if(guard == 32) {
											throw new IllegalStateException();
										}

										--cameraTileY;
									}

									if((SceneBuilder.tileFlags[852571267 * SceneTasks.currentPlane][cameraTileX][cameraTileY] & 4) != 0) {
										if(guard == 32) {
											throw new IllegalStateException();
										}

										candidatePlane = 852571267 * SceneTasks.currentPlane;
									}
								}
							}
						} else {
							// Mirrors the walk above, with Y as the longer axis and X stepped by
							// the accumulator.
							int step = 65536 * deltaX / deltaY;
							int accumulator = 32768;

							while(playerTileY != cameraTileY) {
								if(cameraTileY < playerTileY) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									++cameraTileY;
								} else if(cameraTileY > playerTileY) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									--cameraTileY;
								}

								if((SceneBuilder.tileFlags[852571267 * SceneTasks.currentPlane][cameraTileX][cameraTileY] & 4) != 0) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									candidatePlane = SceneTasks.currentPlane * 852571267;
								}

								accumulator += step;
								if(accumulator >= 65536) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									accumulator -= 65536;
									if(cameraTileX < playerTileX) {
										if(guard == 32) {
											throw new IllegalStateException();
										}

										++cameraTileX;
									} else if(cameraTileX > playerTileX) {
										if(guard == 32) {
											return;
										}

										--cameraTileX;
									}

									if((SceneBuilder.tileFlags[SceneTasks.currentPlane * 852571267][cameraTileX][cameraTileY] & 4) != 0) {
										if(guard == 32) {
											throw new IllegalStateException();
										}

										candidatePlane = 852571267 * SceneTasks.currentPlane;
									}
								}
							}
						}
					}

					// The player's own tile is checked in every unlocked case, whether or not the
					// walk ran.
					if((SceneBuilder.tileFlags[852571267 * SceneTasks.currentPlane][LocalPlayerHolder.localPlayer.worldX * -1690539899 >> 7][-340252003 * LocalPlayerHolder.localPlayer.worldY >> 7] & 4) != 0) {
						candidatePlane = SceneTasks.currentPlane * 852571267;
					}

					chosenPlane = candidatePlane;
				}

				renderPlane = chosenPlane;
			} else {
				// During a cutscene the plane comes from locateVisibleTile, and the camera fields
				// are not recomputed here.
				renderPlane = SceneTile.locateVisibleTile((byte) 126);
			}

			// The camera values are saved before shake is applied and written back after drawing.
			// This way the jitter affects only this frame and does not build up across frames.
			int savedCameraX = SmoothBuffer.cameraX * -320921259;
			int savedCameraY = ButtonSpriteLoader.cameraY * 923000167;
			int savedCameraZ = 395996553 * MobileEntity.cameraZ;
			int savedZoom = -291086405 * Pawn.cameraZoom;
			int savedYaw = GameApplet.cameraYaw * 1054913793;

			for(int shakeIndex = 0; shakeIndex < 5; ++shakeIndex) {
				if(guard == 32) {
					return;
				}

				if(client.shakeEnabled[shakeIndex]) {
					if(guard == 32) {
						return;
					}

					// The jitter is a random part of about minus range to plus range, plus a sine
					// wave of phase divided by 100 times speed, scaled by strength. With range 2
					// the random term is Math.random() times 5 minus 2, and the sum is truncated
					// toward zero.
					int jitter = (int)(Math.random() * (double)(1 + 2 * client.shakeRange[shakeIndex]) - (double)client.shakeRange[shakeIndex] + Math.sin((double)client.shakePhase[shakeIndex] / 100.0D * (double)client.shakeSpeed[shakeIndex]) * (double)client.shakeStrength[shakeIndex]);
					// Slots 0 to 4 shake camera X, Y, Z, yaw and zoom in that order. Yaw is masked
					// back into 0 to 2047 after the jitter is added.
					if(0 == shakeIndex) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						SmoothBuffer.cameraX += 2130170877 * jitter;
					}

					if(1 == shakeIndex) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						ButtonSpriteLoader.cameraY += jitter * 2031545943;
					}

					if(shakeIndex == 2) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						MobileEntity.cameraZ += jitter * 1200756921;
					}

					if(3 == shakeIndex) {
						GameApplet.cameraYaw = -199734527 * (jitter + 1054913793 * GameApplet.cameraYaw & 2047);
					}

					if(shakeIndex == 4) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						Pawn.cameraZoom += -1433694861 * jitter;
						// If the shaken zoom leaves the range 128 to 383, it is reset to a fixed
						// value.
						if(Pawn.cameraZoom * -291086405 < 128) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							Pawn.cameraZoom = 1170651520;
						}

						if(-291086405 * Pawn.cameraZoom > 383) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							Pawn.cameraZoom = 650682125;
						}
					}
				}
			}

			int mouseX = CursorState.mouseX * 899656179;
			int mouseY = CursorState.mouseY * -430776111;
			// While a drag is active, the drag position replaces the mouse position for hit
			// testing.
			if(702853741 * CursorState.dragActive != 0) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				mouseX = CursorState.dragX * -400741807;
				mouseY = CursorState.dragY * 1499078279;
			}

			// Every branch resets hoveredCount. Only a point inside the viewport sets the mouse
			// flag, along with coordinates relative to the viewport: mouse x 300 with viewportX 4
			// gives 296.
			if(mouseX >= viewportX) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				if(mouseX < viewportX + viewportWidth) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					if(mouseY >= viewportY) {
						if(guard == 32) {
							return;
						}

						if(mouseY < viewportY + viewportHeight) {
							if(guard == 32) {
								return;
							}

							Model.mouseInViewport = true;
							Model.hoveredCount = 0;
							Model.viewportMouseX = mouseX - viewportX;
							Model.viewportMouseY = mouseY - viewportY;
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

			MathUtil.markFrame(-139884222);
			// Clears the viewport first. The scene camera is then set from the possibly shaken
			// values and the plane chosen above.
			DrawUtil.fillArea(viewportX, viewportY, viewportWidth, viewportHeight, 0);
			MathUtil.markFrame(-510043749);
			client.scene.setCamera(-320921259 * SmoothBuffer.cameraX, ButtonSpriteLoader.cameraY * 923000167, MobileEntity.cameraZ * 395996553, -291086405 * Pawn.cameraZoom, GameApplet.cameraYaw * 1054913793, renderPlane);
			MathUtil.markFrame(894283338);
			client.scene.flush();
			// overheadCount is reset here. The drawEntityOverlay calls below fill the bar arrays
			// and this count, which the label loop then reads.
			client.overheadCount = 0;
			boolean selectedFound = false;
			int selectedPosition = -1;

			// Index -1 is the local player. Indexes 0 to npcCount-1 are npcs, looked up through
			// npcIndices; the rest are players, looked up through playerIndices after subtracting
			// npcCount.
			for(int entityIndex = -1; entityIndex < client.playerCount * -1209048969 + client.npcCount * -502161649; ++entityIndex) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				MobileEntity entity;
				if(entityIndex == -1) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					entity = LocalPlayerHolder.localPlayer;
				} else if(entityIndex < client.npcCount * -502161649) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					entity = client.npcs[client.npcIndices[entityIndex]];
					if(831337089 * client.localEntityIndex == client.npcIndices[entityIndex]) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						selectedFound = true;
						selectedPosition = entityIndex;
						// The selected npc is skipped here and drawn after all other entities,
						// still using its list position.
						continue;
					}
				} else {
					entity = client.players[client.playerIndices[entityIndex - client.npcCount * -502161649]];
				}

				OverlayRenderer.drawEntityOverlay(entity, entityIndex, viewportX, viewportY, viewportWidth, viewportHeight, -1888330464);
			}

			if(selectedFound) {
				if(guard == 32) {
					return;
				}

				OverlayRenderer.drawEntityOverlay(client.npcs[client.localEntityIndex * 831337089], selectedPosition, viewportX, viewportY, viewportWidth, viewportHeight, -2018083210);
			}

			// Labels are placed in list order. Each one is pushed upward against every earlier
			// label until no overlap is left. Its new Y is then stored, so later labels test
			// against the moved position.
			for(int barIndex = 0; barIndex < client.overheadCount * 360921629; ++barIndex) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				int barX = client.barX[barIndex];
				int barY = client.barY[barIndex];
				int barW = client.barW[barIndex];
				int barH = client.barH[barIndex];
				boolean moved = true;

				// Push the label up until it no longer overlaps an earlier one
				while(moved) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					moved = false;

					for(int other = 0; other < barIndex; ++other) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						// A label box spans x-w to x+w across and y-h to y vertically, with a
						// margin of 2 on the vertical tests. For example, a label at y 100 with
						// height 12 that overlaps an earlier label at y 105 with height 12 moves
						// to 93, and the scan repeats.
						if(barY + 2 > client.barY[other] - client.barH[other]) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							if(barY - barH < client.barY[other] + 2 && barX - barW < client.barX[other] + client.barW[other]) {
								if(guard == 32) {
									throw new IllegalStateException();
								}

								if(barW + barX > client.barX[other] - client.barW[other]) {
									if(guard == 32) {
										throw new IllegalStateException();
									}

									if(client.barY[other] - client.barH[other] < barY) {
										if(guard == 32) {
											throw new IllegalStateException();
										}

										barY = client.barY[other] - client.barH[other];
										moved = true;
									}
								}
							}
						}
					}
				}

				client.screenX = -787008553 * client.barX[barIndex];
				client.barY[barIndex] = barY;
				client.screenY = barY * -1139245973;
				String label = client.barLabels[barIndex];
				// When hideBars is nonzero, every label is drawn plainly in one fixed color,
				// whatever its kind and style.
				if(727363027 * client.hideBars == 0) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					int color = 16776960;
					// Kinds below 6 take their color from barColors. Kinds 6, 7 and 8 switch
					// between two colors every 10 scene cycles, over a 20-cycle period.
					if(client.barKinds[barIndex] < 6) {
						color = client.barColors[client.barKinds[barIndex]];
					}

					if(6 == client.barKinds[barIndex]) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						int flashColor;
						if(client.sceneCycle * 1636861939 % 20 < 10) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							flashColor = 16711680;
						} else {
							flashColor = 16776960;
						}

						color = flashColor;
					}

					if(7 == client.barKinds[barIndex]) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						int flashColor;
						if(1636861939 * client.sceneCycle % 20 < 10) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							flashColor = 255;
						} else {
							flashColor = 65535;
						}

						color = flashColor;
					}

					if(client.barKinds[barIndex] == 8) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						int flashColor;
						if(client.sceneCycle * 1636861939 % 20 < 10) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							flashColor = 45056;
						} else {
							flashColor = 8454016;
						}

						color = flashColor;
					}

					if(9 == client.barKinds[barIndex]) {
						// Kinds 9 to 11 blend the color across progress, which is 150 minus
						// barValue, in three bands of 50. For kind 9, barValue 120 gives progress
						// 30 and color 16711680 + 38400 = 16750080. Progress of 150 or more keeps
						// the color chosen before.
						int progress = 150 - client.barValue[barIndex];
						if(progress < 50) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							color = 16711680 + 1280 * progress;
						} else if(progress < 100) {
							if(guard == 32) {
								return;
							}

							color = 16776960 - (progress - 50) * 327680;
						} else if(progress < 150) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							color = 5 * (progress - 100) + 65280;
						}
					}

					if(10 == client.barKinds[barIndex]) {
						int progress = 150 - client.barValue[barIndex];
						if(progress < 50) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							color = 5 * progress + 16711680;
						} else if(progress < 100) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							color = 16711935 - (progress - 50) * 327680;
						} else if(progress < 150) {
							color = 327680 * (progress - 100) + 255 - (progress - 100) * 5;
						}
					}

					if(11 == client.barKinds[barIndex]) {
						int progress = 150 - client.barValue[barIndex];
						if(progress < 50) {
							if(guard == 32) {
								return;
							}

							color = 16777215 - progress * 327685;
						} else if(progress < 100) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							color = 65280 + (progress - 50) * 327685;
						} else if(progress < 150) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							color = 16777215 - (progress - 100) * 327680;
						}
					}

					// Styles 0 to 5 choose the text drawing call. Styles 1 to 3 receive sceneCycle
					// so their effect changes each frame, and style 3 also receives progress.
					if(client.barStyle[barIndex] == 0) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						requestPool.drawText(label, viewportX + client.screenX * -312840217, viewportY + client.screenY * -375238589, color, 0);
					}

					if(client.barStyle[barIndex] == 1) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						requestPool.drawTextShadow(label, viewportX + client.screenX * -312840217, viewportY + client.screenY * -375238589, color, 0, 1636861939 * client.sceneCycle);
					}

					if(2 == client.barStyle[barIndex]) {
						requestPool.drawTextWave(label, -312840217 * client.screenX + viewportX, -375238589 * client.screenY + viewportY, color, 0, 1636861939 * client.sceneCycle);
					}

					if(3 == client.barStyle[barIndex]) {
						if(guard == 32) {
							return;
						}

						requestPool.drawTextFade(label, viewportX + client.screenX * -312840217, viewportY + client.screenY * -375238589, color, 0, 1636861939 * client.sceneCycle, 150 - client.barValue[barIndex]);
					}

					if(client.barStyle[barIndex] == 4) {
						if(guard == 32) {
							return;
						}

						// Style 4 scrolls the text through a window 100 wide, centered on the
						// label's x. With a text width of 200 and progress 75, scroll is
						// 75*300/150 = 150, so the text starts 100 left of center.
						int scroll = (150 - client.barValue[barIndex]) * (requestPool.measureWidth(label) + 100) / 150;
						DrawUtil.drawFrame(viewportX + -312840217 * client.screenX - 50, viewportY, 50 + (viewportX + -312840217 * client.screenX), viewportHeight + viewportY);
						requestPool.drawTextClipped(label, -312840217 * client.screenX + viewportX + 50 - scroll, viewportY + client.screenY * -375238589, color, 0);
						// The narrowed clip must be reset here, or later labels and the options
						// box would be clipped to it too.
						DrawUtil.setClip(viewportX, viewportY, viewportX + viewportWidth, viewportHeight + viewportY);
					}

					if(client.barStyle[barIndex] == 5) {
						if(guard == 32) {
							return;
						}

						int progress = 150 - client.barValue[barIndex];
						// Style 5 slides the label in during the first 25 progress steps and out
						// during the last 25. Progress 10 gives a slide of -15, progress 140 gives
						// 15, and 25 to 125 gives 0.
						int slide = 0;
						if(progress < 25) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							slide = progress - 25;
						} else if(progress > 125) {
							slide = progress - 125;
						}

						DrawUtil.drawFrame(viewportX, -375238589 * client.screenY + viewportY - requestPool.lineHeight - 1, viewportX + viewportWidth, 5 + (viewportY + client.screenY * -375238589));
						requestPool.drawText(label, client.screenX * -312840217 + viewportX, slide + (viewportY + client.screenY * -375238589), color, 0);
						DrawUtil.setClip(viewportX, viewportY, viewportWidth + viewportX, viewportY + viewportHeight);
					}
				} else {
					requestPool.drawText(label, -312840217 * client.screenX + viewportX, -375238589 * client.screenY + viewportY, 16776960, 0);
				}
			}

			OptionEntry.drawOptionsBox(viewportX, viewportY, 503998415);
			((ColorUtil)FontRenderer.target).draw(client.cycleDelta * 200511793, 1903413437);
			// Marker type 1 uses buffers from index markerSprite/100, and type 2 uses the same
			// index plus 4. Either sprite is drawn 8 units left of and 8 units above the marker
			// point.
			if(1501696527 * client.markerType == 1) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				ClickMarkers.buffers[1821435643 * client.markerSprite / 100].drawAt(1824418009 * client.markerX - 8, -291940657 * client.markerY - 8);
			}

			if(1501696527 * client.markerType == 2) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				ClickMarkers.buffers[4 + client.markerSprite * 1821435643 / 100].drawAt(client.markerX * 1824418009 - 8, -291940657 * client.markerY - 8);
			}

			// zoneFlag is recomputed each frame from the player's absolute tile. It is set inside
			// either of two boxes, then cleared again inside a third box if it was set.
			client.zoneFlag = 0;
			// The absolute tile is the region base plus the world position shifted right by 7.
			int tileX = OptionSetter.baseX * -499664201 + (-1690539899 * LocalPlayerHolder.localPlayer.worldX >> 7);
			int tileY = ColorText.regionBaseY * 2016335859 + (LocalPlayerHolder.localPlayer.worldY * -340252003 >> 7);
			if(tileX >= 3053 && tileX <= 3156) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				if(tileY >= 3056) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					if(tileY <= 3136) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						client.zoneFlag = -643364207;
					}
				}
			}

			if(tileX >= 3072 && tileX <= 3118) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				if(tileY >= 9492) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					if(tileY <= 9535) {
						if(guard == 32) {
							return;
						}

						client.zoneFlag = -643364207;
					}
				}
			}

			if(1137571441 * client.zoneFlag == 1 && tileX >= 3139) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				if(tileX <= 3199) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					if(tileY >= 3008) {
						if(guard == 32) {
							throw new IllegalStateException();
						}

						if(tileY <= 3062) {
							if(guard == 32) {
								throw new IllegalStateException();
							}

							client.zoneFlag = 0;
						}
					}
				}
			}

			if(client.showDebug) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				int textX = 512 + viewportX - 5;
				int textY = viewportY + 20;
				FontHolder.debugFont.drawString("Fps:" + -693888839 * client.fps, textX, textY, 16776960, -1);
				textY += 15;
				Runtime runtime = Runtime.getRuntime();
				int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
				int memoryColor = 16776960;
				// The memory text changes color above 32768 KB when highMemory is set, or above
				// 65536 KB when it is not.
				if(usedKb > 32768 && client.highMemory) {
					memoryColor = 16711680;
				}

				if(usedKb > 65536) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					if(!client.highMemory) {
						memoryColor = 16711680;
					}
				}

				FontHolder.debugFont.drawString("Mem:" + usedKb + "k", textX, textY, memoryColor, -1);
				textY += 15;
			}

			// Restores the unshaken camera values saved before the shake loop.
			SmoothBuffer.cameraX = 2130170877 * savedCameraX;
			ButtonSpriteLoader.cameraY = savedCameraY * 2031545943;
			MobileEntity.cameraZ = 1200756921 * savedCameraZ;
			Pawn.cameraZoom = -1433694861 * savedZoom;
			GameApplet.cameraYaw = -199734527 * savedYaw;
			// A pending tooltip is dropped once the two tick counters sum to zero. Otherwise the
			// viewport is cleared and the tooltip text is drawn over it.
			if(client.tooltipPending) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				if(0 == 0 + (TickCounter.countA * -1291445811 + -1658149863 * TickCounter.countB)) {
					if(guard == 32) {
						throw new IllegalStateException();
					}

					client.tooltipPending = false;
				}
			}

			if(client.tooltipPending) {
				if(guard == 32) {
					throw new IllegalStateException();
				}

				DrawUtil.fillArea(viewportX, viewportY, viewportWidth, viewportHeight, 0);
				InterfaceDrawer.drawTooltip(TextStrings.tooltipText, false, (byte) -105);
			}

			return;
		} catch (RuntimeException e) {
			// Any runtime failure is wrapped with a method tag and rethrown, so callers receive
			// the wrapped error rather than the bare exception.
			throw ErrorWrapper.wrap(e, "u.ae(" + ')');
		}
	}
