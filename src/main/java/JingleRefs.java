/**
 * Handle of cache index 11 (music jingles), opened in loading stage 30.
 */
public class JingleRefs {
	static ChunkStore jingleArchive;
}
