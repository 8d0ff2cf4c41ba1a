/** The model archive that the version-B spot animations load from (set with LocDefinition.archive). */
public class SharedState {
	static ArchiveStore secondaryArchive;
}
