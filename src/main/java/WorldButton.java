/** The world-select button of the title screen (sl_button), loaded on first use. */
public class WorldButton {
	static PaletteSprite sprite;
}
