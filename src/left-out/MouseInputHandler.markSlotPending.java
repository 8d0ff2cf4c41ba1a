// Out of the build: uncalled version C copy of the component invalidate (mark its root for redraw when drawn this cycle) on the C component (LocationDefinition, out); the built one is ClientHandler.flagPlayerUpdate on ObjectDefinition3.
   /**
    * Does nothing unless guard equals the expected constant. When it does, it marks the slot only
    * if the entry's offset matches the current offset once both are unscaled by their multipliers.
    */
   static void markSlotPending(LocationDefinition entry, int guard) {
      try {
         if(client.currentDecorOffset * -1738393899 == entry.decorOffset * -278285271 && guard == -16054773) {
            client.pendingSlots[entry.slotIndex * -1372432753] = true;
         }

      } catch (RuntimeException exception) {
         // Rethrown with a tag naming the method, so the failing call can be found from the
         // wrapped error.
         throw ErrorWrapper.wrapError(exception, "dh.ch(" + ')');
      }
   }
