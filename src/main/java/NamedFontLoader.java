/**
 * Loads a font by group and file name, for the loading stages (SpriteLoader.loadAnimation).
 */
public class NamedFontLoader {
	static ClipRaster load(ArchiveStore sprites, ArchiveStore fonts, String group, String file, int guard) {
		return SpriteLoader.loadAnimation(sprites, fonts, group, file);
	}
}
