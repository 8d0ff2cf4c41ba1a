/**
 * Draws glyph bitmaps into the shared raster after clipping them to the clip rectangle inherited
 * from FontBase. Each draw method trims rows at the top and bottom and columns at the left and
 * right, moving the start indices and per-row skips to match. It then hands the visible block to
 * drawGlyph or, for the three methods taking alpha, to drawGlyphAlpha. Nothing is drawn when
 * clipping leaves no width or height.
 */
public final class ClippedRaster extends FontBase {

    public ClippedRaster(byte[] data) {
        super(data);
    }

    public ClippedRaster(byte[] data, int[] offsetsX, int[] offsetsY, int[] widths, int[] heights, int[] advances,
                         byte[][] glyphs) {
        super(data, offsetsX, offsetsY, widths, heights, advances, glyphs);
    }

    @Override
    final void drawClippedFlat(byte[] glyph, int x, int y, int width, int height, int colour) {
        // destIndex is the raster offset of the glyph's top-left pixel. destStep is what is added
        // after each row to reach the start of the next row.
        int destIndex = x + y * rasterWidth;
        int destStep = rasterWidth - width;
        // Glyph rows are packed with no padding, so the source skip starts at zero and grows only
        // by the columns clipped away.
        int srcStep = 0;
        int srcIndex = 0;
        int clipped;
        // Rows are cut from the top before columns because srcIndex skips whole rows using the
        // glyph's full width. For example, with width 10 and y two rows above clipTop, 2 rows are
        // dropped, 20 is added to srcIndex and 2*rasterWidth is added to destIndex.
        if (y < clipTop) {
            clipped = clipTop - y;
            height -= clipped;
            y = clipTop;
            srcIndex += clipped * width;
            destIndex += clipped * rasterWidth;
        }

        // clipBottom is exclusive: height is trimmed so that y + height equals it. Trailing rows
        // need no index change.
        if (y + height > this.clipBottom) {
            height -= y + height - this.clipBottom;
        }

        // Example: rasterWidth 100, clipLeft 0, x -3 and width 10 give width 7 and add 3 to both
        // indices. destStep becomes 90+3 = 93 = 100-7 and srcStep becomes 3, so each row skips the
        // 3 hidden glyph columns.
        if (x < this.clipLeft) {
            clipped = this.clipLeft - x;
            width -= clipped;
            x = this.clipLeft;
            destIndex += clipped;
            srcIndex += clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        // Cutting on the right leaves the start indices alone and only widens both skips past the
        // hidden tail columns; clipRight is exclusive like clipBottom.
        if (x + width > this.clipRight) {
            clipped = x + width - this.clipRight;
            width -= clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        // A glyph wholly outside the clip ends with a width or height of zero or less and is
        // skipped.
        if (width > 0 && height > 0) {
            drawGlyph(this.rasterPixels, glyph, colour, srcIndex, destIndex, width, height, destStep, srcStep);
        }
    }

    @Override
    final void drawClippedTrans(byte[] glyph, int x, int y, int width, int height, int colour) {
        // Same clipping as drawClippedFlat, with the result passed to drawGlyph in the same
        // argument order.
        int destIndex = x + y * rasterWidth;
        int destStep = rasterWidth - width;
        int srcStep = 0;
        int srcIndex = 0;
        int clipped;
        if (y < clipTop) {
            clipped = clipTop - y;
            height -= clipped;
            y = clipTop;
            srcIndex += clipped * width;
            destIndex += clipped * rasterWidth;
        }

        if (y + height > this.clipBottom) {
            height -= y + height - this.clipBottom;
        }

        if (x < this.clipLeft) {
            clipped = this.clipLeft - x;
            width -= clipped;
            x = this.clipLeft;
            destIndex += clipped;
            srcIndex += clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (x + width > this.clipRight) {
            clipped = x + width - this.clipRight;
            width -= clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (width > 0 && height > 0) {
            drawGlyph(this.rasterPixels, glyph, colour, srcIndex, destIndex, width, height, destStep, srcStep);
        }
    }

    @Override
    final void drawClippedAlpha(byte[] glyph, int x, int y, int width, int height, int colour) {
        // Same clipping again, also ending in drawGlyph with identical arguments.
        int destIndex = x + y * rasterWidth;
        int destStep = rasterWidth - width;
        int srcStep = 0;
        int srcIndex = 0;
        int clipped;
        if (y < clipTop) {
            clipped = clipTop - y;
            height -= clipped;
            y = clipTop;
            srcIndex += clipped * width;
            destIndex += clipped * rasterWidth;
        }

        if (y + height > this.clipBottom) {
            height -= y + height - this.clipBottom;
        }

        if (x < this.clipLeft) {
            clipped = this.clipLeft - x;
            width -= clipped;
            x = this.clipLeft;
            destIndex += clipped;
            srcIndex += clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (x + width > this.clipRight) {
            clipped = x + width - this.clipRight;
            width -= clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (width > 0 && height > 0) {
            drawGlyph(this.rasterPixels, glyph, colour, srcIndex, destIndex, width, height, destStep, srcStep);
        }
    }

    @Override
    final void drawClippedScaled(byte[] glyph, int x, int y, int width, int height, int colour, int alpha) {
        // Same clipping; alpha is passed through untouched to drawGlyphAlpha.
        int destIndex = x + y * rasterWidth;
        int destStep = rasterWidth - width;
        int srcStep = 0;
        int srcIndex = 0;
        int clipped;
        if (y < clipTop) {
            clipped = clipTop - y;
            height -= clipped;
            y = clipTop;
            srcIndex += clipped * width;
            destIndex += clipped * rasterWidth;
        }

        if (y + height > this.clipBottom) {
            height -= y + height - this.clipBottom;
        }

        if (x < this.clipLeft) {
            clipped = this.clipLeft - x;
            width -= clipped;
            x = this.clipLeft;
            destIndex += clipped;
            srcIndex += clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (x + width > this.clipRight) {
            clipped = x + width - this.clipRight;
            width -= clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (width > 0 && height > 0) {
            drawGlyphAlpha(this.rasterPixels, glyph, colour, srcIndex, destIndex, width, height, destStep, srcStep, alpha);
        }
    }

    @Override
    final void drawClippedScaledAlpha(byte[] glyph, int x, int y, int width, int height, int colour, int alpha) {
        // Same clipping, with alpha passed through untouched to drawGlyphAlpha.
        int destIndex = x + y * rasterWidth;
        int destStep = rasterWidth - width;
        int srcStep = 0;
        int srcIndex = 0;
        int clipped;
        if (y < clipTop) {
            clipped = clipTop - y;
            height -= clipped;
            y = clipTop;
            srcIndex += clipped * width;
            destIndex += clipped * rasterWidth;
        }

        if (y + height > this.clipBottom) {
            height -= y + height - this.clipBottom;
        }

        if (x < this.clipLeft) {
            clipped = this.clipLeft - x;
            width -= clipped;
            x = this.clipLeft;
            destIndex += clipped;
            srcIndex += clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (x + width > this.clipRight) {
            clipped = x + width - this.clipRight;
            width -= clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (width > 0 && height > 0) {
            drawGlyphAlpha(this.rasterPixels, glyph, colour, srcIndex, destIndex, width, height, destStep, srcStep, alpha);
        }
    }

    @Override
    final void drawClippedScaledTrans(byte[] glyph, int x, int y, int width, int height, int colour, int alpha) {
        // Same clipping, with alpha passed through untouched to drawGlyphAlpha.
        int destIndex = x + y * rasterWidth;
        int destStep = rasterWidth - width;
        int srcStep = 0;
        int srcIndex = 0;
        int clipped;
        if (y < clipTop) {
            clipped = clipTop - y;
            height -= clipped;
            y = clipTop;
            srcIndex += clipped * width;
            destIndex += clipped * rasterWidth;
        }

        if (y + height > this.clipBottom) {
            height -= y + height - this.clipBottom;
        }

        if (x < this.clipLeft) {
            clipped = this.clipLeft - x;
            width -= clipped;
            x = this.clipLeft;
            destIndex += clipped;
            srcIndex += clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (x + width > this.clipRight) {
            clipped = x + width - this.clipRight;
            width -= clipped;
            destStep += clipped;
            srcStep += clipped;
        }

        if (width > 0 && height > 0) {
            drawGlyphAlpha(this.rasterPixels, glyph, colour, srcIndex, destIndex, width, height, destStep, srcStep, alpha);
        }
    }
}
