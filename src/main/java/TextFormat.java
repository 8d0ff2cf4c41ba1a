/**
 * Version A names: tag escaping of typed text (Raster.formatText) and the colour tag
 * (TextColors.colorTag).
 */
public class TextFormat extends ScriptRunner {
	static String toPlain(String text) {
		return Raster.formatText(text);
	}

	static String colorTag(int rgb, int guard) {
		return TextColors.colorTag(rgb, guard);
	}
}
