// Out of the build: version B copy of the error report, from ClientException; the built copy is ByteCodec.reportError, which this method now calls.
   public static void reportError(String description, Throwable throwable) {
      try {
         String report = "";
         if(throwable != null) {
            Throwable error = throwable;
            report = "";
            // When the throwable is a ClientException, its message leads the report and the stack
            // trace comes from its wrapped cause instead of from the wrapper itself.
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
            // The first trace line, which holds the exception class and message, is held back here
            // and appended only after every frame, so the report ends with "| " plus that line.
            String firstLine = reader.readLine();

            while(true) {
               String line = reader.readLine();
               if(null == line) {
                  report = report + "| " + firstLine;
                  break;
               }

               // 40 and 41 are the character codes of '(' and ')'. The text between them in a
               // frame line is the source location.
               int open = line.indexOf(40);
               int close = line.indexOf(41, 1 + open);
               if(open >= 0 && close >= 0) {
                  String location = line.substring(1 + open, close);
                  int javaIndex = location.indexOf(".java:");
                  if(javaIndex >= 0) {
                     // Dropping the five characters of ".java" but keeping the ':' turns
                     // "Foo.java:42" into "Foo:42".
                     String shortLocation = location.substring(0, javaIndex) + location.substring(javaIndex + 5);
                     report = report + shortLocation + ' ';
                     continue;
                  }

                  // Frames whose location has no ".java:" fall back to the text before the
                  // parenthesis, as in "Unknown Source" frames.
                  line = line.substring(0, open);
               }

               // Keeping only the text after the last space and tab strips the leading "at ", so
               // "\tat a.b(Unknown Source)" ends as "a.b".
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
         // The report goes into the query string unescaped, so ':', '@', '&' and '#' are replaced.
         // Otherwise '&' would start a new parameter and '#' would start a fragment.
         String encoded = report.replace(':', '.').replace('@', '_').replace('&', '_').replace('#', '_');
         if(null == codeApplet) {
            return;
         }

         // The request is built relative to the applet's code base. Reading one byte makes the
         // request go out, and the reply is not otherwise used.
         URL url = new URL(codeApplet.getCodeBase(), "clienterror.ws?c=" + reportCount * 1665505771 + "&u=" + version + "&v1=" + AsyncLoader.vendorName + "&v2=" + AsyncLoader.javaVersion + "&e=" + encoded);
         DataInputStream stream = new DataInputStream(url.openStream());
         try {
            stream.read();
         } finally {
            stream.close();
         }
      } catch (Exception ignored) {
         // Any exception here, including a network failure, is dropped, so reporting an error
         // never raises another one.
         ;
      }

   }
