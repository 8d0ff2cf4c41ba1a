/** The two 32-entry timestamp tables zeroed by MapRegion.clearMusicBuffers. */
public class Timestamps {
   static long[] startTimes = new long[32];
   static long[] endTimes = new long[32];
}
