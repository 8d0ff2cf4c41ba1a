/** Version A: the item chosen for use-with (read * -2070078455), and item definitions by id. */
public class ItemLookup {
	static int cycle;

	static ItemDefinition get(int id, int guard) {
		return Definitions.forId(id, guard);
	}
}
