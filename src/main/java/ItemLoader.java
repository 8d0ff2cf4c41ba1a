/** Item definition lookup of version E; the cached lookup is ItemDefinition.get. */
public class ItemLoader {

	public static ItemDefinition get(int id, int guard) {
		return ItemDefinition.get(id);
	}
}
