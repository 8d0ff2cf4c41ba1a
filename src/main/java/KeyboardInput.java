/** Version B's name of the keys held down: the same array as KeyHandler.pressedKeys. */
public class KeyboardInput {
	static boolean[] pressedKeys = KeyHandler.pressedKeys;
}
