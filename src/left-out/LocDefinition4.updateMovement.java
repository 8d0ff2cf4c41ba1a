// Out of the build: uncalled version B copy of the forced-movement step of an actor (WalkPath, out of the build); the built actor movement is EntityMover.updateMovement.
	static final void updateMovement(WalkPath walk, byte mode) {
		try {
			// Leaving the skip block with break keeps the current targetX/targetY and goes
			// straight to the facing update.
			skip: {
				// On the end cycle the position is always interpolated; before it, interpolation
				// is skipped only when blockedFlag is set, animationDelay is zero and frameCycle +
				// 1 is within auxIds of the current frame.
				if (-662393551 * client.loopCycle != 800927661 * walk.forceMoveEndCycle) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}

					if (-1 != walk.blockedFlag * 685373615) {
						if (mode >= 1) {
							return;
						}

						if (-251393981 * walk.animationDelay == 0) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}

							if (1 + walk.frameCycle * -887964509 <= BuildType.loadEntry(walk.blockedFlag * 685373615, -1751480955).auxIds[walk.frameIndex * -156874939]) {
								break skip;
							}

							if (mode >= 1) {
								return;
							}
						}
					}
				}

				// Interpolate between the start and end positions by elapsed cycles.
				int total = walk.forceMoveEndCycle * 800927661 - -293136017 * walk.forceMoveStartCycle;
				// Example: start cycle 100, end 120, now 110 gives total 20 and partial 10, so the
				// target lies halfway between the start and end points; total must not be zero.
				int partial = -662393551 * client.loopCycle - walk.forceMoveStartCycle * -293136017;
				int x0 = 587705152 * walk.size + -129949056 * walk.forceMoveStartX;
				int y0 = walk.size * 587705152 + walk.forceMoveStartY * -1632557184;
				int x1 = 587705152 * walk.size + 961262720 * walk.forceMoveEndX;
				int y1 = walk.size * 587705152 + 1476106368 * walk.forceMoveEndY;
				walk.targetX = 916152427 * (((total - partial) * x0 + x1 * partial) / total);
				walk.targetY = (y0 * (total - partial) + y1 * partial) / total * 391352193;
			}

			// Once positioned, stepCount is cleared and the facing is set from forceMoveDirection.
			walk.stepCount = 0;
			// Only direction values 0 to 3 set turnDirection; any other value keeps the old one,
			// which orientation then copies.
			if (0 == 530669671 * walk.forceMoveDirection) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}

				walk.turnDirection = 479017984;
			}

			if (530669671 * walk.forceMoveDirection == 1) {
				if (mode >= 1) {
					return;
				}

				walk.turnDirection = 718526976;
			}

			if (530669671 * walk.forceMoveDirection == 2) {
				walk.turnDirection = 0;
			}

			if (530669671 * walk.forceMoveDirection == 3) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}

				walk.turnDirection = 239508992;
			}

			walk.orientation = -438144755 * walk.turnDirection;
		} catch (RuntimeException e1) {
			// Runtime failures are rethrown wrapped with a location tag.
			throw ErrorReporter.wrapException(e1, "ax.aa(" + ')');
		}
	}
