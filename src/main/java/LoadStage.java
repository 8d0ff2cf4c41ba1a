/*
 * Defines three fixed load levels, each holding a scaled code, and three finders that look a level
 * up by that code under different scale factors. It also draws a centred loading bar with a
 * caption on the shared canvas, creating a font, its metrics and an offscreen image on first use
 * and keeping them in static fields for later calls. Drawing goes through the offscreen image,
 * falls back to drawing straight onto the canvas if that fails, and asks the canvas to repaint if
 * even that fails.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class LoadStage {

	static final int LEVEL_NONE = 21;
	public static final LoadStage LEVEL_LOW = new LoadStage(1);
	
	static final LoadStage LEVEL_MEDIUM = new LoadStage(2);
	public final int code;
	static final int FRAME_PADDING = 32;
	static final LoadStage LEVEL_HIGH = new LoadStage(0);
	static final int FRAME_HEIGHT = 18;
	static Font font;

	/**
	 * Each finder compares code scaled by its own factor, so the same key may match a different
	 * instance in each finder. If nothing matches, the result is null.
	 */
	public static LoadStage findByCode(int key) {
		LoadStage[] stages = new LoadStage[] { LEVEL_LOW, LEVEL_MEDIUM, LEVEL_HIGH };
		for (int i = 0; i < stages.length; ++i) {
			LoadStage stage = stages[i];
			// The product wraps on overflow. LEVEL_HIGH has level 0 and so code 0, so a key of 0
			// returns it.
			if (stage.code * -1065941871 == key) {
				return stage;
			}
		}

		return null;
	}

	public static LoadStage findByCodeAlt(int key) {
		LoadStage[] stages = new LoadStage[] { LEVEL_LOW, LEVEL_MEDIUM, LEVEL_HIGH };
		for (int i = 0; i < stages.length; ++i) {
			LoadStage stage = stages[i];
			if (stage.code * -383512400 == key) {
				return stage;
			}
		}

		return null;
	}

	public static LoadStage findByCodeOther(int key) {
		LoadStage[] stages = new LoadStage[] { LEVEL_LOW, LEVEL_MEDIUM, LEVEL_HIGH };
		for (int i = 0; i < stages.length; ++i) {
			LoadStage stage = stages[i];
			if (stage.code * 507081535 == key) {
				return stage;
			}
		}

		return null;
	}

	LoadStage(int level) {
		try {
			// int multiplication wraps, so code is negative even for level 1.
			this.code = level * -1634386831;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "dr.<init>(" + ')');
		}
	}

	/**
	 * Draws a 304x34 bar centred on the screen. percent in the range 0-100 fills percent*3 of the
	 * 300-pixel interior. For example, 50 fills 150 pixels and black covers the other 150.
	 */
	protected static final void drawProgressBar(int percent, String text, Color colour, int var3) {
		try {
			try {
				Graphics graphics = RenderLoop.canvas.getGraphics();
				// The font and ColourTags.fontMetrics are set together on first use and reused
				// afterwards. A var3 of -283817522 or more throws at each of these first-use
				// steps.
				if (font == null) {
					if (var3 >= -283817522) {
						throw new IllegalStateException();
					}

					font = new Font("Helvetica", 1, 13);
					ColourTags.fontMetrics = RenderLoop.canvas.getFontMetrics(font);
				}

				// A one-shot request: the whole screen is blacked out once and the flag is
				// cleared, so later calls paint only the bar.
				if (BufferPool2.needsClear) {
					if (var3 >= -283817522) {
						throw new IllegalStateException();
					}

					BufferPool2.needsClear = false;
					graphics.setColor(Color.black);
					graphics.fillRect(0, 0, Screen.canvasWidth * 1392162575, 1558339013 * DisplayState.screenHeight);
				}

				// A null colour falls back to a dark red.
				if (null == colour) {
					if (var3 >= -283817522) {
						throw new IllegalStateException();
					}

					colour = new Color(140, 17, 17);
				}

				try {
					if (null == ErrorReporter.backgroundImage) {
						if (var3 >= -283817522) {
							throw new IllegalStateException();
						}

						ErrorReporter.backgroundImage = RenderLoop.canvas.createImage(304, 34);
					}

					Graphics imageGraphics = ErrorReporter.backgroundImage.getGraphics();
					imageGraphics.setColor(colour);
					imageGraphics.drawRect(0, 0, 303, 33);
					imageGraphics.fillRect(2, 2, percent * 3, 30);
					imageGraphics.setColor(Color.black);
					imageGraphics.drawRect(1, 1, 301, 31);
					imageGraphics.fillRect(percent * 3 + 2, 2, 300 - percent * 3, 30);
					imageGraphics.setFont(font);
					imageGraphics.setColor(Color.white);
					imageGraphics.drawString(text, (304 - ColourTags.fontMetrics.stringWidth(text)) / 2, 22);
					imageGraphics.dispose();
					graphics.drawImage(ErrorReporter.backgroundImage, Screen.canvasWidth * 1392162575 / 2 - 152,
							DisplayState.screenHeight * 1558339013 / 2 - 18, null);
				} catch (Exception imageError) {
					int x = Screen.canvasWidth * 1392162575 / 2 - 152;
					int y = 1558339013 * DisplayState.screenHeight / 2 - 18;
					graphics.setColor(colour);
					graphics.drawRect(x, y, 303, 33);
					graphics.fillRect(2 + x, 2 + y, percent * 3, 30);
					graphics.setColor(Color.black);
					graphics.drawRect(1 + x, 1 + y, 301, 31);
					graphics.fillRect(2 + x + 3 * percent, 2 + y, 300 - percent * 3, 30);
					graphics.setFont(font);
					graphics.setColor(Color.white);
					graphics.drawString(text, x + (304 - ColourTags.fontMetrics.stringWidth(text)) / 2,
							y + 22);
				}
				graphics.dispose();
			} catch (Exception drawError) {
				RenderLoop.canvas.repaint();
			}
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "dr.ow(" + ')');
		}
	}
}
