/** The game font (ClipRaster) under the name these callers use. */
public class TextMetrics extends ClipRaster {
   public TextMetrics(byte[] data) {
      super(data);
   }

   public TextMetrics(byte[] data, int[] offsetsX, int[] offsetsY, int[] glyphWidths, int[] glyphHeights, int[] palette, byte[][] glyphs) {
      super(data, offsetsX, offsetsY, glyphWidths, glyphHeights, palette, glyphs);
   }
}
