// Out of the build: uncalled version B copy of the ambient-sound refresh (re-resolve the loc, drop the loop stream when its id changed); the built one is AmbientSoundSpawner.applyState, and nothing creates a CachedLocation with a source.
   // Re-resolves the definition and releases the stream when the id changed
   void refreshIfChanged(int select) {
      try {
         int squareFlags = -958028813 * this.regionId;
         LocationDefinition descriptor = this.source.transform(-1973020098);
         if (null != descriptor) {
            this.regionId = -172353821 * descriptor.regionId;
            this.stateFlags = descriptor.stateFlags * -786363520;
            this.sceneFlags = 502658749 * descriptor.sceneFlags;
            this.sceneLevel = 189822943 * descriptor.sceneLevel;
            this.models = descriptor.models;
         } else {
            this.regionId = -462990651;
            this.stateFlags = 0;
            this.sceneFlags = 0;
            this.sceneLevel = 0;
            this.models = null;
         }

         if (this.regionId * -958028813 != squareFlags) {
            if (select >= 844554038) {
               return;
            }

            if (this.mapHandle != null) {
               if (select >= 844554038) {
                  throw new IllegalStateException();
               }

               DefinitionTables.mixer.remove(this.mapHandle);
               this.mapHandle = null;
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "n.i(" + ')');
      }
   }
