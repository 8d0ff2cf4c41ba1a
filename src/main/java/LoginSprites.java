/** Title-screen sprites: the login box button (titlebutton) and the two world-select stars (sl_stars). */
public class LoginSprites {
	static PaletteSprite button;
	static Sprite[] starSprites;
}
