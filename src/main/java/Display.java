/** The frame buffer that the game draws into and shows on the canvas (Widget.create). */
public class Display {
	static Widget frameBuffer;
}
