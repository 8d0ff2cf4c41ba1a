/**
 * Statics under one name: the two scrollbar arrow sprites, and the queueing of the sound effect
 * that an animation frame carries (ActorState.enqueueEffect does it).
 */
public class SpriteCache {
   static Sprite[] cacheSlots = new Sprite[2];

   static void handleFrame(MapObjectDef sequence, int frame, int x, int y, byte guard) {
      ActorState.enqueueEffect(sequence, frame, x, y, 0);
   }
}
