// Out of the build: version B countdown of the actors' overhead-text timers, from ByteStore; nothing calls it.
	static final void tickTimers(byte guard) {
		try {
			int index;
			int slot;
			// index -1 stands for slot 2047
			for (index = -1; index < 1686046411 * client.actorCount; ++index) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				if (-1 == index) {
					slot = 2047;
				} else {
					slot = client.actorIndices[index];
				}

				Engine actor = client.actors[slot];
				if (actor != null) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					// Only positive timers count down, one step per call; the target is dropped on
					// the very call the timer reaches zero, so an expired timer stays at zero.
					if (actor.timer * -80926203 > 0) {
						if (guard <= 0) {
							return;
						}

						actor.timer -= -1456663859;
						if (0 == actor.timer * -80926203) {
							if (guard <= 0) {
								throw new IllegalStateException();
							}

							actor.target = null;
						}
					}
				}
			}

			// Players get the same countdown through playerIndices, with no extra slot.
			for (index = 0; index < -695133645 * client.playerCount; ++index) {
				slot = client.playerIndices[index];
				Creature player = client.players[slot];
				if (null != player) {
					if (guard <= 0) {
						return;
					}

					if (-80926203 * player.timer > 0) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}

						player.timer -= -1456663859;
						if (-80926203 * player.timer == 0) {
							player.target = null;
						}
					}
				}
			}

		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with this method's tag.
			throw Projectile.wrapException(e, "dq.c(" + ')');
		}
	}
