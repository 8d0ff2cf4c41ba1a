// Out of the build: version C copy of the item-definition lookup (group 3 of the config archive, cached), from GzipDecoder; nothing calls it. The built copy is ModelDefinition.loadModel.
   /**
    * A definition is cached even when the file is absent, so a missing id yields an empty
    * definition and is not reloaded.
    */
   public static ModelDefinition getModelDefinition(int id, int check) {
      try {
         ModelDefinition definition = (ModelDefinition)ModelDefinition.cache.get(id);
         if(null != definition) {
            return definition;
         } else {
            byte[] data = ModelDefinition.fileStore.getFile(3, id, (byte)7);
            definition = new ModelDefinition();
            if(data != null) {
               // When file data exists, check must be below -65536 or the load throws.
               if(check >= -65536) {
                  throw new IllegalStateException();
               }

               definition.readLoop(new PacketBuffer(data), -1216155848);
            }

            ModelDefinition.cache.put(definition, id);
            return definition;
         }
      } catch (RuntimeException error) {
         throw ObjectDefinition4.wrapError(error, "cw.v(" + ')');
      }
   }
