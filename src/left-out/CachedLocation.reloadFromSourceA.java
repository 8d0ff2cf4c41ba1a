// Out of the build: a variant copy of CachedLocation.refreshIfChanged (re-resolve the definition, release the map stream when the id changed), from CachedLocation; nothing calls it.
   /**
    * Re-resolves the definition through source.transform. A null result falls back to fixed
    * defaults with no models. The map stream is released only when the id changed, and modelHandle
    * is never touched here.
    */
   void reloadFromSourceA() {
      // The old id must be captured before reassignment, or the change test below could never
      // fire.
      int squareFlags = -958028813 * this.regionId;
      LocationDefinition descriptor = this.source.transform(-1528820670);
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

      if (this.regionId * -958028813 != squareFlags && this.mapHandle != null) {
         DefinitionTables.mixer.remove(this.mapHandle);
         this.mapHandle = null;
      }

   }
