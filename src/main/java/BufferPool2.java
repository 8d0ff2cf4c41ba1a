/** Set when the whole canvas must be cleared to black before the next loading-bar draw. */
public class BufferPool2 {
	static boolean needsClear;
}
