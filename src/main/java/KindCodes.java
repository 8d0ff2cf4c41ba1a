/**
 * Longest player name, in chars, that a name format allows (see NameFormat).
 */
public class KindCodes {

	static int codeFor(NameFormat format, short guard) {
		return format != null && 1 == format.formatId * 605961063 ? 20 : 12;
	}
}
