/** Version A name of RegionLoader.isNameInList. */
public class FriendList {
	static boolean isNameInList(String name, boolean checkFlags, int guard) {
		return RegionLoader.isNameInList(name, checkFlags, guard);
	}
}
