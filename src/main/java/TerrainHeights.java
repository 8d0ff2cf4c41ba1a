/** Version B name of the interpolated tile height; see client.getTileHeight. */
public class TerrainHeights {
	static int getTileHeight(int x, int y, int plane, int guard) {
		return client.getTileHeight(x, y, plane, (byte) 0);
	}
}
