import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * A true-colour sprite: width x height pixels (0xRRGGBB, 0 transparent) that sit at
 * offsetX/offsetY inside a full fullWidth x fullHeight box. Drawn into the 2D rasterizer's
 * target, through its clip: plain, blended with alpha, scaled, rotated and zoomed (optionally
 * through a row mask, for the minimap and compass).
 */
public class Sprite extends DrawUtil {
    public int[] pixels;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int fullWidth;
    public int fullHeight;

    public Sprite() {
    }

    public Sprite(int width, int height) {
        this.pixels = new int[width * height];
        this.width = this.fullWidth = width;
        this.height = this.fullHeight = height;
        this.offsetX = this.offsetY = 0;
    }

    /** Decodes an encoded picture (JPEG, the title background) through the AWT toolkit. */
    public Sprite(byte[] imageData, Component component) {
        try {
            Image image = Toolkit.getDefaultToolkit().createImage(imageData);
            java.awt.MediaTracker tracker = new java.awt.MediaTracker(component);
            tracker.addImage(image, 0);
            tracker.waitForAll();
            width = image.getWidth(component);
            height = image.getHeight(component);
            fullWidth = width;
            fullHeight = height;
            offsetX = 0;
            offsetY = 0;
            pixels = new int[width * height];
            PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
            grabber.grabPixels();
        } catch (InterruptedException e) {
            // left as decoded so far
        }
    }

