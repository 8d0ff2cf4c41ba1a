/**
 * Interface component lookups under the names the version-E files use: the component of a
 * packed id, or its child when child is not -1 (see ObjectDefinition3.getChildDefinition).
 */
public class FileStore {

	static ObjectDefinition3 lookup(int id, int child, int guard) {
		return ObjectDefinition3.getChildDefinition(id, child);
	}

	static ObjectDefinition3 loadAny(int id, int child, int guard) {
		return ObjectDefinition3.getChildDefinition(id, child);
	}

	static ObjectDefinition3 loadEntry(int id, int child, int guard) {
		return ObjectDefinition3.getChildDefinition(id, child);
	}
}
