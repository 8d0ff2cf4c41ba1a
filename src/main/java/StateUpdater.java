/**
 * Version A menu-action statics: the camera focus height set by the camera packet (read *
 * 1231443917 inverse), and the varp refresh.
 */
public class StateUpdater {
	static int fallbackLevel;

	/** Applies what a varp controls after a menu action stored it; see StateManager.applyConfig. */
	static void applyUpdate(int varpId, byte guard) {
		StateManager.applyConfig(varpId, (byte) 72);
	}
}
