/** Version B name of the map object definition lookup (FrameLoader.getDefinition, LocType's cache). */
public class LocDefinitionLoader {
	static LocDefinition2 getLocDefinition(int id, int guard) {
		return FrameLoader.getDefinition(id, guard);
	}
}
