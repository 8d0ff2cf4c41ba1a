// Out of the build: uncalled copy of the compressed chat-text reader; the built one is TextReader.readTextField.
   public static String readString(Buffer buffer, int maxLength, int guard) {
      try {
         try {
            // The length is a smart value capped at maxLength; the decompressor's consumed byte
            // count moves the buffer offset forward.
            int length = buffer.readSmart((byte)106);
            if(length > maxLength) {
               if(guard == 813097391) {
                  throw new IllegalStateException();
               }

               length = maxLength;
            }

            byte[] bytes = new byte[length];
            buffer.offset += Compression.decoder.decompress(buffer.array, 1226433795 * buffer.offset, bytes, 0, length, 1438611760) * -1225019989;
            return Text.decodeString(bytes, 0, length, -2045239228);
         } catch(Exception e) {
            // Any decoding failure returns this fixed placeholder rather than throwing, and no
            // error reaches the caller.
            return "Cabbage";
         }
      } catch(RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("am.g(").append(')').toString());
      }
   }
