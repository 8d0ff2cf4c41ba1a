/**
 * The config archive handed to the variable-bit definitions in loading stage 70.
 */
public class VarbitType {
	static ArchiveStore configArchive;
}
