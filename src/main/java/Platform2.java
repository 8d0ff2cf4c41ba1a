/**
 * Holds a static HuffmanCodec reference. Its constructor always throws an Error, which escapes the
 * RuntimeException handler.
 */
public class Platform2 {
   public static HuffmanCodec instance;
   public static final int FORMAT_VERSION = 2;

   Platform2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gz.<init>(" + ')');
      }
   }
}
