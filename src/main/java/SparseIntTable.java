/**
 * Keeps one growable pair of parallel key and value arrays per packed key, held in the shared
 * static node table, so each packed key owns a small slot-indexed list of key/value pairs.
 * setEntry creates a table on first use and widens its arrays to reach the slot, while the getters
 * return 0 for a missing table or out-of-range slot, and the sum methods total the values stored
 * under one key. The class also holds three static helpers: a bit count, removal of an entity
 * together with its cached definitions and pending requests, and a wait on a shared lock.
 */
public class SparseIntTable extends LinkedNode {

	/**
	 * Always the same length as keys, and indexed by slot.
	 */
	int[] values;

	/**
	 * A key of -1 marks a slot that has never been written.
	 */
	int[] keys;

	/**
	 * Shared by every static method here and keyed by packed key, so all callers see the same
	 * tables.
	 */
	static NodeTable tables = new NodeTable(32);

	static ObjectDefinition3[] objectSlots;

	public static final int MAX_LEVEL = 80;

	static final int TILE_PADDING = 12;

	static final int MAX_PLANES = 5;

	public static final int VIEW_RADIUS = 35;

	static void setEntry(int packedKey, int slot, int key, int value) {
		SparseIntTable table = (SparseIntTable) SparseIntTable.tables.getNode(packedKey);
		if (null == table) {
			table = new SparseIntTable();
			SparseIntTable.tables.addNode(table, packedKey);
		}
		// Growth goes exactly to slot + 1, for example keys of length 1 and slot 3 give arrays of
		// length 4, with index 0 copied, 1 and 2 padded to -1/0, and 3 written below; a negative
		// slot skips this and fails on the array write.
		if (table.keys.length <= slot) {
			int[] newKeys = new int[slot + 1];
			int[] newValues = new int[slot + 1];
			for (int i = 0; i < table.keys.length; i++) {
				newKeys[i] = table.keys[i];
				newValues[i] = table.values[i];
			}

			for (int i = table.keys.length; i < slot; i++) {
				newKeys[i] = -1;
				newValues[i] = 0;
			}

			table.keys = newKeys;
			table.values = newValues;
		}

		table.keys[slot] = key;
		table.values[slot] = value;
	}

	/**
	 * A stored 0 and an absent entry both read as 0.
	 */
	static int getValue(int packedKey, int slot) {
		SparseIntTable table = (SparseIntTable) SparseIntTable.tables.getNode(packedKey);
		if (null == table) {
			return 0;
		} else {
			return slot >= 0 && slot < table.values.length ? table.values[slot] : 0;
		}
	}

	static int getValueAt(int packedKey, int slot) {
		SparseIntTable table = (SparseIntTable) SparseIntTable.tables.getNode(packedKey);
		if (null == table) {
			return 0;
		} else {
			return slot >= 0 && slot < table.values.length ? table.values[slot] : 0;
		}
	}

