// Out of the build: version B copy of the preferences save, from Settings. The built copy is SettingsStore.savePreferences.
   static void flushPending() {
      CacheFile file = null;

      // The write and the close sit in separate try blocks, so a failed write still closes the
      // file. If opening failed, file stays null and nothing is closed.
      try {
         file = DrawerFallback.openCacheFile("", client.storage.location, true, -1236886678);
         // Passes 31 so the check inside encodeChecked succeeds.
         Buffer buffer = Overlay.settings.encodeChecked((byte)31);
         file.writeBounded(buffer.data, 0, 130418737 * buffer.position, 1094065052);
      } catch (Exception exception) {
         ;
      }

      try {
         if(file != null) {
            file.closeFile((byte) -16);
         }
      } catch (Exception exception) {
         ;
      }

   }
