/**
 * A world item widget that builds its model from ItemDefinition, plus static helpers that rotate a
 * tile-local coordinate, wrap or copy byte arrays, and capitalize sentence starts. Each method
 * rethrows runtime exceptions through Projectile.wrapException with a short tag, and each helper
 * throws IllegalStateException on some branches when its guard argument falls on the wrong side of
 * a fixed constant.
 */
public final class TileItem extends BaseWidget {
	public static final int MAX_ROTATION = 6;
	int level;
	static PaletteSprite[] tileData;
	static final int MAX_LOC_TYPES = 1007;
	static final int BUFFER_LIMIT = 16384;
	protected static boolean compressionDisabled;
	public static short[][] tileHeights;
	public static final int ANIMATION_LIMIT = 188;
	int objectId;
	static final int DEFAULT_FLAGS = 0;

	public static int rotateCoord(int x, int y, int rotation, int guard) {
		try {
			// Only the low two bits of rotation count, so rotation 5 acts as 1 and returns y; with
			// x=2 and rotation 2 the result is 7-2=5, mirroring within 0..7.
			int quarter = rotation & 3;
			if (quarter == 0) {
				if (guard >= -1400713040) {
					throw new IllegalStateException();
				}
				return x;
			}
			if (quarter == 1) {
				if (guard >= -1400713040) {
					throw new IllegalStateException();
				}
				return y;
			}
			if (quarter == 2) {
				if (guard >= -1400713040) {
					throw new IllegalStateException();
				}
				return 7 - x;
			}
			// Quarter 3 is the one branch with no guard check.
			return 7 - y;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "s.g(" + ')');
		}
	}

	@Override
	protected final Model lookupChild(int index) {
		try {
			// The stored objectId and level are multiplied by constants before use, so the fields
			// do not hold the raw values directly.
			return ItemDefinition.get(-1414849737 * objectId).getModel(1179680475 * level, 0);
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "s.i(" + ')');
		}
	}

	TileItem() {
		try {
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "s.<init>(" + ')');
		}
	}

	public static Object unpackOrCopy(byte[] data, boolean copy, int guard) {
		try {
			if (data == null) {
				return null;
			}
			// Arrays longer than 136 bytes first try a DirectByteStore; shorter ones fall through
			// to the copy or pass-through path.
			if (data.length > 136) {
				if (guard == -1700872567) {
					throw new IllegalStateException();
				}
				if (!ByteStore.directFailed) {
					if (guard == -1700872567) {
						throw new IllegalStateException();
					}
					try {
						ByteStore store = new DirectByteStore();
						store.fillFrom(data, (byte) -52);
						return store;
					} catch (Throwable e) {
						// A single failure sets the shared static flag, so every later call in the
						// process skips the direct attempt.
						ByteStore.directFailed = true;
					}
				}
			}
			// With copy false the caller's own array is returned, so later writes to it stay
			// visible.
			if (copy) {
				if (guard == -1700872567) {
					throw new IllegalStateException();
				}
				int length = data.length;
				byte[] copyBytes = new byte[length];
				System.arraycopy(data, 0, copyBytes, 0, length);
				return copyBytes;
			}
			return data;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "s.o(" + ')');
		}
	}

	public static String capitalizeSentences(String text, int guard) {
		try {
			int length = text.length();
			char[] chars = new char[length];
			// 0: inside a word, 1: after other characters, 2: start of a sentence
			int state = 2;
			for (int index = 0; index < length; index++) {
				if (guard >= 1245477595) {
					throw new IllegalStateException();
				}
				char c = text.charAt(index);
				l1: {
					if (state == 0) {
						if (guard >= 1245477595) {
							throw new IllegalStateException();
						}
						c = Character.toLowerCase(c);
					} else {
						// In state 1 only uppercase letters are title-cased; other characters keep
						// their case, so "a B" stays "A B".
						if (2 != state) {
							if (guard >= 1245477595) {
								throw new IllegalStateException();
							}
							if (!Character.isUpperCase(c)) {
								break l1;
							}
						}
						char titled;
						// The micro sign and the f-with-hook are kept as they are rather than
						// title-cased.
						if ('\u00b5' != c) {
							if (guard >= 1245477595) {
								throw new IllegalStateException();
							}
							if ('\u0192' != c) {
								titled = Character.toTitleCase(c);
							} else {
								titled = c;
							}
						} else {
							titled = c;
						}
						c = titled;
					}
				}
				if (Character.isLetter(c)) {
					if (guard >= 1245477595) {
						throw new IllegalStateException();
					}
					state = 0;
				} else if ('.' != c) {
					if (guard >= 1245477595) {
						throw new IllegalStateException();
					}
					if ('?' != c) {
						if (guard >= 1245477595) {
							throw new IllegalStateException();
						}
						if ('!' != c) {
							// Spaces keep state 2, so in "hello. wORLD" the w still becomes W and
							// the rest is lowered, giving "Hello. World".
							if (Character.isSpaceChar(c)) {
								if (guard >= 1245477595) {
									throw new IllegalStateException();
								}
								if (state != 2) {
									state = 1;
								}
							} else {
								state = 1;
							}
						} else {
							if (guard >= 1245477595) {
								throw new IllegalStateException();
							}
							state = 2;
						}
					} else {
						state = 2;
					}
				} else {
					state = 2;
				}
				chars[index] = c;
			}
			return new String(chars);
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "s.e(" + ')');
		}
	}
}
