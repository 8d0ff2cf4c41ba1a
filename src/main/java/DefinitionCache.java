/** Version A interface component by packed id (group << 16 | child); see CoreUtil.getCachedEntry. */
public class DefinitionCache {
	static ObjectDefinition lookup(int packedId, int guard) {
		return CoreUtil.getCachedEntry(packedId, (byte) -1);
	}
}
