// Out of the build: uncalled version C copy of BufferPool.updateLocState (the built loadPrevious of a pending map-object change, on LookupTable); the Archive record it fills is not built.
   /**
    * Looks up the object on the spawn's layer and tile and stores its id, type and orientation in
    * the spawn. Layers 0 to 3 are wall, wall decoration, game object and floor decoration. An
    * empty tile gives id -1, type 0 and orientation 0. With layer 0, a nonzero check returns
    * without updating the spawn.
    */
   static final void updateTileFlags(Archive spawn, byte check) {
      try {
         int tag = 0;
         int objectId = -1;
         int objectType = 0;
         int orientation = 0;
         if(0 == spawn.layer * -1012881333) {
            if(check != 0) {
               return;
            }

            tag = AppletSettings.scene.getWallTag(-1237003511 * spawn.plane, spawn.x * -1711169553, -233897981 * spawn.y);
         }

         if(-1012881333 * spawn.layer == 1) {
            if(check != 0) {
               throw new IllegalStateException();
            }

            tag = AppletSettings.scene.getWallDecorationTag(spawn.plane * -1237003511, spawn.x * -1711169553, -233897981 * spawn.y);
         }

         if(2 == spawn.layer * -1012881333) {
            if(check != 0) {
               throw new IllegalStateException();
            }

            tag = AppletSettings.scene.getGameObjectTag(spawn.plane * -1237003511, spawn.x * -1711169553, -233897981 * spawn.y);
         }

         if(spawn.layer * -1012881333 == 3) {
            if(check != 0) {
               throw new IllegalStateException();
            }

            tag = AppletSettings.scene.getFloorDecorationTag(-1237003511 * spawn.plane, spawn.x * -1711169553, spawn.y * -233897981);
         }

         // The tag holds the object id; the config holds its type and orientation
         if(0 != tag) {
            int config = AppletSettings.scene.getObjectConfig(-1237003511 * spawn.plane, spawn.x * -1711169553, spawn.y * -233897981, tag);
            // The id is taken from tag bits 14 to 28, so a tag of 5 << 14 gives id 5. The type
            // comes from config bits 0 to 4 and the orientation from bits 6 to 7, so config 74
            // gives type 10 and orientation 1.
            objectId = tag >> 14 & 32767;
            objectType = config & 31;
            orientation = config >> 6 & 3;
         }

         spawn.objectId = objectId * -1278197465;
         spawn.objectType = objectType * -1306998411;
         spawn.orientation = orientation * 634911733;
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "m.be(" + ')');
      }
   }
