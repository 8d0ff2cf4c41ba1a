/**
 * The bytes of a stored archive file, under the name the version-E archive uses (see
 * ByteCodec.toBytes).
 */
public class ByteUnpacker {

	static byte[] toBytes(Object value, boolean copy, int unused) {
		return ByteCodec.toBytes(value, copy);
	}
}
