/** The music on and off icons of the title screen. */
public class AudioIcons {
	static PaletteSprite[] sprites;
}
