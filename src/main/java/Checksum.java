/**
 * Holder that several versions reach under this name. compute is the CRC-32 of the first length
 * bytes (see BuildType.crc32); the other statics and the C-version item definition read through
 * this name belong to their own parts.
 */
public class Checksum {

	public static int compute(byte[] data, int length, int guard) {
		return BuildType.crc32(data, 0, length, 0);
	}
}
