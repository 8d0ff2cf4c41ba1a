/*
 * A LinkNode2 record that carries reflected methods and fields alongside int arrays, a three-level
 * byte array and counters, and can be linked into the static registry list.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemberTable extends LinkNode2 {
   public Method[] methods;
   public int count;
   public int[] indices;
   public int[] offsets;
   public Field[] fields;
   static final int LIMIT = 4;
   public byte[][][] blocks;
   public int[] sizes;
   public int flags;

   /** Reflection-check requests waiting for their answer (KeyedIntCache.writeReflectedResult). */
   static IntrusiveList registry = new IntrusiveList();
}
