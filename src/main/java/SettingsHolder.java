/**
 * Plain holder of a BaseWidget reference, row and column indices, width and height in cells, and a
 * priority. The constructor assigns nothing, so every instance field starts at its Java default.
 */
public final class SettingsHolder {
   public BaseWidget configRef;
   static final int ANCHOR_ID = 42;
   int rowIndex;
   int colIndex;
   public static final int PADDING = 12;
   int widthCells;
   int heightCells;
   public int priority;
   static int activeCount;
   static Bitmap[] cachedBlocks;
   public static final int LAYER_TOP = 138;
   public static final int LAYER_BOTTOM = 116;
   public static final int LAYER_MID = 42;

   SettingsHolder() {
      try {
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "cb.<init>(" + ')');
      }
   }
}
