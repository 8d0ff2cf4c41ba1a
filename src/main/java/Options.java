/**
 * Version D names of the one preferences object, GameUtil.pool (SettingsStore; see Overlay),
 * and the login reset of the chat-message store (ClientStateManager.clearCaches).
 */
public class Options {
	static SettingsStore instance = GameUtil.pool;

	static void resetState(byte guard) {
		ClientStateManager.clearCaches();
	}
}
