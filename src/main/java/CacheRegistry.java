/*
 * Holds static shared state and two helpers. One helper drops every menu entry whose opcode
 * StringHolder.isRemovable accepts from the parallel entry arrays in client. The other blends nine
 * ArrowSpriteHolder samples around a point into one weighted value. Both rethrow any
 * RuntimeException through ErrorWrapper.wrap with a tag.
 */
import java.util.HashMap;
import java.util.Map;

public class CacheRegistry {
   static final Map entryMap = new HashMap();
   static final LinkedCache cache = new LinkedCache(1024);
   static final LockHandle NULL_SENTINEL = new LockHandle();
   static int counter = 0;

   static void removeFromQueue(int i) {
	   try {
		   for (int index = 0; index < 1474678787 * client.menuOptionCount; ++index) {
			   if (i <= -1530719808) throw new IllegalStateException();
			   if (StringHolder.isRemovable(client.entryOpcodes[index], (short)4890)) {
				   if (i <= -1530719808) throw new IllegalStateException();
				   if (index < 1474678787 * client.menuOptionCount - 1) {
					   if (i <= -1530719808) return;
					   // Moves every later element one slot left in all six parallel arrays
					   // together, so each index still describes a single entry.
					   for (int shift = index; shift < 1474678787 * client.menuOptionCount - 1; ++shift) {
						   if (i <= -1530719808) throw new IllegalStateException();
						   client.entryXs[shift] = client.entryXs[1 + shift];
						   client.entryYs[shift] = client.entryYs[1 + shift];
						   client.entryOpcodes[shift] = client.entryOpcodes[shift + 1];
						   client.entryIds[shift] = client.entryIds[shift + 1];
						   client.entryActions[shift] = client.entryActions[1 + shift];
						   client.entryTargets[shift] = client.entryTargets[shift + 1];
					   }
				   }

				   // Shrinking the count drops the now-duplicated last slot. When the removed
				   // entry was already last, no shifting happens and this alone removes it.
				   client.menuOptionCount -= 438262443;
				   // Stepping back makes the loop re-test the entry that was just shifted into
				   // this position.
				   --index;
			   }
		   }

	   } catch (RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "e.bm(" + ')');
	   }
   }

   /**
    * Always throws an Error, which the RuntimeException handler does not catch, so construction
    * never completes.
    */
   CacheRegistry() throws Throwable {
	   try {
		   throw new Error();
	   } catch (RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "e.<init>(" + ')');
	   }
   }

   static Slot[] slotArray;
   
   static ArchiveStore activeHandler;
   
   public static final int OP_LOGIN = 110;
   public static final int OP_LOGOUT = 61;
   public static final int OP_ACK = 57;
   public static final int OP_PING = 183;
   static final int FLAG_A = 11;
   static final int FLAG_B = 83;
   static int[] slotIndexes;
   static int pendingCount = 0;

   static final int smoothAt(int x, int y, int flag) {
      try {
    	  int corners = ArrowSpriteHolder.sampleAt(x - 1, y - 1, -769706988) + ArrowSpriteHolder.sampleAt(1 + x, -1 + y, -1719258945) + ArrowSpriteHolder.sampleAt(x - 1, 1 + y, -1631084008) + ArrowSpriteHolder.sampleAt(x + 1, 1 + y, 497416063);
    	  int sides = ArrowSpriteHolder.sampleAt(x - 1, y, 983652416) + ArrowSpriteHolder.sampleAt(1 + x, y, -831020770) + ArrowSpriteHolder.sampleAt(x, -1 + y, -356862386) + ArrowSpriteHolder.sampleAt(x, 1 + y, 1666973959);
    	  int center = ArrowSpriteHolder.sampleAt(x, y, 1543148744);
    	  // Each group is divided before summing, so truncation happens per group. With every
    	  // sample at 16: 64/16 + 64/8 + 16/4 = 4 + 8 + 4 = 16.
    	  return corners / 16 + sides / 8 + center / 4;
      } catch (RuntimeException ex) {
    	  throw ErrorWrapper.wrap(ex, "e.v(" + ')');
      }
   }

}
