/** The NPC of version B. */
public abstract class Engine extends PlayerActor {
   int targetX;
   int targetY;
   boolean attachment;

   /** Advances one actor by one cycle (movement, facing, animations): the built handler. */
   static void refreshActor(PathWalker actor, int size, int guard) {
      EntityMover.updateMovement(actor, size, guard);
   }

   final boolean isDefined(byte guard) {
      return this.checkFlag(0);
   }

   // Version B statics of the region load: the landscape data per region, and
   // the placement of one location in the scene and its collision map (the built SceneLoader.placeLocation).
   static byte[][] regionData;

   static final void placeLocation(int plane, int x, int y, int id, int rotation, int type, Scene scene, Region map, int guard) {
      SceneLoader.placeLocation(plane, x, y, id, rotation, type, scene, map, (byte) 61);
   }

   static final void addObject(int plane, int x, int y, int id, int rotation, int type, Scene scene, Region map, int guard) {
      SceneLoader.placeLocation(plane, x, y, id, rotation, type, scene, map, (byte) 61);
   }
}
