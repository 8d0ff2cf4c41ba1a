/** Item definition lookups of versions C and E; the cached lookup is ItemDefinition.get. */
public class ItemDefinitions {

	public static ItemDefinition forId(int id, int guard) {
		return ItemDefinition.get(id);
	}

	public static ItemDefinition lookup(int id, int guard) {
		return ItemDefinition.get(id);
	}
}
