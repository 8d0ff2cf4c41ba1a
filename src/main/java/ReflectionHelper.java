/** Version A's lookup of the map object (loc) definition; the definition is LocType. */
public class ReflectionHelper {
   /** The cached definition of this id, decoded on first use; same as LocType.getDefinition. */
   public static CacheEntry loadEntity(int id, int guard) {
      return LocType.getDefinition(id);
   }
}
