/**
 * Version A menu-action statics: the component last acted on, and colour tags. needsClear is
 * BufferPool2.needsClear (the loading bar repaints its background), reached through this subclass.
 */
public class UiState extends BufferPool2 {
	/** The component that the last menu action looked up (A's ObjectDefinition). */
	static ObjectDefinition sharedNode;

	static String colorTag(int rgb, int guard) {
		return ColourTags.colorTag(rgb);
	}
}
