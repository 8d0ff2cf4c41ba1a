/**
 * Converts between names and base-37 numbers held in a long, one digit per character: letters of
 * either case are 1–26, digits are 27–36 and anything else is 0. The three encode methods follow
 * the same steps. They build the number from the first character, stop at twelve significant
 * digits, strip trailing zero digits, then pass the value to FileDecoder.decodeToString. The
 * decode methods map the digits back through alphabet. The display and title variants turn each
 * zero digit into a non-breaking space that capitalizes the next letter.
 */
public final class Base37Table {

	static final int codeLimit = 0x69;

	/**
	 * Index i is the character for digit i: 0 is '_', 1–26 are 'a'–'z' and 27–36 are '0'–'9', so
	 * plain decoding yields lower case only.
	 */
	static final char[] alphabet = {
		'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
	};

	/**
	 * @see #encodeName(CharSequence)
	 */
	public static String encodeNameLoose(CharSequence some) {

		long encoded = 0;

		int length = some.length();

		for (int idx = 0; idx < length; ++idx) {
			// Shifts the earlier characters up one base-37 place before this one is added: "ab"
			// gives 1, then 1*37+2 = 39.
			encoded *= 0x25;

			char current = some.charAt(idx);

			if (current >= 0x41 && current <= 0x5a) {
				encoded += current + 1 - 0x41;
			} else if (current >= 0x61 && current <= 0x7a) {
				encoded += current + 1 - 0x61;
			} else if (current >= 0x30 && current <= 0x39) {
				encoded += current + 0x1b - 0x30;
			}

			// 177917621779460413 is 37^11, so input stops at twelve significant digits and the
			// value stays below 37^12, the limit the decoders accept.
			if (encoded >= 177917621779460413L) {
				break;
			}
		}

		// Drops trailing characters that mapped to zero, so "a_" (37) becomes 1, the same value as
		// "a"; a value of zero is left as it is.
		while (0L == encoded % 0x25L && encoded != 0L) {
			encoded /= 0x25L;
		}

		String decoded = FileDecoder.decodeToString(encoded);
		if (null == decoded) {
			decoded = "";
		}

		return decoded;

	}

	/**
	 * @return null if encoded <= 0, encoded >= 6582952005840035281L or encoded % 37 == 0, otherwise the decoded name
	 */
	public static String decodeName(long encoded) {

		// 6582952005840035281 is 37^12, the smallest thirteen-digit value; a multiple of 37 would
		// decode with a trailing '_', which the encoders strip.
		if ((encoded <= 0L) || (encoded >= 6582952005840035281L)) {
			return null;
		} else if (encoded % 0x25L == 0L) {
			return null;
		}

		int digits = 0;
		for (long remaining = encoded; 0L != remaining; remaining /= 0x25L) {
			++digits;
		}

		StringBuilder builder = new StringBuilder(digits);

		while (0L != encoded) {
			long previous = encoded;
			encoded /= 0x25L;
			// The remainder is previous minus 37 times the quotient, so characters come out last
			// first: 39 gives 'b', then 1 gives 'a', reversed to "ab".
			builder.append(alphabet[(int) (previous - 0x25L * encoded)]);

		}

		return builder.reverse().toString();

	}

	/**
	 * @return null if encoded <= 0, encoded >= 6582952005840035281L or encoded % 37 == 0, otherwise the decoded name
	 */
	public static String decodeDisplayName(long encoded) {

		if ((encoded <= 0L) || (encoded >= 6582952005840035281L)) {
			return null;
		}

		if (0L == encoded % 0x25L) {
			return null;
		}

		int digits = 0;
		for (long remaining = encoded; 0L != remaining; remaining /= 37L) {
			++digits;
		}

		StringBuilder builder = new StringBuilder(digits);

		while (encoded != 0L) {
			long previous = encoded;
			encoded /= 37L;
			char current = alphabet[(int) (previous - encoded * 37L)];

			// an underscore becomes a non-breaking space and capitalizes the letter after it
			if ('_' == current) {
				// The builder fills backwards, so its last character is the letter after the
				// underscore in the final name. It is never empty here, because the earlier check
				// makes the lowest digit nonzero. For example, 1371 (a, _, b) ends as 'A', a
				// non-breaking space, then 'B'.
				int last = builder.length() - 1;
				builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
				current = 0xa0;
			}

			builder.append(current);
		}

		builder.reverse();
		builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
		return builder.toString();

	}

