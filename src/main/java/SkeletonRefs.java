/**
 * Handle of cache index 0 (animation frames), opened in loading stage 30 (ByteCodec.advanceStage).
 */
public class SkeletonRefs {
	static ChunkStore skeletonArchive;
}
