/** Version B name of Raster.formatText (tags in a text put in escaped form). */
public class TagEscaper {
	static String escape(String text) {
		return Raster.formatText(text);
	}
}
