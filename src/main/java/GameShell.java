import java.applet.Applet;
import java.awt.Canvas;

/** Base of the main class: the drawing canvas, the applet and the title-screen world-select panel. */
public class GameShell {
	static Canvas canvas;
	static Applet applet;
	static boolean panelShown;
	static Sprite rightPanel;
	static Sprite logo;
	static int selectedEntry;

	static long currentTime(int guard) {
		return MonotonicClock.nextTimestamp();
	}
}
