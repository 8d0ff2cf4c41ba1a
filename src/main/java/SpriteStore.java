/**
 * Holds an archive made of groups of files. An index container, parsed by decodeIndex,
 * loadIndexData or loadIndexTable, fills per-group tables sized by the highest group id, and
 * rawData holds each group's packed bytes once they are present. Each read checks its ids against
 * files, then decodeGroupFiles (or decodeGroup or decodeGroupFilesQuick) unpacks the whole group
 * at once into its slots, and ByteUnpacker.toBytes turns the chosen slot into the returned array.
 * When raw data is absent, readers call requestGroup and decode once more before giving up with
 * null or false. Optional name hashes let groups and files be found by lower-cased name, and the
 * keepDecoded and discardData flags decide whether slots survive a keyed read and whether raw
 * bytes survive decoding.
 */
public abstract class SpriteStore {

	/**
	 * Packed bytes of each group, indexed by group id. Null means not yet present, or dropped
	 * after decoding when discardData is set, and every presence check in this class tests this
	 * array rather than files.
	 */
	Object[] rawData;

	/**
	 * Per-group lookup from a file name hash to a file id. It is built from childVersions only
	 * when the index carries names, and stays null otherwise.
	 */
	IntHashTable[] indexes;

	static final int sectorSize = 32;

	/**
	 * For each group, its file ids in index order, rebuilt from deltas. The length equals that
	 * group's fileCounts entry, and these ids, not the positions, index files and childVersions.
	 */
	int[][] childIds;

	/**
	 * One int per group read from the index. In this class it only appears in the message built
	 * when decompression fails.
	 */
	int[] versions;

	/**
	 * One int per group, read from the index straight after versions; the stream order matters
	 * because each pass consumes its own block.
	 */
	int[] checksums;

	/**
	 * Number of files listed for each group. It can be smaller than files[group].length when the
	 * file ids have gaps.
	 */
	int[] fileCounts;

	public static final int blockBits = 24;

	/**
	 * Per-group ints indexed by file id and sized like files[group]. Only listed ids are filled,
	 * and each array is the input for that group's indexes table.
	 */
	int[][] childVersions;

	/**
	 * Number of groups in the index, kept in a scaled form: every use multiplies it by 970177653
	 * before treating it as a count, so any new read must do the same.
	 */
	int groupCount;

	/**
	 * Group name hash per group id, filled only when the index carries names; ids that are not
	 * listed keep 0.
	 */
	int[] nameHashes;

	/**
	 * Decoded file slots per group, each row sized maxFileId + 1. A null row means the group id is
	 * not in the index, and a null slot means not decoded yet or cleared.
	 */
	Object[][] files;

	static Object lock = new Object();

	/**
	 * Set by each index parser from CrcUtil.compute over the whole container times a constant, and
	 * read back through another multiplier in failure messages.
	 */
	public int revision;

	/**
	 * When true, a group's rawData is released right after its decompression succeeds.
	 */
	boolean discardData;

	/**
	 * When true, decoded files are stored as plain byte arrays and keyed reads clear the slot
	 * after returning it; when false they are stored through DataUtil.wrap and stay cached.
	 */
	boolean keepDecoded;

	static int instanceCounter = 0;

	/**
	 * Group ids in the order the index lists them. Loops over groups walk this array rather than
	 * 0..max, so ids that are absent are skipped.
	 */
	int[] groupIds;

	static int pendingRequests = 0;

	static final int unitValue = 1;

	static Object[] pool;

	/**
	 * Lookup from a group name hash to a group id, null unless the index carries names.
	 * loadGroupByName and fetchGroupByName treat a negative result as not found.
	 */
	IntHashTable nameIndex;

	/**
	 * Lower-cases the name before hashing, so lookups ignore case, then passes a found id to
	 * touchGroup; an unknown name does nothing. Needs nameIndex, so the index must carry names.
	 */
	public void loadGroupByName(String name) {
		name = name.toLowerCase();
		int groupId = nameIndex.get(TextUtil.hash(name, -2132328303));
		if (groupId < 0) return;
		this.touchGroup(groupId, 910657705);
	}

	/**
	 * Unkeyed read with exactly the path of getFileWithKeys, including its null returns and the
	 * keepDecoded clearing.
	 */
	public byte[] loadFileData(int groupId, int fileId) {
		return this.getFileWithKeys(groupId, fileId, null, 336146485);
	}

