public final class SessionState {

	int offset;
	int value;
	int level;
	int kind;
	public BaseWidget owner;
	int group;
	static final int SLOT_COUNT = 8;
	int extent;
	int number;
	int flags;
	int length;
	int index;
	int count;
	int progress;
	static int[] slots;

	public static final int MAX_ENTRIES = 27;
	public int mode = 0;

	SessionState() {
		try {
			this.progress = 0;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("cr.<init>(").append(')').toString());
		}
	}

	/**
	 * Releases the frame cache and nulls it so a repeat call skips it, clears caches and all four
	 * planes, then reinitialises globals. Any guard but 65280 throws.
	 */
	static final void resetGameState(int guard) {
		try {
			if (null != ObjectDefinition3.frameCache) {
				if (guard != 65280) {
					throw new IllegalStateException();
				}
				ObjectDefinition3.frameCache.release(1820581048);
				ObjectDefinition3.frameCache = null;
			}
			MathUtil.initStatics(-1417557093);
			AppletSettings.cache.clear();
			for (int index = 0; index < 4; index++) {
				if (guard != 65280) {
					throw new IllegalStateException();
				}
				client.planeData[index].reset(1566511345);
			}

			// This runs after the caches are cleared so the dropped data can be reclaimed, and it
			// only requests a collection.
			System.gc();
			MapLoader.resetGlobals(2, 2134470595);
			client.stateValue = 834881831;
			client.stateFlag = false;
			MapLocation.clearCache((short) -6014);
			LayerSystem.apply(10, 1843447412);
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("cr.x(").append(')').toString());
		}
	}
}
