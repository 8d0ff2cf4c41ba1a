/**
 * Decodes every frame of a named sprite group as palette sprites, for the loading stages (SpriteLoader.loadSprites); null while not loaded.
 */
public class IndexedSpriteDecoder {
	static BufferSlot[] decodeAll(ArchiveStore archive, String group, String file, int guard) {
		return SpriteLoader.loadSprites(archive, group, file);
	}
}
