/**
 * The queueing of the sound effect that an animation frame carries (ActorState.enqueueEffect does it).
 */
public class SpriteCache {

   static void handleFrame(MapObjectDef sequence, int frame, int x, int y, byte guard) {
      ActorState.enqueueEffect(sequence, frame, x, y, 0);
   }
}
