/*
 * Backs a drawable image with a plain int array. Each init method allocates the pixel array, wraps
 * it in a DataBufferInt, builds a BufferedImage over it with a packed-RGB DirectColorModel, stores
 * the target Component and then calls activate. The raster reads the same array, so values written
 * to pixels appear in image on the next draw. Every draw method passes image to Graphics.drawImage
 * with the stored component as observer, so an init method has to run before any draw. The clipped
 * variants narrow the clip for one draw and then put the caller's clip back.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class ImageBuffer extends ImageBase {

    /**
     * Passed as the ImageObserver to each drawImage call. It stays null until an init method
     * assigns it.
     */
    Component component;

    @Override
    public final void initScaled(int width, int height, Component component) {
        // Both sizes are kept multiplied by constants. The sample model below is sized from each
        // stored value times a second constant.
        imageWidth = width * 1423685615;
        imageHeight = height * 77515043;
        // Holds one int per pixel plus one extra element. width * height is plain int arithmetic,
        // so very large sizes overflow before the array is allocated.
        pixels = new int[width * height + 1];
        // The data buffer wraps the pixels array itself, so direct writes to pixels show up in
        // image without any copy step.
        DataBufferInt db = new DataBufferInt(pixels, pixels.length);
        // Uses 32-bit pixels with red in bits 16-23, green in 8-15 and blue in 0-7, and no alpha
        // mask. For example, 0x00FF00 is pure green.
        ColorModel cm = new DirectColorModel(32, 16711680, 65280, 255);
        // The sample model is derived from the colour model, so its layout matches the masks. A
        // null location places the raster origin at 0,0.
        image = new BufferedImage(cm, Raster.createWritableRaster
                        (cm.createCompatibleSampleModel
                                (272783119 * imageWidth, imageHeight * -1353601397), db,
                                null),
                false, new Hashtable());
        this.component = component;
        // Runs last, once image and component are both assigned.
        activate((byte) -54);
    }

    @Override
    public final void initWithFlags(int width, int height, Component
            component, byte flags) {
        // Builds the image the same way as initScaled. Any RuntimeException is rethrown through
        // ErrorWrapper.wrap with a label string.
        try {
            imageWidth = width * 1423685615;
            imageHeight = height * 77515043;
            pixels = new int[height * width + 1];
            DataBufferInt db = new DataBufferInt(pixels, pixels.length);
            ColorModel cm = new DirectColorModel(32, 16711680, 65280, 255);
            image = new BufferedImage(cm, Raster.createWritableRaster
                            (cm.createCompatibleSampleModel(272783119 * imageWidth,
                                    imageHeight * -1353601397), db, null),
                    false, new Hashtable());
            this.component = component;
            activate((byte) -101);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.l(" + ')');
        }
    }

    @Override
    public final void drawAt(Graphics graphics, int x, int y, int guard) {
        try {
            graphics.drawImage(image, x, y, component);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.y(" + ')');
        }
    }

    /**
     * Draws the image at the origin, not at x,y. Only the part of the image that lies inside the
     * rectangle x, y, clipWidth, clipHeight becomes visible.
     */
    @Override
    public final void drawClipped(Graphics graphics, int x, int y, int clipWidth, int clipHeight, int guard) {
        try {
            // The caller's clip is saved first so it can be restored. Without the setClip at the
            // end, all later drawing on this Graphics would stay confined to the rectangle.
            Shape shape = graphics.getClip();
            // clipRect intersects with the current clip, so the visible area can only shrink and
            // never grows past the caller's clip.
            graphics.clipRect(x, y, clipWidth, clipHeight);
            graphics.drawImage(image, 0, 0, component);
            graphics.setClip(shape);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.g(" + ')');
        }
    }

    /**
     * Runs the same save, clip, draw, restore sequence as drawClipped, without the exception
     * wrapping.
     */
    @Override
    public final void drawClippedNoTrack(Graphics graphics, int x, int y, int clipWidth, int clipHeight) {
        Shape shape = graphics.getClip();
        graphics.clipRect(x, y, clipWidth, clipHeight);
        graphics.drawImage(image, 0, 0, component);
        graphics.setClip(shape);
    }

    /**
     * Gives the same result as initPlain, but builds the raster in a local before wrapping it in
     * the BufferedImage.
     */
    @Override
    public final void initWithRaster(int width, int height, Component component) {
        imageWidth = width * 1423685615;
        imageHeight = height * 77515043;
        pixels = new int[height * width + 1];
        DataBufferInt db = new DataBufferInt(pixels, pixels.length);
        ColorModel cm = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster r = Raster.createWritableRaster
                (cm.createCompatibleSampleModel(272783119 * imageWidth,
                        imageHeight * -1353601397), db, null);
        image = new BufferedImage(cm, r, false, new Hashtable());
        this.component = component;
        activate((byte) -126);
    }

    @Override
    public final void initPlain(int width, int height, Component component) {
        imageWidth = width * 1423685615;
        imageHeight = height * 77515043;
        pixels = new int[height * width + 1];
        DataBufferInt db = new DataBufferInt(pixels, pixels.length);
        ColorModel cm = new DirectColorModel(32, 16711680, 65280, 255);
        image = new BufferedImage(cm, Raster.createWritableRaster
                        (cm.createCompatibleSampleModel(272783119 * imageWidth,
                                imageHeight * -1353601397), db, null),
                false, new Hashtable());
        this.component = component;
        activate((byte) -28);
    }

    /**
     * drawSimple, drawAtNoFlip and drawAtCopy all draw the whole image unscaled with its top-left
     * corner at x,y.
     */
    @Override
    public final void drawSimple(Graphics graphics, int x, int y) {
        graphics.drawImage(image, x, y, component);
    }

    @Override
    public final void drawAtNoFlip(Graphics graphics, int x, int y) {
        graphics.drawImage(image, x, y, component);
    }

    @Override
    public final void drawAtCopy(Graphics graphics, int x, int y) {
        graphics.drawImage(image, x, y, component);
    }

    /**
     * Identical steps to drawClippedNoTrack.
     */
    @Override
    public final void drawClippedCopy(Graphics graphics, int x, int y, int clipWidth, int clipHeight) {
        Shape shape = graphics.getClip();
        graphics.clipRect(x, y, clipWidth, clipHeight);
        graphics.drawImage(image, 0, 0, component);
        graphics.setClip(shape);
    }
}
