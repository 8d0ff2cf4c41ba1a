/**
 * Signed integer parse in a radix (see TextUtils.parseRadixImpl).
 */
public class RadixParser {

	static int parseRadix(CharSequence text, int radix, boolean allowPlus, int guard) {
		return TextUtils.parseRadixImpl(text, radix, allowPlus);
	}
}
