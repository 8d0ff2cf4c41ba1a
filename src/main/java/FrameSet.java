/**
 * Parses one frame set from a byte array and looks up cached Actor entries by a packed id. The
 * constructor reads everything through ByteReader.readValue: the frame count, then one duration
 * per frame, then one list length per frame, then every list's entries frame by frame, so the data
 * must hold these sections in that order. findCached splits an id into a group and an entry of
 * Actor.cache and asks BitFlags.loadGroup to load the group when the entry is absent. isNegative
 * reports the sign bit.
 */
public class FrameSet extends LinkableBase {

   int frameCount;
   int modelId;
   int[] frameDurations;
   int[][] frameIndices;
   static final int BASE_SIZE = 38;
   static final int LIMIT_SIZE = 50;
   static final int MAGIC_ID = 1170;
   static final int HEADER_LENGTH = 22;
   public static final int TABLE_SIZE = 256;

   public static boolean isNegative(int value, int guard) {
      try {
         boolean negative;
         // This tests bit 31: -5 gives true, while 0 and 7 give false. A guard of 1330046157
         // throws for negative values.
         if((value >> 31 & 1) != 0) {
            if(guard == 1330046157) {
               throw new IllegalStateException();
            }

            negative = true;
         } else {
            negative = false;
         }

         return negative;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ce.i(" + ')');
      }
   }

   FrameSet(int id, byte[] data) {
      try {
         this.modelId = id * -1701649603;
         ByteReader reader = new ByteReader(data);
         this.frameCount = reader.readValue(252100352) * -1213385671;
         // Both arrays are sized from the stored frame count, so a count of zero leaves them empty
         // and no further values are read.
         this.frameDurations = new int[this.frameCount * -600409591];
         this.frameIndices = new int[this.frameCount * -600409591][];

         int index;
         for(index = 0; index < this.frameCount * -600409591; ++index) {
            this.frameDurations[index] = reader.readValue(252100352);
         }

         // All list lengths are read before any entry, so each inner array is allocated in full
         // before the next loop fills it.
         for(index = 0; index < this.frameCount * -600409591; ++index) {
            this.frameIndices[index] = new int[reader.readValue(252100352)];
         }

         for(index = 0; index < this.frameCount * -600409591; ++index) {
            for(int entry = 0; entry < this.frameIndices[index].length; ++entry) {
               this.frameIndices[index][entry] = reader.readValue(252100352);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ce.<init>(" + ')');
      }
   }

   public static Actor findCached(int id, int guard) {
      try {
         // The upper 16 bits select the group, the lower 16 bits the entry
         int group = id >> 16;
         int entry = id & '\uffff';
         // For id 0x30007, the group is 3 and the entry is 7.
         if(Actor.cache[group] != null) {
            if(guard != -2019095444) {
               throw new IllegalStateException();
            }

            if(Actor.cache[group][entry] != null) {
               return Actor.cache[group][entry];
            }

            if(guard != -2019095444) {
               throw new IllegalStateException();
            }
         }

         // On a miss, the group is loaded. If loading fails, null is returned; otherwise the cache
         // is read again, and that entry may still be null.
         if(!BitFlags.loadGroup(group, 1924216625)) {
            if(guard != -2019095444) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return Actor.cache[group][entry];
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ce.x(" + ')');
      }
   }
}
