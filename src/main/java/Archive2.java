/**
 * Keeps the index and contents of an archive made of numbered groups, each holding numbered files.
 * decodeIndex and its two unguarded twins parse a compressed index into arrays indexed by group id
 * and, when the index's flags byte is nonzero, into name-hash tables; one of them must run before
 * any lookup. Packed group bytes sit in groupData, and decodeGroup splits them into per-file slots
 * of fileData the first time a file is asked for. The bounds-checked getters call onLoadRequest
 * when packed bytes are missing, retry once, and report null or false on failure. decompressBlock
 * unpacks length-prefixed blocks, and renderEntities recursively draws interface components.
 */
public abstract class Archive2 {
    /**
     * Indexed by group id. Each table maps the Varps.hash of a lowercased file name to a file id
     * in that group. The tables are built only when the index flags byte is nonzero, so every
     * name-based file lookup needs such an index. Ids that fall in gaps between listed groups keep
     * a null entry, and looking a name up through one of them throws NullPointerException.
     */
    IntHashTable[] groupTables;
    /**
     * Name hash of each group, stored at its group id, so gap ids stay 0. It is filled only when
     * the flags byte is nonzero, and then it is handed whole to the IntHashTable kept in
     * groupIndex.
     */
    int[] groupKeys;
    /**
     * When true, decodeGroup and its twins null the group's groupData entry right after a
     * successful unpack. Once the decoded file slots are cleared, by rawMode hand-outs or by the
     * clear methods, that group cannot be decoded again until its packed bytes are supplied anew.
     */
    boolean clearAfterUse;
    /**
     * Maps the Varps.hash of a lowercased group name to a group id. It stays null until an index
     * with a nonzero flags byte is decoded. Every name-based method dereferences it without a
     * check, so with any other index they throw NullPointerException.
     */
    IntHashTable groupIndex;
    /**
     * Expected CRC for each group id, as read from the index. In this class it is read only when
     * unpacking a group fails, to be added to the message of the wrapped exception.
     */
    int[] groupCrcs;
    /**
     * Revision for each group id, filled from the index in the pass that follows the CRCs and in
     * the same group order.
     */
    int[] groupRevs;
    /**
     * Number of files listed for each group id. decodeGroup uses it as the count of per-file size
     * entries in every chunk of the group's trailer, so it has to agree with the packed data or
     * the split reads the wrong table.
     */
    int[] fileCounts;
    /**
     * Number of groups listed in the index. Every write and every read of it goes through a
     * constant factor, so new code must use the same paired expressions seen here rather than the
     * plain field value.
     */
    int groupCount;
    /**
     * For each group id, the file name hashes stored at each file's id. Rows are sized like that
     * group's fileData slots, so ids that no file uses keep 0. Each row is the input of one
     * IntHashTable in groupTables.
     */
    int[][] fileKeys;
    /**
     * Group ids in the order the index lists them, each the running sum of the deltas read so far.
     * The loops that visit every group, such as allGroupsLoaded, walk this array rather than every
     * index below fileData.length, so gap ids are never requested.
     */
    int[] groupIds;
    /**
     * For each group id, the file ids in index order. Each is a running sum of deltas that
     * restarts at 0 for every group. decodeGroup stores the n-th unpacked file at slot
     * fileIds[group][n], so this order has to match the packed data.
     */
    int[][] fileIds;
    /**
     * For each group id, one slot for every file id from 0 to the group's largest id. A slot is
     * null until decodeGroup fills it, and again after a clear. It holds a plain byte array in
     * rawMode and the value from Voice.wrapBytes otherwise. Gap group ids have a null row.
     */
    Object[][] fileData;
    /**
     * Shared decompressor used by decompressBlock and decompressBlockAlt for every compression
     * type byte other than 0 and 1.
     */
    static Browser browser = new Browser();
    /**
     * Taken from ScriptCompiler.crc32 over the whole index as delivered, before unpacking.
     * decodeGroup and its twins add it to the message of a wrapped unpacking failure.
     */
    public int crc;
    /**
     * Packed, possibly encrypted bytes of each group, indexed by group id. Null means not
     * available yet: decodeGroup then returns false, and the getters call onLoadRequest and look
     * once more. In this class the array is only read, checked and cleared.
     */
    Object[] groupData;
    /**
     * Chooses how decodeGroup stores files and how some getters hand them out. True stores the raw
     * byte arrays, and getFileDecoded, getFileSafe and getFileChecked then null each slot after
     * returning it. False stores the results of Voice.wrapBytes, which stay cached until a clear.
     */
    public boolean rawMode;
    /**
     * Limit on block lengths used by decompressBlock and decompressBlockAlt. While it is 0, each
     * limit test short-circuits on its first half, so any non-negative length is accepted.
     */
    static int maxDecodedSize = 0;
    public static final int NO_FLAG = 0;
    public static final int FLAG_SIX = 6;

    /**
     * Does nothing in this class.
     */
    void onEvictC(int opaque) {
    }

    /**
     * Nulls every decoded file slot of one group and leaves groupData alone. A later getter
     * therefore has to run decodeGroup again, which works only while the packed bytes are still
     * held or onLoadRequest supplies them. A gap group id has a null row, and the loop then throws
     * NullPointerException.
     */
    public void clearGroupFiles(int groupId) {
        for (int fileId = 0; fileId < this.fileData[groupId].length; ++fileId) {
            this.fileData[groupId][fileId] = null;
        }

    }

    /**
     * Parses a compressed index in a fixed order: format byte 5 to 7, an int skipped from format
     * 6, a flags byte, the group count, delta-coded group ids, group name hashes when flags is
     * nonzero, then CRCs, revisions, file counts, delta-coded file ids and file name hashes. Each
     * loop reads straight on from where the one before stopped, so the order cannot change. Any
     * other format ends in a RuntimeException wrapped by ExceptionWrapper. When opaque is 1 the
     * method throws IllegalStateException or returns partway, leaving the fields half rebuilt.
     */
    void decodeIndex(byte[] indexData, byte opaque) {
        try {
            // The CRC covers the bytes exactly as received, container included, so it changes if
            // any byte of the compressed form differs.
            this.crc = -1019219353 * ScriptCompiler.crc32(indexData, 0, indexData.length, 1627275971);
            // Every later read comes from this unpacked copy, not from indexData.
            Buffer buffer = new Buffer(ClientUi.unpackBytes(indexData, 1056075829));
            int format = buffer.readUnsignedByte(-1597173997);
            // Formats below 5 skip the whole body and reach the RuntimeException at the end;
            // formats above 7 get there through the inner check.
            if (format >= 5) {
                if (opaque == 1) {
                    throw new IllegalStateException();
                }

                if (format <= 7) {
                    if (format >= 6) {
                        if (opaque == 1) {
                            throw new IllegalStateException();
                        }

                        // The value is read only to step past it. Without this read, every later
                        // field would be shifted by four bytes for formats 6 and 7.
                        buffer.readInt((byte) 0);
                    }

                    // A nonzero flags byte means the index carries name hashes, read in two places
                    // further down. A zero byte leaves groupKeys, groupIndex, fileKeys and
                    // groupTables as they were.
                    int flags = buffer.readUnsignedByte(-1754101243);
                    if (format >= 7) {
                        if (opaque == 1) {
                            throw new IllegalStateException();
                        }

                        // Format 7 reads the count as a large smart, so counts above the unsigned
                        // short range used by formats 5 and 6 still fit.
                        this.groupCount = buffer.readLargeSmart((byte) 49) * 1512091217;
                    } else {
                        this.groupCount = buffer.readUnsignedShort(2132229499) * 1512091217;
                    }

                    // Ids are stored as differences from the previous id. Example: deltas 0, 2, 3
                    // give ids 0, 2, 5 and a maxGroupId of 5.
                    int accumulator = 0;
                    // Starting at -1 means an index with no groups makes every per-id array below
                    // zero length.
                    int maxGroupId = -1;
                    this.groupIds = new int[-1922082127 * this.groupCount];
                    int index;
                    if (format >= 7) {
                        if (opaque == 1) {
                            throw new IllegalStateException();
                        }

                        for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                            if (opaque == 1) {
                                throw new IllegalStateException();
                            }

                            // The compound assignment both advances the accumulator and stores the
                            // new id in one step.
                            this.groupIds[index] = accumulator += buffer.readLargeSmart((byte) 96);
                            if (this.groupIds[index] > maxGroupId) {
                                maxGroupId = this.groupIds[index];
                            }
                        }
                    } else {
                        for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                            if (opaque == 1) {
                                throw new IllegalStateException();
                            }

                            this.groupIds[index] = accumulator += buffer.readUnsignedShort(2132229499);
                            if (this.groupIds[index] > maxGroupId) {
                                if (opaque == 1) {
                                    throw new IllegalStateException();
                                }

                                maxGroupId = this.groupIds[index];
                            }
                        }
                    }

                    // The per-id arrays are sized by the largest id plus one, not by the count, so
                    // they are indexed directly by id. With ids 0, 2 and 5 each array is six long,
                    // and rows 1, 3 and 4 of fileIds and fileData stay null.
                    this.groupCrcs = new int[maxGroupId + 1];
                    this.groupRevs = new int[1 + maxGroupId];
                    this.fileCounts = new int[1 + maxGroupId];
                    this.fileIds = new int[1 + maxGroupId][];
                    this.groupData = new Object[maxGroupId + 1];
                    this.fileData = new Object[maxGroupId + 1][];
                    if (0 != flags) {
                        if (opaque == 1) {
                            // With opaque equal to 1 the method stops here, after the per-id
                            // arrays were replaced but before any CRC or file id was read.
                            return;
                        }

                        this.groupKeys = new int[1 + maxGroupId];

                        for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                            if (opaque == 1) {
                                throw new IllegalStateException();
                            }

                            // Each hash lands at its group's id, so gap ids keep 0 in groupKeys.
                            this.groupKeys[this.groupIds[index]] = buffer.readInt((byte) 0);
                        }

                        // The table is built from the whole array, the zeros of gap ids included.
                        this.groupIndex = new IntHashTable(this.groupKeys);
                    }

                    for (index = 0; index < this.groupCount * -1922082127; ++index) {
                        if (opaque == 1) {
                            throw new IllegalStateException();
                        }

                        // CRCs, then revisions, then file counts follow, each in the same group
                        // order as the ids.
                        this.groupCrcs[this.groupIds[index]] = buffer.readInt((byte) 0);
                    }

                    for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                        if (opaque == 1) {
                            throw new IllegalStateException();
                        }

                        this.groupRevs[this.groupIds[index]] = buffer.readInt((byte) 0);
                    }

                    for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                        if (opaque == 1) {
                            return;
                        }

