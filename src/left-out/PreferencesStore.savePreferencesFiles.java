// Out of the build: a copy of the preferences save, from PreferencesStore; nothing calls it. The built save is SettingsStore on GameUtil.pool.
   static void savePreferencesFiles(File file, File secondFile, byte guard) {
      try {
         Buffer buffer;
         try {
            // The record is a leading byte 3, then a flag byte that is 1 or 0 for whether
            // secondFile is given, then the first path, then the second path only when the flag is
            // 1. A reader must test the flag before reading a second string.
            FileHandle handle = new FileHandle(ClientFiles.stateFile, "rw", 10000L);
            buffer = new Buffer(500);
            buffer.writeByte(3, 253071650);
            int hasSecondFile;
            if (secondFile != null) {
               // With guard 5 or more, a non-null secondFile throws IllegalStateException, which
               // the outer catch wraps.
               if (guard >= 5) {
                  throw new IllegalStateException();
               }

               hasSecondFile = 1;
            } else {
               hasSecondFile = 0;
            }

            buffer.writeByte(hasSecondFile, -74166282);
            buffer.writeString(file.getPath(), 1043985318);
            if (null != secondFile) {
               if (guard >= 5) {
                  throw new IllegalStateException();
               }

               buffer.writeString(secondFile.getPath(), -804559588);
            }

            handle.write(buffer.array, 0, buffer.position * 1226433795, -1906835685);
            handle.close(-752682472);
         } catch (IOException e) {
            e.printStackTrace();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cq.g(" + ')');
      }
   }
