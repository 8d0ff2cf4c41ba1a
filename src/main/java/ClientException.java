/*
 * A runtime exception that carries a cause and a context message, which grows each time the
 * exception is wrapped again, plus some unrelated client helpers. The three wrap methods return
 * the given exception itself when it is already a ClientException, adding the new context after a
 * space, and create a new one otherwise. Also here: an integer hash of a coordinate pair into
 * 0..255, error reporting handed to ByteCodec, and a routine that sends one request and then
 * removes some open interfaces.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

public class ClientException extends RuntimeException {
   public static final int CODE_A = 78;
   public static String version;
   static final int CODE_B = 8;
   static Applet codeApplet;
   static AsyncLoader pendingHandler = null;
   Throwable cause;
   /**
    * Every wrap call that reaches this instance appends to it, so it records the chain of contexts
    * from innermost to outermost.
    */
   String message;
   static int reportCount = 0;

   /**
    * Example: wrapping a NullPointerException with "a" gives a new instance with message "a";
    * wrapping that result with "b" returns the same instance, now with message "a b".
    */
   public static ClientException wrapException(Throwable throwable, String context) {
      ClientException wrapped;
      if(throwable instanceof ClientException) {
         wrapped = (ClientException)throwable;
         wrapped.message = wrapped.message + ' ' + context;
      } else {
         wrapped = new ClientException(throwable, context);
      }

      return wrapped;
   }

   /**
    * Mixes the pair into seed = 57 * y + x, then shifts and XORs it and applies a cubic polynomial
    * with int wraparound. The mask clears the sign bit, and >> 19 & 0xff keeps 8 bits, so the
    * result is always 0..255. Example: x = 0, y = 0 gives 1376312589 >> 19 = 2625, and 2625 & 0xff
    * = 65.
    */
   static final int hashCode2(int x, int y, byte check) {
      try {
         int seed = 57 * y + x;
         seed ^= seed << 13;
         return ((seed * seed * 15731 + 789221) * seed + 1376312589 & Integer.MAX_VALUE) >> 19 & 0xff;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "et.t(" + ')');
      }
   }

   ClientException(Throwable cause, String message) {
      try {
         this.message = message;
         this.cause = cause;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "et.<init>(" + ')');
      }
   }

   // reportError: the body of this copy is kept in src/left-out/ClientException.reportError.java.
   public static void reportError(String description, Throwable throwable) {
      // Hands off to ByteCodec.reportError with a fixed third argument; the report is built there.
      ByteCodec.reportError(description, throwable, -1604192651);
   }

   // reportErrorAlt is kept in src/left-out/ClientException.reportErrorAlt.java.

   public static ClientException wrapExceptionM(Throwable throwable, String context) {
      // Same logic as wrapException: the existing instance with the context appended, or a new
      // one.
      ClientException wrapped;
      if(throwable instanceof ClientException) {
         wrapped = (ClientException)throwable;
         wrapped.message = wrapped.message + ' ' + context;
      } else {
         wrapped = new ClientException(throwable, context);
      }

      return wrapped;
   }

   /**
    * Same logic as wrapException and wrapExceptionM.
    */
   public static ClientException wrapExceptionU(Throwable throwable, String context) {
      ClientException wrapped;
      if(throwable instanceof ClientException) {
         wrapped = (ClientException)throwable;
         wrapped.message = wrapped.message + ' ' + context;
      } else {
         wrapped = new ClientException(throwable, context);
      }

      return wrapped;
   }

   // reportErrorLegacy is kept in src/left-out/ClientException.reportErrorLegacy.java.

   /**
    * Flushes outgoing requests first, then closes every open interface whose type (count) is 0
    * or 3; interfaces of other types stay. Afterwards any pending player is flagged for update and
    * cleared. check must differ from -1825079761, which throws or returns at the first guarded
    * step.
    */
   static final void clearLoadedEntities(int check) {
      try {
         // Opcode 51 goes into outBuffer before any interface is touched, so it is written even if
         // the loop later throws.
         client.outBuffer.writeOpcode(51, 1678175223);

         SceneHelper entity;
         for(entity = (SceneHelper)client.openInterfaces.first(); entity != null; entity = (SceneHelper)client.openInterfaces.next()) {
            if(check == -1825079761) {
               throw new IllegalStateException();
            }

            // The raw count field is compared only after multiplying it by -1626306393. Types 0
            // and 3 reach removeEntity, and every other type hits continue.
            if(0 != -1626306393 * entity.count) {
               if(check == -1825079761) {
                  return;
               }

               if(3 != -1626306393 * entity.count) {
                  continue;
               }
            }

            EntityManager.removeEntity(entity, true, (short)16256);
         }

         // Flagging and then clearing means a second call finds null and flags nothing.
         if(null != client.pendingPlayer) {
            if(check == -1825079761) {
               return;
            }

            PlayerUpdates.flagPlayerUpdate(client.pendingPlayer, (byte)-77);
            client.pendingPlayer = null;
         }
      } catch (RuntimeException exception) {
         // Any RuntimeException, including the guard's IllegalStateException, leaves here wrapped
         // with this method's context tag.
         throw ExceptionWrapper.wrap(exception, "et.cb(" + ')');
      }

   }
}
