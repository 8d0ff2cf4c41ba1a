/** Version B's lookup of the map object (loc) definition; the definition is LocType. */
public class LocDefinitionLoader {
   /** The cached definition of this id, decoded on first use; same as LocType.getDefinition. */
   public static LocDefinition2 getLocDefinition(int id, int guard) {
      return LocType.getDefinition(id);
   }
}
