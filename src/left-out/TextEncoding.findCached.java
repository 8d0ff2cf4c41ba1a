// Out of the build: version B copy of the component lookup by packed id, from TextEncoding. The built copy is ObjectDefinition3.getDefinition, which TextEncoding.findCached now calls.
   /**
    * packed holds the group in the high 16 bits and the slot in the low 16, e.g. 0x00030005 is
    * group 3, slot 5. A negative packed gives a negative group, which fails on the array index.
    */
   public static Definition findCached(int packed, int guard) {
      try {
         int group = packed >> 16;
         int slot = packed & '\uffff';
         if (Definition.definitions[group] != null) {
            if (guard == -777307922) throw new IllegalStateException();
            if (Definition.definitions[group][slot] != null) {
               return Definition.definitions[group][slot];
            }
            if (guard == -777307922) throw new IllegalStateException();
         }

         // Reached on a cache miss, including a present group row whose slot is empty. A failed
         // load yields null.
         if (!ConfigFlags.loadGroup(group, (byte)-16)) {
            if (guard == -777307922) throw new IllegalStateException();
            return null;
         }

         // After a successful load this entry may still be null.
         return Definition.definitions[group][slot];
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "bs.g(" + ')');
      }
   }
