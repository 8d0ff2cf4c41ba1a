/**
 * Version B names of the keyboard state: settings and pressedKeys are the held-key table of
 * KeyHandler (the same array; 82 ctrl, 96-99 arrows), and the typed-key ring is KeyMap's lock,
 * codes and characters. isLoaded and loadGroup decode an interface group on first use.
 */
public class ConfigFlags {
	static boolean[] settings = KeyHandler.pressedKeys;
	static boolean[] pressedKeys = KeyHandler.pressedKeys;
	static final Object queueLock = KeyMap.lock;
	static int[] queuedCodes = KeyMap.keyCodes;
	static char[] queuedChars = KeyMap.keyChars;

	static boolean isLoaded(int group, byte guard) {
		return ObjectDefinition3.loadGroup(group);
	}

	static boolean loadGroup(int group, byte guard) {
		return ObjectDefinition3.loadGroup(group);
	}
}
