/** Pieces of the loading message that MapLoader puts together: a line break and the brackets around a percentage. */
public class TextFragments {
	public static String lineBreak = "<br>";
	public static String percentOpen = "(";
	public static String percentClose = ")";
}
