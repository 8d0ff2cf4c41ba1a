/** Version A name of FontLoader.load (a font from its sprite and metrics files). */
public class ClipRasterLoader {
	static ClipRaster load(ArchiveStore sprites, ArchiveStore fonts, int group, int file, short guard) {
		return FontLoader.load(sprites, fonts, group, file, guard);
	}
}
