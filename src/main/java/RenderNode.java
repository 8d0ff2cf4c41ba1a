/**
 * Linked node that holds drawing fields, plus two static helpers: one blends two packed RGB
 * colours, and the other stores archive stores and a synthesizer in shared static fields.
 */
public class RenderNode extends LinkedNode {

	ObjectDefinition3 headLink;

	ObjectDefinition3 cursorLink;

	int sizeHint;

	Object[] slots;

	int mask;

	int offset;

	static final int PRIME_BUCKETS = 1003;

	int width;

	String label;

	boolean active;

	static final int DEPTH_BITS = 24;

	static int frameWidth;

	static int hitCount;

	int index;

	RenderNode() {
		try {
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "g.<init>(" + ')');
		}
	}

	/**
	 * alpha runs from 0 to 256 and is the weight of otherColour. Red and blue are blended in one
	 * multiply because the 0xff00ff mask leaves room for each product; for example, 0xFF0000 and
	 * 0x0000FF at alpha 128 give 0x7F007F.
	 */
	final static int blendColour(int colour, int otherColour, int alpha, int guard) {
		try {
			int inverse = 256 - alpha;
			int redBlue = inverse * (colour & 0xff00ff) + alpha * (otherColour & 0xff00ff) & ~0xff00ff;
			int green = inverse * (colour & 0xff00) + alpha * (otherColour & 0xff00) & 0xff0000;
			return redBlue + green >>> 8;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "g.j(" + ')');
		}
	}

	public static boolean setSources(ArchiveStore primary, ArchiveStore secondary, ArchiveStore tertiary, SoundSynthesizer synthesizer, byte flag) {
		try {
			StreamLoader.primary = primary;
			StreamLoader.secondary = secondary;
			StreamLoader.tertiary = tertiary;
			AudioState.synthesizer = synthesizer;
			return true;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "g.g(" + ')');
		}
	}

}
