// Out of the build: uncalled version C setter of shared archives and the event queue; the built archive setters are LoginScreen.setStreams and the loaders' own.
   /**
    * Stores the shared references as given and always returns true.
    */
   public static boolean setSharedRefs(ArchiveStore primaryArchive, ArchiveStore secondaryArchive, ArchiveStore extraArchive, EventQueue2 eventQueue, int guard) {
      try {
         LoginState.primaryArchive = primaryArchive;
         LoginState.secondaryArchive = secondaryArchive;
         ArchiveHolder.archive = extraArchive;
         RsaKeys.eventQueue = eventQueue;
         return true;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrapError(e, "aw.g(" + ')');
      }
   }
