/**
 * Holds an archive as a two-level table of groups and files, built from a packed index and filled
 * on demand from per-group raw blobs. One of the index loaders (loadIndexNew, loadIndexAlt,
 * loadIndex, loadIndexLegacy or decodeIndex) must run first, since it allocates every per-group
 * array that the read, lookup and clear methods index by group id. Raw group data lives in
 * rawData. The decode methods take a group's blob, XTEA-decrypt it when a non-zero key is given,
 * decompress it, split it into files using its chunk trailer, and store each file in slots.
 * Readers check bounds, decode on demand, call the onMissing hook and retry once, and may clear a
 * slot after reading it, as set by the two constructor flags.
 */
public abstract class ResourceArchive {
   /**
    * The body returns at once, so requestLoadByName, dropGroupName and requestName have no effect
    * in this class unless a subclass overrides this method.
    */
   void prefetch(int group, byte guard) {
      try {
         return;
      } catch (RuntimeException ex) {
         // Any RuntimeException is rethrown through Projectile.wrapException with a fixed tag
         // string for this method; most guarded methods below wrap errors the same way.
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.i(").append(')').toString());
      }
   }

   void skipSlot(int value) {
   }

   void onRelease(int value) {
   }

   /**
    * Keyed read that frees the slot afterwards when clearOnRead is set. Any group or file outside
    * the allocated tables, or a group id with no slot array, yields null rather than an exception.
    * A missing slot triggers a decode of the whole group, so one call may fill every file of that
    * group.
    */
   public byte[] getBytesWith(int group, int file, int[] keys) {
      if(group >= 0 && group < this.slots.length && this.slots[group] != null && file >= 0 && file < this.slots[group].length) {
         // The first decode attempt fails only when the group's raw blob is absent. onMissing is
         // then given one chance to supply it before a second attempt. The base onMissing does
         // nothing, so the retry can only succeed if an override fills rawData[group].
         if(null == this.slots[group][file] && !this.tryLoad(group, keys, -1020229138)) {
            this.onMissing(group, 371465925);
            if(!this.tryLoad(group, keys, 1800302068)) {
               return null;
            }
         }

         // The stored slot object is turned into the byte[] handed back to the caller.
         byte[] data = LocDefinition3.toBytes(this.slots[group][file], false, (byte)111);
         // Clearing forces the next read of this file to decode the group again, which works only
         // while rawData[group] is still held, that is, when clearRawOnLoad is false.
         if(this.clearOnRead) {
            this.slots[group][file] = null;
         }

         return data;
      } else {
         return null;
      }
   }

   /**
    * Keyless read with the same bounds, decode and retry steps as getBytesWith, but it leaves the
    * slot filled even when clearOnRead is set.
    */
   public byte[] getNullable(int group, int file) {
      if(group >= 0 && group < this.slots.length && null != this.slots[group] && file >= 0 && file < this.slots[group].length) {
         if(this.slots[group][file] == null && !this.tryLoad(group, (int[])null, -20168820)) {
            this.onMissing(group, 1460099953);
            if(!this.tryLoad(group, (int[])null, -760576642)) {
               return null;
            }
         }

         return LocDefinition3.toBytes(this.slots[group][file], false, (byte)88);
      } else {
         return null;
      }
   }

   /**
    * Parses a packed index into the per-group tables. The sections must be read in the fixed order
    * used here (group ids, optional name hashes, sizes, revisions, entry counts, entry ids,
    * optional entry name hashes), because each read advances the same buffer and any change of
    * order shifts every later field.
    */
   void loadIndexNew(byte[] index) {
      // The checksum covers the index bytes exactly as passed in, before decompression. It is
      // stored even when the format check below later throws.
      this.checksum = Checksum.compute(index, index.length, 1767051343) * 753105503;
      PacketBuffer buffer = new PacketBuffer(ArchiveCodec.decompress(index, -1949624957));
      int format = buffer.readUnsignedByte((byte)2);
      // Only formats 5, 6 and 7 are accepted. Anything else reaches the RuntimeException at the
      // end, after checksum has already been updated.
      if(format >= 5 && format <= 7) {
         if(format >= 6) {
            // Formats 6 and 7 carry an extra int at this point. It is read only to move past it,
            // and its value is not kept.
            buffer.readInt(1697768029);
         }

         // A non-zero byte means the index carries name hashes for groups and entries, and
         // nameIndex and valueIndexes are built. With zero, those stay unset and every name-based
         // lookup has no table to use.
         int named = buffer.readUnsignedByte((byte)2);
         if(format >= 7) {
            // Format 7 stores the group count as a smart value, while older formats use an
            // unsigned short. The same split applies to the id deltas below.
            this.groupCount = buffer.readSmartUnsigned(1456133256) * -1886672457;
         } else {
            this.groupCount = buffer.readUnsignedShort(429277723) * -1886672457;
         }

         // group ids are stored as deltas from the previous id
         int lastId = 0;
         // Starting at -1 makes an index with no groups allocate arrays of length 0 below.
         int maxGroup = -1;
         this.groupIds = new int[this.groupCount * 498369543];
         if(format >= 7) {
            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               // Each delta is added to the running id, so deltas 0, 2, 3 give group ids 0, 2, 5
               // and a maxGroup of 5. Deltas are unsigned, so the ids are non-decreasing.
               lastId += buffer.readSmartUnsigned(1456133256);
               this.groupIds[i] = lastId;
               if(this.groupIds[i] > maxGroup) {
                  maxGroup = this.groupIds[i];
               }
            }
         } else {
            for(int i = 0; i < 498369543 * this.groupCount; ++i) {
               lastId += buffer.readUnsignedShort(-134866707);
               this.groupIds[i] = lastId;
               if(this.groupIds[i] > maxGroup) {
                  maxGroup = this.groupIds[i];
               }
            }
         }

         // Every per-group array has maxGroup + 1 entries and is indexed by group id, not by
         // position in groupIds. With ids 0, 2, 5 the length is 6, and ids 1, 3 and 4 keep a null
         // slot array, which is why readers test slots[group] for null.
         this.sizes = new int[maxGroup + 1];
         this.revisions = new int[maxGroup + 1];
         this.entryCounts = new int[1 + maxGroup];
         this.entryIds = new int[1 + maxGroup][];
         this.rawData = new Object[maxGroup + 1];
         this.slots = new Object[1 + maxGroup][];
         if(0 != named) {
            this.nameKeys = new int[maxGroup + 1];

            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               // Name hashes arrive in the same order as groupIds and are stored at each group's
               // id. Ids not listed keep 0.
               this.nameKeys[this.groupIds[i]] = buffer.readInt(1601084035);
            }

            // nameIndex maps a name hash back to a group id. Because nameKeys is indexed by id,
            // the position of a hash in the array is the group id returned by lookups.
            this.nameIndex = new IntHashTable(this.nameKeys);
         }

         for(int i = 0; i < this.groupCount * 498369543; ++i) {
            // The size recorded per group is used in this class only in the decompression error
            // messages of the decode methods.
            this.sizes[this.groupIds[i]] = buffer.readInt(1590723633);
         }

         for(int i = 0; i < this.groupCount * 498369543; ++i) {
            this.revisions[this.groupIds[i]] = buffer.readInt(2001824905);
         }

         for(int i = 0; i < 658893763 * this.groupCount; ++i) {
            // Entry counts are unsigned shorts, so a group lists at most 65535 files.
            this.entryCounts[this.groupIds[i]] = buffer.readUnsignedShort(1874823443);
         }

         // Entry ids are delta-coded per group, and the running value restarts at 0 for each
         // group.
         if(format >= 7) {
            for(int i = 0; i < this.groupCount * 1819226991; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               int lastEntry = 0;
               int maxEntry = -1;
               this.entryIds[group] = new int[count];

               for(int j = 0; j < count; ++j) {
                  lastEntry += buffer.readSmartUnsigned(1456133256);
                  this.entryIds[group][j] = lastEntry;
                  if(this.entryIds[group][j] > maxEntry) {
                     maxEntry = this.entryIds[group][j];
                  }
               }

               // A group's slot array has room up to its highest entry id. A group with zero
               // entries keeps maxEntry at -1 and gets an empty array, so every file index is out
               // of range for it.
               this.slots[group] = new Object[maxEntry + 1];
            }
         } else {
            for(int i = 0; i < this.groupCount * -298895051; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               int lastEntry = 0;
               int maxEntry = -1;
               this.entryIds[group] = new int[count];

               for(int j = 0; j < count; ++j) {
                  lastEntry += buffer.readUnsignedShort(320911077);
                  this.entryIds[group][j] = lastEntry;
                  if(this.entryIds[group][j] > maxEntry) {
                     maxEntry = this.entryIds[group][j];
                  }
               }

               this.slots[group] = new Object[1 + maxEntry];
            }
         }

         if(0 != named) {
            // Entry name hashes are kept per group in arrays the size of that group's slot array,
            // so they can be indexed by entry id.
            this.entryValues = new int[1 + maxGroup][];
            this.valueIndexes = new IntHashTable[1 + maxGroup];

            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               // Sizing by slots[group].length rather than count lets sparse entry ids such as 0
               // and 4 land at their own index. Positions not listed hold 0.
               this.entryValues[group] = new int[this.slots[group].length];

               for(int j = 0; j < count; ++j) {
                  this.entryValues[group][this.entryIds[group][j]] = buffer.readInt(1770318090);
               }

               // Each group gets its own table mapping an entry name hash to its entry id.
               this.valueIndexes[group] = new IntHashTable(this.entryValues[group]);
            }

         }
      } else {
         // The message is empty, so a wrong format shows up with no detail beyond the exception
         // type.
         throw new RuntimeException("");
      }
   }

   /**
    * Looks up a file by group name and file name. Both are lower-cased before hashing, so lookups
    * ignore case. Needs an index loaded with the named flag, because nameIndex and valueIndexes
    * are set only then. The guard argument is not read.
    */
   public byte[] getByNames(String groupName, String fileName, int guard) {
      try {
         String groupLower = groupName.toLowerCase();
         String fileLower = fileName.toLowerCase();
         int group = this.nameIndex.get(BitBuffer2.hashString(groupLower, (byte)1));
         // The entry id found inside the group is passed to readRaw, which reads without a key
         // through getSlotBytes.
         return this.readRaw(group, this.valueIndexes[group].get(BitBuffer2.hashString(fileLower, (byte)1)), (byte)0);
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.n(").append(')').toString());
      }
   }

   /**
    * Drops the decoded files of one group but keeps rawData, so the next read decodes them again
    * if the raw blob is still there. There is no bounds or null check, so a group with no slot
    * array throws.
    */
   public void flushGroup(int group) {
      for(int file = 0; file < this.slots[group].length; ++file) {
         this.slots[group][file] = null;
      }

   }

   /**
    * If a group matches the empty-string name hash, name is looked up as a file inside that group.
    * Otherwise name is taken as a group name and the file name is empty. findId returning -1 is
    * taken to mean no match.
    */
   public boolean containsNamed(String name) {
      return this.findId("", (short)-26765) != -1?this.hasByNames("", name, 1302393121):this.hasByNames(name, "", 1581492010);
   }

   /**
    * Reads by a single id. An archive with exactly one group treats id as a file in group 0.
    * Otherwise id is a group that must have exactly one slot, and its file 0 is read. Any other
    * shape throws a plain RuntimeException.
    */
   public byte[] getSingleBytes(int id) {
      if(this.slots.length == 1) {
         return this.readRaw(0, id, (byte)0);
      } else if(1 == this.slots[id].length) {
         return this.readRaw(id, 0, (byte)0);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Decodes every file of a group from rawData into slots. Returns false only when the raw blob
    * is absent, and true when the files were already decoded or have just been decoded. The
    * IllegalStateException branches fire only when guard equals one fixed value, and the callers
    * in this class pass other values.
    */
   boolean tryLoad(int group, int[] keys, int guard) {
      try {
         // Without a raw blob there is nothing to decode. Callers use this false result to call
         // onMissing and retry.
         if(this.rawData[group] == null) {
            if(guard == -1423703777) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            int count = this.entryCounts[group];
            int[] ids = this.entryIds[group];
            Object[] entries = this.slots[group];
            boolean complete = true;

            // Only the listed entry ids are checked. If each already holds a value, the method
            // returns true without touching rawData, which may already have been dropped.
            for(int i = 0; i < count; ++i) {
               if(entries[ids[i]] == null) {
                  if(guard == -1423703777) {
                     throw new IllegalStateException();
                  }

                  complete = false;
                  break;
               }
            }

            if(complete) {
               return true;
            } else {
               byte[] packed;
               // Keys that are null or all four zero take the plain path with no decryption. Any
               // non-zero word sends the blob through XTEA.
               keyCheck: {
                  if(keys != null) {
                     if(guard == -1423703777) {
                        throw new IllegalStateException();
                     }

                     if(0 == keys[0]) {
                        if(guard == -1423703777) {
                           throw new IllegalStateException();
                        }

                        if(0 == keys[1]) {
                           if(guard == -1423703777) {
                              throw new IllegalStateException();
                           }

                           if(0 == keys[2]) {
                              if(guard == -1423703777) {
                                 throw new IllegalStateException();
                              }

                              if(keys[3] == 0) {
                                 packed = LocDefinition3.toBytes(this.rawData[group], false, (byte)43);
                                 break keyCheck;
                              }
                           }
                        }
                     }

                     // a non-zero key means the group data is XTEA-encrypted
                     packed = LocDefinition3.toBytes(this.rawData[group], true, (byte)115);
                     PacketBuffer cipher = new PacketBuffer(packed);
                     // Decryption runs from offset 5 to the end and leaves the first five bytes as
                     // they are. In the layout decompressArchive reads, those are the type byte
                     // and the stored length.
                     cipher.xteaDecrypt(keys, 5, cipher.data.length, 1852328003);
                  } else {
                     packed = LocDefinition3.toBytes(this.rawData[group], false, (byte)43);
                  }
               }

               byte[] unpacked;
               try {
                  // A failed decompression is rethrown with a comma-separated diagnostic: whether
                  // keys were given, the group id, the packed length, checksums over the whole
                  // blob and over all but its last two bytes, the size the index recorded, and the
                  // index checksum.
                  unpacked = ArchiveCodec.decompress(packed, -1654536788);
               } catch (RuntimeException ex) {
                  boolean hasKeys;
                  if(keys != null) {
                     if(guard == -1423703777) {
                        throw new IllegalStateException();
                     }

                     hasKeys = true;
                  } else {
                     hasKeys = false;
                  }

                  throw Projectile.wrapException(ex, "" + hasKeys + "," + group + "," + packed.length + "," + Checksum.compute(packed, packed.length, 1767051343) + "," + Checksum.compute(packed, packed.length - 2, 1767051343) + "," + this.sizes[group] + "," + this.checksum * 591880607);
               }

               // Dropping the raw blob after a successful decode frees memory. After that, a
               // cleared slot can come back only if onMissing refills rawData[group].
               if(this.clearRawOnLoad) {
                  if(guard == -1423703777) {
                     throw new IllegalStateException();
                  }

                  this.rawData[group] = null;
               }

               // A group with more than one file carries a trailer that describes how its payload
               // is split. A single-file group uses the whole decompressed payload as that file.
               if(count > 1) {
                  if(guard == -1423703777) {
                     throw new IllegalStateException();
                  }

                  // the trailer holds the chunk count and the delta-encoded size of each file in each chunk
                  int offset = -1 + unpacked.length;
                  // The last byte, read unsigned, is the number of chunks, from 0 to 255.
                  int chunks = unpacked[offset] & 255;
                  // The trailer holds one int per file per chunk just before that byte. For 2
                  // files in 1 chunk with sizes 10 and 15, the payload is 25 bytes plus 8 trailer
                  // bytes plus 1 count byte, so length 34 gives offset 33 - 8 = 25.
                  offset -= chunks * count * 4;
                  PacketBuffer trailer = new PacketBuffer(unpacked);
                  int[] fileSizes = new int[count];
                  trailer.position = offset * -469479215;

                  // The first pass only sums sizes. Within a chunk each int is a delta on the
                  // previous file's size, and the running value restarts at 0 for each chunk. Ints
                  // 10 and 5 give sizes 10 and 15.
                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     if(guard == -1423703777) {
                        throw new IllegalStateException();
                     }

                     int size = 0;

                     for(int file = 0; file < count; ++file) {
                        if(guard == -1423703777) {
                           throw new IllegalStateException();
                        }

                        size += trailer.readInt(1734159774);
                        fileSizes[file] += size;
                     }
                  }

                  // Each file buffer gets its exact total size, then fileSizes is reset to 0 so it
                  // can serve as the write position for each file in the copy pass.
                  byte[][] files = new byte[count][];

                  for(int file = 0; file < count; ++file) {
                     if(guard == -1423703777) {
                        throw new IllegalStateException();
                     }

                     files[file] = new byte[fileSizes[file]];
                     fileSizes[file] = 0;
                  }

                  // The trailer is rewound to the same offset so the second pass reads the same
                  // deltas again.
                  trailer.position = offset * -469479215;
                  int read = 0;

                  // The copy pass walks the payload from byte 0. In the example, file 0 takes
                  // bytes 0 to 9 and file 1 takes bytes 10 to 24, which ends exactly at the
                  // trailer offset.
                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int file = 0; file < count; ++file) {
                        if(guard == -1423703777) {
                           throw new IllegalStateException();
                        }

                        chunkSize += trailer.readInt(1959269859);
                        System.arraycopy(unpacked, read, files[file], fileSizes[file], chunkSize);
                        fileSizes[file] += chunkSize;
                        read += chunkSize;
                     }
                  }

                  for(int file = 0; file < count; ++file) {
                     if(guard == -1423703777) {
                        throw new IllegalStateException();
                     }

                     // Without clearOnRead each file goes through TileItem.unpackOrCopy before it
                     // is stored. With clearOnRead the byte array is stored as it is, and readers
                     // null it after one read.
                     if(!this.clearOnRead) {
                        if(guard == -1423703777) {
                           throw new IllegalStateException();
                        }

                        entries[ids[file]] = TileItem.unpackOrCopy(files[file], false, -1837930508);
                     } else {
                        entries[ids[file]] = files[file];
                     }
                  }
               } else if(!this.clearOnRead) {
                  if(guard == -1423703777) {
                     throw new IllegalStateException();
                  }

                  // With one file there is no trailer, so the single listed entry id receives the
                  // whole decompressed payload.
                  entries[ids[0]] = TileItem.unpackOrCopy(unpacked, false, -1465178630);
               } else {
                  entries[ids[0]] = unpacked;
               }

               return true;
            }
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.y(").append(')').toString());
      }
   }

   /**
    * Reports whether a file can be served without decoding it here. The answer is true if the slot
    * is already filled or the group's raw blob is present, even when file is not one of the
    * group's listed entry ids. Out-of-range indexes give false.
    */
   public boolean hasEntry(int group, int file) {
      if(group < 0 || group >= this.slots.length || this.slots[group] == null || file < 0 || file >= this.slots[group].length) {
         return false;
      } else if(this.slots[group][file] != null) {
         return true;
      } else if(null != this.rawData[group]) {
         return true;
      } else {
         this.onMissing(group, 249924019);
         return null != this.rawData[group];
      }
   }

   /**
    * Returns the size of the group table, which is the highest group id plus 1, not the number of
    * groups listed in the index.
    */
   public int groupTotal() {
      return this.slots.length;
   }

   /**
    * Empties every decoded slot in every group and leaves rawData untouched. A guard equal to one
    * fixed value throws at the first group that has a slot array.
    */
   public void clearAllSlots(int guard) {
      try {
         for(int group = 0; group < this.slots.length; ++group) {
            if(this.slots[group] != null) {
               if(guard == -153028342) {
                  throw new IllegalStateException();
               }

               for(int file = 0; file < this.slots[group].length; ++file) {
                  if(guard == -153028342) {
                     throw new IllegalStateException();
                  }

                  this.slots[group][file] = null;
               }
            }
         }

         return;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.t(").append(')').toString());
      }
   }

   /**
    * Returns the number of file positions in a group, which is its highest entry id plus 1. A
    * group id with no slot array makes the access fail, and the failure is wrapped.
    */
   public int getSlotCount(int group, byte guard) {
      try {
         return this.slots[group].length;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.l(").append(')').toString());
      }
   }

   /**
    * Name-based form of hasSlotLoaded. Names are lower-cased before hashing, and the check needs
    * the named index tables.
    */
   public boolean hasByPair(String groupName, String fileName) {
      String groupLower = groupName.toLowerCase();
      String fileLower = fileName.toLowerCase();
      int group = this.nameIndex.get(BitBuffer2.hashString(groupLower, (byte)1));
      return this.hasSlotLoaded(group, this.valueIndexes[group].get(BitBuffer2.hashString(fileLower, (byte)1)), -721497149);
   }

   /**
    * Performs the same decode as tryLoad without the guard checks. A null key, or one whose four
    * words are all zero, skips decryption.
    */
   boolean decodeGroupAlt(int group, int[] keys) {
      if(this.rawData[group] == null) {
         return false;
      } else {
         int count = this.entryCounts[group];
         int[] ids = this.entryIds[group];
         Object[] entries = this.slots[group];
         boolean complete = true;

         for(int i = 0; i < count; ++i) {
            if(entries[ids[i]] == null) {
               complete = false;
               break;
            }
         }

         if(complete) {
            return true;
         } else {
            byte[] packed;
            if(keys != null && (0 != keys[0] || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
               packed = LocDefinition3.toBytes(this.rawData[group], true, (byte)120);
               PacketBuffer cipher = new PacketBuffer(packed);
               cipher.xteaDecrypt(keys, 5, cipher.data.length, 17996049);
            } else {
               packed = LocDefinition3.toBytes(this.rawData[group], false, (byte)88);
            }

            byte[] unpacked;
            try {
               unpacked = ArchiveCodec.decompress(packed, -1986912666);
            } catch (RuntimeException ex) {
               // The diagnostic fields match tryLoad's: key presence, group, packed length, two
               // checksums, the recorded size and the index checksum.
               throw Projectile.wrapException(ex, "" + (null != keys) + "," + group + "," + packed.length + "," + Checksum.compute(packed, packed.length, 1767051343) + "," + Checksum.compute(packed, packed.length - 2, 1767051343) + "," + this.sizes[group] + "," + this.checksum * 591880607);
            }

            if(this.clearRawOnLoad) {
               this.rawData[group] = null;
            }

            // Same trailer layout as in tryLoad: the chunk count is the last byte, one int delta
            // per file per chunk sits before it, and two passes are made, sizing first and copying
            // second.
            if(count > 1) {
               int offset = -1 + unpacked.length;
               int chunks = unpacked[offset] & 255;
               offset -= chunks * count * 4;
               PacketBuffer trailer = new PacketBuffer(unpacked);
               int[] fileSizes = new int[count];
               trailer.position = offset * -469479215;

               for(int chunk = 0; chunk < chunks; ++chunk) {
                  int size = 0;

                  for(int file = 0; file < count; ++file) {
                     size += trailer.readInt(2114392270);
                     fileSizes[file] += size;
                  }
               }

               byte[][] files = new byte[count][];

               for(int file = 0; file < count; ++file) {
                  files[file] = new byte[fileSizes[file]];
                  fileSizes[file] = 0;
               }

               trailer.position = offset * -1615526629;
               int read = 0;

               for(int chunk = 0; chunk < chunks; ++chunk) {
                  int chunkSize = 0;

                  for(int file = 0; file < count; ++file) {
                     chunkSize += trailer.readInt(2079101350);
                     System.arraycopy(unpacked, read, files[file], fileSizes[file], chunkSize);
                     fileSizes[file] += chunkSize;
                     read += chunkSize;
                  }
               }

               for(int file = 0; file < count; ++file) {
                  if(!this.clearOnRead) {
                     entries[ids[file]] = TileItem.unpackOrCopy(files[file], false, -1569173082);
                  } else {
                     entries[ids[file]] = files[file];
                  }
               }
            } else if(!this.clearOnRead) {
               entries[ids[0]] = TileItem.unpackOrCopy(unpacked, false, 1598260261);
            } else {
               entries[ids[0]] = unpacked;
            }

            return true;
         }
      }
   }

   /**
    * Clears one group's decoded slots. Any guard value of 16 or less throws on the first file, so
    * only larger values let the loop run. A group whose slot array is empty never reaches that
    * check.
    */
   public void clearSlots(int group, byte guard) {
      try {
         for(int file = 0; file < this.slots[group].length; ++file) {
            if(guard <= 16) {
               throw new IllegalStateException();
            }

            this.slots[group][file] = null;
         }

         return;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.q(").append(')').toString());
      }
   }

   /**
    * Same decode as decodeGroupAlt. The result is false only when the raw blob is absent, and true
    * once every listed entry id holds a value.
    */
   boolean decodeGroupIfReady(int group, int[] keys) {
      if(this.rawData[group] == null) {
         return false;
      } else {
         int count = this.entryCounts[group];
         int[] ids = this.entryIds[group];
         Object[] entries = this.slots[group];
         boolean complete = true;

         for(int i = 0; i < count; ++i) {
            if(entries[ids[i]] == null) {
               complete = false;
               break;
            }
         }

         if(complete) {
            return true;
         } else {
            byte[] packed;
            if(keys != null && (0 != keys[0] || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
               packed = LocDefinition3.toBytes(this.rawData[group], true, (byte)66);
               PacketBuffer cipher = new PacketBuffer(packed);
               cipher.xteaDecrypt(keys, 5, cipher.data.length, 1520332941);
            } else {
               packed = LocDefinition3.toBytes(this.rawData[group], false, (byte)23);
            }

            byte[] unpacked;
            try {
               unpacked = ArchiveCodec.decompress(packed, -1639019276);
            } catch (RuntimeException ex) {
               throw Projectile.wrapException(ex, "" + (null != keys) + "," + group + "," + packed.length + "," + Checksum.compute(packed, packed.length, 1767051343) + "," + Checksum.compute(packed, packed.length - 2, 1767051343) + "," + this.sizes[group] + "," + this.checksum * 591880607);
            }

            if(this.clearRawOnLoad) {
               this.rawData[group] = null;
            }

            // Multi-file split using the chunk trailer, as in tryLoad.
            if(count > 1) {
               int offset = -1 + unpacked.length;
               int chunks = unpacked[offset] & 255;
               offset -= chunks * count * 4;
               PacketBuffer trailer = new PacketBuffer(unpacked);
               int[] fileSizes = new int[count];
               trailer.position = offset * -469479215;

               for(int chunk = 0; chunk < chunks; ++chunk) {
                  int size = 0;

                  for(int file = 0; file < count; ++file) {
                     size += trailer.readInt(1856818927);
                     fileSizes[file] += size;
                  }
               }

               byte[][] files = new byte[count][];

               for(int file = 0; file < count; ++file) {
                  files[file] = new byte[fileSizes[file]];
                  fileSizes[file] = 0;
               }

               trailer.position = offset * -1477250141;
               int read = 0;

               for(int chunk = 0; chunk < chunks; ++chunk) {
                  int chunkSize = 0;

                  for(int file = 0; file < count; ++file) {
                     chunkSize += trailer.readInt(1559262065);
                     System.arraycopy(unpacked, read, files[file], fileSizes[file], chunkSize);
                     fileSizes[file] += chunkSize;
                     read += chunkSize;
                  }
               }

               for(int file = 0; file < count; ++file) {
                  if(!this.clearOnRead) {
                     entries[ids[file]] = TileItem.unpackOrCopy(files[file], false, 1201838918);
                  } else {
                     entries[ids[file]] = files[file];
                  }
               }
            } else if(!this.clearOnRead) {
               entries[ids[0]] = TileItem.unpackOrCopy(unpacked, false, 637527545);
            } else {
               entries[ids[0]] = unpacked;
            }

            return true;
         }
      }
   }

   /**
    * Walks every group listed in the index and gives each absent raw blob one onMissing call. The
    * loop does not stop at the first miss, so every missing group gets its call before false is
    * returned.
    */
   public boolean allReady() {
      boolean ready = true;

      for(int i = 0; i < this.groupIds.length; ++i) {
         int group = this.groupIds[i];
         if(null == this.rawData[group]) {
            this.onMissing(group, 571406031);
            if(this.rawData[group] == null) {
               ready = false;
            }
         }
      }

      return ready;
   }

   /**
    * Per-group sizes read from the index, indexed by group id.
    */
   int[] sizes;
   /**
    * One static loader instance is shared by every archive and used by decompressArchive for types
    * other than 0 and 1.
    */
   static ArchiveLoader loader = new ArchiveLoader();
   /**
    * When set, a group's raw blob is dropped once it has been decoded into slots.
    */
   boolean clearRawOnLoad;
   /**
    * While this is 0, decompressArchive applies no upper limit to the lengths it reads. It starts
    * at 0.
    */
   static int sizeLimitSeed = 0;
   static final int FLAG = 1;
   /**
    * Per-group revision values read from the index, indexed by group id.
    */
   int[] revisions;
   /**
    * Entry name hashes per group, indexed by entry id. They are filled only for named indexes.
    */
   int[][] entryValues;
   /**
    * Per-group raw blobs, indexed by group id. Decode methods read them, and clearRawOnLoad nulls
    * them.
    */
   Object[] rawData;
   /**
    * Decoded files as slots[group][entryId]. A null inner array means the group id is not in the
    * index, and a null element means the file is not decoded or has been cleared.
    */
   Object[][] slots;
   /**
    * Maps a group name hash to a group id. It is set only when the index has the named flag.
    */
   IntHashTable nameIndex;
   /**
    * When set, files are stored as plain byte arrays, and several readers null the slot after
    * handing the bytes out.
    */
   boolean clearOnRead;
   /**
    * Parses the same index layout as loadIndexNew, in the same section order and with the same
    * format range 5 to 7.
    */
   void loadIndexAlt(byte[] index) {
      this.checksum = Checksum.compute(index, index.length, 1767051343) * 753105503;
      PacketBuffer buffer = new PacketBuffer(ArchiveCodec.decompress(index, -1997315390));
      int format = buffer.readUnsignedByte((byte)2);
      if(format >= 5 && format <= 7) {
         if(format >= 6) {
            buffer.readInt(1786562723);
         }

         int named = buffer.readUnsignedByte((byte)2);
         if(format >= 7) {
            this.groupCount = buffer.readSmartUnsigned(1456133256) * -1886672457;
         } else {
            this.groupCount = buffer.readUnsignedShort(993992659) * -1886672457;
         }

         // Group ids are delta-coded here as well, so each delta adds to the previous id.
         int lastId = 0;
         int maxGroup = -1;
         this.groupIds = new int[this.groupCount * 498369543];
         if(format >= 7) {
            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               lastId += buffer.readSmartUnsigned(1456133256);
               this.groupIds[i] = lastId;
               if(this.groupIds[i] > maxGroup) {
                  maxGroup = this.groupIds[i];
               }
            }
         } else {
            for(int i = 0; i < 498369543 * this.groupCount; ++i) {
               lastId += buffer.readUnsignedShort(1408546964);
               this.groupIds[i] = lastId;
               if(this.groupIds[i] > maxGroup) {
                  maxGroup = this.groupIds[i];
               }
            }
         }

         // Per-group arrays are indexed by group id and sized by the highest id plus 1.
         this.sizes = new int[maxGroup + 1];
         this.revisions = new int[maxGroup + 1];
         this.entryCounts = new int[1 + maxGroup];
         this.entryIds = new int[1 + maxGroup][];
         this.rawData = new Object[maxGroup + 1];
         this.slots = new Object[1 + maxGroup][];
         if(0 != named) {
            this.nameKeys = new int[maxGroup + 1];

            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               this.nameKeys[this.groupIds[i]] = buffer.readInt(2053000338);
            }

            this.nameIndex = new IntHashTable(this.nameKeys);
         }

         for(int i = 0; i < this.groupCount * 498369543; ++i) {
            this.sizes[this.groupIds[i]] = buffer.readInt(2134942589);
         }

         for(int i = 0; i < this.groupCount * 498369543; ++i) {
            this.revisions[this.groupIds[i]] = buffer.readInt(1989574443);
         }

         for(int i = 0; i < 498369543 * this.groupCount; ++i) {
            this.entryCounts[this.groupIds[i]] = buffer.readUnsignedShort(109045902);
         }

         // Entry ids are delta-coded per group, and the running value restarts at 0 for each
         // group.
         if(format >= 7) {
            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               int lastEntry = 0;
               int maxEntry = -1;
               this.entryIds[group] = new int[count];

               for(int j = 0; j < count; ++j) {
                  lastEntry += buffer.readSmartUnsigned(1456133256);
                  this.entryIds[group][j] = lastEntry;
                  if(this.entryIds[group][j] > maxEntry) {
                     maxEntry = this.entryIds[group][j];
                  }
               }

               this.slots[group] = new Object[maxEntry + 1];
            }
         } else {
            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               int lastEntry = 0;
               int maxEntry = -1;
               this.entryIds[group] = new int[count];

               for(int j = 0; j < count; ++j) {
                  lastEntry += buffer.readUnsignedShort(1076325252);
                  this.entryIds[group][j] = lastEntry;
                  if(this.entryIds[group][j] > maxEntry) {
                     maxEntry = this.entryIds[group][j];
                  }
               }

               this.slots[group] = new Object[1 + maxEntry];
            }
         }

         if(0 != named) {
            this.entryValues = new int[1 + maxGroup][];
            this.valueIndexes = new IntHashTable[1 + maxGroup];

            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               // Entry name hashes are placed at each entry's id inside an array the size of the
               // group's slot array.
               this.entryValues[group] = new int[this.slots[group].length];

               for(int j = 0; j < count; ++j) {
                  this.entryValues[group][this.entryIds[group][j]] = buffer.readInt(1863340871);
               }

               this.valueIndexes[group] = new IntHashTable(this.entryValues[group]);
            }

         }
      } else {
         // Formats outside 5 to 7 throw with an empty message, after checksum has been set.
         throw new RuntimeException("");
      }
   }

   /**
    * Number of groups listed in the index, set by the index loaders and used as their loop bound.
    */
   int groupCount;
   /**
    * Hook called when a group's raw blob is missing. The base version does nothing, and its
    * callers re-test rawData after it, so any change in the outcome has to come from an override
    * that fills rawData[group].
    */
   void onMissing(int group, int guard) {
      try {
         return;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.b(").append(')').toString());
      }
   }

   void onPurge(int value) {
   }

   /**
    * Performs the same decode as decodeGroupAlt and decodeGroupIfReady: it checks whether the
    * group is complete, decrypts when the key is non-zero, decompresses, splits by the trailer and
    * stores the files.
    */
   boolean decodeGroupOld(int group, int[] keys) {
      if(this.rawData[group] == null) {
         return false;
      } else {
         int count = this.entryCounts[group];
         int[] ids = this.entryIds[group];
         Object[] entries = this.slots[group];
         boolean complete = true;

         for(int i = 0; i < count; ++i) {
            if(entries[ids[i]] == null) {
               complete = false;
               break;
            }
         }

         if(complete) {
            return true;
         } else {
            byte[] packed;
            if(keys != null && (0 != keys[0] || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
               packed = LocDefinition3.toBytes(this.rawData[group], true, (byte)107);
               PacketBuffer cipher = new PacketBuffer(packed);
               cipher.xteaDecrypt(keys, 5, cipher.data.length, -598105403);
            } else {
               packed = LocDefinition3.toBytes(this.rawData[group], false, (byte)16);
            }

            byte[] unpacked;
            try {
               unpacked = ArchiveCodec.decompress(packed, -1854712484);
            } catch (RuntimeException ex) {
               throw Projectile.wrapException(ex, "" + (null != keys) + "," + group + "," + packed.length + "," + Checksum.compute(packed, packed.length, 1767051343) + "," + Checksum.compute(packed, packed.length - 2, 1767051343) + "," + this.sizes[group] + "," + this.checksum * 591880607);
            }

            if(this.clearRawOnLoad) {
               this.rawData[group] = null;
            }

            // Multi-file split. The chunk count is in the last byte, and the delta trailer sits
            // just before it.
            if(count > 1) {
               int offset = -1 + unpacked.length;
               int chunks = unpacked[offset] & 255;
               offset -= chunks * count * 4;
               PacketBuffer trailer = new PacketBuffer(unpacked);
               int[] fileSizes = new int[count];
               trailer.position = offset * -469479215;

               for(int chunk = 0; chunk < chunks; ++chunk) {
                  int size = 0;

                  for(int file = 0; file < count; ++file) {
                     size += trailer.readInt(1660604261);
                     fileSizes[file] += size;
                  }
               }

               byte[][] files = new byte[count][];

               for(int file = 0; file < count; ++file) {
                  files[file] = new byte[fileSizes[file]];
                  fileSizes[file] = 0;
               }

               trailer.position = offset * -469479215;
               int read = 0;

               for(int chunk = 0; chunk < chunks; ++chunk) {
                  int chunkSize = 0;

                  for(int file = 0; file < count; ++file) {
                     chunkSize += trailer.readInt(1519354891);
                     System.arraycopy(unpacked, read, files[file], fileSizes[file], chunkSize);
                     fileSizes[file] += chunkSize;
                     read += chunkSize;
                  }
               }

               for(int file = 0; file < count; ++file) {
                  if(!this.clearOnRead) {
                     entries[ids[file]] = TileItem.unpackOrCopy(files[file], false, -421803771);
                  } else {
                     entries[ids[file]] = files[file];
                  }
               }
            } else if(!this.clearOnRead) {
               entries[ids[0]] = TileItem.unpackOrCopy(unpacked, false, -2092567155);
            } else {
               entries[ids[0]] = unpacked;
            }

            return true;
         }
      }
   }

   /**
    * Keyless read through getSlotBytes, so a filled slot is cleared after reading when clearOnRead
    * is set.
    */
   public byte[] getSlot(int group, int file) {
      return this.getSlotBytes(group, file, (int[])null, -16319212);
   }

   /**
    * Checks only rawData, not decoded slots, so a group already decoded with clearRawOnLoad set
    * reports false unless onMissing refills it. There is no bounds check on group.
    */
   public boolean isGroupReady(int group) {
      if(null != this.rawData[group]) {
         return true;
      } else {
         this.onMissing(group, 1686270656);
         return this.rawData[group] != null;
      }
   }

   /**
    * Same test as isGroupReady: true if the raw blob is present, either at once or after one
    * onMissing call.
    */
   public boolean isGroupAvailable(int group) {
      if(null != this.rawData[group]) {
         return true;
      } else {
         this.onMissing(group, 1924715147);
         return this.rawData[group] != null;
      }
   }

   void clearEverything(int value) {
   }

   /**
    * Nulls every decoded file of one group. The raw blob is kept, and a group without a slot array
    * throws.
    */
   public void dropGroup(int group) {
      for(int file = 0; file < this.slots[group].length; ++file) {
         this.slots[group][file] = null;
      }

   }

   /**
    * Same rule as hasEntry: out of range gives false, and a filled slot or a present raw blob
    * gives true. Only when both are missing is onMissing called once before rawData is checked
    * again.
    */
   public boolean hasSlot(int group, int file) {
      if(group >= 0 && group < this.slots.length && null != this.slots[group] && file >= 0 && file < this.slots[group].length) {
         if(this.slots[group][file] != null) {
            return true;
         } else if(null != this.rawData[group]) {
            return true;
         } else {
            this.onMissing(group, 1270634039);
            return null != this.rawData[group];
         }
      } else {
         return false;
      }
   }

   /**
    * Number of files listed per group, indexed by group id. It can be smaller than the slot array
    * length when entry ids are sparse.
    */
   int[] entryCounts;
   /**
    * Clears one group's decoded slots in the same way as flushGroup and dropGroup.
    */
   public void clearGroup(int group) {
      for(int file = 0; file < this.slots[group].length; ++file) {
         this.slots[group][file] = null;
      }

   }

   /**
    * Resolves a single id in the same way as getSingleBytes but reads through readSlot, which
    * leaves the slot filled regardless of clearOnRead.
    */
   public byte[] readOne(int id) {
      if(this.slots.length == 1) {
         return this.readSlot(0, id, 355204556);
      } else if(1 == this.slots[id].length) {
         return this.readSlot(id, 0, 2006073309);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same single-id resolution as readOne, and it likewise reads without clearing.
    */
   public byte[] readSingle(int id) {
      if(this.slots.length == 1) {
         return this.readSlot(0, id, 2123191369);
      } else if(1 == this.slots[id].length) {
         return this.readSlot(id, 0, 2001466819);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Main keyed read. Out-of-range or unlisted indexes give null, a missing slot triggers decode
    * of the whole group with one onMissing retry, and clearOnRead frees the slot after the bytes
    * are taken. The guard checks throw only for one fixed value, which none of the callers shown
    * passes.
    */
   public byte[] getSlotBytes(int group, int file, int[] keys, int guard) {
      try {
         if(group >= 0 && group < this.slots.length) {
            if(guard == 1820930807) {
               throw new IllegalStateException();
            }

            if(this.slots[group] != null) {
               if(guard == 1820930807) {
                  throw new IllegalStateException();
               }

               if(file >= 0) {
                  if(guard == 1820930807) {
                     throw new IllegalStateException();
                  }

                  if(file < this.slots[group].length) {
                     if(null == this.slots[group][file]) {
                        if(guard == 1820930807) {
                           throw new IllegalStateException();
                        }

                        // When the first decode fails, onMissing gets one chance to supply the
                        // blob before a second attempt, and null is returned if that also fails.
                        if(!this.tryLoad(group, keys, 34894369)) {
                           this.onMissing(group, 1934499154);
                           if(!this.tryLoad(group, keys, -288212132)) {
                              return null;
                           }
                        }
                     }

                     byte[] data = LocDefinition3.toBytes(this.slots[group][file], false, (byte)16);
                     // The bytes are taken out before the slot is nulled, so the caller still
                     // receives them. The next read has to decode the group again.
                     if(this.clearOnRead) {
                        this.slots[group][file] = null;
                     }

                     return data;
                  }

                  if(guard == 1820930807) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.e(").append(')').toString());
      }
   }

   /**
    * Same walk as allReady, but any guard other than one fixed value throws on the first listed
    * group. With no groups listed, the result is true whatever the guard.
    */
   public boolean isFullyLoaded(int guard) {
      try {
         boolean ready = true;

         for(int i = 0; i < this.groupIds.length; ++i) {
            if(guard != -1280861589) {
               throw new IllegalStateException();
            }

            int group = this.groupIds[i];
            if(null == this.rawData[group]) {
               if(guard != -1280861589) {
                  throw new IllegalStateException();
               }

               this.onMissing(group, 730466885);
               if(this.rawData[group] == null) {
                  if(guard != -1280861589) {
                     throw new IllegalStateException();
                  }

                  ready = false;
               }
            }
         }

         return ready;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.u(").append(')').toString());
      }
   }

   /**
    * Group name hashes indexed by group id, which is the array behind nameIndex.
    */
   int[] nameKeys;
   /**
    * Returns the table size, which is the highest group id plus 1. The guard is not read.
    */
   public int getGroupCount(int guard) {
      try {
         return this.slots.length;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.x(").append(')').toString());
      }
   }

   /**
    * The two flags control memory release and cannot be changed after construction: one drops raw
    * blobs after decoding, the other frees decoded files after reading.
    */
   ResourceArchive(boolean clearRawOnLoad, boolean clearOnRead) {
      try {
         this.clearRawOnLoad = clearRawOnLoad;
         this.clearOnRead = clearOnRead;
         return;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.<init>(").append(')').toString());
      }
   }

   /**
    * Nulls every decoded slot across all groups while keeping raw blobs, so files can be decoded
    * again as long as rawData still holds them.
    */
   public void clearEverythingPublic() {
      for(int group = 0; group < this.slots.length; ++group) {
         if(this.slots[group] != null) {
            for(int file = 0; file < this.slots[group].length; ++file) {
               this.slots[group][file] = null;
            }
         }
      }

   }

   /**
    * Same two-way name resolution as containsNamed: a file inside the empty-named group if that
    * group exists, otherwise a group with an empty file name.
    */
   public boolean containsKey(String name) {
      return this.findId("", (short)-19506) != -1?this.hasByNames("", name, 52079485):this.hasByNames(name, "", 1982394010);
   }

   void dropGroupHook(int value) {
   }

   /**
    * Same resolution as containsNamed. A guard of 1 throws, but only when the empty-named group
    * exists.
    */
   public boolean containsNamedFlag(String name, byte guard) {
      try {
         if(this.findId("", (short)-15558) != -1) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            return this.hasByNames("", name, -183650741);
         } else {
            return this.hasByNames(name, "", 168456226);
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.f(").append(')').toString());
      }
   }

   /**
    * Keyed read with clear-on-read. Bounds, decode and retry steps match getBytesWith.
    */
   public byte[] getBytesSafe(int group, int file, int[] keys) {
      if(group >= 0 && group < this.slots.length && this.slots[group] != null && file >= 0 && file < this.slots[group].length) {
         if(null == this.slots[group][file] && !this.tryLoad(group, keys, 105726734)) {
            this.onMissing(group, 875010096);
            if(!this.tryLoad(group, keys, -126120204)) {
               return null;
            }
         }

         byte[] data = LocDefinition3.toBytes(this.slots[group][file], false, (byte)64);
         if(this.clearOnRead) {
            this.slots[group][file] = null;
         }

         return data;
      } else {
         return null;
      }
   }

   /**
    * Availability check used by the name-based existence tests. It returns true if the slot holds
    * data or the raw blob is present, calling onMissing once before giving up. Guard values of
    * -385312525 or more throw once group is non-negative, so callers must pass smaller values.
    */
   public boolean hasSlotLoaded(int group, int file, int guard) {
      try {
         if(group >= 0) {
            if(guard >= -385312525) {
               throw new IllegalStateException();
            }

            if(group < this.slots.length && null != this.slots[group]) {
               if(guard >= -385312525) {
                  throw new IllegalStateException();
               }

               if(file >= 0) {
                  if(guard >= -385312525) {
                     throw new IllegalStateException();
                  }

                  if(file < this.slots[group].length) {
                     if(this.slots[group][file] != null) {
                        if(guard >= -385312525) {
                           throw new IllegalStateException();
                        }

                        return true;
                     }

                     if(null != this.rawData[group]) {
                        if(guard >= -385312525) {
                           throw new IllegalStateException();
                        }

                        return true;
                     }

                     this.onMissing(group, 300671136);
                     if(null != this.rawData[group]) {
                        if(guard >= -385312525) {
                           throw new IllegalStateException();
                        }

                        return true;
                     }

                     return false;
                  }

                  if(guard >= -385312525) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.w(").append(')').toString());
      }
   }

   /**
    * Returns the highest group id plus 1, the same value as groupTotal.
    */
   public int slotTotal() {
      return this.slots.length;
   }

   /**
    * Clears one group's decoded slots and keeps its raw blob.
    */
   public void emptyGroup(int group) {
      for(int file = 0; file < this.slots[group].length; ++file) {
         this.slots[group][file] = null;
      }

   }

   /**
    * Resolves name through the empty-named group if one exists, otherwise as a group name, as
    * containsNamed does.
    */
   public boolean hasName(String name) {
      return this.findId("", (short)-22179) != -1?this.hasByNames("", name, -501804932):this.hasByNames(name, "", 888674700);
   }

   /**
    * Single-id read through readSlot. A single-group archive reads file id of group 0, and
    * otherwise group id must have exactly one slot.
    */
   public byte[] readSingleFile(int id) {
      if(this.slots.length == 1) {
         return this.readSlot(0, id, 1338399698);
      } else if(1 == this.slots[id].length) {
         return this.readSlot(id, 0, 933105611);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Nulls each decoded file of one group. There is no bounds check.
    */
   public void resetGroup(int group) {
      for(int file = 0; file < this.slots[group].length; ++file) {
         this.slots[group][file] = null;
      }

   }

   /**
    * Same availability rule as hasEntry and hasSlot. It does not decode, and onMissing runs only
    * when both the slot and the raw blob are missing.
    */
   public boolean hasSlotReady(int group, int file) {
      if(group < 0 || group >= this.slots.length || null == this.slots[group] || file < 0 || file >= this.slots[group].length) {
         return false;
      } else if(this.slots[group][file] != null) {
         return true;
      } else if(null != this.rawData[group]) {
         return true;
      } else {
         this.onMissing(group, 2040282936);
         return null != this.rawData[group];
      }
   }

   void noopHook(int value) {
   }

   /**
    * Looks up the group by its lower-cased name hash, then the file within it by its own hash, and
    * reads without a key.
    */
   public byte[] getByPair(String groupName, String fileName) {
      String groupLower = groupName.toLowerCase();
      String fileLower = fileName.toLowerCase();
      int group = this.nameIndex.get(BitBuffer2.hashString(groupLower, (byte)1));
      return this.readRaw(group, this.valueIndexes[group].get(BitBuffer2.hashString(fileLower, (byte)1)), (byte)0);
   }

   /**
    * Unpacks a container: one type byte, a four-byte stored length, then for compressed types a
    * four-byte unpacked length followed by the data. Both lengths must be non-negative and, when
    * sizeLimitSeed is non-zero, within a limit derived from it. Otherwise a RuntimeException is
    * thrown.
    */
   static final byte[] decompressArchive(byte[] packed) {
      PacketBuffer buffer = new PacketBuffer(packed);
      int compression = buffer.readUnsignedByte((byte)2);
      int length = buffer.readInt(1697316388);
      // A negative stored length is rejected at once. The upper limit applies only when
      // sizeLimitSeed is non-zero.
      if(length >= 0 && (0 == sizeLimitSeed * -1907679981 || length <= sizeLimitSeed * 1400314866)) {
         byte[] output;
         // type 0 is stored as is; type 1 goes through Decompressor2, anything else through the shared loader
         if(compression == 0) {
            // Type 0 holds uncompressed data, so the next length bytes after the five header bytes
            // are copied out directly.
            output = new byte[length];
            buffer.readBytes2(output, 0, length, 1060342093);
            return output;
         } else {
            // Compressed types carry the unpacked size, which is checked in the same way and then
            // used to allocate the output buffer.
            int unpackedLength = buffer.readInt(1969390653);
            if(unpackedLength >= 0 && (0 == -1907679981 * sizeLimitSeed || unpackedLength <= 1069360230 * sizeLimitSeed)) {
               output = new byte[unpackedLength];
               if(1 == compression) {
                  // Type 1 reads straight from the packed array. Its data starts after nine header
                  // bytes: one type byte and two four-byte lengths.
                  Decompressor2.decompress(output, unpackedLength, packed, length, 9);
               } else {
                  // Every other type is handed to the shared loader, together with the buffer,
                  // which now sits just past the nine header bytes.
                  loader.decompressGzipChecked(buffer, output, 1453942593);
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
    * Nulls every decoded slot in every group that has a slot array. The raw blobs stay, so later
    * reads can decode again.
    */
   public void clearAllSlots() {
      for(int group = 0; group < this.slots.length; ++group) {
         if(this.slots[group] != null) {
            for(int file = 0; file < this.slots[group].length; ++file) {
               this.slots[group][file] = null;
            }
         }
      }

   }

   /**
    * Maps a file name to an entry id inside one group using that group's lower-cased name hash
    * table. Needs a named index.
    */
   public int lookupNameIn(int group, String name) {
      String lower = name.toLowerCase();
      return this.valueIndexes[group].get(BitBuffer2.hashString(lower, (byte)1));
   }

   /**
    * Keyless read through getSlotBytes, so clearOnRead frees the slot after reading.
    */
   public byte[] getSlotBytesDefault(int group, int file) {
      return this.getSlotBytes(group, file, (int[])null, 1007829077);
   }

   /**
    * Group ids in index order. They are non-decreasing because they are sums of unsigned deltas,
    * and they serve as the list of groups for the allReady-style walks.
    */
   int[] groupIds;
   /**
    * Index checksum, computed over the packed index bytes. It is printed in decode error messages.
    */
   public int checksum;
   /**
    * Parses the same index layout as loadIndexNew, with guard checks mixed in. The fixed guard
    * value either throws or returns part-way, and an early return leaves the tables half-built, so
    * callers must pass another value.
    */
   void decodeIndex(byte[] index, int guard) {
      try {
         this.checksum = Checksum.compute(index, index.length, 1767051343) * 753105503;
         PacketBuffer buffer = new PacketBuffer(ArchiveCodec.decompress(index, -1995228868));
         int format = buffer.readUnsignedByte((byte)2);
         // Format 5 or above continues. A lower format skips straight to the empty-message
         // RuntimeException at the end.
         if(format >= 5) {
            if(guard == -1739875702) {
               throw new IllegalStateException();
            }

            if(format <= 7) {
               if(format >= 6) {
                  buffer.readInt(1605859510);
               }

               int named = buffer.readUnsignedByte((byte)2);
               if(format >= 7) {
                  if(guard == -1739875702) {
                     throw new IllegalStateException();
                  }

                  this.groupCount = buffer.readSmartUnsigned(1456133256) * -1886672457;
               } else {
                  this.groupCount = buffer.readUnsignedShort(341105470) * -1886672457;
               }

               int lastId = 0;
               int maxGroup = -1;
               this.groupIds = new int[this.groupCount * 498369543];
               if(format >= 7) {
                  if(guard == -1739875702) {
                     return;
                  }

                  // Format 7 group ids are smart-coded deltas added to the previous id.
                  for(int i = 0; i < this.groupCount * 498369543; ++i) {
                     lastId += buffer.readSmartUnsigned(1456133256);
                     this.groupIds[i] = lastId;
                     if(this.groupIds[i] > maxGroup) {
                        maxGroup = this.groupIds[i];
                     }
                  }
               } else {
                  for(int i = 0; i < 498369543 * this.groupCount; ++i) {
                     if(guard == -1739875702) {
                        throw new IllegalStateException();
                     }

                     lastId += buffer.readUnsignedShort(-94499689);
                     this.groupIds[i] = lastId;
                     if(this.groupIds[i] > maxGroup) {
                        maxGroup = this.groupIds[i];
                     }
                  }
               }

               // Per-group arrays are indexed by group id and sized by the highest id plus 1.
               this.sizes = new int[maxGroup + 1];
               this.revisions = new int[maxGroup + 1];
               this.entryCounts = new int[1 + maxGroup];
               this.entryIds = new int[1 + maxGroup][];
               this.rawData = new Object[maxGroup + 1];
               this.slots = new Object[1 + maxGroup][];
               if(0 != named) {
                  if(guard == -1739875702) {
                     throw new IllegalStateException();
                  }

                  this.nameKeys = new int[maxGroup + 1];

                  for(int i = 0; i < this.groupCount * 498369543; ++i) {
                     this.nameKeys[this.groupIds[i]] = buffer.readInt(1910935676);
                  }

                  this.nameIndex = new IntHashTable(this.nameKeys);
               }

               for(int i = 0; i < this.groupCount * 498369543; ++i) {
                  if(guard == -1739875702) {
                     throw new IllegalStateException();
                  }

                  this.sizes[this.groupIds[i]] = buffer.readInt(1631920802);
               }

               for(int i = 0; i < this.groupCount * 498369543; ++i) {
                  if(guard == -1739875702) {
                     throw new IllegalStateException();
                  }

                  this.revisions[this.groupIds[i]] = buffer.readInt(1647586650);
               }

               for(int i = 0; i < 498369543 * this.groupCount; ++i) {
                  if(guard == -1739875702) {
                     return;
                  }

                  this.entryCounts[this.groupIds[i]] = buffer.readUnsignedShort(1075199423);
               }

               if(format >= 7) {
                  if(guard == -1739875702) {
                     throw new IllegalStateException();
                  }

                  // Per-group entry id deltas restart at 0 for each group, and each group's slot
                  // array is sized by its highest entry id.
                  for(int i = 0; i < this.groupCount * 498369543; ++i) {
                     if(guard == -1739875702) {
                        return;
                     }

                     int group = this.groupIds[i];
                     int count = this.entryCounts[group];
                     int lastEntry = 0;
                     int maxEntry = -1;
                     this.entryIds[group] = new int[count];

                     for(int j = 0; j < count; ++j) {
                        lastEntry += buffer.readSmartUnsigned(1456133256);
                        this.entryIds[group][j] = lastEntry;
                        if(this.entryIds[group][j] > maxEntry) {
                           if(guard == -1739875702) {
                              throw new IllegalStateException();
                           }

                           maxEntry = this.entryIds[group][j];
                        }
                     }

                     this.slots[group] = new Object[maxEntry + 1];
                  }
               } else {
                  for(int i = 0; i < this.groupCount * 498369543; ++i) {
                     if(guard == -1739875702) {
                        throw new IllegalStateException();
                     }

                     int group = this.groupIds[i];
                     int count = this.entryCounts[group];
                     int lastEntry = 0;
                     int maxEntry = -1;
                     this.entryIds[group] = new int[count];

                     for(int j = 0; j < count; ++j) {
                        if(guard == -1739875702) {
                           throw new IllegalStateException();
                        }

                        lastEntry += buffer.readUnsignedShort(170407478);
                        this.entryIds[group][j] = lastEntry;
                        if(this.entryIds[group][j] > maxEntry) {
                           if(guard == -1739875702) {
                              return;
                           }

                           maxEntry = this.entryIds[group][j];
                        }
                     }

                     this.slots[group] = new Object[1 + maxEntry];
                  }
               }

               if(0 != named) {
                  if(guard == -1739875702) {
                     return;
                  }

                  this.entryValues = new int[1 + maxGroup][];
                  this.valueIndexes = new IntHashTable[1 + maxGroup];

                  for(int i = 0; i < this.groupCount * 498369543; ++i) {
                     if(guard == -1739875702) {
                        return;
                     }

                     int group = this.groupIds[i];
                     int count = this.entryCounts[group];
                     // Entry name hashes are stored at entry-id positions inside an array sized
                     // like the group's slots.
                     this.entryValues[group] = new int[this.slots[group].length];

                     for(int j = 0; j < count; ++j) {
                        if(guard == -1739875702) {
                           throw new IllegalStateException();
                        }

                        this.entryValues[group][this.entryIds[group][j]] = buffer.readInt(1890509442);
                     }

                     this.valueIndexes[group] = new IntHashTable(this.entryValues[group]);
                  }
               }

               // A successful parse returns here. Falling past the format test means the format is
               // above 7, which is rejected below.
               return;
            }

            if(guard == -1739875702) {
               throw new IllegalStateException();
            }
         }

         throw new RuntimeException("");
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.g(").append(')').toString());
      }
   }

   /**
    * Same name-based read as getByPair: both names are lower-cased and hashed, and the read goes
    * through readRaw without a key.
    */
   public byte[] readByNames(String groupName, String fileName) {
      String groupLower = groupName.toLowerCase();
      String fileLower = fileName.toLowerCase();
      int group = this.nameIndex.get(BitBuffer2.hashString(groupLower, (byte)1));
      return this.readRaw(group, this.valueIndexes[group].get(BitBuffer2.hashString(fileLower, (byte)1)), (byte)0);
   }

   /**
    * Same name-based read as readByNames.
    */
   public byte[] loadByNames(String groupName, String fileName) {
      String groupLower = groupName.toLowerCase();
      String fileLower = fileName.toLowerCase();
      int group = this.nameIndex.get(BitBuffer2.hashString(groupLower, (byte)1));
      return this.readRaw(group, this.valueIndexes[group].get(BitBuffer2.hashString(fileLower, (byte)1)), (byte)0);
   }

   /**
    * Per-group tables mapping an entry name hash to an entry id. They exist only for named
    * indexes.
    */
   IntHashTable[] valueIndexes;
   /**
    * Listed entry ids per group, in index order. Decode methods use them to place files into
    * slots.
    */
   int[][] entryIds;
   /**
    * Same walk as allReady: each listed group missing its raw blob gets one onMissing call, and
    * the result is false if any is still missing.
    */
   public boolean allGroupsReady() {
      boolean ready = true;

      for(int i = 0; i < this.groupIds.length; ++i) {
         int group = this.groupIds[i];
         if(null == this.rawData[group]) {
            this.onMissing(group, 1785135763);
            if(this.rawData[group] == null) {
               ready = false;
            }
         }
      }

      return ready;
   }

   /**
    * Raw-blob availability for one group, with one onMissing call if the blob is absent. Guards of
    * 416 or less throw whenever the answer would be true.
    */
   public boolean isLoaded(int group, short guard) {
      try {
         if(null != this.rawData[group]) {
            if(guard <= 416) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            this.onMissing(group, 437513732);
            if(this.rawData[group] != null) {
               if(guard <= 416) {
                  throw new IllegalStateException();
               }

               return true;
            }

            return false;
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.m(").append(')').toString());
      }
   }

   /**
    * Returns the group id for a lower-cased name hash. Needs a named index.
    */
   public int indexOf(String name) {
      String lower = name.toLowerCase();
      return this.nameIndex.get(BitBuffer2.hashString(lower, (byte)1));
   }

   public int getSlotIndexOf(int group, String name) {
      String lower = name.toLowerCase();
      return this.valueIndexes[group].get(BitBuffer2.hashString(lower, (byte)1));
   }

   /**
    * Group lookup by lower-cased name hash. The existence tests compare its result with -1 to
    * decide whether a group matches.
    */
   public int findId(String name, short guard) {
      try {
         String lower = name.toLowerCase();
         return this.nameIndex.get(BitBuffer2.hashString(lower, (byte)1));
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.d(").append(')').toString());
      }
   }

   /**
    * Keyless read that never clears the slot after reading. Guard values of 304181331 or less
    * throw once group is non-negative, and the callers shown pass larger values.
    */
   public byte[] readSlot(int group, int file, int guard) {
      try {
         if(group >= 0) {
            if(guard <= 304181331) {
               throw new IllegalStateException();
            }

            if(group < this.slots.length) {
               if(guard <= 304181331) {
                  throw new IllegalStateException();
               }

               if(null != this.slots[group] && file >= 0) {
                  if(file < this.slots[group].length) {
                     // A missing slot triggers a decode of the whole group without a key, with one
                     // onMissing retry before null is returned.
                     if(this.slots[group][file] == null && !this.tryLoad(group, (int[])null, 1493101880)) {
                        if(guard <= 304181331) {
                           throw new IllegalStateException();
                        }

                        this.onMissing(group, 233689374);
                        if(!this.tryLoad(group, (int[])null, -2076402586)) {
                           if(guard <= 304181331) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }
                     }

                     return LocDefinition3.toBytes(this.slots[group][file], false, (byte)54);
                  }

                  if(guard <= 304181331) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.o(").append(')').toString());
      }
   }

   /**
    * Same walk as allReady, over every listed group.
    */
   public boolean allLoaded() {
      boolean ready = true;

      for(int i = 0; i < this.groupIds.length; ++i) {
         int group = this.groupIds[i];
         if(null == this.rawData[group]) {
            this.onMissing(group, 1397848561);
            if(this.rawData[group] == null) {
               ready = false;
            }
         }
      }

      return ready;
   }

   /**
    * Single-id read through readRaw. In the per-group case a guard of 4 or more throws, while the
    * single-group case ignores the guard.
    */
   public byte[] getFirstBytes(int id, byte guard) {
      try {
         if(this.slots.length == 1) {
            return this.readRaw(0, id, (byte)0);
         } else if(1 == this.slots[id].length) {
            if(guard >= 4) {
               throw new IllegalStateException();
            } else {
               return this.readRaw(id, 0, (byte)0);
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.j(").append(')').toString());
      }
   }

   void onAccess(int value) {
   }

   /**
    * Keyed read with clear-on-read, with the same steps as getBytesWith and getBytesSafe.
    */
   public byte[] getBytesChecked(int group, int file, int[] keys) {
      if(group >= 0 && group < this.slots.length && this.slots[group] != null && file >= 0 && file < this.slots[group].length) {
         if(null == this.slots[group][file] && !this.tryLoad(group, keys, 1620435998)) {
            this.onMissing(group, 1286666254);
            if(!this.tryLoad(group, keys, 1450183750)) {
               return null;
            }
         }

         byte[] data = LocDefinition3.toBytes(this.slots[group][file], false, (byte)120);
         if(this.clearOnRead) {
            this.slots[group][file] = null;
         }

         return data;
      } else {
         return null;
      }
   }

   /**
    * Resolves the group name and file name through their lower-cased hashes, then asks
    * hasSlotLoaded, passing a guard value that lets it run. The guard argument here is not read.
    */
   public boolean hasByNames(String groupName, String fileName, int guard) {
      try {
         String groupLower = groupName.toLowerCase();
         String fileLower = fileName.toLowerCase();
         int group = this.nameIndex.get(BitBuffer2.hashString(groupLower, (byte)1));
         return this.hasSlotLoaded(group, this.valueIndexes[group].get(BitBuffer2.hashString(fileLower, (byte)1)), -1283740580);
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.v(").append(')').toString());
      }
   }

   /**
    * Keyless read through getSlotBytes with clear-on-read.
    */
   public byte[] getBytes(int group, int file) {
      return this.getSlotBytes(group, file, (int[])null, 739857397);
   }

   /**
    * A negative lookup result is taken as an unknown name and skipped. Otherwise prefetch is
    * called, which does nothing in this class.
    */
   public void dropGroupName(String name) {
      String lower = name.toLowerCase();
      int group = this.nameIndex.get(BitBuffer2.hashString(lower, (byte)1));
      if(group < 0) {
         return;
      }

      this.prefetch(group, (byte)16);
   }

   /**
    * Single-id read through readSlot. Guards of 16776960 or less throw in both the single-group
    * and the per-group case.
    */
   public byte[] readFirstSlot(int id, int guard) {
      try {
         if(this.slots.length == 1) {
            if(guard <= 16776960) {
               throw new IllegalStateException();
            } else {
               return this.readSlot(0, id, 356785331);
            }
         } else if(1 == this.slots[id].length) {
            if(guard <= 16776960) {
               throw new IllegalStateException();
            } else {
               return this.readSlot(id, 0, 2002254993);
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.h(").append(')').toString());
      }
   }

   /**
    * Skips names whose lookup is negative and otherwise forwards the group to prefetch.
    */
   public void requestLoadByName(String name) {
      String lower = name.toLowerCase();
      int group = this.nameIndex.get(BitBuffer2.hashString(lower, (byte)1));
      if(group < 0) {
         return;
      }

      this.prefetch(group, (byte)16);
   }

   /**
    * Returns the group id for a lower-cased name hash, as indexOf does.
    */
   public int lookupName(String name) {
      String lower = name.toLowerCase();
      return this.nameIndex.get(BitBuffer2.hashString(lower, (byte)1));
   }

   /**
    * Parses the same index layout as loadIndexNew, with the format limited to 5 to 7 and the same
    * section order.
    */
   void loadIndex(byte[] index) {
      this.checksum = Checksum.compute(index, index.length, 1767051343) * 753105503;
      PacketBuffer buffer = new PacketBuffer(ArchiveCodec.decompress(index, -1742679158));
      int format = buffer.readUnsignedByte((byte)2);
      if(format >= 5 && format <= 7) {
         if(format >= 6) {
            buffer.readInt(1616477550);
         }

         int named = buffer.readUnsignedByte((byte)2);
         if(format >= 7) {
            this.groupCount = buffer.readSmartUnsigned(1456133256) * -1886672457;
         } else {
            this.groupCount = buffer.readUnsignedShort(721890022) * -1886672457;
         }

         int lastId = 0;
         int maxGroup = -1;
         this.groupIds = new int[this.groupCount * 498369543];
         if(format >= 7) {
            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               // Group id deltas accumulate into absolute ids, and the largest one sets the size
               // of the per-group arrays.
               lastId += buffer.readSmartUnsigned(1456133256);
               this.groupIds[i] = lastId;
               if(this.groupIds[i] > maxGroup) {
                  maxGroup = this.groupIds[i];
               }
            }
         } else {
            for(int i = 0; i < 498369543 * this.groupCount; ++i) {
               lastId += buffer.readUnsignedShort(1094688439);
               this.groupIds[i] = lastId;
               if(this.groupIds[i] > maxGroup) {
                  maxGroup = this.groupIds[i];
               }
            }
         }

         this.sizes = new int[maxGroup + 1];
         this.revisions = new int[maxGroup + 1];
         this.entryCounts = new int[1 + maxGroup];
         this.entryIds = new int[1 + maxGroup][];
         this.rawData = new Object[maxGroup + 1];
         this.slots = new Object[1 + maxGroup][];
         // Group name hashes are present only when the named byte is non-zero.
         if(0 != named) {
            this.nameKeys = new int[maxGroup + 1];

            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               this.nameKeys[this.groupIds[i]] = buffer.readInt(1505350393);
            }

            this.nameIndex = new IntHashTable(this.nameKeys);
         }

         for(int i = 0; i < this.groupCount * 498369543; ++i) {
            this.sizes[this.groupIds[i]] = buffer.readInt(1664402797);
         }

         for(int i = 0; i < this.groupCount * -1276911433; ++i) {
            this.revisions[this.groupIds[i]] = buffer.readInt(1690881958);
         }

         for(int i = 0; i < 498369543 * this.groupCount; ++i) {
            this.entryCounts[this.groupIds[i]] = buffer.readUnsignedShort(1197291013);
         }

         // Entry ids are delta-coded per group, and the slot array length is the highest id plus
         // 1.
         if(format >= 7) {
            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               int lastEntry = 0;
               int maxEntry = -1;
               this.entryIds[group] = new int[count];

               for(int j = 0; j < count; ++j) {
                  lastEntry += buffer.readSmartUnsigned(1456133256);
                  this.entryIds[group][j] = lastEntry;
                  if(this.entryIds[group][j] > maxEntry) {
                     maxEntry = this.entryIds[group][j];
                  }
               }

               this.slots[group] = new Object[maxEntry + 1];
            }
         } else {
            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               int lastEntry = 0;
               int maxEntry = -1;
               this.entryIds[group] = new int[count];

               for(int j = 0; j < count; ++j) {
                  lastEntry += buffer.readUnsignedShort(686916461);
                  this.entryIds[group][j] = lastEntry;
                  if(this.entryIds[group][j] > maxEntry) {
                     maxEntry = this.entryIds[group][j];
                  }
               }

               this.slots[group] = new Object[1 + maxEntry];
            }
         }

         if(0 != named) {
            this.entryValues = new int[1 + maxGroup][];
            this.valueIndexes = new IntHashTable[1 + maxGroup];

            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               // Entry name hashes are placed at entry-id positions.
               this.entryValues[group] = new int[this.slots[group].length];

               for(int j = 0; j < count; ++j) {
                  this.entryValues[group][this.entryIds[group][j]] = buffer.readInt(1559582668);
               }

               this.valueIndexes[group] = new IntHashTable(this.entryValues[group]);
            }

         }
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Parses the same index layout as loadIndexNew.
    */
   void loadIndexLegacy(byte[] index) {
      this.checksum = Checksum.compute(index, index.length, 1767051343) * 753105503;
      PacketBuffer buffer = new PacketBuffer(ArchiveCodec.decompress(index, -1616520341));
      int format = buffer.readUnsignedByte((byte)2);
      if(format >= 5 && format <= 7) {
         if(format >= 6) {
            buffer.readInt(1835256311);
         }

         int named = buffer.readUnsignedByte((byte)2);
         if(format >= 7) {
            this.groupCount = buffer.readSmartUnsigned(1456133256) * -1886672457;
         } else {
            this.groupCount = buffer.readUnsignedShort(1330379605) * -1886672457;
         }

         int lastId = 0;
         int maxGroup = -1;
         // Group ids are stored as deltas from the previous id.
         this.groupIds = new int[this.groupCount * 498369543];
         if(format >= 7) {
            for(int i = 0; i < this.groupCount * -33557085; ++i) {
               lastId += buffer.readSmartUnsigned(1456133256);
               this.groupIds[i] = lastId;
               if(this.groupIds[i] > maxGroup) {
                  maxGroup = this.groupIds[i];
               }
            }
         } else {
            for(int i = 0; i < 498369543 * this.groupCount; ++i) {
               lastId += buffer.readUnsignedShort(1027184584);
               this.groupIds[i] = lastId;
               if(this.groupIds[i] > maxGroup) {
                  maxGroup = this.groupIds[i];
               }
            }
         }

         this.sizes = new int[maxGroup + 1];
         this.revisions = new int[maxGroup + 1];
         this.entryCounts = new int[1 + maxGroup];
         this.entryIds = new int[1 + maxGroup][];
         this.rawData = new Object[maxGroup + 1];
         this.slots = new Object[1 + maxGroup][];
         if(0 != named) {
            this.nameKeys = new int[maxGroup + 1];

            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               this.nameKeys[this.groupIds[i]] = buffer.readInt(1792545129);
            }

            this.nameIndex = new IntHashTable(this.nameKeys);
         }

         for(int i = 0; i < this.groupCount * 498369543; ++i) {
            this.sizes[this.groupIds[i]] = buffer.readInt(1703753517);
         }

         for(int i = 0; i < this.groupCount * 498369543; ++i) {
            this.revisions[this.groupIds[i]] = buffer.readInt(2108005158);
         }

         for(int i = 0; i < 850739877 * this.groupCount; ++i) {
            this.entryCounts[this.groupIds[i]] = buffer.readUnsignedShort(2141932919);
         }

         // Entry id deltas restart at 0 for each group.
         if(format >= 7) {
            for(int i = 0; i < this.groupCount * 498369543; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               int lastEntry = 0;
               int maxEntry = -1;
               this.entryIds[group] = new int[count];

               for(int j = 0; j < count; ++j) {
                  lastEntry += buffer.readSmartUnsigned(1456133256);
                  this.entryIds[group][j] = lastEntry;
                  if(this.entryIds[group][j] > maxEntry) {
                     maxEntry = this.entryIds[group][j];
                  }
               }

               this.slots[group] = new Object[maxEntry + 1];
            }
         } else {
            for(int i = 0; i < this.groupCount * 261546817; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               int lastEntry = 0;
               int maxEntry = -1;
               this.entryIds[group] = new int[count];

               for(int j = 0; j < count; ++j) {
                  lastEntry += buffer.readUnsignedShort(1081480949);
                  this.entryIds[group][j] = lastEntry;
                  if(this.entryIds[group][j] > maxEntry) {
                     maxEntry = this.entryIds[group][j];
                  }
               }

               this.slots[group] = new Object[1 + maxEntry];
            }
         }

         if(0 != named) {
            this.entryValues = new int[1 + maxGroup][];
            this.valueIndexes = new IntHashTable[1 + maxGroup];

            for(int i = 0; i < this.groupCount * 1032202165; ++i) {
               int group = this.groupIds[i];
               int count = this.entryCounts[group];
               // Entry name hash arrays match the length of the group's slot array so they can be
               // indexed by entry id.
               this.entryValues[group] = new int[this.slots[group].length];

               for(int j = 0; j < count; ++j) {
                  this.entryValues[group][this.entryIds[group][j]] = buffer.readInt(1740609306);
               }

               this.valueIndexes[group] = new IntHashTable(this.entryValues[group]);
            }

         }
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Maps a file name to an entry id within one group through its lower-cased hash. The guard is
    * not read.
    */
   public int findEntry(int group, String name, int guard) {
      try {
         String lower = name.toLowerCase();
         return this.valueIndexes[group].get(BitBuffer2.hashString(lower, (byte)1));
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.z(").append(')').toString());
      }
   }

   /**
    * Keyless read that leaves the slot filled whatever clearOnRead is set to, using the same
    * bounds, decode and retry steps as readSlot.
    */
   public byte[] getSlotBytesAt(int group, int file) {
      if(group >= 0 && group < this.slots.length && null != this.slots[group] && file >= 0 && file < this.slots[group].length) {
         if(this.slots[group][file] == null && !this.tryLoad(group, (int[])null, -1077953809)) {
            this.onMissing(group, 1603172650);
            if(!this.tryLoad(group, (int[])null, 1931013343)) {
               return null;
            }
         }

         return LocDefinition3.toBytes(this.slots[group][file], false, (byte)35);
      } else {
         return null;
      }
   }

   /**
    * Returns the stored array itself, so a caller that writes into it changes which ids the decode
    * methods fill.
    */
   public int[] getEntryIdsOf(int group) {
      return this.entryIds[group];
   }

   /**
    * Same walk as allReady, calling onMissing for each listed group that lacks its raw blob.
    */
   public boolean allEntriesLoaded() {
      boolean ready = true;

      for(int i = 0; i < this.groupIds.length; ++i) {
         int group = this.groupIds[i];
         if(null == this.rawData[group]) {
            this.onMissing(group, 719350787);
            if(this.rawData[group] == null) {
               ready = false;
            }
         }
      }

      return ready;
   }

   /**
    * Returns the stored entry id array of a group. A group id outside the table throws, and the
    * failure is wrapped.
    */
   public int[] getEntryIds(int group, int guard) {
      try {
         return this.entryIds[group];
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.r(").append(')').toString());
      }
   }

   /**
    * Same two-way resolution as containsNamed.
    */
   public boolean containsName(String name) {
      return this.findId("", (short)-2625) != -1?this.hasByNames("", name, 416944137):this.hasByNames(name, "", 1775891256);
   }

   /**
    * Skips names whose lookup is negative, and throws instead when the guard is 63. A known name
    * is passed to prefetch.
    */
   public void requestName(String name, byte guard) {
      try {
         String lower = name.toLowerCase();
         int group = this.nameIndex.get(BitBuffer2.hashString(lower, (byte)1));
         if(group < 0) {
            if(guard == 63) {
               throw new IllegalStateException();
            }

            return;
         }

         this.prefetch(group, (byte)16);
         return;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.a(").append(')').toString());
      }
   }

   /**
    * Name-based reads end here. The guard is ignored, and getSlotBytes is called without a key and
    * with a guard value that lets it run.
    */
   public byte[] readRaw(int group, int file, byte guard) {
      try {
         return this.getSlotBytes(group, file, (int[])null, 1335956727);
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("eo.k(").append(')').toString());
      }
   }

}
