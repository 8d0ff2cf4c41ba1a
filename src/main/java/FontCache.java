/**
 * Version C's name for the map object (loc) definition. The definition is LocType (a subclass of
 * this one): these are the C field names, stored by LocType.fillVersionNames with C's multipliers,
 * and the C method names, each handing over to the LocType method that does the work.
 */
public abstract class FontCache extends SceneObjectType {
   public int ambientSoundId;
   public int ambientSoundRange;
   public int minSoundDelay;
   public int maxSoundDelay;
   public int[] randomSoundIds;
   /** Animation id (read * -2061255559), -1 for none; both names are the same value. */
   public int animation;
   public int animationId;
   /** Variant ids chosen by varbit or varp, or null (transforms and animSequence). */
   public int[] transforms;
   public int[] animSequence;
   /** Clip type: 0 walkable, 1 blocks movement (read * 795821915). */
   public int blocking;
   /** Whether a wall or object also blocks projectiles (extra is the same flag). */
   public boolean blocksProjectiles;
   public boolean extra;
   public boolean castsShadow;
   /** Wall decoration displacement (read * -225839219), 16 by default. */
   public int footprint;
   /** 1 when items can be placed on top; adds 256 to the object config (read * -1988445921). */
   public int mirrored;
   /** Interaction kind, 0 for none (read * 619772583). */
   public int interactType;
   public int noShadow;
   /** Size in tiles (width read * 721302265, length read * -1917144319). */
   public int width;
   public int widthTiles;
   public int length;
   public int lengthTiles;

   void fillFontCacheNames(int w, int l, int anim, int clip, int decor, int flags, int interact,
         int sound, int range, int minDelay, int maxDelay, int[] sounds, int[] transforms,
         boolean blocks, boolean shadow) {
      this.fillSceneObjectNames(w, l, sound, range, minDelay, maxDelay, sounds);
      this.ambientSoundId = this.soundId;
      this.ambientSoundRange = this.soundRange;
      this.minSoundDelay = this.soundMinDelay;
      this.maxSoundDelay = this.soundMaxDelay;
      this.randomSoundIds = sounds;
      this.animation = this.animationId = anim * -706875959;
      this.transforms = this.animSequence = transforms;
      this.blocking = clip * 192909523;
      this.blocksProjectiles = this.extra = blocks;
      this.castsShadow = shadow;
      this.footprint = decor * -1177017531;
      this.mirrored = flags * 1443463903;
      this.interactType = this.noShadow = interact * 1212747031;
      this.width = this.widthTiles = this.sizeX;
      this.length = this.lengthTiles = this.sizeY;
   }

   /** The lit model of one placement; same as LocType.getLitModel. */
   public Model buildModel(int type, int orientation, int[][] heights, int x, int z, int y, int guard) {
      return ((LocType) this).getLitModelPlain(type, orientation, heights, x, z, y);
   }

   /** The variant for the current varbit or varp; same as LocType.getMultiLoc. */
   public FontCache getTransformed(byte guard) {
      return ((LocType) this).getMultiLocAt();
   }
}
