/** The NPC of version E. */
public abstract class Pawn extends ActorEntity {
   int sizeX;
   int heading;
   int spawnTick;
   int defaultAnim;
   int walkAnim;
   int runAnim;
   int turnAnim;
   int animId;
   int nextAnim;
   int altAnim;
   boolean drawFlag;

    // Version E camera pitch (zoom) angle, multiplied.
    static int cameraZoom;
}
