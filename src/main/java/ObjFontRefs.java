/**
 * The font handed to the item definitions in stage 70 (stack numbers on item sprites).
 */
public class ObjFontRefs {
	static ClipRaster font;
}
