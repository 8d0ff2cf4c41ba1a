/**
 * The queue of keys waiting to be read by the game: a 128-entry ring of key codes and key
 * characters, filled by the keyboard listener (KeyHandler) and emptied by Widget.pollKeyQueue,
 * both under lock. head and tail are multiplied fields; the ring is empty when they are equal.
 */
public class KeyMap {
	static final Object lock = new Object();
	static int[] keyCodes = new int[128];
	static char[] keyChars = new char[128];
	static int head = 0;
	static int tail = 0;
}
