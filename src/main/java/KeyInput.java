/** Version C name of the keyboard state: which key codes are held down (KeyHandler.pressedKeys). */
public class KeyInput {
    public static boolean[] heldKeys = KeyHandler.pressedKeys;
}
