// Out of the build: version D copy of the component lookup by packed id, from CoreUtil; the built copy is ObjectDefinition.getDefinition, which this method now calls.
   /**
    * Splits id into a group in the upper 16 bits and an entry in the lower 16, so id 0x00030005
    * reads group 3, entry 5. A cached entry is returned without loading. If the group cannot be
    * loaded this returns null, and after a load the slot itself may still be null.
    */
   public static ObjectDefinition getCachedEntry(int id, byte guard) {
      try {
         // This is an arithmetic shift, so a negative id gives a negative group and the array
         // access fails inside the try.
         int group = id >> 16;
         int entry = id & '\uffff';
         if (ObjectDefinition.objectCache[group] != null) {
            if (guard != -1) {
               throw new IllegalStateException();
            }

            if (null != ObjectDefinition.objectCache[group][entry]) {
               return ObjectDefinition.objectCache[group][entry];
            }
         }

         if (!ArrowSprites.loadGroup(group, 717229351)) {
            if (guard != -1) {
               throw new IllegalStateException();
            }

            return null;
         }

         return ObjectDefinition.objectCache[group][entry];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.l(" + ')');
      }
   }
