/** The game font (ClipRaster) under the name these callers use. */
public class GameFont extends ClipRaster {
   public GameFont(byte[] data) {
      super(data);
   }

   public GameFont(byte[] data, int[] offsetsX, int[] offsetsY, int[] glyphWidths, int[] glyphHeights, int[] palette, byte[][] glyphs) {
      super(data, offsetsX, offsetsY, glyphWidths, glyphHeights, palette, glyphs);
   }
}
