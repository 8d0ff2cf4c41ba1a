/**
 * Model subtype that holds a layer index and a tile index, and offers a static test of bit 29 in a
 * flags value.
 */
public final class SceneLayer extends Model {

	static ChunkStore sharedCache;
	int layerIndex;
	int tileIndex;

	public static final int MODE_LAYER_A = 121;
	public static final int MODE_LAYER_B = 221;

	/**
	 * For example, flags 0x20000000 gives true and 0x10000000 gives false.
	 */
	public static boolean isFlagSet(int flags, int guard) {
		// take bit 29
		boolean set = ((flags >> 29) & 1) != 0;
		return set;
	}


	SceneLayer() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.<init>(" + ')');
		}
	}

}
