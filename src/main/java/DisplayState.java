/**
 * Height of the game canvas in pixels, set by the shell with Screen.canvasWidth. A multiplied
 * field: read screenHeight * 1558339013, write value * -24831731.
 */
public class DisplayState {
	static int screenHeight;
}
