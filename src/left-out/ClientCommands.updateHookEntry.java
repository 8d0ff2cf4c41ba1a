// Out of the build: version C copy of the pending map-object change (find by plane, layer, x and y or create and queue, then set id, orientation, shape, delay and end), with its version E argument-order wrapper queueLocChange; nothing calls them now. The built copy is TileFlags.placeLocation (LookupTable entries on client.pendingObjects); the C order maps to placeLocation(plane, x, y, type, id, shape, orientation, delay, end).
   /** Version E name of updateHookEntry, with x and y before the layer (a pending map-object change). */
   static void queueLocChange(int plane, int x, int y, int layer, int id, int orientation, int shape, int delay, int end, int guard) {
      updateHookEntry(plane, layer, x, y, id, orientation, shape, delay, end, 407804769);
   }

   /**
    * Finds the pending spawn with the same plane, type, x and y, or creates and queues a new one,
    * then overwrites its id, orientation, shape, delay and hitpoints. A repeated key updates the
    * existing entry instead of adding a second one.
    */
   final static void updateHookEntry(int plane, int type, int x, int y, int id, int orientation, int shape, int delay, int hitpoints, int check) {
      try {
         SceneUtil spawn = null;

         // Linear scan of the pending list. The first entry matching all four key fields wins.
         for(SceneUtil candidate = (SceneUtil)client.pendingSpawns.first(); candidate != null; candidate = (SceneUtil)client.pendingSpawns.next()) {
            if(candidate.plane * 1423518479 == plane && type == -1983890387 * candidate.type) {
               if(check <= 407804768) {
                  throw new IllegalStateException();
               }

               if(x == 334338767 * candidate.x) {
                  if(check <= 407804768) {
                     throw new IllegalStateException();
                  }

                  if(1337156321 * candidate.y == y) {
                     if(check <= 407804768) {
                        return;
                     }

                     spawn = candidate;
                     break;
                  }
               }
            }
         }

         // Only a new entry is initialised from loadPrevious and appended. The per-call fields
         // below are written in both cases.
         if(spawn == null) {
            spawn = new SceneUtil();
            spawn.plane = plane * -2134481937;
            spawn.y = y * -1215733471;
            spawn.type = type * 2046129061;
            spawn.x = x * -2144654289;
            Instrument.loadPrevious(spawn, -1728013291);
            client.pendingSpawns.add(spawn);
         }

         spawn.id = id * 1600080089;
         spawn.orientation = orientation * 1550238665;
         spawn.shape = 852285863 * shape;
         spawn.delay = delay * 1633475043;
         spawn.hitpoints = hitpoints * -311899307;
      } catch (RuntimeException ex) {
         // Runtime failures are rethrown wrapped with a short tag so the report shows where they
         // came from.
         throw Projectile.wrapException(ex, "as.by(" + ')');
      }
   }

