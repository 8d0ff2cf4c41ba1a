/**
 * Holds integer constants and a constructor that always throws an Error.
 */
public final class StatusCodes {

	public static final int FLAG_ONE = 3;
	public static final int FLAG_TWO = 9;
	public static final int FLAG_THREE = 4;
	public static final int FLAG_FOUR = 1;

	StatusCodes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHandler.wrapError(runtimeexception, "ea.<init>(" + ')');
		}
	}

	static final int MAX_ATTEMPTS = 43;

	/**
	 * Static and mutable, so every reader sees the same instance.
	 */
	static LocationDefinition resourceCache;
}
