// Out of the build: version A reset of a cache (Caches.primary, whose role no caller shows), the two 32-entry
// timestamp tables and Counters.pending, from MapObjectDef; nothing calls it. Its version C copy is
// MapRegion.clearMusicBuffers.
   /**
    * Clears the primary cache, both 32-entry timestamp tables and the pending counter. Guard must
    * be above 1871533983, or the first loop throws.
    */
   protected static final void resetCaches(int guard) {
      try {
         Caches.primary.clear(83588080);

         int i;
         for(i = 0; i < 32; ++i) {
            if(guard <= 1871533983) {
               throw new IllegalStateException();
            }

            Timestamps.primary[i] = 0L;
         }

         for(i = 0; i < 32; ++i) {
            Timestamps.secondary[i] = 0L;
         }

         Counters.pending = 0;
      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.or(" + ')');
      }
   }
