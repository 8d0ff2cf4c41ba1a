// Out of the build: uncalled version E copy of adding a chat message with a type and no channel; the built one is ClientStateManager.addMessage.
   static void warn(int id, String message, String logger) {
      CacheEntry.record(id, message, logger, (String)null, (byte)-49);
   }
