/*
 * Records AWT mouse and focus input in static volatile fields: pointer position in mouseX and
 * mouseY, and press position, time and code in pressX, pressY, pressTime and pressCode. It also
 * sets a buttonState value chosen by whether Alt or Meta is held. Stored values are the raw
 * coordinate or time times a fixed constant. Handlers that store state do so only while the shared
 * static listener is non-null, so nulling it through clearListener, releaseListener or
 * disposeListener stops updates even while the object stays attached. Releases and focus loss zero
 * buttonState, and popup-trigger events are consumed.
 */
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MouseFocusHandler implements MouseListener, MouseMotionListener,
		FocusListener {
	/**
	 * Set by the press handlers to one of three constants (Alt held, Meta held, neither) and
	 * zeroed on release, focus loss and detach.
	 */
	public static volatile int buttonState = 0;

	/**
	 * mouseX and mouseY each start at -1 times the factor their handlers apply to coordinates
	 * (mouseY's factor is negative). mouseExited and clearPosition restore the same values.
	 */
	public static volatile int mouseX = -1 * 1813063253;
	public static volatile int mouseY = 1 * 1976624431;
	public static volatile int pressX = 0;
	public static volatile int pressY = 0;
	public static volatile long pressTime = 0L;
	static int unusedCounter = 0;

	/**
	 * Zeroed by the handlers that store position or button state. setEventState, applyEventState
	 * and setEventStateAlt store their argument times -426535501 instead.
	 */
	public static volatile int eventFlag = 0;
	public static final int EVENT_CODE = 69;

	public static volatile int pressCode = 0;
	public static int pendingButton = 0;
	public static int frameButtonState = 0;
	public static int frameMouseX = 0;
	public static int frameMouseY = 0;
	public static int framePressX = 0;
	public static int framePressY = 0;
	public static long framePressTime = 0L;

	public final void onFocusOut(FocusEvent event) {
	}

	public final void onFocusIn(FocusEvent event) {
	}

	public final void onFocusNoop(FocusEvent event) {
	}

	public final synchronized void trackMove(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	public final synchronized void trackRelease(MouseEvent event) {
		if (null != listener) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	public static void setEventState(int value) {
		eventFlag = value * -426535501;
	}

	public final synchronized void trackPointer(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	public final synchronized void trackCursor(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	public final synchronized void resetButtonOnFocus(FocusEvent event) {
		if (listener != null) {
			buttonState = 0;
		}
	}

	/**
	 * The popup check sits outside the listener guard, so popup triggers are consumed even after
	 * listener is null.
	 */
	public final synchronized void resetButtons(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			buttonState = 0;
		}
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	public final synchronized void clearPosition(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = -1 * 1813063253;
			mouseY = 1 * 1976624431;
		}
	}

	public final synchronized void updatePosition(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	/**
	 * Single shared instance that the static methods both detach from components and lock before
	 * nulling. Synchronized handlers lock the instance they run on, so nulling waits for a handler
	 * already running on that object.
	 */
	public static MouseFocusHandler listener = new MouseFocusHandler();

	public final synchronized void resetButtonOnBlur(FocusEvent event) {
		if (listener != null) {
			buttonState = 0;
		}
	}

	public final synchronized void trackHover(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	public final void consumePopup(MouseEvent event) {
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	/**
	 * Takes the instance's lock before nulling, so a synchronized handler already running on it
	 * finishes first. releaseListener and disposeListener have identical bodies.
	 */
	public static void clearListener() {
		if (listener != null) {
			synchronized (listener) {
				listener = null;
			}
		}
	}

	public static void releaseListener() {
		if (listener != null) {
			synchronized (listener) {
				listener = null;
			}
		}
	}

	@Override
	public final synchronized void mouseExited(MouseEvent event) {
		try {
			if (listener != null) {
				eventFlag = 0;
				mouseX = -1 * 1813063253;
				mouseY = 1 * 1976624431;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.mouseExited(").append(')').toString());
		}
	}

	MouseFocusHandler() {
		try {
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.<init>(").append(')').toString());
		}
	}

	/**
	 * Removes the shared instance from all three listener lists and zeroes buttonState so no press
	 * stays recorded. The listener reference itself stays set.
	 */
	public static void detachListeners(Component component) {
		component.removeMouseListener(listener);
		component.removeMouseMotionListener(listener);
		component.removeFocusListener(listener);
		buttonState = 0;
	}

	/**
	 * Zeroes buttonState but leaves pressX, pressY and pressTime, so the last press stays readable
	 * after release.
	 */
	@Override
	public final synchronized void mouseReleased(MouseEvent event) {
		try {
			if (listener != null) {
				eventFlag = 0;
				buttonState = 0;
			}
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.mouseReleased(").append(')').toString());
		}
	}

	@Override
	public final synchronized void mouseDragged(MouseEvent event) {
		try {
			if (listener != null) {
				eventFlag = 0;
				mouseX = event.getX() * 1813063253;
				mouseY = event.getY() * -1976624431;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.mouseDragged(").append(')').toString());
		}
	}

	@Override
	public final void focusGained(FocusEvent event) {
		try {
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.focusGained(").append(')').toString());
		}
	}

	public final synchronized void storePosition(MouseEvent event) {
		if (null != listener) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	@Override
	public final synchronized void focusLost(FocusEvent event) {
		try {
			if (listener != null) {
				buttonState = 0;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.focusLost(").append(')').toString());
		}
	}

	public static void applyEventState(int value) {
		eventFlag = value * -426535501;
	}

	@Override
	public final synchronized void mouseMoved(MouseEvent event) {
		try {
			if (null != listener) {
				eventFlag = 0;
				mouseX = event.getX() * 1813063253;
				mouseY = event.getY() * -1976624431;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.mouseMoved(").append(')').toString());
		}
	}

	/**
	 * Same flow as mousePressed: Alt is tested before Meta, so a press with both takes the Alt
	 * branch. buttonState values match mousePressed; only some pressCode constants differ.
	 */
	public final synchronized void capturePressAlt(MouseEvent event) {
		if (null != listener) {
			eventFlag = 0;
			pressX = event.getX() * -186483203;
			pressY = event.getY() * 1494309173;
			pressTime = Clock.now(-1316022461) * 4856506451939973225L;
			if (event.isAltDown()) {
				pressCode = 734319036;
				buttonState = -490744300;
			} else if (event.isMetaDown()) {
				pressCode = 406743312;
				buttonState = -245372150;
			} else {
				pressCode = -720213144;
				buttonState = 2024797573;
			}
		}
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	public final synchronized void trackClick(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	public static void setEventStateAlt(int value) {
		eventFlag = value * -426535501;
	}

	public final synchronized void trackPointerAlt(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = event.getX() * 1813063253;
			mouseY = event.getY() * -1976624431;
		}
	}

	public static void disposeListener() {
		if (listener != null) {
			synchronized (listener) {
				listener = null;
			}
		}
	}

	public final synchronized void clearPositionAlt(MouseEvent event) {
		if (listener != null) {
			eventFlag = 0;
			mouseX = -1 * 1813063253;
			mouseY = 1 * 1976624431;
		}
	}

	public static void detachAllListeners(Component component) {
		component.removeMouseListener(listener);
		component.removeMouseMotionListener(listener);
		component.removeFocusListener(listener);
		buttonState = 0;
	}

	/**
	 * Acts only when ClientState2.stateCode times -1267693905 equals 1. While the buffer level is
	 * above 0 and the buffer is active, each call lowers the level by one step and returns. Once
	 * the level is 0 or the buffer is inactive, it clears and resets the buffer, picks a new
	 * stateCode and drops activeResource and session. An IllegalStateException from an i other
	 * than 564917993 is an Exception, so the inner catch takes it and does the full reset, also
	 * nulling pendingConnection.
	 */
	public static void resetSessionState(int i) {
		try {
			try {
				if (1 == ClientState2.stateCode * -1267693905) {
					if (i != 564917993) {
						throw new IllegalStateException();
					}
					int available = ClientState2.buffer
							.getLevel(-1822031201);
					if (available > 0) {
						if (i != 564917993) {
							throw new IllegalStateException();
						}
						if (ClientState2.buffer.isActive(-857939138)) {
							if (i != 564917993) {
								return;
							}
							// Step the level down until it reaches zero
							int remaining = available - Settings.levelStep
									* 984899807;
							if (remaining < 0) {
								if (i != 564917993) {
									throw new IllegalStateException();
								}
								remaining = 0;
							}
							ClientState2.buffer.setLevel(
									remaining, (byte) -17);
							return;
						}
					}
					// Reached when the level is already 0 or the buffer is not active.
					ClientState2.buffer.clear(-150933895);
					ClientState2.buffer.reset((byte) 106);
					// A pending connection moves stateCode to a nonzero code, otherwise to 0.
					if (ClientState2.pendingConnection != null) {
						if (i != 564917993) {
							throw new IllegalStateException();
						}
						ClientState2.stateCode = -411492194;
					} else {
						ClientState2.stateCode = 0;
					}
					DisplayState.activeResource = null;
					ClientState2.session = null;
				}
			} catch (Exception e) {
				// The outer wrapError catch only sees failures raised inside this recovery block.
				e.printStackTrace();
				ClientState2.buffer.clear(588484785);
				ClientState2.stateCode = 0;
				DisplayState.activeResource = null;
				ClientState2.session = null;
				ClientState2.pendingConnection = null;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.c(").append(')').toString());
		}
	}

	/**
	 * Same flow as mousePressed. The Alt constants match it; the Meta and neither pressCode
	 * constants differ.
	 */
	public final synchronized void capturePressMeta(MouseEvent event) {
		if (null != listener) {
			eventFlag = 0;
			pressX = event.getX() * -186483203;
			pressY = event.getY() * 1494309173;
			pressTime = Clock.now(2046643084) * 4856506451939973225L;
			if (event.isAltDown()) {
				pressCode = 734319036;
				buttonState = -490744300;
			} else if (event.isMetaDown()) {
				pressCode = 1511370320;
				buttonState = -245372150;
			} else {
				pressCode = -1538043879;
				buttonState = 2024797573;
			}
		}
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	public static void detachMouseListeners(Component component) {
		component.removeMouseListener(listener);
		component.removeMouseMotionListener(listener);
		component.removeFocusListener(listener);
		buttonState = 0;
	}

	/**
	 * Same flow as mousePressed, with its own pressCode constant for each branch.
	 */
	public final synchronized void capturePress(MouseEvent event) {
		if (null != listener) {
			eventFlag = 0;
			pressX = event.getX() * -186483203;
			pressY = event.getY() * 1494309173;
			pressTime = Clock.now(557135506) * 4856506451939973225L;
			if (event.isAltDown()) {
				pressCode = 1143049336;
				buttonState = -490744300;
			} else if (event.isMetaDown()) {
				pressCode = 128569433;
				buttonState = -245372150;
			} else {
				pressCode = 690334069;
				buttonState = 2024797573;
			}
		}
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	/**
	 * Stores the press point and time scaled by constants, then chooses pressCode and buttonState
	 * from the modifiers. Alt is checked first, so Alt plus Meta takes the Alt branch.
	 */
	@Override
	public final synchronized void mousePressed(MouseEvent event) {
		try {
			if (null != listener) {
				eventFlag = 0;
				pressX = event.getX() * -186483203;
				pressY = event.getY() * 1494309173;
				pressTime = Clock.now(-1327799888) * 4856506451939973225L;
				if (event.isAltDown()) {
					pressCode = 734319036;
					buttonState = -490744300;
				} else if (event.isMetaDown()) {
					pressCode = -1780324130;
					buttonState = -245372150;
				} else {
					pressCode = -890162065;
					buttonState = 2024797573;
				}
			}
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.mousePressed(").append(')').toString());
		}
	}

	@Override
	public final synchronized void mouseEntered(MouseEvent event) {
		try {
			if (listener != null) {
				eventFlag = 0;
				mouseX = event.getX() * 1813063253;
				mouseY = event.getY() * -1976624431;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.mouseEntered(").append(')').toString());
		}
	}

	/**
	 * Stores nothing; press and release handling already cover button state, so this only consumes
	 * popup triggers.
	 */
	@Override
	public final void mouseClicked(MouseEvent event) {
		try {
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append(
					"dz.mouseClicked(").append(')').toString());
		}
	}
}
