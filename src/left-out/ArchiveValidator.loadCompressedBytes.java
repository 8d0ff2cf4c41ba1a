// Out of the build: version C copy of the built sprite-archive reader SpriteLoader.extractBlock, to which its callers were pointed (read the file, false when missing, else decode); it decoded with the out-of-build copy MapLoader2.loadRegionData (built: SpriteLoader.parseArchive).
   /**
    * Reads one file from the store and hands its bytes to loadRegionData. Returns true once the
    * bytes were passed on. A missing file returns false only when check is below -643576081, and
    * otherwise throws IllegalStateException.
    */
   static boolean loadCompressedBytes(ArchiveStore store, int group, int file, int check) {
      try {
         byte[] data = store.readFileBytes(group, file, (byte)7);
         if(null == data) {
            if(check >= -643576081) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            MapLoader2.loadRegionData(data, 878628031);
            return true;
         }
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "m.f(" + ')');
      }
   }

