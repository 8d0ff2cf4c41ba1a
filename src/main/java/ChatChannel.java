/**
 * Static holder. toggleOption: the world-select screen's sort buttons (key 0..3, order 0 up or
 * 1 down) put that key first in the world-list sort and re-sort the list
 * (RecentEntries.addUniqueTarget).
 */
public class ChatChannel {
	static void toggleOption(int key, int order, int guard) {
		RecentEntries.addUniqueTarget(key, order, guard);
	}
}
