/** The user's home folder, where the cache and preference files are looked for (set by CacheManager). */
public class UserHome {
	static String directory;
}
