/**
 * The 2D software rasterizer: one static target (pixels, width, height) with a clip rectangle,
 * and the flat, alpha, outline, line, gradient and masked fills drawn into it. Sprites and fonts
 * extend it to reach the target. Colours are packed 0xRRGGBB; alpha runs 0 (none) to 256 (opaque).
 * The clip is left/top inclusive and right/bottom exclusive.
 */
public class DrawUtil extends LinkedNode2 {
    /**
     * Row-major target: pixel (x, y) sits at index x + y * width, so width is also the row stride
     * that every fill below steps by.
     */
    public static int[] pixels;
    public static int width;
    public static int height;
    /**
     * The clip starts empty (right and bottom 0), so nothing is drawn until setTarget, setClip or
     * resetClip opens it.
     */
    public static int clipLeft = 0;
    public static int clipTop = 0;
    public static int clipRight = 0;
    public static int clipBottom = 0;

    /** Makes the given buffer the target and opens the clip to all of it. */
    public static void setTarget(int[] target, int targetWidth, int targetHeight) {
        pixels = target;
        width = targetWidth;
        height = targetHeight;
        // setClip clamps this to the target, so the clip becomes exactly the whole buffer.
        setClip(0, 0, targetWidth, targetHeight);
    }

    public static void setRaster(int[] target, int targetWidth, int targetHeight) {
        setTarget(target, targetWidth, targetHeight);
    }

    public static void blit(int[] target, int targetWidth, int targetHeight) {
        setTarget(target, targetWidth, targetHeight);
    }

    /**
     * Opens the clip to the current target without changing the target.
     */
    public static void resetClip() {
        clipLeft = 0;
        clipTop = 0;
        clipRight = width;
        clipBottom = height;
    }

    /** Sets the clip, kept inside the target. */
    public static void setClip(int left, int top, int right, int bottom) {
        // Only the outer edges are clamped. A left at or past right, or a top at or past bottom,
        // gives a zero or negative width in the fills, so they draw nothing.
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (right > width) {
            right = width;
        }
        if (bottom > height) {
            bottom = height;
        }
        clipLeft = left;
        clipTop = top;
        clipRight = right;
        clipBottom = bottom;
    }

    /** Narrows the clip to its overlap with the given rectangle; it never widens. */
    public static void intersectClip(int left, int top, int right, int bottom) {
        // Each edge moves only inward, so a clip already inside the target stays inside. For
        // example, clip (0, 0, 765, 503) narrowed by (100, 50, 200, 9999) becomes (100, 50, 200,
        // 503).
        if (clipLeft < left) {
            clipLeft = left;
        }
        if (clipTop < top) {
            clipTop = top;
        }
        if (clipRight > right) {
            clipRight = right;
        }
        if (clipBottom > bottom) {
            clipBottom = bottom;
        }
    }

    public static void setClipBounds(int left, int top, int right, int bottom) {
        intersectClip(left, top, right, bottom);
    }

    public static void drawFrame(int left, int top, int right, int bottom) {
        intersectClip(left, top, right, bottom);
    }

    public static void narrowClip(int left, int top, int right, int bottom) {
        intersectClip(left, top, right, bottom);
    }

    public static void clipTo(int left, int top, int right, int bottom) {
        intersectClip(left, top, right, bottom);
    }

    public static void setClipRect(int left, int top, int right, int bottom) {
        intersectClip(left, top, right, bottom);
    }

    /**
     * Stores left, top, right, bottom in state[0..3], so state needs at least four entries. Pair
     * it with restoreClip around an intersectClip to undo the narrowing; restoreClip writes the
     * values back without clamping.
     */
    public static void saveClip(int[] state) {
        state[0] = clipLeft;
        state[1] = clipTop;
        state[2] = clipRight;
        state[3] = clipBottom;
    }

    public static void restoreClip(int[] state) {
        clipLeft = state[0];
        clipTop = state[1];
        clipRight = state[2];
        clipBottom = state[3];
    }

    /** Clears the whole target to black. */
    public static void clear() {
        // Ignores the clip and zeroes every pixel of the target.
        int n = width * height;
        for (int i = 0; i < n; i++) {
            pixels[i] = 0;
        }
    }

    public static void reset() {
        clear();
    }

    public static void initialize() {
        clear();
    }

    public static void resetDefaults() {
        clear();
    }

