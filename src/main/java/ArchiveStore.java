/**
 * Holds an archive's parsed index and the files unpacked from it, addressed by group id and file
 * id. A parse method (readIndex, parseIndex, parseIndexV2 or parseIndexLegacy) must run before
 * anything else. It fills keys, groupSizes, subIdArrays and the per-group tables, and gives each
 * group in cache one slot per file id up to its highest. Reads check bounds against cache, then
 * unpack a group on demand from its packed bytes in cachedObjects: decrypt when XTEA keys are
 * given, decompress, split into files. Name lookups hash the lowercased name into keyIndex and
 * fileIndexes, which exist only when the index carried name hashes. Many public methods are
 * alternate spellings of these paths, and the static methods decode a container that starts with a
 * compression type byte.
 */
public abstract class ArchiveStore {

  /**
   * Group ids in the order the index lists them, rebuilt by every parse from running sums of
   * deltas. The all-groups readiness checks walk this array, so ids it skips are never requested.
   */
  int[] keys;

  /**
   * Per group, the name hash of each file, stored at that file's id rather than in listing order.
   * Built only when the index has name hashes; its length equals the group's slot count, so ids
   * with no file keep 0.
   */
  int[][] slotKeys;

  /**
   * If true, the packed group data is dropped once the group has been unpacked.
   */
  boolean discardOnRead;

  /**
   * Lookup from group name hash to group index. Only populated when the archive index carries name hashes.
   */
  IntHashTable keyIndex;

  /**
   * Per group, the file ids in listing order. The array length is the listed file count, and
   * unpacking writes the n-th split part into the slot named by the n-th id, so this array and
   * groupSizes must agree.
   */
  int[][] subIdArrays;

  /**
   * One int per group id, read in the section after fileVersions. Ids that keys skips keep 0.
   */
  int[] crcs;

  /**
   * Listed file count per group. It can be smaller than the slot count when file ids have gaps. A
   * count above 1 makes unpacking split the decompressed data using the trailer at its end.
   */
  int[] groupSizes;

  /**
   * The decoded subfile data buffers.
   */
  Object[][] cache;

  /**
   * Stored as the parsed count times -1062841247 and always read back through its product with
   * -1321513055, the same product that sizes keys and bounds every per-group loop.
   */
  int groupCount;

  /**
   * Per group id, the int read from the name-hash section. keyIndex is built from this whole
   * array, including the 0 left at ids that keys skips.
   */
  int[] versions;

  /**
   * Packed bytes of each group, indexed by group id. A null entry makes the readiness checks call
   * requestFile and the unpack methods return false. Every parse resets all entries to null, and
   * unpacking nulls an entry when discardOnRead is set.
   */
  Object[] cachedObjects;

  /**
   * Checksum computed over the raw archive index data.
   */
  public int checksum;

  /**
   * Decompressor used for containers whose compression type is neither 0 nor 1.
   */
  static GzipDecompressor sharedBuffer;

  static {
    // Created once when the class loads. Every container decode of a type other than 0 or 1 goes
    // through this one instance.
    sharedBuffer = new GzipDecompressor();
  }

  /**
   * Lookup from file name hash to file index, per group. Only populated when the archive index carries name hashes.
   */
  IntHashTable[] fileIndexes;

  /**
   * One int per group id, read right after the name hashes. Unpack failure messages print the
   * entry of the failing group.
   */
  int[] fileVersions;

  /**
   * If true, unpacked files are kept as plain byte arrays and released once they have been read.
   */
  public boolean preserveRaw;

  /**
   * Upper bound on container lengths; zero means no limit.
   */
  static int maxSize = 0;

  public static final int defaultKind = 0;

  static int pending;

  static ActorEvents actorEvents;
  // Archive handles and the task runner that files of other versions reach through this class.
  static ArchiveStore sharedCache;
  static ArchiveStore scriptArchive;
  static ArchiveStore keyProvider;

  /**
   * Nulls every unpacked file slot but keeps the slot arrays and cachedObjects. Later reads
   * therefore unpack again from the packed bytes, provided discardOnRead has not dropped them.
   * Groups whose slot array is null are skipped.
   */
  public void clearAll() {
    for (int index = 0; index < this.cache.length; index++) {
      if (cache[index] != null) {
        for (int slot = 0; slot < this.cache[index].length; slot++)
          this.cache[index][slot] = null;
      }
    }
  }

  /**
   * Parses the archive header information block used to retrieve files from the archive along with its metadata.
   */
  void readIndex(byte[] data, byte guard) {
    try {
      // The checksum is taken over the compressed index bytes as passed in, before decompression.
      // It is stored through the multiplier -41345367 and printed through another multiplier in
      // unpack failure messages.
      this.checksum = FileCache.readUnsignedBytes(data, data.length, 2059237735) * -41345367;
      PacketBuffer buffer = new PacketBuffer(ContainerDecoder.decompress(data, -1852492280));
      // Only formats 5 to 7 are parsed. Any other value ends in a RuntimeException that the outer
      // catch wraps with SpriteLoader.wrapError.
      int format = buffer.readUnsignedByte(-1337884957);
      if (format >= 5) {
        // guard must be non-negative. Any negative value stops parsing part-way, by exception or by
        // early return.
        if (guard <= -1) {
          throw new IllegalStateException();
        } else if (format <= 7) {
          // Formats 6 and 7 carry one extra int here; it is read to advance the buffer and then
          // dropped.
          if (format >= 6)
            buffer.readInt(-1159506060);

          // A non-zero byte means the index carries one name hash per group and one per file. Only
          // then are keyIndex, fileIndexes and slotKeys built.
          int hasHashes = buffer.readUnsignedByte(-1148284059);
          // Format 7 reads counts and deltas with readSmartUnsigned, older formats with
          // readUnsignedShort. This split repeats for the group ids and the file ids below.
          if (format >= 7) {
            if (guard <= -1) {
              throw new IllegalStateException();
            }

            groupCount = buffer.readSmartUnsigned((byte) 122) * -1062841247;
          } else {
            groupCount = buffer.readUnsignedShort(458044472) * -1062841247;
          }

          // Group ids are delta coded: each value read is added to offset. For deltas 0, 1, 3 the
          // ids are 0, 1, 4, maxId ends at 4, and every per-id array below gets 5 entries. An
          // index with no groups leaves maxId at -1 and all arrays empty.
          int offset = 0;
          int maxId = -1;
          keys = new int[(groupCount * -1321513055)];
          if (format >= 7) {
            if (guard <= -1) {
              throw new IllegalStateException();
            }

            for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
              if (guard <= -1) {
                throw new IllegalStateException();
              }

              keys[slot] = offset += buffer.readSmartUnsigned((byte) 48);
              if (keys[slot] > maxId) {
                if (guard <= -1) {
                  throw new IllegalStateException();
                }

                maxId = keys[slot];
              }
            }
          } else {
            for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
              if (guard <= -1) {
                throw new IllegalStateException();
              }

              keys[slot] = offset += buffer.readUnsignedShort(1635206825);
              if (keys[slot] > maxId) {
                if (guard <= -1) {
                  throw new IllegalStateException();
                }

                maxId = keys[slot];
              }
            }
          }

          // Per-id arrays are sized maxId + 1 so a group id indexes them directly. Ids that keys
          // skips keep a null entry in cache, which the getters answer with null or false.
          fileVersions = new int[(1 + maxId)];
          crcs = new int[(1 + maxId)];
          groupSizes = new int[(1 + maxId)];
          subIdArrays = new int[(maxId + 1)][];
          cachedObjects = new Object[(maxId + 1)];
          cache = new Object[(maxId + 1)][];
          // The sections must be read in this order: name hashes (only with hasHashes), one int
          // per group into fileVersions, one int into crcs, an unsigned short file count into
          // groupSizes, the file-id deltas, and with hashes one int per file. Each section is
          // written by group id, so keys must already be filled.
          if (0 != hasHashes) {
            if (guard <= -1) {
              return;
            }

            versions = new int[(1 + maxId)];
            for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
              if (guard <= -1) {
                throw new IllegalStateException();
              }

              versions[keys[slot]] = buffer.readInt(-360711412);
            }

            keyIndex = new IntHashTable(versions);
          }

          for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
            if (guard <= -1) {
              return;
            }

            fileVersions[keys[slot]] = buffer.readInt(-605287754);
          }

