/**
 * Handle of cache index 2 (config types), opened in loading stage 30; stage 70 initialises the config types from it.
 */
public class ConfigArchiveRefs {
	static ChunkStore configArchive;
}
