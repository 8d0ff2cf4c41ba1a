/** The empty checkbox of the login box. */
public class UncheckedBox {
	static PaletteSprite sprite;
}
