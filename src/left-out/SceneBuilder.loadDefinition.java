// Out of the build: version E script loader copy from SceneBuilder; nothing calls it. The built compiled-script loader is Definition.loadDefinition (ScriptLoader.getScript).
	static StarSpriteHolder loadDefinition(int fileId, int n) {
		try {
			// A cache hit returns the same instance that an earlier call stored under this file
			// id.
			StarSpriteHolder result = (StarSpriteHolder) StarSpriteHolder.cache.get(fileId);
			if (null != result) {
				return result;
			}
			// The script is file 0 of group fileId; a null result means there is no such script.
			byte[] data = StringHolder.scriptArchive.getFile(fileId, 0, (short) 28345);
			if (null == data) {
				if (n != -2081068550) {
					throw new IllegalStateException();
				}
				return null;
			}
			result = new StarSpriteHolder();
			ByteReader stream = new ByteReader(data);
			// Seek to the 12-byte trailer: a 4-byte instruction count and then four 2-byte counts,
			// for int locals, string locals, int arguments and string arguments.
			stream.position = 1424093299 * (stream.data.length - 12);
			int opcodeCount = stream.readInt(1983127581);
			result.intLocalCount = (stream.readUnsignedShort(-942015291) * 1162438813);
			result.stringLocalCount = stream.readUnsignedShort(-1037909742) * 970525605;
			result.intArgumentCount = stream.readUnsignedShort(-1360386994) * -1148769667;
			result.stringArgumentCount = stream.readUnsignedShort(-1635000200) * -1936617053;
			// Go back to the start and skip the leading string, which is where the instruction
			// stream begins.
			stream.position = 0;
			stream.skipString(96012277);
			// These are parallel arrays indexed by instruction number, sized from the count in the
			// trailer.
			result.opcodes = new int[opcodeCount];
			result.intOperands = new int[opcodeCount];
			result.stringOperands = new String[opcodeCount];
			// Reading stops where the trailer begins, so the trailer bytes are never taken as
			// instructions.
			for (int opcodeIndex = 0; stream.position * 736769211 < stream.data.length - 12; opcodeIndex++) {
				if (n != -2081068550) {
					throw new IllegalStateException();
				}
				int opcode = stream.readUnsignedShort(-563053101);
				// The operand width depends on the opcode. Opcode 3 takes a string. Opcodes 21, 38
				// and 39 and every opcode of 100 or more take one unsigned byte. Other opcodes
				// below 100 take a 4-byte int. For example, opcode 38 uses 2+1 = 3 bytes in all.
				if (opcode == 3) {
					if (n != -2081068550) {
						throw new IllegalStateException();
					}
					result.stringOperands[opcodeIndex] = stream.readString(152793071);
				} else if (opcode < 100) {
					if (n != -2081068550) {
						throw new IllegalStateException();
					}
					if (21 != opcode) {
						if (n != -2081068550) {
							throw new IllegalStateException();
						}
						if (opcode != 38) {
							if (n != -2081068550) {
								throw new IllegalStateException();
							}
							if (opcode != 39) {
								if (n != -2081068550) {
									throw new IllegalStateException();
								}
								result.intOperands[opcodeIndex] = stream.readInt(1983127581);
							} else {
								result.intOperands[opcodeIndex] = stream.readUnsignedByte(252100352);
							}
						} else {
							result.intOperands[opcodeIndex] = stream.readUnsignedByte(252100352);
						}
					} else {
						result.intOperands[opcodeIndex] = stream.readUnsignedByte(252100352);
					}
				} else {
					result.intOperands[opcodeIndex] = stream.readUnsignedByte(252100352);
				}
				result.opcodes[opcodeIndex] = opcode;
			}
			// The result is cached only after it has been fully decoded, so a failed decode leaves
			// no entry behind.
			StarSpriteHolder.cache.put(result, fileId);
			return result;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped, with a short tag added.
			throw ErrorWrapper.wrap(e, "q.n(" + ')');
		}
	}
