// Out of the build: uncalled version E copy of a chat-history accessor (channel message count, previous/next message id, dumps, clears); the built chat store is ClientStateManager (entriesById/entryCache/entryIndex) with CacheManager.size and StateManager.lookupIndex.
   static int getSlotValue(int i) {
      CacheValue e = (CacheValue)entryMap.get(Integer.valueOf(i));
      return e == null?0:e.getValue(-1359236788);
   }
