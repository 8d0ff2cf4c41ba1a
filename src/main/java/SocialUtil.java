/** Friend-list test under the name versions D and B call; see CacheFiles.isFriend. */
public class SocialUtil {
	static boolean isFriend(String name, boolean requireSlot, int guard) {
		return CacheFiles.isFriend(name, requireSlot, (byte) 0);
	}
}
