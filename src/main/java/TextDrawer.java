/** The game font (ClipRaster) under the name these callers use. */
public class TextDrawer extends ClipRaster {
   public TextDrawer(byte[] data) {
      super(data);
   }

   public TextDrawer(byte[] data, int[] offsetsX, int[] offsetsY, int[] glyphWidths, int[] glyphHeights, int[] palette, byte[][] glyphs) {
      super(data, offsetsX, offsetsY, glyphWidths, glyphHeights, palette, glyphs);
   }
}
