/** The title flames' current palette, 256 colours (Tier.ordinals in GameLoader). */
public class ordinals {
	static int[] palette = new int[256];
}
