/**
 * Decodes one palette sprite by name (the minimap back), for the loading stages (SpriteLoader.loadSprite); null while not loaded.
 */
public class BackgroundDecoder {
	static BufferSlot decode(ArchiveStore archive, String group, String file, int guard) {
		return SpriteLoader.loadSprite(archive, group, file);
	}
}
