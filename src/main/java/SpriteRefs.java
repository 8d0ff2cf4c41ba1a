/**
 * Handle of cache index 8 (sprites), opened in loading stage 30.
 */
public class SpriteRefs {
	static ChunkStore spriteArchive;
}
