/** Version C canvas size used by the loading bar (read * 1080367531 and * -2030626229). */
public class CanvasSize {
	static int width;
	static int height;
}
