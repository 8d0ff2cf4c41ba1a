// Out of the build: version-A copy of the per-tick actor movement, from EntityState (its signature took the A actor, now PathWalker). The built copy is EntityMover.updateMovement (P8b), which EntityState.updateActorMovement calls.
	static final void updateActorMovement(PathWalker actor, int worldHeight, byte b) {
		try {
			// While the movement end cycle is still ahead of the game cycle, the actor slides
			// toward its target tile by the remaining distance divided by the cycles left, so it
			// arrives as the cycles run out; 60 units left over 3 cycles gives a step of 20.
			if (1503377789 * actor.moveEndCycle > -104058127 * client.gameCycle) {
				// timeDelta is positive inside this branch, so the divisions below never divide by
				// zero.
				int timeDelta = 1503377789 * actor.moveEndCycle
						- -104058127 * client.gameCycle;
				int targetX = -997125952 * actor.size
						+ actor.targetTileX * -474814592;
				int targetY = actor.targetTileY * -1029394048
						+ actor.size * -997125952;
				actor.localX += (targetX - actor.localX * 2098213139) / timeDelta
						* -243842789;
				actor.localY += (targetY - 949760027 * actor.localY) / timeDelta
						* -171169261;
				actor.moveTickCounter = 0;
				// The four checks each set a fixed orientation for one movement direction; with b
				// equal to 1 they return or throw instead, so callers must pass another b.
				if (0 == -822575863 * actor.moveDirection) {
					if (b == 1) {
						return;
					}
					actor.orientation = -1937984512;
				}
				if (1 == actor.moveDirection * -822575863) {
					if (b == 1) {
						throw new IllegalStateException();
					}
					actor.orientation = 1387990528;
				}
				if (2 == -822575863 * actor.moveDirection) {
					if (b == 1) {
						return;
					}
					actor.orientation = 0;
				}
				if (3 == actor.moveDirection * -822575863) {
					if (b == 1) {
						throw new IllegalStateException();
					}
					actor.orientation = -968992256;
				}
			} else if (1004268359 * actor.moveHoldCycle >= -104058127 * client.gameCycle) {
				if (b == 1) {
					throw new IllegalStateException();
				}
				Projectile.updateDelayedMovement(actor, -662652339);
			} else {
				RecentEntries.updatePathMovement(actor, (byte) 20);
			}
			// Snap the actor back onto its path when it leaves the map area
			checkBounds: {
				// An actor is kept only when both coordinates lie in [128, 13184); a localX of 100
				// fails the test and falls through to the reset below.
				if (actor.localX * 2098213139 >= 128 && actor.localY * 949760027 >= 128) {
					if (b == 1) {
						throw new IllegalStateException();
					}
					if (actor.localX * 2098213139 < 13184) {
						if (b == 1) {
							throw new IllegalStateException();
						}
						if (actor.localY * 949760027 < 13184) {
							break checkBounds;
						}
						if (b == 1) {
							throw new IllegalStateException();
						}
					}
				}
				// Animation, effect and both movement cycles are cleared before the actor is
				// placed on its first path point, centred by its size, and the path is emptied.
				actor.activeSequence = -65750597;
				actor.activeEffect = -1930332295;
				actor.moveEndCycle = 0;
				actor.moveHoldCycle = 0;
				actor.localX = actor.pathX[0] * -1147105920
						+ 432899136 * actor.size;
				actor.localY = 2089008704 * actor.size
						+ -434828928 * actor.pathY[0];
				actor.clearPath(1172241842);
			}
			// The local player gets the tighter window [1536, 11776); inside it the two update
			// calls run and the method returns early, so they are not repeated at the end.
			if (actor == Players.localPlayer) {
				if (b == 1) {
					throw new IllegalStateException();
				}
				if (actor.localX * 2098213139 >= 1536) {
					if (b == 1) {
						throw new IllegalStateException();
					}
					if (actor.localY * 949760027 >= 1536) {
						if (b == 1) {
							throw new IllegalStateException();
						}
						if (actor.localX * 2098213139 < 11776) {
							if (b == 1) {
								throw new IllegalStateException();
							}
							if (actor.localY * 949760027 < 11776) {
								BoundsInfo.refreshActorState(actor, 1289612163);
								BrowserLauncher.finishActorUpdate(actor, (short) 12808);
								return;
							}
							if (b == 1) {
								throw new IllegalStateException();
							}
						}
					}
				}
				actor.activeSequence = -65750597;
				actor.activeEffect = -1930332295;
				actor.moveEndCycle = 0;
				actor.moveHoldCycle = 0;
				actor.localX = actor.size * 432899136
						+ -1147105920 * actor.pathX[0];
				actor.localY = actor.size * 2089008704
						+ actor.pathY[0] * -434828928;
				actor.clearPath(1172241842);
			}
			// Other actors, and a local player just snapped back, reach these same two update
			// calls here.
			BoundsInfo.refreshActorState(actor, 1289612163);
			BrowserLauncher.finishActorUpdate(actor, (short) 12808);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.az(")
					.append(')').toString());
		}
	}
