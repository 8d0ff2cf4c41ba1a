/**
 * Interface component lookup by packed id and child index (ObjectDefinition3.getChildDefinition).
 */
public class WidgetTable {
	static ObjectDefinition3 get(int id, int childIndex, int guard) {
		return ObjectDefinition3.getChildDefinition(id, childIndex);
	}
}
