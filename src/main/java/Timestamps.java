/** The two 32-entry timestamp tables cleared with the caches (MapObjectDef.resetCaches, MapRegion.clearMusicBuffers). */
public class Timestamps {
   static long[] primary = new long[32];
   static long[] secondary = new long[32];
   /** The same two tables under version E's names. */
   static long[] startTimes = primary;
   static long[] endTimes = secondary;
}
