/**
 * Provides two static helpers. One computes a CRC-32 over the first length bytes of an array by
 * delegating to BuildType.crc32. The other rotates a coordinate inside an 8x8 block.
 */
public class FileCache {

	int sectorIndex;
	int sectorOffset;
	int sectorLength;
	static final int MAX_SECTOR_COUNT = 101;
	String fileName;
	int version;
	static ActorEvents primaryIndex;
	static final String RANDOM_FILE_NAME = "random.dat";
	public static final int HEADER_SIZE = 67;
	public static final int FOOTER_SIZE = 124;
	static ActorEvents backupIndex;

	public static int readUnsignedBytes(byte[] data, int length, int unused) {
		try {
			return BuildType.crc32(data, 0, length, -1048551305);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.j(" + ')');
		}
	}

	FileCache() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.<init>(" + ')');
		}

	}

	// Rotates a coordinate inside an 8x8 block by a quarter-turn count taken modulo 4.
	public static int rotateCoordinate(int x, int y, int rotation, int guard) {
		try {
			// rotation & 3 maps any int to 0..3, so 5 acts as 1 and -1 acts as 3. With x=2 and
			// y=5, turns 0 to 3 give 5, 5, 2 and 2. A guard of -1725028801 or higher throws for
			// turns 0 to 2.
			int turns = rotation & 3;
			if (0 == turns) {
				if(guard >= -1725028801) {
					throw new IllegalStateException();
				}

				return y;
			} else if (1 == turns) {
				if(guard >= -1725028801) {
					throw new IllegalStateException();
				}

				return 7 - x;
			} else if (turns == 2) {
				if(guard >= -1725028801) {
					throw new IllegalStateException();
				}

				return 7 - y;
			} else {
				return x;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.g(" + ')');
		}
	}

	/** Version B scratch of the scene build: per-column sums of the floor saturations (104 columns). */
	static int[] buffer = new int[104];
}
