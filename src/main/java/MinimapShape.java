/**
 * Per-row start columns (relative to column 25) of the minimap mask, rows 5 to 155 of mapback; filled in loading stage 80.
 */
public class MinimapShape {
	static int[] minimapRowStart;
}
