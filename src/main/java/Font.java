/** The game font (ClipRaster) under the name these callers use. */
public class Font extends ClipRaster {
   public Font(byte[] data) {
      super(data);
   }

   public Font(byte[] data, int[] offsetsX, int[] offsetsY, int[] glyphWidths, int[] glyphHeights, int[] palette, byte[][] glyphs) {
      super(data, offsetsX, offsetsY, glyphWidths, glyphHeights, palette, glyphs);
   }
}
