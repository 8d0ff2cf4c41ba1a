/*
 * Holds static constants and shared static fields; no instance can be made, because the
 * constructor always throws.
 */
import java.util.HashMap;

public class GameConstants {
	static final int LEVEL_COUNT = 2;
	static int[] levelIds;
	static SceneObjectArray loader;
	public static final int MAX_PLAYERS = 30;
	static final int FRAME_RATE = 37;
	static ArchiveStore cacheRef = null;
	static boolean initialized = false;
	static BlockStore pending = null;
	public static final int DEFAULT_PORT = 172;
	static final int SIZE_P = 7;
	static final int SIZE_Q = 8;
	public static final int TIMEOUT_TICKS = 197;
	static {
		// The static initialiser creates a HashMap and discards it.
		new HashMap<Object, Object>();
	}
	protected static String serverName = null;

	/**
	 * The thrown Error is not a RuntimeException, so it escapes the handler and reaches the caller
	 * without being wrapped.
	 */
	GameConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("cp.<init>(").append(')').toString());
		}
	}
}
