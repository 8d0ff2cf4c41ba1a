/**
 * The CRC-32 of the first length bytes, under the name the version-E archive uses (see
 * PacketBuffer.crc32).
 */
public class CrcUtil {

	static int compute(byte[] data, int length, int unused) {
		return PacketBuffer.crc32(data, 0, length);
	}
}
