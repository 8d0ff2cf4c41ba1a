/**
 * Byte and name helpers under the name the A files call: a cached group slot back to bytes (see
 * ByteCodec.toBytes), a base-37 name to text (see Base37.toName) and the paired name sort (see
 * MapUtils.sortPairedArray). The hit-splat sprites read through this name belong to the
 * game-session part.
 */
public class FileDecoder {

	public static byte[] toBytes(Object value, boolean copy, int guard) {
		return ByteCodec.toBytes(value, copy);
	}

	public static String decodeToString(long value) {
		return Base37.toName(value);
	}

	public static String decodeName(long value) {
		return Base37.toName(value);
	}

	public static void writeNames(String[] names, short[] ids, int guard) {
		MapUtils.sortPairedArray(names, ids);
	}
}
