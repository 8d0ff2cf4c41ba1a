/**
 * Chars trimmed from both ends of a player name: the separators (see CacheFiles.isSeparator).
 */
public class CharChecks {

	static boolean isTrimmable(char ch, int guard) {
		return CacheFiles.isSeparator(ch, 65280);
	}
}