	/**
	 * @return null if encoded <= 0, encoded >= 6582952005840035281L or encoded % 37 == 0, otherwise the decoded name
	 */
	public static String decodeTitleName(long encoded) {

		if ((encoded <= 0L) || (encoded >= 6582952005840035281L)) {
			return null;
		}

		if (0L == encoded % 0x25L) {
			return null;
		}

		int digits = 0;
		for (long remaining = encoded; 0L != remaining; remaining /= 0x25L) {
			++digits;
		}

		StringBuilder builder = new StringBuilder(digits);

		while (encoded != 0L) {
			long previous = encoded;
			encoded /= 0x25L;
			char current = alphabet[(int) (previous - 0x25L * encoded)];

			if ('_' == current) {
				int last = builder.length() - 1;
				builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
				current = 0xa0;
			}
			builder.append(current);
		}

		builder.reverse();
		builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
		return builder.toString();

	}

	/**
	 * @see #encodeName(CharSequence)
	 */
	public static String decodeLowerName(long encoded) {

		if (encoded <= 0L || encoded >= 6582952005840035281L) {
			return null;
		} else if (encoded % 0x25L == 0L) {
			return null;
		}

		int digits = 0;
		for (long remaining = encoded; remaining != 0L; remaining /= 0x25L) {
			++digits;
		}

		StringBuilder builder = new StringBuilder(digits);
		while (encoded != 0L) {
			long previous = encoded;
			encoded /= 0x25L;
			builder.append(alphabet[(int) (previous - 0x25L * encoded)]);

		}

		return builder.reverse().toString();

	}

	/**
	 * Alternative version of this method
	 *
	 * @see #encodeName(CharSequence)
	 */
	public static String encodeNameAlt(CharSequence some) {

		long encoded = 0L;
		int length = some.length();

		for (int idx = 0; idx < length; ++idx) {
			encoded *= 37L;
			char current = some.charAt(idx);

			if (current >= 'A' && current <= 'Z') {
				encoded += current + 1 - 65;
			} else if (current >= 'a' && current <= 'z') {
				encoded += current + 1 - 97;
			} else if (current >= '0' && current <= '9') {
				encoded += current + 27 - 48;
			}

			if (encoded >= 177917621779460413L) {
				break;
			}
		}

		while (encoded % 37L == 0L && 0L != encoded) {
			encoded /= 37L;
		}

		String decoded = FileDecoder.decodeToString(encoded);
		if (null == decoded) {
			decoded = "";
		}

		return decoded;

	}

	Base37Table() throws Throwable {
		try {
			// Always throws, because the Error is not a RuntimeException and skips the catch, so
			// no instance can be built.
			throw new Error();
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, new StringBuilder().append("ht.<init>(").append(')').toString());
		}
	}

	public static String encodeName(CharSequence some) {

		long encoded = 0;
		int length = some.length();

		for (int idx = 0; idx < length; ++idx) {
			encoded *= 0x25L;
			char current = some.charAt(idx);

			if (current >= 'A' && current <= 'Z') {
				encoded += current + 1 - 0x41;
			} else if (current >= 'a' && current <= 'z') {
				encoded += current + 1 - 0x61;
			} else if (current >= '0' && current <= '9') {
				encoded += current + 0x1b - 48;
			}

			if (encoded >= 177917621779460413L) {
				break;
			}
		}

		while (0L == encoded % 0x25L && encoded != 0L) {
			encoded /= 0x25L;
		}

		String hashCode = FileDecoder.decodeToString(encoded);
		if (null == hashCode) {
			hashCode = "";
		}

		return hashCode;

	}

}
