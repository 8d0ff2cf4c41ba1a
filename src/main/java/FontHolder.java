/**
 * Game fonts as version C names them, set by the loading stage that loads the fonts:
 * font is the bold 12-point font (overhead text), smallFont the plain 11-point font (hit
 * damage digits).
 */
public class FontHolder {
	static ClipRaster font;
	static ClipRaster smallFont;
}
