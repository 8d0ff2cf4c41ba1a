/**
 * Holds a static helper that turns a char into an int sort key, and a constructor that always
 * throws.
 */
public class CharKeyUtil {

	static final int DEFAULT_WIDTH = 40;
	public static final int MAX_DEPTH = 69;

	public static int charToKey(char character, int unused, int guard) {
		try {
			// The key is the code unit times 16, and upper or title case gets the lower-case key
			// plus one: 'a' (97) gives 1552 and 'A' gives 1553. For a character that is not upper
			// case, a guard of 976635977 or more throws IllegalStateException.
			int key = character << 4;
			if (!Character.isUpperCase(character)) {
				if (guard >= 976635977) {
					throw new IllegalStateException();
				}
				if (!Character.isTitleCase(character)) {
					return key;
				}
			}
			// upper and title case sort directly after their lower-case form
			key = 1 + (Character.toLowerCase(character) << 4);
			return key;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("fr.z(").append(')').toString());
		}
	}

	/**
	 * The Error is not a RuntimeException, so it leaves unwrapped and no instance can be made.
	 */
	CharKeyUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("fr.<init>(").append(')').toString());
		}
	}

}
