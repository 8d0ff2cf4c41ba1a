/** Version A component lookups: by packed id, and a child of it (see ObjectDefinition.getChild). */
public class DefinitionLookup {
	static ObjectDefinition get(int packedId, int guard) {
		return CoreUtil.getCachedEntry(packedId, (byte) -1);
	}

	static ObjectDefinition getChild(int packedId, int childIndex, int guard) {
		return ObjectDefinition.getChild(packedId, childIndex);
	}
}
