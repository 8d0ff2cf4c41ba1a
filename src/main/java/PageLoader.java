/**
 * Holds per-page counters and a ContainerNode session. The constructor sets phase and index to 0,
 * and other fields keep Java defaults. prefixLabels builds five strings numbered 0 to 4, each
 * followed by its label when one is present.
 */
public final class PageLoader {
   int pendingCount;
   int flags;
   int cursor;
   public ContainerNode session;
   int timeout;
   int height;
   int count;
   int delay;
   public int phase;
   int yOffset;
   int keyIndex;
   int index;
   int loopLimit;
   int gate;
   public static final int maxPageCount = 251;
   static final int SLOT_LIMIT = 20;
   static final int LABEL_LIMIT = 15;
   static final int PAGE_OFFSET = 103;
   static final int PAGE_STEP = 4;
   static final int HEADER_SIZE = 35;

   static final String[] prefixLabels(String[] labels, int guard) {
      try {
         String[] result = new String[5];

         for(int slot = 0; slot < 5; ++slot) {
            if(guard >= 1761251934) {
               throw new IllegalStateException();
            }

            result[slot] = slot + ": ";
            // A null array or entry leaves only the prefix, such as "2: ". An array shorter than
            // five throws, and that exception is wrapped.
            if(null != labels && null != labels[slot]) {
               result[slot] += labels[slot];
            }
         }

         return result;
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "cz.cx(" + ')');
      }
   }

   PageLoader() {
      try {
         this.phase = 0;
         this.index = 0;
      } catch (RuntimeException ex) {
         throw SpriteLoader.wrapError(ex, "cz.<init>(" + ')');
      }
   }
}
