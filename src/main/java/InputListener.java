/*
 * Collects mouse and focus state into static fields from AWT callbacks, for other code to read.
 * attachListeners and its two identical variants register the single shared instance as mouse,
 * motion and focus listener on a component. Enter, move and drag events clear idleTicks and store
 * the position multiplied by fixed constants in mouseX and mouseY. A press also records pressX,
 * pressY and pressTime and sets modifierA and focusState by modifier key, while release or focus
 * loss zeroes focusState. Handlers are synchronized on the instance and write volatile fields. Two
 * static helpers queue a cache request and open a URL.
 */
import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URI;

public class InputListener implements MouseListener, MouseMotionListener, FocusListener {

	public static int clickCount;

	/**
	 * Reset to 0 by the enter, exit, move, drag, press and release handlers; setIdle and
	 * setIdleCount store a multiplied value instead.
	 */
	public static volatile int idleTicks;

	/**
	 * Zeroed on release and focus loss; a press sets one of three nonzero constants chosen by the
	 * Alt and Meta keys.
	 */
	public static volatile int focusState;

	public static InputListener instance;

	/**
	 * Holds the x coordinate multiplied by a constant, not the raw pixel value; mouseExited writes
	 * back the same value it starts with.
	 */
	public static volatile int mouseX;

	public static volatile int mouseY;

	public static int pressState;

	public static int clickFlag;

	public static int buttonState;

	public static int lastButton;

	public static volatile int modifierA;

	public static volatile int pressX;

	public static volatile int pressY;

	public static volatile long pressTime;

	public static int releaseFlag;

	public static long lastTimestamp;

	static int reserved;

	public static final int RESERVED_CODE = 104;

	static {
		// Each product with 0L is 0, so these fields start at zero; mouseX and mouseY instead
		// start at the same pair mouseExited stores.
		idleTicks = (int)(0L * 8261571L);
		focusState = (int)(0L * -2476551263933279277L);
		mouseX = -1290621799;
		mouseY = -205236499;
		// Created during class initialisation, so instance is non-null from then on; the handlers'
		// null checks skip updates only if it is later set to null.
		instance = new InputListener();
		pressState = (int)(0L * -5807497109865427055L);
		clickCount = (int)(0L * -1294464648901017423L);
		lastButton = (int)(0L * -1205290418867802783L);
		modifierA = 0;
		pressX = 0;
		pressY = 0;
		pressTime = 0L;
		clickFlag = (int)(0L * -8828614541542698183L);
		buttonState = (int)(0L * 5696762175569897367L);
		releaseFlag = (int)(0L * -8409644233437281171L);
		lastTimestamp = 0L * -9047597982023768921L;
	}

	public static void setIdle(int ticks) {
		idleTicks = ticks * 1631228963;
	}

