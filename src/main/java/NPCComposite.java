/** Version C name of the terrain height noise: the smoothed hash at (x, y) interpolated over a cell of the given size. */
public class NPCComposite {
	static final int noise(int x, int y, int scale, int guard) {
		return SceneBuilder.interpolateNoise(x, y, scale);
	}
}
