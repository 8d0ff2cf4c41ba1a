/**
 * Version E's name for the animation sequence definition. The definition is MapObjectDef (a
 * subclass of this one); the E field names are stored by MapObjectDef.fillVersionNames with E's
 * multipliers.
 */
public abstract class CachedModel extends Animation {
   /** Packed frame references (frame-set id << 16 | frame) and the length of each frame. */
   public int[] tiles;
   public int[] tileLengths;
   /** Frames stepped back at the end, -1 to stop (read * -455715935). */
   public int loopStart;
   /** What to do when it ends (read * 692880611). */
   public int kind;
   /** Weapon and shield slot overrides, -1 for none (read * -895486663 and * -1991920519). */
   public int slot3Override;
   public int slot5Override;

   /** Frame index applied to a model; same as MapObjectDef.applyAlpha. */
   public Model apply(Model model, int index, int guard) {
      return ((MapObjectDef) this).applyAlpha(model, index);
   }

   /** This sequence's frame blended with another's; same as MapObjectDef.applyPairTransform. */
   public Model combine(Model model, int index, CachedModel other, int otherIndex, int guard) {
      return ((MapObjectDef) this).applyPairTransform(model, index, (MapObjectDef) other, otherIndex);
   }
}
