public class Cp1252Codec {
	/**
	 * Chars of bytes 0x80 to 0x9F, as the encoders map them; '\u0000' marks the five unused bytes.
	 */
	static final char[] CP1252_EXTRA_CHARS = {
		'\u20ac', '\u0000', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
		'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\u0000', '\u017d', '\u0000',
		'\u0000', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
		'\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\u0000', '\u017e', '\u0178',
	};
	static final char[] highCharTable = CP1252_EXTRA_CHARS;

	public static boolean isCp1252Char(char value) {
		if (value > 0 && value < 128) {
			return true;
		} else if (value >= 160 && value <= 255) {
			return true;
		} else if ('\u0000' != value) {
			for (char extraChar : CP1252_EXTRA_CHARS) {
				if (extraChar == value) {
					return true;
				}
			}
		}
		return false;
	}

	Cp1252Codec() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException error) {
			throw SpriteLoader.wrapError(error, new StringBuilder().append("hg.<init>(").append(')').toString());
		}
	}

	public static int encodeCp1252(CharSequence value, int start, int end, byte[] output, int offset) {
		int length = end - start;
		for (int index = 0; index < length; index++) {
			char ch = value.charAt(index + start);
			if (ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
				output[index + offset] = (byte) ch;
			} else if ('€' == ch) {
				output[index + offset] = (byte) -128;
			} else if ('‚' == ch) {
				output[index + offset] = (byte) -126;
			} else if ('ƒ' == ch) {
				output[index + offset] = (byte) -125;
			} else if ('„' == ch) {
				output[index + offset] = (byte) -124;
			} else if ('…' == ch) {
				output[index + offset] = (byte) -123;
			} else if (ch == '†') {
				output[index + offset] = (byte) -122;
			} else if ('‡' == ch) {
				output[index + offset] = (byte) -121;
			} else if (ch == 'ˆ') {
				output[index + offset] = (byte) -120;
			} else if ('‰' == ch) {
				output[index + offset] = (byte) -119;
			} else if ('Š' == ch) {
				output[index + offset] = (byte) -118;
			} else if (ch == '‹') {
				output[index + offset] = (byte) -117;
			} else if (ch == 'Œ') {
				output[index + offset] = (byte) -116;
			} else if (ch == 'Ž') {
				output[index + offset] = (byte) -114;
			} else if (ch == '‘') {
				output[index + offset] = (byte) -111;
			} else if (ch == '’') {
				output[index + offset] = (byte) -110;
			} else if ('“' == ch) {
				output[index + offset] = (byte) -109;
			} else if ('”' == ch) {
				output[index + offset] = (byte) -108;
			} else if (ch == '•') {
				output[index + offset] = (byte) -107;
			} else if (ch == '–') {
				output[index + offset] = (byte) -106;
			} else if ('—' == ch) {
				output[index + offset] = (byte) -105;
			} else if (ch == '˜') {
				output[index + offset] = (byte) -104;
			} else if (ch == '™') {
				output[index + offset] = (byte) -103;
			} else if (ch == 'š') {
				output[index + offset] = (byte) -102;
			} else if ('›' == ch) {
				output[index + offset] = (byte) -101;
			} else if ('œ' == ch) {
				output[index + offset] = (byte) -100;
			} else if (ch == 'ž') {
				output[index + offset] = (byte) -98;
			} else if (ch == 'Ÿ') {
				output[index + offset] = (byte) -97;
			} else {
				output[index + offset] = (byte) 63;
			}
		}
		return length;
	}

	public static boolean isEncodableCp1252(char value) {
		if (value > 0 && value < 128) {
			return true;
		} else if (value >= 160 && value <= 255) {
			return true;
		} else if ('\u0000' != value) {
			for (char extraChar : CP1252_EXTRA_CHARS) {
				if (extraChar == value) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isEncodableChar(char value) {
		if (value > 0 && value < 128 || value >= 160 && value <= 255) {
			return true;
		} else if ('\u0000' != value) {
			for (char extraChar : CP1252_EXTRA_CHARS) {
				if (extraChar == value) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isEncodableAscii(char value) {
		if (value > 0 && value < 128 || value >= 160 && value <= 255) {
			return true;
		} else if ('\u0000' != value) {
			for (char extraChar : CP1252_EXTRA_CHARS) {
				if (extraChar == value) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isEncodableLatin(char value) {
		if (value > 0 && value < 128) {
			return true;
		} else if (value >= 160 && value <= 255) {
			return true;
		}
		if ('\u0000' != value) {
			for (char extraChar : CP1252_EXTRA_CHARS) {
				if (extraChar == value) {
					return true;
				}
			}
		}
		return false;
	}

	public static byte toCp1252Byte(char c) {
		int output;
		if (c > 0 && c < 128 || c >= '\u00a0' && c <= '\u00ff') {
			output = c;
		} else if (c == '€') {
			output = -128;
		} else if (c == '‚') {
			output = -126;
		} else if (c == 'ƒ') {
			output = -125;
		} else if (c == '„') {
			output = -124;
		} else if ('…' == c) {
			output = -123;
		} else if ('†' == c) {
			output = -122;
		} else if ('‡' == c) {
			output = -121;
		} else if ('ˆ' == c) {
			output = -120;
		} else if ('‰' == c) {
			output = -119;
		} else if ('Š' == c) {
			output = -118;
		} else if (c == '‹') {
			output = -117;
		} else if (c == 'Œ') {
			output = -116;
		} else if (c == 'Ž') {
			output = -114;
		} else if ('‘' == c) {
			output = -111;
		} else if (c == '’') {
			output = -110;
		} else if ('“' == c) {
			output = -109;
		} else if ('”' == c) {
			output = -108;
		} else if ('•' == c) {
			output = -107;
		} else if ('–' == c) {
			output = -106;
		} else if ('—' == c) {
			output = -105;
		} else if ('˜' == c) {
			output = -104;
		} else if (c == '™') {
			output = -103;
		} else if (c == 'š') {
			output = -102;
		} else if (c == '›') {
			output = -101;
		} else if ('œ' == c) {
			output = -100;
		} else if ('ž' == c) {
			output = -98;
		} else if (c == 'Ÿ') {
			output = -97;
		} else {
			output = 63;
		}
		return (byte) output;
	}

	public static String decodeCp1252(byte[] data, int offset, int length) {
		char[] chars = new char[length];
		int writeIndex = 0;
		for (int index = 0; index < length; index++) {
			int code = data[index + offset] & 255;
			// zero bytes are skipped
			if (0 != code) {
				if (code >= 128 && code < 160) {
					char ch = CP1252_EXTRA_CHARS[code - 128];
					if ('\u0000' == ch) {
						ch = 63;
					}
					code = ch;
				}
				chars[writeIndex++] = (char) code;
			}
		}
		return new String(chars, 0, writeIndex);
	}
}
