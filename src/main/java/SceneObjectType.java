/**
 * Version C's name for the map object (loc) definition, as the ambient-sound code reads it. The
 * definition itself is LocType (a subclass of this one); LocType.fillVersionNames stores these
 * fields, each multiplied by the inverse of the constant its readers use.
 */
public abstract class SceneObjectType extends Definition {
   /** Size in tiles along x and y (read * 721302265 and * -1917144319). */
   public int sizeX;
   public int sizeY;
   /** Ambient sound id (read * -551779905), -1 for none. */
   public int soundId;
   /** Ambient sound range in tiles (read * -973903232, which gives 128ths of a tile). */
   public int soundRange;
   /** Delay bounds between random ambient sounds (read * 1346898945 and * -450728755). */
   public int soundMinDelay;
   public int soundMaxDelay;
   /** Ambient sound ids picked at random, or null. */
   public int[] soundIds;
   public int[] transformIds;

   void fillSceneObjectNames(int w, int l, int sound, int range, int minDelay, int maxDelay, int[] sounds) {
      this.sizeX = w * 160821065;
      this.sizeY = l * 1617841409;
      this.soundId = sound * -20681153;
      this.soundRange = range * 669524605;
      this.soundMinDelay = minDelay * -1337461759;
      this.soundMaxDelay = maxDelay * -1281138683;
      this.soundIds = sounds;
      this.transformIds = sounds;
   }
}
