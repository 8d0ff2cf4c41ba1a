/** Flame intensity (0..255) of the 128 x 256 title-flame field, row by row. */
public class FlameCanvas {
	static int[] pixels = new int[32768];
}
