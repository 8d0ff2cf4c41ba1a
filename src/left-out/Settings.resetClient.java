// Out of the build: version B copy of the logout reset, from Settings. The built copy is Priority.resetClientState.
   static final void resetClient(int check) {
      try {
         // Closes the cache and clears the reference, so a repeated reset skips this step.
         if(XpTable.cache != null) {
            if(check == -2016933912) {
               throw new IllegalStateException();
            }

            XpTable.cache.close(1865866301);
            XpTable.cache = null;
         }

         ResourceLoader.initAll(980215940);
         ClientException.pending.clear();

         // Resets exactly four handlers in order, so client.handlers needs at least four entries.
         for(int index = 0; index < 4; ++index) {
            if(check == -2016933912) {
               throw new IllegalStateException();
            }

            client.handlers[index].reset(-1651637431);
         }

         // Requests collection only once the cache, the pending entries and the handlers are
         // released; the game state is set to 10 as the final step.
         System.gc();
         MusicControl.stop(2, -398538294);
         client.resetCounter = -1180803353;
         client.resetFlag = false;
         GameCleanup.run((byte)-83);
         ByteStore.setGameState(10, -2000953715);
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.d(" + ')');
      }
   }
