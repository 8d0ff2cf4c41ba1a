/**
 * Chars that a player name may hold besides ASCII letters and digits: the separators and brackets
 * (symbols) and the accented letters that normalisation folds to plain ones (extraChars), as the
 * switch in Widget2.normalizeName maps them.
 */
public class NameChars {

	static final char[] symbols = {'#', '[', ']', '\u00a0', ' ', '-', '_'};
	static final char[] extraChars = {
		'\u00c0', '\u00c1', '\u00c2', '\u00c3', '\u00c4', '\u00e0', '\u00e1', '\u00e2', '\u00e3', '\u00e4',
		'\u00c7', '\u00e7', '\u00c8', '\u00c9', '\u00ca', '\u00cb', '\u00e8', '\u00e9', '\u00ea', '\u00eb',
		'\u00cd', '\u00ce', '\u00cf', '\u00ed', '\u00ee', '\u00ef', '\u00d1', '\u00f1',
		'\u00d2', '\u00d3', '\u00d4', '\u00d5', '\u00d6', '\u00f2', '\u00f3', '\u00f4', '\u00f5', '\u00f6',
		'\u00d9', '\u00da', '\u00db', '\u00dc', '\u00f9', '\u00fa', '\u00fb', '\u00fc', '\u00df', '\u00ff', '\u0178'
	};

	static boolean isNameChar(char ch) {
		if (ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z') {
			return true;
		}
		for (char c : symbols) {
			if (c == ch) {
				return true;
			}
		}
		for (char c : extraChars) {
			if (c == ch) {
				return true;
			}
		}
		return false;
	}
}
