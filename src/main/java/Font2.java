/** The game font (ClipRaster) under the name these callers use. */
public class Font2 extends ClipRaster {
   public Font2(byte[] data) {
      super(data);
   }

   public Font2(byte[] data, int[] offsetsX, int[] offsetsY, int[] glyphWidths, int[] glyphHeights, int[] palette, byte[][] glyphs) {
      super(data, offsetsX, offsetsY, glyphWidths, glyphHeights, palette, glyphs);
   }
}
