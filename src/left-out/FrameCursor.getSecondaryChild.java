// Out of the build: version C spot animation member from FrameCursor; the class is no longer built as that role (the built copy is ArchiveCursor) and nothing calls it.
   @Override
   protected final Model getSecondaryChild() {
      ObjectDefinition2 definition = TextFormatter.loadItemDefinition(-217366671 * this.sequenceId, (byte)0);
      Model model;
      if(!this.finished) {
         model = definition.buildModelChecked(-533807825 * this.frameIndex, -380943559);
      } else {
         model = definition.buildModelChecked(-1, -380943559);
      }

      return model == null?null:model;
   }
