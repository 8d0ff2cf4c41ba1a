public class MiscUtil {
	public static ArchiveStore connection;
	static BufferSlot[] slots;

	/**
	 * Always throws an Error, which escapes the RuntimeException handler, so no instance is ever
	 * created.
	 */
	MiscUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fk.<init>(").append(')').toString());
		}
	}

	// Maps a coordinate inside an 8-wide block for the given rotation; an odd flag swaps the two sizes.
	public static int orientIndex(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5,
			int paramInt6) {
		if ((paramInt6 & 0x1) == 1) {
			int i = paramInt4;
			paramInt4 = paramInt5;
			paramInt5 = i;
		}
		// Only the low two bits count, so rotation 4 acts as 0 and -1 acts as 3.
		paramInt3 &= 0x3;
		if (paramInt3 == 0) {
			return paramInt1;
		}
		if (paramInt3 == 1) {
			return paramInt2;
		}
		if (2 == paramInt3) {
			// Example: x = 1 and size 3 give 7 - 1 - 2 = 4, the mirrored start within the 8 slots.
			return 7 - paramInt1 - (paramInt4 - 1);
		}
		// Rotation 3 mirrors the other coordinate against the other size.
		return 7 - paramInt2 - (paramInt5 - 1);
	}

	/**
	 * Same mapping as orientIndex.
	 */
	public static int transformIndex(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5,
			int paramInt6) {
		if ((paramInt6 & 0x1) == 1) {
			int i = paramInt4;
			paramInt4 = paramInt5;
			paramInt5 = i;
		}
		paramInt3 &= 0x3;
		if (paramInt3 == 0) {
			return paramInt1;
		}
		if (paramInt3 == 1) {
			return paramInt2;
		}
		if (2 == paramInt3) {
			return 7 - paramInt1 - (paramInt4 - 1);
		}
		return 7 - paramInt2 - (paramInt5 - 1);
	}

	/**
	 * Same mapping as orientIndex.
	 */
	public static int flipIndex(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5,
			int paramInt6) {
		if ((paramInt6 & 0x1) == 1) {
			int i = paramInt4;
			paramInt4 = paramInt5;
			paramInt5 = i;
		}
		paramInt3 &= 0x3;
		if (paramInt3 == 0) {
			return paramInt1;
		}
		if (paramInt3 == 1) {
			return paramInt2;
		}
		if (2 == paramInt3) {
			return 7 - paramInt1 - (paramInt4 - 1);
		}
		return 7 - paramInt2 - (paramInt5 - 1);
	}

	/**
	 * Same mapping as orientIndex.
	 */
	public static int rotateIndex(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5,
			int paramInt6) {
		if ((paramInt6 & 0x1) == 1) {
			int i = paramInt4;
			paramInt4 = paramInt5;
			paramInt5 = i;
		}
		paramInt3 &= 0x3;
		if (paramInt3 == 0) {
			return paramInt1;
		}
		if (paramInt3 == 1) {
			return paramInt2;
		}
		if (2 == paramInt3) {
			return 7 - paramInt1 - (paramInt4 - 1);
		}
		return 7 - paramInt2 - (paramInt5 - 1);
	}

	/**
	 * Returns bits 17 to 19, always 0 to 7. Example: 0x60000 gives 3.
	 */
	public static int extractLevel(int paramInt1, int paramInt2) {
		try {
			return paramInt1 >> 17 & 0x7;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fk.z(").append(')').toString());
		}
	}

	/**
	 * A radix outside 2 to 36 throws. With the flag set, a non-negative value gets a leading '+'
	 * and lowercase digits; every other case uses Integer.toString. A byte argument of zero or
	 * less throws on the flagged path.
	 */
	public static String toRadixString(int paramInt1, int paramInt2, boolean paramBoolean, byte paramByte) {
		try {
			String str;
			if ((paramInt2 < 2) || (paramInt2 > 36)) {
				if ((paramInt2 > 36) && (paramByte <= 0)) {
					throw new IllegalStateException();
				}
				throw new IllegalArgumentException("");
			}
			if (paramBoolean) {
				if (paramByte <= 0) {
					throw new IllegalStateException();
				}
				if (paramInt1 >= 0) {
					// One slot for the leading '+' plus one per digit.
					int i = 2;
					// Counts the digits. Example: 255 in radix 16 gives 15 and then 0, so i = 3
					// for "+ff".
					for (int j = paramInt1 / paramInt2; 0 != j; j /= paramInt2) {
						i++;
					}
					char[] arrayOfChar = new char[i];
					arrayOfChar[0] = '+';
					for (int k = i - 1; k > 0; k--) {
						if (paramByte <= 0) {
							throw new IllegalStateException();
						}
						int m = paramInt1;
						paramInt1 /= paramInt2;
						int n = m - paramInt2 * paramInt1;
						if (n >= 10) {
							if (paramByte <= 0) {
								throw new IllegalStateException();
							}
							// 87 + n maps 10 to 35 onto 'a' to 'z'; 48 + n maps 0 to 9 onto '0' to
							// '9'.
							arrayOfChar[k] = ((char) (87 + n));
						} else {
							arrayOfChar[k] = ((char) (48 + n));
						}
					}
					return new String(arrayOfChar);
				}
				if (paramByte <= 0) {
					throw new IllegalStateException();
				}
			}
			str = Integer.toString(paramInt1, paramInt2);
			return str;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fk.k(").append(')').toString());
		}
	}

	/**
	 * Maps JVM primitive type codes and "void" to their Class objects. Any other name goes to
	 * Class.forName, which throws ClassNotFoundException when nothing matches.
	 */
	public static Class classForName(String paramString, int paramInt) throws ClassNotFoundException {
		try {
			if (paramString.equals("B")) {
				return Byte.TYPE;
			}
			if (paramString.equals("I")) {
				return Integer.TYPE;
			}
			if (paramString.equals("S")) {
				if (paramInt <= -373317243) {
					throw new IllegalStateException();
				}
				return Short.TYPE;
			}
			if (paramString.equals("J")) {
				if (paramInt <= -373317243) {
					throw new IllegalStateException();
				}
				return Long.TYPE;
			}
			if (paramString.equals("Z")) {
				if (paramInt <= -373317243) {
					throw new IllegalStateException();
				}
				return Boolean.TYPE;
			}
			if (paramString.equals("F")) {
				if (paramInt <= -373317243) {
					throw new IllegalStateException();
				}
				return Float.TYPE;
			}
			if (paramString.equals("D")) {
				if (paramInt <= -373317243) {
					throw new IllegalStateException();
				}
				return Double.TYPE;
			}
			if (paramString.equals("C")) {
				if (paramInt <= -373317243) {
					throw new IllegalStateException();
				}
				return Character.TYPE;
			}
			if (paramString.equals("void")) {
				if (paramInt <= -373317243) {
					throw new IllegalStateException();
				}
				return Void.TYPE;
			}
			Class localClass = Class.forName(paramString);
			return localClass;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fk.j(").append(')').toString());
		}
	}

}
