/*
 * Orders ItemRecord objects by the value getNameOf returns for one fixed argument, using that
 * value's compareTo. compare rethrows any RuntimeException, such as one from a null name, through
 * SpriteLoader.wrapError. The other comparison methods give the same order, some without the
 * wrapper.
 */
import java.util.Comparator;

final class NameComparator implements Comparator {
   static final int version = 18;

   /**
    * The int argument is never read; compareAsc, compareDesc and compareLoose pass different
    * values but get the same result.
    */
   int compareByName(ItemRecord a, ItemRecord b, int unused) {
      try {
         return a.getNameOf(-1008154366).compareTo(b.getNameOf(-1008154366));
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gr.g(" + ')');
      }
   }

   @Override
   public int compare(Object a, Object b) {
      try {
         return compareByName((ItemRecord)a, (ItemRecord)b, 1984286651);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gr.compare(" + ')');
      }
   }

   int compareKeys(ItemRecord a, ItemRecord b) {
      return a.getNameOf(-1008154366).compareTo(b.getNameOf(-1008154366));
   }

   public int compareAsc(Object a, Object b) {
      return compareByName((ItemRecord)a, (ItemRecord)b, -274972231);
   }

   public int compareDesc(Object a, Object b) {
      return compareByName((ItemRecord)a, (ItemRecord)b, 562222067);
   }

   public int compareLoose(Object a, Object b) {
      return compareByName((ItemRecord)a, (ItemRecord)b, 2040628196);
   }

   int compareNamesPlain(ItemRecord a, ItemRecord b) {
      return a.getNameOf(-1008154366).compareTo(b.getNameOf(-1008154366));
   }

   public boolean isSameRef(Object other) {
      return super.equals(other);
   }

   public boolean sameAs(Object other) {
      return super.equals(other);
   }

   @Override
   public boolean equals(Object other) {
      try {
         // Uses Object.equals, so only the same instance is equal; isSameRef, sameAs and
         // identicalTo match it.
         return super.equals(other);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gr.equals(" + ')');
      }
   }

   public boolean identicalTo(Object other) {
      return super.equals(other);
   }
}
