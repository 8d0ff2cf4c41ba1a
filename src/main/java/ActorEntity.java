/** The NPC of version D (its definition is PlayerActor.definition, the one NPC definition field). */
public abstract class ActorEntity extends Engine {
   int standAnimation;

   /** Projects an actor, raised by height, to client.screenX/screenY (-1 when off-screen). */
   static void projectToScreen(PathWalker actor, int height, byte guard) {
      ChatUtil.flushStream(actor, height, 0);
   }
}
