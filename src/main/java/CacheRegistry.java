import java.util.HashMap;
import java.util.Map;

public class CacheRegistry {
   static final Map entryMap = new HashMap();
   static final LinkedCache cache = new LinkedCache(1024);
   static final LockHandle NULL_SENTINEL = new LockHandle();
   static int counter = 0;

   /**
    * Removes every entry whose opcode isRemovable. Later entries shift left across the six
    * parallel client arrays so they stay aligned by index.
    */
   static void removeFromQueue(int i) {
	   try {
		   for (int index = 0; index < 1474678787 * client.entryCount; ++index) {
			   if (i <= -1530719808) throw new IllegalStateException();
			   if (StringHolder.isRemovable(client.entryOpcodes[index], (short)4890)) {
				   if (i <= -1530719808) throw new IllegalStateException();
				   // The last entry needs no shift, only the count decrement.
				   if (index < 1474678787 * client.entryCount - 1) {
					   if (i <= -1530719808) return;
					   for (int shift = index; shift < 1474678787 * client.entryCount - 1; ++shift) {
						   if (i <= -1530719808) throw new IllegalStateException();
						   client.entryXs[shift] = client.entryXs[1 + shift];
						   client.entryYs[shift] = client.entryYs[1 + shift];
						   client.entryOpcodes[shift] = client.entryOpcodes[shift + 1];
						   client.entryIds[shift] = client.entryIds[shift + 1];
						   client.entryActions[shift] = client.entryActions[1 + shift];
						   client.entryTargets[shift] = client.entryTargets[shift + 1];
					   }
				   }

				   client.entryCount -= 438262443;
			   }
		   }

	   } catch (RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "e.bm(" + ')');
	   }
   }

   
   /**
    * Returns 0 when no entry exists for id.
    */
   static int getLength(int id) {
      CacheValue entry = (CacheValue)entryMap.get(Integer.valueOf(id));
      return null == entry?0:entry.getValue(-1634942162);
   }

   static void warn(int id, String message, String logger) {
      CacheEntry.record(id, message, logger, (String)null, (byte)-49);
   }

   
   static void info(int id, String message, String logger) {
      CacheEntry.record(id, message, logger, (String)null, (byte)-67);
   }

   
   /**
    * Returns -1 when i is not cached or when its link is the sentinel, meaning there is no
    * neighbour.
    */
   static int getPrevIndex(int i) {
      CacheEntry entry = (CacheEntry)cache.get(i);
      return entry == null?-1:(NULL_SENTINEL.sentinel == entry.link?-1:1454429238 * ((CacheEntry)entry.link).position);
   }

   
   static int getFlagValue(int id) {
      CacheValue entry = (CacheValue)entryMap.get(Integer.valueOf(id));
      return null == entry?0:entry.getValue(-2141590190);
   }

   
   /**
    * Produces one "key:value" line per cache entry, in iteration order. An empty cache gives an
    * empty string.
    */
   static String dumpEntries() {
      String result = "";

      for (CacheEntry entry : (Iterable<CacheEntry>) cache) {
         result = result + entry.key + ':' + entry.value + '\n';
      }

      return result;
   }
   
   
   /**
    * Empties the map, the cache and the sentinel and zeroes counter. clearAll does the same steps.
    */
   static void reset() {
      entryMap.clear();
      cache.clear();
      NULL_SENTINEL.clear();
      counter = 0;
   }

   
   static void clearAll() {
      entryMap.clear();
      cache.clear();
      NULL_SENTINEL.clear();
      counter = 0;
   }

   
   static int getSlotValue(int i) {
      CacheValue e = (CacheValue)entryMap.get(Integer.valueOf(i));
      return e == null?0:e.getValue(-1359236788);
   }

   
   static int getNextIndex(int i) {
      CacheEntry entry = (CacheEntry)cache.get(i);
      return entry == null?-1:(NULL_SENTINEL.sentinel == entry.link?-1:-1974498873 * ((CacheEntry)entry.link).position);
   }

   /**
    * Always throws Error, which the RuntimeException handler does not catch, so the class is never
    * instantiated.
    */
   CacheRegistry() throws Throwable {
	   try {
		   throw new Error();
	   } catch (RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "e.<init>(" + ')');
	   }
   }

   static int getNextIndexAlt(int i) {
      CacheEntry entry = (CacheEntry)cache.get(i);
      return null == entry?-1:(NULL_SENTINEL.sentinel == entry.link?-1:-1974498873 * ((CacheEntry)entry.link).position);
   }

   static String describeEntries() {
      String result = "";

      for (CacheEntry entry : (Iterable<CacheEntry>) cache) {
         result = result + entry.key + ':' + entry.value + '\n';
      }

      return result;
   }

   static String listEntries() {
      String result = "";

      for (CacheEntry entry : (Iterable<CacheEntry>) cache) {
         result = result + entry.key + ':' + entry.value + '\n';
      }

      return result;
   }

   static Slot[] slotArray;
   
   static ArchiveStore activeHandler;
   
   static EventQueue sessionState;
   
   public static final int OP_LOGIN = 110;
   public static final int OP_LOGOUT = 61;
   public static final int OP_ACK = 57;
   public static final int OP_PING = 183;
   static final int FLAG_A = 11;
   static final int FLAG_B = 83;
   static int[] slotIndexes;
   static int pendingCount = 0;

   /**
    * Returns a cached set if there is one. Otherwise it builds one only when every file of the
    * group is present and each file's linked group has file 0. If anything is missing, or
    * construction throws, it returns null without caching, so a later call tries again.
    */
   static SpriteSet loadSection(int id, byte kind) {
	   try {
		   SpriteSet entry = (SpriteSet)CachedModel.cache.get(id);
		   if(entry != null) {
			   if(kind <= 4) throw new IllegalStateException();
			   return entry;
		   } else {
			   ArchiveStore store = CachedModel.store;
			   ArchiveStore linkedStore = CachedModel.linkedStore;
			   boolean isFull = true;
			   int[] fileIds = store.getFileIds(id, -1728785224);

			   for(int index = 0; index < fileIds.length; ++index) {
				   if(kind <= 4) throw new IllegalStateException();
				   byte[] data = store.getFile(id, fileIds[index], 353654913);
				   if(null == data) {
					   isFull = false;
				   } else if(null == linkedStore.getFile(((data[0] & 255) << 8) + (data[1] & 255), 0, -1629421317)) {
					   isFull = false;
				   }
			   }

			   SpriteSet set = null;
			   if(!isFull) {
				   if(kind <= 4) throw new IllegalStateException();
				   set = null;
			   } else {
				   try {
					   set = new SpriteSet(store, linkedStore, id, false);
				   } catch (Exception ex) {
					   set = null;
				   }
			   }

			   if(set != null) {
				   if(kind <= 4) throw new IllegalStateException();
				   CachedModel.cache.put(set, id);
			   }

			   return set;
		   }
	   } catch (RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "e.e(" + ')');
	   }
   }

   /**
    * Weighted 3x3 average: the four corners count 1/16 each, the four sides 1/8 each and the
    * centre 1/4, and these weights add up to 1. Each group is divided as a sum, so corners
    * totalling 40 contribute 2.
    */
   static final int smoothAt(int x, int y, int flag) {
      try {
    	  int corners = ArrowSpriteHolder.sampleAt(x - 1, y - 1, -769706988) + ArrowSpriteHolder.sampleAt(1 + x, -1 + y, -1719258945) + ArrowSpriteHolder.sampleAt(x - 1, 1 + y, -1631084008) + ArrowSpriteHolder.sampleAt(x + 1, 1 + y, 497416063);
    	  int sides = ArrowSpriteHolder.sampleAt(x - 1, y, 983652416) + ArrowSpriteHolder.sampleAt(1 + x, y, -831020770) + ArrowSpriteHolder.sampleAt(x, -1 + y, -356862386) + ArrowSpriteHolder.sampleAt(x, 1 + y, 1666973959);
    	  int center = ArrowSpriteHolder.sampleAt(x, y, 1543148744);
    	  return corners / 16 + sides / 8 + center / 4;
      } catch (RuntimeException ex) {
    	  throw ErrorWrapper.wrap(ex, "e.v(" + ')');
      }
   }

   /**
    * Each call lowers the volume by one fade step while the player is playing. Once the volume is
    * 0 or playback has stopped, it stops and releases the player and clears the sprite and player
    * references.
    */
   public static void resetState(int flag) {
	   try {
		   try {
			   if(145430555 * FadeTable.state != 1) return;
			   int volume = SpriteLoader2.player.getVolume(173460086);
			   if(volume > 0) {
				   if(flag != 1106344707) return;
				   if(SpriteLoader2.player.isPlaying(1030897523)) {
					   if(flag != 1106344707) throw new IllegalStateException();
					   int lowered = volume - 1886769975 * FadeTable.fadeStep;
					   // Clamps at 0 so that the next call takes the stop-and-release path.
					   if(lowered < 0) {
						   if(flag != 1106344707) throw new IllegalStateException();
						   lowered = 0;
					   }
					   SpriteLoader2.player.setVolume(lowered, 1443646547);
					   return;
				   }
			   }
			   SpriteLoader2.player.stop((byte)69);
			   SpriteLoader2.player.release((byte)21);
			   // A pending item moves the state on instead of back to idle.
			   if(null != FadeTable.pending) {
				   if(flag != 1106344707) throw new IllegalStateException();
				   FadeTable.state = 911082534;
			   } else {
				   FadeTable.state = 0;
			   }
			   InterfaceDrawer.spriteSource = null;
			   LocalPlayerHolder.current = null;
		   } catch (Exception ex) {
			   ex.printStackTrace();
			   SpriteLoader2.player.stop((byte)87);
			   FadeTable.state = 0;
			   InterfaceDrawer.spriteSource = null;
			   LocalPlayerHolder.current = null;
			   FadeTable.pending = null;
		   }

	   } catch (RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "e.a(" + ')');
	   }
   }
}
