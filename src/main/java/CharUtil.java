/**
 * Title case of one char (see CollisionMap.toTitleCase).
 */
public class CharUtil {

	static char toTitleCase(char ch, byte guard) {
		return CollisionMap.toTitleCase(ch, (byte) -1);
	}
}
