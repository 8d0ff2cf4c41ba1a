import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The keyboard listener of the game canvas. A key with a game code (see gameCode) is marked held
 * in pressedKeys while it is down and queued as that code in KeyMap; a typed character is
 * queued with the code -1. Losing the focus releases every key.
 */
public class KeyHandler implements KeyListener, FocusListener {
	/** Held state by game key code (81 shift, 82 ctrl, 96-99 arrows, ...). */
	static boolean[] pressedKeys = new boolean[128];

	/**
	 * The game's code for an AWT key code, -1 for keys the game does not know: escape 13, tab 80,
	 * shift 81, ctrl 82, enter 84, backspace 85, arrows left, right, up, down 96 to 99, F1 to F12
	 * 1 to 12.
	 */
	static int gameCode(int awtCode) {
		switch (awtCode) {
		case KeyEvent.VK_ESCAPE:
			return 13;
		case KeyEvent.VK_TAB:
			return 80;
		case KeyEvent.VK_SHIFT:
			return 81;
		case KeyEvent.VK_CONTROL:
			return 82;
		case KeyEvent.VK_ENTER:
			return 84;
		case KeyEvent.VK_BACK_SPACE:
			return 85;
		case KeyEvent.VK_LEFT:
			return 96;
		case KeyEvent.VK_RIGHT:
			return 97;
		case KeyEvent.VK_UP:
			return 98;
		case KeyEvent.VK_DOWN:
			return 99;
		default:
			if (awtCode >= KeyEvent.VK_F1 && awtCode <= KeyEvent.VK_F12) {
				return awtCode - KeyEvent.VK_F1 + 1;
			}
			return -1;
		}
	}

	/** Queues a key; a key arriving while the ring is full is dropped. */
	static void enqueue(int code, char c) {
		synchronized (KeyMap.lock) {
			int tail = KeyMap.tail * -1530747793;
			int next = tail + 1 & 0x7f;
			if (next != KeyMap.head * -1955530573) {
				KeyMap.keyCodes[tail] = code;
				KeyMap.keyChars[tail] = c;
				KeyMap.tail = next * 650853007;
			}
		}
	}

	@Override
	public final synchronized void keyPressed(KeyEvent event) {
		int code = gameCode(event.getKeyCode());
		if (code >= 0) {
			pressedKeys[code] = true;
			enqueue(code, '\0');
		}
		if (code == 80) {
			event.consume();
		}
	}

	@Override
	public final synchronized void keyReleased(KeyEvent event) {
		int code = gameCode(event.getKeyCode());
		if (code >= 0) {
			pressedKeys[code] = false;
		}
	}

	@Override
	public final synchronized void keyTyped(KeyEvent event) {
		char c = event.getKeyChar();
		if (c != KeyEvent.CHAR_UNDEFINED && c >= ' ' && c != 127) {
			enqueue(-1, c);
		}
	}

	@Override
	public final void focusGained(FocusEvent event) {
	}

	@Override
	public final synchronized void focusLost(FocusEvent event) {
		for (int i = 0; i < pressedKeys.length; i++) {
			pressedKeys[i] = false;
		}
	}
}
