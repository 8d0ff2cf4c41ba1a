/** Interface component by packed id under the name the moved version-B loop uses. */
public class WidgetCache {

	/** See ObjectDefinition3.getDefinition. */
	static ObjectDefinition3 findCached(int id, int guard) {
		return ObjectDefinition3.getDefinition(id);
	}
}
