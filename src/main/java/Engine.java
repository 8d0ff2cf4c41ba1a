/** The NPC of version B. */
public abstract class Engine extends PlayerActor {
   LocDefinition definition;
   int animation;
   int animationFrameCycle;
   int animationLoopCount;
   int pathLengthAtAnimation;
   int spotAnimation;
   int spotAnimationFrame;
   int spotAnimationFrameCycle;
   int spotAnimationCycle;
   int spotAnimationHeight;
   int currentHealth;
   int targetX;
   int targetY;
   int walkAnimation;
   int walkBackAnimation;
   int walkLeftAnimation;
   int walkRightAnimation;
   int turnLeftAnimation;
   int turnRightAnimation;
   boolean attachment;

   final boolean isDefined(byte guard) {
      return this.canMove();
   }
}
