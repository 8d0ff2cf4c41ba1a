/**
 * Static holder. tagText and separator are the menu arrow ("Use X -> Y") and the separator of
 * packet error texts (TextConstants); scriptArchive is the client-script archive handle
 * (inherited from ScriptRefs, so one field); load parses a sprite archive file
 * (SpriteLoader.parseArchive); isRemovable tells the menu entries that point at an interface
 * component, which go when an interface closes.
 */
public class StringHolder extends ScriptRefs {
	static final String tagText = TextConstants.arrow;
	static final String separator = TextConstants.separator;

	static void load(byte[] data, int guard) {
		SpriteLoader.parseArchive(data);
	}

	/**
	 * Whether a menu entry's opcode names an interface component (its second argument is the
	 * component id): the options EntityRenderer adds for components and their items (24-26,
	 * 28-43, 57, 58, examine 1005, 1007). Opcodes from 2000 up are the same options shifted,
	 * as ActionSender.processMenuAction reads them.
	 */
	static boolean isRemovable(int opcode, short guard) {
		if (opcode >= 2000) {
			opcode -= 2000;
		}
		return opcode >= 24 && opcode <= 26 || opcode >= 28 && opcode <= 43 || opcode == 57 || opcode == 58
				|| opcode == 1005 || opcode == 1007;
	}
}
