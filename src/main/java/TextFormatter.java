/**
 * Static helpers: setLoader stores an archive in GameConstants.cacheRef and derives
 * ObjectDefinition3.loadedVersion from its file count, getPlane extracts a bit field, and
 * charToIndex maps a character to an index. Every method except loadItemDefinition rethrows a
 * RuntimeException wrapped by ObjectDefinition4.wrapError with a tag string.
 */
public class TextFormatter {
    static final TextFormatter valueInstance = new TextFormatter();
    static final TextFormatter zeroInstance = new TextFormatter();
    public final static int SLOT_COUNT = 6;
    static byte[][] glyphTable;
    static AudioMixer modelStore;
    static final int FLAG_BASE = 2;
    static final int BLOCK_SIZE = 1024;
    public static final int RANK_LIMIT = 61;
    static final int BASE_OFFSET = 0;
    static final TextFormatter hashInstance = new TextFormatter();
    static final TextFormatter defaultInstance = new TextFormatter();
    static final int ARCHIVE_SLOT = 89;
    static final int CACHE_LIMIT = 2097152;
    static Font2 font;
    
    
    static void setLoader(ArchiveStore archive, int i) {
	try {
	// Assigned first because the next statement reads the file count back through cacheRef.
	GameConstants.cacheRef = archive;
	ObjectDefinition3.loadedVersion = (GameConstants.cacheRef.getFileCount(16, (byte) -29) * -564083269);
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.g(" + ')');
	}
    }
    
    public static int getPlane(int i, int unused) {
	try {
	// Drops the low 11 bits and keeps the next 6, so the result is always 0..63; for example,
	// 108544 >> 11 = 53, and 53 & 0x3f = 53.
	return i >> 11 & 0x3f;
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.z(" + ')');
	}
    }
    
    /** The spot-animation definition (version B's name for LocDefinition.getDefinition). */
    public static LocDefinition loadItemDefinition(int i, byte guard) {
	// The guard argument is ignored, and no error wrapping happens here.
	return LocDefinition.getDefinition(i);
    }
    
    TextFormatter() {
	try {
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.<init>(" + ')');
	}
    }
    
    /**
     * Non-upper-case, non-title-case characters give c*16, so 'a' (97) gives 1552; others give
     * lowercase(c)*16+1, so 'A' gives 1553. A non-upper-case c throws IllegalStateException unless
     * guard exceeds 1669870366.
     */
    static int charToIndex(char c, int i, int guard) {
	try {
	int index = c << 4;
	if (!Character.isUpperCase(c)) {
	    if (guard <= 1669870366)
		throw new IllegalStateException();
	    if (!Character.isTitleCase(c))
		return index;
	    if (guard <= 1669870366)
		throw new IllegalStateException();
	}
	index = 1 + (Character.toLowerCase(c) << 4);
	return index;
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("ai.h(").append(')').toString());
	}
    }
}
