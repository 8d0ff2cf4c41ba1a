/**
 * The bzip2 unpacking under the name the E archive copy calls (see BitUnpacker).
 */
public class Bzip2 {

	public static int decompress(byte[] out, int outLength, byte[] in, int inLength, int inOffset) {
		return BitUnpacker.unpack(out, outLength, in, inLength, inOffset);
	}
}
