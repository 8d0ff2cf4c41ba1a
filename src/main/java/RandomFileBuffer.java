/**
 * Version A terrain statics: the light occlusion per tile of each plane (cacheBlocks, the same
 * array as lightOcclusion; 50 under a wall or object that casts a shadow), read by the terrain
 * lighting pass, which frees each plane after use; the region start allocates the planes again.
 */
public class RandomFileBuffer {
    public static final byte[][][] cacheBlocks = new byte[4][105][105];
    public static final byte[][][] lightOcclusion = cacheBlocks;
}
