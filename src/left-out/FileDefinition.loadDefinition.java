// Out of the build: version C rendering of the compiled-script loader loadDefinition (trailer of 12 bytes, opcodes and operands), from FileDefinition; the built script loader is Definition (ScriptLoader.getScript); nothing calls this one.
	static FileDefinition loadDefinition(int id) {
		// A cache hit returns the stored definition without reading the archive again.
		FileDefinition cached = (FileDefinition)cache.get(id);
		if(null != cached) {
			return cached;
		} else {
			byte[] blob = ObjectDefinition5.dataArchive.getFile(id, 0, (byte)7);
			// A missing file returns null and caches nothing, so a later call for the same id
			// reads the archive again.
			if(null == blob) {
				return null;
			} else {
				FileDefinition definition = new FileDefinition();
				PacketBuffer buffer = new PacketBuffer(blob);
				// The last 12 bytes hold the header: an int record count followed by four unsigned
				// shorts. They are read first so the three arrays can be sized before the body is
				// parsed.
				buffer.position = (buffer.buffer.length - 12) * 537964811;
				int pageCount = buffer.readIntLittleEndian(-1712212924);
				definition.width = buffer.readUnsignedShortLittleEndian(-835077750) * 1427932745;
				definition.height = buffer.readUnsignedShortLittleEndian(1661832104) * -1989268771;
				definition.scale = buffer.readUnsignedShortLittleEndian(2141834435) * -1053579443;
				definition.depth = buffer.readUnsignedShortLittleEndian(728168141) * -485318219;
				// Rewinds to the start of the body and skips a leading string whose value is not
				// kept.
				buffer.position = 0;
				buffer.readNullableString(-2122677737);
				definition.opcodes = new int[pageCount];
				definition.operands = new int[pageCount];
				definition.strings = new String[pageCount];

				int record = 0;
				// Records are read until the position reaches the header, so a 40-byte file stops
				// at offset 28.
				while(798331555 * buffer.position < buffer.buffer.length - 12) {
					int opcode = buffer.readUnsignedShortLittleEndian(-1715786423);
					// Opcode 3 stores a string and leaves its operand 0. Opcodes below 100 other
					// than 21, 38 and 39 take an int operand; those three and every opcode of 100
					// or more take one unsigned byte.
					if(opcode == 3) {
						definition.strings[record] = buffer.readCString((byte)8);
					} else if(opcode < 100 && 21 != opcode && 38 != opcode && 39 != opcode) {
						definition.operands[record] = buffer.readIntLittleEndian(-1712212924);
					} else {
						definition.operands[record] = buffer.readUnsignedByte(-829494561);
					}

					definition.opcodes[record] = opcode;
					++record;
				}

				// Only a definition whose records were all decoded is cached under its id.
				cache.put(definition, id);
				return definition;
			}
		}
	}
