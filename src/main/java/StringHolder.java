/**
 * Static holder. tagText and separator are the menu arrow ("Use X -> Y") and the separator of
 * packet error texts (TextConstants); scriptArchive is the client-script archive handle
 * (inherited from ScriptRefs, so one field); load parses a sprite archive file
 * (SpriteLoader.parseArchive).
 */
public class StringHolder extends ScriptRefs {
	static final String tagText = TextConstants.arrow;
	static final String separator = TextConstants.separator;

	static void load(byte[] data, int guard) {
		SpriteLoader.parseArchive(data);
	}
}
