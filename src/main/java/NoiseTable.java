/**
 * Noise that cools the title flames as they rise, over the 128 x 256 field. sharedTable is the
 * same array under the name other callers use.
 */
public class NoiseTable {
	static int[] noise = new int[32768];
	static int[] sharedTable = noise;
}
