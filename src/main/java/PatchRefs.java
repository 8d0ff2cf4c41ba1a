/**
 * Handle of cache index 15 (instrument patches), opened in loading stage 30.
 */
public class PatchRefs {
	static ChunkStore patchArchive;
}
