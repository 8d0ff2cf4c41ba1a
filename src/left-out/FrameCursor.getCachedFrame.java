// Out of the build: version C spot animation member from FrameCursor; nothing calls it (the built spot animation is ArchiveCursor, its sequence MapObjectDef).
   /**
    * A null result is never cached, so a missing id is loaded again on every call. A guard of
    * 309080595 or lower throws only when a load succeeds.
    */
   static DefinitionLoader getCachedFrame(int id, int guard) {
      try {
         DefinitionLoader definition = (DefinitionLoader)ObjectDefinition5.classCache.get(id);
         if(null != definition) {
            return definition;
         } else {
            definition = MapData.load(ObjectDefinition5.indexArchive, ObjectDefinition5.fallbackArchive, id, false, 949323318);
            if(null != definition) {
               if(guard <= 309080595) {
                  throw new IllegalStateException();
               }

               ObjectDefinition5.classCache.put(definition, id);
            }

            return definition;
         }
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "u.f(" + ')');
      }
   }
