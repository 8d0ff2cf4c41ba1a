// Out of the build: version C copy of the animation sequence lookup (cache, archive group 12, decode, post-decode); the built one is MapObjectDef.getById (A), which CharCodec.loadConfig now returns.
   /**
    * The same cache-then-load pattern as the model lookup. A missing file still produces a
    * definition that is finalized and cached.
    */
   public static ObjectDefinition5 getDefinition(int id, int check) {
      try {
         ObjectDefinition5 definition = (ObjectDefinition5)ObjectDefinition5.objectCache.get(id);
         if(definition != null) {
            return definition;
         } else {
            byte[] data = ObjectDefinition5.dataArchive.getFile(12, id, (byte)7);
            definition = new ObjectDefinition5();
            if(data != null) {
               // When file data exists, check must exceed 1393783710 or the load throws.
               if(check <= 1393783710) {
                  throw new IllegalStateException();
               }

               definition.decode(new PacketBuffer(data), (byte)55);
            }

            // Runs before caching so every cached definition has been through postDecode, whether
            // or not it was decoded.
            definition.postDecode(1399039780);
            ObjectDefinition5.objectCache.put(definition, id);
            return definition;
         }
      } catch (RuntimeException error) {
         throw ObjectDefinition4.wrapError(error, "cx.g(" + ')');
      }
   }
