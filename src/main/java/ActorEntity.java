/** The NPC of version D. */
public abstract class ActorEntity extends Engine {
   NpcType definition;
   int standAnimation;
   int targetIndex;
}
