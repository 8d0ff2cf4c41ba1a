/**
 * The per-component entries of client.pendingRequests, keyed with the component's group in the
 * top 16 bits.
 */
public class WidgetEvents {

	/** Unlinks every entry of the group's components (when its interface closes). */
	static void clearGroup(int group, int unused) {
		for (LinkNode2 entry = client.pendingRequests.first(); entry != null; entry = client.pendingRequests.next()) {
			if ((entry.key >> 48 & 0xffffL) == (long) group) {
				entry.unlink();
			}
		}
	}
}
