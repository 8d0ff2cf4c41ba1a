// Out of the build: uncalled version C copy of building an ambient sound emitter for a placed object; the built one is SpawnEntity.addSpawn.
   static void queueSpawn(int plane, int x, int y, SceneObjectType definition, int orientation, int check) {
      try {
         // Fills one emitter from the definition's size and sound fields and appends it to
         // SpawnEntity.spawnList, which is the only place the emitter is kept.
         SpawnEntity spawn = new SpawnEntity();
         spawn.type = plane * 1684420457;
         spawn.minX = x * -165275264;
         spawn.minY = -1759027840 * y;
         int width = definition.sizeX * 721302265;
         int length = -1917144319 * definition.sizeY;
         // Orientations 1 and 3 rotate the object, swapping its dimensions
         if(orientation != 1) {
            if(check != 1297756197) {
               throw new IllegalStateException();
            }

            if(orientation == 3 && check == 1297756197) {
               width = definition.sizeY * -1917144319;
               length = definition.sizeX * 721302265;
            }
         } else {
            width = definition.sizeY * -1917144319;
            length = definition.sizeX * 721302265;
         }

         // The far corner is the origin plus the possibly swapped footprint, so the emitter area
         // follows the rotated object.
         spawn.baseX = 1313562240 * (x + width);
         spawn.baseY = 1941574784 * (y + length);
         spawn.locId = definition.soundId * -551779905;
         spawn.range = -973903232 * definition.soundRange;
         spawn.minDelay = 1346898945 * definition.soundMinDelay;
         spawn.maxDelay = -450728755 * definition.soundMaxDelay;
         spawn.ids = definition.soundIds;
         // Definitions with transform ids keep a reference to the definition, and loadDefinition
         // runs before the emitter is queued.
         if(definition.transformIds != null) {
            if(check != 1297756197) {
               throw new IllegalStateException();
            }

            spawn.source = definition;
            spawn.loadDefinition(1640464938);
         }

         SpawnEntity.spawnList.addLast(spawn);
         // An initial delay is set only when there are sound ids: the minimum delay plus a random
         // fraction of the spread up to the maximum, and Math.random stays below 1.
         if(spawn.ids != null) {
            spawn.delay = (spawn.minDelay * 983197705 + (int)(Math.random() * (double)(spawn.maxDelay * -2112126659 - 983197705 * spawn.minDelay))) * 690388241;
         }

      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "k.h(" + ')');
      }
   }
