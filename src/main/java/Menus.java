/** Selecting a world on the title screen's world list; see Controller.openEntry. */
public class Menus {
	static void select(EntityState world, int guard) {
		Controller.openEntry(world, guard);
	}
}
