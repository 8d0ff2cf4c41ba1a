// Out of the build: version D copy of the key-queue pop, from ClientUi; nothing calls it. The built copy is Widget.pollKeyQueue (queue KeyMap).
   /**
    * Pops one entry from a 128-slot ring shared through PatchLoader.lock. It returns false when
    * empty, and true after storing the entry's sound id and name. An empty queue with length other
    * than 8 throws IllegalStateException.
    */
   public static final boolean pollQueue(byte length) {
      try {
         synchronized(PatchLoader.lock) {
            // Equal read and write positions mean there is nothing to read.
            if(PatchLoader.readIndex * 1823647015 == 1174189855 * PatchLoader.writeIndex) {
               if(length != 8) {
                  throw new IllegalStateException();
               } else {
                  return false;
               }
            } else {
               ActiveSound.soundId = PatchLoader.soundIds[1823647015 * PatchLoader.readIndex] * 1030269649;
               WorldList.currentWorldName = PatchLoader.soundNames[1823647015 * PatchLoader.readIndex];
               // The & 127 wraps the read position from 127 back to 0.
               PatchLoader.readIndex = -1405846889 * ((PatchLoader.readIndex * 1823647015 + 1) & 127);
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "au.w(" + ')');
      }
   }
