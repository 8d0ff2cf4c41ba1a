/**
 * Groups character-code and size constants with a shared glyph bitmap, and cannot be instantiated.
 */
public class CharCodes {

	static final int BYTE_RANGE = 256;

	public static final int SPACE = 32;

	public static final int AMPERSAND = 38;

	static final int PAIR_SIZE = 2;

	public static final int EIGHT = 56;

	static final int ZERO = 48;

	public static final int PERCENT = 37;

	static Bitmap glyphs = null;

	public static final int UNIT_SEPARATOR = 31;

	public static final int UNDERSCORE = 95;

	CharCodes() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch below never sees it and every
			// construction fails.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, "en.<init>(" + ')');
		}
	}
}
