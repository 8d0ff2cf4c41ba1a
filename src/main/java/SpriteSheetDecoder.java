/**
 * Decodes every frame of a named sprite group as true-colour sprites, for the loading stages (SpriteLoader.loadFrames); null while not loaded.
 */
public class SpriteSheetDecoder {
	static Sprite[] decodeAll(ArchiveStore archive, String group, String file, byte guard) {
		return SpriteLoader.loadFrames(archive, group, file);
	}
}
