import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A fixed set of three instances, looked up by their code field.
 */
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
	 * Each finder compares code scaled by its own factor, so the same var0 may match a different
	 * instance in each finder. If nothing matches, the result is null.
	 */
	public static LoadStage findByCode(int var0) {
		LoadStage[] var1 = new LoadStage[] { LEVEL_LOW, LEVEL_MEDIUM, LEVEL_HIGH };
		for (int var2 = 0; var2 < var1.length; ++var2) {
			LoadStage var3 = var1[var2];
			if (var3.code * -1065941871 == var0) {
				return var3;
			}
		}

		return null;
	}

	public static LoadStage findByCodeAlt(int var0) {
		LoadStage[] var1 = new LoadStage[] { LEVEL_LOW, LEVEL_MEDIUM, LEVEL_HIGH };
		for (int var2 = 0; var2 < var1.length; ++var2) {
			LoadStage var3 = var1[var2];
			if (var3.code * -383512400 == var0) {
				return var3;
			}
		}

		return null;
	}

	public static LoadStage findByCodeOther(int var0) {
		LoadStage[] var1 = new LoadStage[] { LEVEL_LOW, LEVEL_MEDIUM, LEVEL_HIGH };
		for (int var2 = 0; var2 < var1.length; ++var2) {
			LoadStage var3 = var1[var2];
			if (var3.code * 507081535 == var0) {
				return var3;
			}
		}

		return null;
	}

	LoadStage(int var1) {
		try {
			this.code = var1 * -1634386831;
		} catch (RuntimeException var4) {
			throw Projectile.wrapException(var4, "dr.<init>(" + ')');
		}
	}

	/**
	 * Draws a 304x34 bar centred on the screen. var0 in the range 0-100 fills var0*3 of the
	 * 300-pixel interior. For example, 50 fills 150 pixels and black covers the other 150.
	 */
	protected static final void drawProgressBar(int var0, String var1, Color var2, int var3) {
		try {
			try {
				Graphics var4 = RenderLoop.canvas.getGraphics();
				// The font and its metrics are created once and reused.
				if (font == null) {
					if (var3 >= -283817522) {
						throw new IllegalStateException();
					}

					font = new Font("Helvetica", 1, 13);
					ColourTags.fontMetrics = RenderLoop.canvas.getFontMetrics(font);
				}

				// The whole screen is blacked out once, when needsClear is set.
				if (BufferPool2.needsClear) {
					if (var3 >= -283817522) {
						throw new IllegalStateException();
					}

					BufferPool2.needsClear = false;
					var4.setColor(Color.black);
					var4.fillRect(0, 0, Screen.canvasWidth * 1392162575, 1558339013 * DisplayState.screenHeight);
				}

				if (null == var2) {
					if (var3 >= -283817522) {
						throw new IllegalStateException();
					}

					var2 = new Color(140, 17, 17);
				}

				try {
					if (null == ErrorReporter.backgroundImage) {
						if (var3 >= -283817522) {
							throw new IllegalStateException();
						}

						ErrorReporter.backgroundImage = RenderLoop.canvas.createImage(304, 34);
					}

					Graphics var5 = ErrorReporter.backgroundImage.getGraphics();
					var5.setColor(var2);
					var5.drawRect(0, 0, 303, 33);
					var5.fillRect(2, 2, var0 * 3, 30);
					var5.setColor(Color.black);
					var5.drawRect(1, 1, 301, 31);
					var5.fillRect(var0 * 3 + 2, 2, 300 - var0 * 3, 30);
					var5.setFont(font);
					var5.setColor(Color.white);
					// The text is centred in the 304-pixel width with its baseline at 22.
					var5.drawString(var1, (304 - ColourTags.fontMetrics.stringWidth(var1)) / 2, 22);
					var5.dispose();
					var4.drawImage(ErrorReporter.backgroundImage, Screen.canvasWidth * 1392162575 / 2 - 152,
							DisplayState.screenHeight * 1558339013 / 2 - 18, null);
				} catch (Exception var9) {
					// If the offscreen image fails, the same bar is drawn directly at the same
					// position.
					int var6 = Screen.canvasWidth * 1392162575 / 2 - 152;
					int var7 = 1558339013 * DisplayState.screenHeight / 2 - 18;
					var4.setColor(var2);
					var4.drawRect(var6, var7, 303, 33);
					var4.fillRect(2 + var6, 2 + var7, var0 * 3, 30);
					var4.setColor(Color.black);
					var4.drawRect(1 + var6, 1 + var7, 301, 31);
					var4.fillRect(2 + var6 + 3 * var0, 2 + var7, 300 - var0 * 3, 30);
					var4.setFont(font);
					var4.setColor(Color.white);
					var4.drawString(var1, var6 + (304 - ColourTags.fontMetrics.stringWidth(var1)) / 2,
							var7 + 22);
				}
				var4.dispose();
			} catch (Exception var10) {
				// If direct drawing also fails, only a repaint is requested.
				RenderLoop.canvas.repaint();
			}
		} catch (RuntimeException var11) {
			throw Projectile.wrapException(var11, "dr.ow(" + ')');
		}
	}
}
