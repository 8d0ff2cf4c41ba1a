/** Config archive of the identity kit definitions (group 3), set by KitDefinition.setLoaders. */
public class ConfigArchives {
	static ArchiveStore sourceList;
}
