/**
 * Counter of the ambient sound registry, reset when the client logs out.
 */
public class LocationRegistry {
   int count;
}
