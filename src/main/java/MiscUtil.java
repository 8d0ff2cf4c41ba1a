/**
 * Static helpers. Four identical methods pick a rotated coordinate inside an 8-cell block, one
 * takes a 3-bit field from a packed int, one formats an int in a radix with an optional leading
 * plus sign, and one turns a type name into a Class, handling primitive codes directly. Runtime
 * failures in the wrapped methods are rethrown through ErrorHandler.wrap with a short tag string.
 */
public class MiscUtil {
	public static ArchiveStore connection;
	static BufferSlot[] slots;

	MiscUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fk.<init>(").append(')').toString());
		}
	}

	// Maps a coordinate inside an 8-wide block for the given rotation; an odd flag swaps the two sizes.
	public static int orientIndex(int x, int y, int rotation, int sizeX, int sizeY,
			int flag) {
		// The swap only matters for rotations 2 and 3, the only cases that read a size.
		if ((flag & 0x1) == 1) {
			int i = sizeX;
			sizeX = sizeY;
			sizeY = i;
		}
		// Masking maps any rotation to 0..3, so 5 acts as 1 and -1 acts as 3.
		rotation &= 0x3;
		if (rotation == 0) {
			return x;
		}
		if (rotation == 1) {
			return y;
		}
		if (2 == rotation) {
			// Mirrors x across the block: x = 0 with sizeX = 2 gives 7 - 0 - 1 = 6, the start that
			// keeps both cells within 0..7.
			return 7 - x - (sizeX - 1);
		}
		// Rotation 3 mirrors y the same way; with flag 1, sizeX = 1 and sizeY = 3 are swapped, so
		// y = 2 gives 7 - 2 - 0 = 5.
		return 7 - y - (sizeY - 1);
	}

	public static int transformIndex(int x, int y, int rotation, int sizeX, int sizeY,
			int flag) {
		if ((flag & 0x1) == 1) {
			int i = sizeX;
			sizeX = sizeY;
			sizeY = i;
		}
		rotation &= 0x3;
		if (rotation == 0) {
			return x;
		}
		if (rotation == 1) {
			return y;
		}
		if (2 == rotation) {
			return 7 - x - (sizeX - 1);
		}
		return 7 - y - (sizeY - 1);
	}

	public static int flipIndex(int x, int y, int rotation, int sizeX, int sizeY,
			int flag) {
		if ((flag & 0x1) == 1) {
			int i = sizeX;
			sizeX = sizeY;
			sizeY = i;
		}
		rotation &= 0x3;
		if (rotation == 0) {
			return x;
		}
		if (rotation == 1) {
			return y;
		}
		if (2 == rotation) {
			return 7 - x - (sizeX - 1);
		}
		return 7 - y - (sizeY - 1);
	}

	public static int rotateIndex(int x, int y, int rotation, int sizeX, int sizeY,
			int flag) {
		if ((flag & 0x1) == 1) {
			int i = sizeX;
			sizeX = sizeY;
			sizeY = i;
		}
		rotation &= 0x3;
		if (rotation == 0) {
			return x;
		}
		if (rotation == 1) {
			return y;
		}
		if (2 == rotation) {
			return 7 - x - (sizeX - 1);
		}
		return 7 - y - (sizeY - 1);
	}

	public static int extractLevel(int packed, int guard) {
		try {
			// Gives 0..7 even for a negative packed value, because the mask drops the copied sign
			// bits; for example 0x60000 gives 3.
			return packed >> 17 & 0x7;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fk.z(").append(')').toString());
		}
	}

	public static String toRadixString(int value, int radix, boolean showPlus, byte guard) {
		try {
			// An out-of-range radix throws, and the handler below wraps that exception too.
			if ((radix < 2) || (radix > 36)) {
				if ((radix > 36) && (guard <= 0)) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException("");
			}
			if (showPlus) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				if (value >= 0) {
					// One slot for the leading '+' plus one per digit.
					int i = 2;
					// Counts the digits by repeated division; 255 in radix 16 gives j = 15 and
					// then 0, so i = 3 for "+ff".
					for (int j = value / radix; 0 != j; j /= radix) {
						i++;
					}
					char[] chars = new char[i];
					chars[0] = '+';
					for (int k = i - 1; k > 0; k--) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}
						int m = value;
						value /= radix;
						// n is the remainder of value by radix, and digits are filled in from the
						// right.
						int n = m - radix * value;
						if (n >= 10) {
							if (guard <= 0) {
								throw new IllegalStateException();
							}
							// 87 + 10 is 'a', so digits 10 to 35 become lowercase letters.
							chars[k] = ((char) (87 + n));
						} else {
							chars[k] = ((char) (48 + n));
						}
					}
					return new String(chars);
				}
				if (guard <= 0) {
					throw new IllegalStateException();
				}
			}
			// Negative values, and every value without the plus flag, use Integer.toString; for
			// example -255 in radix 16 gives "-ff".
			return Integer.toString(value, radix);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fk.k(").append(')').toString());
		}
	}

	public static Class classForName(String name, int guard) throws ClassNotFoundException {
		try {
			// A null name throws NullPointerException here, which the handler wraps.
			if (name.equals("B")) {
				return Byte.TYPE;
			}
			if (name.equals("I")) {
				return Integer.TYPE;
			}
			if (name.equals("S")) {
				if (guard <= -373317243) {
					throw new IllegalStateException();
				}
				return Short.TYPE;
			}
			if (name.equals("J")) {
				if (guard <= -373317243) {
					throw new IllegalStateException();
				}
				return Long.TYPE;
			}
			if (name.equals("Z")) {
				if (guard <= -373317243) {
					throw new IllegalStateException();
				}
				return Boolean.TYPE;
			}
			if (name.equals("F")) {
				if (guard <= -373317243) {
					throw new IllegalStateException();
				}
				return Float.TYPE;
			}
			if (name.equals("D")) {
				if (guard <= -373317243) {
					throw new IllegalStateException();
				}
				return Double.TYPE;
			}
			if (name.equals("C")) {
				if (guard <= -373317243) {
					throw new IllegalStateException();
				}
				return Character.TYPE;
			}
			if (name.equals("void")) {
				if (guard <= -373317243) {
					throw new IllegalStateException();
				}
				return Void.TYPE;
			}
			// Any other name goes to Class.forName; its checked ClassNotFoundException is not a
			// RuntimeException, so it passes through unwrapped.
			return Class.forName(name);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fk.j(").append(')').toString());
		}
	}

}
