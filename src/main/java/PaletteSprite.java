/**
 * An 8-bit palette-indexed sprite.
 *
 * <p>Each pixel in {@link #pixels} is a byte index into {@link #palette}; index
 * 0 is transparent. {@link #width} and {@link #height} give the size of the
 * stored pixel region, which sits at {@link #offsetX}/{@link #offsetY} within a
 * full area of {@link #targetWidth} × {@link #targetHeight}.
 * </p>
 */
public class PaletteSprite extends Canvas2 {

    /** Full area height. */
    public int targetHeight;

    /** Y offset of the stored region within the full area. */
    public int offsetY;

    /** Width of the stored pixel region. */
    public int width;

    /** Height of the stored pixel region. */
    public int height;

    /** X offset of the stored region within the full area. */
    public int offsetX;

    /**
     * Lookup table mapping each palette index to a packed RGB colour.
     * May be modified in place by the tint methods.
     */
    public int[] palette;

    /** Per-pixel palette index; flattened in row-major order. */
    public byte[] pixels;

    /** Full area width. */
    public int targetWidth;

    /**
     * Expands {@link #pixels} to the full area, placing the stored region at
     * its offset, and resets the offsets to zero.
     */
    public void resizeBuffer() {
        // When the stored region already fills the full area, pixels is kept as it is.
        if (width == targetWidth && height == targetHeight) {
            return;
        }

        // A new Java array is zero-filled, so everything outside the stored region becomes index
        // 0, which is transparent.
        byte[] target = new byte[targetWidth * targetHeight];
        int idx = 0;

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Each pixel lands at its offset. With offsetX 2, offsetY 1 and targetWidth 10,
                // stored pixel (0,0) goes to index 12. This relies on offsetX + width <=
                // targetWidth and offsetY + height <= targetHeight.
                target[col + offsetX + (row + offsetY) * targetWidth] = pixels[idx++];
            }
        }

        // The fields are replaced only after the copy, because the loop reads the old width,
        // height and offsets.
        pixels = target;
        width = targetWidth;
        height = targetHeight;
        // The region now starts at the corner of the full area. The draw methods add offsets to
        // the position, so the sprite still lands on the same canvas pixels.
        offsetX = 0;
        offsetY = 0;
    }

    PaletteSprite() {
    }

    /**
     * Renders this sprite clipped to the current clip boundaries.
     *
     * @param x destination X
     * @param y destination Y
     */
    public void drawClipped(int x, int y) {
        // The offsets move the stored region to its place inside the full area.
        int drawX = x + offsetX;
        int drawY = y + offsetY;
        int destOffset = drawX + drawY * DrawUtil.width;

        int srcOffset = 0;
        int visibleHeight = height;
        int visibleWidth = width;
        // Passed as destRowAdvance: the canvas step from the end of one drawn row to the start of
        // the next.
        int sourceStride = DrawUtil.width - visibleWidth;
        // Passed as srcRowAdvance: the source pixels to skip after each drawn row.
        int sourceSkip = 0;

        // The top clip must come before the horizontal clips, because cut * visibleWidth needs the
        // full stored row length.
        if (drawY < clipTop) {
            int cut = clipTop - drawY;
            visibleHeight -= cut;
            drawY = clipTop;
            srcOffset += cut * visibleWidth;
            destOffset += cut * DrawUtil.width;
        }

        if (drawY + visibleHeight > clipBottom) {
            // The height may drop to zero or below here; the check before blitting handles that.
            visibleHeight -= drawY + visibleHeight - clipBottom;
        }

        // A left cut skips the same number of pixels at each row start in both buffers. Adding it
        // to both advances keeps later rows aligned.
        if (drawX < clipLeft) {
            int cut = clipLeft - drawX;
            visibleWidth -= cut;
            drawX = clipLeft;
            srcOffset += cut;
            destOffset += cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        // A right cut leaves the start offsets alone and only lengthens both per-row skips. For
        // example, with width 10, canvasWidth 100, 3 cut on the left and 2 on the right, 5 pixels
        // are drawn. The canvas then advances 95 and the source 5, so each row steps 100 and 10 in
        // total.
        if (drawX + visibleWidth > clipRight) {
            int cut = drawX + visibleWidth - clipRight;
            visibleWidth -= cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        // A sprite that is entirely outside the clip has a non-positive size and draws nothing.
        if (visibleWidth > 0 && visibleHeight > 0) {
            blitIndexedRow(DrawUtil.pixels, pixels, palette, srcOffset, destOffset,
                visibleWidth, visibleHeight, sourceStride, sourceSkip);
        }
    }

    /**
     * Row-indexed blit with a 4× unrolled inner loop.
     *
     * <p>Each non-zero byte in {@code source} is a palette index; the
     * corresponding colour from {@code colorTable} is written to
     * {@code target}. Zero bytes are transparent and leave the destination
     * pixel unchanged.
     * </p>
     *
     * @param target         destination pixel buffer
     * @param source         palette-indexed pixel data
     * @param colorTable     palette lookup table
     * @param srcOffset      starting offset into {@code source}
     * @param destOffset     starting offset into {@code target}
     * @param srcRowWidth    visible pixels per row
     * @param height         number of rows
     * @param destRowAdvance destination advance after each row
     * @param srcRowAdvance  source advance after each row
     */
    static void blitIndexedRow(
        int[] target, byte[] source, int[] colorTable,
        int srcOffset, int destOffset,
        int srcRowWidth, int height, int destRowAdvance, int srcRowAdvance
    ) {
        // Both counters are negative and count up to zero. A row of 10 pixels gives 2 groups of
        // four plus 2 leftover pixels.
        int quadCount = -(srcRowWidth >> 2);
        int remainder = -(srcRowWidth & 3);

        // The loop runs height rows; a height of zero or less draws nothing.
        for (int row = -height; row < 0; row++) {
            for (int i = quadCount; i < 0; i++) {
                byte b0 = source[srcOffset++];
                if (b0 != 0) {
                    // Masking with 0xff turns signed bytes into indices 0..255. Without it,
                    // indices 128..255 would be negative, so the palette needs an entry for every
                    // index that appears.
                    target[destOffset++] = colorTable[b0 & 0xff];
                } else {
                    // Index 0 is transparent: the destination position advances but its pixel is
                    // kept.
                    destOffset++;
                }

                byte b1 = source[srcOffset++];
                if (b1 != 0) {
                    target[destOffset++] = colorTable[b1 & 0xff];
                } else {
                    destOffset++;
                }

                byte b2 = source[srcOffset++];
                if (b2 != 0) {
                    target[destOffset++] = colorTable[b2 & 0xff];
                } else {
                    destOffset++;
                }

                byte b3 = source[srcOffset++];
                if (b3 != 0) {
                    target[destOffset++] = colorTable[b3 & 0xff];
                } else {
                    destOffset++;
                }
            }

            for (int i = remainder; i < 0; i++) {
                byte b0 = source[srcOffset++];
                if (b0 != 0) {
                    target[destOffset++] = colorTable[b0 & 0xff];
                } else {
                    destOffset++;
                }
            }

            // This jumps past the clipped parts of the row in each buffer to reach the next row's
            // first visible pixel.
            destOffset += destRowAdvance;
            srcOffset += srcRowAdvance;
        }
    }

    /**
     * Expands {@link #pixels} to the full area, placing the stored region at
     * its offset, and resets the offsets to zero.
     */
    public void expandBuffer() {
        if (width == targetWidth && height == targetHeight) {
            return;
        }

        byte[] target = new byte[targetWidth * targetHeight];
        int idx = 0;

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                target[col + offsetX + (row + offsetY) * targetWidth] = pixels[idx++];
            }
        }

        pixels = target;
        width = targetWidth;
        height = targetHeight;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Adds a per-channel offset to every palette entry, clamping each channel
     * to 0–255.
     *
     * @param deltaR signed red adjustment
     * @param deltaG signed green adjustment
     * @param deltaB signed blue adjustment
     */
    public void tintPalette(int deltaR, int deltaG, int deltaB) {
        // The palette is changed in place, so every sprite sharing this array is tinted. Repeated
        // calls accumulate.
        for (int i = 0; i < palette.length; i++) {
            int red = (palette[i] >> 16 & 0xff) + deltaR;
            // Clamping loses information. Red 200 tinted +100 and then -100 ends at 155, not 200.
            if (red < 0) {
                red = 0;
            } else if (red > 255) {
                red = 255;
            }

            int green = (palette[i] >> 8 & 0xff) + deltaG;
            if (green < 0) {
                green = 0;
            } else if (green > 255) {
                green = 255;
            }

            int blue = (palette[i] & 0xff) + deltaB;
            if (blue < 0) {
                blue = 0;
            } else if (blue > 255) {
                blue = 255;
            }

            // Each channel is within 0..255, so the sum equals a bitwise OR, and any bits above
            // bit 23 of the old entry are cleared. For example, 0x804020 with (+100, 0, -50)
            // becomes 0xE44000.
            palette[i] = (red << 16) + (green << 8) + blue;
        }
    }

    /**
     * Row-indexed blit with a 4× unrolled inner loop; indices are masked with
     * 0xff.
     *
     * @param target         destination pixel buffer
     * @param source         palette-indexed pixel data
     * @param colorTable     palette lookup table
     * @param srcOffset      starting offset into {@code source}
     * @param destOffset     starting offset into {@code target}
     * @param srcRowWidth    visible pixels per row
     * @param height         number of rows
     * @param destRowAdvance destination advance after each row
     * @param srcRowAdvance  source advance after each row
     */
    static void blitIndexedAlpha(
        int[] target, byte[] source, int[] colorTable,
        int srcOffset, int destOffset,
        int srcRowWidth, int height, int destRowAdvance, int srcRowAdvance
    ) {
        int quadCount = -(srcRowWidth >> 2);
        int remainder = -(srcRowWidth & 3);

        for (int row = -height; row < 0; row++) {
            for (int i = quadCount; i < 0; i++) {
                byte b0 = source[srcOffset++];
                if (b0 != 0) {
                    target[destOffset++] = colorTable[b0 & 0xff];
                } else {
                    destOffset++;
                }

                byte b1 = source[srcOffset++];
                if (b1 != 0) {
                    target[destOffset++] = colorTable[b1 & 0xff];
                } else {
                    destOffset++;
                }

                byte b2 = source[srcOffset++];
                if (b2 != 0) {
                    target[destOffset++] = colorTable[b2 & 0xff];
                } else {
                    destOffset++;
                }

                byte b3 = source[srcOffset++];
                if (b3 != 0) {
                    target[destOffset++] = colorTable[b3 & 0xff];
                } else {
                    destOffset++;
                }
            }

            for (int i = remainder; i < 0; i++) {
                byte b0 = source[srcOffset++];
                if (b0 != 0) {
                    target[destOffset++] = colorTable[b0 & 0xff];
                } else {
                    destOffset++;
                }
            }

            destOffset += destRowAdvance;
            srcOffset += srcRowAdvance;
        }
    }

    /**
     * Identical implementation to {@link #tintPalette}.
     *
     * @param deltaR signed red adjustment
     * @param deltaG signed green adjustment
     * @param deltaB signed blue adjustment
     * @see #tintPalette
     */
    public void adjustPalette(int deltaR, int deltaG, int deltaB) {
        // This matches tintPalette: in place, clamped per channel and cumulative across calls.
        for (int i = 0; i < palette.length; i++) {
            int red = (palette[i] >> 16 & 0xff) + deltaR;
            if (red < 0) {
                red = 0;
            } else if (red > 255) {
                red = 255;
            }

            int green = (palette[i] >> 8 & 0xff) + deltaG;
            if (green < 0) {
                green = 0;
            } else if (green > 255) {
                green = 255;
            }

            int blue = (palette[i] & 0xff) + deltaB;
            if (blue < 0) {
                blue = 0;
            } else if (blue > 255) {
                blue = 255;
            }

            palette[i] = (red << 16) + (green << 8) + blue;
        }
    }

    /**
     * Identical implementation to {@link #blitIndexedRow}.
     *
     * @param target         destination pixel buffer
     * @param source         palette-indexed pixel data
     * @param colorTable     palette lookup table
     * @param srcOffset      starting offset into {@code source}
     * @param destOffset     starting offset into {@code target}
     * @param srcRowWidth    visible pixels per row
     * @param height         number of rows
     * @param destRowAdvance destination advance after each row
     * @param srcRowAdvance  source advance after each row
     */
    static void copyIndexedRows(
        int[] target, byte[] source, int[] colorTable,
        int srcOffset, int destOffset,
        int srcRowWidth, int height, int destRowAdvance, int srcRowAdvance
    ) {
        int quadCount = -(srcRowWidth >> 2);
        int remainder = -(srcRowWidth & 3);

        // This matches blitIndexedRow, including the signed-byte masking and the skipping of index
        // 0.
        for (int row = -height; row < 0; row++) {
            for (int i = quadCount; i < 0; i++) {
                byte b0 = source[srcOffset++];
                if (b0 != 0) {
                    target[destOffset++] = colorTable[b0 & 0xff];
                } else {
                    destOffset++;
                }

                byte b1 = source[srcOffset++];
                if (b1 != 0) {
                    target[destOffset++] = colorTable[b1 & 0xff];
                } else {
                    destOffset++;
                }

                byte b2 = source[srcOffset++];
                if (b2 != 0) {
                    target[destOffset++] = colorTable[b2 & 0xff];
                } else {
                    destOffset++;
                }

                byte b3 = source[srcOffset++];
                if (b3 != 0) {
                    target[destOffset++] = colorTable[b3 & 0xff];
                } else {
                    destOffset++;
                }
            }

            for (int i = remainder; i < 0; i++) {
                byte b0 = source[srcOffset++];
                if (b0 != 0) {
                    target[destOffset++] = colorTable[b0 & 0xff];
                } else {
                    destOffset++;
                }
            }

            destOffset += destRowAdvance;
            srcOffset += srcRowAdvance;
        }
    }

    /**
     * Identical implementation to {@link #resizeBuffer}.
     *
     * @see #resizeBuffer()
     */
    public void resizeBuffer2() {
        if (width == targetWidth && height == targetHeight) {
            return;
        }

        // A fresh zero-filled array leaves the area outside the region transparent.
        byte[] target = new byte[targetWidth * targetHeight];
        int idx = 0;

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                target[col + offsetX + (row + offsetY) * targetWidth] = pixels[idx++];
            }
        }

        // The copy loop reads the old size and offsets, so they are replaced only afterwards.
        pixels = target;
        width = targetWidth;
        height = targetHeight;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Identical implementation to {@link #drawClipped}.
     *
     * @param x destination X
     * @param y destination Y
     */
    public void drawPlain(int x, int y) {
        int drawX = x + offsetX;
        int drawY = y + offsetY;
        int destOffset = drawX + drawY * DrawUtil.width;

        int srcOffset = 0;
        int visibleHeight = height;
        int visibleWidth = width;
        int sourceStride = DrawUtil.width - visibleWidth;
        int sourceSkip = 0;

        // As in drawClipped, the vertical clip must run before the horizontal clips.
        if (drawY < clipTop) {
            int cut = clipTop - drawY;
            visibleHeight -= cut;
            drawY = clipTop;
            srcOffset += cut * visibleWidth;
            destOffset += cut * DrawUtil.width;
        }

        if (drawY + visibleHeight > clipBottom) {
            visibleHeight -= drawY + visibleHeight - clipBottom;
        }

        if (drawX < clipLeft) {
            int cut = clipLeft - drawX;
            visibleWidth -= cut;
            drawX = clipLeft;
            srcOffset += cut;
            destOffset += cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (drawX + visibleWidth > clipRight) {
            int cut = drawX + visibleWidth - clipRight;
            visibleWidth -= cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (visibleWidth > 0 && visibleHeight > 0) {
            blitIndexedRow(DrawUtil.pixels, pixels, palette, srcOffset, destOffset,
                visibleWidth, visibleHeight, sourceStride, sourceSkip);
        }
    }

    /**
     * Identical implementation to {@link #drawClipped}.
     *
     * @param x destination X
     * @param y destination Y
     */
    public void drawTransparent(int x, int y) {
        int drawX = x + offsetX;
        int drawY = y + offsetY;
        int destOffset = drawX + drawY * DrawUtil.width;

        int srcOffset = 0;
        int visibleHeight = height;
        int visibleWidth = width;
        int sourceStride = DrawUtil.width - visibleWidth;
        int sourceSkip = 0;

        // The top clip uses the unclipped width to step whole source rows.
        if (drawY < clipTop) {
            int cut = clipTop - drawY;
            visibleHeight -= cut;
            drawY = clipTop;
            srcOffset += cut * visibleWidth;
            destOffset += cut * DrawUtil.width;
        }

        if (drawY + visibleHeight > clipBottom) {
            visibleHeight -= drawY + visibleHeight - clipBottom;
        }

        if (drawX < clipLeft) {
            int cut = clipLeft - drawX;
            visibleWidth -= cut;
            drawX = clipLeft;
            srcOffset += cut;
            destOffset += cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (drawX + visibleWidth > clipRight) {
            int cut = drawX + visibleWidth - clipRight;
            visibleWidth -= cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (visibleWidth > 0 && visibleHeight > 0) {
            blitIndexedRow(DrawUtil.pixels, pixels, palette, srcOffset, destOffset,
                visibleWidth, visibleHeight, sourceStride, sourceSkip);
        }
    }

    /**
     * Identical implementation to {@link #drawClipped}.
     *
     * @param x destination X
     * @param y destination Y
     */
    public void drawShaded(int x, int y) {
        int drawX = x + offsetX;
        int drawY = y + offsetY;
        int destOffset = drawX + drawY * DrawUtil.width;

        int srcOffset = 0;
        int visibleHeight = height;
        int visibleWidth = width;
        int sourceStride = DrawUtil.width - visibleWidth;
        int sourceSkip = 0;

        // The top clip uses the unclipped width to step whole source rows.
        if (drawY < clipTop) {
            int cut = clipTop - drawY;
            visibleHeight -= cut;
            drawY = clipTop;
            srcOffset += cut * visibleWidth;
            destOffset += cut * DrawUtil.width;
        }

        if (drawY + visibleHeight > clipBottom) {
            visibleHeight -= drawY + visibleHeight - clipBottom;
        }

        if (drawX < clipLeft) {
            int cut = clipLeft - drawX;
            visibleWidth -= cut;
            drawX = clipLeft;
            srcOffset += cut;
            destOffset += cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (drawX + visibleWidth > clipRight) {
            int cut = drawX + visibleWidth - clipRight;
            visibleWidth -= cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (visibleWidth > 0 && visibleHeight > 0) {
            blitIndexedRow(DrawUtil.pixels, pixels, palette, srcOffset, destOffset,
                visibleWidth, visibleHeight, sourceStride, sourceSkip);
        }
    }

    /**
     * Identical implementation to {@link #drawClipped}.
     *
     * @param x destination X
     * @param y destination Y
     */
    public void drawOutlined(int x, int y) {
        int drawX = x + offsetX;
        int drawY = y + offsetY;
        int destOffset = drawX + drawY * DrawUtil.width;

        int srcOffset = 0;
        int visibleHeight = height;
        int visibleWidth = width;
        int sourceStride = DrawUtil.width - visibleWidth;
        int sourceSkip = 0;

        // The top clip uses the unclipped width to step whole source rows.
        if (drawY < clipTop) {
            int cut = clipTop - drawY;
            visibleHeight -= cut;
            drawY = clipTop;
            srcOffset += cut * visibleWidth;
            destOffset += cut * DrawUtil.width;
        }

        if (drawY + visibleHeight > clipBottom) {
            visibleHeight -= drawY + visibleHeight - clipBottom;
        }

        if (drawX < clipLeft) {
            int cut = clipLeft - drawX;
            visibleWidth -= cut;
            drawX = clipLeft;
            srcOffset += cut;
            destOffset += cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (drawX + visibleWidth > clipRight) {
            int cut = drawX + visibleWidth - clipRight;
            visibleWidth -= cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (visibleWidth > 0 && visibleHeight > 0) {
            blitIndexedRow(DrawUtil.pixels, pixels, palette, srcOffset, destOffset,
                visibleWidth, visibleHeight, sourceStride, sourceSkip);
        }
    }

    /**
     * Identical implementation to {@link #drawClipped}.
     *
     * @param x destination X
     * @param y destination Y
     */
    public void drawSprite(int x, int y) {
        int drawX = x + offsetX;
        int drawY = y + offsetY;
        int destOffset = drawX + drawY * DrawUtil.width;

        int srcOffset = 0;
        int visibleHeight = height;
        int visibleWidth = width;
        int sourceStride = DrawUtil.width - visibleWidth;
        int sourceSkip = 0;

        // The top clip uses the unclipped width to step whole source rows.
        if (drawY < clipTop) {
            int cut = clipTop - drawY;
            visibleHeight -= cut;
            drawY = clipTop;
            srcOffset += cut * visibleWidth;
            destOffset += cut * DrawUtil.width;
        }

        if (drawY + visibleHeight > clipBottom) {
            visibleHeight -= drawY + visibleHeight - clipBottom;
        }

        if (drawX < clipLeft) {
            int cut = clipLeft - drawX;
            visibleWidth -= cut;
            drawX = clipLeft;
            srcOffset += cut;
            destOffset += cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (drawX + visibleWidth > clipRight) {
            int cut = drawX + visibleWidth - clipRight;
            visibleWidth -= cut;
            sourceSkip += cut;
            sourceStride += cut;
        }

        if (visibleWidth > 0 && visibleHeight > 0) {
            blitIndexedRow(DrawUtil.pixels, pixels, palette, srcOffset, destOffset,
                visibleWidth, visibleHeight, sourceStride, sourceSkip);
        }
    }

    /**
     * Identical implementation to {@link #expandBuffer}.
     *
     * @see #expandBuffer()
     */
    public void compactBuffer() {
        if (width == targetWidth && height == targetHeight) {
            return;
        }

        // The array is zero-filled, so pixels outside the region become transparent index 0.
        byte[] target = new byte[targetWidth * targetHeight];
        int idx = 0;

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                target[col + offsetX + (row + offsetY) * targetWidth] = pixels[idx++];
            }
        }

        pixels = target;
        width = targetWidth;
        height = targetHeight;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Row-indexed blit with a 4× unrolled inner loop; indices are masked with
     * 0xff.
     *
     * @param target         destination pixel buffer
     * @param source         palette-indexed pixel data
     * @param colorTable     palette lookup table
     * @param srcOffset      starting offset into {@code source}
     * @param destOffset     starting offset into {@code target}
     * @param srcRowWidth    visible pixels per row
     * @param height         number of rows
     * @param destRowAdvance destination advance after each row
     * @param srcRowAdvance  source advance after each row
     */
    static void blitIndexedShaded(
        int[] target, byte[] source, int[] colorTable,
        int srcOffset, int destOffset,
        int srcRowWidth, int height, int destRowAdvance, int srcRowAdvance
    ) {
        int quadCount = -(srcRowWidth >> 2);
        int remainder = -(srcRowWidth & 3);

        for (int row = -height; row < 0; row++) {
            for (int i = quadCount; i < 0; i++) {
                byte b0 = source[srcOffset++];
                if (b0 != 0) {
                    target[destOffset++] = colorTable[b0 & 0xff];
                } else {
                    destOffset++;
                }

                byte b1 = source[srcOffset++];
                if (b1 != 0) {
                    target[destOffset++] = colorTable[b1 & 0xff];
                } else {
                    destOffset++;
                }

                byte b2 = source[srcOffset++];
                if (b2 != 0) {
                    target[destOffset++] = colorTable[b2 & 0xff];
                } else {
                    destOffset++;
                }

                byte b3 = source[srcOffset++];
                if (b3 != 0) {
                    target[destOffset++] = colorTable[b3 & 0xff];
                } else {
                    destOffset++;
                }
            }

            for (int i = remainder; i < 0; i++) {
                byte b0 = source[srcOffset++];
                if (b0 != 0) {
                    target[destOffset++] = colorTable[b0 & 0xff];
                } else {
                    destOffset++;
                }
            }

            destOffset += destRowAdvance;
            srcOffset += srcRowAdvance;
        }
    }

    /** Draws the sprite at (x, y) through the clip; index 0 stays transparent. */
    public void draw(int x, int y) {
        drawClipped(x, y);
    }

    public void drawAt(int x, int y) {
        drawClipped(x, y);
    }

    public void shiftPalette(int deltaR, int deltaG, int deltaB) {
        tintPalette(deltaR, deltaG, deltaB);
    }

    /**
     * Draws the sprite at (x, y) through the clip with each opaque pixel mixed toward rgb by
     * alpha (0 none, 256 all): the highlighted form of the sprite.
     */
    public void drawBlended(int x, int y, int alpha, int rgb) {
        x += offsetX;
        y += offsetY;
        int inv = 256 - alpha;
        for (int row = 0; row < height; row++) {
            int dy = y + row;
            if (dy < clipTop || dy >= clipBottom) {
                continue;
            }
            for (int col = 0; col < width; col++) {
                int dx = x + col;
                int index = pixels[col + row * width] & 255;
                if (index != 0 && dx >= clipLeft && dx < clipRight) {
                    int c = palette[index];
                    DrawUtil.pixels[dx + dy * DrawUtil.width] = ((c & 0xff00ff) * inv + (rgb & 0xff00ff) * alpha & 0xff00ff00)
                            + ((c & 0xff00) * inv + (rgb & 0xff00) * alpha & 0xff0000) >>> 8;
                }
            }
        }
    }
}
