// Out of the build: version D copy from LoadingSequence; nothing calls it. The built loading bar is LoadStage.drawProgressBar.
	// Draws a centred progress bar with text; draws directly on the canvas if the offscreen image fails.
	protected static final void drawProgress(int percent, String text, Color color, int flag) {
		try {
			// Failures inside this block, including a missing graphics context, end in a canvas
			// repaint instead of an exception.
			try {
				Graphics graphics = AppHost.canvas.getGraphics();
				// The font and metrics are made once and kept static; unlike the other checks, a
				// flag at or above -1761787241 returns here without drawing anything.
				if (null == SpriteFactory.loadingFont) {
					if (flag >= -1761787241)
						return;
					SpriteFactory.loadingFont = new Font("Helvetica", 1, 13);
					CameraX.loadingFontMetrics = AppHost.canvas.getFontMetrics(SpriteFactory.loadingFont);
				}
				// A pending clear fills the canvas with black once and resets the flag; its height
				// is read from Preferences.pendingCount.
				if (UiState.needsClear) {
					if (flag >= -1761787241)
						throw new IllegalStateException();
					UiState.needsClear = false;
					graphics.setColor(Color.black);
					graphics.fillRect(0, 0, Screen.canvasWidth * 1392162575, 614697241 * Preferences.pendingCount);
				}
				// If no colour is given, dark red (140, 17, 17) is used.
				if (color == null) {
					if (flag >= -1761787241)
						throw new IllegalStateException();
					color = new Color(140, 17, 17);
				}
				try {
					// The bar is drawn into a cached 304 by 34 image, which is made on first use.
					if (ImageCache.loadingBarImage == null) {
						if (flag >= -1761787241)
							throw new IllegalStateException();
						ImageCache.loadingBarImage = AppHost.canvas.createImage(304, 34);
					}
					Graphics graphics1 = ImageCache.loadingBarImage.getGraphics();
					graphics1.setColor(color);
					graphics1.drawRect(0, 0, 303, 33);
					// Each percent is 3 pixels of the 300-pixel interior: at 25 the colour covers
					// 75 pixels from x 2 and black covers the remaining 225 from x 77.
					graphics1.fillRect(2, 2, 3 * percent, 30);
					graphics1.setColor(Color.black);
					graphics1.drawRect(1, 1, 301, 31);
					graphics1.fillRect(3 * percent + 2, 2, 300 - percent * 3, 30);
					graphics1.setFont(SpriteFactory.loadingFont);
					graphics1.setColor(Color.white);
					graphics1.drawString(text, (304 - CameraX.loadingFontMetrics.stringWidth(text)) / 2, 22);
					// The image is placed 152 pixels left of and 18 above the canvas midpoint,
					// which centres it.
					graphics.drawImage(ImageCache.loadingBarImage, Screen.canvasWidth * 1392162575 / 2 - 152, Preferences.pendingCount * 614697241 / 2 - 18, null);
				} catch (Exception e) {
					// The fallback repeats the same rectangles and text directly on the canvas,
					// offset by (x0, y0).
					int x0 = Screen.canvasWidth * 1392162575 / 2 - 152;
					int y0 = 614697241 * Preferences.pendingCount / 2 - 18;
					graphics.setColor(color);
					graphics.drawRect(x0, y0, 303, 33);
					graphics.fillRect(2 + x0, y0 + 2, 3 * percent, 30);
					graphics.setColor(Color.black);
					graphics.drawRect(1 + x0, 1 + y0, 301, 31);
					graphics.fillRect(3 * percent + (x0 + 2), 2 + y0, 300 - percent * 3, 30);
					graphics.setFont(SpriteFactory.loadingFont);
					graphics.setColor(Color.white);
					graphics.drawString(text, x0 + (304 - CameraX.loadingFontMetrics.stringWidth(text)) / 2, y0 + 22);
				}
			} catch (Exception e) {
				AppHost.canvas.repaint();
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with a location tag.
			throw ExceptionWrapper.wrap(e, "ak.pf(" + ')');
		}
	}
