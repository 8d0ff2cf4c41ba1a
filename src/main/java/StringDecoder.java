/**
 * Windows-1252 decode under the name the E files call (see Cp1252Codec.decodeCp1252).
 */
public class StringDecoder {

	public static String decodeString(byte[] data, int offset, int length, int guard) {
		return Cp1252Codec.decodeCp1252(data, offset, length);
	}
}
