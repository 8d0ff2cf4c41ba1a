// Out of the build: uncalled copy of the preferences-file save; the built one is SettingsStore.savePreferences.
   static void preloadData(int guard) {
      try {
         FileHandle file = null;
         try {
            // The options are serialised and bytes 0 up to the buffer offset are written to a
            // preferences file named after the current entry.
            file = PreferencesStore.openPreferencesFile("", Globals.current.name, true, 804761380);
            Buffer buffer = Options.instance.toBuffer((byte)2);
            file.write(buffer.array, 0, buffer.offset * 1226433795, -985453648);
         } catch(Exception e) {
         }

         // Close runs in its own try, so the file is still closed after a failed write; all errors
         // here are swallowed.
         try {
            if(null != file) {
               if(guard != 1221994382) {
                  throw new IllegalStateException();
               }

               file.close(-1334671186);
            }
         } catch(Exception e) {
         }

         return;
      } catch(RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("am.j(").append(')').toString());
      }
   }
