/** Version A name of GameRenderer.drawGameView. */
public class GameViewRenderer {
	static final void drawGameView(int x, int y, int width, int height, int guard) {
		GameRenderer.drawGameView(x, y, width, height, guard);
	}
}
