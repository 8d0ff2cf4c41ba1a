/** Whether the mouse is over the 3D view, for how many ticks, and where inside it. */
public class ViewportMouse {
	static boolean mouseInside;
	static int hoverTicks;
	static int localX;
	static int localY;
}
