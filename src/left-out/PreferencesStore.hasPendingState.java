// Out of the build: a copy of the music-busy check, from PreferencesStore; the built copy is StreamLoader.isBusy, which this method now calls.
   /**
    * True if the pending count is nonzero. Otherwise the answer comes from StateTracker.current.
    */
   public static boolean hasPendingState(int guard) {
      try {
         if (StateTracker.pendingCount * -618408037 != 0) {
            if (guard <= -697128710) {
               throw new IllegalStateException();
            }

            return true;
         }

         return StateTracker.current.isPending(1175424416);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cq.c(" + ')');
      }
   }
