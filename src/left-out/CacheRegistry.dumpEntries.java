// Out of the build: uncalled version E copy of a chat-history accessor (channel message count, previous/next message id, dumps, clears); the built chat store is ClientStateManager (entriesById/entryCache/entryIndex) with CacheManager.size and StateManager.lookupIndex.
   /**
    * Produces one "key:value" line per cache entry, in iteration order. An empty cache gives an
    * empty string.
    */
   static String dumpEntries() {
      String result = "";

      for (CacheEntry entry : (Iterable<CacheEntry>) cache) {
         result = result + entry.key + ':' + entry.value + '\n';
      }

      return result;
   }
