/** Version A names of the 3D rasterizer statics (AudioMixer2), as the interface drawing uses them. */
public final class Rasterizer3D {
	public static final int[] SINE = AudioMixer2.sineTable;
	public static final int[] COSINE = AudioMixer2.cosineTable;

	/** Takes the current 2D clip; the projection centre goes to its middle. */
	public static void updateClip() {
		AudioMixer2.reset();
	}

	/** Puts the projection centre at (x, y) of the target. */
	public static void setCenter(int x, int y) {
		TrigTables.setOrigin(x, y);
	}

	/** Puts the projection centre back in the middle of the clip. */
	public static void restoreCenter() {
		AudioMixer2.reset();
	}

	/** Whether the next triangle, with these corner x, reaches past the clip. */
	public static void prepareTriangle(int x1, int x2, int x3) {
		TrigTables.fillTriangleH(x1, x2, x3);
	}

	public static void fillTriangle(int y1, int y2, int y3, int x1, int x2, int x3, int rgb) {
		AudioMixer2.drawFlat(y1, y2, y3, x1, x2, x3, rgb, 0);
	}
}
