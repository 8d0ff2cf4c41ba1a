/**
 * Base-37 name decode (see Base37.toName).
 */
public class Base37Decoder {

	static String decode(long value) {
		return Base37.toName(value);
	}
}
