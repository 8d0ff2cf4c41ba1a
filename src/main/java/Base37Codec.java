/**
 * Converts between positive longs and names stored as base-37 digits, most significant first:
 * digit 0 is a word break, 1 to 26 are letters, and 27 to 36 are the digits 0 to 9. Decoding takes
 * digits off by repeated division by 37, maps each one through ALPHABET, and rebuilds a name with
 * capitalised words joined by non-breaking spaces. Encoding folds characters into a long the other
 * way and passes the value to Base37Decoder.decode, returning its text or an empty string. The
 * decode methods share one logic, as do the encode methods.
 */
public final class Base37Codec {

	public static String decodeBase37(long value) {
		// Only values from 1 up to, but not including, this bound are decoded; zero, negatives and
		// larger values return null.
		if (value > 0L && value < 6582952005840035281L) {
			// A lowest digit of 0 would be a trailing word break, so any multiple of 37 is
			// rejected with null.
			if (0L == value % 37L) {
				return null;
			} else {
				int length = 0;

				for (long remaining = value; remaining != 0L; remaining /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);
				while (0L != value) {
					long previous = value;
					value /= 37L;
					// The previous value minus 37 times the quotient is the lowest digit, so
					// digits come out least significant first and the name is built backwards.
					char c = ALPHABET[(int) (previous - 37L * value)];
					// The builder is never empty here, because the check above keeps the lowest
					// digit from being 0. The character already appended follows the break in the
					// final name, so it is capitalised, and a non-breaking space replaces the
					// underscore. For 1371 the digits 2, 0, 1 give 'b', then 'B' plus the space,
					// then 'a'. That reverses to 'a', space, 'B' and ends as 'A', space, 'B'.
					if ('_' == c) {
						int last = builder.length() - 1;
						builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
						c = '\u00a0';
					}

					builder.append(c);
				}

				builder.reverse();
				// After the reversal the first character is capitalised, so 39 (digits 1 and 2)
				// decodes to 'Ab'.
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			}
		} else {
			return null;
		}
	}

	public static String encodeBase37(CharSequence text) {
		long value = 0L;
		int length = text.length();

		for (int index = 0; index < length; ++index) {
			// Shifting by one digit before adding keeps the first character most significant.
			// Upper and lower case give the same 1 to 26, so case is lost, and any other character
			// adds a 0 digit.
			value *= 37L;
			char c = text.charAt(index);
			if (c >= 'A' && c <= 'Z') {
				value += (long) (1 + c - 65);
			} else if (c >= 'a' && c <= 'z') {
				value += (long) (1 + c - 97);
			} else if (c >= '0' && c <= '9') {
				value += (long) (27 + c - 48);
			}

			// Past this bound the remaining characters are ignored, and the next multiply by 37
			// still fits in a long.
			if (value >= 177917621779460413L) {
				break;
			}
		}

		// Drop trailing zero digits.
		while (0L == value % 37L && 0L != value) {
			// For example 'a?' gives 37, which this loop reduces to 1, so trailing unmapped
			// characters vanish.
			value /= 37L;
		}

		// An empty or fully unmapped input reaches here as 0; any null from the decoder becomes an
		// empty string.
		String name = Base37Decoder.decode(value);
		if (null == name) {
			name = "";
		}

		return name;
	}

	// Not meant to be instantiated.
	Base37Codec() throws Throwable {
		// Error is not a RuntimeException, so the catch does not apply and the Error itself leaves
		// the constructor.
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gj.<init>(" + ')');
		}
	}

	static final int CHUNK_BITS = 8;
	public static final int BUFFER_SIZE = 32;
	static byte[][][] cache;
	public static final char[] ALPHABET = new char[] { '_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l',
			'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9' };

	public static String decodeBase37Name(long value) {
		if (value > 0L && value < 6582952005840035281L) {
			if (0L == value % 37L) {
				return null;
			} else {
				int length = 0;

				for (long remaining = value; remaining != 0L; remaining /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);
				while (0L != value) {
					long previous = value;
					value /= 37L;
					char c = ALPHABET[(int) (previous - 37L * value)];
					if ('_' == c) {
						int last = builder.length() - 1;
						builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
						c = '\u00a0';
					}

					builder.append(c);
				}

				builder.reverse();
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			}
		} else {
			return null;
		}
	}

	/**
	 * Same steps as decodeBase37, but it compares int codes: 95 is the underscore and 160 the
	 * non-breaking space.
	 */
	public static String decodeBase37Chars(long value) {
		if (value > 0L && value < 6582952005840035281L) {
			if (0L == value % 37L) {
				return null;
			} else {
				int length = 0;

				for (long remaining = value; remaining != 0L; remaining /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);
				while (0L != value) {
					long previous = value;
					value /= 37L;
					int code = ALPHABET[(int) (previous - (value * 37L))];
					if (95 == code) {
						int last = builder.length() - 1;
						builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
						code = 160;
					}

					builder.append((char) code);
				}

				builder.reverse();
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			}
		} else {
			return null;
		}
	}

	public static String decodeBase37Safe(long value) {
		if (value > 0L && value < 6582952005840035281L) {
			if (0L == value % 37L) {
				return null;
			} else {
				int length = 0;

				for (long remaining = value; remaining != 0L; remaining /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);
				while (0L != value) {
					long previous = value;
					value /= 37L;
					char c = ALPHABET[(int) (previous - (value * 37L))];
					if ('_' == c) {
						int last = builder.length() - 1;
						builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
						c = '\u00a0';
					}

					builder.append(c);
				}

				builder.reverse();
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			}
		} else {
			return null;
		}
	}

	public static String encodeBase37Text(CharSequence text) {
		long value = 0L;
		int length = text.length();

		for (int index = 0; index < length; ++index) {
			value *= 37L;
			char c = text.charAt(index);
			if (c >= 'A' && c <= 'Z') {
				value += (long) (1 + c - 65);
			} else if (c >= 'a' && c <= 'z') {
				value += (long) (c + 1 - 97);
			} else if (c >= '0' && c <= '9') {
				value += (long) (27 + c - 48);
			}

			if (value >= 177917621779460413L) {
				break;
			}
		}

		while (0L == value % 37L && 0L != value) {
			value /= 37L;
		}

		String name = Base37Decoder.decode(value);
		if (null == name) {
			name = "";
		}

		return name;
	}

	public static String encodeBase37Seq(CharSequence text) {
		long value = 0L;
		int length = text.length();

		for (int index = 0; index < length; ++index) {
			value *= 37L;
			char c = text.charAt(index);
			if (c >= 'A' && c <= 'Z') {
				value += (long) (1 + c - 65);
			} else if (c >= 'a' && c <= 'z') {
				value += (long) (1 + c - 97);
			} else if (c >= '0' && c <= '9') {
				value += (long) (27 + c - 48);
			}

			if (value >= 177917621779460413L) {
				break;
			}
		}

		while (0L == value % 37L && 0L != value) {
			value /= 37L;
		}

		String name = Base37Decoder.decode(value);
		if (null == name) {
			name = "";
		}

		return name;
	}
}
