/**
 * Interface component by packed id (group << 16 | file) under the names other versions use;
 * see ObjectDefinition3.getDefinition.
 */
public class ComponentLookup {

	static ObjectDefinition3 getComponent(int id, int guard) {
		return ObjectDefinition3.getDefinition(id);
	}

	static ObjectDefinition3 find(int id, int guard) {
		return ObjectDefinition3.getDefinition(id);
	}

	static ObjectDefinition3 get(int id, int guard) {
		return ObjectDefinition3.getDefinition(id);
	}

	static ObjectDefinition3 getDefinition(int id, int guard) {
		return ObjectDefinition3.getDefinition(id);
	}
}
