/**
 * Static helpers for integer text and string hashing. Parsing comes in two forms that share one
 * digit mapping and overflow check: the parseRadix methods throw on bad input, and the isDecimal
 * methods return false instead. Other helpers build 31-multiplier hashes, join a range of an array
 * while writing nulls as "null", format non-negative numbers with a leading '+', repeat a char,
 * test character classes, and check audio settings before passing them on. No method reads or
 * writes shared state, so calls can come in any order.
 */
public final class NumberTextUtils {
	/**
	 * Char code of '+'. The parsers compare it against the first character only.
	 */
	static final int CODE_PLUS = 43;
	static final int CODE_COMMA = 44;
	static int[] scratchBuffer;
	public static final int BUFFER_SIZE = 512;
	public static final int MODE_FLAGS = 111;
	static final int DEFAULT_CODE = 21;

	/**
	 * Minus at index 0 is always accepted, while plus is accepted only when allowSign is true. An
	 * empty string or a lone sign has no digit and throws NumberFormatException.
	 */
	public static int parseRadixLenient(CharSequence value, int radix, boolean allowSign) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("");
		}
		int sign = 0;
		boolean hasDigit = false;
		int result = 0;
		int length = value.length();
		for (int index = 0; index < length; index++) {
			int ch = value.charAt(index);
			if (index == 0) {
				if (ch == 45) {
					sign = 1;
					continue;
				} else if (CODE_PLUS == ch && allowSign) {
					continue;
				}
			}
			// Digits map to 0-9, and letters of either case map to 10-35 ('A' - 55 and 'a' - 87
			// both give 10). Any other character throws, and so does a digit not below radix.
			if (ch >= 48 && ch <= 57) {
				ch -= 48;
			} else if (ch >= 65 && ch <= 90) {
				ch -= 55;
			} else {
				if (ch < 97 || ch > 122) {
					throw new NumberFormatException();
				}
				ch -= 87;
			}
			if (ch >= radix) {
				throw new NumberFormatException();
			}
			// Each digit is negated for a negative number so the sum grows toward
			// Integer.MIN_VALUE, which a positive total could not reach. For example, "-12" in
			// radix 10 goes 0, -1, -12.
			if (sign != 0) {
				ch = -ch;
			}
			int next = radix * result + ch;
			// Overflow check: if radix * result + ch wrapped around, dividing by radix no longer
			// gives result back. For example, "2147483648" wraps at its last digit and throws.
			if (result != next / radix) {
				throw new NumberFormatException();
			}
			result = next;
			hasDigit = true;
		}
		if (!hasDigit) {
			throw new NumberFormatException();
		}
		return result;
	}

	/**
	 * Builds hash = hash * 31 + code, because (hash << 5) - hash equals 31 * hash. Each code is
	 * the char as returned by CharCodec.encodeChar with the fixed second argument, so the hash
	 * depends on that method's output and not on the raw chars.
	 */
	public static int seededStringHash(CharSequence value) {
		int length = value.length();
		int hash = 0;
		for (int index = 0; index < length; index++) {
			hash = (hash << 5) - hash + CharCodec.encodeChar(value.charAt(index), -1279426300);
		}
		return hash;
	}

	/**
	 * Count 0 gives "" and count 1 returns the element's own toString, so neither case creates a
	 * builder. Indexes outside the array throw ArrayIndexOutOfBoundsException.
	 */
	public static String joinRange(CharSequence[] array, int startIndex, int count) {
		if (0 == count) {
			return "";
		} else if (count == 1) {
			CharSequence value = array[startIndex];
			return null == value ? "null" : value.toString();
		}
		int chars = 0;
		int endIndex = startIndex + count;
		for (int index = startIndex; index < endIndex; index++) {
			CharSequence value = array[index];
			// A null element counts 4 chars, the length of "null", so the builder is sized exactly
			// for the second pass.
			chars += null == value ? 4 : value.length();
		}
		StringBuilder sb = new StringBuilder(chars);
		for (int index = startIndex; index < endIndex; index++) {
			CharSequence value = array[index];
			if (null == value) {
				sb.append("null");
			} else {
				sb.append(value);
			}
		}
		return sb.toString();
	}

	/**
	 * Same scan as the parsers but fixed to radix 10, and it returns false where they throw. '+'
	 * at index 0 is always allowed, letters are rejected because their values are 10 or more, and
	 * the overflow check keeps the result true only for values that fit in an int.
	 */
	public static boolean isDecimal(CharSequence value) {
		int sign = 0;
		boolean hasDigit = false;
		int result = 0;
		int length = value.length();
		for (int index = 0; index < length; index++) {
			int ch = value.charAt(index);
			if (0 == index) {
				if (45 == ch) {
					sign = 1;
					continue;
				} else if (ch == CODE_PLUS) {
					continue;
				}
			}
			if (ch >= 48 && ch <= 57) {
				ch -= 48;
			} else if (ch >= 65 && ch <= 90) {
				ch -= 55;
			} else {
				if (ch < 97 || ch > 122) {
					return false;
				}
				ch -= 87;
			}
			if (ch >= 10) {
				return false;
			}
			if (sign != 0) {
				ch = -ch;
			}
			int next = 10 * result + ch;
			if (result != next / 10) {
				return false;
			}
			result = next;
			hasDigit = true;
		}
		if (!hasDigit) {
			return false;
		}
		return true;
	}

	/**
	 * Same test as isDecimal, step for step: for example "+42" and "-2147483648" give true, while
	 * "", "-", "4a" and "2147483648" give false.
	 */
	public static boolean isDecimalLiteral(CharSequence value) {
		int sign = 0;
		boolean hasDigit = false;
		int result = 0;
		int length = value.length();
		for (int index = 0; index < length; index++) {
			int ch = value.charAt(index);
			if (0 == index) {
				if (45 == ch) {
					sign = 1;
					continue;
				} else if (ch == CODE_PLUS) {
					continue;
				}
			}
			if (ch >= 48 && ch <= 57) {
				ch -= 48;
			} else if (ch >= 65 && ch <= 90) {
				ch -= 55;
			} else {
				if (ch < 97 || ch > 122) {
					return false;
				}
				ch -= 87;
			}
			if (ch >= 10) {
				return false;
			}
			if (sign != 0) {
				ch = -ch;
			}
			int next = 10 * result + ch;
			if (result != next / 10) {
				return false;
			}
			result = next;
			hasDigit = true;
		}
		if (!hasDigit) {
			return false;
		}
		return true;
	}

	/**
	 * Passes radix 10 and true to FileCache2.parseRadixInt, so parsing rules and errors are
	 * whatever that method applies.
	 */
	public static int parseDecimal(CharSequence value) {
		return FileCache2.parseRadixInt(value, 10, true, (byte) 91);
	}

	public static boolean isAsciiDigit(char ch) {
		return ch >= '0' && ch <= '9';
	}

	public static int parseDecimalChecked(CharSequence value) {
		return FileCache2.parseRadixInt(value, 10, true, (byte) 79);
	}

	/**
	 * Same steps as parseRadixLenient: plus only with allowSign, minus always, and a throw on bad
	 * digits, overflow or no digits.
	 */
	public static int parseRadixTolerant(CharSequence value, int radix, boolean allowSign) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("");
		}
		int sign = 0;
		boolean hasDigit = false;
		int result = 0;
		int length = value.length();
		for (int index = 0; index < length; index++) {
			int ch = value.charAt(index);
			if (index == 0) {
				if (ch == 45) {
					sign = 1;
					continue;
				} else if (CODE_PLUS == ch && allowSign) {
					continue;
				}
			}
			if (ch >= 48 && ch <= 57) {
				ch -= 48;
			} else if (ch >= 65 && ch <= 90) {
				ch -= 55;
			} else {
				if (ch < 97 || ch > 122) {
					throw new NumberFormatException();
				}
				ch -= 87;
			}
			if (ch >= radix) {
				throw new NumberFormatException();
			}
			if (sign != 0) {
				ch = -ch;
			}
			int next = radix * result + ch;
			if (result != next / radix) {
				throw new NumberFormatException();
			}
			result = next;
			hasDigit = true;
		}
		if (!hasDigit) {
			throw new NumberFormatException();
		}
		return result;
	}

	/**
	 * Same steps as the other parseRadix methods, with the same sign rules and the same
	 * exceptions.
	 */
	public static int parseRadixStrict(CharSequence value, int radix, boolean allowSign) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("");
		}
		int sign = 0;
		boolean hasDigit = false;
		int result = 0;
		int length = value.length();
		for (int index = 0; index < length; index++) {
			int ch = value.charAt(index);
			if (index == 0) {
				if (ch == 45) {
					sign = 1;
					continue;
				} else if (CODE_PLUS == ch && allowSign) {
					continue;
				}
			}
			if (ch >= 48 && ch <= 57) {
				ch -= 48;
			} else if (ch >= 65 && ch <= 90) {
				ch -= 55;
			} else {
				if (ch < 97 || ch > 122) {
					throw new NumberFormatException();
				}
				ch -= 87;
			}
			if (ch >= radix) {
				throw new NumberFormatException();
			}
			if (sign != 0) {
				ch = -ch;
			}
			int next = radix * result + ch;
			if (result != next / radix) {
				throw new NumberFormatException();
			}
			result = next;
			hasDigit = true;
		}
		if (!hasDigit) {
			throw new NumberFormatException();
		}
		return result;
	}

	/**
	 * Uses the multiply-by-31 formula of String.hashCode on the raw chars. For example, "ab" gives
	 * 97 * 31 + 98 = 3105.
	 */
	public static int stringHashCode(CharSequence value) {
		int length = value.length();
		int hash = 0;
		for (int index = 0; index < length; index++) {
			hash = (hash << 5) - hash + value.charAt(index);
		}
		return hash;
	}

	/**
	 * When strict is false or value is negative, the result comes straight from Integer.toString.
	 * Otherwise the value is written with a leading '+', so 0 becomes "+0".
	 */
	public static String toUnsignedRadixString(int value, int radix, boolean strict) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("");
		}
		if (!strict || value < 0) {
			return Integer.toString(value, radix);
		}
		// Starts at 2 to cover the '+' and the lowest digit, then adds one for each further
		// nonzero quotient. For example, 255 in radix 16 needs 3 slots.
		int digits = 2;
		int remaining = value / radix;
		while (0 != remaining) {
			remaining /= radix;
			digits++;
		}
		char[] chars = new char[digits];
		chars[0] = '+';
		// Fills digits from the right. Digits of 10 and above become lowercase letters (87 + 10 =
		// 'a'), so 255 in radix 16 becomes "+ff".
		for (int index = digits - 1; index > 0; index--) {
			int next = value / radix;
			int digit = value - radix * next;
			if (digit >= 10) {
				chars[index] = (char) (87 + digit);
			} else {
				chars[index] = (char) (48 + digit);
			}
			value = next;
		}
		return new String(chars);
	}

	/**
	 * Same output as toUnsignedRadixString for the same arguments, for example 10 in radix 2 gives
	 * "+1010".
	 */
	public static String toPlusRadixString(int value, int radix, boolean strict) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("");
		}
		if (!strict || value < 0) {
			return Integer.toString(value, radix);
		}
		int digits = 2;
		int remaining = value / radix;
		while (0 != remaining) {
			remaining /= radix;
			digits++;
		}
		char[] chars = new char[digits];
		chars[0] = '+';
		for (int index = digits - 1; index > 0; index--) {
			int next = value / radix;
			int digit = value - radix * next;
			if (digit >= 10) {
				chars[index] = (char) (87 + digit);
			} else {
				chars[index] = (char) (48 + digit);
			}
			value = next;
		}
		return new String(chars);
	}

	/**
	 * Same result as toPlusRadixString: a '+' prefix only when strict is true and value is at
	 * least zero.
	 */
	public static String toPlusRadixStringAlt(int value, int radix, boolean strict) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("");
		}
		if (!strict || value < 0) {
			return Integer.toString(value, radix);
		}
		int digits = 2;
		int remaining = value / radix;
		while (0 != remaining) {
			remaining /= radix;
			digits++;
		}
		char[] chars = new char[digits];
		chars[0] = '+';
		for (int index = digits - 1; index > 0; index--) {
			int next = value / radix;
			int digit = value - radix * next;
			if (digit >= 10) {
				chars[index] = (char) (87 + digit);
			} else {
				chars[index] = (char) (48 + digit);
			}
			value = next;
		}
		return new String(chars);
	}

	public static int seededHashCode(CharSequence value) {
		int length = value.length();
		int hash = 0;
		for (int index = 0; index < length; index++) {
			hash = (hash << 5) - hash + CharCodec.encodeChar(value.charAt(index), -1279426300);
		}
		return hash;
	}

	/**
	 * The catch clause takes only RuntimeException, so the Error thrown above passes through and
	 * every construction attempt ends with that Error.
	 */
	NumberTextUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException error) {
			throw SpriteLoader.wrapError(error, new StringBuilder().append("hc.<init>(").append(')').toString());
		}
	}

	public static int charSequenceHash(CharSequence value) {
		int length = value.length();
		int hash = 0;
		for (int index = 0; index < length; index++) {
			hash = (hash << 5) - hash + value.charAt(index);
		}
		return hash;
	}

	/**
	 * Same result as joinRange, including "null" for null elements and the shortcuts for counts 0
	 * and 1.
	 */
	public static String joinSegments(CharSequence[] array, int startIndex, int count) {
		if (0 == count) {
			return "";
		} else if (count == 1) {
			CharSequence sequence = array[startIndex];
			return null == sequence ? "null" : sequence.toString();
		}
		int length = 0;
		int endIndex = startIndex + count;
		for (int index = startIndex; index < endIndex; index++) {
			CharSequence value = array[index];
			length += null == value ? 4 : value.length();
		}
		StringBuilder sb = new StringBuilder(length);
		for (int index = startIndex; index < endIndex; index++) {
			CharSequence value = array[index];
			if (null == value) {
				sb.append("null");
			} else {
				sb.append(value);
			}
		}
		return sb.toString();
	}

	/**
	 * A count of 0 gives "", and a negative count makes the array allocation throw
	 * NegativeArraySizeException.
	 */
	public static String repeatCharString(char ch, int count) {
		char[] chars = new char[count];
		for (int index = 0; index < count; index++) {
			chars[index] = ch;
		}
		return new String(chars);
	}

	/**
	 * Accepts the same strings as isDecimal: an optional leading sign followed by at least one
	 * digit, within int range.
	 */
	public static boolean isDecimalWithSign(CharSequence value) {
		int sign = 0;
		boolean hasDigit = false;
		int result = 0;
		int length = value.length();
		for (int index = 0; index < length; index++) {
			int ch = value.charAt(index);
			if (0 == index) {
				if (45 == ch) {
					sign = 1;
					continue;
				} else if (ch == CODE_PLUS) {
					continue;
				}
			}
			if (ch >= 48 && ch <= 57) {
				ch -= 48;
			} else if (ch >= 65 && ch <= 90) {
				ch -= 55;
			} else {
				if (ch < 97 || ch > 122) {
					return false;
				}
				ch -= 87;
			}
			if (ch >= 10) {
				return false;
			}
			if (sign != 0) {
				ch = -ch;
			}
			int next = 10 * result + ch;
			if (result != next / 10) {
				return false;
			}
			result = next;
			hasDigit = true;
		}
		if (!hasDigit) {
			return false;
		}
		return true;
	}

	/**
	 * True only for ASCII digits and ASCII letters of either case. Accented letters from 192 up
	 * give false.
	 */
	public static boolean isExtendedLatin(char ch) {
		return ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || (ch >= 'a' && ch <= 'z');
	}

	public static int charSequenceHashAlt(CharSequence value) {
		int length = value.length();
		int hash = 0;
		for (int index = 0; index < length; index++) {
			hash = (hash << 5) - hash + value.charAt(index);
		}
		return hash;
	}

	public static String repeatCharBuffer(char ch, int count) {
		char[] chars = new char[count];
		for (int index = 0; index < count; index++) {
			chars[index] = ch;
		}
		return new String(chars);
	}

	public static String repeatCharArray(char ch, int count) {
		char[] chars = new char[count];
		for (int index = 0; index < count; index++) {
			chars[index] = ch;
		}
		return new String(chars);
	}

	/**
	 * True for printable ASCII 32-126 and for 160-255, plus five listed code points outside both
	 * ranges. Control chars and most of the 0x80-0x9F mapped chars give false.
	 */
	public static boolean isPrintableCp1252(char ch) {
		if (ch >= 32 && ch <= 126) {
			return true;
		} else if (ch >= 160 && ch <= 255) {
			return true;
		}
		return ch == 8364 || ch == 338 || '\u2014' == ch || ch == 339 || '\u0178' == ch;
	}

	public static boolean isPrintableCp1252Alt(char ch) {
		if (ch >= 32 && ch <= 126) {
			return true;
		} else if (ch >= 160 && ch <= 255) {
			return true;
		}
		return ch == 8364 || ch == 338 || '\u2014' == ch || ch == 339 || '\u0178' == ch;
	}

	/**
	 * Checks run in order: sampleRate below 8000, then the guard limit, then sampleRate above
	 * 48000, so only rates 8000 to 48000 inclusive reach SoundSystem.initialize. That call always
	 * gets 0 as its fourth argument.
	 */
	static final public void setAudioConfig(int sampleRate, boolean isStereo, int bufSize, int guard) {
		try {
			if (sampleRate < 8000) {
				throw new IllegalArgumentException();
			}
			if (guard >= 38210371) {
				throw new IllegalStateException();
			}
			if (sampleRate > 48000) {
				throw new IllegalArgumentException();
			}
			SoundSystem.initialize(sampleRate, isStereo, bufSize, 0);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("").append(')').toString());
		}
	}
}
