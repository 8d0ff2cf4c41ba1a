/**
 * Handle of cache index 7 (models), opened in loading stage 30.
 */
public class IndexedArchive {
	static ChunkStore modelArchive;
}
