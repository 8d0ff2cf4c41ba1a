/**
 * Keeps three fixed-size stacks of reusable byte arrays for the lengths 100, 5000 and 30000. It
 * also has a scene lookup that copies tag data into a LookupTable, and a factory for
 * DefaultPlatform. Each acquire method pops the top array of the matching stack and clears its
 * slot. It allocates a fresh array when that stack is empty or the length is any other value. The
 * three acquire methods share the static counters and arrays and are synchronized on the class, so
 * concurrent acquires do not take the same pooled array.
 */
public class BufferPool {
	/**
	 * Count of arrays held in smallBuffers, stored scaled and read as bufferCount0 * 764032717;
	 * that product is also the index one past the top of the stack.
	 */
	static int bufferCount0;
	static byte[][] smallBuffers;
	static int bufferCount2;
	static final int MAX_SMALL = 48;
	static int bufferCount1;
	static byte[][] largeBuffers;
	static final int MAX_MEDIUM = 16;
	public static final int SHIFT_N = 5;
	protected static final int SHIFT_PK = 32;
	static int[] sizes;
	public static final int SHIFT_DR = 118;
	static byte[][] mediumBuffers;
	public static final int SHIFT_BB = 70;
	static SoundMixer cacheStore;

	static {
		bufferCount0 = 0;
		bufferCount1 = 0;
		bufferCount2 = 0;
		// Stack capacities are 1000 small, 250 medium and 50 large slots, and a slot with no
		// pooled array holds null.
		smallBuffers = new byte[1000][];
		mediumBuffers = new byte[250][];
		largeBuffers = new byte[50][];
	}

