import java.io.IOException;

public class ObjectDefinition5 extends LinkedNode2 {

	int[] opcodes;
	int[] operands;
	int widthHint;
	int flagsHint;
	int heightHint;
	int depthHint;
	static ObjectDefinition3 ioState;
	static final int defaultSize = 20;
	static AudioStream audioStream;
	static int sharedTickCounter;
	String[] strings;
	public static final int flagBitA = 9;
	public static final int flagBitB = 180;
	public static final int flagBitC = 52;
	static LruCache cache = new LruCache(128);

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
		while (480377978 * buffer.position < buffer.payload.length - 12) {
			int opType = buffer.readUnsignedShort(1233810088);
			// Each entry fills only one array: type 3 leaves its operand at 0, and other types
			// leave their string null.
			if (opType == 3) {
				result.strings[index] = buffer.readCString2((byte) -36);
			} else if (opType < 100 && 21 != opType && -532846182 != opType && 675744855 != opType) {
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

	ObjectDefinition5() {
	}

	// every 50 calls, or when forced, sends opcode 126 and flushes the outgoing buffer
	static final void flushOutput(boolean data, int dummy) {
		try {
			Decompressor.refreshClient((byte) -121);
			client.keepAliveCounter += 1382212781;
			if (-762044635 * client.keepAliveCounter < 50) {
				if (dummy == 1622303427) {
					return;
				}
				if (!data) {
					if (dummy == 1622303427) {
						throw new IllegalStateException();
					}
					return;
				}
			}
			// The counter is reset before the write is tried, so with no stream or a socket error
			// the count still restarts.
			client.keepAliveCounter = 0;
			if (!client.socketError && null != XpTable.cache) {
				if (dummy == 1622303427) {
					throw new IllegalStateException();
				}
				client.outBuffer.putOpcode(126, 1129227432);

				try {
					XpTable.cache.write(client.outBuffer.payload, 0, client.outBuffer.position * 130418737, 1950271011);
					client.outBuffer.position = 0;
				} catch (IOException ex) {
					// On failure the position is kept and socketError blocks later writes from
					// this method.
					client.socketError = true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.an(").append(')').toString());
		}
	}

	/**
	 * Tests only bit 29 of key, and flagCheckByte is not read. For example, key 0x20000000 gives
	 * true.
	 */
	public static boolean isFlagSet(int key, int flagCheckByte) {
		try {
			return 0 != (key >> 29 & 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.e(").append(')').toString());
		}
	}

	/**
	 * All conditions must hold. Key 2 needs actual < expected, 3 needs actual > expected, 4 needs
	 * actual != expected, and any other key needs equality. Null typeKeys gives false, and an
	 * empty array gives true. typeValues must be at least as long as typeKeys.
	 */
	static final boolean checkConditions(ObjectDefinition3 def, int dummy) {
		try {
			if (def.typeKeys == null) {
				if (dummy != 1937854145) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				for (int i = 0; i < def.typeKeys.length; ++i) {
					if (dummy != 1937854145) {
						throw new IllegalStateException();
					}
					int actual = ScriptOpcodes.evaluateVarExpression(def, i, 1848852878);
					int expected = def.typeValues[i];
					if (def.typeKeys[i] == 2) {
						if (dummy != 1937854145) {
							throw new IllegalStateException();
						}
						if (actual >= expected) {
							if (dummy != 1937854145) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (3 == def.typeKeys[i]) {
						if (actual <= expected) {
							return false;
						}
					} else if (4 == def.typeKeys[i]) {
						if (dummy != 1937854145) {
							throw new IllegalStateException();
						}
						if (expected == actual) {
							if (dummy != 1937854145) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (actual != expected) {
						if (dummy != 1937854145) {
							throw new IllegalStateException();
						}
						return false;
					}
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.ct(").append(')').toString());
		}
	}
}
