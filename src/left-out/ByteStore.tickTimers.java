// Out of the build: version B countdown of the actors' overhead-text timers, from ByteStore; nothing calls it.
	/**
	 * Counts down timers on actors and players. A target is cleared only on the tick its timer
	 * reaches zero. An entry already at zero keeps its target.
	 */
	static final void tickTimers(byte var0) {
		try {
			int var1;
			int var3;
			// index -1 stands for slot 2047
			for (var1 = -1; var1 < 1686046411 * client.actorCount; ++var1) {
				if (var0 <= 0) {
					throw new IllegalStateException();
				}

				if (-1 == var1) {
					var3 = 2047;
				} else {
					var3 = client.actorIndices[var1];
				}

				// Slot 2047 is visited before the indexed actors. Empty slots are skipped.
				Engine var2 = client.actors[var3];
				if (var2 != null) {
					if (var0 <= 0) {
						throw new IllegalStateException();
					}

					if (var2.timer * -80926203 > 0) {
						if (var0 <= 0) {
							return;
						}

						var2.timer -= -1456663859;
						if (0 == var2.timer * -80926203) {
							if (var0 <= 0) {
								throw new IllegalStateException();
							}

							var2.target = null;
						}
					}
				}
			}

			for (var1 = 0; var1 < -695133645 * client.playerCount; ++var1) {
				var3 = client.playerIndices[var1];
				Creature var5 = client.players[var3];
				if (null != var5) {
					if (var0 <= 0) {
						return;
					}

					if (-80926203 * var5.timer > 0) {
						if (var0 <= 0) {
							throw new IllegalStateException();
						}

						var5.timer -= -1456663859;
						if (-80926203 * var5.timer == 0) {
							var5.target = null;
						}
					}
				}
			}

		} catch (RuntimeException var4) {
			throw Projectile.wrapException(var4, "dq.c(" + ')');
		}
	}
