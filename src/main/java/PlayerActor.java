/**
 * The NPC of version A on the actor base. The NPC classes of the versions (PlayerActor, Engine,
 * ActorEntity, Pawn, PlayerEntity) form one line of superclasses, so one NPC object serves all.
 */
public abstract class PlayerActor extends PathWalker {
   ObjectDef definition;
   boolean animated;

   /** Bytes a string takes in a packet: one per character (cp1252) plus the terminator. */
   static int stringLength(String text, int guard) {
      return text.length() + 1;
   }
}
