/**
 * Version C scene base tiles sent with tile actions: cachedCount the base x (read * 263051377),
 * baseY the base y (read * -1743142671).
 */
public class RegionCache {
	static int cachedCount;
	static int baseY;
}
