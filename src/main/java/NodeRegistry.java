/**
 * Player-name normalisation under the names the E files call (see Widget2.normalizeName).
 */
public class NodeRegistry {

	public static String normalizeName(CharSequence name, NameFormat format, int guard) {
		return Widget2.normalizeName(name, format, -1849435016);
	}

	public static String formatName(CharSequence name, NameFormat format, int guard) {
		return Widget2.normalizeName(name, format, -1849435016);
	}
}