    public static void fillRect(int x, int y, int w, int h, int rgb) {
        // The rectangle is cut to the clip before filling. For example, with clipLeft 10, x = 4
        // and w = 20 become x = 10 and w = 14. A rectangle wholly outside ends with w or h at or
        // below zero, and the loops then draw nothing.
        if (x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
        }
        if (y < clipTop) {
            h -= clipTop - y;
            y = clipTop;
        }
        if (x + w > clipRight) {
            w = clipRight - x;
        }
        if (y + h > clipBottom) {
            h = clipBottom - y;
        }
        // After each row, the index skips the rest of that row so it lands on the start of the
        // next row.
        int step = width - w;
        int index = x + y * width;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                pixels[index++] = rgb;
            }
            index += step;
        }
    }

    public static void fillArea(int x, int y, int w, int h, int rgb) {
        fillRect(x, y, w, h, rgb);
    }

    public static void fillBox(int x, int y, int w, int h, int rgb) {
        fillRect(x, y, w, h, rgb);
    }

    /** Blends rgb over the rectangle with the given alpha (0..256). */
    public static void fillRectAlpha(int x, int y, int w, int h, int rgb, int alpha) {
        if (x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
        }
        if (y < clipTop) {
            h -= clipTop - y;
            y = clipTop;
        }
        if (x + w > clipRight) {
            w = clipRight - x;
        }
        if (y + h > clipBottom) {
            h = clipBottom - y;
        }
        // Each channel becomes (dst * (256 - alpha) + src * alpha) >> 8, with the source part
        // worked out once per call. For example, alpha 128 puts red 255 over black as 127, and
        // alpha 256 gives exactly 255.
        int inv = 256 - alpha;
        int r = (rgb >> 16 & 255) * alpha;
        int g = (rgb >> 8 & 255) * alpha;
        int b = (rgb & 255) * alpha;
        int step = width - w;
        int index = x + y * width;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int dst = pixels[index];
                pixels[index++] = ((dst >> 16 & 255) * inv + r >> 8) << 16
                        | ((dst >> 8 & 255) * inv + g >> 8) << 8
                        | (dst & 255) * inv + b >> 8;
            }
            index += step;
        }
    }

    public static void fillBoxAlpha(int x, int y, int w, int h, int rgb, int alpha) {
        fillRectAlpha(x, y, w, h, rgb, alpha);
    }

    /** Fills top to bottom, each row's colour mixed from top toward bottom. */
    public static void fillGradient(int x, int y, int w, int h, int top, int bottom) {
        // mix is the bottom colour's share in 16.16 fixed point, rising by 65536 / h per row. The
        // h > 0 test guards the division.
        int mix = 0;
        int mixStep = h > 0 ? 65536 / h : 0;
        if (x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
        }
        if (y < clipTop) {
            // Rows cut off at the top still advance mix, so a clipped gradient shows the same
            // colours as the unclipped one. mixStep comes from the unclipped height.
            mix += (clipTop - y) * mixStep;
            h -= clipTop - y;
            y = clipTop;
        }
        if (x + w > clipRight) {
            w = clipRight - x;
        }
        if (y + h > clipBottom) {
            h = clipBottom - y;
        }
        int step = width - w;
        int index = x + y * width;
        for (int row = 0; row < h; row++) {
            // For example, with h = 4 the step is 16384. Row 2 of a red-to-blue gradient has mix
            // 32768 and gives red 127 and blue 127. The last row has mix 49152, so it never
            // reaches the pure bottom colour.
            int inv = 65536 - mix;
            int rgb = ((top >> 16 & 255) * inv + (bottom >> 16 & 255) * mix >> 16) << 16
                    | ((top >> 8 & 255) * inv + (bottom >> 8 & 255) * mix >> 16) << 8
                    | (top & 255) * inv + (bottom & 255) * mix >> 16;
            for (int col = 0; col < w; col++) {
                pixels[index++] = rgb;
            }
            index += step;
            mix += mixStep;
        }
    }

    public static void drawHorizontalLine(int x, int y, int length, int rgb) {
        // A row outside the clip draws nothing. Otherwise the length is cut to the clip, and a
        // length at or below zero draws nothing.
        if (y < clipTop || y >= clipBottom) {
            return;
        }
        if (x < clipLeft) {
            length -= clipLeft - x;
            x = clipLeft;
        }
        if (x + length > clipRight) {
            length = clipRight - x;
        }
        int index = x + y * width;
        for (int i = 0; i < length; i++) {
            pixels[index + i] = rgb;
        }
    }

    public static void drawVerticalLine(int x, int y, int length, int rgb) {
        // Same clipping as the horizontal line, but the index steps by width for each pixel down.
        if (x < clipLeft || x >= clipRight) {
            return;
        }
        if (y < clipTop) {
            length -= clipTop - y;
            y = clipTop;
        }
        if (y + length > clipBottom) {
            length = clipBottom - y;
        }
        int index = x + y * width;
        for (int i = 0; i < length; i++) {
            pixels[index + i * width] = rgb;
        }
    }

    /** Outline of the rectangle, one pixel wide, inside its w x h bounds. */
    public static void drawRect(int x, int y, int w, int h, int rgb) {
        // The corner pixels are written twice. That is harmless here because these writes are
        // opaque.
        drawHorizontalLine(x, y, w, rgb);
        drawHorizontalLine(x, y + h - 1, w, rgb);
        drawVerticalLine(x, y, h, rgb);
        drawVerticalLine(x + w - 1, y, h, rgb);
    }

    public static void drawBox(int x, int y, int w, int h, int rgb) {
        drawRect(x, y, w, h, rgb);
    }

    /** Outline blended with alpha; the corners are not blended twice. */
    public static void drawRectAlpha(int x, int y, int w, int h, int rgb, int alpha) {
        // The top and bottom rows span the full width, and the sides fill only the h - 2 rows
        // between them, so each pixel is blended once. For example, w = 5 and h = 3 blend 12
        // distinct pixels. With h = 1 only the top row is drawn, and with w = 1 only the left
        // column is drawn.
        fillRectAlpha(x, y, w, 1, rgb, alpha);
        if (h > 1) {
            fillRectAlpha(x, y + h - 1, w, 1, rgb, alpha);
        }
        if (h > 2) {
            fillRectAlpha(x, y + 1, 1, h - 2, rgb, alpha);
            if (w > 1) {
                fillRectAlpha(x + w - 1, y + 1, 1, h - 2, rgb, alpha);
            }
        }
    }

    public static void drawBoxAlpha(int x, int y, int w, int h, int rgb, int alpha) {
        drawRectAlpha(x, y, w, h, rgb, alpha);
    }

    /** Line from (x1, y1) to (x2, y2), both ends drawn, stepping along the longer axis. */
    public static void drawLine(int x1, int y1, int x2, int y2, int rgb) {
        // Steps once per pixel along the longer axis, so a line has max(|dx|, |dy|) + 1 points. A
        // zero-length line plots a single pixel.
        int dx = x2 - x1;
        int dy = y2 - y1;
        int steps = Math.max(Math.abs(dx), Math.abs(dy));
        if (steps == 0) {
            plot(x1, y1, rgb);
            return;
        }
        // Uses 16.16 fixed point in longs so the shift cannot overflow. The +32768 half offset
        // makes the truncating shift round to the nearest pixel. For example, (0, 0) to (3, 1) has
        // sy = 21845, and fy takes the values 32768, 54613, 76458 and 98303, giving y = 0, 0, 1,
        // 1.
        long fx = ((long) x1 << 16) + 32768;
        long fy = ((long) y1 << 16) + 32768;
        long sx = ((long) dx << 16) / steps;
        long sy = ((long) dy << 16) / steps;
        for (int i = 0; i <= steps; i++) {
            plot((int) (fx >> 16), (int) (fy >> 16), rgb);
            fx += sx;
            fy += sy;
        }
    }

    /**
     * Every point is tested against the clip, so a line may run partly or wholly off-screen.
     */
    static void plot(int x, int y, int rgb) {
        if (x >= clipLeft && x < clipRight && y >= clipTop && y < clipBottom) {
            pixels[x + y * width] = rgb;
        }
    }

    /**
     * Fills a shape given row by row: row i starts lineStarts[i] pixels right of x and is
     * lineWidths[i] wide (the minimap and compass outlines). Not clipped.
     */
    public static void fillMasked(int x, int y, int rgb, int[] lineStarts, int[] lineWidths) {
        // lineStarts.length sets the row count, so lineWidths must be at least that long. A row
        // width of zero or less writes nothing. With no clip, the shape must lie inside the
        // target, or the writes land on other rows or go past the array.
        int rowIndex = x + y * width;
        for (int row = 0; row < lineStarts.length; row++) {
            int index = rowIndex + lineStarts[row];
            for (int i = lineWidths[row]; i > 0; i--) {
                pixels[index++] = rgb;
            }
            rowIndex += width;
        }
    }

    public static void fillMask(int x, int y, int rgb, int[] lineStarts, int[] lineWidths) {
        fillMasked(x, y, rgb, lineStarts, lineWidths);
    }
}
