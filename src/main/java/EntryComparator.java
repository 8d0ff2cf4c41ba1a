/*
 * Compares two ItemRecord objects by their config.rotationZ values, each multiplied by the same
 * int constant, and returns -1, 0 or 1. compare and the three compareFirst, compareSecond and
 * compareThird helpers all route through compareItems with negative guard bytes, so its equal-key
 * throw never fires from them. Runtime exceptions are rethrown through SpriteLoader.wrapError with
 * a short label. sameAs, isSameObject, matchesIdentity and equals all defer to Object.equals,
 * which is reference identity.
 */
import java.util.Comparator;

/**
 * Orders ItemRecord entries by config.rotationZ. Passing any other element type fails on the cast.
 */
final class EntryComparator implements Comparator {
   public static final int TAG_Y = 121;
   public static final int TAG_B = 98;
   static ArchiveStore sourceList;

   @Override
   public int compare(Object first, Object second) {
      try {
         // -18 is below 1, so equal keys return 0 here instead of throwing.
         return this.compareItems((ItemRecord)first, (ItemRecord)second, (byte)-18);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gw.compare(" + ')');
      }
   }

   public boolean sameAs(Object obj) {
      return super.equals(obj);
   }

   // the guard value must stay below 1, otherwise equal keys throw
   int compareItems(ItemRecord first, ItemRecord second, byte guard) {
      try {
         int result;
         // Both sides are multiplied before the comparison, with Java int wraparound; for example,
         // records with equal rotationZ yield 0 when guard is -18.
         if (first.config.rotationZ * 1352778767 < 1352778767 * second.config.rotationZ) {
            result = -1;
         } else if (first.config.rotationZ * 1352778767 == second.config.rotationZ * 1352778767) {
            if (guard >= 1) {
               throw new IllegalStateException();
            }

            result = 0;
         } else {
            result = 1;
         }

         return result;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gw.g(" + ')');
      }
   }

   /**
    * Same three-way result as compareItems, but with no guard check and no wrapError handling.
    */
   int compareStoredValues(ItemRecord first, ItemRecord second) {
      return first.config.rotationZ * 1352778767 < 1352778767 * second.config.rotationZ
         ? -1
         : (first.config.rotationZ * 1352778767 == second.config.rotationZ * 1352778767 ? 0 : 1);
   }

   @Override
   public boolean equals(Object obj) {
      try {
         return super.equals(obj);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gw.equals(" + ')');
      }
   }

   public int compareFirst(Object a, Object b) {
      return this.compareItems((ItemRecord)a, (ItemRecord)b, (byte)-14);
   }

   public int compareSecond(Object a, Object b) {
      return this.compareItems((ItemRecord)a, (ItemRecord)b, (byte)-85);
   }

   public int compareThird(Object a, Object b) {
      return this.compareItems((ItemRecord)a, (ItemRecord)b, (byte)-38);
   }

   public boolean isSameObject(Object obj) {
      return super.equals(obj);
   }

   public boolean matchesIdentity(Object obj) {
      return super.equals(obj);
   }

   int compareValues(ItemRecord first, ItemRecord second) {
      return first.config.rotationZ * 1352778767 < 1352778767 * second.config.rotationZ
         ? -1
         : (first.config.rotationZ * 1352778767 == second.config.rotationZ * 1352778767 ? 0 : 1);
   }
}
