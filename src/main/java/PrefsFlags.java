/**
 * The key queue under the names the version-A files use: the lock and the rings of key codes and
 * characters are KeyMap's, the held keys KeyHandler.pressedKeys. AsyncLoader.advanceSlot, an A
 * copy of the built poll (Widget.pollKeyQueue) that nothing calls, reads the ring positions
 * KeyMap.head and KeyMap.tail.
 */
public class PrefsFlags {
   static final Object lock = KeyMap.lock;
   static int[] intBuffer = KeyMap.keyCodes;
   static char[] charBuffer = KeyMap.keyChars;
   static boolean[] pressed = KeyHandler.pressedKeys;
}
