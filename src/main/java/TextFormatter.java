public class TextFormatter {
    static final TextFormatter valueInstance = new TextFormatter();
    static final TextFormatter zeroInstance = new TextFormatter();
    public final static int SLOT_COUNT = 6;
    static byte[][] glyphTable;
    static AudioConfig modelStore;
    static final int FLAG_BASE = 2;
    static final int BLOCK_SIZE = 1024;
    public static final int RANK_LIMIT = 61;
    static final int BASE_OFFSET = 0;
    static final TextFormatter hashInstance = new TextFormatter();
    static final TextFormatter defaultInstance = new TextFormatter();
    static final int ARCHIVE_SLOT = 89;
    static final int CACHE_LIMIT = 2097152;
    static Font2 font;
    
    // Replaces %1..%5 with variable values and %dns with the resolved host
    static String formatText(String text, LocationDefinition def, int guard) {
	try {
	// Text without a % is returned unchanged. Once a % is present, a guard at or above 1958007423
	// makes the call throw.
	if (text.indexOf("%") != -1) {
	    if (guard >= 1958007423)
		throw new IllegalStateException();
	    for (int i = 1; i <= 5; i++) {
		if (guard >= 1958007423)
		    throw new IllegalStateException();
		// Repeats until no %i remains. The +2 skips the two-character marker, so every occurrence
		// is replaced, not only the first.
		while (-1 != text.indexOf("%" + i)) {
		    String prefix = text.substring(0, text.indexOf("%" + i));
		    // Marker %i reads variable i - 1, so %1 maps to index 0.
		    int value = VariableStore.computeValue(def, i - 1, (short) 235);
		    String valueText;
		    // Values of 999999999 or more print as "*".
		    if (value < 999999999) {
			if (guard >= 1958007423)
			    throw new IllegalStateException();
			valueText = Integer.toString(value);
		    } else
			valueText = "*";
		    text = prefix + valueText
			   + text.substring(2 + text.indexOf("%" + i));
		}
	    }
	    for (;;) {
		int index = text.indexOf("%dns");
		if (index == -1) {
		    if (guard >= 1958007423)
			throw new IllegalStateException();
		    return text;
		}
		// Without a dnsRequest, %dns becomes empty. A known hostName takes precedence over the
		// formatted address.
		String host = "";
		if (null != client.dnsRequest) {
		    host = NetUtil.formatAddress(client.dnsRequest.address,
						 -1219476815);
		    if (client.dnsRequest.hostName != null) {
			if (guard >= 1958007423)
			    throw new IllegalStateException();
			host = (String) client.dnsRequest.hostName;
		    }
		}
		// The +4 skips the four-character %dns marker. The loop returns only when no marker is
		// left.
		text = (text.substring(0, index) + host
			+ text.substring(index + 4));
	    }
	}
	return text;
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.cg("
					      + ')');
	}
    }
    
    static void setLoader(ArchiveStore archive, int i) {
	try {
	// Store the archive before reading the count, because the count is read back through
	// GameConstants.cacheRef.
	GameConstants.cacheRef = archive;
	ObjectDefinition3.loadedVersion = (GameConstants.cacheRef.getFileCount(16, (byte) -29) * -564083269);
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.g(" + ')');
	}
    }
    
    public static int getPlane(int i, int unused) {
	try {
	// Returns bits 11 to 16 of i as 0 to 63. For example, 6149 (3 << 11 | 5) gives 3.
	return i >> 11 & 0x3f;
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.z(" + ')');
	}
    }
    
    public static ObjectDefinition2 loadItemDefinition(int i, byte guard) {
	try {
	// A cache hit returns at once, and guard must be 0 there or the call throws. On a miss, a
	// definition is built and cached even when the file is absent, so later lookups skip the
	// archive.
	ObjectDefinition2 definition
	    = ((ObjectDefinition2) ObjectDefinition2.objectCache.get(i));
	if (null != definition) {
	    if (guard != 0)
		throw new IllegalStateException();
	    return definition;
	}
	byte[] data = ((ObjectDefinition2.archive).readFileBytes
		     (13, i, (byte) 7));
	definition = new ObjectDefinition2();
	definition.objectId = 409213277 * i;
	if (null != data)
	    definition.decodeAttributes(new PacketBuffer(data), (short) 2000);
	ObjectDefinition2.objectCache.put(definition, i);
	return definition;
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.v(" + ')');
	}
    }
    
    TextFormatter() {
	try {
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.<init>(" + ')');
	}
    }
    
    static int charToIndex(char c, int i, int guard) {
	try {
	// Characters that are neither upper nor title case map to c * 16. Upper and title case map to
	// lowercase * 16 + 1, so 'a' gives 1552 and 'A' gives 1553. guard must exceed 1669870366 for
	// any character that is not upper case.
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
