/**
 * Array helpers under the name the version-B files use (other statics of this name belong to the
 * session part).
 */
public class ArrayUtil {

   /** Sets length ints of array to 0, starting at offset. */
   static void clear(int[] array, int offset, int length) {
      java.util.Arrays.fill(array, offset, offset + length, 0);
   }
}
