// Out of the build: uncalled version E copy of a chat-history accessor (channel message count, previous/next message id, dumps, clears); the built chat store is ClientStateManager (entriesById/entryCache/entryIndex) with CacheManager.size and StateManager.lookupIndex.
   static int getFlagValue(int id) {
      CacheValue entry = (CacheValue)entryMap.get(Integer.valueOf(id));
      return null == entry?0:entry.getValue(-2141590190);
   }
