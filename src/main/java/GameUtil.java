/**
 * Groups unrelated static helpers with a few instance fields. powInt raises an int by repeated
 * squaring. drawMinimapMarker rotates an offset by a camera angle and draws a sprite within a
 * fixed radius. sleepMillis sleeps and ignores interrupts, and decodeBytes returns either a
 * DirectBuffer codec or a byte array.
 */
public class GameUtil {
	int pendingIndex;
	String label;
	boolean flagged;
	int count;
	boolean enabled;
	static ActorEvents cacheStore;
	public static final int DELAY_UNITS = 42;
	static SettingsStore pool;
	String name;
	/** Friend-list entry (the friends list holds GameUtil): world of the friend, 0 when offline; read * 2053096735. */
	int world;
	/** Friend-list entry: chat-channel rank; read * 977255397. */
	int rank;
	public static final int SLOT_NINE = 9;
	public static final int SLOT_NINETY_FOUR = 94;
	public static final int SLOT_ONE_HUNDRED_SIX = 106;
	static final int MASK_EIGHT = 8;
	static int depthCounter;
	static final int SLOT_TWENTY_FOUR = 24;

	/**
	 * Square-and-multiply: each set bit of exponent multiplies result by the current power of
	 * base. For base 3 and exponent 5, result becomes 3 and base 9, then base becomes 81, and the
	 * last bit returns 3*81 = 243. An exponent of 0 or below returns 1, and products wrap on int
	 * overflow.
	 */
	public static int powInt(int base, int exponent, int guard) {
		try {
			int result = 1;

			for (; exponent > 1; exponent >>= 1) {
				if (0 != (exponent & 1)) {
					if (guard == -671604762) {
						throw new IllegalStateException();
					}

					result *= base;
				}

				base *= base;
			}

			if (exponent == 1) {
				if (guard == -671604762) {
					throw new IllegalStateException();
				} else {
					return result * base;
				}
			} else {
				return result;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("f.g(").append(')').toString());
		}
	}

	GameUtil() {
	}

	static final void drawMinimapMarker(int screenX, int screenY, int dx, int dy, Sprite sprite, byte guard) {
		try {
			if (sprite == null) {
				if (guard >= 20) {
					throw new IllegalStateException();
				}

			} else {
				// The masked sum stays within 0..2047, so it can index sinTable and cosTable.
				int angle = -1469503859 * client.yawB + 354393687 * client.brightnessOffset & 0x7ff;
				int distSq = dx * dx + dy * dy;
				// Offsets beyond 80 units (80 squared is 6400) draw nothing.
				if (distSq > 6400) {
					if (guard >= 20) {
						throw new IllegalStateException();
					}

				} else {
					int sinVal = ConfigStore.sinTable[angle];
					int cosVal = ConfigStore.cosTable[angle];
					// Both factors are divided by 256 plus the scaled contrastOffset, so that
					// value scales the rotated distance.
					int scaledSin = 256 * sinVal / (256 + client.contrastOffset * 102366111);
					int scaledCos = 256 * cosVal / (256 + 102366111 * client.contrastOffset);
					// This rotates (dx, dy) by the table values; the shift by 16 drops 16
					// fractional bits from the products.
					int rotX = scaledSin * dy + dx * scaledCos >> 16;
					int rotY = scaledCos * dy - scaledSin * dx >> 16;
					// When distSq is above 2500 (beyond 50 units), the sprite is drawn through
					// drawAt with mapBackSprite; closer markers use plain draw. Both centre the
					// sprite on the rotated point plus fixed offsets.
					if (distSq > 2500) {
						sprite.drawAt(ClientResources.mapBackSprite, screenX + 94 + rotX - sprite.width / 2 + 4,
								screenY + 83 - rotY - sprite.height / 2 - 4);
					} else {
						sprite.draw(rotX + (94 + screenX) - sprite.width / 2 + 4, 83 + screenY - rotY
								- sprite.height / 2 - 4);
					}

				}
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("f.dv(").append(')').toString());
		}
	}

	public static final void sleepMillis(long millis) {
		try {
			if (millis <= 0L) {
			} else {
				// A multiple of 10 sleeps one millisecond less and hands the last millisecond to
				// MapLoader.sleepMillis; for example, 100 becomes Thread.sleep(99) plus that call.
				// Interrupts are swallowed on both paths, so a sleep may end early without notice.
				if (0L == millis % 10L) {
					long sleepTime = millis - 1L;

					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
					}

					MapLoader.sleepMillis(1L);
				} else {
					try {
						Thread.sleep(millis);
					} catch (InterruptedException e) {
					}
				}

			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("f.g(").append(')').toString());
		}
	}

	public static void setDelayFactor(int factor, byte tag) {
		try {
			MouseInputHandler.setClickState(factor);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("f.z(").append(')').toString());
		}
	}

	/**
	 * Returns an Object: a ByteCodec for arrays over 136 bytes while DirectBuffer works, otherwise
	 * the array itself, or a copy when copy is true. Callers must test the type.
	 */
	public static Object decodeBytes(byte[] bytes, boolean copy, int guard) {
		try {
			if (bytes == null) {
				if (guard == 2028891590) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				if (bytes.length > 136) {
					if (guard == 2028891590) {
						throw new IllegalStateException();
					}

					if (!ByteCodec.parseFailed) {
						if (guard == 2028891590) {
							throw new IllegalStateException();
						}

						try {
							ByteCodec codec = new DirectBuffer();
							codec.fillFrom(bytes, (byte) 5);
							return codec;
						} catch (Throwable e) {
							// Any failure, including an Error, sets the shared parseFailed flag,
							// and from then on every call skips DirectBuffer and takes the array
							// path.
							ByteCodec.parseFailed = true;
						}
					}
				}

				if (copy) {
					if (guard == 2028891590) {
						throw new IllegalStateException();
					} else {
						return ByteArrays.copyBytes(bytes, -1272553667);
					}
				} else {
					return bytes;
				}
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("f.d(").append(')').toString());
		}
	}

}
