import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Base of the main class: the window holding the drawing canvas with the mouse, wheel, keyboard and
 * focus listeners, the loop thread that runs the client's tick at the frame timer's rate and draws a
 * frame after it, and the title-screen world-select panel.
 */
public abstract class GameShell extends Applet implements Runnable {
	static Canvas canvas;
	static Applet applet;
	static Frame frame;
	static Platform wheel;
	static boolean panelShown;
	static Sprite rightPanel;
	static PaletteSprite logo;
	static int selectedEntry;
	static volatile boolean running;
	static RateEstimator timer = new RateEstimator();

	static long currentTime(int guard) {
		return MonotonicClock.nextTimestamp();
	}

	/** One step of the client's logic; the loop calls it as often as the frame timer says. */
	abstract void tick();

	/** Draws one frame into the frame buffer and puts it on the canvas. */
	abstract void draw();

	/** Opens the window at the given size and starts the loop thread. */
	final void startShell(String title, int width, int height) {
		applet = this;
		frame = new Frame(title);
		frame.setResizable(false);
		GameCanvas gameCanvas = new GameCanvas(this);
		gameCanvas.setPreferredSize(new Dimension(width, height));
		canvas = gameCanvas;
		RenderLoop.canvas = gameCanvas;
		frame.add(gameCanvas);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				running = false;
			}
		});
		KeyHandler keys = new KeyHandler();
		gameCanvas.addKeyListener(keys);
		gameCanvas.addFocusListener(keys);
		gameCanvas.setFocusTraversalKeysEnabled(false);
		MouseInputHandler.addListeners(gameCanvas);
		wheel = Platform.createDefault();
		if (wheel != null) {
			wheel.attach(gameCanvas, (byte) 0);
		}
		frame.setVisible(true);
		gameCanvas.requestFocus();
		running = true;
		new Thread(this, "shell").start();
	}

	@Override
	public void run() {
		try {
			while (running) {
				// 20 ms a tick; the timer sleeps and answers how many ticks are due since the last call.
				int ticks = timer.adjustRate(20, 1, 800739713);
				for (int step = 0; step < ticks; step++) {
					tick();
				}
				// The ticks this frame makes up: projectiles and spot animations advance by them.
				client.sceneIndex = ticks * 1878694533;
				// The frame rate that ::fpson shows: the timer's rate is 256 at one frame a 20 ms tick (50 a second).
				client.fps = timer.delay * -1860382411 * 50 / 256 * 547954211;
				draw();
			}
		} catch (Exception e) {
			// The error that ends the loop is reported (ByteCodec.reportError) before the window closes.
			ClientException.reportError(null, e);
		}
		frame.dispose();
		System.exit(0);
	}

	/** Clears the frame timer's history, so the time a long step took is not made up in ticks. */
	static void resetTimer() {
		timer.clearHistory();
	}

	@Override
	public void paint(Graphics graphics) {
	}

	@Override
	public void update(Graphics graphics) {
	}
}
