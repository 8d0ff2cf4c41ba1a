/**
 * Size of the game canvas in pixels, set by the shell when the canvas is made or resized.
 * canvasWidth is a multiplied field: read canvasWidth * 1392162575, write value * 146233327.
 */
public class Screen {
	static int canvasWidth;
}
