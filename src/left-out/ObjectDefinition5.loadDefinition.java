// Out of the build: uncalled version C copy of the client-script loader (footer of 12 bytes, then opcode/operand pairs); the built script loads are Definition.loadDefinition and StreamedResourceLoader.loadScript.
	/**
	 * Returns the cached definition when present. A missing file returns null and caches nothing,
	 * so later calls look it up again.
	 */
	static ObjectDefinition5 loadDefinition(int id) {
		ObjectDefinition5 result = (ObjectDefinition5) cache.get(id);
		if (result != null) {
			return result;
		}
		byte[] blob = CacheHolder.cacheB.getFile(id, 0, (byte) 0);
		if (blob == null) {
			return null;
		}

		result = new ObjectDefinition5();
		PacketBuffer buffer = new PacketBuffer(blob);
		// the last 12 bytes hold the entry count followed by four header values
		buffer.position = (buffer.payload.length - 12) * -469479215;
		int count = buffer.readInt(1883071499);
		result.widthHint = -1874757401 * buffer.readUnsignedShort(1625555056);
		result.heightHint = -1582219963 * buffer.readUnsignedShort(-127134306);
		result.depthHint = -1888427215 * buffer.readUnsignedShort(-228475406);
		result.flagsHint = 2105861177 * buffer.readUnsignedShort(1375686220);
		// Entries start after a leading string that is read and thrown away.
		buffer.position = 0;
		buffer.readNullableCString2(-995450292);
		// The arrays are sized by the footer count, so the body must hold no more entries than
		// count, or the store at index throws.
		result.opcodes = new int[count];
		result.operands = new int[count];
		result.strings = new String[count];

		int index = 0;
		// Reading stops where the footer begins, so the footer is never taken as an entry.
		while (130418737 * buffer.position < buffer.payload.length - 12) {
			int opType = buffer.readUnsignedShort(1233810088);
			// Each entry fills only one array: type 3 leaves its operand at 0, and other types
			// leave their string null.
			if (opType == 3) {
				result.strings[index] = buffer.readCString2((byte) -36);
			} else if (opType < 100 && 21 != opType && 38 != opType && 39 != opType) {
				result.operands[index] = buffer.readInt(2064320821);
			} else {
				result.operands[index] = buffer.readUnsignedByte((byte) 2);
			}

			result.opcodes[index++] = opType;
		}

		// The definition is cached only after the whole body has been parsed.
		cache.insert(result, id);
		return result;
	}
