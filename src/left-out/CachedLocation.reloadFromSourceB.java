// Out of the build: a variant copy of CachedLocation.refreshIfChanged (re-resolve the definition, release the map stream when the id changed), from CachedLocation; nothing calls it.
   /**
    * Same re-resolve and conditional map-stream release as reloadFromSourceA.
    */
   void reloadFromSourceB() {
      int squareFlags = -958028813 * this.regionId;
      LocationDefinition descriptor = this.source.transform(-1702468140);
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
