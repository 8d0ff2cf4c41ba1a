/** Another version's name of the box drawn over the game view while a region loads (LoadingText.draw). */
public class ScreenManager {
	static void showMessage(String text, boolean showOnly, int guard) {
		LoadingText.draw(text, showOnly, (byte) -1);
	}
}
