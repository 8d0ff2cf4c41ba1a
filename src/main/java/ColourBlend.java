/** Version A name of RecentEntries.blendColor (title flame palette blend). */
public class ColourBlend {
	static final int blendColor(int from, int to, int alpha, byte guard) {
		return RecentEntries.blendColor(from, to, alpha, guard);
	}
}
