/**
 * Game fonts as versions A and E name them, set by the loading stage that loads the fonts:
 * regular and handler are the plain 12-point font (tooltips), overheadFont the bold 12-point
 * font (overhead text).
 */
public class Fonts {
	static ClipRaster regular;
	static ClipRaster handler;
	static ClipRaster overheadFont;
}
