/*
 * Tracks one archive whose index and groups come from two block stores: prefetchOwner supplies the
 * index and owner holds copies of groups. setPendingBlock stores the expected CRC and version of
 * the index and asks prefetchOwner for it, or asks ClientUtils.addEntry under key 255. The accept
 * methods check each reply; a good index is passed to decodeIndexV1, and a reset or init method
 * then rebuilds blockReady and queues an owner read for every group that has files. Group replies
 * are checked against groupCrcs and groupVersions and can be re-requested. The percent getters
 * report progress from complete, groupData, blockReady and Player.getHealthRatio.
 */
import java.util.zip.CRC32;

public class PartialResource extends ArchiveStore
{
	/**
	 * Stored scaled; every read in this class takes it back as 663669877 * resourceKey before
	 * passing it to ClientUtils, ClientUtil, Player, MapData or the registry.
	 */
	int resourceKey;
	/**
	 * One flag per group, true once owner holds a copy that passed its CRC and version checks or
	 * that storeBlock just wrote. It stays null until resetBlockState or an init method allocates
	 * it for a decoded index. The volatile applies to the array reference, and each reset installs
	 * a new array.
	 */
	volatile boolean[] blockReady;
	/**
	 * When false, a group reply that fails its checks is requested again only if that reply's
	 * useCrc flag was set.
	 */
	boolean retryOnFail;
	/**
	 * Set when there is no owner store, when no group was queued, or when the reply for the last
	 * queued group arrives with useCrc false. Once it is set, index replies from prefetchOwner and
	 * footer data in storeBlock throw RuntimeException.
	 */
	volatile boolean complete;
	/**
	 * The accept methods tell index replies from group replies by comparing their store argument
	 * with this reference.
	 */
	BlockStore prefetchOwner;
	/**
	 * Stored scaled and read back with 366281907. expectedLength is read back with -1004552077 and
	 * compared with the version field of the index.
	 */
	int expectedCrc;
	/**
	 * One CRC32 is shared by every instance, and each use resets it before update, so no checksum
	 * carries over between calls.
	 */
	static CRC32 crcEngine;
	/**
	 * When null, no group reads are queued and complete is set as soon as the group state is
	 * rebuilt.
	 */
	BlockStore owner;
	int expectedLength;
	/**
	 * Stored scaled. After a reset it holds the last, and so highest, group index queued for
	 * reading. The accept methods compare each reply's index against it.
	 */
	int pendingBlock;
	public static final int VERSION = 207;

	/**
	 * Reads the group from owner through MapData.queueBlock only when blockReady marks a verified
	 * copy; otherwise ClientUtils.addEntry is asked for it with the group's expected CRC. Before
	 * the index is decoded blockReady is null, so the second path is taken.
	 */
	@Override
	void requestBlock(int blockIndex) {
		if (owner != null && null != blockReady && blockReady[blockIndex]) {
			MapData.queueBlock(blockIndex, owner, this, 782965394);
		} else {
			ClientUtils.addEntry(this, 663669877 * resourceKey, blockIndex, groupCrcs[blockIndex], (byte) 2, true, (byte) 7);
		}
	}

	/**
	 * Each group with at least one file weighs 100 and adds its getBlockPercent, while groups with
	 * no files are skipped. Example: three such groups at 100, 50 and 0 give 150 * 100 / 300 = 50.
	 * With no file-bearing groups the result is 100, which also avoids dividing by zero.
	 */
	public int getPercentLoaded() {
		int total = 0;
		int received = 0;

		for (int i = 0; i < groupData.length; i++) {
			if (fileCounts[i] > 0) {
				total += 100;
				received += getBlockPercent(i, -1438881453);
			}
		}

		if (0 == total) {
			return 100;
		} else {
			return received * 100 / total;
		}
	}

