/*
 * Tracks one archive's index and its groups as they are read from two local BlockStores or fetched
 * over the network, and checks each against expected values. The constructor takes the expected
 * index CRC and version from ActiveChunk.current and calls setRequestParams. That method reads the
 * index from primary, or queues a network request through Decompressor when there is no primary.
 * handleResponse and verifyBlock check each reply: an index reply must pass a CRC32 and version
 * test before readIndex fills the group tables and initBlockState asks secondary for every
 * non-empty group. Group replies end in a two-byte revision trailer, and the write methods stamp
 * that trailer before storing data in secondary.
 */
import java.util.zip.CRC32;

public class ChunkStore extends ArchiveStore {

	static final int CACHE_SIZE_LIMIT = 400;
	/**
	 * Shared by every ChunkStore. Each check resets it before feeding bytes and reads the value
	 * straight after, so no earlier check leaks into the result.
	 */
	static CRC32 crc = new CRC32();

	// Store that holds the index data.
	BlockStore primary;
	// Store that holds the individual blocks.
	BlockStore secondary;
	// True once every chunk block has been downloaded.
	volatile boolean complete;
	// Chunk index associated with this store.
	int slot;
	// Whether chunk integrity checks may trigger re-downloads.
	boolean retryEnabled = false;
	// Tracks if each chunk block has been received.
	volatile boolean[] blockReceived;
	// Index of the last block request that was issued.
	int lastRequested = -1750112649;
	// Checksum used to validate the initial index fetch.
	int requestCrc;
	// Version expected in the initial index data.
	int requestLength;
	static final int MAX_RETRY_COUNT = 47;

	public int getFileAvailability() {
		if (complete) {
			return -1167979699;
		}
		if (cachedObjects != null) {
			return -1173254531;
		}
		int i = KeyedStreamCipher.scaledLevel(255, -589425751 * slot, (short) -9837);
		if (i >= 100) {
			i = 879811960;
		}
		return i;
	}

	/**
	 * Records the expected CRC and version first, because the reply check compares against them.
	 * It then reads the index from primary when there is one, otherwise it queues a network
	 * request carrying the expected CRC. setRequestParams repeats these steps inside the exception
	 * wrapper.
	 */
	void setRequest(int i, int version) {
		requestCrc = 422700011 * i;
		requestLength = -2068632661 * version;
		if (primary != null) {
			ResourceLoader2.queueRead(slot * 445543183, primary, this);
		} else {
			Decompressor.queueRequest(this, 255, slot * 445543183, -709284669 * requestCrc, (byte) 0, true, -820453511);
		}
	}

	int getBlockState(int i) {
		if ((cachedObjects[i] != null))
			return -1749599767;
		else if (blockReceived[i])
			return 439598697;
		else
			return KeyedStreamCipher.scaledLevel(2060256850 * slot, i, (short) 9189);
	}

