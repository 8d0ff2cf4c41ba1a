/**
 * Scrollbar sprites loaded in stage 80.
 */
public class ScrollbarRefs {
	static BufferSlot[] scrollbarSprites;
}
