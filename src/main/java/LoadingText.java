/**
 * The transfer-wait lines of the login box (answer 21; the seconds left come between the second
 * line and the suffix) and the box drawn over the game view while a region loads.
 */
public class LoadingText {
	public static String loadingTitle = Strings.waitMessageTop;
	public static String loadingMessage = Strings.waitMessageBottom;
	public static String loadingOffset = Strings.secondsSuffix;

	static void draw(String text, boolean showOnly, byte guard) {
		InterfaceDrawer.drawTooltip(text, showOnly, guard);
	}
}
