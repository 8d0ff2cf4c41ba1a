/**
 * Maps each int key to its position in the constructor's array, using an open-addressed table with
 * linear probing. The constructor builds the table once. indexOf and indexOfKey are the same
 * lookup and give -1 for a key that was never added.
 */
public class IntHashIndex {

   /**
    * Holds pairs: slot s keeps its key at 2s and its array position at 2s+1. A -1 position marks
    * an empty slot, so a key of -1 can still be stored.
    */
   int[] table;

   public IntHashIndex(int[] keys) {
      int capacity = 1;
      // Takes the smallest power of two above 1.5 times the key count, so at least one slot stays
      // empty and lookups stop. For 4 keys the bound is 6, capacity goes 1, 2, 4, 8, and the table
      // holds 16 ints.
      while (capacity <= keys.length + (keys.length >> 1)) {
         capacity <<= 1;
      }
      this.table = new int[capacity + capacity];
      for (int i = 0; i < capacity + capacity; ++i) {
         this.table[i] = -1;
      }
      for (int i = 0; i < keys.length; ++i) {
         int slot = keys[i] & capacity - 1;
         while (this.table[slot + slot + 1] != -1) {
            slot = slot + 1 & capacity - 1;
         }
         this.table[slot + slot] = keys[i];
         this.table[slot + slot + 1] = i;
      }
   }

   /**
    * Probes from the key's home slot, wrapping at the end, until it meets the key or an empty
    * slot. With duplicate keys, the first one inserted is found.
    */
   public int indexOf(int key) {
      int mask = (this.table.length >> 1) - 1;
      int slot = key & mask;
      while (true) {
         int value = this.table[slot + slot + 1];
         if (value == -1) {
            return -1;
         }
         if (this.table[slot + slot] == key) {
            return value;
         }
         slot = slot + 1 & mask;
      }
   }

   public int indexOfKey(int key) {
      int mask = (this.table.length >> 1) - 1;
      int slot = key & mask;
      while (true) {
         int value = this.table[slot + slot + 1];
         if (value == -1) {
            return -1;
         }
         if (this.table[slot + slot] == key) {
            return value;
         }
         slot = slot + 1 & mask;
      }
   }
}
