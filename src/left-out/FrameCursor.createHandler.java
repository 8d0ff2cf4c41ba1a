// Out of the build: version C spot animation member from FrameCursor; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
   @Override
   protected final Model createHandler(byte guard) {
      try {
         ObjectDefinition2 definition = TextFormatter.loadItemDefinition(-217366671 * this.sequenceId, (byte)0);
         Model model;
         // A finished cursor asks for frame -1 instead of a frame index. A guard of 10 or lower
         // throws while unfinished, or when the model is null.
         if(!this.finished) {
            if(guard <= 10) {
               throw new IllegalStateException();
            }

            model = definition.buildModelChecked(-533807825 * this.frameIndex, -380943559);
         } else {
            model = definition.buildModelChecked(-1, -380943559);
         }

         if(model == null) {
            if(guard <= 10) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return model;
         }
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "u.v(" + ')');
      }
   }
