/**
 * Maps int keys to their position in the array given to the constructor, using open addressing
 * with linear probing in one interleaved int array. The constructor fills the table once and
 * nothing inserts or removes afterwards. The five lookup methods run the same probe loop, and get
 * delegates to findValue.
 */
public class IntHashTable {

	// open addressing: key at even slot, its index at the following odd slot
	int[] table;

	/**
	 * Probes from key & mask, stepping one slot with wraparound, until the key matches or an empty
	 * slot (index -1) ends the search with -1. The loop always ends because the sizing leaves at
	 * least one slot empty; negative keys are fine since the mask makes the start slot
	 * non-negative.
	 */
	public int findValue(int key) {
		int mask = (table.length >> 1) - 1;
		int slot = key & mask;
		while (true) {
			int entry = table[slot + slot + 1];
			if (entry == -1) {
				return -1;
			}
			if (table[slot + slot] == key) {
				return entry;
			}
			slot = slot + 1 & mask;
		}
	}

	public int getValue(int key) {
		int mask = (table.length >> 1) - 1;
		int slot = key & mask;
		while (true) {
			int entry = table[slot + slot + 1];
			if (entry == -1) {
				return -1;
			}
			if (table[slot + slot] == key) {
				return entry;
			}
			slot = slot + 1 & mask;
		}
	}

	public int lookupValue(int key) {
		int mask = (table.length >> 1) - 1;
		int slot = key & mask;
		while (true) {
			int entry = table[slot + slot + 1];
			if (entry == -1) {
				return -1;
			}
			if (table[slot + slot] == key) {
				return entry;
			}
			slot = slot + 1 & mask;
		}
	}

	public int indexOfValue(int key) {
		int mask = (table.length >> 1) - 1;
		int slot = key & mask;
		while (true) {
			int entry = table[slot + slot + 1];
			if (entry == -1) {
				return -1;
			}
			if (table[slot + slot] == key) {
				return entry;
			}
			slot = slot + 1 & mask;
		}
	}

	public int searchValue(int key) {
		int mask = (table.length >> 1) - 1;
		int slot = key & mask;
		while (true) {
			int entry = table[slot + slot + 1];
			if (entry == -1) {
				return -1;
			}
			if (table[slot + slot] == key) {
				return entry;
			}
			slot = slot + 1 & mask;
		}
	}

	public IntHashTable(int[] values) {
		int capacity;
		// Capacity is the smallest power of two above 1.5 times the value count. For 5 values the
		// bound is 7, so capacity is 8 and the table holds 16 ints; an empty array gives capacity
		// 1.
		for (capacity = 1; capacity <= values.length + (values.length >> 1); capacity <<= 1) {
		}
		table = new int[capacity + capacity];
		for (int index = 0; index < capacity + capacity; index++) {
			table[index] = -1;
		}
		for (int index = 0; index < values.length; index++) {
			int probe;
			// For duplicate keys the earlier index sits first on the probe path, so lookups return
			// the lowest index.
			for (probe = values[index] & capacity - 1; table[probe + probe + 1] != -1; probe = probe + 1 & capacity - 1) {
			}
			table[probe + probe] = values[index];
			table[probe + probe + 1] = index;
		}
	}

	/**
	 * Same lookup as findValue, under the name the B and E archives call.
	 */
	public int get(int key) {
		return findValue(key);
	}
}
