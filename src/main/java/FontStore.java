/** Version C: the font archive that the interface components load their fonts from (FileSetLoader.archiveIndex for version A). */
public class FontStore {
	static ArchiveStore metricsArchive;
}
