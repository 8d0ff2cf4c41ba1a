/** The world-list location flags (sl_flags); members worlds use the set from index 8. */
public class ScreenSprites {
	static Sprite[] flagSprites;
}
