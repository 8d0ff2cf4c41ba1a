// Out of the build: version B copy of the spot-animation lookup on ObjectDefinition2 (B, a copy out of role); the built lookup is LocDefinition.getDefinition (A), which TextFormatter.loadItemDefinition now calls.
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
