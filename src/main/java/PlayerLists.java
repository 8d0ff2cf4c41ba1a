/** Friend-list test under the name version B's overhead chat calls; see CacheFiles.isFriend. */
public class PlayerLists {
	static boolean contains(String name, boolean requireSlot, short guard) {
		return CacheFiles.isFriend(name, requireSlot, (byte) 0);
	}
}
