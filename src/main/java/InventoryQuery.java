/** Script opcode 3302: the amount in a slot of an inventory (KeyedIntCache.getSlotValue; 0 when absent). */
public class InventoryQuery {
	static int query(int inventoryId, int slot, int guard) {
		return KeyedIntCache.getSlotValue(inventoryId, slot);
	}
}
