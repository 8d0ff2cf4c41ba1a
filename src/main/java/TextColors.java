/** Colour tag under the name version C's menu actions call. */
public class TextColors {
	static String colorTag(int rgb, int guard) {
		return ColourTags.colorTag(rgb);
	}
}
