/**
 * Animation state of the title-screen flames, advanced by SceneRenderer.updateFire. Multiplied
 * fields (read with): ticks -850119349, flashTimer -21561097, strikeTimer 1794566415, phase
 * -732041899. flashTimer and strikeTimer count down the two colour flashes that fade the flame
 * palette (ClientUi.drawLoginScreen); wave holds the sideways sway of each of the 256 rows.
 */
public class FireEffect {
	static int ticks;
	static int flashTimer;
	static int strikeTimer;
	static int phase;
	static int rainTimer;
	static int[] wave = new int[256];
	/** The rune pictures whose outlines seed the flame noise, one picked at random per cycle. */
	static PaletteSprite[] sounds;
}
