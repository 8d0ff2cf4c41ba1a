public class EntityMover extends Players {
	EntityMover() {
		super();
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("z.<init>(").append(')').toString());
		}
	}

	String name;

	String label;

	int pendingCount;

	int slot;

	boolean enabled;

	boolean dirty;

	public final static int MAX_ENTRIES = 199;

	final static int SPACING = 30;

	public final static int ANGLE_HALF = 1024;

	public final static int MENU_ITEM_CAP = 88;

	public final static int MAX_VOLUME = 170;


	static String statusText;

	static int frameCounter;

	final static int MAX_LEVEL = 18;

	static int[] deltaX;

	/**
	 * Advances every queued sound by one step on each call. The id, sprite, loop, delay and
	 * position arrays run in parallel, so any removal has to shift all five together.
	 */
	final static void processSoundQueue(byte mode) {
		try {
			for (int index = 0; index < client.soundCount * -1532936239; index++) {
				client.soundDelays[index]--;
				// Expired entries are removed by shifting the rest of the queue down
				if (client.soundDelays[index] < -10) {
					client.soundCount -= 363428145;
					for (int i1 = index; i1 < -1532936239 * client.soundCount; i1++) {
						client.soundIds[i1] = client.soundIds[i1 + 1];
						client.sounds[i1] = client.sounds[1 + i1];
						client.soundLoops[i1] = client.soundLoops[1 + i1];
						client.soundDelays[i1] = client.soundDelays[i1 + 1];
						client.soundPositions[i1] = client.soundPositions[i1 + 1];
					}
					// The next entry has just shifted into this slot, so stepping back lets it be
					// processed on this same pass rather than skipped.
					index--;
				} else {
					Sprite sprite = client.sounds[index];
					if (null == sprite) {
						Sprite unusedSprite = (Sprite) null;
						sprite = Sprite.load(SceneLayer.archive, client.soundIds[index], 0);
						if (sprite == null) {
							// A sound that has not loaded yet stays queued and is retried on the
							// next call. Its delay keeps falling, so it is dropped once the delay
							// goes below -10 if it never loads.
							continue;
						}
						// The sprite's own delay is added only once, on the call that first loads
						// it.
						client.soundDelays[index] += sprite.getDelay();
						client.sounds[index] = sprite;
					}
					if (client.soundDelays[index] < 0) {
						int volume;
						// Positioned sounds pack radius, x and y into one int and fade with distance
						if (client.soundPositions[index] != 0) {
							// Each packed field is in tiles and is scaled by 128. The extra 64 on
							// x and y aims at the tile centre: x tile 10 gives 10*128+64 = 1344.
							int radius = (client.soundPositions[index] & 0xff) * 128;
							int dxTo = 64 + (client.soundPositions[index] >> 16 & 0xff) * 128 - 1604947505 * localPlayer.x;
							if (dxTo < 0) {
								dxTo = -dxTo;
							}
							int dyTo = (client.soundPositions[index] >> 8 & 0xff) * 128 + 64 - 917902939 * localPlayer.y;
							if (dyTo < 0) {
								dyTo = -dyTo;
							}
							// This is the Manhattan distance minus one tile, clamped to zero
							// below, so anything within about a tile plays at full area volume.
							int distance = dxTo + dyTo - 128;
							if (distance > radius) {
								// Setting the delay to -100 puts it under -10, so the next call
								// removes the entry without playing it.
								client.soundDelays[index] = -100;
								continue;
							}
							if (distance < 0) {
								distance = 0;
							}
							// Volume falls off linearly to zero at the radius. With radius 640 and
							// distance 320 the sound plays at half the area volume.
							volume = client.areaSoundVolume * -1633076795 * (radius - distance) / radius;
						} else {
							volume = 103473803 * client.soundVolume;
						}
						if (volume > 0) {
							ModelEffect effect = ModelEffect.create(sprite.decode().convert(Textures.converter), 100, volume);
							effect.setLoopCount(client.soundLoops[index] - 1);
							DefinitionTables.mixer.add(effect);
						}

						client.soundDelays[index] = -100;
					}
				}
			}

			if (client.musicPending) {
				// The pending flag is cleared only after this check passes, so a blocked start is
				// retried on every call.
				if (!PreferencesStore.hasPendingState(309508994)) {
					if (-946503955 * client.musicVolume != 0 && -1 != client.musicTrackId * -1260338969) {
						Textures.play(ResourceArchives.music, -1260338969 * client.musicTrackId, 0, client.musicVolume * -946503955, false, (byte) 50);
					}
					client.musicPending = false;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("z.m(").append(')').toString());
		}
	}

	final static void updateMovement(PathWalker launcher, int index, int guard) {
		try {
			int nextX;
			int nextY;
			// Forced movement that has not started yet: glide toward the start tile
			if (launcher.forceMoveStartCycle * 1090266359 > -1399128113 * client.cycle) {
				// The branch condition makes this positive, so the division is defined. Each step
				// covers 1/remaining of the gap, so the actor reaches the start tile when the
				// start cycle arrives.
				int remainingTicks = 1090266359 * launcher.forceMoveStartCycle - -1399128113 * client.cycle;
				nextX = -1502767680 * launcher.size + launcher.forceMoveStartX * -1771943296;
				nextY = launcher.forceMoveStartY * 1895063936 + launcher.size * -1502767680;
				int deltaX = nextX - launcher.x * 1604947505;
				int deltaY = nextY - launcher.y * 917902939;
				launcher.x += deltaX / remainingTicks * 756353745;
				launcher.y += deltaY / remainingTicks * -793433645;
				launcher.speedBoost = 0;
				if (0 == launcher.forceMoveDirection * -1621731801) {
					launcher.targetOrientation = 850181120;
				}

				if (-1621731801 * launcher.forceMoveDirection == 1) {
					launcher.targetOrientation = 1275271680;
				}

				if (2 == -1621731801 * launcher.forceMoveDirection) {
					launcher.targetOrientation = 0;
				}

				if (-1621731801 * launcher.forceMoveDirection == 3) {
					launcher.targetOrientation = 425090560;
				}
			} else if (1425485575 * launcher.forceMoveEndCycle >= client.cycle * -1399128113) {
				// Forced movement in progress: interpolate between start and end tiles
				if (1425485575 * launcher.forceMoveEndCycle == client.cycle * -1399128113 || -1 == 495733559 * launcher.animationId || 0 != launcher.animationDelay * 1481430715 || 1 + 608130877 * launcher.animationFrameCycle > ByteUtil.forId(495733559 * launcher.animationId, (byte) 46).frameLengths[launcher.animationFrame * -81730691]) {
					int remainingTicks = launcher.forceMoveEndCycle * 1425485575 - 1090266359 * launcher.forceMoveStartCycle;
					int elapsedTicks = -1399128113 * client.cycle - 1090266359 * launcher.forceMoveStartCycle;
					nextX = -1502767680 * launcher.size + -1771943296 * launcher.forceMoveStartX;
					nextY = 1895063936 * launcher.forceMoveStartY + -1502767680 * launcher.size;
					int targetX = 855257216 * launcher.forceMoveEndX + -1502767680 * launcher.size;
					int targetY = launcher.size * -1502767680 + -616230784 * launcher.forceMoveEndY;
					// This interpolates linearly over the whole start-to-end span. With start 0,
					// end 256, a span of 4 and 1 tick elapsed, the result is 64.
					launcher.x = (nextX * (remainingTicks - elapsedTicks) + elapsedTicks * targetX) / remainingTicks * 756353745;
					launcher.y = -793433645 * (((remainingTicks - elapsedTicks) * nextY + elapsedTicks * targetY) / remainingTicks);
				}

				launcher.speedBoost = 0;
				if (-1621731801 * launcher.forceMoveDirection == 0) {
					launcher.targetOrientation = 850181120;
				}

				if (1 == -1621731801 * launcher.forceMoveDirection) {
					launcher.targetOrientation = 1275271680;
				}

				if (-1621731801 * launcher.forceMoveDirection == 2) {
					launcher.targetOrientation = 0;
				}

				if (3 == launcher.forceMoveDirection * -1621731801) {
					launcher.targetOrientation = 425090560;
				}

				// During forced movement the facing snaps straight to the target, with no gradual
				// turn.
				launcher.orientation = launcher.targetOrientation * -1932529697;
			} else {
				launcher.movementAnimation = launcher.idleAnimation * 1015101829;
				if (0 == launcher.pathLength * -673857413) {
					launcher.speedBoost = 0;
				} else {
					movement: {
						if (launcher.animationId * 495733559 != -1 && 0 == 1481430715 * launcher.animationDelay) {
							ArrowSprites animationSprites = ByteUtil.forId(launcher.animationId * 495733559, (byte) 4);
							// The running animation holds the actor in place
							if (launcher.animationSteps * 1964801459 > 0 && 0 == animationSprites.stepMode * -116904853 || launcher.animationSteps * 1964801459 <= 0 && 0 == 1818501451 * animationSprites.idleMode) {
								launcher.speedBoost -= 1018848077;
								break movement;
							}
						}

						int currentX = launcher.x * 1604947505;
						int currentY = launcher.y * 917902939;
						// The last path entry is the next waypoint, and pathLength counts down as
						// waypoints are reached. Tile coordinates are scaled by 128, plus an
						// offset for the actor's size.
						int targetX = 128 * launcher.pathX[launcher.pathLength * -673857413 - 1] + -1502767680 * launcher.size;
						int targetY = launcher.size * -1502767680 + 128 * launcher.pathY[launcher.pathLength * -673857413 - 1];
						// Waypoints more than two tiles away are reached instantly
						if (targetX - currentX > 256 || targetX - currentX < -256 || targetY - currentY > 256 || targetY - currentY < -256) {
							launcher.x = targetX * 756353745;
							launcher.y = -793433645 * targetY;
							break movement;
						}

						int targetDir;
						if (currentX < targetX) {
							if (currentY < targetY) {
								launcher.targetOrientation = 1062726400;
							} else if (currentY > targetY) {
								launcher.targetOrientation = 1487816960;
							} else {
								launcher.targetOrientation = 1275271680;
							}
						} else if (currentX > targetX) {
							if (currentY < targetY) {
								launcher.targetOrientation = 637635840;
							} else if (currentY > targetY) {
								launcher.targetOrientation = 212545280;
							} else {
								launcher.targetOrientation = 425090560;
							}
						} else if (currentY < targetY) {
							launcher.targetOrientation = 850181120;
						} else if (currentY > targetY) {
							launcher.targetOrientation = 0;
						}

						// The difference is wrapped into -1023..1024. A target of 1536 against a
						// facing of 0 gives -512.
						targetDir = launcher.targetOrientation * -719422513 - launcher.orientation * 2018128401 & 2047;
						if (targetDir > 1024) {
							targetDir -= 2048;
						}

						// Pick the walk animation from the angle between facing and heading
						int desiredAnim = launcher.walkBackAnimation * 1065748863;
						// A difference of exactly 256 counts as forward, because this check runs
						// first. Anything beyond ±768 keeps the walk-back animation.
						if (targetDir >= -256 && targetDir <= 256) {
							desiredAnim = launcher.walkAnimation * -79764281;
						} else if (targetDir >= 256 && targetDir < 768) {
							desiredAnim = 1937854721 * launcher.walkRightAnimation;
						} else if (targetDir >= -768 && targetDir <= -256) {
							desiredAnim = -1392568565 * launcher.walkLeftAnimation;
						}

						// If no directional animation is defined, the plain walk animation is
						// used.
						if (-1 == desiredAnim) {
							desiredAnim = -79764281 * launcher.walkAnimation;
						}

						launcher.movementAnimation = desiredAnim * -942713063;
						// The base speed is 4. Turning in place while not interacting slows it to
						// 2, and longer queued paths speed it up to 6 or 8 so the actor catches
						// up.
						int step = 4;
						boolean movable = true;
						if (launcher instanceof ActorEntity) {
							movable = ((ActorEntity) launcher).definition.movable;
						}

						if (movable) {
							if (2018128401 * launcher.orientation != -719422513 * launcher.targetOrientation && -1 == launcher.interactingIndex * -1596270757 && 0 != 902140537 * launcher.turnRate) {
								step = 2;
							}

							if (launcher.pathLength * -673857413 > 2) {
								step = 6;
							}

							if (launcher.pathLength * -673857413 > 3) {
								step = 8;
							}

							if (launcher.speedBoost * 706900603 > 0 && launcher.pathLength * -673857413 > 1) {
								step = 8;
								launcher.speedBoost -= -1018848077;
							}
						} else {
							if (launcher.pathLength * -673857413 > 1) {
								step = 6;
							}

							if (launcher.pathLength * -673857413 > 2) {
								step = 8;
							}

							if (launcher.speedBoost * 706900603 > 0 && launcher.pathLength * -673857413 > 1) {
								step = 8;
								launcher.speedBoost -= -1018848077;
							}
						}

						if (launcher.pathRunning[launcher.pathLength * -673857413 - 1]) {
							// Running doubles the step, so a speed of 8 becomes 16.
							step <<= 1;
						}

						// The run animation replaces only the plain walk animation, never a
						// directional one.
						if (step >= 8 && launcher.movementAnimation * 1033245993 == -79764281 * launcher.walkAnimation && -1 != 1705354223 * launcher.runAnimation) {
							launcher.movementAnimation = -1893450921 * launcher.runAnimation;
						}

						// Each axis is clamped at the target so a large step never overshoots the
						// waypoint.
						if (currentX < targetX) {
							launcher.x += 756353745 * step;
							if (1604947505 * launcher.x > targetX) {
								launcher.x = 756353745 * targetX;
							}
						} else if (currentX > targetX) {
							launcher.x -= 756353745 * step;
							if (1604947505 * launcher.x < targetX) {
								launcher.x = 756353745 * targetX;
							}
						}

						if (currentY < targetY) {
							launcher.y += -793433645 * step;
							if (917902939 * launcher.y > targetY) {
								launcher.y = targetY * -793433645;
							}
						} else if (currentY > targetY) {
							launcher.y -= step * -793433645;
							if (launcher.y * 917902939 < targetY) {
								launcher.y = targetY * -793433645;
							}
						}

						// A waypoint is consumed only once both axes have reached it.
						if (launcher.x * 1604947505 == targetX && targetY == 917902939 * launcher.y) {
							launcher.pathLength -= -801890637;
							if (1964801459 * launcher.animationSteps > 0) {
								launcher.animationSteps -= 1434614139;
							}
						}
					}
				}
			}

			// Outside the map area: reset to the first path point
			if (launcher.x * 1604947505 < 128 || launcher.y * 917902939 < 128 || launcher.x * 1604947505 >= 13184 || launcher.y * 917902939 >= 13184) {
				launcher.animationId = 1551541625;
				launcher.spotAnimationId = 2100250999;
				launcher.forceMoveStartCycle = 0;
				launcher.forceMoveEndCycle = 0;
				launcher.x = launcher.size * 806404544 + launcher.pathX[0] * -1970968448;
				launcher.y = 1519708544 * launcher.pathY[0] + launcher.size * -1710346944;
				launcher.clearPath((byte) 111);
			}

			// The local player is held to a tighter box, 1536 up to 11776 exclusive, which is
			// tiles 12 to 91.
			if (localPlayer == launcher && (launcher.x * 1604947505 < 1536 || launcher.y * 917902939 < 1536 || launcher.x * 1604947505 >= 11776 || launcher.y * 917902939 >= 11776)) {
				launcher.animationId = 1551541625;
				launcher.spotAnimationId = 2100250999;
				launcher.forceMoveStartCycle = 0;
				launcher.forceMoveEndCycle = 0;
				launcher.x = -1970968448 * launcher.pathX[0] + launcher.size * 806404544;
				launcher.y = 1519708544 * launcher.pathY[0] + launcher.size * -1710346944;
				launcher.clearPath((byte) 90);
			}

			CameraY.updateActorFacing(launcher, (byte) -47);
			launcher.animationStretches = false;
			if (-1 != launcher.movementAnimation * 1033245993) {
				ArrowSprites animation = ByteUtil.forId(launcher.movementAnimation * 1033245993, (byte) -120);
				if (null == animation) {
					launcher.movementAnimation = 942713063;
				} else if (null == animation.frames) {
					launcher.movementAnimation = 942713063;
				} else {
					launcher.movementFrameCycle -= 435422443;
					// The frame index is checked against the frame count before frameLengths is
					// indexed.
					if (-407318781 * launcher.movementFrame < animation.frames.length && -1590985667 * launcher.movementFrameCycle > animation.frameLengths[launcher.movementFrame * -407318781]) {
						launcher.movementFrameCycle = -435422443;
						launcher.movementFrame -= 102394965;
						SpriteCache.handleFrame(animation, launcher.movementFrame * -407318781, 1604947505 * launcher.x, 917902939 * launcher.y, (byte) 102);
					}

					// The movement animation always restarts from frame 0 when it runs past the
					// end.
					if (launcher.movementFrame * -407318781 >= animation.frames.length) {
						launcher.movementFrameCycle = 0;
						launcher.movementFrame = 0;
						SpriteCache.handleFrame(animation, launcher.movementFrame * -407318781, launcher.x * 1604947505, 917902939 * launcher.y, (byte) 83);
					}
				}
			}

			if (-1 != launcher.spotAnimationId * -735731783 && -1399128113 * client.cycle >= launcher.spotAnimationStartCycle * 70152045) {
				// A negative frame is set to 0 once the start cycle has been reached.
				if (launcher.spotAnimationFrame * 1885847839 < 0) {
					launcher.spotAnimationFrame = 0;
				}

				int animationId = ArchiveRegistry.get(-735731783 * launcher.spotAnimationId, -1082698387).animationId * 551757491;
				if (-1 != animationId) {
					ArrowSprites animation = ByteUtil.forId(animationId, (byte) -88);
					if (null == animation || null == animation.frames) {
						launcher.spotAnimationId = 2100250999;
					} else {
						launcher.spotAnimationFrameCycle -= 899672511;
						if (1885847839 * launcher.spotAnimationFrame < animation.frames.length && launcher.spotAnimationFrameCycle * -2123695679 > animation.frameLengths[1885847839 * launcher.spotAnimationFrame]) {
							launcher.spotAnimationFrameCycle = -899672511;
							launcher.spotAnimationFrame -= 72713505;
							SpriteCache.handleFrame(animation, launcher.spotAnimationFrame * 1885847839, 1604947505 * launcher.x, launcher.y * 917902939, (byte) 41);
						}

						if (launcher.spotAnimationFrame * 1885847839 >= animation.frames.length) {
							if (1885847839 * launcher.spotAnimationFrame >= 0) {
								if (launcher.spotAnimationFrame * 1885847839 >= animation.frames.length) {
									launcher.spotAnimationId = 2100250999;
								}
							} else {
								launcher.spotAnimationId = 2100250999;
							}
						}
					}
				} else {
					launcher.spotAnimationId = 2100250999;
				}
			}

			// A step-mode animation waits while the actor still has steps left and no forced
			// movement is scheduled or running.
			if (launcher.animationId * 495733559 != -1 && launcher.animationDelay * 1481430715 <= 1 && 1 == ByteUtil.forId(launcher.animationId * 495733559, (byte) -3).stepMode * -116904853 && launcher.animationSteps * 1964801459 > 0 && launcher.forceMoveStartCycle * 1090266359 <= -1399128113 * client.cycle && launcher.forceMoveEndCycle * 1425485575 < client.cycle * -1399128113) {
				launcher.animationDelay = 493551219;
			} else {
				if (495733559 * launcher.animationId != -1 && 1481430715 * launcher.animationDelay == 0) {
					ArrowSprites animation = ByteUtil.forId(launcher.animationId * 495733559, (byte) 6);
					if (null == animation || animation.frames == null) {
						launcher.animationId = 1551541625;
					} else {
						launcher.animationFrameCycle += 841136149;
						if (-81730691 * launcher.animationFrame < animation.frames.length && 608130877 * launcher.animationFrameCycle > animation.frameLengths[-81730691 * launcher.animationFrame]) {
							launcher.animationFrameCycle = 841136149;
							launcher.animationFrame += 1705569749;
							SpriteCache.handleFrame(animation, -81730691 * launcher.animationFrame, launcher.x * 1604947505, 917902939 * launcher.y, (byte) 59);
						}

						// Past the last frame: loop back or stop after the allowed loop count
						if (launcher.animationFrame * -81730691 >= animation.frames.length) {
							// Running past the end rewinds by loopOffset. The animation stops once
							// maxLoops is reached or if the rewound frame falls outside the frame
							// list.
							launcher.animationFrame -= -670222773 * animation.loopOffset;
							launcher.animationLoops -= 762375539;
							if (launcher.animationLoops * 422576197 >= animation.maxLoops * 2115931405) {
								launcher.animationId = 1551541625;
							} else if (launcher.animationFrame * -81730691 >= 0 && launcher.animationFrame * -81730691 < animation.frames.length) {
								SpriteCache.handleFrame(animation, -81730691 * launcher.animationFrame, 1604947505 * launcher.x, launcher.y * 917902939, (byte) 47);
							} else {
								launcher.animationId = 1551541625;
							}
						}

						launcher.animationStretches = animation.stretches;
					}
				}

				// The delay counts down only on calls where the animation is not being held for
				// steps.
				if (launcher.animationDelay * 1481430715 > 0) {
					launcher.animationDelay -= 493551219;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("z.az(").append(')').toString());
		}
	}
}
