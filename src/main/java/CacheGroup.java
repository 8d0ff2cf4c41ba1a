/** Version B: an archive whose loaded files ResourceLoader.initAll releases with the definition caches. */
public class CacheGroup {
	static ArchiveStore resetTarget;
}
