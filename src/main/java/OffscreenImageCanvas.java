/*
 * Wraps a width-by-height int pixel array in a BufferedImage so that values written into the array
 * show up in the image, then paints that image onto an AWT Graphics, either at a given position or
 * limited to a clip rectangle. One of the three allocate methods has to run before any draw
 * method, because they set the image and the owner component that the draw methods rely on. Every
 * draw variant reuses the same image, so a draw shows whatever pixelData holds at that moment.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class OffscreenImageCanvas extends Widget {

   /**
    * Component given to each allocate method and then passed to drawImage as the image observer.
    */
   Component owner;

   @Override
   public final void drawFrame(Graphics graphics, int x, int y) {
      graphics.drawImage(image, x, y, this.owner);
   }

   @Override
   final void allocateBuffer(int width, int height, Component component, int check) {
      try {
         this.xOffset = width * 1736201291;
         this.yOffset = height * -1826582071;
         this.pixelData = new int[width * height + 1];
         // DataBufferInt wraps this array directly, so later writes to pixelData change the image
         // without any copy.
         DataBufferInt dataBuffer = new DataBufferInt(this.pixelData, this.pixelData.length);
         // 32-bit packed pixels with red, green and blue masks and no alpha mask, so the top byte
         // of each int plays no part in the colour.
         DirectColorModel colorModel = new DirectColorModel(32, 16711680, '\uff00', 255);
         // The sample model's size comes from the stored xOffset and yOffset fields, each
         // multiplied by a constant, not from the width and height arguments directly.
         WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(582735203 * this.xOffset,
               this.yOffset * 915298425), dataBuffer, (Point)null);
         this.image = new BufferedImage(colorModel, raster, false, new Hashtable());
         this.owner = component;
         this.drawTimed(-1750978585);
      } catch (RuntimeException ex) {
         // Any runtime failure during setup is rethrown as whatever wrapError returns, tagged with
         // a label for this method.
         throw ObjectDefinition4.wrapError(ex, "bi.g(" + ')');
      }
   }

   @Override
   public final void drawClipped(Graphics graphics, int x, int y, int width, int height, int check) {
      try {
         // The caller's clip is saved, narrowed to the rectangle and restored afterwards, so later
         // painting on the same Graphics is not limited by this call.
         Shape previousClip = graphics.getClip();
         graphics.clipRect(x, y, width, height);
         // The image is drawn at the origin, not at x and y, so the rectangle picks the same area
         // of the image as of the target; e.g. x 10, y 20, width 5, height 5 shows image pixels 10
         // to 14 across and 20 to 24 down.
         graphics.drawImage(this.image, 0, 0, this.owner);
         graphics.setClip(previousClip);
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "bi.z(" + ')');
      }
   }

   @Override
   public final void drawClippedAt(Graphics graphics, int x, int y, int width, int height) {
      Shape previousClip = graphics.getClip();
      graphics.clipRect(x, y, width, height);
      graphics.drawImage(this.image, 0, 0, this.owner);
      graphics.setClip(previousClip);
   }

   @Override
   final void allocateBufferSimple(int width, int height, Component component) {
      // Same setup as allocateBuffer but without the exception wrapping; it replaces the earlier
      // array and image, so an old pixelData reference no longer feeds what gets drawn.
      this.xOffset = width * 1736201291;
      this.yOffset = height * -1826582071;
      this.pixelData = new int[width * height + 1];
      DataBufferInt dataBuffer = new DataBufferInt(this.pixelData, this.pixelData.length);
      DirectColorModel colorModel = new DirectColorModel(32, 16711680, '\uff00', 255);
      WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(582735203 * this.xOffset,
            this.yOffset * 915298425), dataBuffer, (Point)null);
      this.image = new BufferedImage(colorModel, raster, false, new Hashtable());
      this.owner = component;
      this.drawTimed(-2112124028);
   }

   @Override
   final void allocateBufferAlt(int width, int height, Component component) {
      // Another copy of the same setup; calling it again rebuilds the array, so earlier pixel
      // contents are lost.
      this.xOffset = width * 1736201291;
      this.yOffset = height * -1826582071;
      this.pixelData = new int[width * height + 1];
      DataBufferInt dataBuffer = new DataBufferInt(this.pixelData, this.pixelData.length);
      DirectColorModel colorModel = new DirectColorModel(32, 16711680, '\uff00', 255);
      WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(582735203 * this.xOffset,
            this.yOffset * 915298425), dataBuffer, (Point)null);
      this.image = new BufferedImage(colorModel, raster, false, new Hashtable());
      this.owner = component;
      this.drawTimed(-1423987979);
   }

   @Override
   public final void drawFrameAlt(Graphics graphics, int x, int y) {
      graphics.drawImage(this.image, x, y, this.owner);
   }

   @Override
   public final void drawFrameScaled(Graphics graphics, int x, int y, int check) {
      try {
         graphics.drawImage(this.image, x, y, this.owner);
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "bi.v(" + ')');
      }
   }

   @Override
   public final void drawFrameAtOrigin(Graphics graphics, int x, int y) {
      graphics.drawImage(this.image, x, y, this.owner);
   }

   public final void drawFrameAtPos(Graphics graphics, int x, int y) {
      graphics.drawImage(this.image, x, y, this.owner);
   }

   @Override
   public final void drawClippedRegion(Graphics graphics, int x, int y, int width, int height) {
      Shape previousClip = graphics.getClip();
      graphics.clipRect(x, y, width, height);
      graphics.drawImage(this.image, 0, 0, this.owner);
      graphics.setClip(previousClip);
   }

   OffscreenImageCanvas() {
      super();
   }

   @Override
   public final void drawSimple(Graphics graphics, int x, int y) {
      // Delegates to drawFrameAtPos, which paints the whole image with its top-left corner at x,
      // y.
      drawFrameAtPos(graphics, x, y);
   }
}
