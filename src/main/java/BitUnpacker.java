/**
 * The bzip2 block decoder that the archive unpacking calls. The packed data is a bzip2 stream
 * with its 4-byte "BZh" header stripped: blocks (magic 0x314159265359) follow each other until the
 * end-of-stream magic (0x177245385090). Each block is decoded through its Huffman tables, the
 * move-to-front and run-length (RUNA/RUNB) stages and the inverse Burrows-Wheeler transform, and
 * then written out undoing the 4-byte run-length step. The working state lives in one Bzip2State;
 * the calls are serialised on it.
 */
public class BitUnpacker {

	static final Bzip2State state = new Bzip2State();
	/**
	 * The Burrows-Wheeler vector of one block: the byte in the low 8 bits, the link above them.
	 * Sized for the largest bzip2 block (900k).
	 */
	static int[] tt;

	/**
	 * Unpacks the bzip2 data that starts at in[inOffset] into out[0] up to out[outLength] and
	 * returns the count of bytes written. inLength is the packed size as the container gives it.
	 */
	public static int unpack(byte[] out, int outLength, byte[] in, int inLength, int inOffset) {
		synchronized (state) {
			state.tempBuffer = in;
			state.inputPosition = inOffset;
			state.selectorMtf = out;
			state.stateIndex = 0;
			state.blockLength = outLength;
			state.bitCount = 0;
			state.bitOffset = 0;
			decodeStream(state);
			int written = state.stateIndex;
			state.tempBuffer = null;
			state.selectorMtf = null;
			return written;
		}
	}

	static int readBits(Bzip2State s, int count) {
		while (s.bitCount < count) {
			s.bitOffset = s.bitOffset << 8 | s.tempBuffer[s.inputPosition++] & 0xff;
			s.bitCount += 8;
		}
		s.bitCount -= count;
		return s.bitOffset >> s.bitCount & (1 << count) - 1;
	}

	static int readBit(Bzip2State s) {
		return readBits(s, 1);
	}

	static void decodeStream(Bzip2State s) {
		if (tt == null) {
			tt = new int[900000];
		}
		while (s.stateIndex < s.blockLength) {
			int magic = readBits(s, 8);
			// 0x17 starts the end-of-stream marker; 0x31 starts a block.
			if (magic != 0x31) {
				return;
			}
			readBits(s, 24);
			readBits(s, 16);
			s.crcValue = readBits(s, 16) << 16 | readBits(s, 16);
			// The randomised-block flag of old encoders; such blocks are not produced here.
			readBit(s);
			s.origPointer = readBits(s, 24);
			decodeBlock(s);
		}
	}

