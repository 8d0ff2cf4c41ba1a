/** Held keys by game key code: the keyboard listener's array (KeyHandler.pressedKeys) under this name. */
public class KeyState {
	static boolean[] pressed = KeyHandler.pressedKeys;
}
