// Out of the build: uncalled copy of the loading-bar drawing; the built one is LoadStage.drawProgressBar (client calls it).
   protected static final void drawProgressBar(int percent, String desc, Color color, int guard) {
      // Draws a 304 by 34 box in the middle of the canvas, with a 300 pixel track whose coloured
      // part is 3 pixels per percent.
      try {
         try {
            Graphics graphics = Display.canvas.getGraphics();
            // The font and its metrics are created on the first call and reused, and later width
            // measurements depend on them.
            if(null == FontHolder.defaultFont) {
            	 if (guard <= -235852856) {
            		 throw new IllegalStateException();
            	 }
               FontHolder.defaultFont = new Font("Helvetica", 1, 13);
               MetricsHolder.fontMetrics = Display.canvas.getFontMetrics(FontHolder.defaultFont);
            }

            // A pending clear blacks out the whole canvas once and then resets the flag, so later
            // calls repaint only the bar.
            if(BufferPool2.needsClear) {
            	if(guard <=  -235852856) {
            		throw new IllegalStateException();
            	}
               BufferPool2.needsClear = false;
               graphics.setColor(Color.black);
               graphics.fillRect(0, 0, 1080367531 * CanvasSize.width, -2030626229 * CanvasSize.height);
            }

            // A null color falls back to dark red (140, 17, 17).
            if(color == null) {
               color = new Color(140, 17, 17);
            }

            try {
               // The offscreen image is created once and reused; the bar is composed there and
               // copied to the canvas with a single drawImage.
               if(ImageCache.cachedImage == null) {
            	   if (guard <= -235852856) {
            		   throw new IllegalStateException();
            	   }
                  ImageCache.cachedImage = Display.canvas.createImage(304, 34);
               }

               Graphics imageGraphics = ImageCache.cachedImage.getGraphics();
               imageGraphics.setColor(color);
               imageGraphics.drawRect(0, 0, 303, 33);
               // At 50 percent the coloured fill spans x 2 to 151 and the black remainder starts
               // at 152 with width 150. Percent values from 0 to 100 keep both parts inside the
               // 300 pixel track.
               imageGraphics.fillRect(2, 2, 3 * percent, 30);
               imageGraphics.setColor(Color.black);
               imageGraphics.drawRect(1, 1, 301, 31);
               imageGraphics.fillRect(3 * percent + 2, 2, 300 - percent * 3, 30);
               imageGraphics.setFont(FontHolder.defaultFont);
               imageGraphics.setColor(Color.white);
               // The text is centred horizontally, (304 - text width) / 2, on baseline 22.
               imageGraphics.drawString(desc, (304 - MetricsHolder.fontMetrics.stringWidth(desc)) / 2, 22);
               // The image is shifted left by 152 (half of 304) and up by 18 so that it sits on
               // the canvas centre.
               graphics.drawImage(ImageCache.cachedImage, 1080367531 * CanvasSize.width / 2 - 152, -2030626229 * CanvasSize.height / 2 - 18, null);
            } catch (Exception e) {
               // Draw straight onto the canvas when the offscreen image is unavailable.
               int left = 1080367531 * CanvasSize.width / 2 - 152;
               int top = CanvasSize.height * -2030626229 / 2 - 18;
               graphics.setColor(color);
               graphics.drawRect(left, top, 303, 33);
               graphics.fillRect(left + 2, top + 2, percent * 3, 30);
               graphics.setColor(Color.black);
               graphics.drawRect(left + 1, 1 + top, 301, 31);
               graphics.fillRect(3 * percent + (2 + left), 2 + top, 300 - 3 * percent, 30);
               graphics.setFont(FontHolder.defaultFont);
               graphics.setColor(Color.white);
               graphics.drawString(desc, left + (304 - MetricsHolder.fontMetrics.stringWidth(desc)) / 2, 22 + top);
            }
         } catch (Exception e) {
            // A failure anywhere in drawing ends with only a repaint request, so the call never
            // throws for graphics problems.
            Display.canvas.repaint();
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "i.oe(" + ')');
      }
   }
