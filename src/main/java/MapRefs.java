/**
 * What loading stages 50 and 80 keep for the map and chat: the bold 12 font, the map-function icons and the per-row widths of the minimap mask (rows 5 to 155 of mapback).
 */
public class MapRefs {
	static ClipRaster fontB12;
	static Sprite[] mapFunctionSprites;
	static int[] minimapRowWidth;
}
