/**
 * Advances per-tick client state for queued sound effects and for moving actors. processSoundQueue
 * runs down each queued effect's delay, loads effects as they are needed, mixes each effect once
 * its delay goes negative and removes spent entries, then starts a pending music track once the
 * stream loader is free. updateMovement moves one actor each call, through forced movement or path
 * walking. It then resets actors that leave the allowed area and steps the actor's movement, spot
 * and sequence animations forward. Both methods work on shared static client arrays and on fields
 * of the actor they are given.
 */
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

	/**
	 * Facing differences are masked to 0..2047 and values above this are shifted down by 2048, so
	 * turns fall in -1023..1024.
	 */
	public final static int ANGLE_HALF = 1024;

	public final static int MENU_ITEM_CAP = 88;

	public final static int MAX_VOLUME = 170;


	static String statusText;

	static int frameCounter;

	final static int MAX_LEVEL = 18;

	static int[] deltaX;

	/**
	 * Runs one tick of the sound queue; each entry sits at the same index across soundIds, sounds,
	 * soundLoops, soundDelays and soundPositions.
	 */
	final static void processSoundQueue(byte mode) {
		try {
			// The bound is read again on each pass, so entries removed inside the loop shorten it
			// at once.
			for (int index = 0; index < client.soundCount * -1532936239; index++) {
				client.soundDelays[index]--;
				// Expired entries are removed by shifting the rest of the queue down
				if (client.soundDelays[index] < -10) {
					// The count drops before the shift, so the copy loop stops at the new last
					// slot, and index-- then re-examines the entry moved into this slot.
					client.soundCount -= 363428145;
					for (int i = index; i < -1532936239 * client.soundCount; i++) {
						client.soundIds[i] = client.soundIds[i + 1];
						client.sounds[i] = client.sounds[1 + i];
						client.soundLoops[i] = client.soundLoops[1 + i];
						client.soundDelays[i] = client.soundDelays[i + 1];
						client.soundPositions[i] = client.soundPositions[i + 1];
					}
					index--;
				} else {
					// An entry whose effect cannot load is retried on later ticks while its delay
					// keeps falling; an entry starting at delay 0 is dropped on the 11th failing
					// tick, when the delay reaches -11.
					SoundEffect sprite = client.sounds[index];
					if (null == sprite) {
						SoundEffect unusedSprite = (SoundEffect) null;
						sprite = SoundEffect.load(EffectRefs.soundEffectArchive, client.soundIds[index], 0);
						if (sprite == null) {
							continue;
						}
						// On first load the delay is adjusted by the value trimLeadingGap returns.
						client.soundDelays[index] += sprite.trimLeadingGap();
						client.sounds[index] = sprite;
					}
					// An effect plays once, on the tick its delay first goes negative.
					if (client.soundDelays[index] < 0) {
						int volume;
						// Positioned sounds pack radius, x and y into one int and fade with distance
						if (client.soundPositions[index] != 0) {
							// The low byte holds the audible radius in tiles, bits 16-23 the tile
							// x and bits 8-15 the tile y; the +64 aims at the tile's centre.
							int radius = (client.soundPositions[index] & 0xff) * 128;
							int dxTo = 64 + (client.soundPositions[index] >> 16 & 0xff) * 128 - 171470795 * localPlayer.localX;
							if (dxTo < 0) {
								dxTo = -dxTo;
							}
							int dyTo = (client.soundPositions[index] >> 8 & 0xff) * 128 + 64 - 826764905 * localPlayer.localY;
							if (dyTo < 0) {
								dyTo = -dyTo;
							}
							// The distance is measured as x plus y offset, less one tile of grace;
							// for a radius byte of 5 (640) and offsets of 300 and 200, distance is
							// 372, giving about 42% of the effect volume.
							int distance = dxTo + dyTo - 128;
							if (distance > radius) {
								// Out of range, the sound is marked spent without playing, and the
								// next tick removes it.
								client.soundDelays[index] = -100;
								continue;
							}
							if (distance < 0) {
								distance = 0;
							}
							// The multiplication comes before the division, so the integer result
							// keeps its precision.
							volume = client.effectVolume * -164160813 * (radius - distance) / radius;
						} else {
							volume = -2053561619 * client.ambientVolume;
						}
						if (volume > 0) {
							ModelEffect effect = ModelEffect.create(sprite.toRaw().applyTransform(SoundSystem.resampler), 100, volume);
							effect.setLoopCount(client.soundLoops[index] - 1);
							DefinitionTables.mixer.add(effect);
						}

						// -100 marks the entry spent; it becomes -101 on the next tick, which is
						// below -10 and gets it removed.
						client.soundDelays[index] = -100;
					}
				}
			}

			if (client.musicPending) {
				// The flag is cleared only once the loader is idle, and it is cleared even when
				// volume is zero or no track is set, which drops the request.
				if (!StreamLoader.isBusy()) {
					if (99489839 * client.musicVolume != 0 && -1 != client.musicTrackId * -1260338969) {
						StreamLoader.setRequestSecond(MapUtils.cachedEvents, -1260338969 * client.musicTrackId, 0, client.musicVolume * 99489839, false);
					}
					client.musicPending = false;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("z.m(").append(')').toString());
		}
	}

	/**
	 * Moves one actor for this cycle: glide to the forced-move start, interpolate along the forced
	 * move, or walk the queued path, then keep position and animations consistent.
	 */
	final static void updateMovement(PathWalker launcher, int index, int guard) {
		try {
			int nextX;
			int nextY;
			// Forced movement that has not started yet: glide toward the start tile
			if (launcher.soundId * 651118561 > -1399128113 * client.cycle) {
				// The branch condition keeps this above zero, so the division is defined; a
				// 256-unit gap with 4 ticks left moves 64 units per tick.
				int remainingTicks = 651118561 * launcher.soundId - -1399128113 * client.cycle;
				nextX = -1502767680 * launcher.size + launcher.forceMoveStartX * -1771943296;
				nextY = launcher.forceMoveStartY * 1895063936 + launcher.size * -1502767680;
				// This local shadows the static deltaX field inside this block.
				int deltaX = nextX - launcher.localX * 171470795;
				int deltaY = nextY - launcher.localY * 826764905;
				launcher.localX += deltaX / remainingTicks * 1254407651;
				launcher.localY += deltaY / remainingTicks * 71107033;
				launcher.stepDelay = 0;
				// tickBudget 0 to 3 picks one of four fixed facings; any other value leaves the
				// target facing as it was.
				if (0 == launcher.tickBudget * -341799005) {
					launcher.targetOrientation = -257029120;
				}

				if (-341799005 * launcher.tickBudget == 1) {
					launcher.targetOrientation = -385543680;
				}

				if (2 == -341799005 * launcher.tickBudget) {
					launcher.targetOrientation = 0;
				}

				if (-341799005 * launcher.tickBudget == 3) {
					launcher.targetOrientation = -128514560;
				}
			} else if (-1116714413 * launcher.speedBoost >= client.cycle * -1399128113) {
				// Forced movement in progress: interpolate between start and end tiles
				if (-1116714413 * launcher.speedBoost == client.cycle * -1399128113 || -1 == 1647325343 * launcher.targetId || 0 != launcher.prevX * 843883743 || 1 + -1771177583 * launcher.resetCount > Definitions.getArrowSprites(1647325343 * launcher.targetId, (byte) 46).auxIds[launcher.pauseTicks * -2111206063]) {
					// Despite its name, this is the full duration from start cycle to end cycle;
					// with a duration of 10 and 5 elapsed, the position is the midpoint of start
					// and end.
					int remainingTicks = launcher.speedBoost * -1116714413 - 651118561 * launcher.soundId;
					int elapsedTicks = -1399128113 * client.cycle - 651118561 * launcher.soundId;
					nextX = -1502767680 * launcher.size + -1771943296 * launcher.forceMoveStartX;
					nextY = 1895063936 * launcher.forceMoveStartY + -1502767680 * launcher.size;
					int targetX = 855257216 * launcher.forceMoveEndX + -1502767680 * launcher.size;
					int targetY = launcher.size * -1502767680 + -616230784 * launcher.forceMoveEndY;
					launcher.localX = (nextX * (remainingTicks - elapsedTicks) + elapsedTicks * targetX) / remainingTicks * 1254407651;
					launcher.localY = 71107033 * (((remainingTicks - elapsedTicks) * nextY + elapsedTicks * targetY) / remainingTicks);
				}

				launcher.stepDelay = 0;
				if (-341799005 * launcher.tickBudget == 0) {
					launcher.targetOrientation = -257029120;
				}

				if (1 == -341799005 * launcher.tickBudget) {
					launcher.targetOrientation = -385543680;
				}

				if (-341799005 * launcher.tickBudget == 2) {
					launcher.targetOrientation = 0;
				}

				if (3 == launcher.tickBudget * -341799005) {
					launcher.targetOrientation = -128514560;
				}

				// During forced movement the facing jumps straight to the target rather than
				// turning.
				launcher.orientation = launcher.targetOrientation * -1989806541;
			} else {
				// The idle animation is the default; the walking code below replaces it when the
				// actor moves.
				launcher.queueTimer = (launcher.idleAnimation * 1015101829) * -278541697;
				if (0 == launcher.pathLength * 2120122927) {
					launcher.stepDelay = 0;
				} else {
					// The labelled block lets early exits skip straight to the boundary and
					// animation checks that follow.
					movement: {
						if (launcher.targetId * 1647325343 != -1 && 0 == 843883743 * launcher.prevX) {
							MapObjectDef animationSprites = Definitions.getArrowSprites(launcher.targetId * 1647325343, (byte) 4);
							// The running animation holds the actor in place
							if (launcher.animationSteps * 1964801459 > 0 && 0 == animationSprites.clipFlagA * -484979961 || launcher.animationSteps * 1964801459 <= 0 && 0 == 450328387 * animationSprites.clipFlagB) {
								// The actor does not move this tick; only stepDelay changes.
								launcher.stepDelay -= 1018848077;
								break movement;
							}
						}

						int currentX = launcher.localX * 171470795;
						int currentY = launcher.localY * 826764905;
						// The next waypoint is the last used path entry; arriving decrements
						// pathLength, so the path is used from its end back toward index 0.
						int targetX = 128 * launcher.pathX[launcher.pathLength * 2120122927 - 1] + -1502767680 * launcher.size;
						int targetY = launcher.size * -1502767680 + 128 * launcher.pathY[launcher.pathLength * 2120122927 - 1];
						// Waypoints more than two tiles away are reached instantly
						if (targetX - currentX > 256 || targetX - currentX < -256 || targetY - currentY > 256 || targetY - currentY < -256) {
							launcher.localX = targetX * 1254407651;
							launcher.localY = 71107033 * targetY;
							break movement;
						}

						// The heading is one of eight directions from the signs of the x and y
						// gaps; with no gap, the previous target facing stays.
						int targetDir;
						if (currentX < targetX) {
							if (currentY < targetY) {
								launcher.targetOrientation = -321286400;
							} else if (currentY > targetY) {
								launcher.targetOrientation = -449800960;
							} else {
								launcher.targetOrientation = -385543680;
							}
						} else if (currentX > targetX) {
							if (currentY < targetY) {
								launcher.targetOrientation = -192771840;
							} else if (currentY > targetY) {
								launcher.targetOrientation = -64257280;
							} else {
								launcher.targetOrientation = -128514560;
							}
						} else if (currentY < targetY) {
							launcher.targetOrientation = -257029120;
						} else if (currentY > targetY) {
							launcher.targetOrientation = 0;
						}

						// For a heading of 0 and a facing of 1536, the difference masks to 512,
						// which selects the right-step animation below.
						targetDir = launcher.targetOrientation * -2014004437 - launcher.orientation * -376471767 & 2047;
						if (targetDir > ANGLE_HALF) {
							targetDir -= 2048;
						}

						// Pick the walk animation from the angle between facing and heading
						int desiredAnim = launcher.walkBackAnimation * 1065748863;
						// Within ±256 means forward, 256..767 right, and -768..-256 left; anything
						// else keeps the backward walk. Shared bounds such as 256 go to the first
						// test that matches.
						if (targetDir >= -256 && targetDir <= 256) {
							desiredAnim = launcher.walkAnimation * -79764281;
						} else if (targetDir >= 256 && targetDir < 768) {
							desiredAnim = 1937854721 * launcher.walkRightAnimation;
						} else if (targetDir >= -768 && targetDir <= -256) {
							desiredAnim = -1392568565 * launcher.walkLeftAnimation;
						}

						// With no animation for the chosen direction, the forward walk is used.
						if (-1 == desiredAnim) {
							desiredAnim = -79764281 * launcher.walkAnimation;
						}

						launcher.queueTimer = desiredAnim * -278541697;
						// Units per tick: 4 by default, 2 while turning in place without an
						// interaction target, more when further waypoints are queued so the actor
						// catches up.
						int step = 4;
						boolean movable = true;
						if (launcher instanceof ActorEntity) {
							movable = ((ActorEntity) launcher).definition.castsShadow;
						}

						if (movable) {
							if (-376471767 * launcher.orientation != -2014004437 * launcher.targetOrientation && -1 == launcher.interactingIndex * -1596270757 && 0 != 902140537 * launcher.turnRate) {
								step = 2;
							}

							if (launcher.pathLength * 2120122927 > 2) {
								step = 6;
							}

							if (launcher.pathLength * 2120122927 > 3) {
								step = 8;
							}

							if (launcher.stepDelay * 706900603 > 0 && launcher.pathLength * 2120122927 > 1) {
								step = 8;
								launcher.stepDelay -= -1018848077;
							}
						} else {
							// When castsShadow is false, the catch-up speeds start one waypoint
							// earlier than in the branch above.
							if (launcher.pathLength * 2120122927 > 1) {
								step = 6;
							}

							if (launcher.pathLength * 2120122927 > 2) {
								step = 8;
							}

							if (launcher.stepDelay * 706900603 > 0 && launcher.pathLength * 2120122927 > 1) {
								step = 8;
								launcher.stepDelay -= -1018848077;
							}
						}

						// A run flag on the waypoint doubles the step, so 4 becomes 8 and 8
						// becomes 16, still well below the 256 jump limit.
						if (launcher.pathRun[launcher.pathLength * 2120122927 - 1]) {
							step <<= 1;
						}

						// At 8 or more units per tick, the walk animation is swapped for the run
						// animation if there is one.
						if (step >= 8 && launcher.queueTimer * 1103885695 == -79764281 * launcher.walkAnimation && -1 != 1705354223 * launcher.runAnimation) {
							launcher.queueTimer = (-1893450921 * launcher.runAnimation) * -1705780905;
						}

						// Each axis moves on its own and is clamped at the target so it cannot
						// overshoot; diagonal moves step on both axes.
						if (currentX < targetX) {
							launcher.localX += 1254407651 * step;
							if (171470795 * launcher.localX > targetX) {
								launcher.localX = 1254407651 * targetX;
							}
						} else if (currentX > targetX) {
							launcher.localX -= 1254407651 * step;
							if (171470795 * launcher.localX < targetX) {
								launcher.localX = 1254407651 * targetX;
							}
						}

						if (currentY < targetY) {
							launcher.localY += 71107033 * step;
							if (826764905 * launcher.localY > targetY) {
								launcher.localY = targetY * 71107033;
							}
						} else if (currentY > targetY) {
							launcher.localY -= step * 71107033;
							if (launcher.localY * 826764905 < targetY) {
								launcher.localY = targetY * 71107033;
							}
						}

						// Reaching the waypoint pops it from the path and uses up one of the
						// animation's allowed steps.
						if (launcher.localX * 171470795 == targetX && targetY == 826764905 * launcher.localY) {
							launcher.pathLength -= -97254193;
							if (1964801459 * launcher.animationSteps > 0) {
								launcher.animationSteps -= 1434614139;
							}
						}
					}
				}
			}

			// Outside the map area: reset to the first path point
			if (launcher.localX * 171470795 < 128 || launcher.localY * 826764905 < 128 || launcher.localX * 171470795 >= 13184 || launcher.localY * 826764905 >= 13184) {
				// The reset clears the sequence, the spot animation and both forced-move cycles,
				// and puts the actor on path entry 0; the valid range is 128 to 13183 on each
				// axis.
				launcher.targetId = 821761185;
				launcher.cooldown = -1279943663;
				launcher.soundId = 0;
				launcher.speedBoost = 0;
				launcher.localX = (launcher.size * 806404544 + launcher.pathX[0] * -1970968448) * 148324979;
				launcher.localY = (1519708544 * launcher.pathY[0] + launcher.size * -1710346944) * -702656989;
				launcher.clearPath((byte) 111);
			}

			// The local player must also stay within a narrower band, 1536 to 11775.
			if (localPlayer == launcher && (launcher.localX * 171470795 < 1536 || launcher.localY * 826764905 < 1536 || launcher.localX * 171470795 >= 11776 || launcher.localY * 826764905 >= 11776)) {
				launcher.targetId = 821761185;
				launcher.cooldown = -1279943663;
				launcher.soundId = 0;
				launcher.speedBoost = 0;
				launcher.localX = (-1970968448 * launcher.pathX[0] + launcher.size * 806404544) * 148324979;
				launcher.localY = (1519708544 * launcher.pathY[0] + launcher.size * -1710346944) * -702656989;
				launcher.clearPath((byte) 90);
			}

			CameraY.updateActorFacing(launcher, (byte) -47);
			// This is cleared each tick and set again only when a sequence is running, below.
			launcher.animationStretches = false;
			if (-1 != launcher.queueTimer * 1103885695) {
				MapObjectDef animation = Definitions.getArrowSprites(launcher.queueTimer * 1103885695, (byte) -120);
				if (null == animation) {
					launcher.queueTimer = 278541697;
				} else if (null == animation.packedRefs) {
					launcher.queueTimer = 278541697;
				} else {
					// The frame cycle grows each tick; when it passes the current frame's duration
					// in auxIds, the frame advances and handleFrame receives the new frame and the
					// actor's position.
					launcher.movementFrameCycle -= 435422443;
					if (-407318781 * launcher.movementFrame < animation.packedRefs.length && -1590985667 * launcher.movementFrameCycle > animation.auxIds[launcher.movementFrame * -407318781]) {
						launcher.movementFrameCycle = -435422443;
						launcher.movementFrame -= 102394965;
						SpriteCache.handleFrame(animation, launcher.movementFrame * -407318781, 171470795 * launcher.localX, 826764905 * launcher.localY, (byte) 102);
					}

					// The movement animation loops back to frame 0 after its last frame.
					if (launcher.movementFrame * -407318781 >= animation.packedRefs.length) {
						launcher.movementFrameCycle = 0;
						launcher.movementFrame = 0;
						SpriteCache.handleFrame(animation, launcher.movementFrame * -407318781, launcher.localX * 171470795, 826764905 * launcher.localY, (byte) 83);
					}
				}
			}

			// The spot animation waits for its start cycle, and a negative frame index is raised
			// to 0 before use.
			if (-1 != launcher.cooldown * 1305815823 && -1399128113 * client.cycle >= launcher.spotAnimationStartCycle * 70152045) {
				if (launcher.lockTicks * -766701345 < 0) {
					launcher.lockTicks = 0;
				}

				int animationId = LocDefinition.getDefinition(1305815823 * launcher.cooldown).animationId * 1991277437;
				if (-1 != animationId) {
					MapObjectDef animation = Definitions.getArrowSprites(animationId, (byte) -88);
					if (null == animation || null == animation.packedRefs) {
						launcher.cooldown = -1279943663;
					} else {
						launcher.spotAnimationFrameCycle -= 899672511;
						if (-766701345 * launcher.lockTicks < animation.packedRefs.length && launcher.spotAnimationFrameCycle * -2123695679 > animation.auxIds[-766701345 * launcher.lockTicks]) {
							launcher.spotAnimationFrameCycle = -899672511;
							launcher.lockTicks -= 530928865;
							SpriteCache.handleFrame(animation, launcher.lockTicks * -766701345, 171470795 * launcher.localX, launcher.localY * 826764905, (byte) 41);
						}

						// Once the frame index reaches the frame count, every path through this
						// block clears the spot animation, so it plays only once.
						if (launcher.lockTicks * -766701345 >= animation.packedRefs.length) {
							if (-766701345 * launcher.lockTicks >= 0) {
								if (launcher.lockTicks * -766701345 >= animation.packedRefs.length) {
									launcher.cooldown = -1279943663;
								}
							} else {
								launcher.cooldown = -1279943663;
							}
						}
					}
				} else {
					launcher.cooldown = -1279943663;
				}
			}

			// While the sequence's clipFlagA is 1, the actor still has animation steps, and no
			// forced movement is active, prevX is set; this pauses the sequence, which below
			// advances only while prevX is 0.
			if (launcher.targetId * 1647325343 != -1 && launcher.prevX * 843883743 <= 1 && 1 == Definitions.getArrowSprites(launcher.targetId * 1647325343, (byte) -3).clipFlagA * -484979961 && launcher.animationSteps * 1964801459 > 0 && launcher.soundId * 651118561 <= -1399128113 * client.cycle && launcher.speedBoost * -1116714413 < client.cycle * -1399128113) {
				launcher.prevX = -1894246625;
			} else {
				if (1647325343 * launcher.targetId != -1 && 843883743 * launcher.prevX == 0) {
					MapObjectDef animation = Definitions.getArrowSprites(launcher.targetId * 1647325343, (byte) 6);
					if (null == animation || animation.packedRefs == null) {
						launcher.targetId = 821761185;
					} else {
						launcher.resetCount += -1617696911;
						if (-2111206063 * launcher.pauseTicks < animation.packedRefs.length && -1771177583 * launcher.resetCount > animation.auxIds[-2111206063 * launcher.pauseTicks]) {
							launcher.resetCount = -1617696911;
							launcher.pauseTicks += 588372913;
							SpriteCache.handleFrame(animation, -2111206063 * launcher.pauseTicks, launcher.localX * 171470795, 826764905 * launcher.localY, (byte) 59);
						}

						// Past the last frame: loop back or stop after the allowed loop count
						if (launcher.pauseTicks * -2111206063 >= animation.packedRefs.length) {
							// Past the end, the frame index moves back by the definition's modelId
							// value and a loop is counted; the sequence stops when the loop count
							// reaches heightOffset or when the rewound index is outside the
							// frames.
							launcher.pauseTicks -= (95554681 * animation.modelId) * -156878739;
							launcher.animationLoops -= 762375539;
							if (launcher.animationLoops * 422576197 >= animation.heightOffset * 681998823) {
								launcher.targetId = 821761185;
							} else if (launcher.pauseTicks * -2111206063 >= 0 && launcher.pauseTicks * -2111206063 < animation.packedRefs.length) {
								SpriteCache.handleFrame(animation, -2111206063 * launcher.pauseTicks, 171470795 * launcher.localX, launcher.localY * 826764905, (byte) 47);
							} else {
								launcher.targetId = 821761185;
							}
						}

						// The sequence's solid flag is copied to animationStretches for this tick.
						launcher.animationStretches = animation.solid;
					}
				}

				// prevX counts down by one step each tick it is positive, releasing the sequence
				// when it reaches 0.
				if (launcher.prevX * 843883743 > 0) {
					launcher.prevX -= -1894246625;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("z.az(").append(')').toString());
		}
	}
}
