/**
 * Version A's name for the map object (loc) definition. The definition is LocType (a subclass of
 * this one): these are the A field names, stored by LocType.fillVersionNames with A's multipliers,
 * and the A method names, each handing over to the LocType method that does the work.
 */
public abstract class CacheEntry extends LocDefinition2 {
   /** Size in tiles (sizeX read * 286167027, sizeY * 1961583279). */
   public int sizeX;
   public int sizeY;
   /** Animation id (read * 290092553), -1 for none. */
   public int modelIndex;
   public int modelId;
   /** Variant ids, or null. */
   public int[] childModel;
   public int[] animation;
   /** Clip type, 1 when it blocks movement (read * 1277543839). */
   public int shapeType;
   public int decorType;
   public int clipType;
   /** Interaction kind, 0 for none (read * 804938727). */
   public int blocksSight;
   public int interactType;
   /** Kept in low detail even when not interactive. */
   public boolean interactable;
   public boolean ignoreClip;
   public boolean alwaysLoaded;
   /** Blocks projectiles; passed to the collision map. */
   public boolean blocksProjectiles;
   public boolean colorIndex;
   public boolean textureSeed;
   /** Casts shadow on walls (blocksLight) and occludes its tiles (solid, hasFootprint). */
   public boolean castsShadow;
   public boolean blocksLight;
   public boolean solid;
   public boolean hasFootprint;
   /** Wall decoration displacement (read * -311640799). */
   public int wallOffset;
   /** Map scene sprite index (read * -1589674795), -1 for none. */
   public int iconId;
   /** 1 when items can be placed on top (read * -1091698633). */
   public int mirrored;
   public int rotated;
   /** Ambient sound: id, range in 128ths of a tile, delays, ids. */
   public int objectId;
   public int soundId;
   public int objectKey;
   public int range;
   public int soundRange;
   public int spawnRange;
   public int minDelay;
   public int maxDelay;
   public int soundMinDelay;
   public int soundMaxDelay;
   public String name;
   public String[] actions;

   void fillCacheEntryNames(int w, int l, int anim, int clip, int decor, int flags, int interact,
         int mapScene, int sound, int range, int minDelay, int maxDelay, int[] sounds, int[] transforms,
         boolean blocks, boolean shadow, boolean occludes, boolean solid, String name, String[] actions) {
      this.sizeX = w * -156262085;
      this.sizeY = l * -503368625;
      this.modelIndex = this.modelId = anim * 1346107449;
      this.childModel = this.animation = transforms;
      this.shapeType = this.decorType = this.clipType = clip * 553653855;
      this.blocksSight = this.interactType = interact * -187301929;
      this.interactable = this.ignoreClip = this.alwaysLoaded = solid;
      this.blocksProjectiles = this.colorIndex = this.textureSeed = blocks;
      this.castsShadow = this.blocksLight = shadow;
      this.solid = this.hasFootprint = occludes;
      this.wallOffset = decor * -534837535;
      this.iconId = mapScene * 978705533;
      this.mirrored = this.rotated = flags * -152980089;
      this.objectId = this.soundId = sound * 1808044075;
      this.objectKey = sound * 1299722549;
      this.range = this.soundRange = this.spawnRange = range * -2103060877;
      this.minDelay = minDelay * 1702094321;
      this.soundMinDelay = minDelay * 1199444209;
      this.maxDelay = maxDelay * -942853049;
      this.soundMaxDelay = maxDelay * 1205635183;
      this.name = name;
      this.actions = actions;
   }

   /** The variant for the current varbit or varp; same as LocType.getMultiLoc. */
   public CacheEntry transform(int guard) {
      return ((LocType) this).getMultiLocAt();
   }

   public CacheEntry lookup(int guard) {
      return ((LocType) this).getMultiLocAt();
   }

   /** Whether it (or a variant) plays an ambient sound; same as LocType.hasMultiModels. */
   public boolean hasAnimation(byte guard) {
      return ((LocType) this).hasAnyMultiModel();
   }

   public boolean isDynamic(byte guard) {
      return ((LocType) this).hasAnyMultiModel();
   }

   /** Whether the models this type needs are loaded; same as LocType.isModelReady. */
   public boolean hasType(int type, int guard) {
      return ((LocType) this).isReadyForType(type);
   }

   public boolean checkFlag(int type, int guard) {
      return ((LocType) this).isReadyForType(type);
   }

   /** The lit model of one placement; same as LocType.getLitModel. */
   public Model buildModelAlt(int type, int orientation, int[][] heights, int x, int z, int y, int guard) {
      return ((LocType) this).getLitModelPlain(type, orientation, heights, x, z, y);
   }

   public Model buildNode(int type, int orientation, int[][] heights, int x, int z, int y, int guard) {
      return ((LocType) this).getLitModelPlain(type, orientation, heights, x, z, y);
   }
}
