// Out of the build: version C copy of reading a component's event mask (stored value, else its own flags); the built one is ClientHandler.getLinkedValue; its only caller, Widget.queueAction's C body, is out too.
   /**
    * Returns the cached count for this location, or its own flags when nothing is cached. The
    * cache key puts definitionId in the high 32 bits and defaultFlags in the low bits. A cache hit
    * throws IllegalStateException unless check is above -1645884615.
    */
   static int getObjectCount(LocationDefinition location, int check) {
      try {
         CacheEntry2 entry = (CacheEntry2)client.countCache.get(((long)(location.definitionId * -1081473899) << 32) + (long)(location.defaultFlags * -490007465));
         if(entry != null) {
            if(check <= -1645884615) {
               throw new IllegalStateException();
            }

            return entry.value;
         } else {
            return 956161607 * location.flags;
         }
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "k.dp(" + ')');
      }
   }
