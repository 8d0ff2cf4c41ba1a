/**
 * The bounds of one drawn root-interface entry (position, level and size), copied from the
 * client's per-entry arrays when the entry is selected. Version E also calls it EntityEntry.
 */
public class EntityCache {
	int worldX;
	int worldY;
	int level;
	int sizeX;
	int sizeY;
}