	/**
	 * Looks up the scene object of kind state.index (0 wall, 1 wall decoration, 2 game object, 3
	 * ground decoration) at the three scaled coordinates in state and stores fields derived from
	 * its tag; any other index or an absent object leaves mode -1 and weight and capacity 0.
	 */
	static final void updateLocState(LookupTable state, byte encryption) {
		try {
			int value = 0;
			int flags = -1;
			int state2 = 0;
			int state3 = 0;
			// Each branch throws IllegalStateException when encryption is 3 or less.
			if (state.index * -1407410735 == 0) {
				if (encryption <= 3) {
					throw new IllegalStateException();
				}

				value = client.scene.getWallTag(-286676261 * state.groupId, state.baseValue * 1842719503, state.keyOffset * 278948223);
			}

			if (1 == state.index * -1407410735) {
				if (encryption <= 3) {
					throw new IllegalStateException();
				}

				value = client.scene.getWallDecorationTag(state.groupId * -286676261, 1842719503 * state.baseValue, 278948223 * state.keyOffset);
			}

			if (state.index * -1407410735 == 2) {
				if (encryption <= 3) {
					throw new IllegalStateException();
				}

				value = client.scene.getGameObjectTag(state.groupId * -286676261, 1842719503 * state.baseValue, 278948223 * state.keyOffset);
			}

			if (state.index * -1407410735 == 3) {
				if (encryption <= 3) {
					throw new IllegalStateException();
				}

				value = client.scene.getGroundDecorationTag(state.groupId * -286676261, 1842719503 * state.baseValue, state.keyOffset * 278948223);
			}

			if (0 != value) {
				if (encryption <= 3) {
					throw new IllegalStateException();
				}

				int config = client.scene.getTagConfig(state.groupId * -286676261, state.baseValue * 1842719503, 278948223 * state.keyOffset, value);
				// Takes bits 14 to 28 of the tag, so tag 49152 (3 << 14) gives 3; config 197 gives
				// weight 197 & 31 = 5 and capacity (197 >> 6) & 3 = 3.
				flags = value >> 14 & 32767;
				state2 = config & 31;
				state3 = config >> 6 & 3;
			}

			// These are written on every call, so a missing object overwrites earlier values with
			// the defaults.
			state.mode = flags * -319602831;
			state.weight = -2023324133 * state2;
			state.capacity = -714567181 * state3;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dn.bx(").append(')').toString());
		}
	}

	public static Platform createStream(int encryption) {
		try {
			try {
				return new DefaultPlatform();
			} catch (Throwable t) {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dn.g(").append(')').toString());
		}
	}

	// Reuses a pooled buffer of size 100, 5000 or 30000 when one is free; otherwise allocates a new one
	static synchronized byte[] acquireBuffer(int size, byte encryption) {
		try {
			byte[] buffer;
			if (size == 100) {
				if (encryption != 0) {
					throw new IllegalStateException();
				}

				if (bufferCount0 * 764032717 > 0) {
					if (encryption != 0) {
						throw new IllegalStateException();
					}

					// Decrements the counter first and then reads that slot, so the last array
					// pushed is returned first; nulling the slot drops the pool's reference.
					buffer = smallBuffers[(bufferCount0 -= -2016107003) * 764032717];
					smallBuffers[bufferCount0 * 764032717] = null;
					return buffer;
				}
			}

			if (5000 == size) {
				if (encryption != 0) {
					throw new IllegalStateException();
				}

				if (bufferCount1 * 1835173527 > 0) {
					if (encryption != 0) {
						throw new IllegalStateException();
					}

					buffer = mediumBuffers[(bufferCount1 -= -171615961) * 1835173527];
					mediumBuffers[bufferCount1 * 1835173527] = null;
					return buffer;
				}
			}

			if (30000 == size) {
				if (encryption != 0) {
					throw new IllegalStateException();
				}

				if (900482471 * bufferCount2 > 0) {
					if (encryption != 0) {
						throw new IllegalStateException();
					}

					buffer = largeBuffers[(bufferCount2 -= -1101000169) * 900482471];
					largeBuffers[bufferCount2 * 900482471] = null;
					return buffer;
				}
			}

			// A new array is zero-filled, while a pooled one keeps whatever its last user wrote.
			return new byte[size];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dn.g(").append(')').toString());
		}
	}

	/**
	 * Uses the same pop-or-allocate logic as acquireBuffer, without the encryption check or the
	 * error wrapping.
	 */
	static synchronized byte[] acquireBufferSimple(int size) {
		byte[] buffer;
		if (size == 100 && bufferCount0 * 764032717 > 0) {
			buffer = smallBuffers[(bufferCount0 -= -2016107003) * 764032717];
			smallBuffers[bufferCount0 * 764032717] = null;
			return buffer;
		} else if (5000 == size && bufferCount1 * 1835173527 > 0) {
			buffer = mediumBuffers[(bufferCount1 -= -171615961) * 1835173527];
			mediumBuffers[bufferCount1 * 1835173527] = null;
			return buffer;
		} else if (30000 == size && 900482471 * bufferCount2 > 0) {
			buffer = largeBuffers[(bufferCount2 -= -1101000169) * 900482471];
			largeBuffers[bufferCount2 * 900482471] = null;
			return buffer;
		} else {
			return new byte[size];
		}
	}

	BufferPool() throws Throwable {
		// Only static members are used, and constructing throws Error.
		throw new Error();
	}

	/**
	 * Identical to acquireBufferSimple.
	 */
	static synchronized byte[] acquireBufferBySize(int size) {
		byte[] buffer;
		if (size == 100 && bufferCount0 * 764032717 > 0) {
			buffer = smallBuffers[(bufferCount0 -= -2016107003) * 764032717];
			smallBuffers[bufferCount0 * 764032717] = null;
			return buffer;
		} else if (5000 == size && bufferCount1 * 1835173527 > 0) {
			buffer = mediumBuffers[(bufferCount1 -= -171615961) * 1835173527];
			mediumBuffers[bufferCount1 * 1835173527] = null;
			return buffer;
		} else if (30000 == size && 900482471 * bufferCount2 > 0) {
			buffer = largeBuffers[(bufferCount2 -= -1101000169) * 900482471];
			largeBuffers[bufferCount2 * 900482471] = null;
			return buffer;
		} else {
			return new byte[size];
		}
	}

	/**
	 * The buffer of the update-server response being read (with TextReader.primaryStream, its
	 * request); null between responses.
	 */
	static PacketBuffer drawable;
	/** The game connection kept aside while the client restarts; closed on the next state change. */
	static SocketStream context;
	/** The camera yaw of the version-B projection (RateEstimator.setCameraOffset), multiplied. */
	static int flags;
}
