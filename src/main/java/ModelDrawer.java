/**
 * Statics of version A files; getUnderlay is the floor definition lookup (FloorUnderlay.load),
 * addMenuOptions the NPC menu entries (XpTable.addPlayerMenuOptions).
 */
public class ModelDrawer {

	static FloorUnderlay getUnderlay(int id, int guard) {
		return FloorUnderlay.load(id);
	}

	/** Adds the menu entries of an NPC; same as XpTable.addPlayerMenuOptions (which takes check -356945997). */
	static void addMenuOptions(ObjectDef definition, int index, int x, int y, int guard) {
		XpTable.addPlayerMenuOptions(definition, index, x, y, -356945997);
	}
}
