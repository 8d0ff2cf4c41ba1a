/**
 * Scene layer model whose variants all resolve to a tile of a location, keyed by layerIndex and
 * tileIndex.
 */
public final class SceneLayer extends Model {

	static ChunkStore sharedCache;
	int layerIndex;
	int tileIndex;

	public static final int MODE_LAYER_A = 121;
	public static final int MODE_LAYER_B = 221;

	/**
	 * Tests bit 29 of flags only, so 0x20000000 gives true and 0x1FFFFFFF gives false.
	 */
	public static boolean isFlagSet(int flags, int guard) {
		// take bit 29
		boolean set = ((flags >> 29) & 1) != 0;
		return set;
	}

	@Override
	protected final LitModel loadDefault() {
		// Each load variant resolves the location from layerIndex first and then asks it for the
		// tile at tileIndex.
		return SceneRenderer.loadLocation(this.layerIndex * 1182524155, 1378385021).loadTile(this.tileIndex * -1258609723, 537907389);
	}

	@Override
				protected final LitModel loadWithIndex(int index) {
		try {
			return SceneRenderer.loadLocation(this.layerIndex * 1182524155, 1750968761).loadTile(this.tileIndex * -1258609723, 1835191658);
		} catch (RuntimeException runtimeexception) {
			// Rethrows through ExceptionWrapper with a location tag, so callers still receive a
			// RuntimeException.
			throw ExceptionWrapper.wrap(runtimeexception, "q.y(" + ')');
		}
	}

	@Override
		protected final LitModel loadAlternate() {
		return SceneRenderer.loadLocation(this.layerIndex * 1182524155, -398287948).loadTile(this.tileIndex * -1258609723, -250756366);
	}

	@Override
		protected final LitModel loadNegated() {
		return SceneRenderer.loadLocation(this.layerIndex * -765434973, -1052042914).loadTile(this.tileIndex * -1258609723, -279507519);
	}

	@Override
		protected final LitModel loadBase() {
		return SceneRenderer.loadLocation(this.layerIndex * 1182524155, -1421125411).loadTile(this.tileIndex * -1258609723, 1030037821);
	}


	@Override
		protected final LitModel modelHigh() {
		return SceneRenderer.loadLocation(this.layerIndex * 1182524155, -354299365).loadTile(this.tileIndex * -1258609723, 1687739549);
	}

	SceneLayer() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "q.<init>(" + ')');
		}
	}

}
