/**
 * The left half of the title-screen background (x 0..382), cut from the title picture when
 * the title screen is loaded; GameShell.rightPanel holds the right half.
 */
public class TitleAssets {
	static Sprite leftPanel;
}
