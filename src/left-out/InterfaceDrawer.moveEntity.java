// Out of the build: version E copy of the per-tick actor movement, from InterfaceDrawer; its caller (SpriteSet) reaches the built copy EntityMover.updateMovement through the one-line InterfaceDrawer.moveEntity left behind.
	static final void moveEntity(Actor entity, int mode, int guard) {
		// Each call advances one actor by one client tick. It first moves the actor in one of
		// three ways (a forced-move glide, a finished forced move, or a normal path step), then
		// resets actors that are out of bounds. It then advances the movement, spot and main
		// animation frames and finally counts down the main-sequence delay; any RuntimeException
		// is rethrown through ErrorReporter.wrap with a fixed tag.
		try {
			// forced movement still running: glide towards its start tile
			if (-2116764951 * entity.forceMoveStartCycle > 1308178505 * client.cycle) {
				// A guard of 909555124 or more ends the method at the first check reached, either
				// by return or by IllegalStateException, so only smaller values run the whole
				// update.
				if (guard >= 909555124)
					return;
				int gap = -2116764951 * entity.forceMoveStartCycle - 1308178505 * client.cycle;
				int targetX = -1866116288 * entity.size + -1000940416 * entity.forceMoveStartX;
				int targetY = 1225392768 * entity.forceMoveStartY + -1866116288 * entity.size;
				// Each tick covers the remaining distance divided by the remaining ticks, so the
				// actor lands on the target: 100 away with 3 ticks left steps 33, then 67/2=33,
				// then 34/1=34.
				entity.x += (targetX - -1690539899 * entity.x) / gap * -1829810099;
				entity.y += -1515213899 * ((targetY - -340252003 * entity.y) / gap);
				entity.movementCounter = 0;
				// Direction values 0 to 3 each pick a fixed orientation; any other value leaves
				// the orientation as it was.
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
				ClientLogic.finishForcedMove(entity, (short) 128);
			} else {
				ActorWalker.stepAlongPath(entity, 1261266003);
			}
			// actors outside the scene are put back on the start of their path
			resetIfOutside: {
				// Both coordinates must lie in [128, 13184); breaking out of the labelled block
				// skips the reset, while any failed test falls through to it, e.g. x=100 fails the
				// first test.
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
				// The reset drops the current sequence, the spot animation and both forced-move
				// cycles, places the actor on its first path entry with a size offset, and clears
				// the path.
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
				// This check runs after the general one, so the local player is held to the
				// narrower range [1536, 11776) and can be reset a second time if its path start
				// lies outside that range.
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
			ActorAnimation.updateMovementSequence(entity, 1594232375);
			// The flag is cleared every tick and set again only at the end of the main-sequence
			// block, when that sequence advanced this tick.
			entity.isStretching = false;
			// Movement frames loop: the cycle counter grows each tick, and once it exceeds
			// frameLengths for the current frame the frame advances and its sound plays. Passing
			// the last frame wraps to frame 0. A missing definition or missing frame list clears
			// the movement sequence.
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
						entity.movementFrameCycle -= 1666032927;
						// The length test comes first so that frameLengths is never indexed past
						// the end.
						if (entity.movementFrame * -1969720531 < model.frameIds.length && entity.movementFrameCycle * 2034002209 > model.frameLengths[-1969720531 * entity.movementFrame]) {
							if (guard >= 909555124)
								return;
							entity.movementFrameCycle = -1666032927;
							entity.movementFrame -= 1314958171;
							SequenceSounds.playFrame(model, -1969720531 * entity.movementFrame, -1690539899 * entity.x, entity.y * -340252003, (byte) 3);
						}
						if (entity.movementFrame * -1969720531 >= model.frameIds.length) {
							entity.movementFrameCycle = 0;
							entity.movementFrame = 0;
							SequenceSounds.playFrame(model, entity.movementFrame * -1969720531, -1690539899 * entity.x, -340252003 * entity.y, (byte) 3);
						}
					} else {
						entity.movementSequence = -2055778329;
					}
				} else {
					entity.movementSequence = -2055778329;
				}
			}
			// The spot animation waits until client.cycle reaches its start cycle, and a negative
			// frame is clamped to 0 before use.
			if (entity.spotAnimation * 848034013 != -1) {
				if (guard >= 909555124)
					throw new IllegalStateException();
				if (1308178505 * client.cycle >= -1096077361 * entity.spotAnimationStartCycle) {
					if (entity.spotAnimationFrame * 99528415 < 0) {
						entity.spotAnimationFrame = 0;
					}
					int gap = SpotAnimationLoader.get(entity.spotAnimation * 848034013, -1007814820).sequenceId * -568764591;
					// A spot definition whose sequenceId is -1, or whose sequence or frames are
					// missing, clears the spot animation.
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
								// Unlike the movement sequence, a spot animation plays only once:
								// passing the last frame clears it instead of wrapping.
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
				// For a sequence whose moveStyle is 1, an actor with path steps left and no forced
				// move pending or running is given a fresh delay. The method then returns, which
				// skips the frame advance and the delay countdown for this tick. The loaded
				// definition is used without a null check.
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
			// The main sequence advances only while its delay is zero.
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
					// After the last frame the frame steps back by the definition's frameStep and
					// the loop count rises. Reaching maxLoops, or landing outside the frame range,
					// ends the sequence; a frame inside the range plays its sound.
					if (-763994165 * entity.sequenceFrame >= model.frameIds.length) {
						if (guard >= 909555124)
							throw new IllegalStateException();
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
					entity.isStretching = model.stretches;
				} else {
					entity.sequence = -484025859;
				}
			}
			// Any positive delay counts down once per tick, so a delayed sequence starts only
			// after those ticks have passed.
			if (entity.sequenceDelay * -719281775 > 0) {
				if (guard >= 909555124)
					throw new IllegalStateException();
				entity.sequenceDelay -= -1401536655;
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.ar(").append(')').toString());
		}
	}
