/**
 * Version E's name for the floor overlay definition. The definition is FloorUnderlay (a subclass
 * of this one); these are the E field names, stored by FloorUnderlay.fillVersionNames with E's
 * multipliers.
 */
public abstract class OverlayDefinition extends ChainedNode {
	/** Colour as 0xRRGGBB; 0xff00ff means none (stored as read, unmultiplied). */
	public int color;
	/** Texture id, -1 for none (read * -1471314309). */
	public int texture;
	/** The colour as hue, saturation, lightness (read * 308854035, * 703598827, * -1605594413). */
	public int hue;
	public int saturation;
	public int lightness;
}
