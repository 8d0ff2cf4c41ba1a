/**
 * Version A/B names of the hint arrow: its sprites over an NPC (0) and a player (1), the arrow on
 * the minimap (UrlStreamReader.drawMinimapMarker: an edge arrow for far targets, else the marker),
 * and the projection of its tile to the screen.
 */
public class HintArrow {
	static Sprite[] sprites;

	/**
	 * Projects a scene point (RateEstimator.setCameraOffset) and keeps the result in
	 * client.textBaseX/textBaseY, the names version A reads it under (* -1272553667, * -1655933143).
	 */
	static final void applyPosition(int x, int y, int height, byte guard) {
		RateEstimator.setCameraOffset(x, y, height, (byte) 0);
		client.textBaseX = client.viewportDrawX * 1642143199 * 652603413;
		client.textBaseY = client.viewportDrawY * -2062084395 * 301077785;
	}

	static final void drawOnMinimap(int x, int y, int dx, int dy, Sprite sprite, byte guard) {
		UrlStreamReader.drawMinimapMarker(x, y, dx, dy, sprite, 0);
	}

	static final void drawHintArrow(int x, int y, int dx, int dy, Sprite sprite, int guard) {
		UrlStreamReader.drawMinimapMarker(x, y, dx, dy, sprite, 0);
	}
}
