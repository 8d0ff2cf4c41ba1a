/** Item definition lookup of version E; the cached lookup is ItemDefinition.get. */
public class ItemDefinitionLoader {

	public static ItemDefinition load(int id, int guard) {
		return ItemDefinition.get(id);
	}
}