	static void decodeBlock(Bzip2State s) {
		// Which of the 256 byte values occur, as 16 groups of 16 flags.
		for (int group = 0; group < 16; group++) {
			s.inUseGroups[group] = readBit(s) == 1;
		}
		int inUse = 0;
		for (int group = 0; group < 16; group++) {
			for (int index = 0; index < 16; index++) {
				boolean used = s.inUseGroups[group] && readBit(s) == 1;
				s.symbolInUse[group * 16 + index] = used;
				if (used) {
					s.seqToUnseqMap[inUse++] = (byte) (group * 16 + index);
				}
			}
		}
		int alphaSize = inUse + 2;
		int tableCount = readBits(s, 3);
		s.selectorCount = readBits(s, 15);
		// Selectors are sent move-to-front coded, each as a unary count.
		for (int index = 0; index < s.selectorCount; index++) {
			int value = 0;
			while (readBit(s) == 1) {
				value++;
			}
			s.inputBuffer[index] = (byte) value;
		}
		byte[] order = new byte[tableCount];
		for (int table = 0; table < tableCount; table++) {
			order[table] = (byte) table;
		}
		for (int index = 0; index < s.selectorCount; index++) {
			int position = s.inputBuffer[index];
			byte table = order[position];
			for (; position > 0; position--) {
				order[position] = order[position - 1];
			}
			order[0] = table;
			s.blockData[index] = table;
		}
		// Code lengths, each table delta coded from a 5-bit start.
		for (int table = 0; table < tableCount; table++) {
			int length = readBits(s, 5);
			for (int symbol = 0; symbol < alphaSize; symbol++) {
				while (readBit(s) == 1) {
					if (readBit(s) == 0) {
						length++;
					} else {
						length--;
					}
				}
				s.lengthTable[table][symbol] = (byte) length;
			}
		}
		for (int table = 0; table < tableCount; table++) {
			int min = 32;
			int max = 0;
			for (int symbol = 0; symbol < alphaSize; symbol++) {
				int length = s.lengthTable[table][symbol];
				if (length > max) {
					max = length;
				}
				if (length < min) {
					min = length;
				}
			}
			createDecodeTables(s.limitTables[table], s.baseTables[table], s.permTable[table], s.lengthTable[table], min, max, alphaSize);
			s.lengthCounts[table] = min;
		}

		// Huffman and move-to-front stages, with RUNA (0) and RUNB (1) coding runs of the front byte.
		int endOfBlock = inUse + 1;
		for (int value = 0; value < 256; value++) {
			s.mtfSymbols[value] = 0;
		}
		for (int index = 0; index < 256; index++) {
			s.mtfBuffer[index] = (byte) index;
		}
		s.currentState = -1;
		s.pendingBytes = 0;
		int count = 0;
		int symbol = nextSymbol(s);
		while (symbol != endOfBlock) {
			if (symbol == 0 || symbol == 1) {
				int run = -1;
				int weight = 1;
				do {
					run += symbol == 0 ? weight : 2 * weight;
					weight <<= 1;
					symbol = nextSymbol(s);
				} while (symbol == 0 || symbol == 1);
				run++;
				int value = s.seqToUnseqMap[s.mtfBuffer[0] & 0xff] & 0xff;
				s.mtfSymbols[value] += run;
				while (run-- > 0) {
					tt[count++] = value;
				}
			} else {
				int position = symbol - 1;
				byte front = s.mtfBuffer[position];
				System.arraycopy(s.mtfBuffer, 0, s.mtfBuffer, 1, position);
				s.mtfBuffer[0] = front;
				int value = s.seqToUnseqMap[front & 0xff] & 0xff;
				s.mtfSymbols[value]++;
				tt[count++] = value;
				symbol = nextSymbol(s);
			}
		}
		s.currentBlock = count;

		// Inverse Burrows-Wheeler transform: link each position to the next in output order.
		s.cumulativeCounts[0] = 0;
		for (int value = 1; value <= 256; value++) {
			s.cumulativeCounts[value] = s.cumulativeCounts[value - 1] + s.mtfSymbols[value - 1];
		}
		for (int index = 0; index < count; index++) {
			int value = tt[index] & 0xff;
			tt[s.cumulativeCounts[value]++] |= index << 8;
		}
		if (count == 0) {
			return;
		}
		s.tPos = tt[s.origPointer] >> 8;

		// Output, undoing the initial run-length step: four equal bytes are followed by a count of
		// further copies.
		int last = -1;
		int same = 0;
		for (int used = 0; used < count; used++) {
			int entry = tt[s.tPos];
			int value = entry & 0xff;
			s.tPos = entry >> 8;
			if (same == 4) {
				for (int copy = 0; copy < value; copy++) {
					put(s, last);
				}
				same = 0;
				continue;
			}
			if (value == last) {
				same++;
			} else {
				same = 1;
				last = value;
			}
			put(s, value);
		}
		s.initFlag = (byte) last;
	}

	static void put(Bzip2State s, int value) {
		if (s.stateIndex < s.blockLength) {
			s.selectorMtf[s.stateIndex++] = (byte) value;
		}
	}

	/**
	 * Reads one Huffman-coded symbol, switching table every 50 symbols as the selectors say.
	 */
	static int nextSymbol(Bzip2State s) {
		if (s.pendingBytes == 0) {
			s.currentState++;
			s.pendingBytes = 50;
		}
		s.pendingBytes--;
		int table = s.blockData[s.currentState];
		int[] limit = s.limitTables[table];
		int length = s.lengthCounts[table];
		int code = readBits(s, length);
		while (code > limit[length]) {
			length++;
			code = code << 1 | readBit(s);
		}
		return s.permTable[table][code - s.baseTables[table][length]];
	}

	/**
	 * Canonical Huffman decode tables: perm lists the symbols by code length, limit[n] is the
	 * largest code of length n and base[n] turns a code of length n into an index into perm.
	 */
	static void createDecodeTables(int[] limit, int[] base, int[] perm, byte[] lengths, int min, int max, int alphaSize) {
		int index = 0;
		for (int length = min; length <= max; length++) {
			for (int symbol = 0; symbol < alphaSize; symbol++) {
				if (lengths[symbol] == length) {
					perm[index++] = symbol;
				}
			}
		}
		for (int length = 0; length < 23; length++) {
			base[length] = 0;
			limit[length] = 0;
		}
		for (int symbol = 0; symbol < alphaSize; symbol++) {
			base[lengths[symbol] + 1]++;
		}
		for (int length = 1; length < 23; length++) {
			base[length] += base[length - 1];
		}
		int code = 0;
		for (int length = min; length <= max; length++) {
			code += base[length + 1] - base[length];
			limit[length] = code - 1;
			code <<= 1;
		}
		for (int length = min + 1; length <= max; length++) {
			base[length] = (limit[length - 1] + 1 << 1) - base[length];
		}
	}
}
