/** The NPC definition by id; see ObjectDef.load. */
public class NpcLoader {
	static ObjectDef get(int id, int guard) {
		return ObjectDef.load(id);
	}

	static ObjectDef getNpc(int id, byte guard) {
		return ObjectDef.load(id);
	}
}
