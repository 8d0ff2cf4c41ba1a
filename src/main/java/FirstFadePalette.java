/** The flame colour ramp that the first flash fades to (256 colours, by intensity). */
public class FirstFadePalette {
	static int[] colours = new int[256];
}
