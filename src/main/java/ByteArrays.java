/**
 * Byte-array copy under the name ByteCodec's converters use: ByteCodec.copyArray.
 */
public class ByteArrays {
	static byte[] copyBytes(byte[] data, int guard) {
		return ByteCodec.copyArray(data);
	}
}
