/*
 * Hands finished cache requests back to their owners, tests bits of a definition's flags and
 * queues effects into client-wide parallel arrays. drainPending keeps taking the front entry of
 * ResourceLoader2.completedQueue and passes its source, key and data to the owner's verifyBlock
 * until the queue is empty. isActive, isEnabled, isVisible and isPinned read bit 1 of flags
 * through the same multiplier, so they agree; isFixed and isLocked read bit 4. addEffect fills one
 * slot across the effect arrays. Every catch rethrows through a context-tagged wrapper.
 */
import java.net.URL;

public class ObjectDefinition4 {

	public static final int DEFAULT_PAUSE = 183;
	public static final int SIZE_LARGE = 14;
	public static final int DEFAULT_TIME = 36;
	int groupId;
	int flags;
	int kind;
	int color;
	String name;
	String label;
	int index;
	static int loadedCount;
	/** Camera follow point, y part (read * 345358915); x is CameraTarget.focusX. Eased by UrlStreamReader.updateCamera. */
	static int focusY;
	static final int MAX_TYPE = 49;
	static final int MAX_COUNT = 29;
    static final int SIZE_SMALL = 4;
	static final int SIZE_HUGE = 48;

	ObjectDefinition4() {
		try {
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "f.<init>(" + ')');
		}
	}

	public static void drainPending(int guard) {
		try {
			while (true) {
				ClientCacheEntry entry;
				// Only the removal holds the requestQueue monitor; verifyBlock runs after the lock
				// is released, so the owner's work does not hold up other code that takes that
				// lock.
				synchronized(ResourceLoader2.requestQueue) {
					entry = (ClientCacheEntry)ResourceLoader2.completedQueue.removeFirst();
				}

				if (null == entry) {
					// An empty queue ends the drain; a guard of 16777215 or less makes that end an
					// IllegalStateException instead of a return.
					if (guard <= 16777215) {
						throw new IllegalStateException();
					}

					return;
				}

				entry.owner.verifyBlock(entry.source, (int)entry.key, entry.data, false, 410535424);
			}
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "f.m(" + ')');
		}
	}

	boolean isActive() {
		return (1 & flags * -1922708461) != 0;
	}

	boolean isEnabled() {
		return (1 & flags * -1922708461) != 0;
	}

	boolean isFixed(byte mode) {
		try {
			boolean result;
			if (0 != (4 & flags * -1922708461)) {
				if (mode == 24) {
					throw new IllegalStateException();
				}

				result = true;
			} else
				result = false;

			return result;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "f.i(" + ')');
		}
	}

	boolean isVisible() {
		return (1 & flags * -1922708461) != 0;
	}

	boolean isLocked() {
		return 0 != (4 & flags * -1922708461);
	}

	static void loadAll(byte mode) {
		// Version B copy of the world-list fetch; the built copy is Platform.loadConfig
		// (this body is kept in src/left-out/ObjectDefinition4.loadAll.java).
		Platform.loadConfig(97958243);
	}

	static void addEffect(LocDefinition4 locDef, int dir, int xPos, int yPos, int guard) {
		try {
			// No slot is written once the effect count reaches 50, and nothing is queued while
			// effectVolume reads zero.
			if (-1625482817 * client.effectCount < 50) {
				if (guard <= -706113903) {
					return;
				}

				if (0 != -164160813 * client.effectVolume) {
					if (locDef.textureIds != null) {
						if (guard <= -706113903) {
							throw new IllegalStateException();
						}

						if (dir < locDef.textureIds.length) {
							// A zero entry means no effect for this direction. Bits from 8 up give
							// the effect id, bits 4 to 6 the loop count and the low four bits the
							// range; 4660 splits into id 18, loops 3, range 4.
							int packed = locDef.textureIds[dir];
							if (0 == packed) {
								return;
							}

							int effectId = packed >> 8;
							int loops = packed >> 4 & 7;
							int range = packed & 15;
							client.effectIds[-1625482817 * client.effectCount] = effectId;
							client.effectLoops[client.effectCount * -1625482817] = loops;
							client.effectDelays[-1625482817 * client.effectCount] = 0;
							client.effectObjects[-1625482817 * client.effectCount] = null;
							// Coordinates become tiles of 128 units after a 64 offset, then pack
							// with tileX shifted 16, tileY shifted 8 and range low; tileX 25,
							// tileY 10, range 4 gives 1640964.
							int tileX = (xPos - 64) / 128;
							int tileY = (yPos - 64) / 128;
							client.effectPositions[-1625482817 * client.effectCount] = range + (tileY << 8) + (tileX << 16);
							client.effectCount += 1173345855;
							return;
						}

						if (guard <= -706113903) {
							throw new IllegalStateException();
						}
					}

					return;
				}
			}
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "f.v(" + ')');
		}
	}

	boolean isPinned(int guard) {
		try {
			boolean result;
			if ((1 & this.flags * -1922708461) != 0) {
				if (guard == 961733067) {
					throw new IllegalStateException();
				}

				result = true;
			} else
				result = false;

			return result;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "f.g(" + ')');
		}
	}

	/** Error wrapper of this version's catch blocks: see ClientException.wrapException. */
	public static ClientException wrapError(Throwable throwable, String context) {
		return ClientException.wrapException(throwable, context);
	}
}
