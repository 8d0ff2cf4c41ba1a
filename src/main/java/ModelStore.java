/**
 * Model archives under this name: the one the version C interface components load their models
 * from, and the one ObjectDefinition6.initLoaders sets.
 */
public class ModelStore {
	static ArchiveStore archive;
	static ArchiveStore modelArchive;
}
