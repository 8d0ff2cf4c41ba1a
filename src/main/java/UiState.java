/** Version A menu-action statics: the component last acted on, and colour tags. */
public class UiState {
	/** The component that the last menu action looked up (A's ObjectDefinition). */
	static ObjectDefinition sharedNode;

	static String colorTag(int rgb, int guard) {
		return ColourTags.colorTag(rgb);
	}
}
