/**
 * Version E name for the animation-sequence lookup by id (SceneRenderer2 passes the same guard as
 * the built lookup). The built copy is BuildType.loadEntry.
 */
public class SequenceLoader {
	static MapObjectDef loadEntry(int id, int guard) {
		return BuildType.loadEntry(id, guard);
	}
}
