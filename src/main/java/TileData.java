/** Version A name of the tile settings (bit 4 a bridge tile); the same array as SceneBuilder.tileFlags. */
public class TileData {
	static byte[][][] tileFlags = SceneBuilder.tileFlags;
}
