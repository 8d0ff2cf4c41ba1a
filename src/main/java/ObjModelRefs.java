/**
 * The model archive handed to the item definitions in stage 70.
 */
public class ObjModelRefs {
	static ArchiveStore modelArchive;
}
