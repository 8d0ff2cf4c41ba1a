/** Interpolated tile height under the names versions E and B call; see client.getTileHeight. */
public class TerrainUtil {
	static int getTileHeight(int x, int y, int plane, int guard) {
		return client.getTileHeight(x, y, plane, (byte) 0);
	}

	static int getHeightAt(int x, int y, int plane, int guard) {
		return client.getTileHeight(x, y, plane, (byte) 0);
	}
}
