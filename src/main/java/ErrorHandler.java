/**
 * Name under which some files reach the catch-block error wrapper; the work is done by
 * ClientException.wrapException (the context is appended to an existing ClientException, any other
 * throwable is wrapped in a new one).
 */
public class ErrorHandler {
   public static ClientException wrap(Throwable throwable, String context) {
      return ClientException.wrapException(throwable, context);
   }

   public static ClientException wrapError(Throwable throwable, String context) {
      return ClientException.wrapException(throwable, context);
   }
}
