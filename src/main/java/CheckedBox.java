/** The ticked checkbox of the login box. */
public class CheckedBox {
	static PaletteSprite sprite;
}
