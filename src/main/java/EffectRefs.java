/**
 * Handle of cache index 4 (sound effects), opened in loading stage 30.
 */
public class EffectRefs {
	static ChunkStore soundEffectArchive;
}
