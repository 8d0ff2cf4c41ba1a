/*
 * Wraps an int pixel array in an AWT BufferedImage so that writes to pixels appear in the image
 * without copying, and paints it through java.awt.Graphics. allocate, reallocateSafe and
 * reinitialize each build the same array, raster and image for a width, height and host Component,
 * then call activate. The draw methods paint that image with host as the ImageObserver. The three
 * clipped draws intersect the current clip with the given rectangle, draw the image at 0, 0, and
 * restore the old clip.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class ImageCanvas extends RasterBase {

   Component host;

   @Override
   final void allocate(int width, int height, Component host) {
      this.width = width * 800316539;
      this.height = height * 489130369;
      // The array has one element more than width * height, and the DataBufferInt spans all of it.
      this.pixels = new int[height * width + 1];
      DataBufferInt buffer = new DataBufferInt(this.pixels, this.pixels.length);
      // The masks 0xFF0000, 0xFF00 and 0xFF read each int as red, green and blue with no alpha
      // mask, so the top byte of a pixel is ignored.
      DirectColorModel model = new DirectColorModel(32, 16711680, '\uff00', 255);
      WritableRaster raster = Raster.createWritableRaster(
         model.createCompatibleSampleModel(-688545101 * this.width, this.height * 676509313), buffer, null
      );
      this.image = new BufferedImage(model, raster, false, new Hashtable());
      this.host = host;
      this.activate(-1318377345);
   }

   @Override
   public final void drawClipped(Graphics graphics, int x, int y, int width, int height) {
      Shape clip = graphics.getClip();
      // The image is drawn at 0, 0, not at x, y, so the rectangle only chooses which part of the
      // canvas is repainted in place.
      graphics.clipRect(x, y, width, height);
      graphics.drawImage(this.image, 0, 0, this.host);
      // Restoring the saved clip keeps the narrowed clip from affecting later drawing on the same
      // Graphics.
      graphics.setClip(clip);
   }

   @Override
   public final void drawAt(Graphics graphics, int x, int y, short guard) {
      try {
         // x and y offset the whole image, and no clip is applied.
         graphics.drawImage(this.image, x, y, this.host);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.x(" + ')');
      }
   }

   @Override
   public final void drawClippedGuarded(Graphics graphics, int x, int y, int width, int height, byte guard) {
      try {
         Shape clip = graphics.getClip();
         graphics.clipRect(x, y, width, height);
         graphics.drawImage(this.image, 0, 0, this.host);
         graphics.setClip(clip);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.k(" + ')');
      }
   }

   @Override
   final void reallocateSafe(int width, int height, Component host, int guard) {
      try {
         this.width = width * 800316539;
         this.height = height * 489130369;
         // This runs the same steps as allocate, inside a try that rethrows failures through
         // ErrorWrapper.wrap.
         this.pixels = new int[height * width + 1];
         DataBufferInt buffer = new DataBufferInt(this.pixels, this.pixels.length);
         DirectColorModel model = new DirectColorModel(32, 16711680, '\uff00', 255);
         WritableRaster raster = Raster.createWritableRaster(
            model.createCompatibleSampleModel(-688545101 * this.width, this.height * 676509313), buffer, null
         );
         this.image = new BufferedImage(model, raster, false, new Hashtable());
         this.host = host;
         this.activate(966399714);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.n(" + ')');
      }
   }

   @Override
   final void reinitialize(int width, int height, Component host) {
      this.width = width * 800316539;
      this.height = height * 489130369;
      this.pixels = new int[height * width + 1];
      DataBufferInt buffer = new DataBufferInt(this.pixels, this.pixels.length);
      DirectColorModel model = new DirectColorModel(32, 16711680, '\uff00', 255);
      this.image = new BufferedImage(
         model,
         Raster.createWritableRaster(
            model.createCompatibleSampleModel(-688545101 * this.width, this.height * 676509313), buffer, null
         ),
         false,
         new Hashtable()
      );
      this.host = host;
      this.activate(1935275981);
   }

   @Override
   public final void draw(Graphics graphics, int x, int y) {
      graphics.drawImage(this.image, x, y, this.host);
   }

   ImageCanvas() {
      super();
   }

   @Override
   public final void drawClippedRegion(Graphics graphics, int x, int y, int width, int height) {
      Shape clip = graphics.getClip();
      graphics.clipRect(x, y, width, height);
      graphics.drawImage(this.image, 0, 0, this.host);
      graphics.setClip(clip);
   }
}
