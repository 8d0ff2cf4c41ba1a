/**
 * Loads a font by group and file id, for the loading stages: the glyph metadata comes from the sprite archive and the glyph bytes from the font archive (SpriteLoader.loadFont).
 */
public class FontLoader {
	static ClipRaster load(ArchiveStore sprites, ArchiveStore fonts, int group, int file, short guard) {
		return SpriteLoader.loadFont(sprites, fonts, group, file);
	}
}
