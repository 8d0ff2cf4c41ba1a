/**
 * Version A's name for the animation sequence definition. The definition is MapObjectDef (a
 * subclass of this one); the A field names are stored by MapObjectDef.fillVersionNames with A's
 * multipliers.
 */
public abstract class Animation extends ChainedNode {
   /** Item shown in the left hand (shield slot) while it plays, -1 to keep the worn one (read * -362700939). */
   public int leftHandItem;
   /** Item shown in the right hand (weapon slot), -1 to keep the worn one (read * 1000686457). */
   public int rightHandItem;

   /** Frame index applied to a model; MapObjectDef's animate. */
   public abstract Model animate(Model model, int index, byte guard);

   /** Frame index applied to a model; MapObjectDef's applyFrame. */
   public abstract Model applyFrame(Model model, int index, int guard);

   /** This sequence's frame blended with another's; same as MapObjectDef.applyPairTransform. */
   public Model animateBlended(Model model, int index, Animation other, int otherIndex, byte guard) {
      return ((MapObjectDef) this).applyPairTransform(model, index, (MapObjectDef) other, otherIndex);
   }
}
