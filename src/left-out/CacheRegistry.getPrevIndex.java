// Out of the build: uncalled version E copy of a chat-history accessor (channel message count, previous/next message id, dumps, clears); the built chat store is ClientStateManager (entriesById/entryCache/entryIndex) with CacheManager.size and StateManager.lookupIndex.
   /**
    * Returns -1 when i is not cached or when its link is the sentinel, meaning there is no
    * neighbour.
    */
   static int getPrevIndex(int i) {
      CacheEntry entry = (CacheEntry)cache.get(i);
      return entry == null?-1:(NULL_SENTINEL.sentinel == entry.link?-1:1454429238 * ((CacheEntry)entry.link).position);
   }
