// Out of the build: a copy of the error report, from ClientException; nothing calls it. The built copy is ByteCodec.reportError.
   /**
    * Same steps as reportError.
    */
   public static void reportErrorAlt(String description, Throwable throwable) {
      // Any exception in the body is caught at the end and dropped, including one from building
      // the URL or opening the stream, so the method always returns normally.
      try {
         String report = "";
         if(throwable != null) {
            Throwable error = throwable;
            report = "";
            // A ClientException puts its own message and " | " first, and its cause then supplies
            // the stack trace.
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
            // The first trace line holds the exception text; it is appended after all the frame
            // entries, behind "| ".
            String firstLine = reader.readLine();

            while(true) {
               String line = reader.readLine();
               if(null == line) {
                  report = report + "| " + firstLine;
                  break;
               }

               // 40 and 41 are the character codes of '(' and ')'. The search for ')' starts just
               // after '(', or at 0 when there is no '('.
               int open = line.indexOf(40);
               int close = line.indexOf(41, 1 + open);
               if(open >= 0 && close >= 0) {
                  String location = line.substring(1 + open, close);
                  int javaIndex = location.indexOf(".java:");
                  if(javaIndex >= 0) {
                     // Cutting five characters removes ".java" but keeps the colon, so
                     // "Foo.java:12" becomes "Foo:12".
                     String shortLocation = location.substring(0, javaIndex) + location.substring(javaIndex + 5);
                     report = report + shortLocation + ' ';
                     continue;
                  }

                  // A bracketed part without ".java:" is dropped, and only the text before '('
                  // goes on to the trimming steps.
                  line = line.substring(0, open);
               }

               line = line.trim();
               // Only the last space- or tab-separated token is kept, so "at a.b" gives "a.b".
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
         // The colon becomes a dot, and '@', '&' and '#' become underscores, so the report cannot
         // break the query string.
         String encoded = report.replace(':', '.').replace('@', '_').replace('&', '_').replace('#', '_');
         // Without codeApplet the report is only printed, and no request is made.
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