                        // This count decides how many file id deltas the matching group reads
                        // further down.
                        this.fileCounts[this.groupIds[index]] = buffer.readUnsignedShort(2132229499);
                    }

                    if (format >= 7) {
                        if (opaque == 1) {
                            throw new IllegalStateException();
                        }

                        for (index = 0; index < this.groupCount * -1922082127; ++index) {
                            if (opaque == 1) {
                                throw new IllegalStateException();
                            }

                            // File ids are read group by group, in the same order as groupIds.
                            int groupId = this.groupIds[index];
                            int fileCount = this.fileCounts[groupId];
                            // The running sum restarts at 0 for each group, so file ids are local
                            // to their group.
                            int fileAccumulator = 0;
                            int maxFileId = -1;
                            // The n-th entry is the n-th file's id; decodeGroup relies on this
                            // order when it places unpacked files.
                            this.fileIds[groupId] = new int[fileCount];

                            for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                                if (opaque == 1) {
                                    return;
                                }

                                this.fileIds[groupId][fileIndex] = fileAccumulator += buffer.readLargeSmart((byte) 112);
                                if (this.fileIds[groupId][fileIndex] > maxFileId) {
                                    if (opaque == 1) {
                                        throw new IllegalStateException();
                                    }

                                    maxFileId = this.fileIds[groupId][fileIndex];
                                }
                            }

                            // Slots run from 0 to the largest file id. With file ids 0, 1 and 4
                            // the group gets five slots, and slots 2 and 3 are never filled by
                            // decodeGroup. A group with no files gets a zero-length array.
                            this.fileData[groupId] = new Object[maxFileId + 1];
                        }
                    } else {
                        for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                            if (opaque == 1) {
                                return;
                            }

                            int groupId = this.groupIds[index];
                            int fileCount = this.fileCounts[groupId];
                            int fileAccumulator = 0;
                            int maxFileId = -1;
                            this.fileIds[groupId] = new int[fileCount];

                            for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                                if (opaque == 1) {
                                    throw new IllegalStateException();
                                }

                                this.fileIds[groupId][fileIndex] = fileAccumulator += buffer.readUnsignedShort(2132229499);
                                if (this.fileIds[groupId][fileIndex] > maxFileId) {
                                    maxFileId = this.fileIds[groupId][fileIndex];
                                }
                            }

                            // Same sizing rule as the format 7 branch; only the width of the
                            // deltas differs.
                            this.fileData[groupId] = new Object[1 + maxFileId];
                        }
                    }

                    if (0 != flags) {
                        if (opaque == 1) {
                            throw new IllegalStateException();
                        }

                        // These arrays are replaced only when flags is nonzero. With flags zero,
                        // arrays left by an earlier decode stay in place even though fileData has
                        // been rebuilt.
                        this.fileKeys = new int[maxGroupId + 1][];
                        this.groupTables = new IntHashTable[maxGroupId + 1];

                        for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                            int groupId = this.groupIds[index];
                            int fileCount = this.fileCounts[groupId];
                            // Sized like the group's file slots so each hash can be stored at its
                            // file id.
                            this.fileKeys[groupId] = new int[this.fileData[groupId].length];

                            for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                                if (opaque == 1) {
                                    throw new IllegalStateException();
                                }

                                // The n-th hash belongs to the n-th file listed for the group.
                                this.fileKeys[groupId][this.fileIds[groupId][fileIndex]] = buffer.readInt((byte) 0);
                            }

                            // One name table per listed group; gap ids keep a null table.
                            this.groupTables[groupId] = new IntHashTable(this.fileKeys[groupId]);
                        }
                    }

                    // Only this return leaves the index fully decoded.
                    return;
                }

                if (opaque == 1) {
                    throw new IllegalStateException();
                }
            }

            // Reached only for formats outside 5 to 7.
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            // Every RuntimeException from the parse, this one and any buffer overrun included, is
            // rethrown through ExceptionWrapper.wrap with a short tag.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.l(").append(')').toString());
        }
    }

    /**
     * Does nothing in this class; prefetchByName calls it for each group name it resolves.
     */
    void reserveSlot(int groupId, int opaque) {
    }

    /**
     * Finds a file by group and file name. Both names are lowercased and hashed with Varps.hash,
     * then looked up in groupIndex and in that group's groupTables row, and the bytes come from
     * getFile. It needs an index decoded with a nonzero flags byte. A negative group result throws
     * when indexing groupTables.
     */
    public byte[] getFileByName(String groupName, String fileName) {
        groupName = groupName.toLowerCase();
        fileName = fileName.toLowerCase();
        int groupId = this.groupIndex.find(Varps.hash(groupName, -1109251154));
        int fileId = this.groupTables[groupId].find(Varps.hash(fileName, 340673801));
        return this.getFile(groupId, fileId, -2105221707);
    }

    /**
     * Returns the archive's own array rather than a copy, so changes made by the caller alter
     * fileIds and every later decode of that group.
     */
    public int[] getFileIds(int groupId) {
        return this.fileIds[groupId];
    }

    /**
     * Delegates to getFileDecoded without keys. The byte it passes never equals 5, so that
     * method's opaque checks never throw on this path. Any RuntimeException is wrapped once more
     * with this method's tag.
     */
    public byte[] getFile(int groupId, int fileId, int opaque) {
        try {
            return this.getFileDecoded(groupId, fileId, null, (byte) -29);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.g(").append(')').toString());
        }
    }

    /**
     * Reports whether a group's packed bytes are held. When they are, opaque must be 255 or
     * IllegalStateException is thrown. When not, onLoadRequest is called once and the slot checked
     * again, so the answer is true only if the request filled it before returning.
     */
    public boolean isGroupReady(int groupId, short opaque) {
        try {
            if (null != this.groupData[groupId]) {
                if (opaque != 255) {
                    throw new IllegalStateException();
                } else {
                    return true;
                }
            } else {
                this.onLoadRequest(groupId, -31239939);
                return null != this.groupData[groupId];
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.c(").append(')').toString());
        }
    }

    /**
     * Sets only the two modes. Every array stays null until one of the decodeIndex methods runs,
     * so any lookup made before that throws NullPointerException.
     */
    Archive2(boolean clearAfterUse, boolean rawMode) {
        this.clearAfterUse = clearAfterUse;
        this.rawMode = rawMode;
    }

    /**
     * Same lookup as getFileByName, with the file lookup written inline.
     */
    public byte[] getFileByNames(String groupName, String fileName) {
        groupName = groupName.toLowerCase();
        fileName = fileName.toLowerCase();
        int groupId = this.groupIndex.find(Varps.hash(groupName, -877927040));
        return this.getFile(groupId, this.groupTables[groupId].find(Varps.hash(fileName, 1043861364)), -2063976792);
    }

    /**
     * Checks the group id against fileData, rejects gap groups, and checks the file id against the
     * group's slots, returning null for any miss. An empty slot triggers decodeGroup; if that
     * fails, onLoadRequest is called and decodeGroup tried once more, and null comes back on a
     * second failure. Unlike getFileDecoded, the slot is kept even in rawMode.
     */
    public byte[] getFileBytes(int groupId, int fileId) {
        if (groupId >= 0 && groupId < this.fileData.length && this.fileData[groupId] != null && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (null == this.fileData[groupId][fileId] && !this.decodeGroup(groupId, null, 346091034)) {
                this.onLoadRequest(groupId, -743530299);
                if (!this.decodeGroup(groupId, null, -1805481978)) {
                    return null;
                }
            }

            // Converts whatever the slot holds, raw array or wrapped value, into the byte array
            // returned.
            return OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 114);
        } else {
            return null;
        }
    }

    /**
     * Unpacks a group's packed bytes into its file slots. It returns false when groupData holds
     * nothing, and true straight away when every listed file already has a slot value; only
     * otherwise does it decrypt, unpack and split. opaque values of 2100801070 or more make its
     * checks throw IllegalStateException; every caller shown passes a smaller value.
     */
    boolean decodeGroup(int groupId, int[] keys, int opaque) {
        try {
            if (this.groupData[groupId] == null) {
                if (opaque >= 2100801070) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                int fileCount = this.fileCounts[groupId];
                int[] ids = this.fileIds[groupId];
                Object[] files = this.fileData[groupId];
                boolean complete = true;

                // Only listed file ids are tested, and the loop stops at the first empty slot.
                for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                    if (opaque >= 2100801070) {
                        throw new IllegalStateException();
                    }

                    if (null == files[ids[fileIndex]]) {
                        complete = false;
                        break;
                    }
                }

                if (complete) {
                    if (opaque >= 2100801070) {
                        throw new IllegalStateException();
                    } else {
                        return true;
                    }
                } else {
                    byte[] packed;
                    if (null != keys) {
                        if (opaque >= 2100801070) {
                            throw new IllegalStateException();
                        }

                        // Decryption runs only when keys is non-null and at least one of its first
                        // four words is nonzero; otherwise the bytes are used as stored. The keyed
                        // path therefore needs at least four entries in keys.
                        if (keys[0] != 0 || 0 != keys[1] || 0 != keys[2] || keys[3] != 0) {
                            packed = OnDemandWorker.toByteArray(this.groupData[groupId], true, (byte) 38);
                            Buffer keyed = new Buffer(packed);
                            // Bytes before offset 5 are left as they are; everything from there to
                            // the end of the payload goes through decryptXtea.
                            keyed.decryptXtea(keys, 5, keyed.payload.length, -338494505);
                        } else {
                            packed = OnDemandWorker.toByteArray(this.groupData[groupId], false, (byte) 46);
                        }
                    } else {
                        packed = OnDemandWorker.toByteArray(this.groupData[groupId], false, (byte) 46);
                    }

                    byte[] unpacked;
                    try {
                        unpacked = ClientUi.unpackBytes(packed, 1056075829);
                    } catch (RuntimeException e) {
                        // The diagnostic is comma-separated: whether keys were given, the group
                        // id, packed length, CRC over all bytes, CRC over all but the last two,
                        // the group's expected CRC and the index CRC.
                        throw ExceptionWrapper.wrap(e, "" + (keys != null) + "," + groupId + "," + packed.length + "," + ScriptCompiler.crc32(packed, 0, packed.length, -456479488) + "," + ScriptCompiler.crc32(packed, 0, packed.length - 2, 1329439126) + "," + this.groupCrcs[groupId] + "," + this.crc * 1256786263);
                    }

                    if (this.clearAfterUse) {
                        if (opaque >= 2100801070) {
                            throw new IllegalStateException();
                        }

                        // Dropped only after unpacking succeeded, so a failed unpack leaves the
                        // packed bytes in place for another try.
                        this.groupData[groupId] = null;
                    }

                    // With several files, the unpacked bytes end in a trailer: the last byte is
                    // the chunk count, and before it sit chunks times fileCount four-byte size
                    // values.
                    if (fileCount > 1) {
                        if (opaque >= 2100801070) {
                            throw new IllegalStateException();
                        }

                        int position = unpacked.length;
                        // position first drops onto the count byte, then below the size table,
                        // ending at the table's first byte. Example: two files in one chunk of 3
                        // and 5 bytes make 8 data bytes, 8 table bytes and 1 count byte, 17 in
                        // all; position goes 16, then 8.
                        int chunks = unpacked[--position] & 255;
                        position -= chunks * (fileCount * 4);
                        Buffer buffer = new Buffer(unpacked);
                        int[] sizes = new int[fileCount];
                        // Reading starts at the size table. The offset field is written through a
                        // constant factor, as at its other assignments.
                        buffer.offset = -1225019989 * position;

                        int chunk;
                        int chunkSize;
                        for (chunk = 0; chunk < chunks; ++chunk) {
                            if (opaque >= 2100801070) {
                                throw new IllegalStateException();
                            }

                            // Inside a chunk each stored int is the change from the previous
                            // file's chunk size, which is why chunkSize carries over between
                            // files. Example: stored values 3 then 2 give chunk sizes 3 and 5.
                            chunkSize = 0;

                            for (int file = 0; file < fileCount; ++file) {
                                if (opaque >= 2100801070) {
                                    throw new IllegalStateException();
                                }

                                chunkSize += buffer.readInt((byte) 0);
                                // After this pass, sizes holds each file's total length summed
                                // over all chunks.
                                sizes[file] += chunkSize;
                            }
                        }

                        byte[][] contents = new byte[fileCount][];

                        for (chunk = 0; chunk < fileCount; ++chunk) {
                            if (opaque >= 2100801070) {
                                throw new IllegalStateException();
                            }

                            // Each file's array is allocated at its full total, and sizes is reset
                            // to 0 so it can serve as the write cursor during copying.
                            contents[chunk] = new byte[sizes[chunk]];
                            sizes[chunk] = 0;
                        }

                        // The second pass rereads the same table from its start.
                        buffer.offset = -1225019989 * position;
                        int readOffset = 0;

                        for (chunk = 0; chunk < chunks; ++chunk) {
                            chunkSize = 0;

                            for (int file = 0; file < fileCount; ++file) {
                                if (opaque >= 2100801070) {
                                    throw new IllegalStateException();
                                }

                                chunkSize += buffer.readInt((byte) 0);
                                // Data is interleaved by chunk: chunk 0 of every file in file
                                // order, then chunk 1 of every file, and so on, so readOffset
                                // walks the data area once from byte 0 up to the table.
                                System.arraycopy(unpacked, readOffset, contents[file], sizes[file], chunkSize);
                                sizes[file] += chunkSize;
                                readOffset += chunkSize;
                            }
                        }

                        for (int file = 0; file < fileCount; ++file) {
                            if (!this.rawMode) {
                                if (opaque >= 2100801070) {
                                    throw new IllegalStateException();
                                }

                                // The n-th unpacked file goes to slot fileIds[group][n], matching
                                // the index order.
                                files[ids[file]] = Voice.wrapBytes(contents[file], false, -147414693);
                            } else {
                                files[ids[file]] = contents[file];
                            }
                        }
                    } else if (!this.rawMode) {
                        if (opaque >= 2100801070) {
                            throw new IllegalStateException();
                        }

                        // A group with one file has no trailer, so the whole unpacked payload is
                        // that file.
                        files[ids[0]] = Voice.wrapBytes(unpacked, false, -147414693);
                    } else {
                        files[ids[0]] = unpacked;
                    }

                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.u(").append(')').toString());
        }
    }

    /**
     * Same check as isGroupReady without the opaque argument: true at once if packed bytes are
     * held, otherwise one onLoadRequest and a second look.
     */
    public boolean isGroupLoaded(int groupId) {
        if (null != this.groupData[groupId]) {
            return true;
        } else {
            this.onLoadRequest(groupId, -123614638);
            return null != this.groupData[groupId];
        }
    }

    /**
     * Returns one file, decoding its group with the given keys when its slot is empty. A negative
     * or too large group id, a gap group, or a file id outside the slots gives null. An empty slot
     * runs decodeGroup, then onLoadRequest and one more decodeGroup, and null comes back if both
     * fail. opaque equal to 5 makes each check reached throw IllegalStateException.
     */
    public byte[] getFileDecoded(int groupId, int fileId, int[] keys, byte opaque) {
        try {
            if (groupId >= 0) {
                if (opaque == 5) {
                    throw new IllegalStateException();
                }

                if (groupId < this.fileData.length) {
                    if (opaque == 5) {
                        throw new IllegalStateException();
                    }

                    if (null != this.fileData[groupId]) {
                        if (opaque == 5) {
                            throw new IllegalStateException();
                        }

                        if (fileId >= 0) {
                            if (opaque == 5) {
                                throw new IllegalStateException();
                            }

                            if (fileId < this.fileData[groupId].length) {
                                if (this.fileData[groupId][fileId] == null) {
                                    if (opaque == 5) {
                                        throw new IllegalStateException();
                                    }

                                    if (!this.decodeGroup(groupId, keys, -1341874544)) {
                                        if (opaque == 5) {
                                            throw new IllegalStateException();
                                        }

                                        this.onLoadRequest(groupId, 7429705);
                                        if (!this.decodeGroup(groupId, keys, 2089759272)) {
                                            if (opaque == 5) {
                                                throw new IllegalStateException();
                                            }

                                            return null;
                                        }
                                    }
                                }

                                // Read into a local before any clearing, so the caller still gets
                                // the data when the slot is nulled below.
                                byte[] data = OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 90);
                                if (this.rawMode) {
                                    if (opaque == 5) {
                                        throw new IllegalStateException();
                                    }

                                    // In rawMode each file is handed out once. The next request
                                    // for it decodes the group again, which succeeds only while
                                    // the packed bytes remain, that is with clearAfterUse false or
                                    // after a fresh load.
                                    this.fileData[groupId][fileId] = null;
                                }

                                return data;
                            }

                            if (opaque == 5) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }
            }

            // Every out-of-range or gap case falls through to here.
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.j(").append(')').toString());
        }
    }

    /**
     * Returns the slot count, the largest file id plus one, not the listed count in fileCounts.
     * With file ids 0, 1 and 4 it gives 5 while fileCounts holds 3. A gap group id throws
     * NullPointerException.
     */
    public int getFileCount(int groupId) {
        return this.fileData[groupId].length;
    }

    /**
     * Returns the largest group id plus one, which is more than the listed group count whenever
     * ids have gaps.
     */
    public int getGroupCount(int opaque) {
        try {
            return this.fileData.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.b(").append(')').toString());
        }
    }

    /**
     * Same clearing as clearGroupFiles, with failures wrapped under this method's tag.
     */
    public void clearGroupFilesAlt(int groupId, int opaque) {
        try {
            for (int fileId = 0; fileId < this.fileData[groupId].length; ++fileId) {
                this.fileData[groupId][fileId] = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.r(").append(')').toString());
        }
    }

    /**
     * Clears the decoded slots of every group, skipping gap rows, and leaves groupData untouched.
     * Any opaque other than -538752079 makes it return before clearing anything, as long as
     * fileData is not empty.
     */
    public void clearAllChecked(int opaque) {
        try {
            for (int groupId = 0; groupId < this.fileData.length; ++groupId) {
                if (opaque != -538752079) {
                    return;
                }

                if (this.fileData[groupId] != null) {
                    for (int fileId = 0; fileId < this.fileData[groupId].length; ++fileId) {
                        if (opaque != -538752079) {
                            throw new IllegalStateException();
                        }

                        this.fileData[groupId][fileId] = null;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.z(").append(')').toString());
        }
    }

    /**
     * Resolves both names as getFileByName does and then asks hasFile, passing a value above that
     * method's throwing bound.
     */
    public boolean hasFileByNames(String groupName, String fileName) {
        groupName = groupName.toLowerCase();
        fileName = fileName.toLowerCase();
        int groupId = this.groupIndex.find(Varps.hash(groupName, -555112788));
        int fileId = this.groupTables[groupId].find(Varps.hash(fileName, 1565750813));
        return this.hasFile(groupId, fileId, 1421985089);
    }

    /**
     * Returns groupIndex's result for the lowercased name; hasFileByEither treats -1 as no match.
     */
    public int getGroupIdByName(String groupName, int opaque) {
        try {
            groupName = groupName.toLowerCase();
            return this.groupIndex.find(Varps.hash(groupName, -1694337417));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.s(").append(')').toString());
        }
    }

    /**
     * Looks the lowercased name up in the given group's table. A gap group id, or an index decoded
     * without names, throws NullPointerException, which is wrapped.
     */
    public int getFileIdByName(int groupId, String fileName, int opaque) {
        try {
            fileName = fileName.toLowerCase();
            return this.groupTables[groupId].find(Varps.hash(fileName, 242620388));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.i(").append(')').toString());
        }
    }

    void onEvictF(int opaque) {
    }

    /**
     * Same check as hasFileByNames, but a failure on the way, such as a negative group result
     * indexing groupTables, is rethrown wrapped.
     */
    public boolean hasFileByNamesAlt(String groupName, String fileName, int opaque) {
        try {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int groupId = this.groupIndex.find(Varps.hash(groupName, 512778121));
            int fileId = this.groupTables[groupId].find(Varps.hash(fileName, -313079717));
            return this.hasFile(groupId, fileId, 693334953);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.h(").append(')').toString());
        }
    }

    /**
     * Decides how to read a single name. If the empty group name resolves to something other than
     * -1, the name is taken as a file inside that group; otherwise it is taken as a group name
     * with an empty file name.
     */
    public boolean hasFileByEither(String name, int opaque) {
        try {
            return this.getGroupIdByName("", -1808378264) != -1 ? this.hasFileByNamesAlt("", name, 91804630) : this.hasFileByNamesAlt(name, "", -109032387);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.k(").append(')').toString());
        }
    }

    /**
     * Resolves a group name and, when the id is non-negative, passes it to reserveSlot. A negative
     * id with any opaque other than -481968260 throws IllegalStateException.
     */
    public void prefetchByName(String groupName, int opaque) {
        try {
            groupName = groupName.toLowerCase();
            int groupId = this.groupIndex.find(Varps.hash(groupName, -818624723));
            if (groupId < 0) {
                if (opaque != -481968260) {
                    throw new IllegalStateException();
                }
            } else {
                this.reserveSlot(groupId, -237057033);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.v(").append(')').toString());
        }
    }

    /**
     * Parses the same index layout as decodeIndex, with no opaque checks and no exception
     * wrapping, so buffer errors surface as they are. The format test comes first and rejects
     * anything outside 5 to 7 before reading further.
     */
    void decodeIndexSimple(byte[] indexData) {
        this.crc = -1019219353 * ScriptCompiler.crc32(indexData, 0, indexData.length, 1984205400);
        Buffer buffer = new Buffer(ClientUi.unpackBytes(indexData, 1056075829));
        int format = buffer.readUnsignedByte(-1449413091);
        if (format >= 5 && format <= 7) {
            if (format >= 6) {
                // Skipped only to keep the following reads aligned.
                buffer.readInt((byte) 0);
            }

            int flags = buffer.readUnsignedByte(-644112285);
            if (format >= 7) {
                // Large smart count for format 7, unsigned short for the others.
                this.groupCount = buffer.readLargeSmart((byte) 3) * 1512091217;
            } else {
                this.groupCount = buffer.readUnsignedShort(2132229499) * 1512091217;
            }

            int accumulator = 0;
            int maxGroupId = -1;
            // groupIds gets one entry per listed group, while the arrays below get one per
            // possible id.
            this.groupIds = new int[-1922082127 * this.groupCount];
            int index;
            if (format >= 7) {
                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    this.groupIds[index] = accumulator += buffer.readLargeSmart((byte) 34);
                    if (this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            } else {
                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    this.groupIds[index] = accumulator += buffer.readUnsignedShort(2132229499);
                    if (this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            }

            // With ids 0, 2 and 5, each of these arrays is six long.
            this.groupCrcs = new int[maxGroupId + 1];
            this.groupRevs = new int[1 + maxGroupId];
            this.fileCounts = new int[1 + maxGroupId];
            this.fileIds = new int[1 + maxGroupId][];
            this.groupData = new Object[maxGroupId + 1];
            this.fileData = new Object[maxGroupId + 1][];
            if (0 != flags) {
                // Hashes are stored at their group ids; the table built from them includes the
                // zeros of gap ids.
                this.groupKeys = new int[1 + maxGroupId];

                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    this.groupKeys[this.groupIds[index]] = buffer.readInt((byte) 0);
                }

                this.groupIndex = new IntHashTable(this.groupKeys);
            }

            // CRCs, revisions and file counts follow in this fixed order, each in listing order.
            for (index = 0; index < this.groupCount * -1922082127; ++index) {
                this.groupCrcs[this.groupIds[index]] = buffer.readInt((byte) 0);
            }

            for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                this.groupRevs[this.groupIds[index]] = buffer.readInt((byte) 0);
            }

            for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                this.fileCounts[this.groupIds[index]] = buffer.readUnsignedShort(2132229499);
            }

            if (format >= 7) {
                for (index = 0; index < this.groupCount * -1922082127; ++index) {
                    int groupId = this.groupIds[index];
                    int fileCount = this.fileCounts[groupId];
                    int fileAccumulator = 0;
                    int maxFileId = -1;
                    // Files of a group are read in one run; their deltas restart at 0 for each
                    // group.
                    this.fileIds[groupId] = new int[fileCount];

                    for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.fileIds[groupId][fileIndex] = fileAccumulator += buffer.readLargeSmart((byte) 6);
                        if (this.fileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.fileIds[groupId][fileIndex];
                        }
                    }

                    // One slot per possible file id, from 0 to the largest listed.
                    this.fileData[groupId] = new Object[maxFileId + 1];
                }
            } else {
                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    int groupId = this.groupIds[index];
                    int fileCount = this.fileCounts[groupId];
                    int fileAccumulator = 0;
                    int maxFileId = -1;
                    this.fileIds[groupId] = new int[fileCount];

                    for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.fileIds[groupId][fileIndex] = fileAccumulator += buffer.readUnsignedShort(2132229499);
                        if (this.fileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.fileIds[groupId][fileIndex];
                        }
                    }

                    this.fileData[groupId] = new Object[1 + maxFileId];
                }
            }

            // The file name section comes last and is present only with a nonzero flags byte.
            if (0 != flags) {
                this.fileKeys = new int[maxGroupId + 1][];
                this.groupTables = new IntHashTable[maxGroupId + 1];

                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    int groupId = this.groupIds[index];
                    int fileCount = this.fileCounts[groupId];
                    // Sized like the group's slots so hashes can be stored at file ids.
                    this.fileKeys[groupId] = new int[this.fileData[groupId].length];

                    for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.fileKeys[groupId][this.fileIds[groupId][fileIndex]] = buffer.readInt((byte) 0);
                    }

                    this.groupTables[groupId] = new IntHashTable(this.fileKeys[groupId]);
                }
            }

        } else {
            // Thrown unwrapped for unsupported formats.
            throw new RuntimeException("");
        }
    }

    /**
     * Follows decodeIndexSimple step for step: same layout, same order and the same unwrapped
     * failures.
     */
    void decodeIndexBasic(byte[] indexData) {
        this.crc = -1019219353 * ScriptCompiler.crc32(indexData, 0, indexData.length, 446400447);
        Buffer buffer = new Buffer(ClientUi.unpackBytes(indexData, 1056075829));
        int format = buffer.readUnsignedByte(-352588255);
        if (format >= 5 && format <= 7) {
            if (format >= 6) {
                // Read and dropped to keep the stream aligned for formats 6 and 7.
                buffer.readInt((byte) 0);
            }

            int flags = buffer.readUnsignedByte(-615906932);
            if (format >= 7) {
                this.groupCount = buffer.readLargeSmart((byte) 13) * 1512091217;
            } else {
                this.groupCount = buffer.readUnsignedShort(2132229499) * 1512091217;
            }

            int accumulator = 0;
            int maxGroupId = -1;
            // One entry per listed group; the running sum below turns deltas into ids.
            this.groupIds = new int[-1922082127 * this.groupCount];
            int index;
            if (format >= 7) {
                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    this.groupIds[index] = accumulator += buffer.readLargeSmart((byte) 99);
                    if (this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            } else {
                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    this.groupIds[index] = accumulator += buffer.readUnsignedShort(2132229499);
                    if (this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            }

            // Sized by the largest id plus one so every per-group array is indexed by id.
            this.groupCrcs = new int[maxGroupId + 1];
            this.groupRevs = new int[1 + maxGroupId];
            this.fileCounts = new int[1 + maxGroupId];
            this.fileIds = new int[1 + maxGroupId][];
            this.groupData = new Object[maxGroupId + 1];
            this.fileData = new Object[maxGroupId + 1][];
            if (0 != flags) {
                this.groupKeys = new int[1 + maxGroupId];

                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    this.groupKeys[this.groupIds[index]] = buffer.readInt((byte) 0);
                }

                this.groupIndex = new IntHashTable(this.groupKeys);
            }

            for (index = 0; index < this.groupCount * -1922082127; ++index) {
                this.groupCrcs[this.groupIds[index]] = buffer.readInt((byte) 0);
            }

            for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                this.groupRevs[this.groupIds[index]] = buffer.readInt((byte) 0);
            }

            for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                // These counts fix how many file id deltas each group reads next.
                this.fileCounts[this.groupIds[index]] = buffer.readUnsignedShort(2132229499);
            }

            if (format >= 7) {
                for (index = 0; index < this.groupCount * -1922082127; ++index) {
                    int groupId = this.groupIds[index];
                    int fileCount = this.fileCounts[groupId];
                    int fileAccumulator = 0;
                    int maxFileId = -1;
                    this.fileIds[groupId] = new int[fileCount];

                    for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.fileIds[groupId][fileIndex] = fileAccumulator += buffer.readLargeSmart((byte) 124);
                        if (this.fileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.fileIds[groupId][fileIndex];
                        }
                    }

                    // A group with no files gets a zero-length slot array.
                    this.fileData[groupId] = new Object[maxFileId + 1];
                }
            } else {
                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    int groupId = this.groupIds[index];
                    int fileCount = this.fileCounts[groupId];
                    int fileAccumulator = 0;
                    int maxFileId = -1;
                    this.fileIds[groupId] = new int[fileCount];

                    for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.fileIds[groupId][fileIndex] = fileAccumulator += buffer.readUnsignedShort(2132229499);
                        if (this.fileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.fileIds[groupId][fileIndex];
                        }
                    }

                    this.fileData[groupId] = new Object[1 + maxFileId];
                }
            }

            if (0 != flags) {
                this.fileKeys = new int[maxGroupId + 1][];
                this.groupTables = new IntHashTable[maxGroupId + 1];

                for (index = 0; index < -1922082127 * this.groupCount; ++index) {
                    int groupId = this.groupIds[index];
                    int fileCount = this.fileCounts[groupId];
                    this.fileKeys[groupId] = new int[this.fileData[groupId].length];

                    for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.fileKeys[groupId][this.fileIds[groupId][fileIndex]] = buffer.readInt((byte) 0);
                    }

                    // One name table per listed group; gap ids keep null.
                    this.groupTables[groupId] = new IntHashTable(this.fileKeys[groupId]);
                }
            }

        } else {
            // Any format outside 5 to 7 ends here.
            throw new RuntimeException("");
        }
    }

    /**
     * Does nothing in this class.
     */
    void onEvictA(int opaque) {
    }

    /**
     * Does nothing in this class.
     */
    void onEvictB(int opaque) {
    }

    /**
     * Behaves like getFileDecoded without the opaque checks and the wrapping. It checks bounds,
     * decodes with the given keys, makes one load request and retry, and in rawMode clears the
     * slot after handing it out.
     */
    public byte[] getFileSafe(int groupId, int fileId, int[] keys) {
        if (groupId >= 0 && groupId < this.fileData.length && null != this.fileData[groupId] && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (this.fileData[groupId][fileId] == null && !this.decodeGroup(groupId, keys, 1649808789)) {
                this.onLoadRequest(groupId, -1398950524);
                if (!this.decodeGroup(groupId, keys, -677319151)) {
                    return null;
                }
            }

            byte[] data = OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 39);
            if (this.rawMode) {
                // After this, a second request for the same file has to decode the group again.
                this.fileData[groupId][fileId] = null;
            }

            return data;
        } else {
            return null;
        }
    }

    /**
     * Same steps and results as getFileSafe.
     */
    public byte[] getFileChecked(int groupId, int fileId, int[] keys) {
        if (groupId >= 0 && groupId < this.fileData.length && null != this.fileData[groupId] && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (this.fileData[groupId][fileId] == null && !this.decodeGroup(groupId, keys, 769902327)) {
                this.onLoadRequest(groupId, -896114781);
                if (!this.decodeGroup(groupId, keys, 961482753)) {
                    return null;
                }
            }

            byte[] data = OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 56);
            if (this.rawMode) {
                this.fileData[groupId][fileId] = null;
            }

            return data;
        } else {
            return null;
        }
    }

    /**
     * Returns true if the file's slot is filled or the group's packed bytes are held; if neither
     * holds, onLoadRequest is called once and groupData checked again. Out-of-range ids and gap
     * groups give false. Only the range of slots is checked, not whether the file id is listed.
     */
    public boolean hasFileSlot(int groupId, int fileId) {
        if (groupId >= 0 && groupId < this.fileData.length && this.fileData[groupId] != null && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (null != this.fileData[groupId][fileId]) {
                return true;
            } else if (null != this.groupData[groupId]) {
                return true;
            } else {
                this.onLoadRequest(groupId, -1314157783);
                return this.groupData[groupId] != null;
            }
        } else {
            return false;
        }
    }

    /**
     * Same decision as hasFileSlot.
     */
    public boolean hasFileSlotAlt(int groupId, int fileId) {
        if (groupId >= 0 && groupId < this.fileData.length && this.fileData[groupId] != null && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (null != this.fileData[groupId][fileId]) {
                return true;
            } else if (null != this.groupData[groupId]) {
                return true;
            } else {
                this.onLoadRequest(groupId, -13247157);
                return this.groupData[groupId] != null;
            }
        } else {
            return false;
        }
    }

    /**
     * Asks for every listed group whose packed bytes are missing, without stopping at the first
     * one, so one call issues all pending requests. It returns true only if every group's bytes
     * are present afterwards; an index with no groups gives true.
     */
    public boolean allGroupsLoaded() {
        boolean loaded = true;

        for (int index = 0; index < this.groupIds.length; ++index) {
            int groupId = this.groupIds[index];
            if (this.groupData[groupId] == null) {
                this.onLoadRequest(groupId, 71676965);
                if (null == this.groupData[groupId]) {
                    loaded = false;
                }
            }
        }

        return loaded;
    }

    /**
     * Same check as isGroupLoaded.
     */
    public boolean isGroupPresent(int groupId) {
        if (null != this.groupData[groupId]) {
            return true;
        } else {
            this.onLoadRequest(groupId, 12625259);
            return null != this.groupData[groupId];
        }
    }

    /**
     * Resolves one id in either of two layouts. With a single group slot, id is a file id in group
     * 0. Otherwise id is a group whose slot array has length 1, and its file 0 is returned. Any
     * other shape throws RuntimeException, wrapped. opaque must be positive in both accepted cases
     * or IllegalStateException is thrown.
     */
    public byte[] getSingleFile(int id, byte opaque) {
        try {
            if (1 == this.fileData.length) {
                if (opaque <= 0) {
                    throw new IllegalStateException();
                } else {
                    return this.getFile(0, id, -2131099230);
                }
            } else if (this.fileData[id].length == 1) {
                if (opaque <= 0) {
                    throw new IllegalStateException();
                } else {
                    return this.getFile(id, 0, -2108280333);
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.f(").append(')').toString());
        }
    }

    /**
     * Same loop and result as allGroupsLoaded.
     */
    public boolean allGroupsLoadedAlt() {
        boolean loaded = true;

        for (int index = 0; index < this.groupIds.length; ++index) {
            int groupId = this.groupIds[index];
            if (this.groupData[groupId] == null) {
                this.onLoadRequest(groupId, 2130515065);
                if (null == this.groupData[groupId]) {
                    loaded = false;
                }
            }
        }

        return loaded;
    }

    /**
     * Same decision as hasFileSlot, with an added opaque rule: values at or below -645078939 make
     * the first check reached throw IllegalStateException. Out-of-range ids and gap groups give
     * false.
     */
    public boolean hasFile(int groupId, int fileId, int opaque) {
        try {
            if (groupId >= 0) {
                if (opaque <= -645078939) {
                    throw new IllegalStateException();
                }

                if (groupId < this.fileData.length) {
                    if (opaque <= -645078939) {
                        throw new IllegalStateException();
                    }

                    if (this.fileData[groupId] != null && fileId >= 0) {
                        if (opaque <= -645078939) {
                            throw new IllegalStateException();
                        }

                        if (fileId < this.fileData[groupId].length) {
                            if (null != this.fileData[groupId][fileId]) {
                                if (opaque <= -645078939) {
                                    throw new IllegalStateException();
                                }

                                return true;
                            }

                            if (null != this.groupData[groupId]) {
                                if (opaque <= -645078939) {
                                    throw new IllegalStateException();
                                }

                                return true;
                            }

                            this.onLoadRequest(groupId, -1426954409);
                            return this.groupData[groupId] != null;
                        }

                        if (opaque <= -645078939) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.w(").append(')').toString());
        }
    }

    /**
     * Same loop and result as allGroupsLoaded.
     */
    public boolean allGroupsLoadedB() {
        boolean loaded = true;

        for (int index = 0; index < this.groupIds.length; ++index) {
            int groupId = this.groupIds[index];
            if (this.groupData[groupId] == null) {
                this.onLoadRequest(groupId, -1424026039);
                if (null == this.groupData[groupId]) {
                    loaded = false;
                }
            }
        }

        return loaded;
    }

    /**
     * Same layouts as getSingleFile, without the opaque rule and without wrapping.
     */
    public byte[] getSingleGroupFile(int id) {
        if (1 == this.fileData.length) {
            return this.getFile(0, id, -2065253118);
        } else if (this.fileData[id].length == 1) {
            return this.getFile(id, 0, -2094627386);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same as getSingleGroupFile.
     */
    public byte[] getSingleGroupFileAlt(int id) {
        if (1 == this.fileData.length) {
            return this.getFile(0, id, -2065232601);
        } else if (this.fileData[id].length == 1) {
            return this.getFile(id, 0, -2062873951);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same loop as allGroupsLoaded, with failures wrapped.
     */
    public boolean allGroupsLoadedC(int opaque) {
        try {
            boolean loaded = true;

            for (int index = 0; index < this.groupIds.length; ++index) {
                int groupId = this.groupIds[index];
                if (this.groupData[groupId] == null) {
                    this.onLoadRequest(groupId, 663058933);
                    if (null == this.groupData[groupId]) {
                        loaded = false;
                    }
                }
            }

            return loaded;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.x(").append(')').toString());
        }
    }

    /**
     * Same steps as getFileBytes: no keys and no clearing in rawMode.
     */
    public byte[] getFileSafeAlt(int groupId, int fileId) {
        if (groupId >= 0 && groupId < this.fileData.length && null != this.fileData[groupId] && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (null == this.fileData[groupId][fileId] && !this.decodeGroup(groupId, null, -593869153)) {
                this.onLoadRequest(groupId, -104988473);
                if (!this.decodeGroup(groupId, null, -1605053823)) {
                    return null;
                }
            }

            return OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 78);
        } else {
            return null;
        }
    }

    /**
     * Returns the archive's own array, like getFileIds.
     */
    public int[] getFileIdsByte(int groupId, byte opaque) {
        try {
            return this.fileIds[groupId];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.a(").append(')').toString());
        }
    }

    /**
     * Same steps as getFileBytes.
     */
    public byte[] getFileQuiet(int groupId, int fileId) {
        if (groupId >= 0 && groupId < this.fileData.length && this.fileData[groupId] != null && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (null == this.fileData[groupId][fileId] && !this.decodeGroup(groupId, null, -1147341001)) {
                this.onLoadRequest(groupId, -1725753106);
                if (!this.decodeGroup(groupId, null, 1822236537)) {
                    return null;
                }
            }

            return OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 12);
        } else {
            return null;
        }
    }

    /**
     * Same steps as getFileBytes.
     */
    public byte[] getFileLenient(int groupId, int fileId) {
        if (groupId >= 0 && groupId < this.fileData.length && this.fileData[groupId] != null && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (null == this.fileData[groupId][fileId] && !this.decodeGroup(groupId, null, -1991095461)) {
                this.onLoadRequest(groupId, -2133502364);
                if (!this.decodeGroup(groupId, null, 1377827323)) {
                    return null;
                }
            }

            return OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 59);
        } else {
            return null;
        }
    }

    /**
     * Resolves a single id in the same two layouts as getSingleFile, passing getFileRaw the one
     * value it accepts.
     */
    public byte[] getSingleFileAt(int id) {
        if (this.fileData.length == 1) {
            return this.getFileRaw(0, id, -2106176030);
        } else if (this.fileData[id].length == 1) {
            return this.getFileRaw(id, 0, -2106176030);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same as getSingleFileAt.
     */
    public byte[] getSingleFileAtAlt(int id) {
        if (this.fileData.length == 1) {
            return this.getFileRaw(0, id, -2106176030);
        } else if (this.fileData[id].length == 1) {
            return this.getFileRaw(id, 0, -2106176030);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Does nothing in this class.
     */
    void onEvictD1(int opaque) {
    }

    /**
     * Does nothing in this class.
     */
    void onEvictE1(int opaque) {
    }

    /**
     * Same lookup as getFileIdByName without the wrapping.
     */
    public int getFileIdByGroup(int groupId, String fileName) {
        fileName = fileName.toLowerCase();
        return this.groupTables[groupId].find(Varps.hash(fileName, -33405705));
    }

    /**
     * Returns the archive's own array, like getFileIds.
     */
    public int[] getFileIdsAlt(int groupId) {
        return this.fileIds[groupId];
    }

    /**
     * Same lookup as getFileByName, with any failure rethrown wrapped.
     */
    public byte[] getFileByNameTry(String groupName, String fileName, byte opaque) {
        try {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int groupId = this.groupIndex.find(Varps.hash(groupName, 1985042764));
            int fileId = this.groupTables[groupId].find(Varps.hash(fileName, 1091157531));
            return this.getFile(groupId, fileId, -2089536523);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.e(").append(')').toString());
        }
    }

    /**
     * Slot count, the largest file id plus one, with failures wrapped.
     */
    public int getFileCountAt(int groupId, int opaque) {
        try {
            return this.fileData[groupId].length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.o(").append(')').toString());
        }
    }

    /**
     * Slot count of one group, as in getFileCount.
     */
    public int getFileCountAlt(int groupId) {
        return this.fileData[groupId].length;
    }

    /**
     * Largest group id plus one, as in getGroupCount.
     */
    public int getGroupCountAlt() {
        return this.fileData.length;
    }

    /**
     * Same steps as getFileBytes.
     */
    public byte[] getFileAlt(int groupId, int fileId) {
        if (groupId >= 0 && groupId < this.fileData.length && this.fileData[groupId] != null && fileId >= 0 && fileId < this.fileData[groupId].length) {
            if (null == this.fileData[groupId][fileId] && !this.decodeGroup(groupId, null, 1242564621)) {
                this.onLoadRequest(groupId, 61782431);
                if (!this.decodeGroup(groupId, null, 469815909)) {
                    return null;
                }
            }

            return OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 14);
        } else {
            return null;
        }
    }

    /**
     * Same loop and result as allGroupsLoaded.
     */
    public boolean allGroupsLoadedD() {
        boolean loaded = true;

        for (int index = 0; index < this.groupIds.length; ++index) {
            int groupId = this.groupIds[index];
            if (this.groupData[groupId] == null) {
                this.onLoadRequest(groupId, -1755965303);
                if (null == this.groupData[groupId]) {
                    loaded = false;
                }
            }
        }

        return loaded;
    }

    /**
     * Clears every decoded slot and skips gap rows. groupData is untouched, so files can be
     * decoded again while the packed bytes remain.
     */
    public void clearAll() {
        for (int groupId = 0; groupId < this.fileData.length; ++groupId) {
            if (this.fileData[groupId] != null) {
                for (int fileId = 0; fileId < this.fileData[groupId].length; ++fileId) {
                    this.fileData[groupId][fileId] = null;
                }
            }
        }

    }

    /**
     * Same clearing as clearAll.
     */
    public void clearAllAlt() {
        for (int groupId = 0; groupId < this.fileData.length; ++groupId) {
            if (this.fileData[groupId] != null) {
                for (int fileId = 0; fileId < this.fileData[groupId].length; ++fileId) {
                    this.fileData[groupId][fileId] = null;
                }
            }
        }

    }

    /**
     * Same unpacking as decodeGroup without the opaque checks and the outer wrapping: same
     * completeness test, the same rule for when keys trigger decryption, the same trailer layout
     * and the same storage by rawMode.
     */
    boolean decodeGroupB(int groupId, int[] keys) {
        if (this.groupData[groupId] == null) {
            return false;
        } else {
            int fileCount = this.fileCounts[groupId];
            int[] ids = this.fileIds[groupId];
            Object[] files = this.fileData[groupId];
            boolean complete = true;

            // Stops at the first listed file whose slot is empty.
            for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                if (null == files[ids[fileIndex]]) {
                    complete = false;
                    break;
                }
            }

            if (complete) {
                return true;
            } else {
                byte[] packed;
                // Any key array with four zero words, or no array at all, leaves the bytes as
                // stored.
                if (null != keys && (keys[0] != 0 || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
                    packed = OnDemandWorker.toByteArray(this.groupData[groupId], true, (byte) 102);
                    Buffer keyed = new Buffer(packed);
                    keyed.decryptXtea(keys, 5, keyed.payload.length, 1058328004);
                } else {
                    packed = OnDemandWorker.toByteArray(this.groupData[groupId], false, (byte) 7);
                }

                byte[] unpacked;
                try {
                    unpacked = ClientUi.unpackBytes(packed, 1056075829);
                } catch (RuntimeException e) {
                    // Only the unpacking step is wrapped, with the same diagnostic fields as in
                    // decodeGroup.
                    throw ExceptionWrapper.wrap(e, "" + (keys != null) + "," + groupId + "," + packed.length + "," + ScriptCompiler.crc32(packed, 0, packed.length, -691084718) + "," + ScriptCompiler.crc32(packed, 0, packed.length - 2, -1443787099) + "," + this.groupCrcs[groupId] + "," + this.crc * 1256786263);
                }

                if (this.clearAfterUse) {
                    // Happens only after a successful unpack.
                    this.groupData[groupId] = null;
                }

                if (fileCount > 1) {
                    int position = unpacked.length;
                    // Last byte is the chunk count; the size table sits just below it.
                    int chunks = unpacked[--position] & 255;
                    position -= chunks * (fileCount * 4);
                    Buffer buffer = new Buffer(unpacked);
                    int[] sizes = new int[fileCount];
                    buffer.offset = -1225019989 * position;

                    int chunk;
                    int chunkSize;
                    for (chunk = 0; chunk < chunks; ++chunk) {
                        // Sizes inside a chunk are deltas from the previous file's size in that
                        // chunk.
                        chunkSize = 0;

                        for (int file = 0; file < fileCount; ++file) {
                            chunkSize += buffer.readInt((byte) 0);
                            sizes[file] += chunkSize;
                        }
                    }

                    byte[][] contents = new byte[fileCount][];

                    for (chunk = 0; chunk < fileCount; ++chunk) {
                        // sizes doubles as the write cursor once each file's buffer exists.
                        contents[chunk] = new byte[sizes[chunk]];
                        sizes[chunk] = 0;
                    }

                    buffer.offset = -1225019989 * position;
                    int readOffset = 0;

                    for (chunk = 0; chunk < chunks; ++chunk) {
                        chunkSize = 0;

                        for (int file = 0; file < fileCount; ++file) {
                            chunkSize += buffer.readInt((byte) 0);
                            // Chunks are interleaved across files, so readOffset moves forward
                            // only.
                            System.arraycopy(unpacked, readOffset, contents[file], sizes[file], chunkSize);
                            sizes[file] += chunkSize;
                            readOffset += chunkSize;
                        }
                    }

                    for (int file = 0; file < fileCount; ++file) {
                        if (!this.rawMode) {
                            files[ids[file]] = Voice.wrapBytes(contents[file], false, -147414693);
                        } else {
                            files[ids[file]] = contents[file];
                        }
                    }
                } else if (!this.rawMode) {
                    // A lone file takes the whole unpacked payload; there is no trailer.
                    files[ids[0]] = Voice.wrapBytes(unpacked, false, -147414693);
                } else {
                    files[ids[0]] = unpacked;
                }

                return true;
            }
        }
    }

    /**
     * Same as decodeGroupB, step for step.
     */
    boolean decodeGroupC(int groupId, int[] keys) {
        if (this.groupData[groupId] == null) {
            return false;
        } else {
            int fileCount = this.fileCounts[groupId];
            int[] ids = this.fileIds[groupId];
            Object[] files = this.fileData[groupId];
            boolean complete = true;

            for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                // A single empty slot among the listed files is enough to force a full decode.
                if (null == files[ids[fileIndex]]) {
                    complete = false;
                    break;
                }
            }

            if (complete) {
                return true;
            } else {
                byte[] packed;
                // Decrypts from offset 5 only when at least one key word is nonzero.
                if (null != keys && (keys[0] != 0 || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
                    packed = OnDemandWorker.toByteArray(this.groupData[groupId], true, (byte) 17);
                    Buffer keyed = new Buffer(packed);
                    keyed.decryptXtea(keys, 5, keyed.payload.length, -1347576210);
                } else {
                    packed = OnDemandWorker.toByteArray(this.groupData[groupId], false, (byte) 33);
                }

                byte[] unpacked;
                try {
                    unpacked = ClientUi.unpackBytes(packed, 1056075829);
                } catch (RuntimeException e) {
                    throw ExceptionWrapper.wrap(e, "" + (keys != null) + "," + groupId + "," + packed.length + "," + ScriptCompiler.crc32(packed, 0, packed.length, 1662564565) + "," + ScriptCompiler.crc32(packed, 0, packed.length - 2, -613535295) + "," + this.groupCrcs[groupId] + "," + this.crc * 1256786263);
                }

                if (this.clearAfterUse) {
                    // Dropping the packed bytes means slots cleared later cannot be rebuilt from
                    // them.
                    this.groupData[groupId] = null;
                }

                if (fileCount > 1) {
                    int position = unpacked.length;
                    int chunks = unpacked[--position] & 255;
                    // Moves position from the count byte down to the start of the size table.
                    position -= chunks * (fileCount * 4);
                    Buffer buffer = new Buffer(unpacked);
                    int[] sizes = new int[fileCount];
                    buffer.offset = -1225019989 * position;

                    int chunk;
                    int chunkSize;
                    for (chunk = 0; chunk < chunks; ++chunk) {
                        chunkSize = 0;

                        for (int file = 0; file < fileCount; ++file) {
                            chunkSize += buffer.readInt((byte) 0);
                            sizes[file] += chunkSize;
                        }
                    }

                    byte[][] contents = new byte[fileCount][];

                    for (chunk = 0; chunk < fileCount; ++chunk) {
                        // Allocates each file at its total size before copying any data.
                        contents[chunk] = new byte[sizes[chunk]];
                        sizes[chunk] = 0;
                    }

                    buffer.offset = -1225019989 * position;
                    int readOffset = 0;

                    for (chunk = 0; chunk < chunks; ++chunk) {
                        chunkSize = 0;

                        for (int file = 0; file < fileCount; ++file) {
                            chunkSize += buffer.readInt((byte) 0);
                            // Copies this chunk of the file to the end of what that file already
                            // has.
                            System.arraycopy(unpacked, readOffset, contents[file], sizes[file], chunkSize);
                            sizes[file] += chunkSize;
                            readOffset += chunkSize;
                        }
                    }

                    for (int file = 0; file < fileCount; ++file) {
                        if (!this.rawMode) {
                            files[ids[file]] = Voice.wrapBytes(contents[file], false, -147414693);
                        } else {
                            files[ids[file]] = contents[file];
                        }
                    }
                } else if (!this.rawMode) {
                    // One file: the whole unpacked payload becomes its slot value.
                    files[ids[0]] = Voice.wrapBytes(unpacked, false, -147414693);
                } else {
                    files[ids[0]] = unpacked;
                }

                return true;
            }
        }
    }

    /**
     * Same lookup as getGroupIdByName without the wrapping.
     */
    public int getGroupId(String groupName) {
        groupName = groupName.toLowerCase();
        return this.groupIndex.find(Varps.hash(groupName, -1486648817));
    }

    /**
     * Same lookup as getFileIdByName without the wrapping.
     */
    public int getFileIdInGroup(int groupId, String fileName) {
        fileName = fileName.toLowerCase();
        return this.groupTables[groupId].find(Varps.hash(fileName, 1877708368));
    }

    /**
     * Resolves a single id in the same two layouts as getSingleFile, through getFileRaw. In the
     * single-group case opaque must be below -1763573925 or IllegalStateException is thrown; other
     * shapes throw RuntimeException, wrapped.
     */
    public byte[] getFileAt(int id, int opaque) {
        try {
            if (this.fileData.length == 1) {
                if (opaque >= -1763573925) {
                    throw new IllegalStateException();
                }

                return this.getFileRaw(0, id, -2106176030);
            } else if (this.fileData[id].length == 1) {
                return this.getFileRaw(id, 0, -2106176030);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.n(").append(')').toString());
        }
    }

    /**
     * Reads a block header: a compression type byte, a four-byte length, and for nonzero types a
     * second four-byte length for the output. Type 0 returns the next length bytes as they are;
     * type 1 goes to Decompressor.decompress; any other type goes to the shared browser. Negative
     * lengths, or lengths failing the maxDecodedSize test, throw RuntimeException.
     */
    static final byte[] decompressBlock(byte[] data) {
        Buffer buffer = new Buffer(data);
        int compression = buffer.readUnsignedByte(-1710215387);
        int compressedLength = buffer.readInt((byte) 0);
        if (compressedLength >= 0 && (maxDecodedSize * -659029378 == 0 || compressedLength <= 972257804 * maxDecodedSize)) {
            byte[] output;
            // Example: type 0 with length 4 reads a 5-byte header and returns the 4 bytes that
            // follow it.
            if (0 == compression) {
                output = new byte[compressedLength];
                buffer.readBytes(output, 0, compressedLength, 825020770);
                return output;
            } else {
                int decompressedLength = buffer.readInt((byte) 0);
                // The output length is checked separately from the input length, so both must pass
                // before any allocation.
                if (decompressedLength >= 0 && (2046402079 * maxDecodedSize == 0 || decompressedLength <= maxDecodedSize * 1774330153)) {
                    output = new byte[decompressedLength];
                    if (1 == compression) {
                        // Gets the whole input array and the first length rather than the buffer,
                        // so it does not use the buffer's read position.
                        Decompressor.decompress(output, decompressedLength, data, compressedLength, 9);
                    } else {
                        // Gets the buffer, already past its 9-byte header, and fills output.
                        browser.decompress(buffer, output, 195110347);
                    }

                    return output;
                } else {
                    throw new RuntimeException();
                }
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Returns a file without clearing its slot, even in rawMode. opaque must equal -2106176030 or
     * each check reached throws IllegalStateException; getSingleFileAt, getSingleFileAtAlt and
     * getFileAt all pass exactly that value. Out-of-range ids and gap groups give null.
     */
    public byte[] getFileRaw(int groupId, int fileId, int opaque) {
        try {
            if (groupId >= 0) {
                if (opaque != -2106176030) {
                    throw new IllegalStateException();
                }

                if (groupId < this.fileData.length) {
                    if (opaque != -2106176030) {
                        throw new IllegalStateException();
                    }

                    if (this.fileData[groupId] != null && fileId >= 0) {
                        if (fileId >= this.fileData[groupId].length) {
                            if (opaque != -2106176030) {
                                throw new IllegalStateException();
                            }

                            return null;
                        }

                        if (null == this.fileData[groupId][fileId]) {
                            if (opaque != -2106176030) {
                                throw new IllegalStateException();
                            }

                            // First attempt uses packed bytes already held; the load request comes
                            // only if that fails.
                            if (!this.decodeGroup(groupId, null, 67808154)) {
                                if (opaque != -2106176030) {
                                    throw new IllegalStateException();
                                }

                                this.onLoadRequest(groupId, -1503476771);
                                if (!this.decodeGroup(groupId, null, 1711269949)) {
                                    if (opaque != -2106176030) {
                                        throw new IllegalStateException();
                                    }

                                    // Null after one load request and a second failed decode.
                                    return null;
                                }
                            }
                        }

                        return OnDemandWorker.toByteArray(this.fileData[groupId][fileId], false, (byte) 104);
                    }
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.t(").append(')').toString());
        }
    }

    /**
     * Same check as hasFileByNames.
     */
    public boolean hasFileByNamePair(String groupName, String fileName) {
        groupName = groupName.toLowerCase();
        fileName = fileName.toLowerCase();
        int groupId = this.groupIndex.find(Varps.hash(groupName, 2116437843));
        int fileId = this.groupTables[groupId].find(Varps.hash(fileName, 1827966051));
        return this.hasFile(groupId, fileId, 1673026512);
    }

    /**
     * Does nothing in this class, yet every getter and readiness check calls it when a group's
     * packed bytes are missing and then looks at groupData again. An override that fills groupData
     * before returning lets that retry succeed; otherwise the retry reports failure.
     */
    void onLoadRequest(int groupId, int opaque) {
    }

    /**
     * Same choice as hasFileByEither, without the wrapping.
     */
    public boolean hasFileNamed(String name) {
        return this.getGroupIdByName("", -1022603123) != -1 ? this.hasFileByNamesAlt("", name, 311539829) : this.hasFileByNamesAlt(name, "", 1514937976);
    }

    /**
     * Same choice as hasFileByEither, without the wrapping.
     */
    public boolean hasFileNamedAlt(String name) {
        return this.getGroupIdByName("", -1465187365) != -1 ? this.hasFileByNamesAlt("", name, 401036803) : this.hasFileByNamesAlt(name, "", -384237495);
    }

    /**
     * Same header layout and branches as decompressBlock, with the limit test written through
     * different factors.
     */
    static final byte[] decompressBlockAlt(byte[] data) {
        Buffer buffer = new Buffer(data);
        int compression = buffer.readUnsignedByte(-300854604);
        int compressedLength = buffer.readInt((byte) 0);
        // While maxDecodedSize is 0 only the sign of the length is checked.
        if (compressedLength >= 0 && (maxDecodedSize * -460516676 == 0 || compressedLength <= 1582733646 * maxDecodedSize)) {
            byte[] output;
            if (0 == compression) {
                output = new byte[compressedLength];
                buffer.readBytes(output, 0, compressedLength, -105775857);
                return output;
            } else {
                int decompressedLength = buffer.readInt((byte) 0);
                if (decompressedLength >= 0 && (1778704867 * maxDecodedSize == 0 || decompressedLength <= maxDecodedSize * 336221234)) {
                    output = new byte[decompressedLength];
                    if (1 == compression) {
                        // Type 1 data is decompressed straight from the input array.
                        Decompressor.decompress(output, decompressedLength, data, compressedLength, 9);
                    } else {
                        // Any type other than 0 and 1 goes to the shared browser.
                        browser.decompress(buffer, output, 195110347);
                    }

                    return output;
                } else {
                    throw new RuntimeException();
                }
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Draws every component in the array whose parent matches parentId, inside the given clip and
     * shifted by offsetX and offsetY. Each drawn component gets a rectangle index and a child
     * clip, then is drawn by type: 0 container with recursion into its children, 2 item grid, 3
     * rectangle, 4 text, 5 sprite, 6 model, 7 item text grid, 8 tooltip, 9 line, plus content
     * types 1337 and 1338. opaque at or below 752341804 makes many checks throw or return; both
     * recursive calls pass larger values.
     */
    static final void renderEntities(ObjectDefinition[] components, int parentId, int clipLeft, int clipTop, int clipRight,
                                     int clipBottom, int offsetX, int offsetY, int rootIndex, int opaque) {
        try {
            // Later draws depend on this clip; containers, the viewport, the minimap and tiled
            // sprites change it and set it back afterwards.
            DrawUtil.setClip(clipLeft, clipTop, clipRight, clipBottom);
            // Bounds are reset again after each container's children are drawn.
            MathTables.resetBounds();

            for (int index = 0; index < components.length; ++index) {
                ObjectDefinition component = components[index];
                // Null entries are skipped while opaque is above the bound, and end the call
                // otherwise.
                if (null == component) {
                    if (opaque <= 752341804) {
                        return;
                    }
                    continue;
                }

                // A component under a different parent is skipped, except that under the fixed
                // parent value -1412584499 the dragged component is drawn wherever it sits.
                if (-405752785 * component.parentId != parentId) {
                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }

                    if (parentId != -1412584499) {
                        continue;
                    }

                    if (component != client.draggedComponent) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        continue;
                    }
                }

                int rectIndex;
                // With rootIndex -1 each component gets a fresh entry in the client rectangle
                // arrays holding its position and size; otherwise it shares the caller's entry, so
                // redraw flags are kept per top-level component.
                if (rootIndex == -1) {
                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }

                    client.rectX[1460954725 * client.rectCount] = component.relativeX * -2146529991 + offsetX;
                    client.rectY[1460954725 * client.rectCount] = offsetY + 275292991 * component.relativeY;
                    client.rectWidth[1460954725 * client.rectCount] = 432045399 * component.width;
                    client.rectHeight[1460954725 * client.rectCount] = component.height * 1230511175;
                    // rectIndex is derived from the updated client.rectCount minus one, which is
                    // the entry just filled.
                    rectIndex = (client.rectCount -= 833037459) * 1460954725 - 1;
                } else {
                    rectIndex = rootIndex;
                }

                // Stamped before the hidden check, so hidden components still record their
                // rectangle and the current cycle.
                component.rectangleIndex = rectIndex * -663053873;
                component.lastDrawCycle = -946661189 * client.cycle;
                if (component.newFormat) {
                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }

                    // newFormat components reported hidden are skipped with no drawing and no
                    // recursion into their children.
                    if (ClientStateManager.isHidden(component, -1056462041)) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        continue;
                    }
                }

                if (component.contentType * 110799487 > 0) {
                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }

                    // Positive content types are applied before position and clip are worked out.
                    OnDemandRequest.applyContentType(component, (byte) 98);
                }

                int drawX = offsetX + component.relativeX * -2146529991;
                int drawY = 275292991 * component.relativeY + offsetY;
                // alpha 0 means opaque; the rectangle and sprite paths turn any other value into
                // 256 - (alpha & 255).
                int alpha = component.transparency * -548357449;
                if (component == client.draggedComponent) {
                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }

                    // Under a normal parent, a dragged component that is not drawn solid is
                    // skipped here; the list and base offsets are stored in
                    // ComponentState.dragComponents, Config.dragBaseX and PaletteDefault.dragBaseY
                    // for drawing elsewhere.
                    if (parentId != -1412584499 && !component.dragRenderSolid) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        ComponentState.dragComponents = components;
                        Config.dragBaseX = -574813999 * offsetX;
                        PaletteDefault.dragBaseY = offsetY * 782040517;
                        continue;
                    }

                    if (client.dragActive) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        if (client.dragMoved) {
                            if (opaque <= 752341804) {
                                return;
                            }

                            // InputListener.clickCount and lastButton are read here as the
                            // pointer's x and y.
                            int mouseX = InputListener.clickCount * 1274013113;
                            int mouseY = InputListener.lastButton * -255705813;
                            int dragX = mouseX - 1435197289 * client.dragOffsetX;
                            int dragY = mouseY - client.dragOffsetY * 848029203;
                            // The dragged position is kept inside client.dragParent. Example:
                            // dragParentX 100, parent width 200 and component width 50 with a
                            // wanted dragX of 280 give 280 + 50 > 300, so dragX becomes 250.
                            if (dragX < -1135377405 * client.dragParentX) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                dragX = client.dragParentX * -1135377405;
                            }

                            if (dragX + 432045399 * component.width > -1135377405 * client.dragParentX + 432045399 * client.dragParent.width) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                dragX = client.dragParentX * -1135377405 + 432045399 * client.dragParent.width - 432045399 * component.width;
                            }

                            // The vertical limits follow the same pattern with dragParentY and the
                            // parent's height.
                            if (dragY < 1222316715 * client.dragParentY) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                dragY = 1222316715 * client.dragParentY;
                            }

                            if (dragY + 1230511175 * component.height > client.dragParent.height * 1230511175 + 1222316715 * client.dragParentY) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                dragY = 1230511175 * client.dragParent.height + client.dragParentY * 1222316715 - component.height * 1230511175;
                            }

                            drawX = dragX;
                            drawY = dragY;
                        }
                    }

                    if (!component.dragRenderSolid) {
                        if (opaque <= 752341804) {
                            return;
                        }

                        // Non-solid dragged components are drawn at alpha 128.
                        alpha = 128;
                    }
                }

                int childLeft;
                int childTop;
                int childRight;
                int childBottom;
                // Type 2 keeps the parent's clip for anything drawn inside it.
                if (2 == component.type * -1112595769) {
                    if (opaque <= 752341804) {
                        return;
                    }

                    childLeft = clipLeft;
                    childTop = clipTop;
                    childRight = clipRight;
                    childBottom = clipBottom;
                } else if (-1112595769 * component.type == 9) {
                    if (opaque <= 752341804) {
                        return;
                    }

                    // A line's width and height may be negative, so the ends are swapped until
                    // left ≤ right and top ≤ bottom. Example: drawX 50 and width -10 give 40 to
                    // 50, then 51 after the increment, so the end pixel stays inside the clip.
                    int lineLeft = drawX;
                    int lineTop = drawY;
                    int lineRight = component.width * 432045399 + drawX;
                    int lineBottom = drawY + 1230511175 * component.height;
                    if (lineRight < lineLeft) {
                        int swap = lineLeft;
                        lineLeft = lineRight;
                        lineRight = swap;
                    }

                    if (lineBottom < lineTop) {
                        if (opaque <= 752341804) {
                            return;
                        }

                        int swap = lineTop;
                        lineTop = lineBottom;
                        lineBottom = swap;
                    }

                    ++lineRight;
                    ++lineBottom;
                    if (lineLeft > clipLeft) {
                        if (opaque <= 752341804) {
                            return;
                        }

                        childLeft = lineLeft;
                    } else {
                        childLeft = clipLeft;
                    }

                    if (lineTop > clipTop) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        childTop = lineTop;
                    } else {
                        childTop = clipTop;
                    }

                    if (lineRight < clipRight) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        childRight = lineRight;
                    } else {
                        childRight = clipRight;
                    }

                    if (lineBottom < clipBottom) {
                        if (opaque <= 752341804) {
                            return;
                        }

                        childBottom = lineBottom;
                    } else {
                        childBottom = clipBottom;
                    }
                } else {
                    // Other types clip children to the overlap of their own rectangle and the
                    // parent clip.
                    int right = component.width * 432045399 + drawX;
                    int bottom = 1230511175 * component.height + drawY;
                    if (drawX > clipLeft) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        childLeft = drawX;
                    } else {
                        childLeft = clipLeft;
                    }

                    if (drawY > clipTop) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        childTop = drawY;
                    } else {
                        childTop = clipTop;
                    }

                    childRight = right < clipRight ? right : clipRight;
                    if (bottom < clipBottom) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        childBottom = bottom;
                    } else {
                        childBottom = clipBottom;
                    }
                }

                if (component.newFormat) {
                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }

                    // An empty child clip skips a newFormat component entirely; old-format
                    // components still draw.
                    if (childLeft >= childRight) {
                        continue;
                    }

                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }

                    if (childTop >= childBottom) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }
                }

                if (component.contentType * 110799487 != 0) {
                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }

                    // Viewport: the position goes into client.viewportX and viewportY, the scene
                    // is drawn at the component's size, and the clip is set back to the parent's
                    // afterwards.
                    if (1337 == component.contentType * 110799487) {
                        client.viewportX = 1883739331 * drawX;
                        client.viewportY = -1993028937 * drawY;
                        Request.drawViewport(drawX, drawY, 432045399 * component.width, 1230511175 * component.height, (byte) -1);
                        DrawUtil.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        continue;
                    }

                    if (110799487 * component.contentType == 1338) {
                        Text.prepareMinimap((byte) 0);
                        // The clip is narrowed to the minimap frame's size at the component's
                        // position.
                        DrawUtil.setClip(drawX, drawY, ImageCache.minimapFrame.width + drawX, ImageCache.minimapFrame.height + drawY);
                        // For minimapState 2 and 5 the map area is filled with a mask instead, and
                        // no dots are drawn.
                        if (-360091797 * client.minimapState != 2 && client.minimapState * -360091797 != 5) {
                            // The & 2047 keeps the angle within 0 to 2047.
                            int angle = -1898854141 * client.cameraYaw + 633858349 * client.minimapAngleOffset & 2047;
                            int centerX = 48 + 1604947505 * EntityMover.localPlayer.worldX / 32;
                            int centerY = 464 - 917902939 * EntityMover.localPlayer.worldY / 32;
                            ActorGroup.minimapSprite.drawRotated(drawX + 25, drawY + 5, 146, 151, centerX, centerY, angle,
                                    256 + client.minimapZoom * -844428383, RequestQueue.minimapLineStarts, MinimapShape.minimapLineWidths);

                            // Icon positions are scaled by 4 and offset by 2 before the player's
                            // position divided by 32 is subtracted, the same scale used for every
                            // dot below.
                            for (int icon = 0; icon < client.mapIconCount * 1757828195; ++icon) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                Player.drawMinimapDot(drawX, drawY, 2 + 4 * client.mapIconX[icon] - 1604947505 * EntityMover.localPlayer.worldX / 32,
                                        2 + client.mapIconY[icon] * 4 - EntityMover.localPlayer.worldY * 917902939 / 32, client.mapIcons[icon], (byte) -58);
                            }

                            // Every tile of the 104 by 104 area on the current plane that has
                            // ground items gets dot sprite 0.
                            for (int tileX = 0; tileX < 104; ++tileX) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                for (int tileY = 0; tileY < 104; ++tileY) {
                                    if (null != client.groundItems[1140350779 * Patch.plane][tileX][tileY]) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        Player.drawMinimapDot(drawX, drawY, 4 * tileX + 2 - 1604947505 * EntityMover.localPlayer.worldX / 32,
                                                2 + 4 * tileY - EntityMover.localPlayer.worldY * 917902939 / 32, MapDots.dotSprites[0], (byte) -72);
                                    }
                                }
                            }

                            for (int npcIndex = 0; npcIndex < client.npcCount * 1587589127; ++npcIndex) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                ActorEntity npc = client.npcs[client.npcIndices[npcIndex]];
                                if (null != npc) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    if (npc.isVisible((byte) 52)) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        NpcType definition = npc.definition;
                                        if (null != definition) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            // Definitions with transforms are resolved first; when
                                            // the transform gives null, no dot is drawn.
                                            if (definition.transforms != null) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                definition = definition.transform(-558477719);
                                            }
                                        }

                                        if (null != definition) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            if (definition.drawMapDot) {
                                                if (opaque <= 752341804) {
                                                    return;
                                                }

                                                // Only NPCs whose definition sets both drawMapDot
                                                // and interactable get dot sprite 1.
                                                if (definition.interactable) {
                                                    Player.drawMinimapDot(drawX, drawY,
                                                            1604947505 * npc.worldX / 32 - EntityMover.localPlayer.worldX * 1604947505 / 32,
                                                            npc.worldY * 917902939 / 32 - EntityMover.localPlayer.worldY * 917902939 / 32,
                                                            MapDots.dotSprites[1], (byte) -88);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            for (int playerIndex = 0; playerIndex < client.playerCount * -287123121; ++playerIndex) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                Player player = client.players[client.playerIndices[playerIndex]];
                                if (null != player) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    if (player.isVisible((byte) 32)) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        if (!player.hidden) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            int dotX = player.worldX * 1604947505 / 32 - 1604947505 * EntityMover.localPlayer.worldX / 32;
                                            int dotY = 917902939 * player.worldY / 32 - 917902939 * EntityMover.localPlayer.worldY / 32;
                                            // Dots go friend (sprite 3), then teammate (4), then
                                            // clan member (5), else sprite 2; a player in several
                                            // groups gets the first match.
                                            boolean friend = false;
                                            if (FriendsList.isFriend(player.name, true, 624502154)) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                friend = true;
                                            }

                                            boolean clanMember = false;

                                            for (int member = 0; member < -2107709701 * CacheRegistry.clanChatCount; ++member) {
                                                if (opaque <= 752341804) {
                                                    return;
                                                }

                                                if (player.name.equals(Loader.clanChatMembers[member].name)) {
                                                    clanMember = true;
                                                    break;
                                                }
                                            }

                                            boolean teammate = false;
                                            // Teammates need both team values nonzero and equal,
                                            // so team 0 never counts.
                                            if (0 != 1166013531 * EntityMover.localPlayer.team) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                if (player.team * 1166013531 != 0) {
                                                    if (opaque <= 752341804) {
                                                        throw new IllegalStateException();
                                                    }

                                                    if (1166013531 * player.team == EntityMover.localPlayer.team * 1166013531) {
                                                        teammate = true;
                                                    }
                                                }
                                            }

                                            if (friend) {
                                                if (opaque <= 752341804) {
                                                    return;
                                                }

                                                Player.drawMinimapDot(drawX, drawY, dotX, dotY, MapDots.dotSprites[3], (byte) -96);
                                            } else if (teammate) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                Player.drawMinimapDot(drawX, drawY, dotX, dotY, MapDots.dotSprites[4], (byte) -14);
                                            } else if (clanMember) {
                                                if (opaque <= 752341804) {
                                                    return;
                                                }

                                                Player.drawMinimapDot(drawX, drawY, dotX, dotY, MapDots.dotSprites[5], (byte) -27);
                                            } else {
                                                Player.drawMinimapDot(drawX, drawY, dotX, dotY, MapDots.dotSprites[2], (byte) -25);
                                            }
                                        }
                                    }
                                }
                            }

                            if (client.hintArrowType * -1973852487 != 0) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                // The hint marker is drawn only while the cycle value modulo 20 is
                                // below 10, so it blinks.
                                if (client.cycle * -1399128113 % 20 < 10) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    // Type 1 follows an NPC index, type 2 a tile relative to the
                                    // region base, type 10 a player index; each index is
                                    // range-checked before use.
                                    if (client.hintArrowType * -1973852487 == 1 && client.hintArrowNpcIndex * 479407245 >= 0) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        if (479407245 * client.hintArrowNpcIndex < client.npcs.length) {
                                            if (opaque <= 752341804) {
                                                return;
                                            }

                                            ActorEntity npc = client.npcs[client.hintArrowNpcIndex * 479407245];
                                            if (null != npc) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                ResourceCache.drawCompass(drawX, drawY, 1604947505 * npc.worldX / 32 - EntityMover.localPlayer.worldX * 1604947505 / 32,
                                                        917902939 * npc.worldY / 32 - EntityMover.localPlayer.worldY * 917902939 / 32, MapMarkerRefs.mapMarkers[1], -674253460);
                                            }
                                        }
                                    }

                                    if (client.hintArrowType * -1973852487 == 2) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        ResourceCache.drawCompass(drawX, drawY,
                                                client.hintArrowX * -664815212 - 1668458124 * Archive.baseX + 2 - 1604947505 * EntityMover.localPlayer.worldX / 32,
                                                2 + (client.hintArrowY * 298296916 - 1400921332 * Launcher.baseY) - EntityMover.localPlayer.worldY * 917902939 / 32,
                                                MapMarkerRefs.mapMarkers[1], -1793735091);
                                    }

                                    if (client.hintArrowType * -1973852487 == 10) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        if (1201216553 * client.hintArrowPlayerIndex >= 0) {
                                            if (opaque <= 752341804) {
                                                return;
                                            }

                                            if (1201216553 * client.hintArrowPlayerIndex < client.players.length) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                Player player = client.players[1201216553 * client.hintArrowPlayerIndex];
                                                if (null != player) {
                                                    if (opaque <= 752341804) {
                                                        throw new IllegalStateException();
                                                    }

                                                    ResourceCache.drawCompass(drawX, drawY, player.worldX * 1604947505 / 32 - 1604947505 * EntityMover.localPlayer.worldX / 32,
                                                            player.worldY * 917902939 / 32 - EntityMover.localPlayer.worldY * 917902939 / 32, MapMarkerRefs.mapMarkers[1], 805272378);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // A nonzero destinationX draws marker 0 at the destination tile.
                            if (0 != client.destinationX * -550455015) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                Player.drawMinimapDot(drawX, drawY, 2 + 2093147236 * client.destinationX - 1604947505 * EntityMover.localPlayer.worldX / 32,
                                        2 + -2115776380 * client.destinationY - EntityMover.localPlayer.worldY * 917902939 / 32, MapMarkerRefs.mapMarkers[0],
                                        (byte) -47);
                            }

                            if (!EntityMover.localPlayer.hidden) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                // The local player is a white 3 by 3 square at a fixed spot: drawX
                                // + 97, drawY + 78.
                                DrawUtil.fillRect(4 + (93 + drawX), 82 + drawY - 4, 3, 3, 16777215);
                            }
                        } else {
                            DrawUtil.fillMask(25 + drawX, drawY + 5, 0, RequestQueue.minimapLineStarts, MinimapShape.minimapLineWidths);
                        }

                        // Below state 3 the compass is drawn rotated by the camera yaw; otherwise
                        // its area is masked.
                        if (client.minimapState * -360091797 < 3) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            client.compass.drawRotated(drawX, drawY, 33, 33, 25, 25, client.cameraYaw * -1898854141, 256,
                                    CameraYaw.compassLineStarts, LoadingSequence.compassLineWidths);
                        } else {
                            DrawUtil.fillMask(drawX, drawY, 0, CameraYaw.compassLineStarts, LoadingSequence.compassLineWidths);
                        }

                        // The frame is drawn only for flagged rectangles, but the rectangle is
                        // marked drawn either way.
                        if (client.rectRedraw[rectIndex]) {
                            ImageCache.minimapFrame.draw(drawX, drawY);
                        }

                        client.rectDrawn[rectIndex] = true;
                        DrawUtil.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        // Skips the generic type drawing below for the minimap.
                        continue;
                    }
                }

                if (component.type * -1112595769 == 0) {
                    if (opaque <= 752341804) {
                        return;
                    }

                    // Old-format hidden containers are skipped unless hovered.
                    if (!component.newFormat) {
                        if (opaque <= 752341804) {
                            return;
                        }

                        if (ClientStateManager.isHidden(component, -1303659011)) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            if (ScreenSprites.hoveredComponent != component) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }
                                continue;
                            }
                        }
                    }

                    if (!component.newFormat) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        // Scroll is clamped to the top limit first and to 0 second, so content
                        // shorter than the box ends at 0. Example: scrollHeight 100 and height 150
                        // first set scrollY to -50, then to 0.
                        if (component.scrollY * -490828299 > 510457721 * component.scrollHeight - component.height * 1230511175) {
                            component.scrollY = component.scrollHeight * 1818569973 - 1760395211 * component.height;
                        }

                        if (-490828299 * component.scrollY < 0) {
                            if (opaque <= 752341804) {
                                return;
                            }

                            component.scrollY = 0;
                        }
                    }

                    // Components in the same list whose parent is this component's id are drawn
                    // inside the narrowed clip, shifted by the scroll position, sharing rectIndex.
                    renderEntities(components, component.id * -166984235, childLeft, childTop, childRight, childBottom,
                            drawX - -1150052521 * component.scrollX, drawY - component.scrollY * -490828299, rectIndex, 1698489258);
                    if (null != component.children) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        // The children array is drawn after the in-list children, so it paints
                        // over them.
                        renderEntities(component.children, -166984235 * component.id, childLeft, childTop, childRight, childBottom,
                                drawX - component.scrollX * -1150052521, drawY - component.scrollY * -490828299, rectIndex, 1332704612);
                    }

                    LinkedNode subInterface = (LinkedNode) client.subInterfaces.get(component.id * -166984235);
                    if (subInterface != null) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        // A sub-interface attached to this id is queued with the same clip,
                        // position and rectangle.
                        BitBuffer.queueWidgetScript(subInterface.groupId * -698817353, childLeft, childTop, childRight, childBottom, drawX, drawY, rectIndex, 1550236332);
                    }

                    // Set back because the recursive calls left the clip and bounds set for the
                    // children.
                    DrawUtil.setClip(clipLeft, clipTop, clipRight, clipBottom);
                    MathTables.resetBounds();
                }

                // The drawing below runs only for a rectangle flagged for redraw, or when
                // client.redrawMode's scaled value exceeds 1.
                if (!client.rectRedraw[rectIndex] && -536512575 * client.redrawMode <= 1) {
                    if (opaque <= 752341804) {
                        throw new IllegalStateException();
                    }
                } else {
                    if (-1112595769 * component.type == 0) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        if (!component.newFormat) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            // A scrollbar is drawn at the right edge only when the content is
                            // taller than the box.
                            if (component.scrollHeight * 510457721 > component.height * 1230511175) {
                                Ambient.drawScrollbar(432045399 * component.width + drawX, drawY, -490828299 * component.scrollY,
                                        1230511175 * component.height, component.scrollHeight * 510457721, 34691403);
                            }
                        }
                    }

                    // Type 1 draws nothing here.
                    if (1 == -1112595769 * component.type) {
                        if (opaque <= 752341804) {
                            return;
                        }
                    } else if (2 == -1112595769 * component.type) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        // slot counts cells row by row, left to right, and indexes itemIds,
                        // itemQuantities and the offset arrays.
                        int slot = 0;

                        for (int row = 0; row < 1230511175 * component.height; ++row) {
                            if (opaque <= 752341804) {
                                return;
                            }

                            for (int column = 0; column < 432045399 * component.width; ++column) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                // Each cell is 32 pixels plus padding. Example: paddingX 10 and
                                // column 2 give itemX = drawX + 84.
                                int itemX = drawX + column * (32 + 1855626163 * component.paddingX);
                                int itemY = row * (32 + component.paddingY * -408589443) + drawY;
                                // Only the first 20 slots have per-slot offsets.
                                if (slot < 20) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    itemX += component.itemOffsetsX[slot];
                                    itemY += component.itemOffsetsY[slot];
                                }

                                slotDrawn: {
                                    if (component.itemIds[slot] > 0) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        int unusedX = 0;
                                        int unusedY = 0;
                                        // itemIds stores the id plus one, so 0 marks an empty
                                        // slot.
                                        int itemId = component.itemIds[slot] - 1;
                                        // Items outside the clip are only drawn while being dragged
                                        insideClip: {
                                            if (itemX + 32 > clipLeft) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                if (itemX < clipRight) {
                                                    if (opaque <= 752341804) {
                                                        throw new IllegalStateException();
                                                    }

                                                    if (32 + itemY > clipTop) {
                                                        if (opaque <= 752341804) {
                                                            return;
                                                        }

                                                        if (itemY < clipBottom) {
                                                            break insideClip;
                                                        }
                                                    }
                                                }
                                            }

                                            if (ModelBuilder.dragInventory != component || 1314102323 * client.dragItemSlot != slot) {
                                                break slotDrawn;
                                            }

                                            if (opaque <= 752341804) {
                                                return;
                                            }
                                        }

                                        SampleData sprite;
                                        // In item selection mode the selected slot gets outline 2
                                        // with shadow 0; every other sprite uses outline 1 and
                                        // shadow 3153952.
                                        if (client.itemSelectionState * -1017917757 == 1) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            if (slot == Bits.selectedItemSlot * -52437109 && component.id * -166984235 == -812635481 * SelectionState.selectedItemComponent) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                sprite = ItemSpriteFactory.getItemSprite(itemId, component.itemQuantities[slot], 2, 0, 2, false, -1243865763);
                                            } else {
                                                sprite = ItemSpriteFactory.getItemSprite(itemId, component.itemQuantities[slot], 1, 3153952, 2, false, -108399862);
                                            }
                                        } else {
                                            sprite = ItemSpriteFactory.getItemSprite(itemId, component.itemQuantities[slot], 1, 3153952, 2, false, -108399862);
                                        }

                                        if (null != sprite) {
                                            if (opaque <= 752341804) {
                                                return;
                                            }

                                            if (ModelBuilder.dragInventory == component && 1314102323 * client.dragItemSlot == slot) {
                                                if (opaque <= 752341804) {
                                                    return;
                                                }

                                                int dragDeltaX = 1274013113 * InputListener.clickCount - client.dragStartX * -735626755;
                                                int dragDeltaY = -255705813 * InputListener.lastButton - client.dragStartY * -1660640759;
                                                // Moves of less than 5 pixels either way count as 0,
                                                // and so does any move during the first 5 drag
                                                // cycles, so a plain click does not shift the item.
                                                if (dragDeltaX < 5) {
                                                    if (opaque <= 752341804) {
                                                        return;
                                                    }

                                                    if (dragDeltaX > -5) {
                                                        if (opaque <= 752341804) {
                                                            return;
                                                        }

                                                        dragDeltaX = 0;
                                                    }
                                                }

                                                if (dragDeltaY < 5) {
                                                    if (opaque <= 752341804) {
                                                        throw new IllegalStateException();
                                                    }

                                                    if (dragDeltaY > -5) {
                                                        if (opaque <= 752341804) {
                                                            throw new IllegalStateException();
                                                        }

                                                        dragDeltaY = 0;
                                                    }
                                                }

                                                if (-1318513959 * client.dragCycles < 5) {
                                                    if (opaque <= 752341804) {
                                                        throw new IllegalStateException();
                                                    }

                                                    dragDeltaX = 0;
                                                    dragDeltaY = 0;
                                                }

                                                sprite.drawAlpha(dragDeltaX + itemX, dragDeltaY + itemY, 128);
                                                if (parentId != -1) {
                                                    if (opaque <= 752341804) {
                                                        return;
                                                    }

                                                    // The low 16 bits of parentId index the parent
                                                    // container in this list.
                                                    ObjectDefinition parent = components[parentId & 0xffff];
                                                    if (itemY + dragDeltaY < DrawUtil.clipTop) {
                                                        if (opaque <= 752341804) {
                                                            throw new IllegalStateException();
                                                        }

                                                        if (-490828299 * parent.scrollY > 0) {
                                                            if (opaque <= 752341804) {
                                                                throw new IllegalStateException();
                                                            }

                                                            // When the dragged item rises above the clip, the
                                                            // parent scrolls up by a third of the overshoot
                                                            // times client.frameDelta, capped per frame and by
                                                            // the current scroll, and dragStartY moves by the
                                                            // same amount so the item stays under the pointer.
                                                            int scroll = client.frameDelta * -750534461 * (DrawUtil.clipTop - itemY - dragDeltaY) / 3;
                                                            if (scroll > 1084589982 * client.frameDelta) {
                                                                if (opaque <= 752341804) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                scroll = client.frameDelta * 1084589982;
                                                            }

                                                            if (scroll > parent.scrollY * -490828299) {
                                                                if (opaque <= 752341804) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                scroll = -490828299 * parent.scrollY;
                                                            }

                                                            parent.scrollY -= 1942615645 * scroll;
                                                            client.dragStartY += scroll * -1857844167;
                                                            ArrowSprites.requestRedraw(parent, 1728839773);
                                                        }
                                                    }

                                                    // The mirrored case for the bottom edge, capped by
                                                    // the scroll range still left.
                                                    if (dragDeltaY + itemY + 32 > DrawUtil.clipBottom) {
                                                        if (opaque <= 752341804) {
                                                            throw new IllegalStateException();
                                                        }

                                                        if (-490828299 * parent.scrollY < parent.scrollHeight * 510457721 - 1230511175 * parent.height) {
                                                            if (opaque <= 752341804) {
                                                                return;
                                                            }

                                                            int scroll = (itemY + dragDeltaY + 32 - DrawUtil.clipBottom) * (-750534461 * client.frameDelta) / 3;
                                                            if (scroll > 1084589982 * client.frameDelta) {
                                                                if (opaque <= 752341804) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                scroll = client.frameDelta * 1084589982;
                                                            }

                                                            if (scroll > 510457721 * parent.scrollHeight - 1230511175 * parent.height - parent.scrollY * -490828299) {
                                                                if (opaque <= 752341804) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                scroll = parent.scrollHeight * 510457721 - 1230511175 * parent.height - -490828299 * parent.scrollY;
                                                            }

                                                            parent.scrollY += 1942615645 * scroll;
                                                            client.dragStartY -= scroll * -1857844167;
                                                            ArrowSprites.requestRedraw(parent, 1178598627);
                                                        }
                                                    }
                                                }
                                            } else if (component == HoverState.highlightedInventory) {
                                                if (opaque <= 752341804) {
                                                    return;
                                                }

                                                // In the highlighted inventory, the highlighted slot
                                                // is drawn at alpha 128.
                                                if (slot == 958952675 * client.highlightedSlot) {
                                                    sprite.drawAlpha(itemX, itemY, 128);
                                                } else {
                                                    sprite.draw(itemX, itemY);
                                                }
                                            } else {
                                                sprite.draw(itemX, itemY);
                                            }
                                        } else {
                                            // A sprite that is not ready yet asks for this
                                            // component to be redrawn.
                                            ArrowSprites.requestRedraw(component, 1961036128);
                                        }
                                    } else if (null != component.slotSprites && slot < 20) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        SampleData sprite = component.getSlotSprite(slot, (byte) -22);
                                        if (null != sprite) {
                                            if (opaque <= 752341804) {
                                                return;
                                            }

                                            sprite.draw(itemX, itemY);
                                        } else if (ObjectDefinition.cacheMissFlag) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            ArrowSprites.requestRedraw(component, 1502360066);
                                        }
                                    }
                                }

                                ++slot;
                            }
                        }
                    } else if (-1112595769 * component.type == 3) {
                        if (opaque <= 752341804) {
                            throw new IllegalStateException();
                        }

                        int color;
                        // When the conditions hold, activeColor is used, replaced on hover by a
                        // nonzero activeHoverColor; otherwise color, replaced on hover by a
                        // nonzero hoverColor.
                        if (ComponentState.checkConditions(component, 762173198)) {
                            if (opaque <= 752341804) {
                                return;
                            }

                            color = 153548497 * component.activeColor;
                            if (component == ScreenSprites.hoveredComponent) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                if (0 != component.activeHoverColor * 1812818111) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    color = component.activeHoverColor * 1812818111;
                                }
                            }
                        } else {
                            color = -1450598921 * component.color;
                            if (ScreenSprites.hoveredComponent == component && component.hoverColor * -1100135707 != 0) {
                                color = -1100135707 * component.hoverColor;
                            }
                        }

                        // alpha 0 draws opaque; otherwise the shade is 256 - (alpha & 255).
                        // Example: alpha 64 draws with 192.
                        if (alpha == 0) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            if (component.filled) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                DrawUtil.fillRect(drawX, drawY, component.width * 432045399, 1230511175 * component.height, color);
                            } else {
                                DrawUtil.drawRect(drawX, drawY, component.width * 432045399, component.height * 1230511175, color);
                            }
                        } else if (component.filled) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            DrawUtil.fillRectAlpha(drawX, drawY, 432045399 * component.width, 1230511175 * component.height, color, 256 - (alpha & 255));
                        } else {
                            DrawUtil.drawRectAlpha(drawX, drawY, 432045399 * component.width, 1230511175 * component.height, color, 256 - (alpha & 255));
                        }
                    } else if (-1112595769 * component.type == 4) {
                        if (opaque <= 752341804) {
                            return;
                        }

                        // Without a font nothing is drawn; a redraw is requested only while
                        // ObjectDefinition.cacheMissFlag is set.
                        GraphicsBuffer font = component.getFont((short) 4002);
                        if (font == null) {
                            if (ObjectDefinition.cacheMissFlag) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                ArrowSprites.requestRedraw(component, 1715571682);
                            }
                        } else {
                            String text = component.text;
                            int color;
                            if (ComponentState.checkConditions(component, -1723482441)) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                color = 153548497 * component.activeColor;
                                if (component == ScreenSprites.hoveredComponent) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    if (0 != component.activeHoverColor * 1812818111) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        color = component.activeHoverColor * 1812818111;
                                    }
                                }

                                // activeText replaces the text only when it is not empty.
                                if (component.activeText.length() > 0) {
                                    if (opaque <= 752341804) {
                                        return;
                                    }

                                    text = component.activeText;
                                }
                            } else {
                                color = -1450598921 * component.color;
                                if (component == ScreenSprites.hoveredComponent) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    if (0 != -1100135707 * component.hoverColor) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        color = component.hoverColor * -1100135707;
                                    }
                                }
                            }

                            itemText: {
                                if (component.newFormat) {
                                    if (opaque <= 752341804) {
                                        return;
                                    }

                                    // A newFormat component showing an item takes the item's name
                                    // as its text, or "null" when the name is missing.
                                    if (component.itemId * 1147860247 != -1) {
                                        ItemDefinition item = SceneRenderer.loadLocation(component.itemId * 1147860247, 1279432744);
                                        text = item.name;
                                        if (null == text) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            text = "null";
                                        }

                                        // An unstackable item with quantity 1 shows only its name;
                                        // otherwise a quantity other than -1 turns the text into
                                        // the coloured name, " x" and the formatted quantity.
                                        if (item.stackable * -1640898775 != 1) {
                                            if (component.itemQuantity * -1545665157 == 1) {
                                                break itemText;
                                            }

                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }
                                        }

                                        if (-1 != component.itemQuantity * -1545665157) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            text = new StringBuilder().append(ColourText.colorTag(16748608, (short) -13426)).append(text).append(Config.colorEnd).append(" ").append('x').append(QuantityFormat.format(-1545665157 * component.itemQuantity, (byte) -7)).toString();
                                        }
                                    }
                                }
                            }

                            // The pending component shows Strings.pendingText in its base colour,
                            // overriding every choice above.
                            if (client.pendingComponent == component) {
                                Strings stringsRef = (Strings) null;
                                text = Strings.pendingText;
                                color = -1450598921 * component.color;
                            }

                            if (!component.newFormat) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                // Only old-format text goes through FrameSprite.formatText.
                                text = FrameSprite.formatText(text, component, -812635481);
                            }

                            // Shadow is 0 when textShadowed is set and -1 otherwise.
                            font.drawAligned(text, drawX, drawY, 432045399 * component.width, 1230511175 * component.height,
                                    color, component.textShadowed ? 0 : -1, component.xTextAlignment * -1567888107, component.yTextAlignment * 191514023,
                                    5505951 * component.lineHeight);
                        }
                    } else if (component.type * -1112595769 == 5) {
                        if (opaque <= 752341804) {
                            return;
                        }

                        if (!component.newFormat) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            // Old-format sprites are picked by whether the component's conditions
                            // hold.
                            SampleData sprite = component.getSprite(ComponentState.checkConditions(component, 876484545), (byte) 0);
                            if (sprite != null) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                sprite.draw(drawX, drawY);
                            } else if (ObjectDefinition.cacheMissFlag) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                ArrowSprites.requestRedraw(component, 1238305429);
                            }
                        } else {
                            SampleData sprite;
                            // An item id selects an item sprite with the component's outline,
                            // shadow and quantity settings; otherwise the component's own sprite
                            // is used.
                            if (-1 != component.itemId * 1147860247) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                sprite = ItemSpriteFactory.getItemSprite(component.itemId * 1147860247, -1545665157 * component.itemQuantity, -31400901 * component.itemOutline,
                                        component.itemShadowColor * 1044331463, -1120301733 * component.itemQuantityMode, false, -757141222);
                            } else {
                                sprite = component.getSprite(false, (byte) 0);
                            }

                            if (sprite != null) {
                                int spriteWidth = sprite.width;
                                int spriteHeight = sprite.height;
                                if (component.tiled) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    DrawUtil.intersectClip(drawX, drawY, 432045399 * component.width + drawX, drawY + component.height * 1230511175);
                                    // Tiles per axis round up. Example: width 100 with a 32-pixel
                                    // sprite gives (31 + 100) / 32 = 4 columns, the last one cut
                                    // by the narrowed clip.
                                    int columns = (spriteWidth - 1 + component.width * 432045399) / spriteWidth;
                                    int rows = (spriteHeight - 1 + component.height * 1230511175) / spriteHeight;

                                    for (int column = 0; column < columns; ++column) {
                                        if (opaque <= 752341804) {
                                            return;
                                        }

                                        for (int row = 0; row < rows; ++row) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            if (0 != component.spriteAngle * 1634181999) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                // Rotated tiles turn about their own centre at scale
                                                // 4096.
                                                sprite.drawRotated(spriteWidth / 2 + (drawX + column * spriteWidth), spriteHeight * row + drawY + spriteHeight / 2,
                                                        component.spriteAngle * 1634181999, 4096);
                                            } else if (0 != alpha) {
                                                if (opaque <= 752341804) {
                                                    return;
                                                }

                                                sprite.drawAlpha(drawX + column * spriteWidth, drawY + row * spriteHeight, 256 - (alpha & 255));
                                            } else {
                                                sprite.draw(drawX + column * spriteWidth, drawY + spriteHeight * row);
                                            }
                                        }
                                    }

                                    // intersectClip narrowed the clip, so it is set back to the
                                    // parent's.
                                    DrawUtil.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                } else {
                                    // The zoom, width over sprite width scaled by a constant, is
                                    // used only by the rotated draw.
                                    int zoom = 131428352 * component.width / spriteWidth;
                                    if (0 != 1634181999 * component.spriteAngle) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        sprite.drawRotated(drawX + 432045399 * component.width / 2, drawY + component.height * 1230511175 / 2,
                                                1634181999 * component.spriteAngle, zoom);
                                    } else if (alpha != 0) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        sprite.drawScaledAlpha(drawX, drawY, component.width * 432045399, 1230511175 * component.height, 256 - (alpha & 255));
                                    } else {
                                        // A sprite of exactly the component's size is drawn
                                        // unscaled, and the loop moves straight on to the next
                                        // component.
                                        if (spriteWidth == 432045399 * component.width) {
                                            if (opaque <= 752341804) {
                                                return;
                                            }

                                            if (component.height * 1230511175 == spriteHeight) {
                                                sprite.draw(drawX, drawY);
                                                continue;
                                            }

                                            if (opaque <= 752341804) {
                                                return;
                                            }
                                        }

                                        sprite.drawScaled(drawX, drawY, component.width * 432045399, 1230511175 * component.height);
                                    }
                                }
                            } else if (ObjectDefinition.cacheMissFlag) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                ArrowSprites.requestRedraw(component, 1618567661);
                            }
                        }
                    } else if (-1112595769 * component.type == 6) {
                        // The active flag picks the animation and is passed on to the model
                        // builders.
                        boolean active = ComponentState.checkConditions(component, -1365512106);
                        int animation;
                        if (active) {
                            if (opaque <= 752341804) {
                                return;
                            }

                            animation = -1415219603 * component.activeAnimation;
                        } else {
                            animation = 1277058017 * component.animation;
                        }

                        Model model = null;
                        int heightOffset = 0;
                        // An item model is raised by half its height through heightOffset; a
                        // missing model requests a redraw.
                        if (component.itemId * 1147860247 != -1) {
                            if (opaque <= 752341804) {
                                return;
                            }

                            ItemDefinition item = SceneRenderer.loadLocation(1147860247 * component.itemId, -612951811);
                            if (null != item) {
                                model = item.forQuantity(-1545665157 * component.itemQuantity, -1290666768).getModel(1, 262725868);
                                if (null != model) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    model.calculateBounds();
                                    heightOffset = -1216200879 * model.modelHeight / 2;
                                } else {
                                    ArrowSprites.requestRedraw(component, 1311104600);
                                }
                            }
                        } else if (5 == -1255034941 * component.modelType) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            if (0 == component.modelId * -2135083591) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                model = client.previewAppearance.getModel(null, -1, null, -1, (short) -10474);
                            } else {
                                model = EntityMover.localPlayer.getModel(-456256140);
                            }
                        } else if (animation == -1) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            model = component.getModel(null, -1, active, EntityMover.localPlayer.appearance, (byte) -95);
                            if (model == null) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                if (ObjectDefinition.cacheMissFlag) {
                                    ArrowSprites.requestRedraw(component, 1466152855);
                                }
                            }
                        } else {
                            model = component.getModel(AppHostHelper.getSequence(animation, (byte) 30), -771634279 * component.animationFrame, active, EntityMover.localPlayer.appearance, (byte) -43);
                            if (null == model && ObjectDefinition.cacheMissFlag) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                ArrowSprites.requestRedraw(component, 1486595055);
                            }
                        }

                        // The centre is set to the middle of the component and put back by
                        // restoreCenter after drawing, even when no model was found.
                        MathTables.setCenter(component.width * 432045399 / 2 + drawX, component.height * 1230511175 / 2 + drawY);
                        // Both values are table entries at modelAngleX scaled by modelZoom and
                        // shifted down 16 bits; they become the offsets passed as the last render
                        // arguments.
                        int sine = MathTables.sine[component.modelAngleX * -796034947] * (component.modelZoom * 552631935) >> 16;
                        int cosine = MathTables.cosine[-796034947 * component.modelAngleX] * (component.modelZoom * 552631935) >> 16;
                        if (model != null) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            // Old-format models render at the plain angles; newFormat ones compute
                            // bounds first and add modelOffsetX, modelOffsetY and heightOffset,
                            // orthographic ones also passing the zoom.
                            if (!component.newFormat) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                model.render(0, 439608167 * component.modelAngleY, 0, -796034947 * component.modelAngleX, 0, sine, cosine);
                            } else {
                                model.calculateBounds();
                                if (component.orthographic) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    model.renderOrthographic(0, 439608167 * component.modelAngleY, -1109475113 * component.modelAngleZ, component.modelAngleX * -796034947,
                                            component.modelOffsetX * -414378861, sine + heightOffset + 663321305 * component.modelOffsetY,
                                            component.modelOffsetY * 663321305 + cosine, component.modelZoom * 552631935);
                                } else {
                                    model.render(0, 439608167 * component.modelAngleY, component.modelAngleZ * -1109475113, -796034947 * component.modelAngleX,
                                            -414378861 * component.modelOffsetX, 663321305 * component.modelOffsetY + (heightOffset + sine),
                                            cosine + 663321305 * component.modelOffsetY);
                                }
                            }
                        }

                        MathTables.restoreCenter();
                    } else {
                        if (component.type * -1112595769 == 7) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            // Without a font the component is skipped; a redraw is requested only
                            // while cacheMissFlag is set.
                            GraphicsBuffer font = component.getFont((short) 4002);
                            if (null == font) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                if (ObjectDefinition.cacheMissFlag) {
                                    ArrowSprites.requestRedraw(component, 1512120937);
                                }
                                continue;
                            }

                            int slot = 0;

                            for (int row = 0; row < 1230511175 * component.height; ++row) {
                                if (opaque <= 752341804) {
                                    return;
                                }

                                for (int column = 0; column < component.width * 432045399; ++column) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    if (component.itemIds[slot] > 0) {
                                        if (opaque <= 752341804) {
                                            return;
                                        }

                                        ItemDefinition item = SceneRenderer.loadLocation(component.itemIds[slot] - 1, -1798439574);
                                        String label;
                                        // Single unstackable items show their name only
                                        labelBuilt: {
                                            if (1 != -1640898775 * item.stackable) {
                                                if (component.itemQuantities[slot] == 1) {
                                                    label = ColourText.colorTag(16748608, (short) -31146) + item.name + Config.colorEnd;
                                                    break labelBuilt;
                                                }

                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }
                                            }

                                            label = new StringBuilder().append(ColourText.colorTag(16748608, (short) -24869)).append(item.name).append(Config.colorEnd).append(" ").append('x').append(QuantityFormat.format(component.itemQuantities[slot], (byte) 98)).toString();
                                        }

                                        // Cells are 115 pixels plus paddingX wide and 12 plus
                                        // paddingY high.
                                        int textX = (115 + 1855626163 * component.paddingX) * column + drawX;
                                        int textY = drawY + row * (-408589443 * component.paddingY + 12);
                                        // Alignment 0 draws from textX, 1 centres on textX plus
                                        // half the width, and any other value right-aligns at
                                        // textX + width - 1.
                                        if (0 == component.xTextAlignment * -1567888107) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            int shadow;
                                            if (component.textShadowed) {
                                                if (opaque <= 752341804) {
                                                    return;
                                                }

                                                shadow = 0;
                                            } else {
                                                shadow = -1;
                                            }

                                            font.drawLeft(label, textX, textY, component.color * -1450598921, shadow);
                                        } else if (1 == component.xTextAlignment * -1567888107) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            int centerX = textX + 432045399 * component.width / 2;
                                            int shadow;
                                            if (component.textShadowed) {
                                                if (opaque <= 752341804) {
                                                    throw new IllegalStateException();
                                                }

                                                shadow = 0;
                                            } else {
                                                shadow = -1;
                                            }

                                            font.drawCentered(label, centerX, textY, component.color * -1450598921, shadow);
                                        } else {
                                            font.drawRight(label, textX + component.width * 432045399 - 1, textY, component.color * -1450598921,
                                                    component.textShadowed ? 0 : -1);
                                        }
                                    }

                                    ++slot;
                                }
                            }
                        }

                        if (-1112595769 * component.type == 8) {
                            if (opaque <= 752341804) {
                                throw new IllegalStateException();
                            }

                            // The tooltip shows only for the tooltip component, once
                            // client.tooltipTimer's value equals the delay's.
                            if (component == Player.tooltipComponent) {
                                if (opaque <= 752341804) {
                                    throw new IllegalStateException();
                                }

                                if (client.tooltipTimer * 1496485637 == -2079729033 * client.tooltipDelay) {
                                    if (opaque <= 752341804) {
                                        return;
                                    }

                                    int boxWidth = 0;
                                    int boxHeight = 0;
                                    GraphicsBuffer font = client.tooltipFont;
                                    String remaining = FrameSprite.formatText(component.text, component, -812635481);
                                    // The first pass only measures: the widest line, and one
                                    // ascent plus 1 per line.
                                    while (remaining.length() > 0) {
                                        if (opaque <= 752341804) {
                                            throw new IllegalStateException();
                                        }

                                        int lineBreak = remaining.indexOf(Config.lineBreak);
                                        String line;
                                        if (lineBreak != -1) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            line = remaining.substring(0, lineBreak);
                                            // After a break the next line starts four characters
                                            // further on.
                                            remaining = remaining.substring(4 + lineBreak);
                                        } else {
                                            line = remaining;
                                            remaining = "";
                                        }

                                        int lineWidth = font.getTextWidth(line);
                                        if (lineWidth > boxWidth) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            boxWidth = lineWidth;
                                        }

                                        boxHeight += 1 + font.ascent;
                                    }

                                    boxWidth += 6;
                                    boxHeight += 7;
                                    // The box goes 5 below the component with its right edge 5
                                    // inside the component's right edge. It is then kept at least
                                    // 5 right of drawX, pulled left to fit clipRight and up to fit
                                    // clipBottom, the later clamps winning.
                                    int boxX = 432045399 * component.width + drawX - 5 - boxWidth;
                                    int boxY = drawY + component.height * 1230511175 + 5;
                                    if (boxX < drawX + 5) {
                                        if (opaque <= 752341804) {
                                            return;
                                        }

                                        boxX = 5 + drawX;
                                    }

                                    if (boxWidth + boxX > clipRight) {
                                        if (opaque <= 752341804) {
                                            return;
                                        }

                                        boxX = clipRight - boxWidth;
                                    }

                                    if (boxY + boxHeight > clipBottom) {
                                        if (opaque <= 752341804) {
                                            return;
                                        }

                                        boxY = clipBottom - boxHeight;
                                    }

                                    // Filled first, then outlined in colour 0.
                                    DrawUtil.fillRect(boxX, boxY, boxWidth, boxHeight, 16777120);
                                    DrawUtil.drawRect(boxX, boxY, boxWidth, boxHeight, 0);
                                    String text = component.text;
                                    // The first baseline sits ascent + 2 below the box top.
                                    int lineY = 2 + (boxY + font.ascent);
                                    String remainingText = FrameSprite.formatText(text, component, -812635481);
                                    while (remainingText.length() > 0) {
                                        int lineBreak = remainingText.indexOf(Config.lineBreak);
                                        String line;
                                        if (lineBreak != -1) {
                                            if (opaque <= 752341804) {
                                                throw new IllegalStateException();
                                            }

                                            line = remainingText.substring(0, lineBreak);
                                            remainingText = remainingText.substring(lineBreak + 4);
                                        } else {
                                            line = remainingText;
                                            remainingText = "";
                                        }

                                        // Lines start 3 pixels in, in colour 0 with no shadow.
                                        font.drawLeft(line, boxX + 3, lineY, 0, -1);
                                        lineY += 1 + font.ascent;
                                    }
                                }
                            }
                        }

                        if (9 == component.type * -1112595769) {
                            // Width 1 draws a plain one-pixel line.
                            if (301654713 * component.lineWidth == 1) {
                                DrawUtil.drawLine(drawX, drawY, drawX + component.width * 432045399, 1230511175 * component.height + drawY,
                                        -1450598921 * component.color);
                            } else {
                                int absWidth;
                                if (component.width * 432045399 >= 0) {
                                    if (opaque <= 752341804) {
                                        throw new IllegalStateException();
                                    }

                                    absWidth = 432045399 * component.width;
                                } else {
                                    absWidth = -(component.width * 432045399);
                                }

                                // length is the larger of the absolute width and height; a zero
                                // length draws nothing.
                                int absHeight = component.height * 1230511175 >= 0 ? component.height * 1230511175 : -(1230511175 * component.height);
                                int length = absWidth;
                                if (length < absHeight) {
                                    length = absHeight;
                                }

                                if (length == 0) {
                                    if (opaque <= 752341804) {
                                        return;
                                    }
                                } else {
                                    // Thick lines are drawn as two triangles
                                    int normalX = (component.width * 432045399 << 16) / length;
                                    // Both normals are 16.16 fractions of the length, and one is
                                    // negated so the pair points across the line.
                                    int normalY = (1230511175 * component.height << 16) / length;
                                    if (normalY <= normalX) {
                                        if (opaque <= 752341804) {
                                            return;
                                        }

                                        normalX = -normalX;
                                    } else {
                                        normalY = -normalY;
                                    }

                                    int spreadXa = component.lineWidth * 301654713 * normalY >> 17;
                                    int spreadXb = normalY * (component.lineWidth * 301654713) + 1 >> 17;
                                    int spreadYa = component.lineWidth * 301654713 * normalX >> 17;
                                    int spreadYb = normalX * (component.lineWidth * 301654713) + 1 >> 17;
                                    int x1 = drawX + spreadXa;
                                    int x2 = drawX - spreadXb;
                                    int x3 = component.width * 432045399 + drawX - spreadXb;
                                    int x4 = 432045399 * component.width + drawX + spreadXa;
                                    int y1 = drawY + spreadYa;
                                    int y2 = drawY - spreadYb;
                                    int y3 = drawY + component.height * 1230511175 - spreadYb;
                                    int y4 = component.height * 1230511175 + drawY + spreadYa;
                                    // Corners 1, 2, 3, 4 are filled as triangles 1-2-3 and 1-3-4,
                                    // and setTriangleClip gets each triangle's x values before its
                                    // fill.
                                    MathTables.setTriangleClip(x1, x2, x3);
                                    MathTables.fillTriangle(y1, y2, y3, x1, x2, x3, component.color * -1450598921);
                                    MathTables.setTriangleClip(x1, x3, x4);
                                    MathTables.fillTriangle(y1, y3, y4, x1, x3, x4, -1450598921 * component.color);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Every RuntimeException from drawing is rethrown wrapped with this method's tag.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("eo.ci(").append(')').toString());
        }
    }

}