	/**
	 * Drops the cached entry for groupID through ClientUtil.removeCached. Any RuntimeException is
	 * rethrown through ObjectDefinition4.wrapError with a fixed tag string.
	 */
	@Override
	void releaseGroup(int groupID, int verbosity) {
		try {
			ClientUtil.removeCached(663669877 * resourceKey, groupID, (byte) 2);
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.v(").append(')').toString());
		}
	}

	/**
	 * Routes a request the same way as requestBlock. Whenever owner is set, verbosity must equal
	 * 1582464033, or IllegalStateException is thrown before any request is made.
	 */
	@Override
	void requestGroup(int groupID, int verbosity) {
		try {
			if (owner != null) {
				if (verbosity != 1582464033) {
					throw new IllegalStateException();
				}

				if (null != blockReady) {
					if (verbosity != 1582464033) {
						throw new IllegalStateException();
					}

					if (blockReady[groupID]) {
						if (verbosity != 1582464033) {
							return;
						}

						MapData.queueBlock(groupID, owner, this, 1473251475);
						return;
					}
				}
			}

			ClientUtils.addEntry(this, 663669877 * resourceKey, groupID, groupCrcs[groupID], (byte) 2, true, (byte) 58);
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.a(").append(')').toString());
		}
	}

	/**
	 * The accept methods compare the index against the values stored here, so this must run before
	 * its reply arrives. With prefetchOwner set, the index is queued from that store, and a
	 * verbosity at or below -1625976285 throws first. Otherwise it is requested with 255 as the
	 * first key.
	 */
	void setPendingBlock(int crc, int length, int verbosity) {
		try {
			expectedCrc = crc * -1492563333;
			expectedLength = 1660478651 * length;

			if (prefetchOwner != null) {
				if (verbosity <= -1625976285) {
					throw new IllegalStateException();
				}

				MapData.queueBlock(resourceKey * 663669877, prefetchOwner, this, 2119283429);
			} else {
				ClientUtils.addEntry(this, 255, 663669877 * resourceKey, expectedCrc * 366281907, (byte) 0, true, (byte) 41);
			}
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.bi(").append(')').toString());
		}
	}

	/**
	 * Same weighting as getPercentLoaded: 100 for each file-bearing group, and 100 when there are
	 * none.
	 */
	public int getPercentOverall() {
		int total = 0;
		int progress = 0;

		for (int i = 0; i < groupData.length; i++) {
			if (fileCounts[i] > 0) {
				total += 100;
				progress += getBlockPercent(i, -474225889);
			}
		}

		if (0 == total) {
			return 100;
		} else {
			return progress * 100 / total;
		}
	}

	/**
	 * Rebuilds blockReady for the decoded index and queues an owner read for each group that has
	 * files. Passing verbosity 1976321146 returns from the first loop if there are any groups, and
	 * throws in the second loop if any group has files.
	 */
	void resetBlockState(int verbosity) {
		try {
			// A new array, so flags from an earlier index never survive into this one.
			blockReady = new boolean[groupData.length];

			for (int i = 0; i < blockReady.length; i++) {
				if (verbosity == 1976321146) {
					return;
				}

				blockReady[i] = false;
			}

			// With no owner store there is nothing to read back, so the resource counts as
			// complete at once.
			if (null == owner) {
				complete = true;
			} else {
				// The starting value stays only if no group has files, and the check after the
				// loop looks for exactly that case.
				pendingBlock = -1749760423;

				for (int i = 0; i < blockReady.length; i++) {
					if (fileCounts[i] > 0) {
						if (verbosity == 1976321146) {
							throw new IllegalStateException();
						}

						BlockStore src = owner;
						PartialResource dest = this;
						// The request carries the group index, the source store and this resource,
						// so the queue can route the owner read and its reply.
						ObjectSupport request = new ObjectSupport();
						request.flags = -1275722503;
						request.index = i;
						request.location = src;
						request.model = dest;

						// Each enqueue in this class holds the monitor of RequestQueue.instance.
						synchronized (RequestQueue.instance) {
							RequestQueue.instance.enqueue(request);
						}

						MathUtil.resetExState(2121484272);
						// Overwritten on every queued group, so after the loop it holds the
						// highest queued index.
						pendingBlock = 1749760423 * i;
					}
				}

				// Nothing was queued, so no reply will arrive to set complete, and it is set here
				// instead.
				if (-1 == pendingBlock * -1163272681) {
					if (verbosity == 1976321146) {
						throw new IllegalStateException();
					}

					complete = true;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.bj(").append(')').toString());
		}
	}

	/**
	 * Same weighting and empty case as getPercentLoaded.
	 */
	public int getPercentAvailable() {
		int total = 0;
		int progress = 0;

		for (int i = 0; i < groupData.length; i++) {
			if (fileCounts[i] > 0) {
				total += 100;
				progress += getBlockPercent(i, -1403606048);
			}
		}

		if (0 == total) {
			return 100;
		} else {
			return progress * 100 / total;
		}
	}

	/**
	 * A group counts as 100 when groupData already holds its data or blockReady marks a verified
	 * copy. Otherwise the value comes from Player.getHealthRatio for this resource and group. In
	 * the first two cases a verbosity at or above 16777215 throws. blockReady must be non-null
	 * whenever groupData[blockID] is null.
	 */
	int getBlockPercent(int blockID, int verbosity) {
		try {
			if (groupData[blockID] != null) {
				if (verbosity >= 16777215) {
					throw new IllegalStateException();
				}

				return 100;
			} else if (blockReady[blockID]) {
				if (verbosity >= 16777215) {
					throw new IllegalStateException();
				}

				return 100;
			} else {
				return Player.getHealthRatio(663669877 * resourceKey, blockID, -1749788887);
			}
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.cm(").append(')').toString());
		}
	}

	/**
	 * Same weighting, but any verbosity at or above -247958280 throws IllegalStateException: in
	 * the first loop pass if there are groups, or in the empty case if there are none.
	 */
	public int getPercentForRange(int verbosity) {
		try {
			int total = 0;
			int progress = 0;

			for (int i = 0; i < groupData.length; i++) {
				if (verbosity >= -247958280) {
					throw new IllegalStateException();
				}

				if (fileCounts[i] > 0) {
					if (verbosity >= -247958280) {
						throw new IllegalStateException();
					}

					total += 100;
					progress += getBlockPercent(i, -1548587273);
				}
			}

			if (0 == total) {
				if (verbosity >= -247958280) {
					throw new IllegalStateException();
				}

				return 100;
			} else {
				return progress * 100 / total;
			}
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.cg(").append(')').toString());
		}
	}

	/**
	 * Reports progress of the index: 100 when complete, and 99 while groupData exists but complete
	 * is unset. Otherwise it returns the fetch progress under key 255, capped at 99 so that 100
	 * means complete. A verbosity of 1 throws in the first two cases.
	 */
	public int getPercentCached(byte verbosity) {
		try {
			if (complete) {
				if (verbosity == 1) {
					throw new IllegalStateException();
				}

				return 100;
			} else if (groupData != null) {
				if (verbosity == 1) {
					throw new IllegalStateException();
				}

				return 99;
			} else {
				int progress = Player.getHealthRatio(255, 663669877 * resourceKey, -1337521135);

				if (progress < 100) {
					return progress;
				} else {
					return 99;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.bt(").append(')').toString());
		}
	}

	/**
	 * With isFooter, the bytes are the index: a copy is queued to prefetchOwner if set, then the
	 * index is decoded and the group state rebuilt, and an already complete resource throws.
	 * Otherwise the bytes are group blockIndex, which is stamped, queued to owner and optionally
	 * decompressed. Any verbosity other than 418822511 throws IllegalStateException on the
	 * complete and buffer paths.
	 */
	void storeBlock(int blockIndex, byte[] data, boolean isFooter, boolean buffer, int verbosity) {
		try {
			if (isFooter) {
				if (complete) {
					if (verbosity != 418822511) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				} else {
					if (null != prefetchOwner) {
						// For the index write the request is keyed by the resource key rather than
						// by a group index.
						int logger = 663669877 * resourceKey;
						BlockStore blockStore = prefetchOwner;
						ObjectSupport request = new ObjectSupport();
						request.flags = 0;
						request.index = logger;
						request.data = data;
						request.location = blockStore;

						synchronized (RequestQueue.instance) {
							RequestQueue.instance.enqueue(request);
						}

						MathUtil.resetExState(1610251632);
					}

					// decodeIndexV1 runs first because resetBlockState sizes blockReady from
					// groupData.length and scans fileCounts.
					decodeIndexV1(data, -1851065155);
					resetBlockState(1252554325);
				}
			} else {
				// the last two bytes of a group carry its version
				data[data.length - 2] = (byte) (groupVersions[blockIndex] >> 8);
				// Example: version 300 (0x012C) writes 0x01 then 0x2C, which the accept methods
				// read back as (1 << 8) + 44 = 300. Only the low 16 bits of the version fit.
				data[data.length - 1] = (byte) groupVersions[blockIndex];

				if (owner != null) {
					BlockStore store = owner;
					ObjectSupport request = new ObjectSupport();
					request.flags = 0;
					request.index = blockIndex;
					request.data = data;
					request.location = store;

					synchronized (RequestQueue.instance) {
						RequestQueue.instance.enqueue(request);
					}

					MathUtil.resetExState(779777068);
					// Set as soon as the write is queued, so requestBlock then reads this group
					// from owner.
					blockReady[blockIndex] = true;
				}

				if (buffer) {
					if (verbosity != 418822511) {
						throw new IllegalStateException();
					}

					// The array passed in still includes the two stamped version bytes.
					groupData[blockIndex] = Compressor.decompress(data, false, -2005327714);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.bb(").append(')').toString());
		}
	}

	/**
	 * Routes exactly as requestBlock does.
	 */
	@Override
	void requestBlockAgain(int blockID) {
		if (owner != null && null != blockReady && blockReady[blockID]) {
			MapData.queueBlock(blockID, owner, this, 1825682786);
		} else {
			ClientUtils.addEntry(this, 663669877 * resourceKey, blockID, groupCrcs[blockID], (byte) 2, true, (byte) 24);
		}
	}

	/**
	 * Same cases as getPercentCached, without the verbosity check.
	 */
	public int getPercentBuffered() {
		if (complete) {
			return 100;
		} else if (groupData != null) {
			return 99;
		} else {
			int progress = Player.getHealthRatio(255, 663669877 * resourceKey, -1540065598);

			if (progress < 100) {
				return progress;
			} else {
				return 99;
			}
		}
	}

	/**
	 * Same cases as getPercentCached, without the verbosity check.
	 */
	public int getPercentDecoded() {
		if (complete) {
			return 100;
		} else if (groupData != null) {
			return 99;
		} else {
			int progress = Player.getHealthRatio(255, 663669877 * resourceKey, -719221542);

			if (progress < 100) {
				return progress;
			} else {
				return 99;
			}
		}
	}

	/**
	 * Same steps as storeBlock, without the verbosity checks.
	 */
	void storeBlockData(int blockIndex, byte[] data, boolean isFooter, boolean buffer) {
		if (isFooter) {
			if (complete) {
				throw new RuntimeException();
			} else {
				if (null != prefetchOwner) {
					int logger = 663669877 * resourceKey;
					BlockStore blockStore = prefetchOwner;
					ObjectSupport request = new ObjectSupport();
					request.flags = 0;
					request.index = logger;
					request.data = data;
					request.location = blockStore;

					synchronized (RequestQueue.instance) {
						RequestQueue.instance.enqueue(request);
					}

					MathUtil.resetExState(1435026177);
				}

				decodeIndexV1(data, -1870504530);
				resetBlockState(992097282);
			}
		} else {
			data[data.length - 2] = (byte) (groupVersions[blockIndex] >> 8);
			data[data.length - 1] = (byte) groupVersions[blockIndex];

			if (owner != null) {
				BlockStore store = owner;
				ObjectSupport request = new ObjectSupport();
				request.flags = 0;
				request.index = blockIndex;
				request.data = data;
				request.location = store;

				synchronized (RequestQueue.instance) {
					RequestQueue.instance.enqueue(request);
				}

				MathUtil.resetExState(1008503503);
				blockReady[blockIndex] = true;
			}

			if (buffer) {
				groupData[blockIndex] = Compressor.decompress(data, false, -2005327714);
			}
		}
	}

	/**
	 * A reply from prefetchOwner is the index. It is requested again when missing or when its CRC
	 * over all bytes or its version differ from what setPendingBlock stored; otherwise it is
	 * decoded. A reply from any other store is group blockIndex. useCrc decides whether a good
	 * copy is also decompressed and whether a bad one is re-requested even without retryOnFail.
	 */
	public void acceptHeaderBlock(BlockStore store, int blockIndex, byte[] data, boolean useCrc) {
		if (prefetchOwner == store) {
			if (complete) {
				throw new RuntimeException();
			} else {
				if (data == null) {
					ClientUtils.addEntry(this, 255, 663669877 * resourceKey, expectedCrc * 366281907, (byte) 0, true, (byte) 6);
					return;
				}

				crcEngine.reset();
				crcEngine.update(data, 0, data.length);
				// The CRC covers the whole index, including the format byte and version read next.
				int actualCrc = (int) crcEngine.getValue();

				PacketBuffer buffer = new PacketBuffer(MapData.toStream(data, (byte) -54));
				// Only format codes 5 and 6 are accepted. Format 5 leaves version at 0, so it
				// passes only if the expected version reads back as 0.
				int formatCode = buffer.readUnsignedByte(81348694);

				if (5 != formatCode && 6 != formatCode) {
					throw new RuntimeException("");
				}

				int version = 0;

				if (formatCode >= 6) {
					version = buffer.readIntLittleEndian(-1712212924);
				}

				// the index is only accepted when both its checksum and version match
				if (actualCrc != 366281907 * expectedCrc || version != expectedLength * -1004552077) {
					ClientUtils.addEntry(this, 255, resourceKey * 663669877, 366281907 * expectedCrc, (byte) 0, true, (byte) 111);
					return;
				}

				decodeIndexV1(data, -2005849534);
				resetBlockState(1391201876);
			}
		} else {
			// The reply for the last queued group sets complete before its bytes are checked, so a
			// failed last group still sets it.
			if (!useCrc && blockIndex == pendingBlock * -1163272681) {
				complete = true;
			}

			// Two bytes or fewer cannot hold data plus the version trailer, so the copy is treated
			// as absent.
			if (data == null || data.length <= 2) {
				blockReady[blockIndex] = false;

				if (retryOnFail || useCrc) {
					ClientUtils.addEntry(this, resourceKey * 663669877, blockIndex, groupCrcs[blockIndex], (byte) 2, useCrc, (byte) 90);
				}
			} else {
				crcEngine.reset();
				// The CRC skips the two trailing version bytes, matching the layout storeBlock
				// writes.
				crcEngine.update(data, 0, data.length - 2);
				int actualCrc = (int) crcEngine.getValue();
				// Example: trailing bytes 0x01 and 0x2C give (1 << 8) + 44 = 300. Masking with 255
				// keeps bytes above 127 from turning negative.
				int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);

				if (actualCrc != groupCrcs[blockIndex] || version != groupVersions[blockIndex]) {
					blockReady[blockIndex] = false;

					if (retryOnFail || useCrc) {
						ClientUtils.addEntry(this, resourceKey * 663669877, blockIndex, groupCrcs[blockIndex], (byte) 2, useCrc, (byte) 110);
					}
				} else {
					blockReady[blockIndex] = true;

					if (useCrc) {
						groupData[blockIndex] = Compressor.decompress(data, false, -2005327714);
					}
				}
			}
		}
	}

	/**
	 * Same logic as acceptHeaderBlock; only constant arguments differ.
	 */
	public void acceptFooterBlock(BlockStore store, int blockIndex, byte[] data, boolean useCrc) {
		if (prefetchOwner == store) {
			if (complete) {
				throw new RuntimeException();
			} else {
				if (data == null) {
					ClientUtils.addEntry(this, 255, 663669877 * resourceKey, expectedCrc * 366281907, (byte) 0, true, (byte) 112);
					return;
				}

				crcEngine.reset();
				crcEngine.update(data, 0, data.length);
				int actualCrc = (int) crcEngine.getValue();

				PacketBuffer buffer = new PacketBuffer(MapData.toStream(data, (byte) -102));
				int formatCode = buffer.readUnsignedByte(-1008113957);

				if (5 != formatCode && 6 != formatCode) {
					throw new RuntimeException("");
				}

				int version = 0;

				if (formatCode >= 6) {
					version = buffer.readIntLittleEndian(-1712212924);
				}

				if (actualCrc != 366281907 * expectedCrc || version != expectedLength * -1004552077) {
					ClientUtils.addEntry(this, 255, resourceKey * 663669877, 366281907 * expectedCrc, (byte) 0, true, (byte) 106);
					return;
				}

				decodeIndexV1(data, -1943197069);
				resetBlockState(1795391420);
			}
		} else {
			if (!useCrc && blockIndex == pendingBlock * -1163272681) {
				complete = true;
			}

			if (data == null || data.length <= 2) {
				blockReady[blockIndex] = false;

				if (retryOnFail || useCrc) {
					ClientUtils.addEntry(this, resourceKey * 663669877, blockIndex, groupCrcs[blockIndex], (byte) 2, useCrc, (byte) 43);
				}
			} else {
				crcEngine.reset();

				crcEngine.update(data, 0, data.length - 2);
				int actualCrc = (int) crcEngine.getValue();
				int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);

				if (actualCrc != groupCrcs[blockIndex] || version != groupVersions[blockIndex]) {
					blockReady[blockIndex] = false;

					if (retryOnFail || useCrc) {
						ClientUtils.addEntry(this, resourceKey * 663669877, blockIndex, groupCrcs[blockIndex], (byte) 2, useCrc, (byte) 59);
					}
				} else {
					blockReady[blockIndex] = true;

					if (useCrc) {
						groupData[blockIndex] = Compressor.decompress(data, false, -2005327714);
					}
				}
			}
		}
	}

	/**
	 * Same decisions as acceptHeaderBlock, written as nested checks. With verbosity at or above
	 * 648869249, many paths throw IllegalStateException or return before finishing.
	 */
	public void acceptBlock(BlockStore store, int blockIndex, byte[] data, boolean useCrc, int verbosity) {
		try {
			if (prefetchOwner == store) {
				if (complete) {
					if (verbosity >= 648869249) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				} else {
					if (data == null) {
						if (verbosity >= 648869249) {
							return;
						}

						ClientUtils.addEntry(this, 255, 663669877 * resourceKey, expectedCrc * 366281907, (byte) 0, true, (byte) 122);
						return;
					}

					crcEngine.reset();
					crcEngine.update(data, 0, data.length);
					int actualCrc = (int) crcEngine.getValue();

					PacketBuffer buffer = new PacketBuffer(MapData.toStream(data, (byte) -54));
					int formatCode = buffer.readUnsignedByte(67229621);

					// Format 5 falls through with version 0, and any code other than 5 or 6
					// throws.
					if (5 != formatCode) {
						if (verbosity >= 648869249) {
							return;
						}

						if (6 != formatCode) {
							throw new RuntimeException("");
						}
					}

					int version = 0;

					if (formatCode >= 6) {
						if (verbosity >= 648869249) {
							return;
						}

						version = buffer.readIntLittleEndian(-1712212924);
					}

					// The index is decoded only when CRC and version both match; every other
					// outcome reaches the re-request below.
					if (actualCrc == 366281907 * expectedCrc) {
						if (verbosity >= 648869249) {
							throw new IllegalStateException();
						}

						if (version == expectedLength * -1004552077) {
							decodeIndexV1(data, -1942605956);
							resetBlockState(-983603587);
							return;
						}

						if (verbosity >= 648869249) {
							throw new IllegalStateException();
						}
					}

					ClientUtils.addEntry(this, 255, resourceKey * 663669877, 366281907 * expectedCrc, (byte) 0, true, (byte) 80);
					return;
				}
			} else {
				// A reply without useCrc may be the last queued group, which marks the resource
				// complete.
				if (!useCrc) {
					if (verbosity >= 648869249) {
						return;
					}

					if (blockIndex == pendingBlock * -1163272681) {
						if (verbosity >= 648869249) {
							throw new IllegalStateException();
						}

						complete = true;
					}
				}

				if (data != null) {
					if (verbosity >= 648869249) {
						throw new IllegalStateException();
					}

					if (data.length > 2) {
						crcEngine.reset();
						crcEngine.update(data, 0, data.length - 2);
						int actualCrc = (int) crcEngine.getValue();
						int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);

						if (actualCrc == groupCrcs[blockIndex]) {
							if (verbosity >= 648869249) {
								throw new IllegalStateException();
							}

							if (version == groupVersions[blockIndex]) {
								blockReady[blockIndex] = true;

								if (useCrc) {
									if (verbosity >= 648869249) {
										throw new IllegalStateException();
									}

									groupData[blockIndex] = Compressor.decompress(data, false, -2005327714);
								}

								return;
							}

							if (verbosity >= 648869249) {
								throw new IllegalStateException();
							}
						}

						// Reached when the CRC or the version did not match.
						blockReady[blockIndex] = false;

						if (!retryOnFail) {
							if (verbosity >= 648869249) {
								throw new IllegalStateException();
							}

							if (!useCrc) {
								return;
							}

							if (verbosity >= 648869249) {
								throw new IllegalStateException();
							}
						}

						ClientUtils.addEntry(this, resourceKey * 663669877, blockIndex, groupCrcs[blockIndex], (byte) 2, useCrc, (byte) 30);
						return;
					}

					if (verbosity >= 648869249) {
						throw new IllegalStateException();
					}
				}

				// Reached for null data or data of two bytes or fewer.
				blockReady[blockIndex] = false;

				// Without retryOnFail, only replies with useCrc set are requested again.
				if (!retryOnFail) {
					if (verbosity >= 648869249) {
						throw new IllegalStateException();
					}

					if (!useCrc) {
						return;
					}

					if (verbosity >= 648869249) {
						throw new IllegalStateException();
					}
				}

				ClientUtils.addEntry(this, resourceKey * 663669877, blockIndex, groupCrcs[blockIndex], (byte) 2, useCrc, (byte) 20);
			}
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.bw(").append(')').toString());
		}
	}

	/**
	 * Same scheduling as resetBlockState without the verbosity checks. groupData must already
	 * exist, since blockReady is sized from it.
	 */
	void initBlockQueue() {
		blockReady = new boolean[groupData.length];

		for (int i = 0; i < blockReady.length; i++) {
			blockReady[i] = false;
		}

		if (null == owner) {
			complete = true;
		} else {
			pendingBlock = -1749760423;

			for (int i = 0; i < blockReady.length; i++) {
				if (fileCounts[i] > 0) {
					BlockStore src = owner;
					PartialResource dest = this;
					ObjectSupport request = new ObjectSupport();
					request.flags = -1275722503;
					request.index = i;
					request.location = src;
					request.model = dest;

					synchronized (RequestQueue.instance) {
						RequestQueue.instance.enqueue(request);
					}

					MathUtil.resetExState(2099554426);
					pendingBlock = 1749760423 * i;
				}
			}

			if (-1 == pendingBlock * -1163272681) {
				complete = true;
			}
		}
	}

	/**
	 * Same steps as initBlockQueue.
	 */
	void initPendingQueue() {
		blockReady = new boolean[groupData.length];

		for (int i = 0; i < blockReady.length; i++) {
			blockReady[i] = false;
		}

		if (null == owner) {
			complete = true;
		} else {
			pendingBlock = -1749760423;

			for (int i = 0; i < blockReady.length; i++) {
				if (fileCounts[i] > 0) {
					BlockStore src = owner;
					PartialResource dest = this;
					ObjectSupport request = new ObjectSupport();
					request.flags = -1275722503;
					request.index = i;
					request.location = src;
					request.model = dest;

					synchronized (RequestQueue.instance) {
						RequestQueue.instance.enqueue(request);
					}

					MathUtil.resetExState(1391608647);
					pendingBlock = 1749760423 * i;
				}
			}

			if (-1 == pendingBlock * -1163272681) {
				complete = true;
			}
		}
	}

	/**
	 * Same scheduling as resetBlockState, starting pendingBlock from the same initial value.
	 */
	void initScheduledQueue() {
		// Sized from groupData.length, so the index must be decoded first.
		blockReady = new boolean[groupData.length];

		for (int i = 0; i < blockReady.length; i++) {
			blockReady[i] = false;
		}

		if (null == owner) {
			complete = true;
		} else {
			pendingBlock = -1749760423;

			for (int i = 0; i < blockReady.length; i++) {
				if (fileCounts[i] > 0) {
					BlockStore src = owner;
					PartialResource dest = this;
					ObjectSupport request = new ObjectSupport();
					request.flags = -1275722503;
					request.index = i;
					request.location = src;
					request.model = dest;

					synchronized (RequestQueue.instance) {
						RequestQueue.instance.enqueue(request);
					}

					MathUtil.resetExState(1579293490);
					pendingBlock = 1749760423 * i;
				}
			}

			if (-1 == pendingBlock * -1163272681) {
				complete = true;
			}
		}
	}

	/**
	 * Same cases as getBlockPercent, without the verbosity check.
	 */
	int getBlockProgress(int blockIndex) {
		if (groupData[blockIndex] != null) {
			return 100;
		} else if (blockReady[blockIndex]) {
			return 100;
		} else {
			return Player.getHealthRatio(663669877 * resourceKey, blockIndex, -191899401);
		}
	}

	/**
	 * Same logic as acceptHeaderBlock; only constant arguments differ.
	 */
	public void acceptBodyBlock(BlockStore store, int blockIndex, byte[] data, boolean useCrc) {
		if (prefetchOwner == store) {
			if (complete) {
				throw new RuntimeException();
			} else {
				if (data == null) {
					ClientUtils.addEntry(this, 255, resourceKey * 663669877, 366281907 * expectedCrc, (byte) 0, true, (byte) 54);
					return;
				}

				crcEngine.reset();
				crcEngine.update(data, 0, data.length);
				int actualCrc = (int) crcEngine.getValue();

				PacketBuffer buffer = new PacketBuffer(MapData.toStream(data, (byte) -21));
				int formatCode = buffer.readUnsignedByte(13879552);

				if (5 != formatCode && 6 != formatCode) {
					throw new RuntimeException("");
				}

				int version = 0;

				if (formatCode >= 6) {
					version = buffer.readIntLittleEndian(-1712212924);
				}

				if (actualCrc != 366281907 * expectedCrc || version != expectedLength * -1004552077) {
					ClientUtils.addEntry(this, 255, resourceKey * 663669877, expectedCrc * 366281907, (byte) 0, true, (byte) 74);
					return;
				}

				decodeIndexV1(data, -2111090798);
				resetBlockState(200922461);
			}
		} else {
			if (!useCrc && blockIndex == pendingBlock * -1163272681) {
				complete = true;
			}

			if (data == null || data.length <= 2) {
				blockReady[blockIndex] = false;

				if (retryOnFail || useCrc) {
					ClientUtils.addEntry(this, resourceKey * 663669877, blockIndex, groupCrcs[blockIndex], (byte) 2, useCrc, (byte) 32);
				}
			} else {
				crcEngine.reset();
				crcEngine.update(data, 0, data.length - 2);
				int actualCrc = (int) crcEngine.getValue();
				int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);

				if (actualCrc != groupCrcs[blockIndex] || version != groupVersions[blockIndex]) {
					blockReady[blockIndex] = false;

					if (retryOnFail || useCrc) {
						ClientUtils.addEntry(this, resourceKey * 663669877, blockIndex, groupCrcs[blockIndex], (byte) 2, useCrc, (byte) 86);
					}
				} else {
					blockReady[blockIndex] = true;

					if (useCrc) {
						groupData[blockIndex] = Compressor.decompress(data, false, -2005327714);
					}
				}
			}
		}
	}

	/**
	 * Same removal as releaseGroup, but with a different final byte and no exception wrapping.
	 */
	@Override
	void resetGroup(int blockID) {
		ClientUtil.removeCached(663669877 * resourceKey, blockID, (byte) -85);
	}

	/**
	 * Same weighting and empty case as getPercentLoaded.
	 */
	public int getPercentTotalUnused() {
		int total = 0;
		int received = 0;

		for (int i = 0; i < groupData.length; i++) {
			if (fileCounts[i] > 0) {
				total += 100;
				received += getBlockPercent(i, -140873054);
			}
		}

		if (0 == total) {
			return 100;
		} else {
			return received * 100 / total;
		}
	}

	/**
	 * complete starts false, and pendingBlock starts at the value the reset methods use.
	 * retryOnFail is cleared and then set from the argument. Registration with ArchiveRegistry
	 * under the resource key is the last step.
	 */
	public PartialResource(BlockStore owner, BlockStore prefetchOwner, int indexCount, boolean packSort, boolean persist,
						   boolean retryOnFail) {
		super(packSort, persist);
		try {
			complete = false;
			this.retryOnFail = false;
			pendingBlock = -1749760423;
			this.owner = owner;
			this.prefetchOwner = prefetchOwner;
			// Every later use reads indexCount back as 663669877 * resourceKey.
			resourceKey = -1845517347 * indexCount;
			this.retryOnFail = retryOnFail;
			ArchiveRegistry.register(this, resourceKey * 663669877, -252987119);
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, new StringBuilder().append("eg.<init>(").append(')').toString());
		}
	}

	static {
		// Created once when the class loads, before any instance computes a checksum.
		crcEngine = new CRC32();
	}
}
