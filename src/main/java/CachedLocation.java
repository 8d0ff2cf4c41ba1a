/**
 * Keeps a list of location nodes, each holding up to two ModelEffect handles registered with
 * DefinitionTables.mixer. The three flush methods walk nodeCache from first to last, remove each
 * node's non-null handles from the mixer and null them, and only then clear the list. power raises
 * an int by repeated squaring. selectTarget looks up a component, may run its script, and then
 * writes the shared selection fields on client, SelectionState and SelectionData. queueRequest
 * hands its id, key and value to EntryRegistry.
 */
public final class CachedLocation extends Node {

   int regionId;
   int stateFlags;
   ModelEffect mapHandle;
   int[] models;
   int mapCount;
   ModelEffect modelHandle;
   int regionX;
   LocType source;
   int extraX;
   int sceneFlags;
   int widthIndex;
   int sceneLevel;
   int wrapFlags;
   int heightIndex;
   /**
    * Holds the live nodes; after any flush it is empty, and every node that was in it has both
    * handles set to null.
    */
   static NodeList nodeCache = new NodeList();
   static LocationRegistry registry;
   public static final int MAX_ALPHA = 127;
   static final int MAX_DEPTH = 8;
   static int hitMarks;

   /**
    * Returns 1 when exponent is 0 or negative, since neither the loop nor the final step runs, and
    * products wrap on int overflow. Example with base 3 and exponent 5: the first pass leaves
    * result 3 and base 9, the second leaves exponent 1 and base 81, then the final step gives 3 *
    * 81 = 243. A guard at or below -1200797008 throws for any exponent of 1 or more.
    */
   public static int power(int base, int exponent, int guard) {
      try {
         int result = 1;
         // Exponentiation by squaring
         while (exponent > 1) {
            if (guard <= -1200797008) {
               throw new IllegalStateException();
            }

            if (0 != (exponent & 1)) {
               result *= base;
            }

            exponent >>= 1;
            base *= base;
         }

         if (1 == exponent) {
            if (guard <= -1200797008) {
               throw new IllegalStateException();
            }

            result *= base;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "n.g(" + ')');
      }
   }

   // reloadFromSourceA is kept in src/left-out/CachedLocation.reloadFromSourceA.java.

   static void flushCache() {
      // Handles are removed while the list can still be walked; clearing first would leave nothing
      // to walk, so the handles would stay in the mixer.
      for (CachedLocation next = (CachedLocation) nodeCache.first(); null != next; next = (CachedLocation) nodeCache.next()) {
         if (next.mapHandle != null) {
            DefinitionTables.mixer.remove(next.mapHandle);
            next.mapHandle = null;
         }

         if (null != next.modelHandle) {
            DefinitionTables.mixer.remove(next.modelHandle);
            next.modelHandle = null;
         }
      }

      // Runs even when the list was empty, so each call leaves nodeCache empty.
      nodeCache.clear();
   }

   /**
    * Performs the same walk, handle removal and clear as flushCache.
    */
   static void flushCacheB() {
      for (CachedLocation next = (CachedLocation) nodeCache.first(); null != next; next = (CachedLocation) nodeCache.next()) {
         if (next.mapHandle != null) {
            DefinitionTables.mixer.remove(next.mapHandle);
            next.mapHandle = null;
         }

         if (null != next.modelHandle) {
            DefinitionTables.mixer.remove(next.modelHandle);
            next.modelHandle = null;
         }
      }

      nodeCache.clear();
   }

   /**
    * Performs the same walk, handle removal and clear as flushCache.
    */
   static void flushCacheC() {
      for (CachedLocation next = (CachedLocation) nodeCache.first(); null != next; next = (CachedLocation) nodeCache.next()) {
         if (next.mapHandle != null) {
            DefinitionTables.mixer.remove(next.mapHandle);
            next.mapHandle = null;
         }

         if (null != next.modelHandle) {
            DefinitionTables.mixer.remove(next.modelHandle);
            next.modelHandle = null;
         }
      }

      nodeCache.clear();
   }

   // reloadFromSourceB is kept in src/left-out/CachedLocation.reloadFromSourceB.java.

   static void queueRequest(int id, String key, String value, int guard) {
      try {
         // The fourth argument is always null here, and the guard parameter is not passed on.
         EntryRegistry.registerEntry(id, key, value, null, 569501933);
      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "n.i(" + ')');
      }
   }

   // reloadFromSourceC is kept in src/left-out/CachedLocation.reloadFromSourceC.java.

   // reloadFromSourceD is kept in src/left-out/CachedLocation.reloadFromSourceD.java.

   /**
    * Runs the component's paramsQuinary script, if any, before recording the selection. Any guard
    * other than 1 throws once the component is found. The selection fields are set even when the
    * component is null, and that null is passed on to flagPlayerUpdate.
    */
   static void selectTarget(int groupId, int childId, int extraA, int extraB, byte guard) {
      try {
         // A null result skips the script but still reaches the field writes below.
         ObjectDefinition3 def = WidgetFinder.getComponentChild(groupId, childId, -958086102);
         if (null != def) {
            if (guard != 1) {
               throw new IllegalStateException();
            }

            if (def.paramsQuinary != null) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               // The job carries the component as cursorLink and its paramsQuinary as the script
               // slots.
               RenderNode job = new RenderNode();
               job.cursorLink = def;
               job.slots = def.paramsQuinary;
               ScriptRunner.runScript(job, -1430146790);
            }
         }

         // Each selection value is stored multiplied by a fixed constant.
         client.selectedExtraB = -87612811 * extraB;
         client.targetSelected = true;
         SelectionState.selectedGroupId = 1487387383 * groupId;
         client.selfSlot = childId * 1624763179;
         SelectionData.selectedExtraA = 1439605087 * extraA;
         // Receives the looked-up component, which may be null.
         ClientSupport.flagPlayerUpdate(def, (byte) -80);
      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "n.bo(" + ')');
      }
   }

   // refreshIfChanged is kept in src/left-out/CachedLocation.refreshIfChanged.java.

   CachedLocation() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "n.<init>(" + ')');
      }
   }

}
