/** Version A name of TextConstants.loadModels (the sprites of a named file, or null while not ready). */
public class SpriteArrayLoader {
	static Sprite[] loadSprites(ArchiveStore archive, String group, String file, int guard) {
		return TextConstants.loadModels(archive, group, file, (byte) 0);
	}
}
