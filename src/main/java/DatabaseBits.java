/**
 * Script opcode 5018, the mirror of 5019: the timestamp (the id scripts use) of the chat entry
 * before the given one in ObjectCache's queue, or -1 when the id is unknown or the entry is first.
 */
public class DatabaseBits {
	static int lookupValue(int entryId, int guard) {
		TimedDefinition entry = (TimedDefinition) ObjectCache.entryTable.get(entryId);
		if (entry == null || entry.prev == ObjectCache.queue.sentinel) {
			return -1;
		}
		return ((TimedDefinition) entry.prev).timestamp * -1466048779;
	}
}
