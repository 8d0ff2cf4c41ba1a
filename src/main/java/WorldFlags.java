/**
 * Whether the world is a members world, handed to the item definitions in stage 70.
 */
public class WorldFlags {
	static boolean members;
}
