/**
 * Decodes one true-colour sprite by group and file name, for the loading stages (SpriteLoader.loadNamedFrame); null while not loaded.
 */
public class SpriteDecoder {
	static Sprite decodeSprite(ArchiveStore archive, String group, String file, byte guard) {
		return SpriteLoader.loadNamedFrame(archive, group, file);
	}
}
