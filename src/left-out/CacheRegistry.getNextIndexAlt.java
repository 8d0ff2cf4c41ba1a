// Out of the build: uncalled version E copy of a chat-history accessor (channel message count, previous/next message id, dumps, clears); the built chat store is ClientStateManager (entriesById/entryCache/entryIndex) with CacheManager.size and StateManager.lookupIndex.
   static int getNextIndexAlt(int i) {
      CacheEntry entry = (CacheEntry)cache.get(i);
      return null == entry?-1:(NULL_SENTINEL.sentinel == entry.link?-1:-1974498873 * ((CacheEntry)entry.link).position);
   }
