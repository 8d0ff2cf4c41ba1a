// Out of the build: uncalled version E copy of the music request (archive, group, file, volume, loop into the player's statics); the built one is ClientHandler.setPendingAction (StreamLoader.queueFile calls it).
   /**
    * Only stores the arguments into static fields of several classes; the fade state is always
    * reset to one fixed value.
    */
   public static void configureState(int index, ArchiveStore store, int start, int offset, int count, boolean enabled, int guard) {
      try {
         FadeTable.state = -1691942381;
         FadeTable.store = store;
         ColorText.start = start * 1882689333;
         FadeTable.offset = offset * 1245048709;
         StateManager.pendingCount = count * 1332776649;
         DialogState.enabled = enabled;
         FadeTable.index = index * 343560839;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bz.q(" + ')');
      }
   }
