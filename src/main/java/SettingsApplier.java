/** Version C varp refresh after a menu action stored it; see StateManager.applyConfig. */
public class SettingsApplier {
	static void applySetting(int varpId, byte guard) {
		StateManager.applyConfig(varpId, (byte) 72);
	}
}