	void touchGroup(int groupId, int guard) {
		try {
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.x(" + ')');
		}
	}

	/**
	 * Rebuilds every per-group table from an index container. After decompression the layout is: a
	 * protocol byte of 5 to 7, an int from version 6 up, a name flag byte, the group count (smart
	 * from version 7, else unsigned short), delta-coded group ids, optional name hashes, versions,
	 * checksums, file counts, delta-coded file ids per group and optional per-file ints. Guard 8
	 * must not be passed: with it the method throws or returns with tables half built.
	 */
	void decodeIndex(byte[] data, byte guard) {
		try {
			// Computed over the compressed bytes before decompression, so the revision reflects
			// the container exactly as received.
			this.revision = CrcUtil.compute(data, data.length, -180213816) * 1119401025;
			Buffer byteBuffer = new Buffer(ArchiveStore.decompressContainer(data));
			int protocolVersion = byteBuffer.readUnsignedByte(252100352);
			// Versions outside 5..7 are rejected with an empty message, so the wrapped error
			// carries only the method tag.
			if (protocolVersion < 5 || protocolVersion > 7) {
				if (protocolVersion > 7 && guard == 8) throw new IllegalStateException();
				throw new RuntimeException("");
			}
			if (protocolVersion >= 6) {
				if (guard == 8) throw new IllegalStateException();
				// Read only to move past it; the value is not kept.
				byteBuffer.readInt(1983127581);
			}
			int nameFlag = byteBuffer.readUnsignedByte(252100352);
			if (protocolVersion >= 7) {
				this.groupCount = byteBuffer.readSmart(-106482375) * 1436496861;
			}
			else {
				this.groupCount = byteBuffer.readUnsignedShort(-1138529887) * 1436496861;
			}
			// Ids are delta-coded, each read adding to the previous id. Deltas 3, 2, 5 give ids 3,
			// 5, 10, maxGroupId ends at 10, and the per-group arrays below get 11 slots.
			int groupId = 0;
			int maxGroupId = -1;
			this.groupIds = new int[970177653 * this.groupCount];
			if (protocolVersion >= 7) {
				if (guard == 8) throw new IllegalStateException();
				for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
					if (guard == 8) throw new IllegalStateException();
					groupId += byteBuffer.readSmart(1999211216);
					this.groupIds[idx] = groupId;
					if (this.groupIds[idx] > maxGroupId) {
						if (guard == 8) return;
						maxGroupId = this.groupIds[idx];
					}
				}
			}
			else {
				for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
					if (guard == 8) throw new IllegalStateException();
					groupId += byteBuffer.readUnsignedShort(-116145971);
					this.groupIds[idx] = groupId;
					if (this.groupIds[idx] > maxGroupId) {
						if (guard == 8) throw new IllegalStateException();
						maxGroupId = this.groupIds[idx];
					}
				}
			}
			// Per-group arrays are indexed by group id, not by position in groupIds, so they are
			// sized maxGroupId + 1 and unlisted ids keep null or zero. With no groups, maxGroupId
			// stays -1 and every array is empty.
			this.versions = new int[1 + maxGroupId];
			this.checksums = new int[maxGroupId + 1];
			this.fileCounts = new int[maxGroupId + 1];
			this.childIds = new int[1 + maxGroupId][];
			this.rawData = new Object[1 + maxGroupId];
			this.files = new Object[1 + maxGroupId][];
			// Name hashes sit before versions in the stream, so when the flag is set this block
			// has to be consumed here for the later reads to line up.
			if (nameFlag != 0) {
				if (guard == 8) return;
				this.nameHashes = new int[1 + maxGroupId];
				for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
					if (guard == 8) throw new IllegalStateException();
					this.nameHashes[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
				}
				this.nameIndex = new IntHashTable(this.nameHashes);
			}
			// Versions, checksums and file counts follow as three separate passes over groupIds in
			// this order; reordering the passes would misread the stream.
			for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
				if (guard == 8) throw new IllegalStateException();
				this.versions[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
			}
			for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
				if (guard == 8) return;
				this.checksums[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
			}
			for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
				if (guard == 8) return;
				this.fileCounts[this.groupIds[idx]] = byteBuffer.readUnsignedShort(-51193045);
			}
			if (protocolVersion >= 7) {
				if (guard == 8) throw new IllegalStateException();
				for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
					if (guard == 8) throw new IllegalStateException();
					int group = this.groupIds[idx];
					int fileCount = this.fileCounts[group];
					int fileId = 0;
					int maxFileId = -1;
					// File ids are delta-coded too and restart from 0 in each group. Deltas 0, 4,
					// 1 give ids 0, 4, 5 and a six-slot array; a group with no files gets an empty
					// array.
					this.childIds[group] = new int[fileCount];
					for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) {
						this.childIds[group][fileIdx] = fileId += byteBuffer.readSmart(-1920470884);
						if (this.childIds[group][fileIdx] > maxFileId) {
							if (guard == 8) throw new IllegalStateException();
							maxFileId = this.childIds[group][fileIdx];
						}
					}
					this.files[group] = new Object[maxFileId + 1];
				}
			}
			else {
				for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
					if (guard == 8) return;
					int group = this.groupIds[idx];
					int fileCount = this.fileCounts[group];
					int fileId = 0;
					int maxFileId = -1;
					this.childIds[group] = new int[fileCount];
					for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) {
						if (guard == 8) throw new IllegalStateException();
						this.childIds[group][fileIdx] = fileId += byteBuffer.readUnsignedShort(-311691190);
						if (this.childIds[group][fileIdx] > maxFileId) {
							if (guard == 8) throw new IllegalStateException();
							maxFileId = this.childIds[group][fileIdx];
						}
					}
					this.files[group] = new Object[maxFileId + 1];
				}
			}
			// Per-file ints come last and only with names. Each group's array is sized to its slot
			// count, filled at the listed ids, then turned into that group's lookup table.
			if (0 != nameFlag) {
				if (guard == 8) return;
				this.childVersions = new int[1 + maxGroupId][];
				this.indexes = new IntHashTable[maxGroupId + 1];
				for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
					if (guard == 8) throw new IllegalStateException();
					int group = this.groupIds[idx];
					int fileCount = this.fileCounts[group];
					this.childVersions[group] = new int[this.files[group].length];
					for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) {
						if (guard == 8) return;
						this.childVersions[group][this.childIds[group][fileIdx]] = byteBuffer.readInt(1983127581);
					}
					this.indexes[group] = new IntHashTable(this.childVersions[group]);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.n(" + ')');
		}
	}

	/**
	 * Returns one file's bytes and decodes its whole group on demand. Negative or out-of-range ids
	 * and unknown groups give null before any decoding. Guard must be 336146485; any other value
	 * throws IllegalStateException once the first range check passes.
	 */
	public byte[] getFileWithKeys(int groupId, int fileId, int[] keys, int guard) {
		try {
			if (groupId < 0) return null;
			if (guard != 336146485) throw new IllegalStateException();
			if (groupId >= this.files.length) return null;
			if (guard != 336146485) throw new IllegalStateException();
			if (null == this.files[groupId]) return null;
			if (guard != 336146485) throw new IllegalStateException();
			if (fileId < 0) return null;
			if (guard != 336146485) throw new IllegalStateException();
			if (fileId >= this.files[groupId].length) return null;
			if (this.files[groupId][fileId] == null) {
				if (guard != 336146485) throw new IllegalStateException();
				if (!this.decodeGroupFiles(groupId, keys, (byte) 63)) {
					if (guard != 336146485) throw new IllegalStateException();
					// The second decode after requestGroup lets raw data stored during that call
					// serve this same read.
					this.requestGroup(groupId, 1484061249);
					if (!this.decodeGroupFiles(groupId, keys, (byte) -25)) return null;
				}
			}
			// The slot holds either a wrapped object or a plain array, depending on keepDecoded;
			// toBytes gives a byte array in both cases.
			byte[] data = ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
			// With keepDecoded the slot is emptied after one read, so the next read decodes the
			// group again, or needs requestGroup if discardData has already dropped rawData.
			if (this.keepDecoded) {
				if (guard != 336146485) throw new IllegalStateException();
				this.files[groupId][fileId] = null;
			}
			return data;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.i(" + ')');
		}
	}

	/**
	 * Splits a group's raw data into its files and stores them in files[groupId], with the same
	 * steps as decodeGroupFiles but without guard checks. It returns false only when rawData is
	 * missing. If every listed slot is already filled it returns true without touching rawData; a
	 * group with zero files counts as filled.
	 */
	boolean decodeGroup(int groupId, int[] keys) {
		if (this.rawData[groupId] == null) return false;
		int fileCount = this.fileCounts[groupId];
		int[] fileIds = this.childIds[groupId];
		Object[] objects = this.files[groupId];
		boolean allDecoded = true;
		for (int idx = 0; idx < fileCount; idx++) {
			if (null == objects[fileIds[idx]]) {
				allDecoded = false;
				break;
			}
		}
		if (allDecoded) return true;
		byte[] data;
		// Null keys, or four zero keys, use the bytes as they are; otherwise toBytes is asked with
		// true and the result goes through decrypt with start 5 and the full length before
		// decompression.
		if (keys == null || keys[0] == 0 && keys[1] == 0 && keys[2] == 0 && keys[3] == 0) data = ByteUnpacker.toBytes(this.rawData[groupId], false, 201623290);
		else {
			data = ByteUnpacker.toBytes(this.rawData[groupId], true, 201623290);
			Buffer byteBuffer = new Buffer(data);
			byteBuffer.decrypt(keys, 5, byteBuffer.data.length, -893234301);
		}
		byte[] decompressed;
		try {
			decompressed = ArchiveStore.decompressContainer(data);
		} catch (RuntimeException ex) {
			// The message lists whether keys were given, the group id, the data length, CRCs over
			// all bytes and over all but the last two, the group version and the revision, which
			// is enough to pin down the failing group.
			throw ErrorHandler.wrap(ex,
					"" + (keys != null) + "," + groupId + "," + data.length + "," + CrcUtil.compute(data, data.length, -277290751) + "," + CrcUtil.compute(data, data.length - 2, 2076579707) + "," + this.versions[groupId] + "," + this.revision * -1955767359);
		}
		// Raw data is dropped only after decompression succeeded, so a failed decompression leaves
		// the raw bytes in place.
		if (this.discardData) this.rawData[groupId] = null;
		// A single-file group stores the decompressed buffer directly; only groups with several
		// files carry the trailing size table.
		if (fileCount > 1) {
			// The last byte holds the chunk count; before it, one delta-coded size per file and chunk
			int tableOffset = decompressed.length;
			// Example: 30 decompressed bytes, 2 files, last byte 1. tableOffset becomes 29, then
			// 29 - 2*1*4 = 21, so file data is bytes 0..20 and the table is bytes 21..28.
			int chunkCount = decompressed[--tableOffset] & 0xff;
			tableOffset -= fileCount * chunkCount * 4;
			if (tableOffset < 0) throw new RuntimeException();
			Buffer byteBuffer = new Buffer(decompressed);
			int[] sizes = new int[fileCount];
			// Buffer positions are set through the multiplier 1424093299, and both passes over the
			// table start from this same position.
			byteBuffer.offset = tableOffset * 1424093299;
			int totalSize = 0;
			// First pass totals each file's size. Within a chunk the ints are running deltas and
			// chunkSize restarts at 0 for each chunk. Ints 12 and -3 give sizes 12 and 9; the
			// total of 21 equals tableOffset, so both checks pass. A negative size, or one past
			// the remaining data, throws.
			for (int chunk = 0; chunk < chunkCount; chunk++) {
				int chunkSize = 0;
				for (int idx = 0; idx < fileCount; idx++) {
					chunkSize += byteBuffer.readInt(1983127581);
					if (chunkSize < 0 || chunkSize > tableOffset - totalSize) throw new RuntimeException();
					totalSize += chunkSize;
					sizes[idx] += chunkSize;
				}
			}
			// The sizes are reused as write cursors, reset to 0 so that the second pass can append
			// each chunk's piece.
			byte[][] fileData = new byte[fileCount][];
			for (int idx = 0; idx < fileCount; idx++) {
				fileData[idx] = new byte[sizes[idx]];
				sizes[idx] = 0;
			}
			byteBuffer.offset = tableOffset * 1424093299;
			int readOffset = 0;
			// Second pass rereads the table and copies pieces in stream order from byte 0, file by
			// file within each chunk, so a file split over chunks is joined in order.
			for (int chunk = 0; chunk < chunkCount; chunk++) {
				int chunkSize = 0;
				for (int idx = 0; idx < fileCount; idx++) {
					chunkSize += byteBuffer.readInt(1983127581);
					System.arraycopy(decompressed, readOffset, fileData[idx], sizes[idx], chunkSize);
					sizes[idx] += chunkSize;
					readOffset += chunkSize;
				}
			}
			// Slots are filled by the file ids in childIds, so gaps between ids stay null.
			for (int idx = 0; idx < fileCount; idx++) {
				if (!this.keepDecoded) objects[fileIds[idx]] = DataUtil.wrap(fileData[idx], false, (byte) -71);
				else objects[fileIds[idx]] = fileData[idx];
			}
		}
		else if (!this.keepDecoded) objects[fileIds[0]] = DataUtil.wrap(decompressed, false, (byte) -45);
		else objects[fileIds[0]] = decompressed;
		return true;
	}

	/**
	 * True when the group's raw data is present, after one requestGroup call if it was missing;
	 * decoded slots alone do not count. An id outside rawData throws, wrapped. Guard 1938259630
	 * turns every true result into a throw.
	 */
	public boolean hasGroup(int groupId, int guard) {
		try {
			if (this.rawData[groupId] != null) {
				if (guard == 1938259630) throw new IllegalStateException();
				return true;
			}
			this.requestGroup(groupId, 1156181395);
			if (null != this.rawData[groupId]) {
				if (guard == 1938259630) throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.q(" + ')');
		}
	}

	/**
	 * Walks every listed group, requesting each one that has no raw data and checking again. It
	 * keeps going after a miss, so every missing group gets a request. An empty index returns
	 * true; otherwise guard must be above 1 or the first group throws.
	 */
	public boolean isFullyLoaded(byte guard) {
		try {
			boolean allLoaded = true;
			for (int idx = 0; idx < this.groupIds.length; idx++) {
				if (guard <= 1) throw new IllegalStateException();
				int groupId = this.groupIds[idx];
				if (null == this.rawData[groupId]) {
					if (guard <= 1) throw new IllegalStateException();
					this.requestGroup(groupId, 998697530);
					if (null == this.rawData[groupId]) {
						if (guard <= 1) throw new IllegalStateException();
						allLoaded = false;
					}
				}
			}
			return allLoaded;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.m(" + ')');
		}
	}

	/**
	 * With exactly one group, id is a file id in group 0; otherwise id is a group whose slot array
	 * has length 1, and its file 0 is read. Any other shape throws, wrapped. Guard must be below
	 * 314974830.
	 */
	public byte[] getSingleFile(int id, int guard) {
		try {
			if (1 == this.files.length) {
				if (guard >= 314974830) {
					throw new IllegalStateException();
				}
				return this.getFileDirect(0, id, (short) 14595);
			}
			if (1 == this.files[id].length) {
				if (guard >= 314974830) {
					throw new IllegalStateException();
				}
				return this.getFileDirect(id, 0, (short) 26666);
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.a(" + ')');
		}
	}

	/**
	 * Same path as getFileWithKeys without keys, except that the slot is never cleared after the
	 * read, whatever keepDecoded says. Guard -623368931 throws.
	 */
	public byte[] getFileIfPresent(int groupId, int fileId, int guard) {
		try {
			if (groupId < 0) return null;
			if (guard == -623368931) throw new IllegalStateException();
			if (groupId >= this.files.length) return null;
			if (guard == -623368931) throw new IllegalStateException();
			if (null == this.files[groupId]) return null;
			if (guard == -623368931) throw new IllegalStateException();
			if (fileId < 0) return null;
			if (fileId >= this.files[groupId].length) {
				if (guard == -623368931) throw new IllegalStateException();
				return null;
			}
			// The && short-circuits, so decoding runs only for an empty slot.
			if (this.files[groupId][fileId] == null && !this.decodeGroupFiles(groupId, null, (byte) -17)) {
				if (guard == -623368931) throw new IllegalStateException();
				this.requestGroup(groupId, 1169507568);
				if (!this.decodeGroupFiles(groupId, null, (byte) -88)) {
					if (guard == -623368931) throw new IllegalStateException();
					return null;
				}
			}
			return ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.w(" + ')');
		}
	}

	/**
	 * Same single-id rule as getSingleFile, but it reads through getFileIfPresent, so the slot
	 * stays cached. Guard 100 throws.
	 */
	public byte[] getOnlyFile(int id, byte guard) {
		try {
			if (this.files.length == 1) {
				if (guard == 100) {
					throw new IllegalStateException();
				}
				return this.getFileIfPresent(0, id, 2060792117);
			}
			if (1 == this.files[id].length) {
				if (guard == 100) {
					throw new IllegalStateException();
				}
				return this.getFileIfPresent(id, 0, 2089947210);
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.e(" + ')');
		}
	}

	void reserveSlot(int slot) {
	}

	/**
	 * Same walk as isFullyLoaded without its guard; true for an empty index.
	 */
	public boolean isEveryGroupLoaded() {
		boolean allLoaded = true;
		for (int idx = 0; idx < this.groupIds.length; idx++) {
			int groupId = this.groupIds[idx];
			if (null == this.rawData[groupId]) {
				this.requestGroup(groupId, -91210982);
				if (null == this.rawData[groupId]) allLoaded = false;
			}
		}
		return allLoaded;
	}

	/**
	 * Returns the slot count, maxFileId + 1, which exceeds the listed file count when ids have
	 * gaps. An unknown group id throws, wrapped.
	 */
	public int getFileCount(int groupId, int guard) {
		try {
			return this.files[groupId].length;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.z(" + ')');
		}
	}

	/**
	 * Check of hasGroup without its guard or exception wrapping.
	 */
	public boolean isGroupLoaded(int groupId) {
		if (this.rawData[groupId] != null) return true;
		this.requestGroup(groupId, -1541558885);
		return null != this.rawData[groupId];
	}

	/**
	 * Drops one group's decoded slots but keeps rawData, so later reads decode again. Guard
	 * 2121116328 or above returns before anything is cleared.
	 */
	public void clearGroupFiles(int groupId, int guard) {
		try {
			for (int idx = 0; idx < this.files[groupId].length; idx++) {
				if (guard >= 2121116328) return;
				this.files[groupId][idx] = null;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.r(" + ')');
		}
	}

	/**
	 * Drops every decoded slot in all listed groups and skips null rows; rawData is kept. Guard
	 * must be above 482081989, or the first slot throws.
	 */
	public void clearAllFiles(int guard) {
		try {
			for (int idx = 0; idx < this.files.length; idx++) {
				if (null != this.files[idx]) for (int fileIdx = 0; fileIdx < this.files[idx].length; fileIdx++) {
					if (guard <= 482081989) throw new IllegalStateException();
					this.files[idx][fileIdx] = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.c(" + ')');
		}
	}

	/**
	 * Case-insensitive file lookup in one group's name table. The id comes back unchecked and can
	 * be negative for an unknown name; indexes must exist, so the index needs names.
	 */
	public int getFileIdByName(int groupId, String name) {
		name = name.toLowerCase();
		int fileId = indexes[groupId].get(TextUtil.hash(name, -2052605803));
		return fileId;
	}

	/**
	 * The group slot count, maxGroupId + 1, not the number of listed groups.
	 */
	public int getFileSlots() {
		return this.files.length;
	}

	/**
	 * Same lookup as getFileIdByName, with failures wrapped.
	 */
	public int getFileIdIn(int groupId, String name, int guard) {
		try {
			name = name.toLowerCase();
			int fileId = this.indexes[groupId].get(TextUtil.hash(name, -2052454039));
			return fileId;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.t(" + ')');
		}
	}

	/**
	 * Resolves both names and reads through getFileDirect. An unknown group name gives a negative
	 * id that makes the indexes lookup throw; an unknown file name gives a negative file id, for
	 * which the read returns null.
	 */
	public byte[] getFileByNames(String groupName, String fileName, int guard) {
		try {
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int groupId = this.nameIndex.get(TextUtil.hash(groupName, -2100019071));
			int fileId = this.indexes[groupId].get(TextUtil.hash(fileName, -1906758911));
			return this.getFileDirect(groupId, fileId, (short) 9899);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.f(" + ')');
		}
	}

	/**
	 * Name-based form of isFileReady, called with its required guard. An unknown file name gives
	 * false and an unknown group name throws.
	 */
	public boolean hasFileByNames(String groupName, String fileName, int guard) {
		try {
			groupName = groupName.toLowerCase();
			fileName = fileName.toLowerCase();
			int groupId = this.nameIndex.get(TextUtil.hash(groupName, -2023716790));
			int fileId = this.indexes[groupId].get(TextUtil.hash(fileName, -1967465128));
			return this.isFileReady(groupId, fileId, 224146542);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.g(" + ')');
		}
	}

	/**
	 * If a group named by the empty string exists, name is looked up as a file inside it;
	 * otherwise name is taken as a group and the empty string as its file. Only -1 counts as
	 * absent here. Guard 130 or above throws in the first branch.
	 */
	public boolean hasFileByName(String name, short guard) {
		try {
			if (-1 != this.getGroupIdByNameLocal("", 1813079317)) {
				if (guard >= 130) throw new IllegalStateException();
				return this.hasFileByNames("", name, 1648766747);
			}
			return this.hasFileByNames(name, "", 1270874880);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.s(" + ')');
		}
	}

	/**
	 * Unwrapped form of getFileCount.
	 */
	public int getFileCountOf(int groupId) {
		return this.files[groupId].length;
	}

	/**
	 * Another unkeyed entry to getFileWithKeys.
	 */
	public byte[] fetchFileData(int groupId, int fileId) {
		return this.getFileWithKeys(groupId, fileId, null, 336146485);
	}

	/**
	 * Same parse as decodeIndex without guard checks or wrapping; layout and sizing are identical,
	 * so a format change must reach all three parsers.
	 */
	void loadIndexData(byte[] data) {
		this.revision = CrcUtil.compute(data, data.length, -175714724) * 1119401025;
		Buffer byteBuffer = new Buffer(ArchiveStore.decompressContainer(data));
		int protocolVersion = byteBuffer.readUnsignedByte(252100352);
		if (protocolVersion < 5 || protocolVersion > 7) {
			throw new RuntimeException("");
		}
		if (protocolVersion >= 6) {
			byteBuffer.readInt(1983127581);
		}
		int nameFlag = byteBuffer.readUnsignedByte(252100352);
		if (protocolVersion >= 7) this.groupCount = byteBuffer.readSmart(400745210) * 1436496861;
		else {
			this.groupCount = byteBuffer.readUnsignedShort(-1796841222) * 1436496861;
		}
		int groupId = 0;
		int maxGroupId = -1;
		this.groupIds = new int[970177653 * this.groupCount];
		if (protocolVersion >= 7) for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
			groupId += byteBuffer.readSmart(-611788288);
			this.groupIds[idx] = groupId;
			if (this.groupIds[idx] > maxGroupId) maxGroupId = this.groupIds[idx];
		}
		else for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
			groupId += byteBuffer.readUnsignedShort(-1289868093);
			this.groupIds[idx] = groupId;
			if (this.groupIds[idx] > maxGroupId) maxGroupId = this.groupIds[idx];
		}
		this.versions = new int[1 + maxGroupId];
		this.checksums = new int[maxGroupId + 1];
		this.fileCounts = new int[maxGroupId + 1];
		this.childIds = new int[1 + maxGroupId][];
		this.rawData = new Object[1 + maxGroupId];
		this.files = new Object[1 + maxGroupId][];
		if (nameFlag != 0) {
			this.nameHashes = new int[1 + maxGroupId];
			for (int idx = 0; idx < this.groupCount * 970177653; idx++) this.nameHashes[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
			this.nameIndex = new IntHashTable(this.nameHashes);
		}
		for (int idx = 0; idx < this.groupCount * 970177653; idx++) this.versions[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
		for (int idx = 0; idx < this.groupCount * 970177653; idx++) this.checksums[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
		for (int idx = 0; idx < 970177653 * this.groupCount; idx++) this.fileCounts[this.groupIds[idx]] = byteBuffer.readUnsignedShort(-715851461);
		if (protocolVersion >= 7) for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
			int group = this.groupIds[idx];
			int fileCount = this.fileCounts[group];
			int fileId = 0;
			int maxFileId = -1;
			this.childIds[group] = new int[fileCount];
			for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) {
				this.childIds[group][fileIdx] = fileId += byteBuffer.readSmart(-1059092274);
				if (this.childIds[group][fileIdx] > maxFileId) maxFileId = this.childIds[group][fileIdx];
			}
			this.files[group] = new Object[maxFileId + 1];
		}
		else for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
			int group = this.groupIds[idx];
			int fileCount = this.fileCounts[group];
			int fileId = 0;
			int maxFileId = -1;
			this.childIds[group] = new int[fileCount];
			for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) {
				this.childIds[group][fileIdx] = fileId += byteBuffer.readUnsignedShort(-56120698);
				if (this.childIds[group][fileIdx] > maxFileId) maxFileId = this.childIds[group][fileIdx];
			}
			this.files[group] = new Object[1 + maxFileId];
		}
		if (0 != nameFlag) {
			this.childVersions = new int[1 + maxGroupId][];
			this.indexes = new IntHashTable[maxGroupId + 1];
			for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
				int group = this.groupIds[idx];
				int fileCount = this.fileCounts[group];
				this.childVersions[group] = new int[this.files[group].length];
				for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) this.childVersions[group][this.childIds[group][fileIdx]] = byteBuffer.readInt(1983127581);
				this.indexes[group] = new IntHashTable(this.childVersions[group]);
			}
		}
	}

	/**
	 * Third copy of the index parse; it differs from loadIndexData only in the multiplier applied
	 * to the computed revision.
	 */
	void loadIndexTable(byte[] data) {
		this.revision = CrcUtil.compute(data, data.length, -746781648) * -1240462088;
		Buffer byteBuffer = new Buffer(ArchiveStore.decompressContainer(data));
		int protocolVersion = byteBuffer.readUnsignedByte(252100352);
		if (protocolVersion < 5 || protocolVersion > 7) {
			throw new RuntimeException("");
		}
		if (protocolVersion >= 6) {
			byteBuffer.readInt(1983127581);
		}
		int nameFlag = byteBuffer.readUnsignedByte(252100352);
		if (protocolVersion >= 7) this.groupCount = byteBuffer.readSmart(2096663643) * 1436496861;
		else {
			this.groupCount = byteBuffer.readUnsignedShort(-723226070) * 1436496861;
		}
		int groupId = 0;
		int maxGroupId = -1;
		this.groupIds = new int[970177653 * this.groupCount];
		if (protocolVersion >= 7) for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
			groupId += byteBuffer.readSmart(961589821);
			this.groupIds[idx] = groupId;
			if (this.groupIds[idx] > maxGroupId) maxGroupId = this.groupIds[idx];
		}
		else for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
			groupId += byteBuffer.readUnsignedShort(-1437401125);
			this.groupIds[idx] = groupId;
			if (this.groupIds[idx] > maxGroupId) maxGroupId = this.groupIds[idx];
		}
		this.versions = new int[1 + maxGroupId];
		this.checksums = new int[maxGroupId + 1];
		this.fileCounts = new int[maxGroupId + 1];
		this.childIds = new int[1 + maxGroupId][];
		this.rawData = new Object[1 + maxGroupId];
		this.files = new Object[1 + maxGroupId][];
		if (nameFlag != 0) {
			this.nameHashes = new int[1 + maxGroupId];
			for (int idx = 0; idx < this.groupCount * 970177653; idx++) this.nameHashes[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
			this.nameIndex = new IntHashTable(this.nameHashes);
		}
		for (int idx = 0; idx < this.groupCount * 970177653; idx++) this.versions[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
		for (int idx = 0; idx < this.groupCount * 970177653; idx++) this.checksums[this.groupIds[idx]] = byteBuffer.readInt(1983127581);
		for (int idx = 0; idx < 970177653 * this.groupCount; idx++) this.fileCounts[this.groupIds[idx]] = byteBuffer.readUnsignedShort(-1349355415);
		if (protocolVersion >= 7) for (int idx = 0; idx < 970177653 * this.groupCount; idx++) {
			int group = this.groupIds[idx];
			int fileCount = this.fileCounts[group];
			int fileId = 0;
			int maxFileId = -1;
			this.childIds[group] = new int[fileCount];
			for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) {
				this.childIds[group][fileIdx] = fileId += byteBuffer.readSmart(-159923960);
				if (this.childIds[group][fileIdx] > maxFileId) maxFileId = this.childIds[group][fileIdx];
			}
			this.files[group] = new Object[maxFileId + 1];
		}
		else for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
			int group = this.groupIds[idx];
			int fileCount = this.fileCounts[group];
			int fileId = 0;
			int maxFileId = -1;
			this.childIds[group] = new int[fileCount];
			for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) {
				this.childIds[group][fileIdx] = fileId += byteBuffer.readUnsignedShort(-693166204);
				if (this.childIds[group][fileIdx] > maxFileId) maxFileId = this.childIds[group][fileIdx];
			}
			this.files[group] = new Object[1 + maxFileId];
		}
		if (0 != nameFlag) {
			this.childVersions = new int[1 + maxGroupId][];
			this.indexes = new IntHashTable[maxGroupId + 1];
			for (int idx = 0; idx < this.groupCount * 970177653; idx++) {
				int group = this.groupIds[idx];
				int fileCount = this.fileCounts[group];
				this.childVersions[group] = new int[this.files[group].length];
				for (int fileIdx = 0; fileIdx < fileCount; fileIdx++) this.childVersions[group][this.childIds[group][fileIdx]] = byteBuffer.readInt(1983127581);
				this.indexes[group] = new IntHashTable(this.childVersions[group]);
			}
		}
	}

	void onPrefetch(int groupId) {
	}

	void onRelease(int groupId) {
	}

	/**
	 * Decoder used by the readers: false when rawData for the group is missing, true once all
	 * listed slots are filled. Guard 2 throws, so callers pass other values. The steps match
	 * decodeGroup: optional decrypt, decompress, then a trailing size table that splits groups
	 * holding several files.
	 */
	boolean decodeGroupFiles(int groupId, int[] keys, byte guard) {
		try {
			if (this.rawData[groupId] == null) {
				if (guard == 2) throw new IllegalStateException();
				return false;
			}
			int fileCount = this.fileCounts[groupId];
			int[] fileIds = this.childIds[groupId];
			Object[] objects = this.files[groupId];
			boolean allDecoded = true;
			for (int idx = 0; idx < fileCount; idx++) {
				if (null == objects[fileIds[idx]]) {
					allDecoded = false;
					break;
				}
			}
			if (allDecoded) return true;
			byte[] data;
			if (keys != null) {
				if (guard == 2) throw new IllegalStateException();
				// Only an array whose four entries are all zero counts as empty. Such keys, and
				// null keys, skip decrypt.
				boolean emptyKey = false;
				if (keys[0] == 0) {
					if (guard == 2) throw new IllegalStateException();
					if (keys[1] == 0 && keys[2] == 0) {
						if (guard == 2) throw new IllegalStateException();
						if (keys[3] == 0) emptyKey = true;
						else if (guard == 2) throw new IllegalStateException();
					}
				}
				if (emptyKey) data = ByteUnpacker.toBytes(this.rawData[groupId], false, 201623290);
				else {
					data = ByteUnpacker.toBytes(this.rawData[groupId], true, 201623290);
					Buffer byteBuffer = new Buffer(data);
					byteBuffer.decrypt(keys, 5, byteBuffer.data.length, -828371711);
				}
			}
			else data = ByteUnpacker.toBytes(this.rawData[groupId], false, 201623290);
			byte[] decompressed;
			try {
				decompressed = ArchiveStore.decompressContainer(data);
			} catch (RuntimeException ex) {
				// Builds the same comma-separated diagnostic as decodeGroup, field by field.
				String message = "";
				if (keys != null && guard == 2) throw new IllegalStateException();
				message += (keys != null);
				message += ",";
				message += groupId;
				message += ",";
				message += data.length;
				message += ",";
				message += CrcUtil.compute(data, data.length, -77508371);
				message += ",";
				message += CrcUtil.compute(data, data.length - 2, -443936866);
				message += ",";
				message += this.versions[groupId];
				message += ",";
				message += this.revision * -1955767359;
				throw ErrorHandler.wrap(ex, message);
			}
			// Released only after decompression succeeded. With keepDecoded also set, a file read
			// once needs requestGroup before it can be read again.
			if (this.discardData) {
				if (guard == 2) throw new IllegalStateException();
				this.rawData[groupId] = null;
			}
			if (fileCount > 1) {
				if (guard == 2) throw new IllegalStateException();
				// The last byte holds the chunk count; before it, one delta-coded size per file and chunk
				int tableOffset = decompressed.length;
				// With 3 files in 2 chunks the table takes 3*2*4 = 24 bytes before the last byte,
				// so a 125-byte result leaves tableOffset at 124 - 24 = 100 bytes of file data.
				int chunkCount = decompressed[--tableOffset] & 0xff;
				tableOffset -= fileCount * chunkCount * 4;
				if (tableOffset < 0) throw new RuntimeException();
				Buffer byteBuffer = new Buffer(decompressed);
				int[] sizes = new int[fileCount];
				byteBuffer.offset = tableOffset * 1424093299;
				int totalSize = 0;
				// totalSize bounds the running sum, so the pieces never reach past tableOffset
				// into the table.
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					if (guard == 2) throw new IllegalStateException();
					int chunkSize = 0;
					for (int idx = 0; idx < fileCount; idx++) {
						if (guard == 2) throw new IllegalStateException();
						chunkSize += byteBuffer.readInt(1983127581);
						if (chunkSize < 0 || chunkSize > tableOffset - totalSize) throw new RuntimeException();
						totalSize += chunkSize;
						sizes[idx] += chunkSize;
					}
				}
				byte[][] fileData = new byte[fileCount][];
				for (int idx = 0; idx < fileCount; idx++) {
					if (guard == 2) throw new IllegalStateException();
					fileData[idx] = new byte[sizes[idx]];
					sizes[idx] = 0;
				}
				// The table is reread from its start, and pieces are taken from the data region
				// chunk by chunk, file by file within each chunk.
				byteBuffer.offset = tableOffset * 1424093299;
				int readOffset = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					if (guard == 2) throw new IllegalStateException();
					int chunkSize = 0;
					for (int idx = 0; idx < fileCount; idx++) {
						if (guard == 2) throw new IllegalStateException();
						chunkSize += byteBuffer.readInt(1983127581);
						System.arraycopy(decompressed, readOffset, fileData[idx], sizes[idx], chunkSize);
						sizes[idx] += chunkSize;
						readOffset += chunkSize;
					}
				}
				// With keepDecoded the plain array is stored, so keyed reads can clear it after
				// one use.
				for (int idx = 0; idx < fileCount; idx++) {
					if (guard == 2) throw new IllegalStateException();
					if (!this.keepDecoded) objects[fileIds[idx]] = DataUtil.wrap(fileData[idx], false, (byte) -69);
					else objects[fileIds[idx]] = fileData[idx];
				}
			}
			else if (!this.keepDecoded) {
				// A single listed file takes the whole decompressed buffer, with no size table.
				if (guard == 2) throw new IllegalStateException();
				objects[fileIds[0]] = DataUtil.wrap(decompressed, false, (byte) -105);
			}
			else objects[fileIds[0]] = decompressed;
			return true;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.u(" + ')');
		}
	}

	/**
	 * Unkeyed entry to getFileWithKeys.
	 */
	public byte[] readFileData(int groupId, int fileId) {
		return this.getFileWithKeys(groupId, fileId, null, 336146485);
	}

	/**
	 * Unkeyed entry to getFileWithKeys.
	 */
	public byte[] readRawFile(int groupId, int fileId) {
		return this.getFileWithKeys(groupId, fileId, null, 336146485);
	}

	/**
	 * Unkeyed entry to getFileWithKeys.
	 */
	public byte[] readFileBytes(int groupId, int fileId) {
		return this.getFileWithKeys(groupId, fileId, null, 336146485);
	}

	void requestGroup(int groupId, int guard) {
		try {
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.o(" + ')');
		}
	}

	/**
	 * Unguarded form of hasFileByName, with the same empty-name group rule.
	 */
	public boolean hasFile(String name) {
		if (-1 != this.getGroupIdByNameLocal("", 2035467458)) return this.hasFileByNames("", name, 900287456);
		return this.hasFileByNames(name, "", -714181028);
	}

	/**
	 * Group slot count, maxGroupId + 1.
	 */
	public int getSlotCount() {
		return this.files.length;
	}

	/**
	 * Keyed read that skips the guard but otherwise follows getFileWithKeys; with keepDecoded the
	 * slot is cleared after the read.
	 */
	public byte[] fetchFileNoClear(int groupId, int fileId, int[] keys) {
		if (groupId < 0 || groupId >= this.files.length || null == this.files[groupId] || fileId < 0 || fileId >= this.files[groupId].length) return null;
		/* Auto-fetch missing group data */
		if (this.files[groupId][fileId] == null) {
			if (!this.decodeGroupFiles(groupId, keys, (byte) 114)) {
				this.requestGroup(groupId, -1969819035);
				if (!this.decodeGroupFiles(groupId, keys, (byte) 32)) return null;
			}
		}
		byte[] data = ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
		if (this.keepDecoded) this.files[groupId][fileId] = null;
		return data;
	}

	/**
	 * Same request-and-recheck walk over every listed group; true for an empty index.
	 */
	public boolean isEveryGroupReady() {
		boolean allReady = true;
		for (int i = 0; i < this.groupIds.length; i++) {
			int groupId = this.groupIds[i];
			if (null == this.rawData[groupId]) {
				this.requestGroup(groupId, -768470890);
				if (null == this.rawData[groupId]) allReady = false;
			}
		}
		return allReady;
	}

	/**
	 * True when a cached slot or the group's raw data is present, and requestGroup is tried only
	 * when both are missing. Nothing is decoded, so a group that later fails to decompress still
	 * reports true.
	 */
	public boolean isFilePresent(int groupId, int fileId) {
		if (groupId < 0 || groupId >= this.files.length || null == this.files[groupId] || fileId < 0 || fileId >= this.files[groupId].length) return false;
		if (this.files[groupId][fileId] != null) return true;
		if (this.rawData[groupId] != null) return true;
		this.requestGroup(groupId, -1881757993);
		return null != this.rawData[groupId];
	}

	/**
	 * Wrapped form of loadGroupByName. For an unknown name, guard 160 or below throws instead of
	 * returning.
	 */
	public void fetchGroupByName(String name, short guard) {
		try {
			name = name.toLowerCase();
			int groupId = nameIndex.get(TextUtil.hash(name, -1924964789));
			if (groupId < 0) {
				if (guard <= 160) throw new IllegalStateException();
				return;
			}
			this.touchGroup(groupId, 402862713);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.y(" + ')');
		}
	}

	/**
	 * Request-and-recheck presence test for one group.
	 */
	public boolean isGroupAvailable(int groupId) {
		if (this.rawData[groupId] != null) return true;
		this.requestGroup(groupId, -728134594);
		return null != this.rawData[groupId];
	}

	/**
	 * Guarded form of isFilePresent. Guard must be 224146542, or the first range check that passes
	 * throws.
	 */
	public boolean isFileReady(int groupId, int fileId, int guard) {
		try {
			if (groupId < 0) return false;
			if (guard != 224146542) throw new IllegalStateException();
			if (groupId >= this.files.length) return false;
			if (guard != 224146542) throw new IllegalStateException();
			if (null == this.files[groupId] || fileId < 0) return false;
			if (guard != 224146542) throw new IllegalStateException();
			if (fileId >= this.files[groupId].length) {
				if (guard != 224146542) throw new IllegalStateException();
				return false;
			}
			if (this.files[groupId][fileId] != null) {
				if (guard != 224146542) {
					throw new IllegalStateException();
				}
				return true;
			}
			if (this.rawData[groupId] != null) {
				if (guard != 224146542) {
					throw new IllegalStateException();
				}
				return true;
			}
			this.requestGroup(groupId, 603442210);
			if (this.rawData[groupId] != null) {
				if (guard != 224146542) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.d(" + ')');
		}
	}

	/**
	 * Unwrapped form of getFileByNames, with the same outcomes for unknown names.
	 */
	public byte[] getFileBytesByNames(String groupName, String fileName) {
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = nameIndex.get(TextUtil.hash(groupName, -1852228267));
		int fileId = this.indexes[groupId].get(TextUtil.hash(fileName, -1836387252));
		return this.getFileDirect(groupId, fileId, (short) 32285);
	}

	/**
	 * Requests every listed group that lacks raw data; true only if all end up present.
	 */
	public boolean isEveryGroupPresent() {
		boolean allPresent = true;
		for (int i = 0; i < this.groupIds.length; i++) {
			int groupId = this.groupIds[i];
			if (null == this.rawData[groupId]) {
				this.requestGroup(groupId, 2038459515);
				if (null == this.rawData[groupId]) allPresent = false;
			}
		}
		return allPresent;
	}

	/**
	 * Unguarded form of getOnlyFile; the slot stays cached.
	 */
	public byte[] getSingleFileOf(int id) {
		if (this.files.length == 1) return this.getFileIfPresent(0, id, 1156285380);
		if (1 == this.files[id].length) return this.getFileIfPresent(id, 0, 1781399078);
		throw new RuntimeException();
	}

	/**
	 * Same request-and-recheck walk; true for an empty index.
	 */
	public boolean isEveryGroupFetched() {
		boolean allFetched = true;
		for (int i = 0; i < this.groupIds.length; i++) {
			int groupId = this.groupIds[i];
			if (null == this.rawData[groupId]) {
				this.requestGroup(groupId, -189985733);
				if (null == this.rawData[groupId]) allFetched = false;
			}
		}
		return allFetched;
	}

	/**
	 * Single-id read through getFileDirect, so keepDecoded clearing applies.
	 */
	public byte[] readOnlyFile(int id) {
		if (1 == this.files.length) return this.getFileDirect(0, id, (short) 18827);
		if (1 == this.files[id].length) return this.getFileDirect(id, 0, (short) 31900);
		throw new RuntimeException();
	}

	/**
	 * Same as readOnlyFile.
	 */
	public byte[] readSingleFile(int id) {
		if (1 == this.files.length) return this.getFileDirect(0, id, (short) 15531);
		if (1 == this.files[id].length) return this.getFileDirect(id, 0, (short) 31998);
		throw new RuntimeException();
	}

	/**
	 * Keyless read that leaves the slot cached. Null for bad ids, or when raw data is still
	 * missing after requestGroup.
	 */
	public byte[] getFileSafe(int groupId, int fileId) {
		if (groupId < 0 || groupId >= this.files.length || null == this.files[groupId] || fileId < 0 || fileId >= this.files[groupId].length) return null;
		if (this.files[groupId][fileId] == null) if (!this.decodeGroupFiles(groupId, null, (byte) 15)) {
			this.requestGroup(groupId, 1716313711);
			if (!this.decodeGroupFiles(groupId, null, (byte) -26)) return null;
		}
		return ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
	}

	/**
	 * Same as getFileSafe.
	 */
	public byte[] getFileChecked(int groupId, int fileId) {
		if (groupId < 0 || groupId >= this.files.length || null == this.files[groupId] || fileId < 0 || fileId >= this.files[groupId].length) return null;
		if (this.files[groupId][fileId] == null) if (!this.decodeGroupFiles(groupId, null, (byte) 27)) {
			this.requestGroup(groupId, 809925089);
			if (!this.decodeGroupFiles(groupId, null, (byte) -4)) return null;
		}
		return ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
	}

	/**
	 * Same as getFileSafe.
	 */
	public byte[] getFileUnchecked(int groupId, int fileId) {
		if (groupId < 0 || groupId >= this.files.length || null == this.files[groupId] || fileId < 0 || fileId >= this.files[groupId].length) return null;
		if (this.files[groupId][fileId] == null) if (!this.decodeGroupFiles(groupId, null, (byte) 88)) {
			this.requestGroup(groupId, 1986618871);
			if (!this.decodeGroupFiles(groupId, null, (byte) -91)) return null;
		}
		return ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
	}

	/**
	 * Same as getFileSafe.
	 */
	public byte[] getFileLazy(int groupId, int fileId) {
		if (groupId < 0 || groupId >= this.files.length || null == this.files[groupId] || fileId < 0 || fileId >= this.files[groupId].length) return null;
		if (this.files[groupId][fileId] == null) if (!this.decodeGroupFiles(groupId, null, (byte) 108)) {
			this.requestGroup(groupId, -1160128432);
			if (!this.decodeGroupFiles(groupId, null, (byte) -14)) return null;
		}
		return ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
	}

	/**
	 * Same request-and-recheck walk over every listed group.
	 */
	public boolean isEveryGroupAvailable() {
		boolean allAvailable = true;
		for (int i = 0; i < this.groupIds.length; i++) {
			int groupId = this.groupIds[i];
			if (null == this.rawData[groupId]) {
				this.requestGroup(groupId, -221098094);
				if (null == this.rawData[groupId]) allAvailable = false;
			}
		}
		return allAvailable;
	}

	/**
	 * Group slot count, with failures wrapped.
	 */
	public int countSlots(int guard) {
		try {
			return this.files.length;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.j(" + ')');
		}
	}

	void onEvict(int groupId) {
	}

	/**
	 * Returns the internal array itself, so a caller that changes it changes which slots decoding
	 * fills; null for ids not in the index.
	 */
	public int[] getChildIds(int groupId) {
		return this.childIds[groupId];
	}

	/**
	 * Slot count of one group, maxFileId + 1.
	 */
	public int getGroupFileSlots(int groupId) {
		return this.files[groupId].length;
	}

	/**
	 * Same as getGroupFileSlots.
	 */
	public int getGroupFileCapacity(int groupId) {
		return this.files[groupId].length;
	}

	/**
	 * Only sets the two flags. The tables stay null until one of the index parsers runs, so reads
	 * that reach files before then fail.
	 */
	SpriteStore(boolean discardData, boolean keepDecoded) {
		try {
			this.discardData = discardData;
			this.keepDecoded = keepDecoded;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.<init>(" + ')');
		}
	}

	/**
	 * Case-insensitive group lookup returning the raw result, negative when absent; failures are
	 * wrapped.
	 */
	public int getGroupIdByNameLocal(String name, int guard) {
		try {
			name = name.toLowerCase();
			int id = this.nameIndex.get(TextUtil.hash(name, -1903580734));
			return id;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.h(" + ')');
		}
	}

	/**
	 * Keyed read without the guard; the slot is cleared after the read when keepDecoded is set.
	 */
	public byte[] getFileWithKeysSafe(int groupId, int fileId, int[] keys) {
		if (groupId < 0 || groupId >= this.files.length || this.files[groupId] == null || fileId < 0 || fileId >= this.files[groupId].length) return null;
		if (this.files[groupId][fileId] == null) if (!this.decodeGroupFiles(groupId, keys, (byte) -35)) {
			this.requestGroup(groupId, 1600125548);
			if (!this.decodeGroupFiles(groupId, keys, (byte) 22)) return null;
		}
		byte[] data = ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
		if (this.keepDecoded) this.files[groupId][fileId] = null;
		return data;
	}

	/**
	 * Group slot count, maxGroupId + 1.
	 */
	public int getTotalSlots() {
		return this.files.length;
	}

	/**
	 * Unguarded clearGroupFiles; a group id not in the index throws NullPointerException.
	 */
	public void clearGroupData(int groupId) {
		for (int idx = 0; idx < this.files[groupId].length; idx++) this.files[groupId][idx] = null;
	}

	/**
	 * Same as clearAllFiles without its guard.
	 */
	public void clearAllData() {
		for (int idx = 0; idx < this.files.length; idx++)
			if (null != this.files[idx]) for (int fileIdx = 0; fileIdx < this.files[idx].length; fileIdx++) this.files[idx][fileIdx] = null;
	}

	/**
	 * Same as clearAllFiles without its guard.
	 */
	public void wipeAllFiles() {
		for (int idx = 0; idx < this.files.length; idx++)
			if (null != this.files[idx]) for (int fileIdx = 0; fileIdx < this.files[idx].length; fileIdx++) this.files[idx][fileIdx] = null;
	}

	/**
	 * Same as clearAllFiles without its guard.
	 */
	public void resetAllFiles() {
		for (int idx = 0; idx < this.files.length; idx++)
			if (null != this.files[idx]) for (int fileIdx = 0; fileIdx < this.files[idx].length; fileIdx++) this.files[idx][fileIdx] = null;
	}

	/**
	 * Same as clearAllFiles without its guard.
	 */
	public void releaseAllFiles() {
		for (int idx = 0; idx < this.files.length; idx++)
			if (null != this.files[idx]) for (int fileIdx = 0; fileIdx < this.files[idx].length; fileIdx++) this.files[idx][fileIdx] = null;
	}

	/**
	 * Another copy of decodeGroup's steps; keep all three decoders matched when the layout
	 * changes.
	 */
	boolean decodeGroupFilesQuick(int groupId, int[] keys) {
		if (this.rawData[groupId] == null) return false;
		int fileCount = this.fileCounts[groupId];
		int[] fileIds = this.childIds[groupId];
		Object[] objects = this.files[groupId];
		boolean allDecoded = true;
		for (int idx = 0; idx < fileCount; idx++) {
			if (null == objects[fileIds[idx]]) {
				allDecoded = false;
				break;
			}
		}
		if (allDecoded) return true;
		byte[] data;
		if (keys == null || keys[0] == 0 && keys[1] == 0 && keys[2] == 0 && keys[3] == 0) data = ByteUnpacker.toBytes(this.rawData[groupId], false, 201623290);
		else {
			data = ByteUnpacker.toBytes(this.rawData[groupId], true, 201623290);
			Buffer byteBuffer = new Buffer(data);
			byteBuffer.decrypt(keys, 5, byteBuffer.data.length, -779012793);
		}
		byte[] decompressed;
		try {
			decompressed = ArchiveStore.decompressContainer(data);
		} catch (RuntimeException ex) {
			throw ErrorHandler.wrap(ex,
					"" + (keys != null) + "," + groupId + "," + data.length + "," + CrcUtil.compute(data, data.length, -249189994) + "," + CrcUtil.compute(data, data.length - 2, -1045020456) + "," + this.versions[groupId] + "," + this.revision * -1955767359);
		}
		if (this.discardData) this.rawData[groupId] = null;
		if (fileCount > 1) {
			// The last byte holds the chunk count; before it, one delta-coded size per file and chunk
			int tableOffset = decompressed.length;
			int chunkCount = decompressed[--tableOffset] & 0xff;
			tableOffset -= fileCount * chunkCount * 4;
			if (tableOffset < 0) throw new RuntimeException();
			Buffer byteBuffer = new Buffer(decompressed);
			int[] sizes = new int[fileCount];
			byteBuffer.offset = tableOffset * 1424093299;
			int totalSize = 0;
			for (int chunk = 0; chunk < chunkCount; chunk++) {
				int chunkSize = 0;
				for (int idx = 0; idx < fileCount; idx++) {
					chunkSize += byteBuffer.readInt(1983127581);
					if (chunkSize < 0 || chunkSize > tableOffset - totalSize) throw new RuntimeException();
					totalSize += chunkSize;
					sizes[idx] += chunkSize;
				}
			}
			byte[][] fileData = new byte[fileCount][];
			for (int idx = 0; idx < fileCount; idx++) {
				fileData[idx] = new byte[sizes[idx]];
				sizes[idx] = 0;
			}
			byteBuffer.offset = tableOffset * 1424093299;
			int readOffset = 0;
			for (int chunk = 0; chunk < chunkCount; chunk++) {
				int chunkSize = 0;
				for (int idx = 0; idx < fileCount; idx++) {
					chunkSize += byteBuffer.readInt(1983127581);
					System.arraycopy(decompressed, readOffset, fileData[idx], sizes[idx], chunkSize);
					sizes[idx] += chunkSize;
					readOffset += chunkSize;
				}
			}
			for (int idx = 0; idx < fileCount; idx++) {
				if (!this.keepDecoded) objects[fileIds[idx]] = DataUtil.wrap(fileData[idx], false, (byte) -93);
				else objects[fileIds[idx]] = fileData[idx];
			}
		}
		else if (!this.keepDecoded) objects[fileIds[0]] = DataUtil.wrap(decompressed, false, (byte) -48);
		else objects[fileIds[0]] = decompressed;
		return true;
	}

	/**
	 * The guard argument is ignored; the call forwards to getFileWithKeys with no keys and its
	 * required guard, and failures are wrapped again with this method's tag.
	 */
	public byte[] getFileDirect(int groupId, int fileId, short guard) {
		try {
			return this.getFileWithKeys(groupId, fileId, null, 336146485);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.k(" + ')');
		}
	}

	/**
	 * Wrapped form of getChildIds, returning the same internal array.
	 */
	public int[] getChildIdsOf(int groupId, int guard) {
		try {
			return this.childIds[groupId];
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.v(" + ')');
		}
	}

	/**
	 * Case-insensitive group lookup; negative when absent.
	 */
	public int getGroupIdByName(String name) {
		name = name.toLowerCase();
		int groupId = nameIndex.get(TextUtil.hash(name, -2059927575));
		return groupId;
	}

	/**
	 * Case-insensitive file lookup in one group; negative when absent.
	 */
	public int getFileIdOf(int groupId, String name) {
		name = name.toLowerCase();
		int fileId = this.indexes[groupId].get(TextUtil.hash(name, -1877797285));
		return fileId;
	}

	/**
	 * Same as getFileIdOf.
	 */
	public int getFileIdInGroup(int groupId, String name) {
		name = name.toLowerCase();
		int fileId = this.indexes[groupId].get(TextUtil.hash(name, -2008638409));
		return fileId;
	}

	/**
	 * Request-and-recheck presence test for one group.
	 */
	public boolean isGroupPresent(int groupId) {
		if (this.rawData[groupId] != null) return true;
		this.requestGroup(groupId, -1971387242);
		return null != this.rawData[groupId];
	}

	/**
	 * Same as getFileBytesNamed's peers: an unknown group name throws, and an unknown file name
	 * returns null.
	 */
	public byte[] getFileBytesNamed(String groupName, String fileName) {
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = nameIndex.get(TextUtil.hash(groupName, -1865620304));
		int fileId = this.indexes[groupId].get(TextUtil.hash(fileName, -1931494987));
		return this.getFileDirect(groupId, fileId, (short) 5355);
	}

	/**
	 * Case-insensitive group lookup; negative when absent.
	 */
	public int getGroupIdFor(String name) {
		name = name.toLowerCase();
		int groupId = nameIndex.get(TextUtil.hash(name, -2114881003));
		return groupId;
	}

	/**
	 * Unwrapped form of hasFileByNames.
	 */
	public boolean hasFileNamed(String groupName, String fileName) {
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = nameIndex.get(TextUtil.hash(groupName, -1837317709));
		int fileId = this.indexes[groupId].get(TextUtil.hash(fileName, -2011017962));
		return this.isFileReady(groupId, fileId, 224146542);
	}

	/**
	 * Same as isFilePresent.
	 */
	public boolean isFileAvailable(int groupId, int fileId) {
		if (groupId < 0 || groupId >= this.files.length || null == this.files[groupId] || fileId < 0 || fileId >= this.files[groupId].length) return false;
		if (this.files[groupId][fileId] != null) return true;
		if (this.rawData[groupId] != null) return true;
		this.requestGroup(groupId, -445290010);
		return null != this.rawData[groupId];
	}

	/**
	 * Same rule as hasFile: the empty-name group decides whether name is a file or a group.
	 */
	public boolean hasGroupNamed(String name) {
		if (-1 != this.getGroupIdByNameLocal("", 2120416796)) return this.hasFileByNames("", name, 326638477);
		return this.hasFileByNames(name, "", -1525697847);
	}

	/**
	 * Keyed read that clears the slot after reading when keepDecoded is set.
	 */
	public byte[] getFileKeyed(int groupId, int fileId, int[] keys) {
		if (groupId < 0 || groupId >= this.files.length || this.files[groupId] == null || fileId < 0 || fileId >= this.files[groupId].length) return null;
		if (this.files[groupId][fileId] == null) if (!this.decodeGroupFiles(groupId, keys, (byte) -11)) {
			this.requestGroup(groupId, -1510419586);
			if (!this.decodeGroupFiles(groupId, keys, (byte) -35)) return null;
		}
		byte[] data = ByteUnpacker.toBytes(this.files[groupId][fileId], false, 201623290);
		if (this.keepDecoded) this.files[groupId][fileId] = null;
		return data;
	}

	/**
	 * Sets the client's flag for the actor's slot when the actor's group matches the client's
	 * active group. Each side is compared through its own multiplier, and the slot index is read
	 * through one as well. Guard 1499078279 throws on a match.
	 */
	static void markVisible(Entity actor, int guard) {
		try {
			if (actor.group * -1805227743 == 294209841 * client.activeGroup) {
				if (guard == 1499078279) {
					throw new IllegalStateException();
				}
				client.slotFlags[actor.slot * 2101402537] = true;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.cy(" + ')');
		}
	}

	// clearLinkedRequests is kept in src/left-out/SpriteStore.clearLinkedRequests.java.

	public static int signOf(int value, int guard) {
		try {
			// Returns 1 for positive, -1 for negative and 0 for zero; a guard of 1968049852 or
			// above throws for nonzero values.
			if (value > 0) {
				if (guard >= 1968049852) {
					throw new IllegalStateException();
				}
				return 1;
			}
			if (value < 0) {
				if (guard >= 1968049852) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.v(" + ')');
		}
	}
}
