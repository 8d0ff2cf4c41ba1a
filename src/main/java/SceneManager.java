/** Version C name of the box drawn over the game view while a region loads (LoadingText.draw). */
public class SceneManager {
    public static void drawLoadingMessage(String text, boolean showOnly, int guard) {
        LoadingText.draw(text, showOnly, (byte) -1);
    }
}
