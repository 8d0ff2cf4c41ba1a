import java.applet.Applet;

public class EntityState {
	int flags = 0;
	int stateIndex = 0;
	String nameText;
	int tileHeight = 0;
	int counter = 0;
	int anchor = 0;
	String label;

	static final int DEFAULT_LAYER = 48;

	public static final int VISIBLE_RANGE = 143;

	public static void setAppletContext(Applet applet, String osName, byte b) {
		try {
			BrowserLauncher.applet = applet;
			BrowserLauncher.osName = osName;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.g(")
					.append(')').toString());
		}
	}

	/**
	 * A PageStore is built only when ClientConfig.dataFile is set. In that case b must be non-zero
	 * and i must index ClientConfig.indexFiles. Otherwise a null store is passed on.
	 */
	static ActorEvents createStreamRequest(int i, boolean flagA, boolean flagB,
			boolean flagC, byte b) {
		try {
			BlockStore store = null;
			if (CacheSettings.mainFile != null) {
				if (b == 0) {
					throw new IllegalStateException();
				}
				store = new BlockStore(i, CacheSettings.mainFile,
						CacheSettings.indexFiles[i], 1000000);
			}
			return new ActorEvents(store,
					EntityUpdater.sharedStore, i, flagA, flagB,
					flagC);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.s(")
					.append(')').toString());
		}
	}

	boolean isFlagFourSet(int i) {
		try {
			boolean result;
			if (0 != (4 & flags * -1980492263)) {
				if (i != 393569564) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.j(")
					.append(')').toString());
		}
	}

	boolean isFlagOneSetChecked(byte b) {
		try {
			boolean result;
			if (0 != (1 & -1980492263 * flags)) {
				if (b == 3) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.g(")
					.append(')').toString());
		}
	}

	boolean isFlagOneSet() {
		return 0 != (1 & -239233404 * flags);
	}

	boolean isFlagFourSetSimple() {
		return 0 != (4 & flags * -1980492263);
	}

	boolean isFlagFourSetAlt() {
		return 0 != (4 & flags * -1980492263);
	}

	boolean isFlagFourSetOther() {
		return 0 != (4 & flags * -1980492263);
	}

	boolean isFlagOneSetAlt() {
		return 0 != (1 & -1980492263 * flags);
	}

	/**
	 * Runs one of three modes: a timed move while moveEndCycle is ahead of the current cycle, a
	 * hold until moveHoldCycle, or otherwise normal path movement. Bounds are then checked, and
	 * refreshActorState and finishActorUpdate run last, in that order.
	 */
	static final void updateActorMovement(PathWalker actor, int worldHeight, byte b) {
		try {
			if (1503377789 * actor.moveEndCycle > -104058127 * client.gameCycle) {
				// Positive here because the branch requires moveEndCycle to be ahead. With 128
				// units left and 4 cycles remaining, the actor advances 32 this cycle.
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
				// Valid area is 128 inclusive to 13184 exclusive on both axes. Outside it, the
				// actor is placed back on its first path point and any timed move is cancelled.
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
			// The local player must stay within the tighter range 1536 to 11776 and is reset the
			// same way if it leaves it.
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
			BoundsInfo.refreshActorState(actor, 1289612163);
			BrowserLauncher.finishActorUpdate(actor, (short) 12808);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.az(")
					.append(')').toString());
		}
	}

	/**
	 * Only ASCII letters and digits return true. Any other character, including accented letters,
	 * returns false.
	 */
	public static boolean isAlphanumeric(char c, int i) {
		try {
			if (c >= '0') {
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
				if (c <= '9') {
					return true;
				}
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
			}
			if (c >= 'A') {
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
				if (c <= 'Z') {
					return true;
				}
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
			}
			if (c >= 'a') {
				if (i == 1657600683) {
					throw new IllegalStateException();
				}
				if (c <= 'z') {
					if (i == 1657600683) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.d(")
					.append(')').toString());
		}
	}

	public static void flushCache(int i) {
		try {
			AppearanceSet.cache.clear();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("e.d(")
					.append(')').toString());
		}
	}

	EntityState() {
		try {
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"e.<init>(").append(')').toString());
		}
	}
}
