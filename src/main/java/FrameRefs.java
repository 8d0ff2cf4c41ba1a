/**
 * The frame-base archive (index 1) handed to the animation loaders in stage 70.
 */
public class FrameRefs {
	static ArchiveStore baseArchive;
}
