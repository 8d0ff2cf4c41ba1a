/**
 * Four fixed orientations, each holding a code and an index, both stored multiplied by constants;
 * getIndex, getCode and getFlag all return the same product. Static helpers test the sign bit of
 * an int and resolve an object definition by following a chain, with a fallback link. The static
 * arrays at the end are shared scene-building scratch.
 */
public class Orientation implements Valued {
   /**
    * Constructor arguments are (code, index), and the two differ: EAST has code 1 but index 3,
    * WEST code 2 but index 0.
    */
   public static final Orientation NORTH = new Orientation(0, 1);
   public static final Orientation EAST = new Orientation(1, 3);
   static final int BIT_FLAG = 1;
   public static final Orientation SOUTH = new Orientation(3, 2);
   static byte[][][] tileData;
   public static final int CAPACITY_A = 64;
   public final int code;
   public static final Orientation WEST = new Orientation(2, 0);
   public static final int SLOT_COUNT = 19;
   static int[] LOOKUP;
   final int index;
   static final int LIMIT_HUNDRED = 100;

   @Override
   public int getIndex() {
      // Multiplies the stored index by -1897426781; getCode and getFlag compute the same value,
      // and getCode ignores its check argument.
      return -1897426781 * this.index;
   }

   @Override
   public int getCode(byte check) {
      try {
         return -1897426781 * this.index;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "eu.g(" + ')');
      }
   }

   Orientation(int code, int index) {
      super();
      try {
         // Both fields are kept multiplied by a constant, so readers must apply the matching
         // multiplier rather than use the raw field.
         this.code = code * -703346833;
         this.index = -1752718581 * index;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "eu.<init>(" + ')');
      }
   }

   public static boolean hasBitSet(int value, int check) {
      try {
         // Bit 31 is set exactly for negative ints: -1 gives true, Integer.MAX_VALUE gives false.
         if(0 != (value >> 31 & 1)) {
            if(check == 1033187595) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "eu.m(" + ')');
      }
   }

   static ObjectDefinition3 resolveLink(ObjectDefinition3 definition, int check) {
      try {
         // Settings.followChain is tried first, and only a null result falls back to
         // definition.linkedDefinition, which may itself be null. The fallback dereferences
         // definition, so a null definition there ends in a wrapped exception.
         ObjectDefinition3 resolved = Settings.followChain(definition, 171087749);
         if(resolved == null) {
            if(check <= -1315009954) {
               throw new IllegalStateException();
            }

            resolved = definition.linkedDefinition;
         }

         return resolved;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "eu.cy(" + ')');
      }
   }

   @Override
   public int getFlag() {
      return this.index * -1897426781;
   }

   // Scene-build scratch of version B: light occlusion per tile (50 under a shadow caster),
   // blend sums of lightness per column, and the arrays SparseIntTable.clearCaches drops.
   static byte[][][] shadeGrid, tileShades, tileRotations;
   static int[] sumLightness, rotationCache;
}
