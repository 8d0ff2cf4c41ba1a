/**
 * Handles of cache indices 1 (frame bases) and 13 (fonts), opened in loading stage 30.
 */
public class ArchiveRefs {
	static ChunkStore skinArchive;
	static ChunkStore fontArchive;
}