          for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
            crcs[keys[slot]] = buffer.readInt(-195201789);
          }

          for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
            if (guard <= -1) {
              throw new IllegalStateException();
            }

            groupSizes[keys[slot]] = buffer.readUnsignedShort(1723247557);
          }

          if (format >= 7) {
            for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
              // File ids are delta coded too, restarting from 0 in each group, and the slot array
              // is one longer than the highest id. For deltas 0, 2 the ids are 0 and 2,
              // cache[group] gets 3 slots, and slot 1 stays empty. A group with no files gets a
              // 0-length slot array.
              int group = keys[slot];
              int groupSize = groupSizes[group];
              int running = 0;
              int highest = -1;
              subIdArrays[group] = new int[groupSize];
              for (int sub = 0; sub < groupSize; sub++) {
                if (guard <= -1) {
                  throw new IllegalStateException();
                }

                int[] ids = subIdArrays[group];
                int value = (running += buffer.readSmartUnsigned((byte) 93));
                ids[sub] = value;
                int candidate = value;
                if (candidate > highest) {
                  if (guard <= -1) {
                    throw new IllegalStateException();
                  }

                  highest = candidate;
                }
              }
              cache[group] = new Object[1 + highest];
            }
          } else {
            // Same steps as the format 7 branch, but each file-id delta is an unsigned short.
            for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
              if (guard <= -1) {
                throw new IllegalStateException();
              }

              int group = keys[slot];
              int groupSize = groupSizes[group];
              int running = 0;
              int highest = -1;
              subIdArrays[group] = new int[groupSize];
              for (int sub = 0; sub < groupSize; sub++) {
                int[] ids = subIdArrays[group];
                int value = (running += buffer.readUnsignedShort(-111906397));
                ids[sub] = value;
                int candidate = value;
                if (candidate > highest) {
                  highest = candidate;
                }
              }

              cache[group] = new Object[(1 + highest)];
            }
          }

          if (hasHashes != 0) {
            slotKeys = new int[(1 + maxId)][];
            fileIndexes = new IntHashTable[(1 + maxId)];
            for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
              if (guard <= -1) {
                throw new IllegalStateException();
              }

              int group = keys[slot];
              int groupSize = groupSizes[group];
              // The hash array is sized to the slot count, not the listed count, because each hash
              // is stored at its file id. This needs cache[group] from the previous section.
              slotKeys[group] = new int[cache[group].length];
              for (int sub = 0; sub < groupSize; sub++) {
                if (guard <= -1) {
                  throw new IllegalStateException();
                }

                slotKeys[group][subIdArrays[group][sub]] = buffer.readInt(-1621939749);
              }

              fileIndexes[group] = new IntHashTable(slotKeys[group]);
            }
          }
        } else {
          if (guard <= -1) {
            return;
          }
          throw new RuntimeException("");
        }
      } else {
        throw new RuntimeException("");
      }
    } catch (RuntimeException e) {
      // Any RuntimeException, including the format and guard failures above, leaves through
      // SpriteLoader.wrapError. Fields already assigned before the failure keep their new values.
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.g(").append(')').toString());
    }
  }

  /**
   * Hook invoked for a group looked up by name; does nothing here.
   */
  void touch(int group, int file) {
    try {
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.j(").append(')').toString());
    }
  }

  /**
   * Retrieves the data of a file, unpacking its group if needed.
   */
  public byte[] getFile(int group, int file, int guard) {
    try {
      // No keys are passed, and the guard -1158976457 is below loadFile's threshold, so no guard
      // branch fires from here. The guard argument of this method is not read.
      return loadFile(group, file, null, -1158976457);
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.z(").append(')').toString());
    }
  }

  /**
   * Retrieves the data of a file, unpacking its group with the given XTEA keys if needed.
   */
  public byte[] loadFile(int group, int file, int[] keyIds, int guard) {
    try {
      // A guard of 1914581021 or more throws once the group passes the first check. A negative
      // group still returns null before any guard check.
      if (group < 0) {
        return null;
      } else if (guard >= 1914581021) {
        throw new IllegalStateException();
      } else if (group >= cache.length || cache[group] == null) {
        return null;
      } else if (guard >= 1914581021) {
        throw new IllegalStateException();
      } else if (file >= 0) {
        if (guard >= 1914581021) {
          throw new IllegalStateException();
        }
      } else {
        return null;
      }

      if (file >= cache[group].length) {
        if (guard >= 1914581021) {
          throw new IllegalStateException();
        }
        return null;
      } else {
        // An unpacked slot is returned directly. Otherwise the group is unpacked; if its packed
        // bytes are missing, requestFile is called once and unpacking retried. An override of
        // requestFile that fills cachedObjects before returning therefore yields the file on the
        // same call.
        if (null == cache[group][file]) {
          if (guard >= 1914581021) {
            throw new IllegalStateException();
          }
          if (!unpackGroup(group, keyIds, (byte) -48)) {
            requestFile(group, (byte) -93);
            if (!unpackGroup(group, keyIds, (byte) -5)) {
              if (guard >= 1914581021) {
                throw new IllegalStateException();
              }
              return null;
            }
          }
        }

        // FileDecoder.toBytes turns the slot back into bytes, whether unpacking stored a plain
        // byte array (preserveRaw) or the result of GameUtil.decodeBytes.
        byte[] raw = FileDecoder.toBytes(cache[group][file], false, 1552793452);
        // Under preserveRaw the slot is released after one read, so the next read unpacks the
        // whole group again. If discardOnRead also dropped the packed bytes, that read returns
        // null unless requestFile restores them; in this class requestFile does nothing.
        if (preserveRaw) {
          if (guard >= 1914581021) {
            throw new IllegalStateException();
          }
          cache[group][file] = null;
        }

        return raw;
      }
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.b(").append(')').toString());
    }
  }

  /**
   * Retrieves a file without XTEA keys.
   */
  public byte[] getFileBytes(int group, int file) {
    // Guard 180592202 is below loadFile's threshold, so this reads like getFile: no keys, and the
    // slot is released afterwards under preserveRaw.
    return this.loadFile(group, file, null, 180592202);
  }

  /**
   * Indicates whether a group index is available, ready to be read.
   */
  public boolean isFileReady(int group, byte guard) {
    try {
      // Only the packed bytes decide the answer, not the unpacked slots. A group whose packed
      // bytes were discarded reports false even while its files sit unpacked. The guard check
      // fires only when requestFile supplied the data.
      if (cachedObjects[group] != null) {
        return true;
      } else {
        requestFile(group, (byte) -63);
        if (null != cachedObjects[group]) {
          if (guard >= 97) {
            throw new IllegalStateException();
          }
          return true;
        } else {
          return false;
        }
      }
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.c(").append(')').toString());
    }
  }

  /**
   * Returns whether the packed data of every group is available, requesting any that is missing.
   */
  public boolean allFilesReady(byte guard) {
    try {
      boolean ready = true;
      // Walks every listed group without stopping at the first missing one, so requestFile runs
      // for each missing group. With no groups the loop never runs, and the result is true
      // whatever the guard.
      for (int index = 0; index < this.keys.length; index++) {
        // guard must be greater than 1, or this throws IllegalStateException.
        if (guard <= 1) {
          throw new IllegalStateException();
        }
        int group = keys[index];
        if (null == cachedObjects[group]) {
          requestFile(group, (byte) -56);
          if (cachedObjects[group] == null) {
            if (guard <= 1) {
              throw new IllegalStateException();
            }
            ready = false;
          }
        }
      }

      return ready;
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.w(").append(')').toString());
    }
  }

  /**
   * Retrieves a file of an archive with a single group, or the only file of a group.
   */
  public byte[] getSoleFile(int group, int file) {
    try {
      // A single group slot means the group argument is used as the file id in group 0. For
      // example, with one group slot, getSoleFile(3, x) reads file 3 of group 0. Otherwise the
      // named group must have exactly one slot, and its file 0 is returned. Any other shape
      // throws, wrapped by the catch.
      if (1 == cache.length) {
        if (file >= 681177638) {
          throw new IllegalStateException();
        }
        return getFile(0, group, -1268734211);
      } else if (1 == cache[group].length) {
        if (file >= 681177638) {
          throw new IllegalStateException();
        }
        return this.getFile(group, 0, -325606532);
      } else {
        throw new RuntimeException();
      }
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.l(").append(')').toString());
    }
  }

  /**
   * Retrieves a cached file, loading it if necessary.
   */
  public byte[] getCachedFile(int group, int file, int guard) {
    try {
      if (group < 0) {
        return null;
      }

      // Unlike loadFile, this never takes keys and never releases the slot after reading, whatever
      // preserveRaw is. Guard 1068205665 throws at each check after the negative-group test.
      if (guard == 1068205665) {
        throw new IllegalStateException();
      }

      if (group >= cache.length) {
        if (guard == 1068205665) {
          throw new IllegalStateException();
        }
        return null;
      }

      if (cache[group] == null) {
        if (guard == 1068205665) {
          throw new IllegalStateException();
        }
        return null;
      }

      if (file >= 0) {
        if (guard == 1068205665) {
          throw new IllegalStateException();
        }
      } else {
        return null;
      }

      if (file >= cache[group].length) {
        if (guard == 1068205665) {
          throw new IllegalStateException();
        }
        return null;
      }

      if (null == cache[group][file]) {
        // Unpacks with no keys. The second attempt after requestFile covers packed bytes that
        // requestFile supplies.
        if (!unpackGroup(group, null, (byte) -28)) {
          if (guard == 1068205665) {
            throw new IllegalStateException();
          }

          requestFile(group, (byte) -100);
          if (!unpackGroup(group, null, (byte) -50)) {
            return null;
          }
        }
      }

      return FileDecoder.toBytes(cache[group][file], false, 1725478561);
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.n(").append(')').toString());
    }
  }

  /**
   * Counts group id slots (maxId + 1 after parsing), not the number of listed groups in keys.
   */
  public int size() {
    return this.cache.length;
  }

  /**
   * Hook for requesting the packed data of a group; does nothing here.
   */
  void requestFile(int group, byte guard) {
    try {
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.h(").append(')').toString());
    }
  }

  /**
   * Returns the archive ids of subfiles in the provided group.
   * 
   * @param group archive subgroup index.
   * @return an array of integers representing the archive subfile ids contained within this group.
   */
  public int[] subIds(int group) {
    // Returns the stored array itself, so a caller that changes it also changes where unpacking
    // puts each file. A group id that keys skips yields null.
    return this.subIdArrays[group];
  }

  /**
   * Indicates whether a group index is available, ready to be read.
   */
  public boolean isAvailable(int group) {
    // Same test as isFileReady without a guard: after at most one requestFile, only cachedObjects
    // decides.
    if (cachedObjects[group] != null) {
      return true;
    } else {
      requestFile(group, (byte) -7);
      if (null != cachedObjects[group]) {
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * The group argument is not read; the result is the number of group slots, as size returns.
   */
  public int length(int group) {
    try {
      return this.cache.length;
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.i(").append(')').toString());
    }
  }

  /**
   * Clears the unpacked files of a group.
   */
  public void clearFile(int group, int file) {
    try {
      for (int slot = 0; slot < cache[group].length; slot++) {
        if (file >= -1725315898) {
          return;
        }

        this.cache[group][slot] = null;
      }

    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.s(").append(')').toString());
    }
  }

  /**
   * Retrieves the first index data of the provided group index.
   */
  public byte[] getFirstFile(int group) {
    // Same dispatch as getSoleFile. A one-group archive maps the argument to a file of group 0,
    // and a one-slot group maps it to its file 0. Any other shape throws a RuntimeException that
    // is not wrapped here.
    if (1 == cache.length) {
      return getFile(0, group, -191912671);
    } else if (1 == cache[group].length) {
      return this.getFile(group, 0, 1184010111);
    } else {
      throw new RuntimeException();
    }
  }

  /**
   * Returns whether a named entry is available, looked up as a file of the unnamed group if that group exists, else as a group.
   */
  public boolean hasNamedFile(String name, int guard) {
    try {
      // The group hashed from the empty name decides the layout. If keyIndex finds one, name is
      // looked up as a file inside it. Otherwise name is taken as a group, and that group's file
      // under the empty name is checked.
      if (indexOfGroup("", -1388061226) != -1) {
        if (guard >= 566260206) {
          throw new IllegalStateException();
        }
        // Both keyIndex and fileIndexes are needed, so this works only for an index parsed with
        // name hashes; otherwise the lookup throws and is wrapped.
        return isNamedLoaded("", name, (short) 361);
      } else {
        return isNamedLoaded(name, "", (short) 361);
      }
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.t(").append(')').toString());
    }
  }

  public int[] subIdsOf(int group, byte guard) {
    try {
      // Returns the stored id array of the group, as subIds does.
      return this.subIdArrays[group];
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.y(").append(')').toString());
    }
  }

  /**
   * Searches the file lookup tables for the provided subgroup by file name.
   */
  public int findFileId(int group, String name, int guard) {
    try {
      // Names are lowercased before hashing, so lookups ignore case. The result is whatever
      // fileIndexes returns for the hash, and the named getters use it directly as a file id.
      String lower = name.toLowerCase();
      return fileIndexes[group].getValue(BitTables.stringHash(lower, -216753071));
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.r(").append(')').toString());
    }
  }

  /**
   * Fetches a file by group and file name, rather than by archive id.
   */
  public byte[] getNamedFile(String groupName, String fileName, int guard) {
    try {
      String lowerGroup = groupName.toLowerCase();
      String lowerFile = fileName.toLowerCase();
      // The group id is not checked before indexing fileIndexes. A negative id throws
      // ArrayIndexOutOfBoundsException, which the catch wraps.
      int groupId = keyIndex.getValue(BitTables.stringHash(lowerGroup, -24161472));
      return getFile(groupId, fileIndexes[groupId].getValue(BitTables.stringHash(lowerFile, -129303946)), 1434112540);
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.q(").append(')').toString());
    }
  }

  /**
   * Returns whether the named file of the named group is available.
   */
  public boolean isNamedLoaded(String groupName, String fileName, short guard) {
    try {
      String lowerGroup = groupName.toLowerCase();
      String lowerFile = fileName.toLowerCase();
      int groupId = keyIndex.getValue(BitTables.stringHash(lowerGroup, -806815082));
      // Ready means the file's slot is unpacked or its group's packed bytes are held, as
      // isFileReady2 decides. A negative file id from the lookup makes it return false.
      return isFileReady2(groupId, fileIndexes[groupId].getValue(BitTables.stringHash(lowerFile, -412150991)), (byte) -54);
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.x(").append(')').toString());
    }
  }

  public byte[] readFile(int group, int file) {
    // Guard 1279053061 is below loadFile's threshold, so this behaves as getFileBytes.
    return this.loadFile(group, file, null, 1279053061);
  }

  /**
   * Touches the group with the given name, if it exists.
   */
  public void requestNamedFile(String name, byte guard) {
    try {
      String lower = name.toLowerCase();
      // A negative group id counts as unknown: it returns quietly when guard is 0 and throws
      // (wrapped) otherwise. A known group goes to touch, which does nothing here.
      int groupId = keyIndex.getValue(BitTables.stringHash(lower, -1733082187));
      if (groupId < 0) {
        if (guard != 0) {
          throw new IllegalStateException();
        }
        return;
      } else {
        touch(groupId, 1045523847);
      }
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.e(").append(')').toString());
    }
  }

  /**
   * Returns the number of group slots.
   */
  public int groupCapacity() {
    return this.cache.length;
  }

  /**
   * Reads the same layout as readIndex without guard checks or error wrapping. Formats outside 5
   * to 7 throw a plain RuntimeException before any field but checksum changes.
   */
  void parseIndexLegacy(byte[] data) {
    this.checksum = FileCache.readUnsignedBytes(data, data.length, 1958442299) * -41345367;
    PacketBuffer buffer = new PacketBuffer(ContainerDecoder.decompress(data, -1995590465));
    int format = buffer.readUnsignedByte(-1663028391);
    if (format < 5 || format > 7) {
      throw new RuntimeException("");
    } else {
      // The int that formats 6 and 7 carry is skipped.
      if (format >= 6)
        buffer.readInt(-1311268905);

      int hasHashes = buffer.readUnsignedByte(-2040670576);

      if (format >= 7) {
        groupCount = buffer.readSmartUnsigned((byte) -38) * -1062841247;
      } else {
        groupCount = buffer.readUnsignedShort(1239985636) * -1062841247;
      }

      int offset = 0;
      int maxId = -1;
      // keys is allocated from the count before any id is read. groupCount is assigned first, so a
      // failure in the loop leaves the new count with a partly filled keys.
      keys = new int[(groupCount * -1321513055)];
      if (format >= 7) {
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          keys[slot] = offset += buffer.readSmartUnsigned((byte) 33);
          if (keys[slot] > maxId) {
            maxId = keys[slot];
          }
        }
      } else {
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          keys[slot] = offset += buffer.readUnsignedShort(-74267203);
          if (keys[slot] > maxId) {
            maxId = keys[slot];
          }
        }
      }

      // Each parse replaces every per-id table, which discards all unpacked files and held packed
      // bytes of the previous index.
      fileVersions = new int[(1 + maxId)];
      crcs = new int[(1 + maxId)];
      groupSizes = new int[(1 + maxId)];
      subIdArrays = new int[(maxId + 1)][];
      cachedObjects = new Object[(maxId + 1)];
      cache = new Object[(maxId + 1)][];
      if (0 != hasHashes) {
        versions = new int[(1 + maxId)];
        // Hashes are stored by group id, not listing order, which is why keys must be complete
        // first.
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          versions[keys[slot]] = buffer.readInt(-1514024989);
        }

        keyIndex = new IntHashTable(versions);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        fileVersions[keys[slot]] = buffer.readInt(-41306982);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        crcs[keys[slot]] = buffer.readInt(-1536009024);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        // File counts must be known before the id section, because each group's id array is sized
        // from them.
        groupSizes[keys[slot]] = buffer.readUnsignedShort(1195155483);
      }

      if (format >= 7) {
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          int running = 0;
          int highest = -1;
          subIdArrays[group] = new int[groupSize];
          for (int sub = 0; sub < groupSize; sub++) {
            int[] ids = subIdArrays[group];
            // Running sum per group; the slot array below is one longer than the highest id seen,
            // or empty when the group lists no files.
            int value = (running += buffer.readSmartUnsigned((byte) -35));
            ids[sub] = value;
            int candidate = value;
            if (candidate > highest) {
              highest = candidate;
            }
          }
          cache[group] = new Object[1 + highest];
        }
      } else {
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          int running = 0;
          int highest = -1;
          subIdArrays[group] = new int[groupSize];
          for (int sub = 0; sub < groupSize; sub++) {
            int[] ids = subIdArrays[group];
            int value = (running += buffer.readUnsignedShort(649032612));
            ids[sub] = value;
            int candidate = value;
            if (candidate > highest) {
              highest = candidate;
            }
          }

          cache[group] = new Object[(1 + highest)];
        }
      }

      if (hasHashes != 0) {
        slotKeys = new int[(1 + maxId)][];
        fileIndexes = new IntHashTable[(1 + maxId)];
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          // Gaps in the file ids keep hash 0 in this array, and that array is what builds the
          // group's fileIndexes.
          slotKeys[group] = new int[cache[group].length];
          for (int sub = 0; sub < groupSize; sub++) {
            slotKeys[group][subIdArrays[group][sub]] = buffer.readInt(-1226240713);
          }

          fileIndexes[group] = new IntHashTable(slotKeys[group]);
        }
      }
    }
  }

  /**
   * Same dispatch as getFirstFile, through getFile.
   */
  public byte[] getOnlyFile(int group) {
    if (1 == cache.length) {
      return getFile(0, group, -202657131);
    } else if (1 == cache[group].length) {
      return this.getFile(group, 0, -1235603342);
    } else {
      throw new RuntimeException();
    }
  }

  /**
   * Identical steps to parseIndexLegacy, with the same order of sections and the same effect on
   * earlier state.
   */
  void parseIndexV2(byte[] data) {
    this.checksum = FileCache.readUnsignedBytes(data, data.length, 1929105801) * -41345367;
    PacketBuffer buffer = new PacketBuffer(ContainerDecoder.decompress(data, -1751330822));
    int format = buffer.readUnsignedByte(-957375213);
    if (format < 5 || format > 7) {
      throw new RuntimeException("");
    } else {
      if (format >= 6)
        buffer.readInt(-361276509);

      int hasHashes = buffer.readUnsignedByte(-1201820181);

      if (format >= 7) {
        groupCount = buffer.readSmartUnsigned((byte) 92) * -1062841247;
      } else {
        groupCount = buffer.readUnsignedShort(566613051) * -1062841247;
      }

      int offset = 0;
      int maxId = -1;

      // Delta decoding as in the other parses: deltas 2, 2 give ids 2 and 4, and the tables get 5
      // entries with ids 0, 1 and 3 left null in cache.
      keys = new int[(groupCount * -1321513055)];
      if (format >= 7) {
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          keys[slot] = offset += buffer.readSmartUnsigned((byte) -18);
          if (keys[slot] > maxId) {
            maxId = keys[slot];
          }
        }
      } else {
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          keys[slot] = offset += buffer.readUnsignedShort(1572331391);
          if (keys[slot] > maxId) {
            maxId = keys[slot];
          }
        }
      }

      fileVersions = new int[(1 + maxId)];
      crcs = new int[(1 + maxId)];
      groupSizes = new int[(1 + maxId)];
      subIdArrays = new int[(maxId + 1)][];
      cachedObjects = new Object[(maxId + 1)];
      cache = new Object[(maxId + 1)][];
      if (0 != hasHashes) {
        versions = new int[(1 + maxId)];
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          versions[keys[slot]] = buffer.readInt(-683419246);
        }

        keyIndex = new IntHashTable(versions);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        fileVersions[keys[slot]] = buffer.readInt(-709359448);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        crcs[keys[slot]] = buffer.readInt(-1726738120);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        groupSizes[keys[slot]] = buffer.readUnsignedShort(978221721);
      }

      // Slot arrays are sized from the highest file id, so slot reads by id never need the listing
      // order.
      if (format >= 7) {
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          int running = 0;
          int highest = -1;
          subIdArrays[group] = new int[groupSize];
          for (int sub = 0; sub < groupSize; sub++) {
            int[] ids = subIdArrays[group];
            int value = (running += buffer.readSmartUnsigned((byte) 63));
            ids[sub] = value;
            int candidate = value;
            if (candidate > highest) {
              highest = candidate;
            }
          }

          cache[group] = new Object[(1 + highest)];
        }
      } else {
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          int running = 0;
          int highest = -1;
          subIdArrays[group] = new int[groupSize];
          for (int sub = 0; sub < groupSize; sub++) {
            int[] ids = subIdArrays[group];
            int value = (running += buffer.readUnsignedShort(1755747538));
            ids[sub] = value;
            int candidate = value;
            if (candidate > highest) {
              highest = candidate;
            }
          }

          cache[group] = new Object[(1 + highest)];
        }
      }

      // Per-file hashes follow the group ids' listing order and, within a group, its file listing
      // order.
      if (hasHashes != 0) {
        slotKeys = new int[(1 + maxId)][];
        fileIndexes = new IntHashTable[(1 + maxId)];
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          slotKeys[group] = new int[cache[group].length];
          for (int sub = 0; sub < groupSize; sub++) {
            slotKeys[group][subIdArrays[group][sub]] = buffer.readInt(-320608005);
          }
          fileIndexes[group] = new IntHashTable(slotKeys[group]);
        }
      }
    }
  }

  void onAccess(int group) {
  }

  // The spellings under which the files of other versions read an archive. Each does what the
  // method it calls does; the last int, short or byte parameter is a guard and is not examined.
  public byte[] readRaw(int group, int file, byte guard) {
    return getFile(group, file, 0);
  }

  public byte[] getData(int group, int file, int guard) {
    return getFile(group, file, 0);
  }

  public byte[] readFileBytes(int group, int file, byte guard) {
    return getFileBytes(group, file);
  }

  public byte[] getFirstBytes(int id, byte guard) {
    return getFirstFile(id);
  }

  public byte[] readFirstSlot(int id, int guard) {
    return getFirstFile(id);
  }

  public byte[] getSingleFile(int id, int guard) {
    return getFirstFile(id);
  }

  public byte[] getFlatFile(int id, int guard) {
    return getFirstFile(id);
  }

  public byte[] getByNames(String groupName, String fileName, int guard) {
    return getNamedFile(groupName, fileName, 0);
  }

  public int findId(String name, short guard) {
    return indexOfGroup(name, 0);
  }

  public int getGroupId(String name, int guard) {
    return indexOfGroup(name, 0);
  }

  public int getGroupIdByNameLocal(String name, int guard) {
    return indexOfGroup(name, 0);
  }

  public int findEntry(int group, String name, int guard) {
    return findFileId(group, name, 0);
  }

  public int getFileId(int group, String name, int guard) {
    return findFileId(group, name, 0);
  }

  public int getFileIdIn(int group, String name, int guard) {
    return findFileId(group, name, 0);
  }

  public boolean tryLoadFile(int group, int file, int guard) {
    return isFileReady2(group, file, (byte) 0);
  }

  public boolean isFileLoaded(int group, int file, int guard) {
    return isFileReady2(group, file, (byte) 0);
  }

  public boolean hasByNames(String groupName, String fileName, int guard) {
    return isNamedLoaded2(groupName, fileName);
  }

  public boolean hasFileByNames(String groupName, String fileName, int guard) {
    return isNamedLoaded2(groupName, fileName);
  }

  public boolean hasFileByName(String name, short guard) {
    return isGroupNamed(name);
  }

  public boolean containsNamed(String name, byte guard) {
    return isGroupNamed(name);
  }

  public boolean isGroupReady(int group, int guard) {
    return isAvailable(group);
  }

  public boolean isFullyLoaded(int guard) {
    return allLoaded();
  }

  public boolean isLoaded(int guard) {
    return allLoaded();
  }

  public boolean isComplete(int guard) {
    return allLoaded();
  }

  public int getGroupCount(int guard) {
    return size();
  }

  public int getFileCount(int group, int guard) {
    return groupSize(group);
  }

  public int getEntryCount(int group, int guard) {
    return groupSize(group);
  }

  public int getCount(int group, int guard) {
    return groupSize(group);
  }

  public int fileCount(int group, int guard) {
    return groupSize(group);
  }

  public int[] getIds(int group, byte guard) {
    return subIds(group);
  }

  public int[] getEntryIds(int group, int guard) {
    return subIds(group);
  }

  public int[] getFileIds(int group, int guard) {
    return subIds(group);
  }

  public int[] fileIds(int group, int guard) {
    return subIds(group);
  }

  public void releaseGroup(int group, int guard) {
    clearGroup(group);
  }

  public void clearGroupData(int group, byte guard) {
    clearGroup(group);
  }

  public void clearAllSlots(int guard) {
    clearAll();
  }

  public void reset(int guard) {
    clearAll();
  }

  /**
   * Unlike the three-argument getFile, this form takes one id and goes through getFirstFile. In a
   * one-group archive the id is a file of group 0; otherwise it is a one-slot group.
   */
  public byte[] getFile(int id, int guard) {
    return getFirstFile(id);
  }

  /**
   * Delegates to getFile, not to the keyed loadFile with four parameters.
   */
  public byte[] loadFile(int group, int file, int guard) {
    return getFile(group, file, 0);
  }

  public byte[] readFile(int group, int file, int guard) {
    return getFile(group, file, 0);
  }

  public byte[] read(int group, int file, int guard) {
    return getFile(group, file, 0);
  }

  public boolean isFileReady(int group, int file, int guard) {
    return isFileReady2(group, file, (byte) 0);
  }

  public int lookupId(String name, int guard) {
    return indexOfGroup(name, 0);
  }

  public void clearGroup(int group, int guard) {
    clearGroup(group);
  }

  public void release(int group, byte guard) {
    clearGroup(group);
  }

  // Drops the unpacked files of the group with this name; an unknown name does nothing.
  public void unloadFile(String name, byte guard) {
    int group = indexOfGroup(name, 0);
    if (group >= 0) {
      clearGroup(group);
    }
  }

  // Further hooks that the networked archive overrides; they do nothing here.
  void onMissing(int group, int guard) {
  }

  void onEvict(int group, byte guard) {
  }

  void noopHook(int group) {
  }

  void onDrop(int group) {
  }

  void onPurge(int group) {
  }

  void onRefresh(int group) {
  }

  void onEvict(int group) {
  }

  void onLoad(int group) {
  }

  /**
   * Returns the number of file slots in the provided group.
   * 
   * @param group archive index.
   * @return the number of file slots in the group.
   */
  public int fileLength(int group, short guard) {
    // Slot count (highest file id + 1), which can exceed the listed count in groupSizes. A group
    // id that keys skips throws inside the try and is wrapped.
    try {
      return this.cache[group].length;
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.p(").append(')').toString());
    }
  }

  void onRelease(int group) {
  }

  /**
   * Delegates to loadFile with no keys and a guard below its threshold.
   */
  public byte[] getFileDirect(int group, int file) {
    return this.loadFile(group, file, null, 643104834);
  }

  public byte[] getFileCopy(int group, int file) {
    return this.loadFile(group, file, null, 1103842275);
  }

  /**
   * Splits the packed data of a group into its files, decrypting it first when non-zero XTEA keys are given.
   */
  boolean unpackGroup(int group, int[] keyIds, byte guard) {
    // Guard 0 throws at almost every branch past the first check. The callers in this class pass
    // non-zero bytes.
    try {
      // Without packed bytes nothing can be unpacked. The false result tells the getters to try
      // requestFile and retry.
      if (cachedObjects[group] == null) {
        if (guard == 0) {
          throw new IllegalStateException();
        }
        return false;
      }

      int groupSize = groupSizes[group];
      int[] slots = subIdArrays[group];
      Object[] objects = cache[group];
      // The group counts as unpacked only when every listed id has a slot. One null slot, for
      // example after preserveRaw released a file, makes the whole group decompress again and
      // rewrites all its slots.
      int complete = 1;
      for (int sub = 0; sub < groupSize; sub++) {
        if (guard == 0) {
          throw new IllegalStateException();
        }

        if (objects[slots[sub]] == null) {
          complete = 0;
          break;
        }
      }

      if (complete != 0) {
        if (guard == 0) {
          throw new IllegalStateException();
        } else {
          return true;
        }
      }

      byte[] raw;
      l2: {
        // Keys whose four words are all zero are treated like no keys, and the bytes are used as
        // held. Any non-zero word sends the data through XTEA decryption. keyIds must hold at
        // least four ints.
        if (keyIds != null) {
          if (guard == 0) {
            throw new IllegalStateException();
          }

          if (keyIds[0] == 0) {
            if (guard == 0) {
              throw new IllegalStateException();
            }

            if (0 == keyIds[1]) {
              if (guard == 0) {
                throw new IllegalStateException();
              }

              if (0 == keyIds[2]) {
                if (guard == 0) {
                  throw new IllegalStateException();
                }

                if (keyIds[3] == 0) {
                  raw = FileDecoder.toBytes(cachedObjects[group], false, 1452383945);
                  break l2;
                }

                if (guard == 0) {
                  throw new IllegalStateException();
                }
              }
            }
          }

          // toBytes receives true only on the keyed path. xteaDecrypt gets 5 and the array length
          // as its range, so the first five bytes are outside the range given.
          raw = FileDecoder.toBytes(cachedObjects[group], true, -828375312);
          PacketBuffer xteaBuffer = new PacketBuffer(raw);
          xteaBuffer.xteaDecrypt(keyIds, 5, xteaBuffer.data.length, -2144348808);
        } else {
          raw = FileDecoder.toBytes(cachedObjects[group], false, 1452383945);
        }
      }

      byte[] decoded;
      try {
        // A decompression failure is rethrown with a comma-separated message. It holds whether
        // keys were given, the group id, the raw length, FileCache.readUnsignedBytes over raw,
        // BuildType.crc32 over raw without its last two bytes, the group's fileVersions entry and
        // the checksum.
        decoded = ContainerDecoder.decompress(raw, -2099864125);
      } catch (RuntimeException e) {
        RuntimeException cause = e;
        StringBuilder builder = new StringBuilder().append("");
        boolean keyed;
        if (null != keyIds) {
          if (guard == 0) {
            throw new IllegalStateException();
          }
          keyed = true;
        } else {
          keyed = false;
        }
        String message = builder.append(keyed).append(",").append(group).append(",").append(raw.length).append(",").append(FileCache.readUnsignedBytes(raw, raw.length, 2132411776)).append(",").toString();
        int crc = BuildType.crc32(raw, 0, raw.length - 2, 1032331782);
        throw SpriteLoader.wrapError(cause, message + crc + "," + fileVersions[group] + "," + this.checksum * -1663801959);
      }

      // Packed bytes are dropped before splitting. If splitting then throws, the group cannot be
      // unpacked again until cachedObjects is refilled.
      if (discardOnRead) {
        if (guard == 0) {
          throw new IllegalStateException();
        }
        cachedObjects[group] = null;
      }

      // Multi-file groups end with a trailer. The last byte gives the number of chunk rounds, and
      // before it sit rounds × groupSize ints of chunk sizes. The file data ends where the trailer
      // starts.
      if (groupSize > 1) {
        if (guard == 0) {
          throw new IllegalStateException();
        }

        int length = decoded.length;
        length--;
        int fileCount = decoded[length] & 0xff;
        // For a 17-byte buffer with groupSize 2 and one round, length goes from 16 to 16 − 1 × 2 ×
        // 4 = 8, the start of the trailer.
        length = length - fileCount * groupSize * 4;
        PacketBuffer buffer = new PacketBuffer(decoded);
        int[] sizes = new int[groupSize];
        buffer.offset = length * 2061632971;
        // The first pass sums the sizes. Within a round each int is added to a delta that restarts
        // at 0, and the delta is added to that file's total. With trailer ints 3 and 2, the sizes
        // are 3 and 5.
        for (int round = 0; round < fileCount; round++) {
          if (guard == 0) {
            throw new IllegalStateException();
          }
          int delta = 0;
          for (int sub = 0; sub < groupSize; sub++) {
            if (guard == 0) {
              throw new IllegalStateException();
            }

            delta += buffer.readInt(-1788641011);
            sizes[sub] += delta;
          }
        }

        // After each part is allocated, its size is reset to 0 so the second pass can reuse the
        // array as write positions.
        byte[][] parts = new byte[groupSize][];
        for (int sub = 0; sub < groupSize; sub++) {
          parts[sub] = new byte[sizes[sub]];
          sizes[sub] = 0;
        }

        // The second pass rereads the same trailer and copies chunks in file order for each round.
        // Continuing the example, file 0 gets bytes 0 to 2, file 1 gets bytes 3 to 7, and readPos
        // ends at 8.
        buffer.offset = length * 2061632971;
        int readPos = 0;
        for (int round = 0; round < fileCount; round++) {
          if (guard == 0) {
            throw new IllegalStateException();
          }
          int chunk = 0;
          for (int sub = 0; sub < groupSize; sub++) {
            chunk += buffer.readInt(-1770074807);
            System.arraycopy(decoded, readPos, parts[sub], sizes[sub], chunk);
            sizes[sub] += chunk;
            readPos += chunk;
          }
        }

        // Parts go into slots by the id list, so file ids with gaps stay null. Under preserveRaw
        // the byte arrays are stored as they are instead of going through GameUtil.decodeBytes.
        for (int sub = 0; sub < groupSize; sub++) {
          if (guard == 0) {
            throw new IllegalStateException();
          }

          if (!preserveRaw) {
            if (guard == 0) {
              throw new IllegalStateException();
            }
            objects[slots[sub]] = GameUtil.decodeBytes(parts[sub], false, 61144696);
          } else {
            objects[slots[sub]] = parts[sub];
          }
        }

      } else if (!preserveRaw) {
        // A single-file group has no trailer: the whole decoded buffer is that file, stored at its
        // one listed id.
        objects[slots[0]] = GameUtil.decodeBytes(decoded, false, -2075220280);
      } else {
        objects[slots[0]] = decoded;
      }

      return true;
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.u(").append(')').toString());
    }
  }

  /**
   * Retrieves a file, unpacking its group with the provided XTEA keys if needed.
   * 
   * @return the content of this archive file, or null if it is not available.
   */
  public byte[] getFileWithKeys(int group, int file, int[] keyIds) {
    // Bounds failures return null. As in loadFile, the given keys are used for unpacking, and
    // under preserveRaw the slot is released after the read.
    if (group < 0 || group >= cache.length || cache[group] == null)
      return null;

    if (file < 0 || file >= cache[group].length)
      return null;

    if (null == cache[group][file]) {
      if (!unpackGroup(group, keyIds, (byte) -49)) {
        requestFile(group, (byte) -41);
        if (!unpackGroup(group, keyIds, (byte) -40)) {
          return null;
        }
      }
    }

    byte[] raw = FileDecoder.toBytes(cache[group][file], false, -1116188403);
    if (preserveRaw) {
      cache[group][file] = null;
    }

    return raw;
  }

  /**
   * Verifies that a file is ready to be accessed.
   */
  public boolean isFilePresent(int group, int file) {
    // Returns true when the slot is already unpacked or the group's packed bytes are held. It
    // calls requestFile once when neither holds and never unpacks anything itself.
    if (group < 0 || group >= cache.length || cache[group] == null)
      return false;

    if (file <= -1 || file >= cache[group].length)
      return false;

    if (cache[group][file] != null) {
      return true;
    } else if (null != cachedObjects[group]) {
      return true;
    } else {
      requestFile(group, (byte) -46);
      if (null != cachedObjects[group]) {
        return true;
      } else {
        return false;
      }
    }
  }

  public int lookupFileIdByName(int group, String name) {
    String lower = name.toLowerCase();
    // Same lookup as findFileId without wrapping. fileIndexes is only assigned by a parse that
    // found name hashes.
    return fileIndexes[group].getValue(BitTables.stringHash(lower, -2089842888));
  }

  public void clearAllFiles(byte guard) {
    try {
      // Guard must be above 4. A smaller guard throws at the first group, so nothing is cleared,
      // and the catch wraps it. With no group slots the method returns without checking guard.
      for (int group = 0; group < cache.length; group++) {
        if (guard <= 4) {
          throw new IllegalStateException();
        }
        if (cache[group] != null) {
          if (guard <= 4) {
            return;
          }
          for (int file = 0; file < cache[group].length; file++) {
            if (guard <= 4) {
              throw new IllegalStateException();
            }
            cache[group][file] = null;
          }
        }
      }
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.f(").append(')').toString());
    }
  }

  /**
   * Indicates whether all indexes in an archive are available.
   */
  public boolean allLoaded() {
    // Same walk as allFilesReady without a guard; an archive with no listed groups counts as
    // ready.
    boolean ready = true;
    for (int index = 0; index < this.keys.length; index++) {
      int group = keys[index];
      if (null == cachedObjects[group]) {
        requestFile(group, (byte) -51);
        if (cachedObjects[group] == null) {
          ready = false;
        }
      }
    }

    return ready;
  }

  public void clearGroup(int group) {
    // A group id that keys skips has a null slot array, so this throws NullPointerException for
    // it.
    for (int slot = 0; slot < (this.cache[group]).length; slot++) {
      this.cache[group][slot] = null;
    }
  }

  /**
   * Same dispatch as getFirstFile, through getFile.
   */
  public byte[] getFileAtIndex(int group) {
    if (1 == cache.length) {
      return getFile(0, group, -1772878993);
    } else if (1 == cache[group].length) {
      return this.getFile(group, 0, -271167616);
    } else {
      throw new RuntimeException();
    }
  }

  /**
   * Unpacks the contents of a group index, supplied it is loaded.
   */
  boolean unpackFiles(int group, int[] keyIds) {
    // Same unpacking as unpackGroup without guard checks or error wrapping. The result and side
    // effects match that method for the same input.
    if (cachedObjects[group] == null) {
      return false;
    }

    int groupSize = groupSizes[group];
    int[] slots = subIdArrays[group];
    Object[] objects = cache[group];
    int complete = 1;
    for (int sub = 0; sub < groupSize; sub++) {
      if (objects[slots[sub]] == null) {
        complete = 0;
        break;
      }
    }

    if (complete != 0) {
      return true;
    }

    byte[] raw;

    // keyIds counts as absent when it is null or all four words are zero; a non-null array must
    // hold at least four ints.
    if (keyIds == null || (keyIds[0] == 0 && 0 == keyIds[1] && 0 == keyIds[2] && keyIds[3] == 0)) {
      raw = FileDecoder.toBytes(cachedObjects[group], false, -508469548);
    } else {
      raw = FileDecoder.toBytes(cachedObjects[group], true, -825182586);
      PacketBuffer xteaBuffer = new PacketBuffer(raw);
      xteaBuffer.xteaDecrypt(keyIds, 5, xteaBuffer.data.length, 132369652);
    }

    byte[] decoded;
    try {
      decoded = ContainerDecoder.decompress(raw, -2104959195);
    } catch (RuntimeException e) {
      RuntimeException cause = e;
      boolean keyed = null != keyIds;
      String message = "" + keyed + "," + group + "," + raw.length + "," + FileCache.readUnsignedBytes(raw, raw.length, 1967096006) + ",";
      int crc = BuildType.crc32(raw, 0, raw.length - 2, -797920491);
      throw SpriteLoader.wrapError(cause, message + crc + "," + fileVersions[group] + "," + this.checksum * -1663801959);
    }

    // As in unpackGroup, the packed bytes go before the split, so a failure while splitting leaves
    // the group without them.
    if (discardOnRead) {
      cachedObjects[group] = null;
    }

    if (groupSize > 1) {
      int length = decoded.length;
      length--;
      // The trailer layout and the worked sizes are the same as in unpackGroup: rounds × groupSize
      // ints before one count byte.
      int fileCount = decoded[length] & 0xff;
      length = length - fileCount * groupSize * 4;
      PacketBuffer buffer = new PacketBuffer(decoded);
      int[] sizes = new int[groupSize];
      buffer.offset = length * 2061632971;
      for (int round = 0; round < fileCount; round++) {
        int delta = 0;
        for (int sub = 0; sub < groupSize; sub++) {
          delta += buffer.readInt(-1861162150);
          sizes[sub] += delta;
        }
      }

      byte[][] parts = new byte[groupSize][];
      for (int sub = 0; sub < groupSize; sub++) {
        parts[sub] = new byte[sizes[sub]];
        sizes[sub] = 0;
      }

      buffer.offset = length * 2061632971;
      int readPos = 0;
      for (int round = 0; round < fileCount; round++) {
        int chunk = 0;
        for (int sub = 0; sub < groupSize; sub++) {
          chunk += buffer.readInt(-348773587);
          System.arraycopy(decoded, readPos, parts[sub], sizes[sub], chunk);
          sizes[sub] += chunk;
          readPos += chunk;
        }
      }

      for (int sub = 0; sub < groupSize; sub++) {
        if (!preserveRaw) {
          objects[slots[sub]] = GameUtil.decodeBytes(parts[sub], false, 1165701210);
        } else {
          objects[slots[sub]] = parts[sub];
        }
      }

    } else if (!preserveRaw) {
      objects[slots[0]] = GameUtil.decodeBytes(decoded, false, -1359202885);
    } else {
      objects[slots[0]] = decoded;
    }

    return true;
  }

  /**
   * Returns whether the named file of the named group is available.
   */
  public boolean isNamedLoaded2(String groupName, String fileName) {
    // Same as isNamedLoaded without the error wrapping. An unknown group id is used to index
    // fileIndexes unchecked.
    String lowerGroup = groupName.toLowerCase();
    String lowerFile = fileName.toLowerCase();
    int groupId = keyIndex.getValue(BitTables.stringHash(lowerGroup, -1959278947));
    return isFileReady2(groupId, fileIndexes[groupId].getValue(BitTables.stringHash(lowerFile, -1247290396)), (byte) -22);
  }

  /**
   * Retrieves the content of an archive file based on its subgroup id.
   */
  public byte[] getFileByIndex(int group, int file) {
    // Same path as getCachedFile without the guard: the slot is kept after reading whatever
    // preserveRaw is, and no keys are used.
    if (group < 0 || group >= cache.length || cache[group] == null)
      return null;

    if (file < 0 || file >= cache[group].length)
      return null;

    if (null == cache[group][file]) {
      if (!unpackGroup(group, null, (byte) 29)) {
        requestFile(group, (byte) -23);
        if (!unpackGroup(group, null, (byte) 105)) {
          return null;
        }
      }
    }

    return FileDecoder.toBytes(cache[group][file], false, 819083612);
  }

  /**
   * Retrieves the content of an archive file, or null if the group or file does not exist or is not available.
   */
  public byte[] getFileSafe(int group, int file) {
    // Bounds failures and missing packed bytes give null. A decompression failure still throws
    // from unpackGroup.
    if (group < 0 || group >= cache.length || cache[group] == null)
      return null;

    if (file < 0 || file >= cache[group].length)
      return null;

    if (null == cache[group][file]) {
      if (!unpackGroup(group, null, (byte) -77)) {
        requestFile(group, (byte) -50);
        if (!unpackGroup(group, null, (byte) -21)) {
          return null;
        }
      }
    }

    return FileDecoder.toBytes(cache[group][file], false, 803036830);
  }

  /**
   * Same dispatch as getFirstFile, but it reads through getCachedFile, so under preserveRaw the
   * slot stays filled.
   */
  public byte[] getGroupFile(int group) {
    if (1 == cache.length) {
      return this.getCachedFile(0, group, 1126534358);
    } else if (1 == cache[group].length) {
      return this.getCachedFile(group, 0, -1988032217);
    } else {
      throw new RuntimeException();
    }
  }

  /**
   * Identical to getGroupFile.
   */
  public byte[] getGroupFileAlt(int group) {
    if (1 == cache.length) {
      return this.getCachedFile(0, group, -1522329061);
    } else if (1 == cache[group].length) {
      return this.getCachedFile(group, 0, -1569457853);
    } else {
      throw new RuntimeException();
    }
  }

  void onStore(int group) {
  }

  void onFlush(int group) {
  }

  void onReset(int group) {
  }

  void onSweep(int group) {
  }

  /**
   * Indicates whether a group index is available, ready to be read.
   */
  public boolean isReady(int group) {
    // Same test as isAvailable.
    if (cachedObjects[group] != null) {
      return true;
    } else {
      requestFile(group, (byte) -118);
      if (null != cachedObjects[group]) {
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Returns the size of a file group.
   * @return the size of the group.
   */
  public int groupSize(int group) {
    // Returns the slot count, not groupSizes[group]. For file ids 0 and 2 this is 3 while two
    // files are listed.
    return this.cache[group].length;
  }

  /**
   * Checks if a file in the given archive is loaded or not.
   */
  public boolean isFileReady2(int group, int file, byte guard) {
    // Checks in order. Bounds failures return false; an unpacked slot or held packed bytes return
    // true; otherwise requestFile runs once and the packed bytes decide. Guard 8 throws at most of
    // the later checks.
    try {
      if (group < 0) {
        return false;
      }

      if (guard == 8) {
        throw new IllegalStateException();
      }

      if (group >= cache.length || cache[group] == null) {
        if (guard == 8) {
          throw new IllegalStateException();
        }
        return false;
      }

      if (file < 0) {
        return false;
      }

      if (file >= cache[group].length) {
        if (guard == 8) {
          throw new IllegalStateException();
        }
        return false;
      }

      if (cache[group][file] != null) {
        if (guard == 8) {
          throw new IllegalStateException();
        }

        return true;
      } else if (null != cachedObjects[group]) {
        if (guard == 8) {
          throw new IllegalStateException();
        }

        return true;
      } else {
        requestFile(group, (byte) -125);
        if (null != cachedObjects[group]) {
          if (guard == 8) {
            throw new IllegalStateException();
          }
          return true;
        } else {
          return false;
        }
      }
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.k(").append(')').toString());
    }
  }

  /**
   * Retrieves the content of an archive file based on its subgroup id.
   */
  public byte[] getFileAt(int group, int file) {
    // Same dispatch as getGroupFile, here with file serving as a guard: -2116271644 or larger
    // throws, wrapped. In a one-group archive the group argument picks the file.
    try {
      if (1 == cache.length) {
        if (file >= -2116271644) {
          throw new IllegalStateException();
        }
        return this.getCachedFile(0, group, -603321442);
      } else if (1 == cache[group].length) {
        if (file >= -2116271644) {
          throw new IllegalStateException();
        }

        return this.getCachedFile(group, 0, 622227994);
      } else {
        throw new RuntimeException();
      }
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.d(").append(')').toString());
    }
  }

  /**
   * Returns the archive group id with the given name.
   */
  public int groupIdOf(String name) {
    // keyIndex is only assigned when a parsed index had name hashes. Callers treat a negative
    // result as not found.
    String lower = name.toLowerCase();
    return keyIndex.getValue(BitTables.stringHash(lower, -1285137586));
  }

  /**
   * Returns whether the packed data of every group is available, requesting any that is missing.
   */
  public boolean allGroupsLoaded() {
    // Same walk as allLoaded.
    boolean ready = true;
    for (int index = 0; index < this.keys.length; index++) {
      int group = keys[index];
      if (null == cachedObjects[group]) {
        requestFile(group, (byte) -46);
        if (cachedObjects[group] == null) {
          ready = false;
        }
      }
    }

    return ready;
  }

  /**
   * Same as clearGroup.
   */
  public void emptyGroup(int group) {
    for (int slot = 0; slot < (this.cache[group]).length; slot++) {
      this.cache[group][slot] = null;
    }
  }

  /**
   * Same as clearGroup.
   */
  public void wipeGroup(int group) {
    for (int slot = 0; slot < (this.cache[group]).length; slot++) {
      this.cache[group][slot] = null;
    }
  }

  /**
   * Same steps as unpackFiles: all-zero keys mean plain data, the trailer split works as described
   * there, and the packed bytes drop before splitting under discardOnRead.
   */
  boolean unpackChecked(int group, int[] keyIds) {
    if (cachedObjects[group] == null) {
      return false;
    }

    int groupSize = groupSizes[group];
    int[] slots = subIdArrays[group];
    Object[] objects = cache[group];
    int complete = 1;

    for (int sub = 0; sub < groupSize; sub++) {
      if (objects[slots[sub]] == null) {
        complete = 0;
        break;
      }
    }

    if (complete != 0) {
      return true;
    }

    byte[] raw;

    if (keyIds == null || (keyIds[0] == 0 && 0 == keyIds[1] && 0 == keyIds[2] && keyIds[3] == 0)) {
      raw = FileDecoder.toBytes(cachedObjects[group], false, -243162486);
    } else {
      raw = FileDecoder.toBytes(cachedObjects[group], true, -563423897);
      PacketBuffer xteaBuffer = new PacketBuffer(raw);
      xteaBuffer.xteaDecrypt(keyIds, 5, xteaBuffer.data.length, -1815878239);
    }

    byte[] decoded;
    try {
      decoded = ContainerDecoder.decompress(raw, -1793419635);
    } catch (RuntimeException e) {
      RuntimeException cause = e;
      boolean keyed = null != keyIds;
      String message = "" + keyed + "," + group + "," + raw.length + "," + FileCache.readUnsignedBytes(raw, raw.length, 2142598876) + ",";
      int crc = BuildType.crc32(raw, 0, raw.length - 2, -198041670);
      throw SpriteLoader.wrapError(cause, message + crc + "," + fileVersions[group] + "," + this.checksum * -1663801959);
    }

    if (discardOnRead) {
      cachedObjects[group] = null;
    }

    if (groupSize > 1) {
      int length = decoded.length;
      length--;
      int fileCount = decoded[length] & 0xff;
      length = length - fileCount * groupSize * 4;
      PacketBuffer buffer = new PacketBuffer(decoded);
      int[] sizes = new int[groupSize];
      buffer.offset = length * 2061632971;
      for (int round = 0; round < fileCount; round++) {
        int delta = 0;
        for (int sub = 0; sub < groupSize; sub++) {
          delta += buffer.readInt(-1146054775);
          sizes[sub] += delta;
        }
      }

      byte[][] parts = new byte[groupSize][];
      for (int sub = 0; sub < groupSize; sub++) {
        parts[sub] = new byte[sizes[sub]];
        sizes[sub] = 0;
      }

      buffer.offset = length * 2061632971;
      int readPos = 0;
      for (int round = 0; round < fileCount; round++) {
        int chunk = 0;
        for (int sub = 0; sub < groupSize; sub++) {
          chunk += buffer.readInt(-428906318);
          System.arraycopy(decoded, readPos, parts[sub], sizes[sub], chunk);
          sizes[sub] += chunk;
          readPos += chunk;
        }
      }

      for (int sub = 0; sub < groupSize; sub++) {
        if (!preserveRaw) {
          objects[slots[sub]] = GameUtil.decodeBytes(parts[sub], false, 1579088978);
        } else {
          objects[slots[sub]] = parts[sub];
        }
      }
    } else if (!preserveRaw) {
      objects[slots[0]] = GameUtil.decodeBytes(decoded, false, 1867629509);
    } else {
      objects[slots[0]] = decoded;
    }

    return true;
  }

  /**
   * Parses the archive header information block used to retrieve files from the archive along with its metadata.
   */
  void parseIndex(byte[] data) {
    // Same layout and section order as parseIndexLegacy. The checksum covers the compressed bytes
    // passed in.
    this.checksum = FileCache.readUnsignedBytes(data, data.length, 2141802211) * -41345367;
    PacketBuffer buffer = new PacketBuffer(ContainerDecoder.decompress(data, -2034751499));
    int format = buffer.readUnsignedByte(-1025683258);
    if (format < 5 || format > 7) {
      throw new RuntimeException("");
    } else {
      if (format >= 6)
        buffer.readInt(-1084205370);

      int hasHashes = buffer.readUnsignedByte(-1243667160);

      if (format >= 7) {
        groupCount = buffer.readSmartUnsigned((byte) 60) * -1062841247;
      } else {
        groupCount = buffer.readUnsignedShort(1689989201) * -1062841247;
      }

      int offset = 0;
      int maxId = -1;
      keys = new int[(groupCount * -1321513055)];
      if (format >= 7) {
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          // Running sum of deltas gives each group id; maxId tracks the largest to size the per-id
          // tables.
          keys[slot] = offset += buffer.readSmartUnsigned((byte) 60);
          if (keys[slot] > maxId) {
            maxId = keys[slot];
          }
        }
      } else {
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          keys[slot] = offset += buffer.readUnsignedShort(1760397432);
          if (keys[slot] > maxId) {
            maxId = keys[slot];
          }
        }
      }

      fileVersions = new int[(1 + maxId)];
      crcs = new int[(1 + maxId)];
      groupSizes = new int[(1 + maxId)];
      subIdArrays = new int[(maxId + 1)][];
      cachedObjects = new Object[(maxId + 1)];
      cache = new Object[(maxId + 1)][];
      if (0 != hasHashes) {
        versions = new int[(1 + maxId)];
        for (int slot = 0; slot < (groupCount * -1321513055); slot++) {
          versions[keys[slot]] = buffer.readInt(-1679895402);
        }

        keyIndex = new IntHashTable(versions);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        fileVersions[keys[slot]] = buffer.readInt(-638129552);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        crcs[keys[slot]] = buffer.readInt(-1920364800);
      }

      for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
        groupSizes[keys[slot]] = buffer.readUnsignedShort(1093983846);
      }

      if (format >= 7) {
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          int running = 0;
          int highest = -1;
          subIdArrays[group] = new int[groupSize];
          for (int sub = 0; sub < groupSize; sub++) {
            int[] ids = subIdArrays[group];
            int value = (running += buffer.readSmartUnsigned((byte) 120));
            ids[sub] = value;
            int candidate = value;
            if (candidate > highest) {
              highest = candidate;
            }
          }
          // Highest file id + 1 slots; a group with no listed files gets an empty array.
          cache[group] = new Object[highest + 1];
        }
      } else {
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          int running = 0;
          int highest = -1;
          subIdArrays[group] = new int[groupSize];
          for (int sub = 0; sub < groupSize; sub++) {
            int[] ids = subIdArrays[group];
            int value = (running += buffer.readUnsignedShort(2067403421));
            ids[sub] = value;
            int candidate = value;
            if (candidate > highest) {
              highest = candidate;
            }
          }

          cache[group] = new Object[(1 + highest)];
        }
      }

      if (hasHashes != 0) {
        slotKeys = new int[(1 + maxId)][];
        fileIndexes = new IntHashTable[(1 + maxId)];
        for (int slot = 0; slot < (-1321513055 * groupCount); slot++) {
          int group = keys[slot];
          int groupSize = groupSizes[group];
          slotKeys[group] = new int[cache[group].length];
          for (int sub = 0; sub < groupSize; sub++) {
            slotKeys[group][subIdArrays[group][sub]] = buffer.readInt(-991984811);
          }
          fileIndexes[group] = new IntHashTable(slotKeys[group]);
        }
      }
    }
  }

  /**
   * Retrieves a group index given its name.
   */
  public int lookupGroup(String name) {
    // Lowercased hash lookup in keyIndex; a negative result means no group has this name.
    String lower = name.toLowerCase();
    return keyIndex.getValue(BitTables.stringHash(lower, -283319471));
  }

  /**
   * Only the two flags are set. All tables stay null until a parse runs, so every getter throws
   * NullPointerException before that.
   */
  ArchiveStore(boolean discardOnRead, boolean preserveRaw) {
    try {
      this.discardOnRead = discardOnRead;
      this.preserveRaw = preserveRaw;
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.<init>(").append(')').toString());
    }
  }

  /**
   * Searches the file lookup tables for the provided subgroup by file name.
   */
  public int lookupFileId(int group, String name) {
    // Same lookup as findFileId without wrapping.
    String lower = name.toLowerCase();
    return fileIndexes[group].getValue(BitTables.stringHash(lower, -210765240));
  }

  /**
   * Searches the file lookup tables for the provided subgroup by file name.
   */
  public int resolveFileId(int group, String name) {
    // Same lookup as findFileId without wrapping.
    String lower = name.toLowerCase();
    return this.fileIndexes[group].getValue(BitTables.stringHash(lower, -309100213));
  }

  /**
   * Returns the group index with the given name.
   */
  public int indexOfGroup(String name, int guard) {
    try {
      // Lowercasing before hashing makes group names match regardless of case. hasNamedFile and
      // its copies treat -1 as not found, and requestNamedFile treats any negative value that way.
      String lower = name.toLowerCase();
      return keyIndex.getValue(BitTables.stringHash(lower, -1167457902));
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.v(").append(')').toString());
    }
  }

  /**
   * Retrieves a file by the given group and file names.
   */
  public byte[] loadFileByNames(String groupName, String fileName) {
    // Same as getNamedFile without wrapping. The group id reaches fileIndexes unchecked, so an
    // unknown group name throws.
    String lowerGroup = groupName.toLowerCase();
    String lowerFile = fileName.toLowerCase();
    int groupId = keyIndex.getValue(BitTables.stringHash(lowerGroup, -842467069));
    return getFile(groupId, fileIndexes[groupId].getValue(BitTables.stringHash(lowerFile, -580900539)), -1252110703);
  }

  /**
   * Retrieves a file by the given group and file names.
   */
  public byte[] getFileByNames(String groupName, String fileName) {
    // Same as loadFileByNames.
    String lowerGroup = groupName.toLowerCase();
    String lowerFile = fileName.toLowerCase();
    int groupId = keyIndex.getValue(BitTables.stringHash(lowerGroup, -1003741592));
    return getFile(groupId, fileIndexes[groupId].getValue(BitTables.stringHash(lowerFile, -1829644661)), 1011728333);
  }

  /**
   * Retrieves a file, unpacking its group with the provided XTEA keys if needed.
   * 
   * @param group archive group index.
   * @param file archive subfile index.
   * @param keyIds the XTEA keys used for decrypting the data.
   * @return the file data, if available; otherwise null.
   */
  public byte[] getFileKeyed(int group, int file, int[] keyIds) {
    // Same as getFileWithKeys: bounds give null, keys drive unpacking, and under preserveRaw the
    // slot is released after the read.
    if (group < 0 || group >= this.cache.length || this.cache[group] == null)
      return null;

    if (file < 0 || file >= this.cache[group].length)
      return null;

    if (null == this.cache[group][file]) {
      if (!unpackGroup(group, keyIds, (byte) 19)) {
        requestFile(group, (byte) -5);
        if (!unpackGroup(group, keyIds, (byte) -29)) {
          return null;
        }
      }
    }

    byte[] raw = FileDecoder.toBytes(this.cache[group][file], false, 35153966);
    if (this.preserveRaw) {
      this.cache[group][file] = null;
    }

    return raw;
  }

  /**
   * Returns whether a named entry is available, looked up as a file of the unnamed group if that group exists, else as a group.
   */
  public boolean isGroupNamed(String name) {
    // Same test as hasNamedFile without the guard or wrapping.
    if (this.indexOfGroup("", -838641336) != -1) {
      return this.isNamedLoaded("", name, (short) 361);
    } else {
      return this.isNamedLoaded(name, "", (short) 361);
    }
  }

  /**
   * Returns whether a named entry is available, looked up as a file of the unnamed group if that group exists, else as a group.
   */
  public boolean hasFileNamed(String name) {
    if (this.indexOfGroup("", 1310960182) != -1) {
      return this.isNamedLoaded("", name, (short) 361);
    } else {
      return this.isNamedLoaded(name, "", (short) 361);
    }
  }

  /**
   * Returns whether a named entry is available, looked up as a file of the unnamed group if that group exists, else as a group.
   */
  public boolean containsName(String name) {
    if (this.indexOfGroup("", -1084727104) != -1) {
      return this.isNamedLoaded("", name, (short) 361);
    } else {
      return this.isNamedLoaded(name, "", (short) 361);
    }
  }

  /**
   * Returns whether a named entry is available, looked up as a file of the unnamed group if that group exists, else as a group.
   */
  public boolean hasEntry(String name) {
    if (this.indexOfGroup("", 906331129) != -1) {
      return this.isNamedLoaded("", name, (short) 361);
    } else {
      return this.isNamedLoaded(name, "", (short) 361);
    }
  }

  /**
   * Touches the group with the given name, if it exists.
   */
  public void preloadNamed(String name) {
    // Unknown names return quietly; a known group goes to touch, which does nothing here.
    String lower = name.toLowerCase();
    int groupId = keyIndex.getValue(BitTables.stringHash(lower, -1988681550));
    if (groupId < 0) {
      return;
    }

    touch(groupId, 1045523847);
  }

  /**
   * Touches the group with the given name, if it exists.
   */
  public void prefetchNamed(String name) {
    String lower = name.toLowerCase();
    int groupId = keyIndex.getValue(BitTables.stringHash(lower, -1783585149));
    if (groupId < 0) {
      return;
    }

    touch(groupId, 1045523847);
  }

  /**
   * Unpacks a container: type 0 is stored, type 1 is bzip2-packed, anything else goes through the shared decompressor.
   */
  static final byte[] decompressContainer(byte[] data) {
    // Header: one compression type byte, then an int length; compressed types add a second int.
    PacketBuffer buffer = new PacketBuffer(data);
    int compression = buffer.readUnsignedByte(-220977841);
    int rawLength = buffer.readInt(-354831171);
    // With maxSize 0 the product is 0, which turns both limit checks off. Otherwise a length over
    // the limit, or any negative length, throws before anything is allocated.
    if (rawLength < 0 || (0 != -124919821 * maxSize && rawLength > -124919821 * maxSize)) {
      throw new RuntimeException();
    }

    // Type 0 is stored as is: the first int counts the bytes copied from right after the header.
    if (0 == compression) {
      byte[] plain = new byte[rawLength];
      buffer.readBytes(plain, 0, rawLength, 554218008);
      return plain;
    }

    int packedLength = buffer.readInt(-2071831949);
    if (packedLength < 0 || (maxSize * -124919821 != 0 && packedLength > -124919821 * maxSize)) {
      throw new RuntimeException();
    }

    // For compressed types the second int sizes the output. BitUnpacker gets the first int as the
    // input length and offset 9, past the type byte and both ints.
    byte[] plain = new byte[packedLength];
    if (1 == compression) {
      BitUnpacker.unpack(plain, packedLength, data, rawLength, 9);
    } else {
      sharedBuffer.inflateInto(buffer, plain, -699495407);
    }

    return plain;
  }

  /**
   * Reads the same header fields and picks the decoder by compression type, as decompressContainer
   * does.
   */
  static final byte[] decompressChunk(byte[] data) {
    PacketBuffer buffer = new PacketBuffer(data);
    int compression = buffer.readUnsignedByte(-1422192204);
    int rawLength = buffer.readInt(-142559394);
    if (rawLength < 0 || (0 != -473653884 * maxSize && rawLength > 822868059 * maxSize)) {
      throw new RuntimeException();
    }

    if (0 == compression) {
      byte[] plain = new byte[rawLength];
      buffer.readBytes(plain, 0, rawLength, 803537918);
      return plain;
    }

    int packedLength = buffer.readInt(-1916437738);
    if (packedLength < 0 || (maxSize * 1901463009 != 0 && packedLength > -124919821 * maxSize)) {
      throw new RuntimeException();
    }

    byte[] plain = new byte[packedLength];
    if (1 == compression) {
      BitUnpacker.unpack(plain, packedLength, data, rawLength, 9);
    } else {
      sharedBuffer.inflateInto(buffer, plain, -1603182848);
    }

    return plain;
  }

  /**
   * Same header and decoder choice as decompressContainer.
   */
  static final byte[] decompressBlock(byte[] data) {
    PacketBuffer buffer = new PacketBuffer(data);
    int compression = buffer.readUnsignedByte(-317522477);
    int rawLength = buffer.readInt(-1929605129);
    if (rawLength < 0 || (0 != -1912653520 * maxSize && rawLength > -124919821 * maxSize)) {
      throw new RuntimeException();
    }

    if (0 == compression) {
      byte[] plain = new byte[rawLength];
      buffer.readBytes(plain, 0, rawLength, 940364860);
      return plain;
    }

    int packedLength = buffer.readInt(-387085638);
    if (packedLength < 0 || (maxSize * -124919821 != 0 && packedLength > -124919821 * maxSize)) {
      throw new RuntimeException();
    }

    byte[] plain = new byte[packedLength];
    if (1 == compression) {
      BitUnpacker.unpack(plain, packedLength, data, rawLength, 9);
    } else {
      sharedBuffer.inflateInto(buffer, plain, -1549150222);
    }

    return plain;
  }

  /**
   * Same header, limit checks and decoder choice as decompressContainer.
   */
  static final byte[] unpackContainer(byte[] data) {
    PacketBuffer buffer = new PacketBuffer(data);
    int compression = buffer.readUnsignedByte(-687347930);
    int rawLength = buffer.readInt(-1455971902);
    if (rawLength < 0 || (0 != -124919821 * maxSize && rawLength > -124919821 * maxSize)) {
      throw new RuntimeException();
    }

    if (0 == compression) {
      byte[] plain = new byte[rawLength];
      buffer.readBytes(plain, 0, rawLength, 981041111);
      return plain;
    }

    int packedLength = buffer.readInt(-562336603);
    if (packedLength < 0 || (maxSize * -124919821 != 0 && packedLength > -124919821 * maxSize)) {
      throw new RuntimeException();
    }

    byte[] plain = new byte[packedLength];
    if (1 == compression) {
      BitUnpacker.unpack(plain, packedLength, data, rawLength, 9);
    } else {
      sharedBuffer.inflateInto(buffer, plain, -61245710);
    }

    return plain;
  }

  // evaluateVarExpression is kept in src/left-out/ArchiveStore.evaluateVarExpression.java.

	/**
	 * A cache that the cache reset (ResourceLoader.initAll, through SoundSynthesizer.shutdown)
	 * empties.
	 */
	static LruCache instance = new LruCache(64);

	/** Loads every component of interface group id; false while the archive is not ready. */
	static boolean loadEntries(int id, int guard) {
		// The guard is not passed on; the result is whatever ObjectDefinition3.loadGroup reports
		// for id.
		return ObjectDefinition3.loadGroup(id);
	}

	/**
	 * Same delegation as loadEntries.
	 */
	static boolean loadGroup(int id, int guard) {
		return ObjectDefinition3.loadGroup(id);
	}
}
