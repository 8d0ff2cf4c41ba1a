/**
 * Provides static helpers for thread sleeps, a coordinate hash and replacing what sits on one
 * scene tile. The sleep helpers swallow InterruptedException, so an interrupt only cuts a sleep
 * short and leaves the thread's interrupt flag cleared. processTile reads the wall, decoration,
 * object or ground decoration selected by rot. It removes that item from client.scene and clears
 * the collision flags it set. It then places obID through SceneLoader.placeLocation when obID is
 * not negative. The constructor always throws, so the class is usable only through its static
 * members.
 */
public class Timing {

	public static final int SPEED_LIMIT = 204;

	public static final int SLEEP_UNIT = 2;

	static final int LOOP_LIMIT = 19;

	static final int MAX_SLOTS = 30;

	static final int BUFFER_SIZE = 64;

	static final int TILE_LIMIT = 17;

	static ObjectPool worldState;

	public static final void sleepMillis(long millis) {
		// Zero or negative durations return at once without sleeping.
		if (millis > 0L) {
			// multiples of 10 are slept as (millis - 1) followed by a separate 1 ms sleep
			if (0L == millis % 10L) {
				// For example, 20 ms sleeps 19 ms here and then 1 ms through
				// MapLoader.sleepMillis.
				long remaining = millis - 1L;
				try {
					Thread.sleep(remaining);
				} catch (InterruptedException e) {
					;
				}
				MapLoader.sleepMillis(1L);
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
					;
				}
			}
		}
	}

	// removes the object of the given kind at a tile, then places the new one if obID is not negative
	static final void processTile(int z, int rot, int x, int y, int obID, int shape1, int shape2, int guard) {
		try {
			// x and y must both lie in 1..102 inclusive, so tiles on rows or columns 0 and 103 are
			// ignored. When client.currentPlaneOnly is set, z must also equal
			// ModelLoader.tickCounter scaled by 1458950069. A guard other than -110403429 also
			// skips everything.
			if ((x >= 1) && (guard == -110403429) && ((y >= 1) && (guard == -110403429))
					&& ((x <= 102)
							&& (guard == -110403429)
							&& ((y <= 102)
									&& (guard == -110403429)
									&& ((!client.currentPlaneOnly
											|| (guard == -110403429) && (z == ModelLoader.tickCounter
													* 1458950069)))))) {
				int tag = 0;
				int removedId = -1;
				int removedShape = 0;
				int removedRotation = 0;
				// rot picks the layer read: 0 wall, 1 decoration, 2 object, 3 ground decoration.
				// Any other value leaves tag 0, so nothing is removed.
				if (rot == 0) {
					if (guard != -110403429) {
						throw new IllegalStateException();
					}
					tag = client.scene.getWallTag(z, x, y);
				}
				if (1 == rot) {
					if (guard != -110403429) {
						throw new IllegalStateException();
					}
					tag = client.scene.getDecorationTag(z, x, y);
				}
				if (2 == rot) {
					if (guard != -110403429) {
						throw new IllegalStateException();
					}
					tag = client.scene.getObjectTag(z, x, y);
				}
				if (3 == rot) {
					if (guard != -110403429) {
						return;
					}
					tag = client.scene.getGroundDecorationTag(z, x, y);
				}
				if (tag != 0) {
					int config = client.scene.getObjectConfig(z, x, y, tag);
					// Bits 14–28 of the tag give the object id, the low 5 config bits the shape
					// and bits 6–7 the rotation; e.g. config 0x45 gives shape 5, rotation 1.
					int objectId = tag >> 14 & 32767;
					int shape = config & 31;
					int rotation = config >> 6 & 3;
					if (rot == 0) {
						if (guard != -110403429) {
							throw new IllegalStateException();
						}
						client.scene.removeWall(z, x, y);
						CacheEntry def = ReflectionHelper.loadEntity(
								objectId, 1878847249);
						if (0 != 1277543839 * def.clipType) {
							if (guard != -110403429) {
								throw new IllegalStateException();
							}
							client.collisionMaps[z].clearWall(x, y, shape, rotation, def.blocksProjectiles,
									-1614293679);
						}
					}
					if (rot == 1) {
						if (guard != -110403429) {
							return;
						}
						client.scene.removeDecoration(z, x, y);
					}
					if (2 == rot) {
						client.scene.removeObject(z, x, y);
						CacheEntry def = ReflectionHelper.loadEntity(
								objectId, 1878847249);
						// Each size is checked against both x and y. If the footprint would pass
						// 103, the method returns after removing the object from the scene but
						// before clearing collision or placing obID.
						if (def.sizeX * 286167027 + x > 103) {
							return;
						}
						if (guard != -110403429) {
							throw new IllegalStateException();
						}
						if (def.sizeX * 286167027 + y > 103) {
							return;
						}
						if (guard != -110403429) {
							return;
						}
						if (def.sizeY * 1961583279 + x > 103) {
							return;
						}
						if (guard != -110403429) {
							throw new IllegalStateException();
						}
						if (def.sizeY * 1961583279 + y > 103) {
							if (guard != -110403429) {
								throw new IllegalStateException();
							}
							return;
						}
						if (1277543839 * def.clipType != 0) {
							if (guard != -110403429) {
								throw new IllegalStateException();
							}
							client.collisionMaps[z].clearObject(x, y,
									286167027 * def.sizeX, def.sizeY * 1961583279,
									rotation, def.blocksProjectiles, (byte) 76);
						}
					}
					if (3 == rot) {
						if (guard != -110403429) {
							throw new IllegalStateException();
						}
						client.scene.removeGroundDecoration(z, x, y);
						// Ground decorations clear collision only when clipType is exactly 1,
						// whereas walls and objects clear on any non-zero clipType.
						if (1277543839
								* ReflectionHelper.loadEntity(objectId, 1878847249).clipType == 1) {
							if (guard != -110403429) {
								throw new IllegalStateException();
							}
							client.collisionMaps[z].clearGroundDecoration(x, y, (byte) 0);
						}
					}
				}
				if (obID >= 0) {
					if (guard != -110403429) {
						throw new IllegalStateException();
					}
					int plane = z;
					// raise the plane when level 1 has flag 2 set on this tile
					if (plane < 3 && (2 == (RegionLoader.tileFlags[1][x][y] & 2))) {
						if (guard != -110403429) {
							throw new IllegalStateException();
						}
						plane++;
					}
					SceneLoader.placeLocation(plane, x, y, obID,
							shape1, shape2, client.scene, client.collisionMaps[z], (byte) 61);
				}
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("du.by(").append(')').toString());
		}
	}

	Timing() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder()
					.append("du.<init>(").append(')').toString());
		}
	}

	/**
	 * Unlike sleepMillis, a negative value reaches Thread.sleep, which throws
	 * IllegalArgumentException.
	 */
	static final void pauseQuietly(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			;
		}
	}

	static final void sleepSilently(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			;
		}
	}

	// integer noise hash of (x, y) in the range 0..255
	static final int scrambleCoords(int x, int y, byte guard) {
		try {
			// The y*57 product is taken in long and cast back, so it wraps like int arithmetic.
			// Later steps overflow freely before the mask clears the sign bit. For example, (0, 0)
			// gives hash 1376312589, which shifted right 19 and masked returns 65. guard is not
			// read.
			int seed = (int) ((long) x + (long) y * 57L);
			seed ^= seed << 13;
			int hash = ((seed * seed * 15731) + 789221) * seed
					+ 1376312589 & 0x7fffffff;
			return hash >> 19 & 0xff;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e,
					new StringBuilder().append("du.y(").append(')').toString());
		}
	}

	/** The frame timer's wait (SlotTicker): sleeps the given number of milliseconds (sleepMillis). */
	static final void playTimed(int millis) {
		// The int widens to long, and zero or negative values do nothing because sleepMillis
		// ignores them.
		sleepMillis(millis);
	}
}
