/**
 * Player-name normalisation under the names the B, D and A files call (see Widget2.normalizeName).
 * The local-player field that RegionLoader reads here belongs to the game-session part.
 */
public class NameUtil {

	public static String normalize(CharSequence name, NameFormat format, int guard) {
		return Widget2.normalizeName(name, format, -1849435016);
	}

	public static String decodeText(CharSequence name, NameFormat format, int guard) {
		return Widget2.normalizeName(name, format, -1849435016);
	}
}
