/** The flame colour ramp that the second flash fades to (256 colours, by intensity). */
public class SecondFadePalette {
	static int[] colours = new int[256];
}
