/** Symbols put into menu texts: the arrow between a selected item or spell and its target. */
public class TextSymbols {
	public static String separator = "->";
}
