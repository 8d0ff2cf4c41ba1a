/*
 * Wraps another Component in a Canvas and forwards every paint and update call to it, so drawing
 * aimed at this canvas lands on that target. The overridden paint and update rethrow runtime
 * failures through SpriteLoader.wrapError with a short method tag. The four extra paint and update
 * variants forward without that wrapping.
 */
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class PaintCanvas extends Canvas {
	static int frameCount;

	public static final int CURSOR_SIZE = 28;

	static final int HEADER_HEIGHT = 69;

	public static final int DEFAULT_ALPHA = 220;

	public static final int ALIGN_LEFT = 13;

	static final int MAX_PIXELS = 131072;

	static final int STEP_COUNT = 3;

	static final int BORDER_MODE = 2;

	static final int CACHE_SIZE = 256;

	static ActorEvents renderState;
	/**
	 * Set by the constructor and dereferenced by every forwarding method, so a null target fails
	 * on the first paint or update.
	 */
	Component target;

	@Override
	public final void update(Graphics graphics) {
		try {
			this.target.update(graphics);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("dt.update(").append(')').toString());
		}
	}

	public final void paintOuter(Graphics graphics) {
		this.target.paint(graphics);
	}

	public final void paintInner(Graphics graphics) {
		this.target.paint(graphics);
	}

	public final void updateOuter(Graphics graphics) {
		this.target.update(graphics);
	}

	public final void updateInner(Graphics graphics) {
		this.target.update(graphics);
	}

	@Override
	public final void paint(Graphics graphics) {
		try {
			this.target.paint(graphics);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("dt.paint(").append(')').toString());
		}
	}

	PaintCanvas(Component target2) {
		try {
			this.target = target2;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("dt.<init>(").append(')').toString());
		}
	}
}
