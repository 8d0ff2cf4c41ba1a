/**
 * Defines a fixed set of FixedType constants, each keeping a tag string. It also has a helper that
 * rescales the low seven bits of a packed value, and two shared static slots.
 */
public class FixedType {

	public static final FixedType CHAIN;
	public static final FixedType BLOCK;
	public static final FixedType SHIELD;
	public static final FixedType SPRITE;
	public static final FixedType TILE_TEN;
	public static final FixedType TILE_ONE;
	public static final FixedType TILE_EIGHT;
	public static final FixedType TILE_SEVEN;
	public static final FixedType TILE_FIVE;

	static final int BIT_SHIFT = 14;

	public static final FixedType NONE = new FixedType("9", "9");
	static final int MAX_SIZE = 1024;

	public final String tag;

	static {
		BLOCK = new FixedType("6", "6");
		TILE_EIGHT = new FixedType("8", "8");
		SPRITE = new FixedType("3", "3");
		TILE_TEN = new FixedType("10", "10");
		TILE_ONE = new FixedType("1", "1");
		TILE_SEVEN = new FixedType("7", "7");
		CHAIN = new FixedType("2", "2");
		TILE_FIVE = new FixedType("5", "5");
		SHIELD = new FixedType("4", "4");
	}

	FixedType(String code, String tag) {
		try {
			this.tag = tag;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ft.<init>(").append(')').toString());
		}
	}

	/**
	 * Keeps bits 7 to 15 and replaces bits 0 to 6 with their value times scale over 128, clamped
	 * to 2..126; bits above 15 are dropped. For 0x1234 with scale 64, the low 52 becomes 26,
	 * giving 0x1200 + 26 = 4634. An input of -1 returns 12345678 when guard is -1636323033 and
	 * throws otherwise; a clamp down to 126 with another guard also throws.
	 */
	static final int scaleLowBits(int value, int scale, int guard) {
		try {
			if (value == -1) {
				if (guard != -1636323033) {
					throw new IllegalStateException();
				}
				return 12345678;
			}
			// scale the low 7 bits, clamped to 2..126
			int scaled = (value & 127) * scale / 128;
			if (scaled < 2) {
				scaled = 2;
			} else if (scaled > 126) {
				if (guard != -1636323033) {
					throw new IllegalStateException();
				}
				scaled = 126;
			}
			return (value & 65408) + scaled;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ft.p(").append(')').toString());
		}
	}

	static ActorEvents sharedEvent;
	static int[] sharedTable;
}
