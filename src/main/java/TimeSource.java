/**
 * The player of version C on the actor base. The built player object is an {@link Entity}, so
 * code of every version that holds a player under this name reaches the same object.
 */
public abstract class TimeSource extends PathWalker {
   String name;
   PlayerAppearance appearance;
   int level;
   int team;
   int headIcon;
   int skullIcon;
   int displayLevel;
   boolean hidden;
   boolean simplified;
   boolean dynamic;
   /** The tile height the player stands at (the actor base's height is the model's). */
   int height;
   /** A loc model drawn with the player from attachedStartCycle to attachedEndCycle (HuffmanCodec's zone packet 28). */
   Model attachedModel;
   int attachedStartCycle;
   int attachedEndCycle;
   /** The tiles the player with its attached model covers. */
   int minX;
   int minY;
   int maxX;
   int maxY;

   /**
    * An item quantity as shown after an item name: below 100000 as it is, below 10000000 in whole
    * thousands with the thousand suffix, above that in whole millions with the million suffix.
    */
   static String formatCount(int amount, byte guard) {
      if(amount < 100000) {
         return "<col=ffff00>" + amount + "</col>";
      } else if(amount < 10000000) {
         return "<col=ffffff>" + amount / 1000 + Strings.thousandSuffix + "</col>";
      } else {
         return "<col=00ff80>" + amount / 1000000 + Strings.millionSuffix + "</col>";
      }
   }

   /** The client clock in milliseconds, under the name version C calls; see MonotonicClock.nextTimestamp. */
   static long currentTime(int guard) {
      return MonotonicClock.nextTimestamp();
   }
}
