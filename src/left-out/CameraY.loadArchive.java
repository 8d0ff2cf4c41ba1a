// Out of the build: uncalled version D copy of the preferences-file load (open, read whole, parse, close); the built one is SettingsStore.loadSettings.
   static Preferences loadArchive(int check) {
      try {
         FileHandle file = null;
         // The empty default is returned whenever the file cannot be opened, read fully or parsed,
         // since each exception below is swallowed.
         Preferences preferences = new Preferences();

         try {
            file = PreferencesStore.openPreferencesFile("", Globals.currentGame.name, false, -430410245);
            // The buffer is sized from the reported file length, cast to int.
            byte[] data = new byte[(int)file.length(376640832)];

            int offset;
            int read;
            // read may return fewer bytes than asked, so offset advances by each count until the
            // buffer is full; -1 before then means the file is shorter than reported and ends the
            // load.
            for(offset = 0; offset < data.length; offset += read) {
               if(check <= 1702161581) {
                  throw new IllegalStateException();
               }

               read = file.read(data, offset, data.length - offset, 1876336222);
               if(-1 == read) {
                  if(check <= 1702161581) {
                     throw new IllegalStateException();
                  }

                  throw new IOException();
               }
            }

            // preferences is replaced only after a complete read and parse.
            preferences = new Preferences(new Buffer(data));
         } catch (Exception ignored) {
            ;
         }

         // Closing has its own try, so a close failure cannot lose the loaded result.
         try {
            if(null != file) {
               if(check <= 1702161581) {
                  throw new IllegalStateException();
               }

               file.close(-1350595059);
            }
         } catch (Exception ignored) {
            ;
         }

         return preferences;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.g(" + ')');
      }
   }
