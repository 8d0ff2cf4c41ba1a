/** Closing interfaces under the names the A and D client resets call. */
public class InterfaceManager {
	/** Drops a closed interface's group; see GroupLoader.release. */
	static void closeInterface(int group, int guard) {
		GroupLoader.release(group, 0);
	}

	/** Closes an open sub-interface; see KeyedIntCache.cleanupSession. */
	static void closeSubInterface(Object node, boolean flush, int guard) {
		KeyedIntCache.cleanupSession((SceneHelper) node, flush, (byte) 0);
	}
}
