/**
 * Version A name of the sprite archive that the title and world-list sprites come from; the same
 * archive as SpriteRefs.spriteArchive, so the loading stage that sets that one sets this too.
 */
public class CacheArchives {
	static ArchiveStore sharedHolder;
}
