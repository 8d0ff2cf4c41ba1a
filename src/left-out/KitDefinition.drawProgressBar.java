// Out of the build: uncalled copy of the loading-bar drawer (version A names: CanvasHolder, LoadingScreen); the built one is LoadStage.drawProgressBar, which client calls.
	protected static final void drawProgressBar(int progress, String status, Color bright, int unused) {
		try {
			// Any exception while drawing, such as the canvas having no graphics yet, ends in a
			// repaint request instead of an error.
			try {
				Graphics g = CanvasHolder.canvas.getGraphics();
				// The font and its metrics are built once and kept in statics; the metrics are
				// needed to centre the status text.
				if (TextConstants.font == null) {
					if (unused >= -1064804040)
						throw new IllegalStateException();
					TextConstants.font = new Font("Helvetica", 1, 13);
					LoadingScreen.fontMetrics = CanvasHolder.canvas.getFontMetrics(TextConstants.font);
				}

				// A pending clear blanks the whole canvas once, and the flag is reset so later
				// frames draw only the bar.
				if (LoadingScreen.clearRequested) {
					if (unused >= -1064804040)
						throw new IllegalStateException();
					LoadingScreen.clearRequested = false;
					g.setColor(Color.black);
					g.fillRect(0, 0, Screen.canvasWidth * 1392162575, DisplayState.screenHeight * 1558339013);
				}

				// A null colour falls back to dark red (140, 17, 17).
				if (bright == null) {
					if (unused >= -1064804040)
						throw new IllegalStateException();
					bright = new Color(140, 17, 17);
				}

				try {
					// The 304 by 34 offscreen image is created lazily and reused on every call.
					if (null == ErrorReporter.backgroundImage) {
						if (unused >= -1064804040)
							throw new IllegalStateException();
						ErrorReporter.backgroundImage = CanvasHolder.canvas.createImage(304, 34);
					}

					Graphics imgGraphics = ErrorReporter.backgroundImage.getGraphics();
					imgGraphics.setColor(bright);
					imgGraphics.drawRect(0, 0, 303, 33);
					// progress is a percentage across a 300-pixel interior, 3 pixels per point: at
					// 40 the coloured part spans x 2 to 121, and the black fill covers the other
					// 180 pixels from x 122.
					imgGraphics.fillRect(2, 2, progress * 3, 30);
					imgGraphics.setColor(Color.black);
					imgGraphics.drawRect(1, 1, 301, 31);
					imgGraphics.fillRect(2 + 3 * progress, 2, 300 - progress * 3, 30);
					imgGraphics.setFont(TextConstants.font);
					imgGraphics.setColor(Color.white);
					// The text is centred within the 304-pixel width, with its baseline at y 22.
					imgGraphics.drawString(status, (304 - LoadingScreen.fontMetrics.stringWidth(status)) / 2, 22);
					// Subtracting 152 (half the width) and 18 from the canvas midpoint centres the
					// bar on the canvas.
					g.drawImage(ErrorReporter.backgroundImage, Screen.canvasWidth * 1392162575 / 2 - 152, DisplayState.screenHeight * 1558339013 / 2 - 18, null);
				} catch (Exception ex) {
					// draw straight onto the canvas when the offscreen image fails
					int x = Screen.canvasWidth * 1392162575 / 2 - 152;
					int y = DisplayState.screenHeight * 1558339013 / 2 - 18;
					// The same geometry is repeated here, offset by (x, y), so the fallback looks
					// like the image path.
					g.setColor(bright);
					g.drawRect(x, y, 303, 33);
					g.fillRect(x + 2, y + 2, 3 * progress, 30);
					g.setColor(Color.black);
					g.drawRect(x + 1, 1 + y, 301, 31);
					g.fillRect(2 + x + progress * 3, 2 + y, 300 - progress * 3, 30);
					g.setFont(TextConstants.font);
					g.setColor(Color.white);
					g.drawString(status, x + (304 - LoadingScreen.fontMetrics.stringWidth(status)) / 2, y + 22);
				}
			} catch (Exception ex) {
				CanvasHolder.canvas.repaint();
			}
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown wrapped with a location tag.
			throw ClientGlobals.wrapError(runtimeexception, "aa.ou(" + ')');
		}
	}
