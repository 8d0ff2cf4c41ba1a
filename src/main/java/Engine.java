/** The NPC of version B. */
public abstract class Engine extends PlayerActor {
   LocDefinition definition;
   int targetX;
   int targetY;
   boolean attachment;

   /** Advances one actor by one cycle (movement, facing, animations): the built handler. */
   static void refreshActor(PathWalker actor, int size, int guard) {
      EntityMover.updateMovement(actor, size, guard);
   }

   final boolean isDefined(byte guard) {
      return this.canMove();
   }
}
