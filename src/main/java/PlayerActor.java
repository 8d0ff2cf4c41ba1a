/**
 * The NPC of version A on the actor base. The NPC classes of the versions (PlayerActor, Engine,
 * ActorEntity, Pawn, PlayerEntity) form one line of superclasses, so one NPC object serves all.
 */
public abstract class PlayerActor extends PathWalker {
   ObjectDef definition;
   int size;
   boolean animated;
}
