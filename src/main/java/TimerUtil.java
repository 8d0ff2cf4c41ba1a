/**
 * Holds instance state and text fields, static grids, and a sleep helper that ignores
 * interruption.
 */
public class TimerUtil {

   int state;
   static int[][] intGrid;
   static final int ONE_THOUSAND_TWENTY_FOUR = 1024;
   static final int THIRTY_SIX = 36;
   static final int FIFTY_SEVEN = 57;
   static final int SIXTY_FOUR = 64;
   int[] values;
   Definition link;
   static final int TWO_HUNDRED_FIFTY_SIX = 256;
   static byte[][][] byteGrid;
   public static final int SIXTY_SIX = 66;
   public static final int ONE = 1;
   static String text;
   String[] lines;

   TimerUtil() {
      try {
         // Each new instance starts with state set to this fixed value.
         this.state = -634982767;
      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "l.<init>(" + ')');
      }
   }

   static final void sleepQuietly(long millis) {
      try {
         try {
            // An InterruptedException ends the sleep early, and the method returns normally
            // without telling the caller.
            Thread.sleep(millis);
         } catch (InterruptedException ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "l.i(" + ')');
      }
   }

}
