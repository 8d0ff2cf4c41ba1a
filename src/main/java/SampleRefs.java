/**
 * The sound-sample archive (index 14) handed to the music player in stage 45.
 */
public class SampleRefs {
	static ArchiveStore sampleArchive;
}
