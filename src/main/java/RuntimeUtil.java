/**
 * Name under which some files reach the catch-block error wrapper; the work is done by
 * ClientException.wrapException (the context is appended to an existing ClientException, any other
 * throwable is wrapped in a new one), and the clock some files read through it.
 */
public class RuntimeUtil {
   public static ClientException wrapException(Throwable throwable, String context) {
      return ClientException.wrapException(throwable, context);
   }

   static long currentTimeMillis(int guard) {
      return GameShell.currentTime(guard);
   }
}