	/**
	 * Example: keys {5,-1,5} and values {2,0,3} with targetKey 5 give 5; sums wrap on int
	 * overflow.
	 */
	static int sumByKey(int packedKey, int targetKey) {
		SparseIntTable table = (SparseIntTable) SparseIntTable.tables.getNode(packedKey);
		if (null == table) {
			return 0;
		}
		// -1 is the padding key, so matching it would add unused slots.
		if (-1 == targetKey) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < table.values.length; i++) {
			if (table.keys[i] == targetKey) {
				total += table.values[i];
			}
		}
		return total;
	}

	/**
	 * Starting with one padding slot keeps both arrays non-empty and of equal length.
	 */
	SparseIntTable() {
		try {
			keys = new int[]{-1};
			values = new int[]{0};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "x.<init>()");
		}
	}

	/**
	 * Same lookup and sum as sumByKey.
	 */
	static int sumByKeyAlt(int packedKey, int targetKey) {
		SparseIntTable table = (SparseIntTable) SparseIntTable.tables.getNode(packedKey);
		if (null == table) {
			return 0;
		}
		if (-1 == targetKey) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < table.values.length; i++) {
			if (table.keys[i] == targetKey) {
				total += table.values[i];
			}
		}
		return total;
	}

	static int sumByKeyOther(int packedKey, int targetKey) {
		SparseIntTable table = (SparseIntTable) SparseIntTable.tables.getNode(packedKey);
		if (null == table) {
			return 0;
		}
		if (-1 == targetKey) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < table.values.length; i++) {
			if (table.keys[i] == targetKey) {
				total += table.values[i];
			}
		}
		return total;
	}

	/**
	 * guard is unused; the result is the number of set bits, 0 to 32, for example 0xFF gives 8 and
	 * -1 gives 32 because the shifts are unsigned.
	 */
	public static int bitCount(int val, int guard) {
		try {
			// Each 2-bit field now holds the count of its own two bits.
			val = (val >>> 1 & 0x55555555) + (val & 0x55555555);
			val = (val & 0x33333333) + (val >>> 2 & 0x33333333);
			// Each byte now holds its own count, at most 8, so the later adds cannot carry between
			// bytes.
			val = (val + (val >>> 4)) & 0xf0f0f0f;
			val += val >>> 8;
			val += val >>> 16;
			return val & 0xff;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "x.k()");
		}
	}

	static int sumByKeyLast(int packedKey, int targetKey) {
		SparseIntTable table = (SparseIntTable) SparseIntTable.tables.getNode(packedKey);
		if (null == table) {
			return 0;
		}
		if (-1 == targetKey) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < table.values.length; i++) {
			if (table.keys[i] == targetKey) {
				total += table.values[i];
			}
		}
		return total;
	}

	static int getSlotValue(int packedKey, int slot) {
		SparseIntTable table = (SparseIntTable) SparseIntTable.tables.getNode(packedKey);
		if (null == table) {
			return 0;
		} else {
			return slot >= 0 && slot < table.values.length ? table.values[slot] : 0;
		}
	}

	/**
	 * Any guard other than 16256 makes the checks below return early or throw, so only that value
	 * runs the whole removal.
	 */
	static final void removeEntity(ErrorReporter entity, boolean removeCached, short guard) {
		try {
			int entityId = entity.frameCounter * -247799505;
			int hashKey = (int) entity.key;
			entity.unlink();
			if (removeCached) {
				if (-1 == entityId) {
					if (guard != 16256) {
						return;
					}
				} else if (!ObjectDefinition3.definitionLoaded[entityId]) {
					if (guard != 16256) {
						throw new IllegalStateException();
					}
				} else {
					ByteStore.store.clearGroup(entityId, (byte) 37);
					if (null == ObjectDefinition3.definitions[entityId]) {
						if (guard != 16256) {
							throw new IllegalStateException();
						}
					} else {
						boolean remove = true;
						// Definitions whose scaled version is 2 are kept and the rest are nulled,
						// so the group survives only if one of them remains.
						for (int def = 0; def < ObjectDefinition3.definitions[entityId].length; def++) {
							if (null != ObjectDefinition3.definitions[entityId][def]) {
								if (guard != 16256) {
									return;
								}
								if (668369387 * ObjectDefinition3.definitions[entityId][def]._versionNegated != 2) {
									ObjectDefinition3.definitions[entityId][def] = null;
								} else {
									remove = false;
								}
							}
						}

						if (remove) {
							if (guard != 16256) {
								return;
							}
							ObjectDefinition3.definitions[entityId] = null;
						}

						// Set in both cases, so the next lookup reloads this id.
						ObjectDefinition3.definitionLoaded[entityId] = false;
					}
				}
			}
			for (CacheEntry entry = (CacheEntry) client.pendingRequests.first(); null != entry; entry = (CacheEntry) client.pendingRequests.next()) {
				if (guard != 16256) {
					throw new IllegalStateException();
				}
				// the entity id is held in the top 16 bits of the entry key
				if ((entry.key >> 48 & 65535L) == (long) entityId) {
					if (guard != 16256) {
						return;
					}
					entry.unlink();
				}
			}
			// The lookup uses the low 32 bits of the entity's long key, taken before unlink.
			ObjectDefinition3 objectDefinition3 = TextEncoding.findCached(hashKey, 265838808);
			if (null != objectDefinition3) {
				if (guard != 16256) {
					throw new IllegalStateException();
				}
				ClientHandler.flagPlayerUpdate(objectDefinition3, (byte) -52);
			}

			AudioMixer.pruneClients(1644912888);
			if (581001481 * client.rootInterfaceId != -1) {
				if (guard != 16256) {
					throw new IllegalStateException();
				}
				SceneLocation.applyEffect(client.rootInterfaceId * 581001481, 1, -222617635);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "x.cj()");
		}
	}

	/**
	 * Waits only while the pending count is nonzero; wait releases the lock until another thread
	 * notifies it, and an interrupt just ends the wait.
	 */
	public static void awaitSignal(byte guard) {
		try {
			synchronized (ResourceLoader2.lock) {
				if (0 != ResourceLoader2.pendingCount * -2087067381) {
					ResourceLoader2.pendingCount = 1095688867;
					try {
						ResourceLoader2.lock.wait();
					} catch (InterruptedException ignored) {
					}

				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "x.j()");
		}
	}

}
