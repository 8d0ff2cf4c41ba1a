// Out of the build: version A copy of the actor animation set (same id: restart mode 1/2; lower priority ignored; else start at frame 0 and note the path length); the built one is Terrain.resetState, to which PageStore.updateState now delegates.
   /**
    * Starts an entry on the entity, or refreshes it. Requesting the entry that is already active
    * applies its restartMode and leaves stepCountAtStart untouched.
    */
   static void updateState(Entity entity, int id, int value, int guard) {
      try {
         if (id == entity.activeEntryId * 47963277) {
            if (guard == -424962775) {
               throw new IllegalStateException();
            }

            if (id != -1) {
               if (guard == -424962775) {
                  throw new IllegalStateException();
               }

               int s = EntryDefinition.loadEntry(id, -1751480955).restartMode * 475559137;
               // Mode 1 restarts the animation from frame 0 with the new delay; mode 2 resets only
               // loopCount; any other mode leaves the entity as it is.
               if (1 == s) {
                  entity.frame = 0;
                  entity.frameCycle = 0;
                  entity.delay = value * 1985449279;
                  entity.loopCount = 0;
               }

               if (s == 2) {
                  entity.loopCount = 0;
               }

               return;
            }
         }

         // An id of -1 is never compared by priority, so it always replaces the active entry.
         if (-1 != id) {
            if (guard == -424962775) {
               return;
            }

            if (entity.activeEntryId * 47963277 != -1) {
               // A lower-priority entry does not replace the active one.
               if (EntryDefinition.loadEntry(id, -1751480955).priority * 125672027 < EntryDefinition.loadEntry(47963277 * entity.activeEntryId, -1751480955).priority * 125672027) {
                  return;
               }

               if (guard == -424962775) {
                  throw new IllegalStateException();
               }
            }
         }

         // Starting an entry resets frame, cycle and loop state and records the step count at the
         // start.
         entity.activeEntryId = 65750597 * id;
         entity.frame = 0;
         entity.frameCycle = 0;
         entity.delay = value * 1985449279;
         entity.loopCount = 0;
         entity.stepCountAtStart = entity.stepCount * 2025149309;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "dx.an(" + ')');
      }
   }
