/**
 * Keeps the working state for a block decoder built on selector-chosen code tables and
 * move-to-front data. The constructor fixes the table count, symbol limit, group size and buffer
 * sizes, then allocates the fixed-size arrays that decoding reuses.
 */
public final class Bzip2Decompressor {
	byte[] blockData;
	int selectorCount;
	int bitCount;
	int origPointer;
	final int tableCount;
	final int maxSymbols;
	final int rangeBits;
	public static char DEFAULT_CHAR;
	int blockCount;
	int selectorMtf;
	int[][] limit;
	int randomIndex;
	byte[] selectorBytes;
	int[][] perm;
	byte stateByte;
	int lastByte;
	boolean[] inUse;
	int crc;
	byte[] blockBytes;
	int bitBuffer;
	int tablePos;
	int repeatCount;
	byte[] outBuffer;
	int runLength;
	int[] mtfFreq;
	byte[] tt;
	int currentIndex;
	int[] cumulativeFreq;
	int symbolsInUse;
	boolean[] mtfFlags;
	int[] mtfBase;
	final int bufferSize;
	final int groupSize;
	int[] tableSelectors;
	int blockLength;
	final int maxBlockSize;
	public static final int STREAM_VERSION = 81;
	
	byte[][] tableLengths;
	int[][] codeLengths;
	
	byte[] seqToUnseq;
	
	Bzip2Decompressor() {
		try {
			bufferSize = 4096;
			rangeBits = 16;
			maxSymbols = 258;
			tableCount = 6;
			groupSize = 50;
			maxBlockSize = 18002;
			this.blockCount = 0;
			this.bitBuffer = 0;
			mtfFreq = new int[256];
			cumulativeFreq = new int[257];
			inUse = new boolean[256];
			mtfFlags = new boolean[16];
			seqToUnseq = new byte[256];
			outBuffer = new byte[4096];
			mtfBase = new int[16];
			// Both block arrays use the literal 18002, the same value stored in maxBlockSize, so
			// changing that field alone would not resize them.
			tt = new byte[18002];
			blockBytes = new byte[18002];
			tableLengths = new byte[6][258];
			perm = new int[6][258];
			codeLengths = new int[6][258];
			limit = new int[6][258];
			tableSelectors = new int[6];
		} catch (RuntimeException e) {
			// Any RuntimeException during setup is rethrown through ErrorHandler.wrap, tagged with
			// the constructor's name.
			throw ErrorHandler.wrap(e, new StringBuilder().append("cq.<init>(").append(')').toString());
		}
	}
}
