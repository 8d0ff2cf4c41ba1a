// Out of the build: version B copy from Settings; nothing calls it.
   static final void resetEntries(int id, int check) {
      try {
         // When isLoaded reports id as not loaded, nothing is reset; a check other than
         // -1036948834 throws on that path and on each loop step.
         if(!ConfigFlags.isLoaded(id, (byte)94)) {
            if(check != -1036948834) {
               throw new IllegalStateException();
            }
         } else {
            ObjectDefinition3[] definitions = ObjectDefinition3.definitions[id];

            // Zeros sizeTypeA and lightCount on every non-null definition stored for id; null
            // slots are skipped, and an empty array changes nothing.
            for(int index = 0; index < definitions.length; ++index) {
               if(check != -1036948834) {
                  throw new IllegalStateException();
               }

               ObjectDefinition3 definition = definitions[index];
               if(null == definition) {
                  if(check != -1036948834) {
                     throw new IllegalStateException();
                  }
               } else {
                  definition.sizeTypeA = 0;
                  definition.lightCount = 0;
               }
            }

         }
      } catch (RuntimeException exception) {
         throw Projectile.wrapException(exception, "o.ck(" + ')');
      }
   }
