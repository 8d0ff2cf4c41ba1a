/**
 * Handle of cache index 6 (music), opened in loading stage 30.
 */
public class MusicRefs {
	static ChunkStore musicArchive;
}
