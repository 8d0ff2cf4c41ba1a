import java.awt.Component;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.image.DirectColorModel;
import java.awt.image.MemoryImageSource;

/**
 * The fallback frame buffer, used when the BufferedImage one (OffscreenImageCanvas) cannot be
 * built: an animated MemoryImageSource over pixelData, told of new pixels before each draw.
 */
public final class RenderHelper extends Widget {
	Component owner;
	MemoryImageSource source;

	RenderHelper() {
		super();
	}

	@Override
	final void allocateBuffer(int width, int height, Component component, int check) {
		allocateBufferSimple(width, height, component);
	}

	@Override
	final void allocateBufferSimple(int width, int height, Component component) {
		this.xOffset = width * 1736201291;
		this.yOffset = height * -1826582071;
		this.pixelData = new int[width * height + 1];
		this.source = new MemoryImageSource(width, height, new DirectColorModel(32, 16711680, 65280, 255),
				this.pixelData, 0, width);
		this.source.setAnimated(true);
		this.image = component.createImage(this.source);
		this.owner = component;
		this.drawFrame();
	}

	@Override
	final void allocateBufferAlt(int width, int height, Component component) {
		allocateBufferSimple(width, height, component);
	}

	/** Draws the whole buffer with its top-left corner at (x, y). */
	@Override
	public final void drawFrame(Graphics graphics, int x, int y) {
		this.source.newPixels();
		graphics.drawImage(this.image, x, y, this.owner);
	}

	@Override
	public final void drawFrameScaled(Graphics graphics, int x, int y, int value) {
		drawFrame(graphics, x, y);
	}

	@Override
	public final void drawFrameAlt(Graphics graphics, int x, int y) {
		drawFrame(graphics, x, y);
	}

	@Override
	public final void drawFrameAtOrigin(Graphics graphics, int x, int y) {
		drawFrame(graphics, x, y);
	}

	@Override
	public final void drawSimple(Graphics graphics, int x, int y) {
		drawFrame(graphics, x, y);
	}

	/** Repaints only the region (x, y, width, height), at its own position. */
	@Override
	public final void drawClippedRegion(Graphics graphics, int x, int y, int width, int height) {
		this.source.newPixels(x, y, width, height);
		Shape previousClip = graphics.getClip();
		graphics.clipRect(x, y, width, height);
		graphics.drawImage(this.image, 0, 0, this.owner);
		graphics.setClip(previousClip);
	}

	@Override
	public final void drawClipped(Graphics graphics, int x, int y, int width, int height, int value) {
		drawClippedRegion(graphics, x, y, width, height);
	}

	@Override
	public final void drawClippedAt(Graphics graphics, int x, int y, int width, int height) {
		drawClippedRegion(graphics, x, y, width, height);
	}

	/** A minimap marker at (dx, dy) from the minimap centre (GameUtil.drawMinimapMarker). */
	static final void drawMapDot(int x, int y, int dx, int dy, Sprite sprite, int guard) {
		GameUtil.drawMinimapMarker(x, y, dx, dy, sprite, (byte) 0);
	}
}