	/**
	 * Sizes blockReceived to the group array that readIndex has just filled, then clears it. It
	 * then queues a secondary read for each group whose groupSizes entry is positive. With no
	 * secondary there is nothing to read, so complete is set at once. Callers pass a negative
	 * byte; with a non-negative one, the guards throw or return before any work is done.
	 */
	void initBlockState(byte i) {
		try {
			blockReceived = new boolean[cachedObjects.length];
			for (int index = 0; index < blockReceived.length; index++) {
				if (i >= 0) {
					throw new IllegalStateException();
				}
				blockReceived[index] = false;
			}
			if (secondary == null) {
				if (i >= 0) {
					return;
				}
				complete = true;
			} else {
				lastRequested = -1750112649;
				for (int index = 0; index < blockReceived.length; index++) {
					if (i >= 0) {
						throw new IllegalStateException();
					}
					if (groupSizes[index] > 0) {
						if (i >= 0) {
							throw new IllegalStateException();
						}
						ItemTable.queueRequest(index, secondary, this, (byte) -69);
						// Overwritten on each pass, so it ends with the last non-empty group
						// queued, the value handleResponse compares replies against before setting
						// complete.
						lastRequested = 1750112649 * index;
					}
				}
				// handleResponse sets complete only for a reply matching this scaled value. When
				// the value here is -1, complete is set directly.
				if (-2137936711 * lastRequested == -1) {
					if (i >= 0) {
						return;
					}
					complete = true;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.cv(").append(')').toString());
		}
	}

	int getBlockPercent(int i) {
		if ((cachedObjects[i] != null))
			return 100;
		else if (blockReceived[i])
			return 100;
		else
			return KeyedStreamCipher.scaledLevel(445543183 * slot, i, (short) 10362);
	}

	/**
	 * Averages getBlockAvailability over non-empty groups only, each counting as 100 points.
	 * Example: three non-empty groups at 100, 50 and 0 give sum 150, total 300, result 50. An
	 * empty group adds nothing to either sum.
	 */
	public int getCompletionPercent(int i) {
		try {
			int total = 0;
			int sum = 0;
			for (int block = 0; block < cachedObjects.length; block++) {
				if (i != -970169104) {
					throw new IllegalStateException();
				}
				if (groupSizes[block] > 0) {
					total += 100;
					sum += getBlockAvailability(block, 2003905209);
				}
			}
			// No non-empty groups means nothing to wait for, and this return also keeps the
			// division below from dividing by zero.
			if (0 == total) {
				if (i != -970169104) {
					throw new IllegalStateException();
				}
				return 100;
			}
			return 100 * sum / total;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.cp(").append(')').toString());
		}
	}

	public int getStoredAvailability() {
		if (complete) {
			return 100;
		}
		if (cachedObjects != null) {
			return 99;
		}
		int i = KeyedStreamCipher.scaledLevel(-436467651, 445543183 * slot, (short) -5204);
		if (i < 100) {
			return i;
		}
		return -758978185;
	}

	/**
	 * Same steps as initBlockState, without the guard byte or the exception wrapper.
	 */
	void resetBlocks() {
		blockReceived = new boolean[cachedObjects.length];
		for (int i = 0; i < blockReceived.length; i++)
			blockReceived[i] = false;
		if (secondary == null)
			complete = true;
		else {
			lastRequested = -1750112649;
			for (int i = 0; i < blockReceived.length; i++) {
				if (groupSizes[i] > 0) {
					ItemTable.queueRequest(i, secondary, this, (byte) -28);
					lastRequested = 1750112649 * i;
				}
			}
			if (-2137936711 * lastRequested == -1)
				complete = true;
		}
	}

	/**
	 * Returns 100 once complete is set and 99 once the group array exists. Otherwise it returns
	 * the index request's progress from scaledLevel, capped below 100. Example: a level of 100
	 * before the index is read becomes 99, so 100 is seen only when complete is set.
	 */
	public int getSimpleAvailability() {
		if (complete != false) {
			return 100;
		}
		if (cachedObjects != null) {
			return 99;
		}
		int i = KeyedStreamCipher.scaledLevel(255, 445543183 * slot, (short) 18849);
		if (i < 100) {
			return i;
		}
		return 99;
	}

	void setRequestParams(int i, int version, int mode) {
		try {
			requestCrc = i * 422700011;
			requestLength = -2068632661 * version;
			if (primary != null)
				ResourceLoader2.queueRead(slot * 445543183, primary, (this));
			else
				Decompressor.queueRequest(this, 255, slot * 445543183, -709284669 * requestCrc, (byte) 0, true, 973911741);
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.cd(").append(')').toString());
		}
	}

	/**
	 * Same scale as getSimpleAvailability. The argument must be below 65408, or an
	 * IllegalStateException is raised and wrapped.
	 */
	public int getAvailability(int i) {
		try {
			if (complete) {
				if (i < 65408) {
					return 100;
				}
				throw new IllegalStateException();
			}
			if (cachedObjects != null) {
				if (i >= 65408) {
					throw new IllegalStateException();
				}
				return 99;
			}
			int level = KeyedStreamCipher.scaledLevel(255, 445543183 * slot, (short) -13868);
			if (level < 100) {
				return level;
			}
			if (i >= 65408) {
				throw new IllegalStateException();
			}
			return 99;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.ca(").append(')').toString());
		}
	}

	/**
	 * Replies from primary are index data; replies from any other store are group data keyed by
	 * indexResponseSource. The urgent flag decides whether a group is decoded into cachedObjects.
	 * Together with retryEnabled, it also decides whether a failed group is fetched again.
	 */
	void handleResponse(BlockStore connection, int indexResponseSource, byte[] indexResponseData, boolean urgent) {
		if (primary == connection) {
			if (complete) {
				throw new RuntimeException();
			} else if ((null == indexResponseData)) {
				Decompressor.queueRequest(this, 255, slot * 445543183, -709284669 * requestCrc, (byte) 0, true,
						-1718647008);
			} else {
				// The CRC covers the whole raw container before decompression, unlike group
				// checks, which leave out the trailer.
				crc.reset();
				crc.update(indexResponseData, 0, indexResponseData.length);
				int i = (int) crc.getValue();
				PacketBuffer packetbuffer = new PacketBuffer(ArchiveStore.decompressContainer(indexResponseData));
				int version = packetbuffer.readUnsignedByte((byte) 2);
				// Only formats 5 and 6 are accepted. Format 6 carries an int version after the
				// format byte; format 5 leaves the version at 0.
				if (5 != version && version != 6) {
					throw new RuntimeException("");
				}
				int j = 0;
				if (version >= 6) {
					j = packetbuffer.readInt(1757092006);
				}
				// Both CRC and version must match before the index is used. Otherwise the copy in
				// primary is treated as outdated and a fresh one is requested.
				if ((i == requestCrc * -709284669) && (requestLength * 265189123 == j)) {
					verifyBlockDone(indexResponseData, 77963899);
					initBlockState((byte) -70);
				} else {
					Decompressor.queueRequest(this, 255, slot * 445543183, requestCrc * -709284669, (byte) 0,
							true, 1932965525);
				}
			}
		} else {
			// This runs before the data checks, so a non-urgent reply for the last queued group
			// sets complete even if that group fails below.
			if (!urgent) {
				if (indexResponseSource == lastRequested * -2137936711) {
					complete = true;
				}
			}
			// Two bytes or fewer cannot hold data plus the revision trailer, so the group counts
			// as missing. It is refetched only when retries are enabled or the request was urgent.
			if (null == indexResponseData || indexResponseData.length <= 2) {
				blockReceived[indexResponseSource] = false;
				if ((retryEnabled || urgent)) {
					Decompressor.queueRequest(this, 445543183 * slot, indexResponseSource,
							fileVersions[indexResponseSource], (byte) 2, urgent, -715562236);
				}
			} else {
				crc.reset();
				// Leaves out the trailing two bytes, which hold the revision rather than group
				// data.
				crc.update(indexResponseData, 0, indexResponseData.length - 2);
				int i = (int) crc.getValue();
				// Big-endian read of the trailer. Example: last bytes 0x01, 0x2C give 44 + (1 <<
				// 8) = 300.
				int revision = ((indexResponseData[indexResponseData.length - 1] & 0xff)
						+ ((indexResponseData[indexResponseData.length - 2] & 0xff) << 8));
				if (fileVersions[indexResponseSource] != i) {
					blockReceived[indexResponseSource] = false;
					if ((retryEnabled || urgent)) {
						Decompressor.queueRequest(this, slot * 445543183, indexResponseSource,
								fileVersions[indexResponseSource], (byte) 2, urgent, 1788938089);
					}
				} else if ((crcs[indexResponseSource] != revision)) {
					blockReceived[indexResponseSource] = false;
					if ((retryEnabled || urgent)) {
						Decompressor.queueRequest(this, slot * 445543183, indexResponseSource,
								fileVersions[indexResponseSource], (byte) 2, urgent, 1788938089);
					}
				} else {
					// Every passing group is marked received so later loads go to secondary. Only
					// urgent replies are also decoded into cachedObjects.
					blockReceived[indexResponseSource] = true;
					if (urgent) {
						cachedObjects[indexResponseSource] = ByteCodec.parseOrRaw(indexResponseData, false);
					}
				}
			}
		}
	}

	/**
	 * Groups not yet in secondary go to the network, as do all groups when there is no secondary
	 * or before initBlockState has built blockReceived. Other groups are served from secondary.
	 */
	@Override
	void noopHook(int i) {
		if (null == secondary || blockReceived == null || !blockReceived[i]) {
			Decompressor.queueRequest(this, 445543183 * slot, i, fileVersions[i], (byte) 2, true, 1290625350);
		} else {
			ResourceLoader2.deliverCachedOrLoad(i, secondary, this);
		}
	}

	/**
	 * Same average as getCompletionPercent without the guard or wrapper. Example: two non-empty
	 * groups at 100 and 0 give 50.
	 */
	public int getAverageAvailability() {
		int total = 0;
		int sum = 0;
		for (int block = 0; block < cachedObjects.length; block++) {
			if (groupSizes[block] > 0) {
				total += 100;
				sum += getBlockAvailability(block, -1319760460);
			}
		}
		if (0 == total) {
			return 100;
		}
		return sum * 100 / total;
	}

	/**
	 * Counterpart of handleResponse with a mode guard. In the group branch, a CRC or revision
	 * mismatch clears the received flag and falls through to the retry at the end. A match returns
	 * early, so the retry is never reached.
	 */
	void verifyBlock(BlockStore connection, int i, byte[] indexResponseData, boolean urgent, int mode) {
		try {
			if (primary == connection) {
				if (mode != 410535424) {
					throw new IllegalStateException();
				}
				if (complete) {
					if (mode != 410535424) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				} else if ((null == indexResponseData)) {
					if (mode != 410535424) {
						throw new IllegalStateException();
					}
					Decompressor.queueRequest(this, 255, slot * 445543183, -709284669 * requestCrc, (byte) 0, true,
							-1393800437);
				} else {
					crc.reset();
					crc.update(indexResponseData, 0, indexResponseData.length);
					int checksum = (int) crc.getValue();
					PacketBuffer packetbuffer = new PacketBuffer(ArchiveStore.decompressContainer(indexResponseData));
					int format = packetbuffer.readUnsignedByte((byte) 2);
					if (5 != format) {
						if (mode != 410535424) {
							return;
						}
						if (format != 6) {
							if (mode != 410535424) {
								throw new IllegalStateException();
							}
							throw new RuntimeException("");
						}
					}
					int version = 0;
					if (format >= 6) {
						if (mode != 410535424) {
							throw new IllegalStateException();
						}
						version = packetbuffer.readInt(1672036259);
					}
					if ((checksum == requestCrc * -709284669) && (requestLength * 265189123 == version)) {
						verifyBlockDone(indexResponseData, 489918156);
						initBlockState((byte) -38);
					} else {
						if (checksum == requestCrc * -709284669 && mode != 410535424) {
							throw new IllegalStateException();
						}
						Decompressor.queueRequest(this, 255, slot * 445543183, requestCrc * -709284669, (byte) 0, true,
								-441228842);
					}
				}
			} else {
				if (!urgent) {
					if (mode != 410535424) {
						return;
					}
					if (i == lastRequested * -2137936711) {
						if (mode != 410535424) {
							return;
						}
						complete = true;
					}
				}
				if (null == indexResponseData || indexResponseData.length <= 2) {
					blockReceived[i] = false;
					if (!retryEnabled) {
						if (mode != 410535424) {
							throw new IllegalStateException();
						}
						if (!urgent) {
							return;
						}
					}
					Decompressor.queueRequest(this, 445543183 * slot, i, fileVersions[i], (byte) 2, urgent, 710172555);
				} else {
					crc.reset();
					crc.update(indexResponseData, 0, indexResponseData.length - 2);
					int checksum = (int) crc.getValue();
					// The last two bytes hold the block revision.
					int revision = ((indexResponseData[indexResponseData.length - 1] & 0xff)
							+ ((indexResponseData[indexResponseData.length - 2] & 0xff) << 8));
					// Either mismatch means the stored copy differs from what the index expects.
					if ((fileVersions[i] != checksum) || (crcs[i] != revision)) {
						if (fileVersions[i] == checksum && mode != 410535424) {
							throw new IllegalStateException();
						}
						blockReceived[i] = false;
					} else {
						blockReceived[i] = true;
						if (urgent) {
							if (mode != 410535424) {
								throw new IllegalStateException();
							}
							cachedObjects[i] = ByteCodec.parseOrRaw(indexResponseData, false);
						}
						return;
					}
					if ((retryEnabled) || (urgent && mode == 410535424)) {
						Decompressor.queueRequest(this, 445543183 * slot, i, fileVersions[i], (byte) 2, urgent, 1761988726);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.cg(").append(')').toString());
		}
	}

	@Override
	void onDrop(int i) {
		if (null == secondary || blockReceived == null || !blockReceived[i]) {
			Decompressor.queueRequest(this, 445543183 * slot, i, fileVersions[i], (byte) 2, true, 373937619);
		} else {
			ResourceLoader2.deliverCachedOrLoad(i, secondary, this);
		}
	}

	/**
	 * A group counts as fully available when decoded or received; otherwise its request progress
	 * comes from scaledLevel. Both averages sum these values.
	 */
	int getBlockAvailability(int i, int mode) {
		try {
			if ((cachedObjects[i] != null))
				return 100;
			else if (blockReceived[i]) {
				if (mode <= -1475117897)
					throw new IllegalStateException();
				return 100;
			}
			return KeyedStreamCipher.scaledLevel(445543183 * slot, i, (short) 3751);
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.cy(").append(')').toString());
		}
	}

	/**
	 * retryEnabled is cleared and then set from retry, so the argument decides it. When the
	 * checksum table is already loaded, the expected values are read at once. Otherwise a request
	 * for it is queued and the store is recorded under its slot.
	 */
	public ChunkStore(BlockStore concreteStore, BlockStore indexStore, int i, boolean firstOption, boolean secondOption,
			boolean retry) {
		super(firstOption, secondOption);
		try {
			complete = false;
			retryEnabled = false;
			lastRequested = -1750112649;
			secondary = concreteStore;
			primary = indexStore;
			slot = i * 1663048687;
			retryEnabled = retry;
			if (ActiveChunk.current != null) {
				// Read the expected checksum and version of this index from the table.
				ActiveChunk.current.offset = (5 + 8 * slot * 445543183) * 2061632971;
				setRequestParams(ActiveChunk.current.readInt(1616836755), ActiveChunk.current.readInt(1737602419),
						359769912);
			} else {
				// Checksum table not loaded yet.
				Decompressor.queueRequest(null, 255, 255, 0, (byte) 0, true, 407475835);
				TileState.chunkStores[445543183 * slot] = this;
			}
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.<init>(").append(')').toString());
		}
	}

	/**
	 * Serves a group from secondary only when that store exists, blockReceived is built and the
	 * group was received; every other case goes to the network.
	 */
	@Override
	void onMissing(int id, int mode) {
		try {
			if (null != secondary) {
				if (mode <= 179077075) {
					throw new IllegalStateException();
				}
				if (blockReceived != null) {
					if (mode <= 179077075) {
						throw new IllegalStateException();
					}
					if (blockReceived[id]) {
						if (mode <= 179077075) {
							return;
						}
						ResourceLoader2.deliverCachedOrLoad(id, secondary, this);
						return;
					}
				}
			}
			Decompressor.queueRequest(this, 445543183 * slot, id, fileVersions[id], (byte) 2, true, 83420964);
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.b(").append(')').toString());
		}
	}

	/**
	 * The index branch saves the raw container to primary, then reads it and starts group reads. A
	 * store that is already complete rejects index data. The group branch stamps the trailer,
	 * saves to secondary and optionally decodes.
	 */
	void storeBlock(int blockIndex, byte[] blockData, boolean isIndex, boolean updateBuffer, int version) {
		try {
			if ((isIndex)) {
				if (version >= 859856177) {
					throw new IllegalStateException();
				}
				if (complete) {
					if (version >= 859856177) {
						return;
					}
					throw new RuntimeException();
				}
				if (null != primary) {
					if (version >= 859856177) {
						throw new IllegalStateException();
					}
					UrlStreamReader.queueRequest(445543183 * slot, blockData, primary, 523916545);
				}
				verifyBlockDone(blockData, 864685561);
				initBlockState((byte) -75);
			} else {
				// Writes crcs[blockIndex] as the big-endian trailer that handleResponse reads
				// back. Example: 300 gives bytes 1 and 44. The last two bytes of blockData are
				// overwritten, so the caller must leave room for them.
				blockData[blockData.length - 2] = (byte) (crcs[blockIndex] >> 8);
				blockData[blockData.length - 1] = (byte) crcs[blockIndex];
				if (secondary != null) {
					if (version >= 859856177) {
						throw new IllegalStateException();
					}
					UrlStreamReader.queueRequest(blockIndex, blockData, secondary, 1475362883);
					// Marked received once the write is queued, so later loads of this group come
					// from secondary instead of the network.
					blockReceived[blockIndex] = true;
				}
				if (updateBuffer) {
					if (version >= 859856177) {
						throw new IllegalStateException();
					}
					cachedObjects[blockIndex] = ByteCodec.parseOrRaw(blockData, false);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.cx(").append(')').toString());
		}
	}

	/**
	 * Same as storeBlock without the version guard or exception wrapper.
	 */
	void writeBlockData(int i, byte[] data, boolean asIndex, boolean doStore) {
		if (asIndex) {
			if (complete) {
				throw new RuntimeException();
			}
			if (null != primary) {
				UrlStreamReader.queueRequest(slot * 445543183, data, primary, -2059764220);
			}
			verifyBlockDone(data, 1113454375);
			initBlockState((byte) -100);
		} else {
			data[data.length - 2] = (byte) (crcs[i] >> 8);
			data[data.length - 1] = (byte) crcs[i];
			if (secondary != null) {
				// Flag is set only when a secondary exists; without one, the group can still be
				// decoded but stays unmarked.
				UrlStreamReader.queueRequest(i, data, secondary, 1091979220);
				blockReceived[i] = true;
			}
			if (doStore) {
				cachedObjects[i] = ByteCodec.parseOrRaw(data, false);
			}
		}
	}

	int getBlockStatus(int i) {
		if ((cachedObjects[i] != null)) {
			return 100;
		}
		if (blockReceived[i]) {
			return -1731852176;
		}
		return KeyedStreamCipher.scaledLevel(slot * 445543183, i, (short) 3223);
	}

	/**
	 * Same decision as onMissing, but a received group is read from secondary through queueRead
	 * rather than deliverCachedOrLoad.
	 */
	@Override
	void onFlush(int i) {
		if (null == secondary || blockReceived == null || !blockReceived[i]) {
			Decompressor.queueRequest(this, 445543183 * slot, i, fileVersions[i], (byte) 2, true, 1845558420);
		} else {
			ResourceLoader2.queueRead(i, secondary, this);
		}
	}

	int getBlockProgress(int i) {
		if ((cachedObjects[i] != null)) {
			return 100;
		}
		if (blockReceived[i]) {
			return -1768999120;
		}
		return KeyedStreamCipher.scaledLevel(445543183 * slot, i, (short) -2525);
	}

	/**
	 * onAccess, onPurge and onEvict each pass the same scaled slot and the group id to
	 * MathUtil.unlinkEntity; touch reaches it through onEvict.
	 */
	@Override
	void onAccess(int id) {
		MathUtil.unlinkEntity(445543183 * slot, id, (byte) 1);
	}

	/**
	 * Same as writeBlockData, including the trailer stamp and the rejection of index data after
	 * completion.
	 */
	void writeBlockBytes(int id, byte[] data, boolean asIndex, boolean doStore) {
		if (asIndex) {
			if (complete) {
				throw new RuntimeException();
			}
			if (null != primary) {
				UrlStreamReader.queueRequest(slot * 445543183, data, primary, 1410710882);
			}
			verifyBlockDone(data, 1803921642);
			initBlockState((byte) -35);
		} else {
			data[data.length - 2] = (byte) (crcs[id] >> 8);
			data[data.length - 1] = (byte) crcs[id];
			if (secondary != null) {
				UrlStreamReader.queueRequest(id, data, secondary, -1072229732);
				blockReceived[id] = true;
			}
			if (doStore) {
				cachedObjects[id] = ByteCodec.parseOrRaw(data, false);
			}
		}
	}

	public int getMinAvailability() {
		if (complete) {
			return 100;
		}
		if (cachedObjects != null) {
			return 1387126430;
		}
		int i = KeyedStreamCipher.scaledLevel(255, -670506258 * slot, (short) -13336);
		if (i < -1547433959) {
			return i;
		}
		return 99;
	}

	/**
	 * Same steps as writeBlockBytes, but the slot passed with index data is scaled by a different
	 * factor.
	 */
	void writeBlockChunk(int id, byte[] data, boolean asIndex, boolean doStore) {
		if (asIndex) {
			if (complete) {
				throw new RuntimeException();
			}
			if (null != primary) {
				UrlStreamReader.queueRequest(slot * 1090566323, data, primary, -823543835);
			}
			verifyBlockDone(data, 753285818);
			initBlockState((byte) -59);
		} else {
			data[data.length - 2] = (byte) (crcs[id] >> 8);
			data[data.length - 1] = (byte) crcs[id];
			if (secondary != null) {
				UrlStreamReader.queueRequest(id, data, secondary, -1185238976);
				blockReceived[id] = true;
			}
			if (doStore) {
				cachedObjects[id] = ByteCodec.parseOrRaw(data, false);
			}
		}
	}

	@Override
	void onRelease(int i) {
		MathUtil.unlinkEntity(slot * -895389424, i, (byte) 1);
	}

	@Override
	void onPurge(int i) {
		MathUtil.unlinkEntity(slot * 445543183, i, (byte) 1);
	}

	@Override
	void onEvict(int id, byte mode) {
		try {
			MathUtil.unlinkEntity(slot * 445543183, id, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("eb.i(").append(')').toString());
		}
	}

	/**
	 * Same decision as onFlush, with a different factor on slot for the network request.
	 */
	@Override
	void onRefresh(int i) {
		if (null == secondary || blockReceived == null || !blockReceived[i]) {
			Decompressor.queueRequest(this, -1789244647 * slot, i, fileVersions[i], (byte) 2, true, -1768164281);
		} else {
			ResourceLoader2.queueRead(i, secondary, this);
		}
	}

	// The abstract archive asks for a missing group through requestFile and signals a group
	// looked up by name through touch; here they reach the hooks this class keeps for them.
	@Override
	void requestFile(int group, byte mode) {
		onMissing(group, 371465925);
	}

	@Override
	void touch(int group, int file) {
		onEvict(group, (byte) 0);
	}

	// Reads the index just verified into the group tables.
	void verifyBlockDone(byte[] data, int guard) {
		readIndex(data, (byte) 0);
	}

	// The spellings under which the loading stages read the download progress.
	public int loadPercent(int guard) {
		// Average over non-empty groups, or 100 when there are none.
		return getAverageAvailability();
	}

	public int getStoredAvailability(int guard) {
		return getStoredAvailability();
	}

	public int indexPercent(byte guard) {
		// Passes 0, which is below the 65408 limit that getAvailability checks, so a percentage is
		// always returned rather than an exception.
		return getAvailability(0);
	}
}
