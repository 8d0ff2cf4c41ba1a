public class ScriptState extends LinkNode2 {

    static ClipRaster cachedScene;
    static int frameCounter;

    static Sprite[] overlays;
    static int[] overlayRotations;

    public static final int MAX_LEVEL = 31;
    public static final int DETAIL_LEVEL = 25;
    public static final int MAX_HEIGHT = 228;

    static final int SHADE_LEVELS = 9;
    public static final int SHADOW_ALPHA = 99;
    static final int BLOCK_FLAG_MASK = 0x4000;

    boolean ready;
    Object[] attachments;
    String label;
    int pendingCount;
    int totalCount;
    int revision;
    ObjectDefinition groundRenderer;
    ObjectDefinition minimapRenderer;
    int baseX;
    int slot;

    ScriptState() {
	}

    static BufferSlot lookupVisible(ArchiveStore archive, int index, int interleaves, int init) {
		// Returns null unless the archive entry is available.
		return !Actor.isAvailable(archive, index, interleaves, -1086151635) ? null : FrameSizes.getDefault((byte) 30);
	}

    /**
     * Adds every value whose key matches. A missing entry or a value of -1 gives 0.
     */
    static int sumValuesForKey(int key, int value, int init) {
		KeyedIntCache entry = (KeyedIntCache) KeyedIntCache.nodeCache.get(key);
		if (null == entry) {
			return 0;
		}
		if (-1 == value) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < entry.values.length; i++) {
			if (value == entry.keys[i]) {
				total += entry.values[i];
			}
		}
		return total;
	}

    static final int interpolate(int a, int b, int x, int length, int init) {
		// The weight comes from the sine table at x * 1024 / length, so length must not be 0 and
		// that index must be in range. sine weights b and 65536 - sine weights a. With sine at
		// 32768 the result is about (a + b) / 2.
		int sine = 65536 - ConfigStore.sineTable[x * 1024 / length] >> 1;
		return (b * sine >> 16) + (a * (65536 - sine) >> 16);
	}
}
