/**
 * Version A names of the 3D rasterizer statics (AudioMixer2) and of the 2D rectangle fill
 * (DrawUtil.fillRect).
 */
public final class Rasterizer {
	static final int[] cosine = AudioMixer2.cosineTable;

	static void setTextureLoader(ObjectCache loader) {
		AudioMixer2.setTextureProvider(loader);
	}

	static void setBrightness(double gamma) {
		AudioMixer2.setBrightness(gamma);
	}

	static void fillRect(int x, int y, int width, int height, int rgb) {
		DrawUtil.fillRect(x, y, width, height, rgb);
	}
}
