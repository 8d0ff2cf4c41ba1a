/**
 * The config archive and the count of player variables (group 16), set in loading stage 70.
 */
public class VarpType {
	static ArchiveStore configArchive;
	static int count;
}
