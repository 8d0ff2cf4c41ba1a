/** Colour tag under the name version B's menu building calls. */
public class HealthInfo {
	static String colorTag(int rgb, byte guard) {
		return ColourTags.colorTag(rgb);
	}
}
