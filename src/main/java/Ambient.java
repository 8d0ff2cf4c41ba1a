/**
 * State of the title screen as version D names it (the world list itself is ScenePainter.sceneBuffers,
 * its size Clock.listCount and its sort Clock.sortKeys/sortOrder): the world-select grid, the
 * login box with its messages and inputs, and the title flames' palettes. Multiplied fields
 * (read with the constant shown): loginStep -1477553803, focusedField -1195591689,
 * selectedIndex 653050879,
 * pendingFlameCycles 1985149361.
 */
public class Ambient {
	/** True while the world-select grid is shown instead of the login box. */
	static boolean ready;
	/** World-select cell backgrounds (sl_back), loaded on first use. */
	static PaletteSprite[] sprites;
	static int selectedIndex;
	/** The login box background (titlebox). */
	static PaletteSprite background;
	static String topMessage = "";
	static String middleMessage = "";
	static String bottomMessage = "";
	static int loginStep;
	static String username = "";
	static String password = "";
	/** The authenticator code typed on the code step. */
	static String authCode = "";
	static int focusedField;
	static boolean trustDevice;
	/** Characters that can be typed into the username and password: printable ASCII. */
	static final String usernameChars = printableAscii();
	/** Characters of the authenticator code. */
	static final String codeChars = "0123456789";
	/** Flame colour ramp drawn this frame, and the ramp it fades from and back to. */
	static int[] palette = new int[256];
	static int[] basePalette = new int[256];
	static int pendingFlameCycles;

	static String printableAscii() {
		StringBuilder chars = new StringBuilder();
		for (char c = ' '; c <= '~'; c++) {
			chars.append(c);
		}
		return chars.toString();
	}
}
