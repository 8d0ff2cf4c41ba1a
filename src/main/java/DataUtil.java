/**
 * How the version-E archive keeps a decoded file (see ByteCodec.parseOrRaw; ByteUnpacker.toBytes
 * gives the bytes back).
 */
public class DataUtil {

	static Object wrap(byte[] data, boolean copy, byte unused) {
		return ByteCodec.parseOrRaw(data, copy);
	}
}
