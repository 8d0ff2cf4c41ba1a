// Out of the build: uncalled version E copy of a chat-history accessor (channel message count, previous/next message id, dumps, clears); the built chat store is ClientStateManager (entriesById/entryCache/entryIndex) with CacheManager.size and StateManager.lookupIndex.
   /**
    * Empties the map, the cache and the sentinel and zeroes counter. clearAll does the same steps.
    */
   static void reset() {
      entryMap.clear();
      cache.clear();
      NULL_SENTINEL.clear();
      counter = 0;
   }
