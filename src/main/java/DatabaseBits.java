/**
 * Script opcode 5018, the mirror of 5019: the timestamp (the id scripts use) of the chat entry
 * before the given one in ClientStateManager's entry index, or -1 when the id is unknown or the
 * entry is first.
 */
public class DatabaseBits {
	static int lookupValue(int entryId, int guard) {
		ChatMessage entry = (ChatMessage) ClientStateManager.entryCache.get(entryId);
		if (entry == null || entry.prev2 == ClientStateManager.entryIndex.head) {
			return -1;
		}
		return ((ChatMessage) entry.prev2).startTime * 203892933;
	}
}
