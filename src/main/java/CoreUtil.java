public final class CoreUtil {
   static final int KEY_COUNT = 4;
   static final int MODE_TWO = 2;
   Model cachedPage;
   int pageCount;
   Model pageList;
   int pageIndex;
   int pageOffset;
   int pageFlags;
   public static String lastMessage;
   public static final int ACTIVE_CODE = 84;
   int pageSize;
   Model scratchBuffer;
   static final int MODE_THREE = 3;

   // getCachedEntry: the body of this copy is kept in src/left-out/CoreUtil.getCachedEntry.java.
   public static ObjectDefinition getCachedEntry(int id, byte guard) {
      return ObjectDefinition.getDefinition(id);
   }

   /**
    * Only acts while Ambient.loaded is set. Without it this does nothing, or throws when guard is
    * at least 1323223827.
    */
   // reset, the version D title-screen unload, is kept in src/left-out/CoreUtil.reset.java.

   CoreUtil() {
   }

   // Quick sort over four keys; order[key] == 1 sorts that key descending, 0 ascending.
   // sort, the version D world-list sort, is kept in src/left-out/CoreUtil.sort.java.

   /**
    * Concatenates count elements starting at offset. A null element is written as "null", and
    * offset + count must stay within the array.
    */
   public static String join(CharSequence[] sequences, int offset, int count, int guard) {
      try {
         // Zero and one element return at once with no builder.
         if (0 == count) {
            if (guard != -1798858065) {
               throw new IllegalStateException();
            }

            return "";
         } else if (1 == count) {
            if (guard != -1798858065) {
               throw new IllegalStateException();
            }

            CharSequence sequence = sequences[offset];
            if (null == sequence) {
               if (guard != -1798858065) {
                  throw new IllegalStateException();
               }

               return "null";
            } else {
               return sequence.toString();
            }
         } else {
            int end = count + offset;
            int length = 0;

            for (int index = offset; index < end; index++) {
               if (guard != -1798858065) {
                  throw new IllegalStateException();
               }

               CharSequence sequence = sequences[index];
               if (sequence == null) {
                  if (guard != -1798858065) {
                     throw new IllegalStateException();
                  }

                  // Four is the length of the text "null" appended below. For example {"ab", null}
                  // sizes the builder to 6 and yields "abnull".
                  length += 4;
               } else {
                  length += sequence.length();
               }
            }

            StringBuilder builder = new StringBuilder(length);

            for (int index = offset; index < end; index++) {
               CharSequence sequence = sequences[index];
               if (null == sequence) {
                  if (guard != -1798858065) {
                     throw new IllegalStateException();
                  }

                  builder.append("null");
               } else {
                  builder.append(sequence);
               }
            }

            return builder.toString();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.l(" + ')');
      }
   }

   // smoothRegion is kept in src/left-out/CoreUtil.smoothRegion.java.
}
