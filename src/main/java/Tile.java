/**
 * Holds three fixed Tile constants, each storing its constructor argument scaled by -20179495,
 * plus a lookup and a text encoder. findById compares the caller's id with each stored id
 * multiplied by 1506482793 and returns null when none matches. encodeCp1252 writes one byte per
 * char. It keeps ASCII and Latin-1 values as they are and maps the listed Windows-1252 punctuation
 * and letters to bytes 0x80–0x9F. Every other character becomes '?'.
 */
public class Tile {
	static final int TILE_KEY = 42;
	static final Tile NONE = new Tile(0);
	static final Tile CLASS_END = new Tile(2);
	public final int id;
	static final int SHIFT_TILE = 29;
	static EventPump tileCache;
	public static final Tile TILE_PLAIN = new Tile(1);
	static BufferSlot[] tileTypes;

	public static final int ORIENT_KEY = 157;

	public static final int FLAG_MAX = 246;

	// Windows-1252 encoding; characters it cannot represent (and '\0') become '?'
	public static byte[] encodeCp1252(CharSequence sequence, int guard) {
		try {
			// The output always has exactly one byte per char, so each half of a surrogate pair
			// becomes its own '?'.
			int length = sequence.length();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				// guard must be above -1531538357 or the first character throws; an empty sequence
				// returns an empty array without the check ever running.
				if (guard <= -1531538357) {
					throw new IllegalStateException();
				}
				char ch = sequence.charAt(index);
				// Characters 1–127 are copied directly, e.g. 'A' (65) becomes byte 65.
				if (ch > 0) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					if (ch < 128) {
						bytes[index] = (byte) ch;
						continue;
					}
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
				}
				// Chars 160–255 keep their value, which Java reads as a negative byte, e.g. 'é'
				// (233) is stored as -23; chars 128–159 match no branch below and become '?'.
				if (ch >= 160 && ch <= 255) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) ch;
				} else if (8364 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -128;
				} else if (ch == 8218) {
					bytes[index] = -126;
				} else if (402 == ch) {
					bytes[index] = -125;
				} else if (ch == 8222) {
					bytes[index] = -124;
				} else if (8230 == ch) {
					bytes[index] = -123;
				} else if (8224 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -122;
				} else if (8225 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -121;
				} else if (ch == 710) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -120;
				} else if (ch == 8240) {
					bytes[index] = (byte) -119;
				} else if (ch == 352) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -118;
				} else if (ch == 8249) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -117;
				} else if (ch == 338) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -116;
				} else if (ch == 381) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -114;
				} else if (8216 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -111;
				} else if (ch == 8217) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -110;
				} else if (8220 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -109;
				} else if (8221 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -108;
				} else if (8226 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -107;
				} else if (8211 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -106;
				} else if (ch == 8212) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -105;
				} else if (732 == ch) {
					bytes[index] = (byte) -104;
				} else if (ch == 8482) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -103;
				} else if (ch == 353) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -102;
				} else if (8250 == ch) {
					bytes[index] = (byte) -101;
				} else if (ch == 339) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -100;
				} else if (382 == ch) {
					bytes[index] = (byte) -98;
				} else if (376 == ch) {
					if (guard <= -1531538357) {
						throw new IllegalStateException();
					}
					bytes[index] = (byte) -97;
				} else {
					bytes[index] = 63;
				}
			}
			return bytes;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ds.z(").append(')').toString());
		}
	}

	public static Tile findById(int id) {
		// A fresh array is built per call; the first constant whose scaled id matches wins.
		Tile[] tiles = new Tile[] { CLASS_END, TILE_PLAIN, NONE };
		for (int index = 0; index < tiles.length; index++) {
			Tile tile = tiles[index];
			if (id == 1506482793 * tile.id) {
				return tile;
			}
		}
		return null;
	}

	Tile(int id2) {
		try {
			// Because the id is stored scaled, code comparing against it must scale it too, as
			// findById does.
			this.id = id2 * -20179495;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ds.<init>(").append(')').toString());
		}
	}
}
