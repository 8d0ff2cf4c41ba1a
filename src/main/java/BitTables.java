/**
 * Static lookup tables and helpers: maskTable holds low-bit masks, stringHash folds a text into an
 * int hash with factor 31, and lookupBits reads one bit field of an entry in packedValues, as laid
 * out by a cached ConfigDefinition.
 */
public class BitTables {

	static final int shortLimit = 32768;
	public static final int blockSize = 512;

	public static int[] maskTable = new int[32];

	// maskTable[n] holds the lowest n + 1 bits set.
	static {
		int i = 2;
		for (int j = 0; j < 32; j++) {
			// The doubling wraps at the top. At j = 30, i is Integer.MIN_VALUE and the mask is
			// Integer.MAX_VALUE; at j = 31, i is 0 and the mask is -1, all 32 bits.
			maskTable[j] = (i - 1);
			i += i;
		}
	}

	public static int[] slotIndexes = new int[2000];

	public static int[] packedValues = new int[2000];

	public static final int groupSize = 50;

	BitTables() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fm.<init>(").append(')').toString());
		}
	}

	public static int stringHash(CharSequence text, int guard) {
		try {
			int i = text.length();
			int j = 0;
			for (int k = 0; k < i; k++) {
				if (guard >= 48512581) {
					throw new IllegalStateException();
				}
				// Computes j * 31 plus the encoded char and wraps on overflow; for codes a then b
				// the result is 31a + b, and empty text gives 0.
				j = (j << 5) - j + CharCodec.encodeChar(text.charAt(k), -1279426300);
			}
			return j;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fm.c(").append(')').toString());
		}
	}

	// Loads the definition (cached) and extracts its bit range from the packed value.
	public static int lookupBits(int id) {

		Object cached = ConfigDefinition.cache.get(id);
		ConfigDefinition definition;
		if (null != cached) {
			definition = (ConfigDefinition) cached;
		} else {

			byte[] data = ConfigDefinition.archive.getFile(14, id, -1520754332);
			definition = new ConfigDefinition();
			if (data != null) {
				definition.readChecked(new PacketBuffer(data), (byte) 87);
			}
			// A definition whose file is missing stays default-built and is still cached, so the
			// archive is not read again for that id.
			ConfigDefinition.cache.put(definition, id);
		}
		int i = definition.primaryValue * 664763857;
		int j = definition.secondaryValue * -492605333;
		int k = definition.tertiaryValue * 1762713573;
		// k - j must lie in 0..31. For example, shift 3 and top bit 5 give maskTable[2] = 7, which
		// keeps bits 3 to 5.
		int m = maskTable[(k - j)];
		return packedValues[i] >> j & m;
	}

}
