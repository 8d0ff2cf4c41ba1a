/**
 * The "cross" sprites loaded in loading stage 80: frames 0-3 the yellow and 4-7 the red click
 * marker, drawn where the player clicked (KeyedIntCache.drawDebugOverlay).
 */
public class ClickMarkers {
	static Sprite[] buffers;
}