    /** An AWT image of the pixels, for the window before the game draws (opaque). */
    public Image toImage() {
        int[] opaque = new int[width * height];
        for (int i = 0; i < opaque.length; i++) {
            opaque[i] = pixels[i] | 0xff000000;
        }
        return Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, opaque, 0, width));
    }

    public Sprite copy() {
        Sprite sprite = new Sprite(width, height);
        sprite.offsetX = offsetX;
        sprite.offsetY = offsetY;
        sprite.fullWidth = fullWidth;
        sprite.fullHeight = fullHeight;
        System.arraycopy(pixels, 0, sprite.pixels, 0, pixels.length);
        return sprite;
    }

    /** Makes this sprite's pixels the rasterizer target (to draw into the sprite). */
    public void bind() {
        setTarget(pixels, width, height);
    }

    /** Moves the pixels into the full box and clears the offsets. */
    public void expandToFullSize() {
        if (width == fullWidth && height == fullHeight) {
            return;
        }
        int[] full = new int[fullWidth * fullHeight];
        for (int y = 0; y < height; y++) {
            System.arraycopy(pixels, y * width, full, (y + offsetY) * fullWidth + offsetX, width);
        }
        pixels = full;
        width = fullWidth;
        height = fullHeight;
        offsetX = 0;
        offsetY = 0;
    }

    public void normalize() {
        expandToFullSize();
    }

    /** Adds the offsets to the red, green and blue of every opaque pixel, each kept in 1..255. */
    public void shiftColours(int red, int green, int blue) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (p != 0) {
                int r = Math.max(1, Math.min(255, (p >> 16 & 255) + red));
                int g = Math.max(1, Math.min(255, (p >> 8 & 255) + green));
                int b = Math.max(1, Math.min(255, (p & 255) + blue));
                pixels[i] = r << 16 | g << 8 | b;
            }
        }
    }

    /** Adds a transparent border of the given size on every side; the full box grows with it. */
    public void pad(int border) {
        if (width == fullWidth && height == fullHeight) {
            int newWidth = width + border * 2;
            int newHeight = height + border * 2;
            int[] grown = new int[newWidth * newHeight];
            for (int y = 0; y < height; y++) {
                System.arraycopy(pixels, y * width, grown, (y + border) * newWidth + border, width);
            }
            pixels = grown;
            width = fullWidth = newWidth;
            height = fullHeight = newHeight;
        } else {
            expandToFullSize();
            pad(border);
        }
    }

    public void flipHorizontally() {
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int a = row, b = row + width - 1; a < b; a++, b--) {
                int t = pixels[a];
                pixels[a] = pixels[b];
                pixels[b] = t;
            }
        }
        offsetX = fullWidth - width - offsetX;
    }

    public void flipVertically() {
        int[] row = new int[width];
        for (int top = 0, bottom = height - 1; top < bottom; top++, bottom--) {
            System.arraycopy(pixels, top * width, row, 0, width);
            System.arraycopy(pixels, bottom * width, pixels, top * width, width);
            System.arraycopy(row, 0, pixels, bottom * width, width);
        }
        offsetY = fullHeight - height - offsetY;
    }

    /** Colours every transparent pixel that touches an opaque one on a side. */
    public void outline(int rgb) {
        int[] out = new int[width * height];
        int i = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++, i++) {
                int p = pixels[i];
                if (p == 0) {
                    if (x > 0 && pixels[i - 1] != 0 || x < width - 1 && pixels[i + 1] != 0
                            || y > 0 && pixels[i - width] != 0 || y < height - 1 && pixels[i + width] != 0) {
                        p = rgb;
                    }
                }
                out[i] = p;
            }
        }
        pixels = out;
    }

    /** Colours every transparent pixel whose upper-left neighbour is opaque. */
    public void shadow(int rgb) {
        for (int y = height - 1; y > 0; y--) {
            int row = y * width;
            for (int x = width - 1; x > 0; x--) {
                if (pixels[row + x] == 0 && pixels[row + x - 1 - width] != 0) {
                    pixels[row + x] = rgb;
                }
            }
        }
    }

    public void tint(int rgb) {
        outline(rgb);
    }

    public void setTint(int rgb) {
        outline(rgb);
    }

    public void addOutline(int rgb) {
        outline(rgb);
    }

    public void dropShadow(int rgb) {
        shadow(rgb);
    }

    public void addShadow(int rgb) {
        shadow(rgb);
    }

    public void applyOutline(int rgb) {
        shadow(rgb);
    }

    public void setOutline(int rgb) {
        shadow(rgb);
    }

    /** Draws the opaque pixels with the sprite's full box at (x, y). */
    public void draw(int x, int y) {
        drawAlpha(x, y, 256);
    }

    public void drawAt(int x, int y) {
        draw(x, y);
    }

    public void setOffset(int x, int y) {
        draw(x, y);
    }

    public void drawClipped(int x, int y) {
        draw(x, y);
    }

    public void offsetBy(int x, int y) {
        draw(x, y);
    }

    /** Draws the opaque pixels blended with alpha (0..256). */
    public void drawAlpha(int x, int y, int alpha) {
        x += offsetX;
        y += offsetY;
        int w = width;
        int h = height;
        int src = 0;
        int srcStep = 0;
        if (y < clipTop) {
            int cut = clipTop - y;
            h -= cut;
            y = clipTop;
            src += cut * width;
        }
        if (y + h > clipBottom) {
            h = clipBottom - y;
        }
        if (x < clipLeft) {
            int cut = clipLeft - x;
            w -= cut;
            x = clipLeft;
            src += cut;
            srcStep += cut;
        }
        if (x + w > clipRight) {
            int cut = x + w - clipRight;
            w -= cut;
            srcStep += cut;
        }
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] dest = DrawUtil.pixels;
        int dst = x + y * DrawUtil.width;
        int dstStep = DrawUtil.width - w;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int p = pixels[src++];
                if (p != 0) {
                    dest[dst] = alpha >= 256 ? p : blend(dest[dst], p, alpha);
                }
                dst++;
            }
            src += srcStep;
            dst += dstStep;
        }
    }

    public void drawTransparent(int x, int y, int alpha) {
        drawAlpha(x, y, alpha);
    }

    static int blend(int dst, int src, int alpha) {
        int inv = 256 - alpha;
        return ((src & 0xff00ff) * alpha + (dst & 0xff00ff) * inv & 0xff00ff00)
                + ((src & 0xff00) * alpha + (dst & 0xff00) * inv & 0xff0000) >>> 8;
    }

    /** Draws the full box stretched to w x h at (x, y). */
    public void drawScaled(int x, int y, int w, int h) {
        drawScaledAlpha(x, y, w, h, 256);
    }

    /** Draws the full box stretched to w x h at (x, y), blended with alpha (0..256). */
    public void drawScaledAlpha(int x, int y, int w, int h, int alpha) {
        if (w <= 0 || h <= 0) {
            return;
        }
        int stepX = (fullWidth << 16) / w;
        int stepY = (fullHeight << 16) / h;
        int left = Math.max(x + (offsetX * w + fullWidth - 1) / fullWidth, clipLeft);
        int top = Math.max(y + (offsetY * h + fullHeight - 1) / fullHeight, clipTop);
        int right = Math.min(x + ((offsetX + width) * w + fullWidth - 1) / fullWidth, clipRight);
        int bottom = Math.min(y + ((offsetY + height) * h + fullHeight - 1) / fullHeight, clipBottom);
        int[] dest = DrawUtil.pixels;
        for (int dy = top; dy < bottom; dy++) {
            int sy = ((dy - y) * stepY >> 16) - offsetY;
            if (sy < 0 || sy >= height) {
                continue;
            }
            int dst = left + dy * DrawUtil.width;
            for (int dx = left; dx < right; dx++, dst++) {
                int sx = ((dx - x) * stepX >> 16) - offsetX;
                if (sx < 0 || sx >= width) {
                    continue;
                }
                int p = pixels[sx + sy * width];
                if (p != 0) {
                    dest[dst] = alpha >= 256 ? p : blend(dest[dst], p, alpha);
                }
            }
        }
    }

    public void drawScaledTransparent(int x, int y, int w, int h, int alpha) {
        drawScaledAlpha(x, y, w, h, alpha);
    }

    /**
     * Draws the sprite rotated by angle (0..2047 for a full turn) and zoomed (4096 = 1:1) with
     * its full box's centre at (centerX, centerY). Transparent pixels are skipped.
     */
    public void drawRotated(int centerX, int centerY, int angle, int zoom) {
        int size = (int) Math.ceil(Math.hypot(fullWidth, fullHeight) * zoom / 4096.0D) + 2;
        rotate(centerX - size / 2, centerY - size / 2, size, size, fullWidth << 15, fullHeight << 15, angle,
                zoom / 16, null, null, true);
    }

    /**
     * Fills the w x h area at (x, y) with the sprite rotated by angle (0..2047) and zoomed (256 =
     * 1:1), the sprite point (anchorX, anchorY) at the area's centre. Row i of the area is
     * limited to lineWidths[i] pixels from lineStarts[i] when the tables are given (the minimap
     * and compass outlines); the whole area is filled, transparent pixels included.
     */
    public void drawRotated(int x, int y, int w, int h, int anchorX, int anchorY, int angle, int zoom,
            int[] lineStarts, int[] lineWidths) {
        rotate(x, y, w, h, anchorX << 16, anchorY << 16, angle, zoom, lineStarts, lineWidths, false);
    }

    public void drawRotatedMasked(int x, int y, int w, int h, int anchorX, int anchorY, int angle, int zoom,
            int[] lineStarts, int[] lineWidths) {
        drawRotated(x, y, w, h, anchorX, anchorY, angle, zoom, lineStarts, lineWidths);
    }

    /** anchor in 16.16 full-box coordinates; zoom 256 = 1:1. */
    void rotate(int x, int y, int w, int h, int anchorX, int anchorY, int angle, int zoom, int[] lineStarts,
            int[] lineWidths, boolean skipTransparent) {
        rotate(x, y, w, h, anchorX, anchorY, (angle & 2047) * Math.PI / 1024.0D, zoom, lineStarts, lineWidths,
                skipTransparent);
    }

    /**
     * As the 10-argument drawRotated, with the angle in radians (the minimap edge arrows), the
     * transparent pixels skipped.
     */
    public void drawRotated(int x, int y, int w, int h, int anchorX, int anchorY, double radians, int zoom) {
        rotate(x, y, w, h, anchorX << 16, anchorY << 16, radians, zoom, null, null, true);
    }

    /**
     * Draws the opaque pixels at (x, y) only where the mask, laid at the raster's origin, holds
     * index 0 (the minimap markers beyond its inner circle).
     */
    public void drawAt(PaletteSprite mask, int x, int y) {
        x += offsetX;
        y += offsetY;
        int[] dest = DrawUtil.pixels;
        for (int row = 0; row < height; row++) {
            int dy = y + row;
            if (dy < clipTop || dy >= clipBottom || dy >= mask.height) {
                continue;
            }
            for (int col = 0; col < width; col++) {
                int dx = x + col;
                int p = pixels[col + row * width];
                if (p != 0 && dx >= clipLeft && dx < clipRight && dx < mask.width
                        && mask.pixels[dx + dy * mask.width] == 0) {
                    dest[dx + dy * DrawUtil.width] = p;
                }
            }
        }
    }

    void rotate(int x, int y, int w, int h, int anchorX, int anchorY, double radians, int zoom, int[] lineStarts,
            int[] lineWidths, boolean skipTransparent) {
        int sin = (int) (Math.sin(radians) * 65536.0D) * 256 / zoom;
        int cos = (int) (Math.cos(radians) * 65536.0D) * 256 / zoom;
        int[] dest = DrawUtil.pixels;
        for (int row = 0; row < h; row++) {
            int start = lineStarts == null ? 0 : lineStarts[row];
            int end = lineWidths == null ? w : start + lineWidths[row];
            int dy = y + row;
            if (dy < clipTop || dy >= clipBottom) {
                continue;
            }
            int ry = row - h / 2;
            for (int col = start; col < end; col++) {
                int dx = x + col;
                if (dx < clipLeft || dx >= clipRight) {
                    continue;
                }
                int rx = col - w / 2;
                int sx = (anchorX + rx * cos + ry * sin >> 16) - offsetX;
                int sy = (anchorY - rx * sin + ry * cos >> 16) - offsetY;
                int p = 0;
                if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
                    p = pixels[sx + sy * width];
                }
                if (p != 0 || !skipTransparent) {
                    dest[dx + dy * DrawUtil.width] = p;
                }
            }
        }
    }
}
