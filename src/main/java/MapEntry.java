/**
 * Version E's name for the identity kit definition. The definition is KitDefinition (a subclass
 * of this one); these are the E names, stored by KitDefinition with E's multipliers.
 */
public abstract class MapEntry extends ChainedNode {
	/** Number of kits (read * 1154729835, as PlayerAppearance reads it), set with the archives by KitDefinition.setLoaders. */
	public static int count;
	/** The config and model archives as version E's setSharedStreams names them. */
	public static ArchiveStore terrain;
	public static ArchiveStore objects;

	/** Not offered in the character designer. */
	public boolean hidden;
	/** Body part it fills (read * -1723567635). */
	public int slot;
}
