/**
 * Handle of cache index 10 (binary files: title image, huffman table), opened in loading stage 30.
 */
public class BinaryRefs {
	static ChunkStore binaryArchive;
}
