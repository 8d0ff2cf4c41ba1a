/** Version B's lookups of the map object (loc) definition; the definition is LocType. */
public class FrameLoader {
   /** The cached definition of this id, decoded on first use; same as LocType.getDefinition. */
   public static LocType lookupLoc(int id, int guard) {
      return LocType.getDefinition(id);
   }

   public static LocDefinition2 getDefinition(int id, int guard) {
      return LocType.getDefinition(id);
   }

   public static LocDefinition2 loadFrame(int id, int guard) {
      return LocType.getDefinition(id);
   }
}
