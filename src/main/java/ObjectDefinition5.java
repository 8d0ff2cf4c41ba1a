/*
 * Holds opcode, operand and string arrays with four size hints, plus static shared state and three
 * static helpers. One helper counts calls and, once enough have accumulated or the caller forces
 * it, queues opcode 126 and writes the client's outgoing buffer; one tests a single bit; one
 * checks a definition's conditions. Each helper rethrows RuntimeExceptions through
 * ErrorReporter.wrap with a short tag.
 */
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
	static AudioMixer audioStream;
	static int sharedTickCounter;
	String[] strings;
	public static final int flagBitA = 9;
	public static final int flagBitB = 180;
	public static final int flagBitC = 52;
	static LruCache cache = new LruCache(128);

	ObjectDefinition5() {
	}

	// every 50 calls, or when forced, sends opcode 126 and flushes the outgoing buffer
	static final void flushOutput(boolean data, int guard) {
		try {
			Decompressor.refreshClient((byte) -121);
			client.keepAliveCounter += 1382212781;
			if (-762044635 * client.keepAliveCounter < 50) {
				if (guard == 1622303427) {
					return;
				}
				if (!data) {
					if (guard == 1622303427) {
						throw new IllegalStateException();
					}
					return;
				}
			}
			// The counter restarts here whether or not the write below happens.
			client.keepAliveCounter = 0;
			// Skipped when an earlier write failed or no output target exists, so nothing is
			// queued then.
			if (!client.socketError && null != AmbientSoundSpawner.cache) {
				if (guard == 1622303427) {
					throw new IllegalStateException();
				}
				client.outBuffer.putOpcode(126, 1129227432);

				try {
					AmbientSoundSpawner.cache.write(client.outBuffer.data, 0, client.outBuffer.offset * 842725347, 1950271011);
					// Cleared only after a successful write; on IOException the bytes stay
					// buffered and socketError then blocks later sends.
					client.outBuffer.offset = 0;
				} catch (IOException ex) {
					client.socketError = true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.an(").append(')').toString());
		}
	}

	/**
	 * Tests only bit 29 of key, and guard is not read. For example, key 0x20000000 gives
	 * true.
	 */
	public static boolean isFlagSet(int key, int guard) {
		try {
			return 0 != (key >> 29 & 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("z.e(").append(')').toString());
		}
	}

	static final boolean checkConditions(ObjectDefinition3 def, int guard) {
		try {
			// No condition list yields false rather than true.
			if (def.typeKeys == null) {
				if (guard != 1937854145) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				// typeValues is read at each typeKeys index, so it must be at least as long; the
				// first failing condition returns false.
				for (int i = 0; i < def.typeKeys.length; ++i) {
					if (guard != 1937854145) {
						throw new IllegalStateException();
					}
					int actual = ScriptOpcodes.evaluateVarExpression(def, i, 1848852878);
					int expected = def.typeValues[i];
					// Key 2 needs actual below expected: actual 3, expected 5 passes, actual 5
					// fails.
					if (def.typeKeys[i] == 2) {
						if (guard != 1937854145) {
							throw new IllegalStateException();
						}
						if (actual >= expected) {
							if (guard != 1937854145) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (3 == def.typeKeys[i]) {
						// Key 3 needs actual strictly above expected.
						if (actual <= expected) {
							return false;
						}
					} else if (4 == def.typeKeys[i]) {
						if (guard != 1937854145) {
							throw new IllegalStateException();
						}
						// Key 4 needs the values to differ.
						if (expected == actual) {
							if (guard != 1937854145) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (actual != expected) {
						if (guard != 1937854145) {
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
