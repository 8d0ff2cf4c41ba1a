/**
 * The mouse of the current tick under the version E names (menus, the game view and the minimap
 * read them), copied from the snapshot of MouseInputHandler by update(), which snapshotInputs calls.
 * Fields are stored multiplied as their readers expect: mouseX * 899656179, mouseY * -430776111,
 * clickType and dragActive * 702853741 (the button of this tick's press, 0 for none), clickX and
 * dragX * -400741807, clickY and dragY * 1499078279 (where that press happened).
 */
public class CursorState {
	static int mouseX;
	static int mouseY;
	static int clickType;
	static int dragActive;
	static int clickX;
	static int clickY;
	static int dragX;
	static int dragY;
	/** The same tick's mouse under the version A names (the middle-button camera drag reads them). */
	static int latchedButtons;
	static int latchedX;
	static int latchedY;

	static void update() {
		int button = MouseInputHandler.snapshotModifiers * 1629072957;
		int pressX = MouseInputHandler.snapshotPressX * 472132205;
		int pressY = MouseInputHandler.snapshotPressY * 1498262827;
		mouseX = MouseInputHandler.snapshotEnterX * -367052265 * -116058309;
		mouseY = MouseInputHandler.snapshotEnterY * 1533395117 * -1393461199;
		clickType = dragActive = button * -1047320731;
		clickX = dragX = pressX * -1970512207;
		clickY = dragY = pressY * -1233893577;
		// Version A names of the same tick's mouse (the middle-button camera drag reads them): the
		// held buttons * 1445075433, x * -1779643039, y * -1836901799.
		latchedButtons = MouseInputHandler.snapshotFlags * 1251070677 * -1337962919;
		latchedX = MouseInputHandler.snapshotEnterX * -367052265 * -1287874911;
		latchedY = MouseInputHandler.snapshotEnterY * 1533395117 * 557485545;
	}
}
