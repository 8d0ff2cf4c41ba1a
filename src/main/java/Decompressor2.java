/**
 * The bzip2 unpacking under the name the B archive copy calls (see BitUnpacker).
 */
public class Decompressor2 {

	public static int decompress(byte[] out, int outLength, byte[] in, int inLength, int inOffset) {
		return BitUnpacker.unpack(out, outLength, in, inLength, inOffset);
	}
}
