/**
 * Linked cache node holding a byte array, an int size, a source BlockStore and an owning
 * ChunkStore.
 */
public class ClientCacheEntry extends LinkNode2 {
   int size;
   static final int THIRTY_FIVE = 35;
   static final int THIRTY_SEVEN = 37;
   static final int FIVE_HUNDRED_EIGHTY_FIVE = 585;
   byte[] data;
   BlockStore source;
   ChunkStore owner;

   ClientCacheEntry() {
   }
}
