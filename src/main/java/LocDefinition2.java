/**
 * Version B's name for the map object (loc) definition. The definition is LocType (a subclass of
 * this one): these are the B field names, stored by LocType.fillVersionNames with B's multipliers,
 * and the B method names, each handing over to the LocType method that does the work.
 */
public class LocDefinition2 extends FontCache {
   /** Size in tiles along x and y (sizeX/width read * 113894195, sizeY/length * 1782364735). */
   public int sizeX;
   public int sizeY;
   public int width;
   public int length;
   /** Clip type, 1 when it blocks movement (read * 1339661009). */
   public int clipType;
   public int typeFlag;
   /** Interaction kind, 0 for none (read * -1437494359). */
   public int interactType;
   public int hiddenFlag;
   /** Kept in low detail even when not interactive. */
   public boolean forceLoad;
   public boolean interactive;
   public boolean castShadow;
   /** Blocks projectiles; passed to the collision map. */
   public boolean shadowSize;
   /** Animation id (read * -1137151715), -1 for none. */
   public int modelIndex;
   /** Variant ids, or null. */
   public int[] modelSource;
   /** Wall decoration displacement (read * -1900483263). */
   public int clipDepth;
   /** Ambient sound: id (* -172353821), range in 128ths of a tile (* -786363520), min and max delay (* 502658749, * 189822943), ids. */
   public int animA;
   public int animB;
   public int animC;
   public int animD;
   public int[] animTarget;
   /** 1 when items can be placed on top; adds 256 to the object config (read * 2116466539). */
   public int animFlag;

   void fillLocDefinition2Names(int w, int l, int anim, int clip, int decor, int flags, int interact,
         int sound, int range, int minDelay, int maxDelay, int[] sounds, int[] transforms,
         boolean blocks, boolean shadow, boolean solid) {
      this.sizeX = this.width = w * 21549051;
      this.sizeY = this.length = l * 2036217279;
      this.clipType = this.typeFlag = clip * 1197407793;
      this.interactType = this.hiddenFlag = interact * -494878567;
      this.forceLoad = this.interactive = solid;
      this.castShadow = shadow;
      this.shadowSize = blocks;
      this.modelIndex = anim * 503044405;
      this.modelSource = transforms;
      this.clipDepth = decor * -638410047;
      this.animA = sound * -1598169397;
      this.animB = range * 1811748263;
      this.animC = minDelay * 212677781;
      this.animD = maxDelay * 350094367;
      this.animTarget = sounds;
      this.animFlag = flags * 1952234819;
   }

   /** Whether every model file is loaded; same as LocType.areModelsReady. */
   public boolean modelsReady(int guard) {
      return ((LocType) this).areModelsReady();
   }

   /** The variant for the current varbit or varp; same as LocType.getMultiLoc. */
   public LocDefinition2 transform(int guard) {
      return ((LocType) this).getMultiLocAt();
   }
}
