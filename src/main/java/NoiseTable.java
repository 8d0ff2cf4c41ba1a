/**
 * Noise that cools the title flames as they rise, over the 128 x 256 field; the title load
 * (GameLoader.loadTitleScreen) makes and seeds it, leaving the title screen frees it.
 */
public class NoiseTable {
	static int[] noise = new int[32768];
}
