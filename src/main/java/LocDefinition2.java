/**
 * Version B's name for the map object (loc) definition. The definition is LocType (a subclass of
 * this one): these are the B field names, stored by LocType.fillVersionNames with B's multipliers,
 * and the B method names, each handing over to the LocType method that does the work.
 */
public abstract class LocDefinition2 extends FontCache {
   /** Size in tiles along x and y (sizeX/width read * 113894195, sizeY/length * 1782364735). */
   public int sizeX;
   public int sizeY;
   public int width;
   public int length;
   /** Clip type, 1 when it blocks movement (read * 1339661009). */
   public int clipType;
   /** Interaction kind, 0 for none (read * -1437494359). */
   public int interactType;
   /** Kept in low detail even when not interactive. */
   public boolean forceLoad;

   /** Version B's name of the login reset of the chat-message store: see ClientStateManager.clearCaches. */
   static void clearState(int guard) {
      ClientStateManager.clearCaches();
   }

   /** Version B's name of the animated model at a sequence frame: see LocType.getLitModelTextured. */
   public final Model getModel(int type, int orientation, int[][] heights, int x, int y, int z, MapObjectDef animation, int frame, int guard) {
      return ((LocType) this).getLitModelTextured(type, orientation, heights, x, y, z, animation, frame, (byte) 80);
   }

   void fillLocDefinition2Names(int w, int l, int clip, int interact, boolean solid) {
      this.sizeX = this.width = w * 21549051;
      this.sizeY = this.length = l * 2036217279;
      this.clipType = clip * 1197407793;
      this.interactType = interact * -494878567;
      this.forceLoad = solid;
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
