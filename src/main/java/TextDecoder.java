/** Version name of StringDecoder.decodeString (CP1252 bytes to text). */
public class TextDecoder {
	public static String decodeString(byte[] data, int offset, int length, int guard) {
		return StringDecoder.decodeString(data, offset, length, guard);
	}
}
