/**
 * The shared bit reader of the Vorbis sample decoder: bits are taken least significant first from
 * data, starting at bit position. It also holds the codebooks of the sample being decoded, which
 * the residue decoders look up by index.
 */
public class BitReader {
	static byte[] data;
	static int position;
	static Codebook[] codebooks;

	static void setData(byte[] bytes, int offset) {
		data = bytes;
		position = offset << 3;
	}

	static int readBit() {
		int bit = data[position >> 3] >> (position & 7) & 1;
		position++;
		return bit;
	}

	/** Reads count (0 to 32) bits, the first bit read being the lowest. */
	static int readBits(int count) {
		int value = 0;
		for (int i = 0; i < count; i++) {
			value |= readBit() << i;
		}
		return value;
	}

	/** A packed float: 21-bit mantissa, 10-bit exponent biased by 788, sign bit. */
	static float readFloat() {
		int bits = readBits(32);
		int mantissa = bits & 0x1fffff;
		int exponent = (bits >>> 21 & 0x3ff) - 788;
		return (float) ((bits < 0 ? -mantissa : mantissa) * Math.pow(2.0, exponent));
	}

	/** Number of bits needed to hold value (0 for 0). */
	static int ilog(int value) {
		return 32 - Integer.numberOfLeadingZeros(value);
	}
}
