/** The game font (ClipRaster) under the name these callers use. */
public class GraphicsBuffer extends ClipRaster {
   public GraphicsBuffer(byte[] data) {
      super(data);
   }

   public GraphicsBuffer(byte[] data, int[] offsetsX, int[] offsetsY, int[] glyphWidths, int[] glyphHeights, int[] palette, byte[][] glyphs) {
      super(data, offsetsX, offsetsY, glyphWidths, glyphHeights, palette, glyphs);
   }
}