	/**
	 * Same body as mouseMoved, but not a listener method, so AWT never calls it; it runs only when
	 * invoked directly.
	 */
	public final synchronized void recordMouseCoords(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			mouseX = event.getX() * 1290621799;
			mouseY = event.getY() * 205236499;
		}
	}

	public final synchronized void resetFocus(FocusEvent event) {
		if (instance != null) {
			focusState = 0;
		}
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		try {
			// Only consumes popup-trigger clicks; a click changes no field.
			if (event.isPopupTrigger()) {
				event.consume();
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.mouseClicked(" + ')');
		}
	}

	@Override
	public synchronized final void mouseEntered(MouseEvent event) {
		try {
			if (null != instance) {
				idleTicks = 0;
				mouseX = event.getX() * 1290621799;
				mouseY = event.getY() * 205236499;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.mouseEntered(" + ')');
		}
	}

	@Override
	public synchronized final void mouseExited(MouseEvent event) {
		try {
			if (instance != null) {
				idleTicks = 0;
				// Stores fixed values rather than a coordinate, the same pair the static
				// initialiser uses.
				mouseX = -1290621799;
				mouseY = -205236499;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.mouseExited(" + ')');
		}
	}

	@Override
	public synchronized final void mouseDragged(MouseEvent event) {
		try {
			if (null != instance) {
				idleTicks = 0;
				mouseX = event.getX() * 1290621799;
				mouseY = event.getY() * 205236499;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.mouseDragged(" + ')');
		}
	}

	@Override
	public synchronized final void mouseMoved(MouseEvent event) {
		try {
			if (null != instance) {
				idleTicks = 0;
				mouseX = event.getX() * 1290621799;
				mouseY = event.getY() * 205236499;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.mouseMoved(" + ')');
		}
	}

	@Override
	public synchronized final void focusLost(FocusEvent event) {
		try {
			if (instance != null) {
				focusState = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.focusLost(" + ')');
		}
	}

	public final synchronized void clearOnPopupTrigger(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			focusState = 0;
		}

		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	public final void ignoreFocus(FocusEvent event) {
	}

	/**
	 * Looks up the CacheManager for id, creating and registering one if absent so later calls with
	 * the same id reuse it, then asks it for a Request. The request is entered in
	 * ClientStateManager.table with a value derived from its key and appended to
	 * ClientStateManager.queue, and client.requestCycle is set from client.currentCycle. A salt
	 * equal to the fixed constant throws IllegalStateException only when a new manager would be
	 * made.
	 */
	static void addRequest(int id, String key, String value, String url, int salt) {
		try {
			CacheManager manager = (CacheManager) ClientStateManager.managers.get(id);
			if (null == manager) {
				if (salt == -2070287358) {
					throw new IllegalStateException();
				}

				manager = new CacheManager();
				ClientStateManager.managers.put(id, manager);
			}

			Request request = manager.addEntry(id, key, value, url, -1327542293);
			ClientStateManager.table.put(request, 377479975 * request.key);
			ClientStateManager.queue.add(request);
			client.requestCycle = -1412106213 * client.currentCycle;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.y(" + ')');
		}
	}

	/**
	 * Repeats mousePressed's body, including the three modifier cases, but is not a listener
	 * method.
	 */
	public final synchronized void recordPress(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			pressX = event.getX() * 211117503;
			pressY = event.getY() * 313450715;
			pressTime = RequestQueue.currentTime(-983025550) * 7091947081767738197L;
			if (event.isAltDown()) {
				modifierA = -1969321548;
				focusState = -2041210708;
			} else if (event.isMetaDown()) {
				modifierA = -984660774;
				focusState = 1126878294;
			} else {
				modifierA = 1655153261;
				focusState = -1584044501;
			}
		}

		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	InputListener() {
	}

	public static void attachListeners(Component component) {
		component.addMouseListener(InputListener.instance);
		component.addMouseMotionListener(InputListener.instance);
		component.addFocusListener(InputListener.instance);
	}

	public static void attachMouseListeners(Component component) {
		component.addMouseListener(InputListener.instance);
		component.addMouseMotionListener(InputListener.instance);
		component.addFocusListener(InputListener.instance);
	}

	public static void attachInputListeners(Component component) {
		component.addMouseListener(InputListener.instance);
		component.addMouseMotionListener(InputListener.instance);
		component.addFocusListener(InputListener.instance);
	}

	public final synchronized void resetMouseCoords(MouseEvent event) {
		if (instance != null) {
			idleTicks = 0;
			mouseX = 201361833;
			mouseY = 928918897;
		}
	}

	public final synchronized void resetFocusFlag(FocusEvent event) {
		if (instance != null) {
			focusState = 0;
		}
	}

	public final synchronized void recordPressAlt(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			pressX = event.getX() * 211117503;
			pressY = event.getY() * 313450715;
			pressTime = RequestQueue.currentTime(-1300500446) * 7091947081767738197L;
			if (event.isAltDown()) {
				modifierA = -1969321548;
				focusState = -2041210708;
			} else if (event.isMetaDown()) {
				modifierA = -984660774;
				focusState = 1126878294;
			} else {
				modifierA = 1655153261;
				focusState = -1584044501;
			}
		}

		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	@Override
	public synchronized final void mouseReleased(MouseEvent event) {
		try {
			if (null != instance) {
				idleTicks = 0;
				focusState = 0;
			}

			if (event.isPopupTrigger()) {
				event.consume();
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.mouseReleased(" + ')');
		}
	}

	/**
	 * Like mousePressed except that the Meta and default branches store different modifierA and
	 * focusState constants; the Alt branch matches.
	 */
	public final synchronized void recordPressVariant(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			pressX = event.getX() * 211117503;
			pressY = event.getY() * 313450715;
			pressTime = RequestQueue.currentTime(-745235940) * 7091947081767738197L;
			if (event.isAltDown()) {
				modifierA = -1969321548;
				focusState = -2041210708;
			} else if (event.isMetaDown()) {
				modifierA = -312672337;
				focusState = 1135177804;
			} else {
				modifierA = 1655153261;
				focusState = 46571276;
			}
		}

		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	public final synchronized void clearFocusState(FocusEvent event) {
		if (instance != null) {
			focusState = 0;
		}
	}

	public final synchronized void popupClearA(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			focusState = 0;
		}

		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	public final synchronized void popupClearB(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			focusState = 0;
		}

		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	/**
	 * Empty try body: gaining focus changes no state, unlike focusLost.
	 */
	@Override
	public final void focusGained(FocusEvent event) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.focusGained(" + ')');
		}
	}

	public final void consumePopup(MouseEvent event) {
		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	public final void consumePopupB(MouseEvent event) {
		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	/**
	 * Alt is tested before Meta, so a press with both held takes the Alt constants; with neither,
	 * the third pair is used. Popup triggers are consumed after the fields are written.
	 */
	@Override
	public synchronized final void mousePressed(MouseEvent event) {
		try {
			if (null != instance) {
				idleTicks = 0;
				pressX = event.getX() * 211117503;
				pressY = event.getY() * 313450715;
				// Being a volatile long, pressTime is read whole by other threads, never
				// half-written.
				pressTime = RequestQueue.currentTime(-291292265) * 7091947081767738197L;
				if (event.isAltDown()) {
					modifierA = -1969321548;
					focusState = -2041210708;
				} else if (event.isMetaDown()) {
					modifierA = -984660774;
					focusState = 1126878294;
				} else {
					modifierA = 1655153261;
					focusState = -1584044501;
				}
			}

			if (event.isPopupTrigger()) {
				event.consume();
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.mousePressed(" + ')');
		}
	}

	public final synchronized void resetMouseAt(MouseEvent event) {
		if (instance != null) {
			idleTicks = 0;
			mouseX = -1290621799;
			mouseY = -205236499;
		}
	}

	public final synchronized void popupClearC(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			focusState = 0;
		}

		if (event.isPopupTrigger()) {
			event.consume();
		}

	}

	public final synchronized void resetMouseAlt(MouseEvent event) {
		if (instance != null) {
			idleTicks = 0;
			mouseX = -1690599888;
			mouseY = -1437584723;
		}
	}

	public final synchronized void resetMouseAt2(MouseEvent event) {
		if (instance != null) {
			idleTicks = 0;
			mouseX = -1290621799;
			mouseY = -205236499;
		}
	}

	/**
	 * Same body as mouseMoved; the variants below differ only in the multipliers applied.
	 */
	public final synchronized void trackMouse(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			mouseX = event.getX() * 1290621799;
			mouseY = event.getY() * 205236499;
		}

	}

	public final synchronized void trackMouseQ(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			mouseX = event.getX() * 1290621799;
			mouseY = event.getY() * -1446010648;
		}

	}

	public final synchronized void trackMouseE(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			mouseX = event.getX() * 1366745771;
			mouseY = event.getY() * 557699573;
		}

	}

	public final synchronized void trackMouseAh(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			mouseX = event.getX() * 1290621799;
			mouseY = event.getY() * -1440637974;
		}

	}

	public final synchronized void trackMouseAn(MouseEvent event) {
		if (null != instance) {
			idleTicks = 0;
			mouseX = event.getX() * 1290621799;
			mouseY = event.getY() * 205236499;
		}

	}

	/**
	 * Multiplies by a different constant than setIdle; both overwrite the 0 the handlers store.
	 */
	public static void setIdleCount(int ticks) {
		idleTicks = ticks * 8261571;
	}

	/**
	 * With useBrowser false the URL goes straight to Browser.open in mode 3. Otherwise, when
	 * showErrors is false and Desktop supports BROWSE, Desktop.browse is tried and returns on
	 * success, while any exception there, including a malformed URI, falls through. Next, Windows
	 * with showErrors false uses Browser.open mode 0, macOS hands both strings to Launcher.launch,
	 * and every other case uses mode 2.
	 */
	static void openUrl(String urlOrLauncherId, boolean useBrowser, String browserPathOrUrl, boolean showErrors, int flags) {
		try {
			if (useBrowser) {
				// A flags value equal to the fixed constant throws IllegalStateException at this
				// and each later check.
				if (flags == 1922306508) {
					throw new IllegalStateException();
				}

				if (!showErrors) {
					if (flags == 1922306508) {
						throw new IllegalStateException();
					}

					if (Desktop.isDesktopSupported()) {
						if (flags == 1922306508) {
							throw new IllegalStateException();
						}

						if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
							try {
								Desktop.getDesktop().browse(new URI(urlOrLauncherId));
								return;
							} catch (Exception ignored) {
							}
						}
					}
				}

				if (Platform.osName.startsWith("win")) {
					if (flags == 1922306508) {
						throw new IllegalStateException();
					}

					if (!showErrors) {
						if (flags == 1922306508) {
							throw new IllegalStateException();
						}

						Browser.open(urlOrLauncherId, 0, -340705656);
						return;
					}
				}

				if (Platform.osName.startsWith("mac")) {
					if (flags == 1922306508) {
						throw new IllegalStateException();
					}

					Launcher.launch(urlOrLauncherId, 1, browserPathOrUrl, (byte) 11);
					return;
				}

				Browser.open(urlOrLauncherId, 2, -458601348);
			} else {
				Browser.open(urlOrLauncherId, 3, -151245938);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ds.g(" + ')');
		}
	}
}
