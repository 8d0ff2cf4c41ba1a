/**
 * Handle of cache index 12 (client scripts), opened in loading stage 30.
 */
public class ScriptRefs {
	static ChunkStore scriptArchive;
}
