/*
 * Reads one length-prefixed byte block from a stream that an AsyncLoader opens for a URL, without
 * blocking. The constructor requests the stream and sets a deadline, and the caller then polls
 * repeatedly, getting null until the block is complete. Each poll checks the deadline and the
 * request's state, then moves through three phases: waiting for the stream, filling a 4-byte size
 * header, and filling the payload. Progress is kept in fields, so bytes read in one call are kept
 * for the next. The class also holds a static script decoder and a wait on a worker lock.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

public class StreamedResourceLoader {

	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------

	byte[] payload;
	/**
	 * The stream taken from node once the request reports state 1; every header and payload read
	 * goes through it.
	 */
	DataInputStream input;
	/**
	 * Payload progress in scaled form: the polls multiply it by a constant to get the count of
	 * bytes already stored, which is also the next write offset.
	 */
	int payloadRead;
	/**
	 * Selects which step a poll runs: the scaled value is compared against 0 (waiting for the
	 * stream), 1 (header) and 2 (payload), and one call can fall through several steps.
	 */
	int phase;
	/**
	 * Request handle from AsyncLoader.requestStream; state 2 makes a poll throw IOException, state
	 * 1 means cachedValue holds the DataInputStream.
	 */
	LinkedNode node;
	/**
	 * Header progress in scaled form: multiplied by a constant, it gives how many of the 4 header
	 * bytes are already in headerBuf.
	 */
	int headerRead;
	static SocketStream cameraState;
	/**
	 * Receives the 4-byte size header, which PacketBuffer.readInt decodes only once all 4 bytes
	 * are present.
	 */
	byte[] headerBuf;
	/**
	 * Once Clock.millis passes this value, every poll throws IOException; it is stored scaled and
	 * compared through a multiplier.
	 */
	long deadline;
	static byte[][] cacheBlocks;
	// The fetch of the world list while it is in progress.
	static StreamedResourceLoader sharedInstance;

	public static final int MAGIC = 219;
	public static final int MARKER = 41;
	public static final int NONE = 0;

	/**
	 * Starts the request at once but reads nothing; the caller must poll until a byte array or an
	 * exception comes back.
	 */
	StreamedResourceLoader(AsyncLoader loader, URL url) {
		try {
			headerBuf = new byte[4];
			node = loader.requestStream(url, -2052134869);
			phase = 0;
			// the transfer is abandoned 30 seconds from now
			deadline = (Clock.millis(149925656) + 30000L) * 8964170479301989315L;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown as the result of ExceptionWrapper.wrap, tagged with
			// a context string; most methods here close the same way.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("u.<init>(").append(')').toString());
		}
	}

	// ------------------------------------------------------------------------
	// Logic methods
	// ------------------------------------------------------------------------

	// The step under the name the world-list fetch calls.
	byte[] readPayload(int guard) throws IOException {
		return readStep(guard);
	}

	/**
	 * Performs one non-blocking step and returns the complete payload, or null while bytes are
	 * still missing. Reads never ask for more than input.available(), so the call does not wait on
	 * the stream.
	 */
	byte[] readStep(int guard) throws IOException {
		try {
			// Past the deadline the transfer fails with IOException, whatever phase it had
			// reached.
			if(Clock.millis(-1166259780) > deadline * 5282043710098797803L) {
				if(guard == 1375722548) {
					throw new IllegalStateException();
				}

				throw new IOException();
			} else {
				if(0 == phase * -2099853495) {
					if(guard == 1375722548) {
						throw new IllegalStateException();
					}

					// State 2 on the request is a failed fetch and surfaces as IOException.
					if(node.state == 2) {
						if(guard == 1375722548) {
							throw new IllegalStateException();
						}

						throw new IOException();
					}

					// Only state 1 changes phase; any other state leaves it waiting, and the call
					// ends with null.
					if(1 == node.state) {
						if(guard == 1375722548) {
							throw new IllegalStateException();
						}

						input = (DataInputStream)node.cachedValue;
						phase = -1471882503;
					}
				}

				if(-2099853495 * phase == 1) {
					if(guard == 1375722548) {
						throw new IllegalStateException();
					}

					int available = input.available();
					if(available > 0) {
						if(guard == 1375722548) {
							throw new IllegalStateException();
						}

						// Clamped so the read never spills past the header: with 3 bytes held and
						// 10 available, only 1 byte is read and the rest stays for the payload
						// step.
						if(available + headerRead * -1576307195 > 4) {
							if(guard == 1375722548) {
								throw new IllegalStateException();
							}

							available = 4 - headerRead * -1576307195;
						}

						// Partial reads are expected; the count actually read is added, so a
						// header split over several calls is assembled in place.
						headerRead += 1304618701 * input.read(headerBuf, headerRead * -1576307195, available);
						if(headerRead * -1576307195 == 4) {
							if(guard == 1375722548) {
								throw new IllegalStateException();
							}

							// The full header decodes to the payload length, and a negative length
							// is rejected before any allocation.
							int size = (new PacketBuffer(headerBuf)).readInt(-1051742633);
							if(size < 0) {
								throw new IOException();
							}

							payload = new byte[size];
							phase = 1351202290;
						}
					}
				}

				if(2 == phase * -2099853495) {
					if(guard == 1375722548) {
						throw new IllegalStateException();
					}

					int available = input.available();
					if(available > 0) {
						if(guard == 1375722548) {
							throw new IllegalStateException();
						}

						// Clamped to what the payload still lacks: for 100 bytes with 95 stored
						// and 20 available, 5 bytes are read.
						if(available + 2128703175 * payloadRead > payload.length) {
							if(guard == 1375722548) {
								throw new IllegalStateException();
							}

							available = payload.length - payloadRead * 2128703175;
						}

						payloadRead += -1442123017 * input.read(payload, 2128703175 * payloadRead, available);
						if(payload.length == 2128703175 * payloadRead) {
							if(guard == 1375722548) {
								throw new IllegalStateException();
							}

							return payload;
						}
					}
				}

				// Null tells the caller to poll again later.
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("u.g(").append(')').toString());
		}
	}

	/**
	 * Returns the script for id from Definition.cache, or decodes it from scriptArchive and caches
	 * it. A missing file gives null and is not cached, so a later call tries the archive again.
	 */
	static Definition loadScript(int id, int guard) {
		try {
			Definition cached = (Definition)Definition.cache.get(id);
			if(null != cached) {
				if(guard != -1821191432) {
					throw new IllegalStateException();
				}

				return cached;
			}

			byte[] data = ScriptRefs.scriptArchive.getFile(id, 0, -1826575616);
			if(null == data) {
				if(guard != -1821191432) {
					throw new IllegalStateException();
				}

				return null;
			}

			Definition script = new Definition();
			PacketBuffer buffer = new PacketBuffer(data);
			// the last 12 bytes hold the instruction count and four further counts
			buffer.offset = 2061632971 * (buffer.data.length - 12);
			// The trailer is read as an int instruction count followed by four unsigned shorts, 4
			// + 2 × 4 = 12 bytes.
			int count = buffer.readInt(-1570639142);
			script.localIntCount = buffer.readUnsignedShort(1372679531) * -1874757401;
			script.localStringCount = buffer.readUnsignedShort(1675951866) * -1582219963;
			script.intArgumentCount = buffer.readUnsignedShort(-38120420) * -1888427215;
			script.stringArgumentCount = buffer.readUnsignedShort(945442713) * 2105861177;
			// Decoding restarts at the front, past a leading string that is not kept.
			buffer.offset = 0;
			buffer.skipString((byte)1);
			// Arrays are sized from the trailer count; a body with more instructions makes the
			// array store throw, which the catch wraps.
			script.opcodes = new int[count];
			script.intOperands = new int[count];
			script.stringOperands = new String[count];
			int index = 0;

			// Instructions run until the trailer begins; each is an unsigned-short opcode followed
			// by one operand.
			while(842725347 * buffer.offset < buffer.data.length - 12) {
				int opcode = buffer.readUnsignedShort(1975009635);
				// Operand width depends on the opcode: 3 carries a string; 21, 38, 39 and any
				// opcode of 100 or more carry one unsigned byte; every other opcode below 100
				// carries a 4-byte int. So opcode 0 takes 2 + 4 bytes and opcode 150 takes 2 + 1.
				if(3 == opcode) {
					if(guard != -1821191432) {
						throw new IllegalStateException();
					}

					script.stringOperands[index] = buffer.readString(-1468618424);
				} else if(opcode < 100) {
					if(guard != -1821191432) {
						throw new IllegalStateException();
					}

					if(21 != opcode) {
						if(guard != -1821191432) {
							throw new IllegalStateException();
						}

						if(opcode != 38) {
							if(guard != -1821191432) {
								throw new IllegalStateException();
							}

							if(opcode != 39) {
								script.intOperands[index] = buffer.readInt(-1404276080);
							} else {
								script.intOperands[index] = buffer.readUnsignedByte(13278423);
							}
						} else {
							script.intOperands[index] = buffer.readUnsignedByte(13278423);
						}
					} else {
						script.intOperands[index] = buffer.readUnsignedByte(13278423);
					}
				} else {
					script.intOperands[index] = buffer.readUnsignedByte(13278423);
				}

				script.opcodes[index++] = opcode;
			}

			// Cached only after decoding, so later calls with the same id return this instance.
			Definition.cache.put(script, id);
			return script;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("u.g(").append(')').toString());
		}
	}

	/**
	 * Runs the deadline, stream, header and payload steps in readStep's order, without the guard
	 * argument and with its own multipliers on phase, headerRead and payloadRead.
	 */
	byte[] poll() throws IOException {
		if(Clock.millis(187036948) > deadline * 5282043710098797803L) {
			throw new IOException();
		} else {
			if(0 == phase * 654296695) {
				if(node.state == 2) {
					throw new IOException();
				}

				if(1 == node.state) {
					input = (DataInputStream)node.cachedValue;
					phase = -1471882503;
				}
			}

			if(-289021276 * phase == 1) {
				int available = input.available();
				if(available > 0) {
					if(available + -1696654268 * headerRead > 4) {
						available = 4 - headerRead * 1785345988;
					}

					headerRead += -1322101314 * input.read(headerBuf, headerRead * -1576307195, available);
					if(headerRead * -400164979 == 4) {
						int size = (new PacketBuffer(headerBuf)).readInt(-2126192529);
						if(size < 0) {
							throw new IOException();
						}

						payload = new byte[size];
						phase = 1351202290;
					}
				}
			}

			if(2 == phase * -1305389995) {
				int available = input.available();
				if(available > 0) {
					if(available + 2128703175 * payloadRead > payload.length) {
						available = payload.length - payloadRead * 2128703175;
					}

					payloadRead += 473859720 * input.read(payload, 298990612 * payloadRead, available);
					if(payload.length == 111616518 * payloadRead) {
						return payload;
					}
				}
			}

			return null;
		}
	}

	/**
	 * Another form of the same step sequence with its own field multipliers; it returns the
	 * payload once filled and null otherwise.
	 */
	byte[] fetch() throws IOException {
		if(Clock.millis(-483710620) > deadline * 5282043710098797803L) {
			throw new IOException();
		} else {
			if(0 == phase * -2099853495) {
				if(node.state == 2) {
					throw new IOException();
				}

				if(1 == node.state) {
					input = (DataInputStream)node.cachedValue;
					phase = -579025751;
				}
			}

			if(-822279196 * phase == 1) {
				int available = input.available();
				if(available > 0) {
					if(available + headerRead * -1576307195 > 4) {
						available = 4 - headerRead * -1576307195;
					}

					headerRead += 1441522485 * input.read(headerBuf, headerRead * -1576307195, available);
					if(headerRead * 21549349 == 4) {
						int size = (new PacketBuffer(headerBuf)).readInt(-2146077282);
						if(size < 0) {
							throw new IOException();
						}

						payload = new byte[size];
						phase = 1351202290;
					}
				}
			}

			if(2 == phase * -2000521243) {
				int available = input.available();
				if(available > 0) {
					if(available + 1450926747 * payloadRead > payload.length) {
						available = payload.length - payloadRead * 2128703175;
					}

					payloadRead += -1442123017 * input.read(payload, -1327000098 * payloadRead, available);
					if(payload.length == 2128703175 * payloadRead) {
						return payload;
					}
				}
			}

			return null;
		}
	}

	/**
	 * Same steps and multipliers as readStep, minus the guard checks; null means call again.
	 */
	byte[] pollOnce() throws IOException {
		if(Clock.millis(-2075424028) > deadline * 5282043710098797803L) {
			throw new IOException();
		} else {
			if(0 == phase * -2099853495) {
				if(node.state == 2) {
					throw new IOException();
				}

				if(1 == node.state) {
					input = (DataInputStream)node.cachedValue;
					phase = -1471882503;
				}
			}

			if(-2099853495 * phase == 1) {
				int available = input.available();
				if(available > 0) {
					if(available + headerRead * -1576307195 > 4) {
						available = 4 - headerRead * -1576307195;
					}

					headerRead += 1304618701 * input.read(headerBuf, headerRead * -1576307195, available);
					if(headerRead * -1576307195 == 4) {
						int size = (new PacketBuffer(headerBuf)).readInt(-240765275);
						if(size < 0) {
							throw new IOException();
						}

						payload = new byte[size];
						phase = 1351202290;
					}
				}
			}

			if(2 == phase * -2099853495) {
				int available = input.available();
				if(available > 0) {
					if(available + 2128703175 * payloadRead > payload.length) {
						available = payload.length - payloadRead * 2128703175;
					}

					payloadRead += -1442123017 * input.read(payload, 2128703175 * payloadRead, available);
					if(payload.length == 2128703175 * payloadRead) {
						return payload;
					}
				}
			}

			return null;
		}
	}

	/**
	 * Same logic and multipliers as pollOnce.
	 */
	byte[] pollNext() throws IOException {
		if(Clock.millis(-2146471432) > deadline * 5282043710098797803L) {
			throw new IOException();
		} else {
			if(0 == phase * -2099853495) {
				if(node.state == 2) {
					throw new IOException();
				}

				if(1 == node.state) {
					input = (DataInputStream)node.cachedValue;
					phase = -1471882503;
				}
			}

			if(-2099853495 * phase == 1) {
				int available = input.available();
				if(available > 0) {
					if(available + headerRead * -1576307195 > 4) {
						available = 4 - headerRead * -1576307195;
					}

					headerRead += 1304618701 * input.read(headerBuf, headerRead * -1576307195, available);
					if(headerRead * -1576307195 == 4) {
						int size = (new PacketBuffer(headerBuf)).readInt(-1899295607);
						if(size < 0) {
							throw new IOException();
						}

						payload = new byte[size];
						phase = 1351202290;
					}
				}
			}

			if(2 == phase * -2099853495) {
				int available = input.available();
				if(available > 0) {
					if(available + 2128703175 * payloadRead > payload.length) {
						available = payload.length - payloadRead * 2128703175;
					}

					payloadRead += -1442123017 * input.read(payload, 2128703175 * payloadRead, available);
					if(payload.length == 2128703175 * payloadRead) {
						return payload;
					}
				}
			}

			return null;
		}
	}

	static final int STATE_LIMIT = 34;
	static final int MAX_CHUNK = 1002;

	/**
	 * Blocks the calling thread on RequestWorker.lock only when pendingCount, read through its
	 * multiplier, is non-zero; otherwise it returns at once.
	 */
	public static void waitNotify(int guard) {
		try {
			synchronized(RequestWorker.lock) {
				if(0 != 920226503 * RequestWorker.pendingCount) {
					// pendingCount is overwritten while the lock is held and before wait()
					// releases it, so the next thread to take the lock sees the new value.
					RequestWorker.pendingCount = -1369303305;

					try {
						// A single wake-up ends the method. An InterruptedException is swallowed,
						// which clears the interrupt status, and the method simply returns.
						RequestWorker.lock.wait();
					} catch (InterruptedException e) {
						;
					}

				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("u.k(").append(')').toString());
		}
	}

	// isWidgetVisible is kept in src/left-out/StreamedResourceLoader.isWidgetVisible.java.

	/**
	 * The hidden flag of a component (set by script opcode 1003, read by 1504): a hidden
	 * new-layout component is not drawn, and a hidden legacy layer shows its children only while
	 * it is the hovered handler.
	 */
	static boolean canUseEntry(ObjectDefinition3 component, int guard) {
		return component.primaryFlag;
	}
}
