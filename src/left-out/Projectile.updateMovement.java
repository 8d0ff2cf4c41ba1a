// Out of the build: version A copy of the per-tick actor movement from Projectile; nothing calls it. The built copy is EntityMover.updateMovement.
	static final void updateMovement(Actor actor, int guard) {
		try {
			interpolate: {
				// The labelled block lets the overlay test skip interpolation. When the cycle
				// differs from destX and an overlay is set with overlayState 0, interpolation is
				// skipped while stepCount + 1 is within the current frame length of that overlay
				// entry.
				if (client.cycle * -104058127 != 1004268359 * actor.destX) {
					if (guard == -1713446854) {
						throw new IllegalStateException();
					}
					if (-1 != 47963277 * actor.overlayId) {
						if (guard == -1713446854) {
							throw new IllegalStateException();
						}
						if (-1962614081 * actor.overlayState == 0) {
							if (guard == -1713446854) {
								return;
							}
							if (631495147 * actor.stepCount + 1 <= BuildType.loadEntry(47963277 * actor.overlayId, -1751480955).frameLengths[actor.stepIndex * 1855432361]) {
								break interpolate;
							}
							if (guard == -1713446854) {
								throw new IllegalStateException();
							}
						}
					}
				}

				// Each coordinate is a linear blend of start and end by the elapsed share. For
				// example, total 10, progress 3, startA 0 and endA 100 give (100*3 + 0*7)/10 = 30.
				// A total of zero makes the division throw ArithmeticException, which the catch
				// wraps.
				int total = actor.destX * 1004268359 - 1503377789 * actor.baseOffset;
				int progress = client.cycle * -104058127 - actor.baseOffset * 1503377789;
				int startA = actor.originA * -474814592 + -997125952 * actor.frameTime;
				int startB = actor.originB * -1029394048 + actor.frameTime * -997125952;
				int endA = -167869568 * actor.originC + actor.frameTime * -997125952;
				int endB = actor.originD * 120589696 + actor.frameTime * -997125952;
				actor.moveX = -243842789 * ((endA * progress + startA * (total - progress)) / total);
				actor.moveY = -171169261 * ((startB * (total - progress) + endB * progress) / total);
			}

			// This and the following steps run on every path, including when interpolation was
			// skipped.
			actor.pendingFlag = 0;
			// stateCode values 0 to 3 each pick an animState. Any other code keeps the previous
			// animState, and animIndex is then derived from whichever animState is set.
			if (0 == actor.stateCode * -822575863) {
				if (guard == -1713446854) {
					throw new IllegalStateException();
				}
				actor.animState = -1937984512;
			}

			if (-822575863 * actor.stateCode == 1) {
				if (guard == -1713446854) {
					return;
				}
				actor.animState = 1387990528;
			}

			if (2 == actor.stateCode * -822575863) {
				if (guard == -1713446854) {
					throw new IllegalStateException();
				}
				actor.animState = 0;
			}

			if (3 == actor.stateCode * -822575863) {
				if (guard == -1713446854) {
					return;
				}
				actor.animState = -968992256;
			}

			actor.animIndex = 511896179 * actor.animState;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("w.ae(").append(')').toString());
		}
	}
