/**
 * Text helpers under the name several files call: the archive name hash, the player-name char
 * test and the radix parse, each done where the project already holds it.
 */
public class TextUtil {

	/**
	 * hash * 31 plus the Windows-1252 byte of each char (see TextUtils.hashStringCharMix).
	 */
	public static int hash(CharSequence text, int guard) {
		return TextUtils.hashStringCharMix(text);
	}

	public static boolean isNameChar(char ch, int guard) {
		return NameChars.isNameChar(ch);
	}

	public static int parseInt(CharSequence text, int radix, boolean allowPlus, byte guard) {
		return NumberTextUtils.parseRadixStrict(text, radix, allowPlus);
	}

	/**
	 * The char without its accent, for the folded compare (see StringCompare.stripDiacritic).
	 */
	public static char normalizeChar(char ch, int language, int guard) {
		return StringCompare.stripDiacritic(ch, language);
	}
}
