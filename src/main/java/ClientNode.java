/**
 * Linked node with a state byte, int flags and a parent ChunkStore, plus shared constants and a
 * scratch array.
 */
public class ClientNode extends LinkedNode2 {
   static int[] scratch;
   public static final int FLAG_A = 239;
   public static final int FLAG_C = 243;
   public static final int FLAG_D = 16777216;
   byte state;
   int flags;
   static final int SIZE_LIMIT = 262144;
   ChunkStore parent;

   ClientNode() {
   }
}
