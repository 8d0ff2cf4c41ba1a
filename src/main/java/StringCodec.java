/** A string field of a buffer; see PacketBuffer.readString. */
public class StringCodec {
	static String readString(Buffer buffer, int maxLength, int guard) {
		return buffer.readString(guard);
	}
}
