// Glyph renderer that clips each glyph rectangle to the raster's clip bounds before drawing it.
public class ClipRaster extends Raster {
   /**
    * Clips the glyph rectangle against clipLeft, clipTop, clipRight and clipBottom, then passes
    * the visible part to fillGlyph with start offsets and per-row skips. Coordinates are
    * destination pixels, and the glyph is read as width bytes per row.
    */
   @Override
   final void drawGlyph(byte[] glyph, int x, int y, int width, int height, int color) {
      // Destination offset of the glyph's top-left pixel, with DrawUtil.width as the row stride.
      // Before clipping moves it, it may point outside the buffer.
      int destIndex = x + y * DrawUtil.width;
      // Pixels to skip after each drawn row to reach the next row's start. width plus destStep
      // always stays DrawUtil.width, so every clip step that narrows width raises destStep by the
      // same amount.
      int destStep = DrawUtil.width - width;
      // Extra glyph bytes to skip per row. It is zero while the full glyph width is drawn, and
      // width plus srcStep stays equal to the glyph's original width.
      int srcStep = 0;
      int srcIndex = 0;
      // The top clip runs before the horizontal clips because it skips whole glyph rows of the
      // original width. For example, width 8, height 6, y=-2 and clipTop 0 give height 4 and
      // srcIndex 16, with destIndex moved down two rows.
      if (y < clipTop) {
         int skipped = clipTop - y;
         height -= skipped;
         y = clipTop;
         srcIndex += skipped * width;
         destIndex += skipped * DrawUtil.width;
      }

      // y now holds the clipped top, so the excess below clipBottom (exclusive) is cut. For
      // example, y=95, height 10 and clipBottom 100 leave height 5.
      if (y + height > clipBottom) {
         height -= y + height - clipBottom;
      }

      // With DrawUtil.width 100, x=-3, width 8 and clipLeft 0, skipped is 3 and width becomes 5.
      // srcIndex and destIndex advance by 3, srcStep becomes 3 and destStep 95, so both row totals
      // stay the same.
      if (x < clipLeft) {
         int skipped = clipLeft - x;
         width -= skipped;
         x = clipLeft;
         srcIndex += skipped;
         destIndex += skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      // Uses the possibly clipped x, so x + width is still the glyph's right edge. Only width
      // shrinks and both steps grow, since the start pixels do not change.
      if (x + width > clipRight) {
         int skipped = x + width - clipRight;
         width -= skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      // A glyph wholly outside the clip leaves width or height zero or negative, and it is dropped
      // here before fillGlyph sees any of the offsets.
      if (width > 0 && height > 0) {
         fillGlyph(pixels, glyph, color, srcIndex, destIndex, width, height, destStep, srcStep);
      }

   }

   /**
    * Passes the data array straight to the Raster constructor; this class adds no state of its
    * own.
    */
   public ClipRaster(byte[] data) {
      super(data);
   }

   /**
    * Same clipping and fillGlyph call as drawGlyph, step for step, so any change to the clip
    * arithmetic has to be repeated in every copy.
    */
   @Override
   final void drawGlyphClipped(byte[] glyph, int x, int y, int width, int height, int color) {
      int destIndex = x + y * DrawUtil.width;
      int destStep = DrawUtil.width - width;
      int srcStep = 0;
      int srcIndex = 0;
      if (y < clipTop) {
         int skipped = clipTop - y;
         height -= skipped;
         y = clipTop;
         srcIndex += skipped * width;
         destIndex += skipped * DrawUtil.width;
      }

      if (y + height > clipBottom) {
         height -= y + height - clipBottom;
      }

      if (x < clipLeft) {
         int skipped = clipLeft - x;
         width -= skipped;
         x = clipLeft;
         srcIndex += skipped;
         destIndex += skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (x + width > clipRight) {
         int skipped = x + width - clipRight;
         width -= skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (width > 0 && height > 0) {
         fillGlyph(pixels, glyph, color, srcIndex, destIndex, width, height, destStep, srcStep);
      }

   }

   /**
    * Same clipping as drawGlyph, but the visible rectangle goes to fillGlyphAlpha together with
    * the alpha argument.
    */
   @Override
   final void drawGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
      int destIndex = x + y * DrawUtil.width;
      int destStep = DrawUtil.width - width;
      int srcStep = 0;
      int srcIndex = 0;
      if (y < clipTop) {
         int skipped = clipTop - y;
         height -= skipped;
         y = clipTop;
         srcIndex += skipped * width;
         destIndex += skipped * DrawUtil.width;
      }

      if (y + height > clipBottom) {
         height -= y + height - clipBottom;
      }

      if (x < clipLeft) {
         int skipped = clipLeft - x;
         width -= skipped;
         x = clipLeft;
         srcIndex += skipped;
         destIndex += skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (x + width > clipRight) {
         int skipped = x + width - clipRight;
         width -= skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (width > 0 && height > 0) {
         fillGlyphAlpha(pixels, glyph, color, srcIndex, destIndex, width, height, destStep, srcStep, alpha);
      }

   }

   /**
    * Identical to drawGlyph: same clip order and same fillGlyph call with the clipped offsets.
    */
   @Override
   final void renderGlyph(byte[] glyph, int x, int y, int width, int height, int color) {
      int destIndex = x + y * DrawUtil.width;
      int destStep = DrawUtil.width - width;
      int srcStep = 0;
      int srcIndex = 0;
      if (y < clipTop) {
         int skipped = clipTop - y;
         height -= skipped;
         y = clipTop;
         srcIndex += skipped * width;
         destIndex += skipped * DrawUtil.width;
      }

      if (y + height > clipBottom) {
         height -= y + height - clipBottom;
      }

      if (x < clipLeft) {
         int skipped = clipLeft - x;
         width -= skipped;
         x = clipLeft;
         srcIndex += skipped;
         destIndex += skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (x + width > clipRight) {
         int skipped = x + width - clipRight;
         width -= skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (width > 0 && height > 0) {
         fillGlyph(pixels, glyph, color, srcIndex, destIndex, width, height, destStep, srcStep);
      }

   }

   /**
    * Forwards all seven arguments, in the same order, to the matching Raster constructor.
    */
   public ClipRaster(
      byte[] data,
      int[] offsetsX,
      int[] offsetsY,
      int[] glyphWidths,
      int[] glyphHeights,
      int[] advances,
      byte[][] glyphs
   ) {
      super(data, offsetsX, offsetsY, glyphWidths, glyphHeights, advances, glyphs);
   }

   /**
    * Clips exactly as drawGlyph does and draws through fillGlyph. The top clip still has to come
    * before the left and right clips.
    */
   @Override
   final void paintGlyph(byte[] glyph, int x, int y, int width, int height, int color) {
      int destIndex = x + y * DrawUtil.width;
      int destStep = DrawUtil.width - width;
      int srcStep = 0;
      int srcIndex = 0;
      if (y < clipTop) {
         int skipped = clipTop - y;
         height -= skipped;
         y = clipTop;
         srcIndex += skipped * width;
         destIndex += skipped * DrawUtil.width;
      }

      if (y + height > clipBottom) {
         height -= y + height - clipBottom;
      }

      if (x < clipLeft) {
         int skipped = clipLeft - x;
         width -= skipped;
         x = clipLeft;
         srcIndex += skipped;
         destIndex += skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (x + width > clipRight) {
         int skipped = x + width - clipRight;
         width -= skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (width > 0 && height > 0) {
         fillGlyph(pixels, glyph, color, srcIndex, destIndex, width, height, destStep, srcStep);
      }

   }

   /**
    * Clipped like drawGlyph, then blended through fillGlyphAlpha with the given alpha. Nothing is
    * drawn if the clip leaves no area.
    */
   @Override
   final void renderGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
      int destIndex = x + y * DrawUtil.width;
      int destStep = DrawUtil.width - width;
      int srcStep = 0;
      int srcIndex = 0;
      if (y < clipTop) {
         int skipped = clipTop - y;
         height -= skipped;
         y = clipTop;
         srcIndex += skipped * width;
         destIndex += skipped * DrawUtil.width;
      }

      if (y + height > clipBottom) {
         height -= y + height - clipBottom;
      }

      if (x < clipLeft) {
         int skipped = clipLeft - x;
         width -= skipped;
         x = clipLeft;
         srcIndex += skipped;
         destIndex += skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (x + width > clipRight) {
         int skipped = x + width - clipRight;
         width -= skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (width > 0 && height > 0) {
         fillGlyphAlpha(pixels, glyph, color, srcIndex, destIndex, width, height, destStep, srcStep, alpha);
      }

   }

   /**
    * Same clip sequence as drawGlyph, ending in fillGlyph. width and height are local copies, so
    * the caller's values stay unchanged.
    */
   @Override
   final void blitGlyph(byte[] glyph, int x, int y, int width, int height, int color) {
      int destIndex = x + y * DrawUtil.width;
      int destStep = DrawUtil.width - width;
      int srcStep = 0;
      int srcIndex = 0;
      if (y < clipTop) {
         int skipped = clipTop - y;
         height -= skipped;
         y = clipTop;
         srcIndex += skipped * width;
         destIndex += skipped * DrawUtil.width;
      }

      if (y + height > clipBottom) {
         height -= y + height - clipBottom;
      }

      if (x < clipLeft) {
         int skipped = clipLeft - x;
         width -= skipped;
         x = clipLeft;
         srcIndex += skipped;
         destIndex += skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (x + width > clipRight) {
         int skipped = x + width - clipRight;
         width -= skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (width > 0 && height > 0) {
         fillGlyph(pixels, glyph, color, srcIndex, destIndex, width, height, destStep, srcStep);
      }

   }

   /**
    * Matches renderGlyphAlpha line for line: it clips, then calls fillGlyphAlpha only when width
    * and height are both positive.
    */
   @Override
   final void blitGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
      int destIndex = x + y * DrawUtil.width;
      int destStep = DrawUtil.width - width;
      int srcStep = 0;
      int srcIndex = 0;
      if (y < clipTop) {
         int skipped = clipTop - y;
         height -= skipped;
         y = clipTop;
         srcIndex += skipped * width;
         destIndex += skipped * DrawUtil.width;
      }

      if (y + height > clipBottom) {
         height -= y + height - clipBottom;
      }

      if (x < clipLeft) {
         int skipped = clipLeft - x;
         width -= skipped;
         x = clipLeft;
         srcIndex += skipped;
         destIndex += skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (x + width > clipRight) {
         int skipped = x + width - clipRight;
         width -= skipped;
         srcStep += skipped;
         destStep += skipped;
      }

      if (width > 0 && height > 0) {
         fillGlyphAlpha(pixels, glyph, color, srcIndex, destIndex, width, height, destStep, srcStep, alpha);
      }

   }
}
