import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

/**
 * Runtime exception carrying a context message and the original cause, plus static helpers that
 * format and send error reports.
 */
public class ClientException extends RuntimeException {
   public static final int CODE_A = 78;
   public static String version;
   static final int CODE_B = 8;
   static Applet codeApplet;
   static TaskHandler pendingHandler = null;
   Throwable cause;
   String message;
   static int reportCount = 0;

   /**
    * An existing ClientException is reused, so contexts pile up in one message, innermost first:
    * 'a' then 'b' gives 'a b'. Any other throwable is wrapped fresh with context as its message.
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
    * Returns a value from 0 to 255 that depends only on x and y; int overflow in the products is
    * expected. The mask with Integer.MAX_VALUE clears the sign bit before the shift. For 0, 0 the
    * result is (1376312589 >> 19) & 0xff = 65.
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

   /**
    * Prints a one-line report to stdout and, when codeApplet is set, sends it to clienterror.ws
    * under the applet's code base. Every exception, including one from the request, is swallowed,
    * so calling this never throws.
    */
   public static void reportError(String description, Throwable throwable) {
      try {
         String report = "";
         if(throwable != null) {
            Throwable error = throwable;
            report = "";
            // A wrapper contributes its message first, and the trace comes from its cause.
            if(error instanceof ClientException) {
               ClientException wrapped = (ClientException)error;
               report = wrapped.message + " | ";
               error = wrapped.cause;
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            printWriter.close();
            String trace = stringWriter.toString();
            BufferedReader reader = new BufferedReader(new StringReader(trace));
            // The first trace line is the exception text; it is held back and appended after the
            // frames.
            String firstLine = reader.readLine();

            while(true) {
               String line = reader.readLine();
               if(null == line) {
                  report = report + "| " + firstLine;
                  break;
               }

               int open = line.indexOf(40);
               int close = line.indexOf(41, 1 + open);
               if(open >= 0 && close >= 0) {
                  String location = line.substring(1 + open, close);
                  int javaIndex = location.indexOf(".java:");
                  if(javaIndex >= 0) {
                     // Drops '.java' but keeps the colon, so 'Foo.java:12' becomes 'Foo:12'.
                     String shortLocation = location.substring(0, javaIndex) + location.substring(javaIndex + 5);
                     report = report + shortLocation + ' ';
                     continue;
                  }

                  // A frame without file and line keeps only the text before the bracket.
                  line = line.substring(0, open);
               }

               line = line.trim();
               // Only the last space- or tab-separated token of the line is kept.
               line = line.substring(line.lastIndexOf(' ') + 1);
               line = line.substring(line.lastIndexOf('\t') + 1);
               report = report + line + ' ';
            }
         }

         if(description != null) {
            if(throwable != null) {
               report = report + " | ";
            }

            report = report + description;
         }

         System.out.println("Error: " + report);
         // These characters would break the query string and are replaced. The colon becomes a
         // dot, so 'Foo:12' is sent as 'Foo.12'.
         String encoded = report.replace(':', '.').replace('@', '_').replace('&', '_').replace('#', '_');
         if(null == codeApplet) {
            return;
         }

         URL url = new URL(codeApplet.getCodeBase(), "clienterror.ws?c=" + reportCount * 1665505771 + "&u=" + version + "&v1=" + AsyncLoader.vendorName + "&v2=" + AsyncLoader.javaVersion + "&e=" + encoded);
         DataInputStream stream = new DataInputStream(url.openStream());
         // Only one byte of the response is read, and its value is unused.
         stream.read();
         stream.close();
      } catch (Exception ignored) {
         ;
      }

   }

   /**
    * Same steps as reportError.
    */
   public static void reportErrorAlt(String description, Throwable throwable) {
      try {
         String report = "";
         if(throwable != null) {
            Throwable error = throwable;
            report = "";
            if(error instanceof ClientException) {
               ClientException wrapped = (ClientException)error;
               report = wrapped.message + " | ";
               error = wrapped.cause;
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            printWriter.close();
            String trace = stringWriter.toString();
            BufferedReader reader = new BufferedReader(new StringReader(trace));
            String firstLine = reader.readLine();

            while(true) {
               String line = reader.readLine();
               if(null == line) {
                  report = report + "| " + firstLine;
                  break;
               }

               int open = line.indexOf(40);
               int close = line.indexOf(41, 1 + open);
               if(open >= 0 && close >= 0) {
                  String location = line.substring(1 + open, close);
                  int javaIndex = location.indexOf(".java:");
                  if(javaIndex >= 0) {
                     String shortLocation = location.substring(0, javaIndex) + location.substring(javaIndex + 5);
                     report = report + shortLocation + ' ';
                     continue;
                  }

                  line = line.substring(0, open);
               }

               line = line.trim();
               line = line.substring(line.lastIndexOf(' ') + 1);
               line = line.substring(line.lastIndexOf('\t') + 1);
               report = report + line + ' ';
            }
         }

         if(description != null) {
            if(throwable != null) {
               report = report + " | ";
            }

            report = report + description;
         }

         System.out.println("Error: " + report);
         String encoded = report.replace(':', '.').replace('@', '_').replace('&', '_').replace('#', '_');
         if(null == codeApplet) {
            return;
         }

         URL url = new URL(codeApplet.getCodeBase(), "clienterror.ws?c=" + reportCount * 1665505771 + "&u=" + version + "&v1=" + AsyncLoader.vendorName + "&v2=" + AsyncLoader.javaVersion + "&e=" + encoded);
         DataInputStream stream = new DataInputStream(url.openStream());
         stream.read();
         stream.close();
      } catch (Exception ignored) {
         ;
      }

   }

   /**
    * Same behaviour as wrapException.
    */
   public static ClientException wrapExceptionM(Throwable throwable, String context) {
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
    * Same behaviour as wrapException.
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

   public static void reportErrorLegacy(String description, Throwable throwable) {
      try {
         String report = "";
         if(throwable != null) {
            Throwable error = throwable;
            report = "";
            if(error instanceof ClientException) {
               ClientException wrapped = (ClientException)error;
               report = wrapped.message + " | ";
               error = wrapped.cause;
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            printWriter.close();
            String trace = stringWriter.toString();
            BufferedReader reader = new BufferedReader(new StringReader(trace));
            String firstLine = reader.readLine();

            while(true) {
               String line = reader.readLine();
               if(null == line) {
                  report = report + "| " + firstLine;
                  break;
               }

               int open = line.indexOf(40);
               int close = line.indexOf(41, 1 + open);
               if(open >= 0 && close >= 0) {
                  String location = line.substring(1 + open, close);
                  int javaIndex = location.indexOf(".java:");
                  if(javaIndex >= 0) {
                     String shortLocation = location.substring(0, javaIndex) + location.substring(javaIndex + 5);
                     report = report + shortLocation + 1098799663;
                     continue;
                  }

                  line = line.substring(0, open);
               }

               line = line.trim();
               line = line.substring(line.lastIndexOf(1977048930) + 1);
               line = line.substring(line.lastIndexOf('\t') + 1);
               report = report + line + ' ';
            }
         }

         if(description != null) {
            if(throwable != null) {
               report = report + " | ";
            }

            report = report + description;
         }

         System.out.println("Error: " + report);
         String encoded = report.replace(':', '.').replace((char)171983177, '_').replace('&', '_').replace('#', (char)-746452558);
         if(null == codeApplet) {
            return;
         }

         URL url = new URL(codeApplet.getCodeBase(), "clienterror.ws?c=" + reportCount * 811376474 + "&u=" + version + "&v1=" + AsyncLoader.vendorName + "&v2=" + AsyncLoader.javaVersion + "&e=" + encoded);
         DataInputStream stream = new DataInputStream(url.openStream());
         stream.read();
         stream.close();
      } catch (Exception ignored) {
         ;
      }

   }

   /**
    * Flushes outgoing requests first, then removes every entity whose scaled savedCountState is 0
    * or 3; entities in other states stay. Afterwards any pending player is flagged for update and
    * cleared. check must differ from -1825079761, which throws or returns at the first guarded
    * step.
    */
   static final void clearLoadedEntities(int check) {
      try {
         client.networkBuffer.flushRequests(51, 1678175223);

         ErrorReporter entity;
         for(entity = (ErrorReporter)client.entityList.first(); entity != null; entity = (ErrorReporter)client.entityList.next()) {
            if(check == -1825079761) {
               throw new IllegalStateException();
            }

            if(0 != 539278681 * entity.savedCountState) {
               if(check == -1825079761) {
                  return;
               }

               if(3 != 539278681 * entity.savedCountState) {
                  continue;
               }
            }

            EntityManager.removeEntity(entity, true, (short)16256);
         }

         if(null != client.pendingPlayer) {
            if(check == -1825079761) {
               return;
            }

            PlayerUpdates.flagPlayerUpdate(client.pendingPlayer, (byte)-77);
            // Cleared after flagging so the same player is not flagged again on a later call.
            client.pendingPlayer = null;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "et.cb(" + ')');
      }

   }
}
