/*
 * Stores variable-length records as chains of 520-byte sectors in a backing file, with a separate
 * index file that holds one 6-byte entry per record id. Writers first try to overwrite a record's
 * existing chain in place by following its sector headers. When that walk fails, they append fresh
 * sectors at the end of the file. Readers look up the index entry, then follow the chain, checking
 * each sector header's record id, chain position and owner byte before copying its data. Each
 * method that touches the files holds the lock on backingStore while it uses the static
 * sectorBuffer as scratch space.
 */
import java.io.EOFException;
import java.io.IOException;

/**
 * An instance pairs one backing file with one index file. The owner value it is built with is
 * written into byte 7 of each sector header it writes and is checked there on reads, so a chain
 * written under another owner value fails the check.
 */
public final class PageStore {
   static final int PAGE_SIZE = 2048;
   // One sector: 8-byte header (record id, chain index, next sector, owner) followed by up to 512 data bytes.
   static byte[] sectorBuffer = new byte[520];
   /**
    * Kept multiplied by a fixed constant. The write and read paths multiply it again and compare
    * the product with the record length, rejecting longer records.
    */
   int maxPages;
   /**
    * Stored multiplied by a fixed constant. The low byte of its product with another constant
    * becomes byte 7 of each sector header, and that byte must match when a chain is read or
    * overwritten.
    */
   int ownerId;
   /**
    * Sector file: sector n starts at byte 520 * n. It is also the object that every file-touching
    * method locks.
    */
   BufferedFile backingStore;
   public static String unusedLabel;
   /**
    * Index file: the entry for record id r is the 6 bytes at offset 6 * r.
    */
   BufferedFile indexStore;
   static int unusedCounter;
   static ArchiveStore unusedEvent;
   public static final int UNUSED_FLAG = 209;

   /**
    * A negative length throws IllegalArgumentException whatever the flag. Otherwise a zero flag
    * throws IllegalStateException, and a too-large length with a nonzero flag throws
    * IllegalArgumentException. The catch below rethrows either through ErrorWrapper.wrapError. A
    * valid call returns false only when both the in-place and the append attempts fail, for
    * example on an IOException.
    */
   public boolean writeChecked(int recordId, byte[] data, int length, byte flag) {
      try {
         synchronized(this.backingStore) {
            if (length >= 0) {
               if (flag == 0) {
                  throw new IllegalStateException();
               } else if (length <= this.maxPages * 959890601) {
                  // The true pass reuses the sectors of the chain the index already points to. It
                  // returns false when the record has no index entry or its chain does not match,
                  // and the false pass then writes the whole record as a new chain at the end of
                  // the file.
                  boolean ok = this.writeSectors(recordId, data, length, true, 869060141);
                  if (!ok) {
                     if (flag == 0) {
                        throw new IllegalStateException();
                     }

                     ok = this.writeSectors(recordId, data, length, false, 869060141);
                  }

                  return ok;
               } else if (flag == 0) {
                  throw new IllegalStateException();
               } else {
                  throw new IllegalArgumentException();
               }
            } else {
               throw new IllegalArgumentException();
            }
         }
      } catch (RuntimeException e) {
         // Argument exceptions and IllegalStateException both pass through here, tagged with this
         // method's short marker string.
         throw ErrorWrapper.wrapError(e, "dx.j(" + ')');
      }
   }

   /**
    * The same two-pass write as writeAll, under its own length bound, with no flag check and no
    * exception wrapping; a rejected length throws IllegalArgumentException directly.
    */
   public boolean writeRange(int recordId, byte[] data, int length) {
      synchronized(this.backingStore) {
         if (length >= 0 && length <= this.maxPages * -520143641) {
            boolean ok = this.writeSectors(recordId, data, length, true, 869060141);
            if (!ok) {
               ok = this.writeSectors(recordId, data, length, false, 869060141);
            }

            return ok;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Writes a record by the same scheme as writeSectors. The index entry goes first, then a chain
    * of header-plus-data sectors, written either over the existing chain (useIndex true) or
    * appended at the end of the file. It returns false on an IOException or when the old chain
    * does not match the record.
    */
   boolean transferSectors(int recordId, byte[] data, int length, boolean useIndex) {
      synchronized(this.backingStore) {
         boolean result;
         try {
            int sectorCount;
            if (useIndex) {
               if (this.indexStore.length((byte)2) < 6 + recordId * 6) {
                  return false;
               }

               this.indexStore.seek(6 * recordId);
               this.indexStore.read(sectorBuffer, 0, 6, (byte)91);
               sectorCount = (sectorBuffer[5] & 0xa4981ed5) + ((sectorBuffer[4] & 0xa55a4b18) << 8) + ((sectorBuffer[3] & 0x9f5b8d08) << 16);
               if (sectorCount <= 0 || (long)sectorCount > this.backingStore.length((byte)2) / 520L) {
                  return false;
               }
            } else {
               sectorCount = (int)((this.backingStore.length((byte)2) + 519L) / 520L);
               if (sectorCount == 0) {
                  sectorCount = 1;
               }
            }

            // The new index entry is written before any sector is touched, as 3 bytes of length
            // followed by 3 bytes of first sector.
            sectorBuffer[0] = (byte)(length >> 16);
            sectorBuffer[1] = (byte)(length >> 8);
            sectorBuffer[2] = (byte)length;
            sectorBuffer[3] = (byte)(sectorCount >> 16);
            sectorBuffer[4] = (byte)(sectorCount >> 8);
            sectorBuffer[5] = (byte)sectorCount;
            this.indexStore.seek(6 * recordId);
            this.indexStore.write(sectorBuffer, 0, 6, (byte)104);
            int written = 0;
            int chain = 0;

            while(written < length) {
               int next = 0;
               if (useIndex) {
                  this.backingStore.seek(520 * sectorCount);

                  try {
                     this.backingStore.read(sectorBuffer, 0, 8, (byte)126);
                  } catch (EOFException e) {
                     return true;
                  }

                  int id = (sectorBuffer[1] & 0xd4a28d89) + ((sectorBuffer[0] & 255) << 8);
                  int owner = (sectorBuffer[3] & 0xe09a07e5) + ((sectorBuffer[2] & 0xce465321) << 8);
                  next = ((sectorBuffer[5] & 0xb657cac0) << 8) + ((sectorBuffer[4] & 255) << 16) + (sectorBuffer[6] & 255);
                  int flagByte = sectorBuffer[7] & 255;
                  if (recordId != id || owner != chain || this.ownerId * -1389793986 != flagByte) {
                     return false;
                  }

                  if (next < 0 || (long)next > this.backingStore.length((byte)2) / 520L) {
                     return false;
                  }
               }

               if (0 == next) {
                  useIndex = false;
                  next = (int)((this.backingStore.length((byte)2) + 519L) / 520L);
                  if (0 == next) {
                     ++next;
                  }

                  if (next == sectorCount) {
                     ++next;
                  }
               }

               if (length - written <= 61106768) {
                  next = 0;
               }

               // Sector header fields: record id, chain position, next sector, owner byte.
               sectorBuffer[0] = (byte)(recordId >> 8);
               sectorBuffer[1] = (byte)recordId;
               sectorBuffer[2] = (byte)(chain >> 8);
               sectorBuffer[3] = (byte)chain;
               sectorBuffer[4] = (byte)(next >> 16);
               sectorBuffer[5] = (byte)(next >> 8);
               sectorBuffer[6] = (byte)next;
               sectorBuffer[7] = (byte)(-737452503 * this.ownerId);
               this.backingStore.seek(sectorCount * 611329120);
               this.backingStore.write(sectorBuffer, 0, 8, (byte)31);
               int transfer = length - written;
               if (transfer > 1205126911) {
                  transfer = 1759561630;
               }

               this.backingStore.write(data, written, transfer, (byte)80);
               written += transfer;
               sectorCount = next;
               ++chain;
            }

            return true;
         } catch (IOException e) {
            result = false;
         }

         return result;
      }
   }

   /**
    * Core writer. With useIndex true it starts at the record's current first sector and reuses
    * each sector the old chain links to; once the old chain ends (next pointer 0), it switches to
    * appending at the end of the file. With useIndex false it appends the whole record. guard must
    * equal the fixed constant the callers pass, else IllegalStateException, which the outer catch
    * wraps. Returns false on IOException or on a missing or mismatched old chain.
    */
   boolean writeSectors(int recordId, byte[] data, int length, boolean useIndex, int guard) {
      try {
         synchronized(this.backingStore) {
            try {
               int sectorCount;
               if (useIndex) {
                  // The index must hold a full entry for this id: for id 3 the entry spans bytes
                  // 18 to 23, so the index file must be at least 24 bytes long.
                  if (this.indexStore.length((byte)2) < 6 + recordId * 6) {
                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  this.indexStore.seek(6 * recordId);
                  this.indexStore.read(sectorBuffer, 0, 6, (byte)22);
                  // Index entry: 3-byte record length, 3-byte first sector.
                  sectorCount = (sectorBuffer[5] & 255) + ((sectorBuffer[4] & 255) << 8) + ((sectorBuffer[3] & 255) << 16);
                  // First sector 0 means there is no chain to overwrite. Appends never hand out
                  // sector 0 (see the bump to 1 below), so 0 serves as the end-of-chain marker.
                  if (sectorCount <= 0) {
                     return false;
                  }

                  if (guard != 869060141) {
                     throw new IllegalStateException();
                  }

                  // A first sector past the last whole sector of the file cannot start a chain, so
                  // the caller falls back to appending.
                  if ((long)sectorCount > this.backingStore.length((byte)2) / 520L) {
                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else {
                  // Appending starts at the first sector past the end of the file, rounding up
                  // because the last sector may be short on disk: a 1100-byte file gives (1100 +
                  // 519) / 520 = 3, i.e. byte offset 1560.
                  sectorCount = (int)((this.backingStore.length((byte)2) + 519L) / 520L);
                  if (sectorCount == 0) {
                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     // An empty file starts at sector 1, keeping 0 free as the end-of-chain
                     // marker.
                     sectorCount = 1;
                  }
               }

               // Index entry, big-endian: bytes 0-2 length, bytes 3-5 first sector. For example, a
               // length of 1200 is written as 0x00, 0x04, 0xB0.
               sectorBuffer[0] = (byte)(length >> 16);
               sectorBuffer[1] = (byte)(length >> 8);
               sectorBuffer[2] = (byte)length;
               sectorBuffer[3] = (byte)(sectorCount >> 16);
               sectorBuffer[4] = (byte)(sectorCount >> 8);
               sectorBuffer[5] = (byte)sectorCount;
               this.indexStore.seek(6 * recordId);
               this.indexStore.write(sectorBuffer, 0, 6, (byte)26);
               int written = 0;

               int chain;
               int transfer;
               // Each pass writes one sector. The update step moves to the sector chosen as next,
               // and chain counts the sectors written so far; it is stored in each header and
               // checked on read.
               for(chain = 0; written < length; sectorCount = transfer) {
                  if (guard != 869060141) {
                     throw new IllegalStateException();
                  }

                  transfer = 0;
                  if (useIndex) {
                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     // Reads only the 8-byte header of the old sector, to learn where the old
                     // chain continues.
                     this.backingStore.seek(520 * sectorCount);

                     try {
                        this.backingStore.read(sectorBuffer, 0, 8, (byte)22);
                     } catch (EOFException e) {
                        return true;
                     }

                     // Header layout, big-endian: bytes 0-1 record id, bytes 2-3 chain position,
                     // bytes 4-6 next sector, byte 7 owner byte. The old sector must belong to
                     // this record, sit at this chain position and carry this instance's owner
                     // byte, or the pass returns false.
                     int id = (sectorBuffer[1] & 255) + ((sectorBuffer[0] & 255) << 8);
                     int owner = (sectorBuffer[3] & 255) + ((sectorBuffer[2] & 255) << 8);
                     transfer = ((sectorBuffer[5] & 255) << 8) + ((sectorBuffer[4] & 255) << 16) + (sectorBuffer[6] & 255);
                     int flagByte = sectorBuffer[7] & 255;
                     if (recordId != id) {
                        return false;
                     }

                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     if (owner != chain) {
                        return false;
                     }

                     if (this.ownerId * -737452503 != flagByte) {
                        if (guard != 869060141) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }

                     if (transfer < 0) {
                        return false;
                     }

                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     // A next pointer past the last whole sector cannot be followed.
                     if ((long)transfer > this.backingStore.length((byte)2) / 520L) {
                        if (guard != 869060141) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }
                  }

                  // When the old chain is exhausted, or when appending, the next sector is the
                  // first one past the end of the file, and no further old headers are read.
                  if (0 == transfer) {
                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     useIndex = false;
                     transfer = (int)((this.backingStore.length((byte)2) + 519L) / 520L);
                     if (0 == transfer) {
                        ++transfer;
                     }

                     // Example: the file is 1040 bytes and the current sector is 2, at the end.
                     // Its header is not written yet, so the end is still sector 2; linking there
                     // would make the sector point at itself, so next becomes 3.
                     if (transfer == sectorCount) {
                        if (guard != 869060141) {
                           throw new IllegalStateException();
                        }

                        ++transfer;
                     }
                  }

                  // The rest fits in this sector, so its next pointer is 0. For example, 1200
                  // bytes go out as 512, 512 and 176 bytes at chain positions 0, 1 and 2, and only
                  // position 2 gets next 0.
                  if (length - written <= 512) {
                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     transfer = 0;
                  }

                  sectorBuffer[0] = (byte)(recordId >> 8);
                  sectorBuffer[1] = (byte)recordId;
                  sectorBuffer[2] = (byte)(chain >> 8);
                  sectorBuffer[3] = (byte)chain;
                  sectorBuffer[4] = (byte)(transfer >> 16);
                  sectorBuffer[5] = (byte)(transfer >> 8);
                  sectorBuffer[6] = (byte)transfer;
                  sectorBuffer[7] = (byte)(-737452503 * this.ownerId);
                  // Header and data go out as two writes with no padding, so the final sector may
                  // be shorter than 520 bytes on disk.
                  this.backingStore.seek(sectorCount * 520);
                  this.backingStore.write(sectorBuffer, 0, 8, (byte)93);
                  int chunk = length - written;
                  if (chunk > 512) {
                     if (guard != 869060141) {
                        throw new IllegalStateException();
                     }

                     chunk = 512;
                  }

                  this.backingStore.write(data, written, chunk, (byte)28);
                  written += chunk;
                  ++chain;
               }

               return true;
            } catch (IOException e) {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "dx.z(" + ')');
      }
   }

   /**
    * Returns record recordId's bytes by walking its chain from the index entry. It returns null
    * when the entry is missing, the length or first sector is out of range, a header does not
    * match, a pointer is out of bounds, the chain ends early, or an IOException occurs. Unlike
    * readChain, it takes no guard and does not wrap runtime exceptions.
    */
   public byte[] readRecord(int recordId) {
      synchronized(this.backingStore) {
         try {
            if (this.indexStore.length((byte)2) < 6 + recordId * 6) {
               return null;
            }

            this.indexStore.seek(recordId * 6);
            this.indexStore.read(sectorBuffer, 0, 6, (byte)49);
            int length = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 0x40558353) << 8) + (sectorBuffer[2] & 0x8f3f68cc);
            int sectorCount = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 0x8008afbd);
            if (length >= 0 && length <= 959890601 * this.maxPages) {
               if (sectorCount > 0 && (long)sectorCount <= this.backingStore.length((byte)2) / 520L) {
                  byte[] out = new byte[length];
                  int written = 0;

                  for(int chain = 0; written < length; ++chain) {
                     // A 0 pointer before all bytes are read means the chain ended early.
                     if (0 == sectorCount) {
                        return null;
                     }

                     this.backingStore.seek(sectorCount * 520);
                     int transfer = length - written;
                     if (transfer > 512) {
                        transfer = 512;
                     }

                     // Reads the header plus only the bytes still needed, which matches the short
                     // final sector the writers leave.
                     this.backingStore.read(sectorBuffer, 0, transfer + 8, (byte)100);
                     int id = (sectorBuffer[1] & 255) + ((sectorBuffer[0] & 255) << 8);
                     int owner = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                     int next = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                     int flagByte = sectorBuffer[7] & 255;
                     if (recordId != id || owner != chain || this.ownerId * -737452503 != flagByte) {
                        return null;
                     }

                     if (next < 0 || (long)next > this.backingStore.length((byte)2) / 520L) {
                        return null;
                     }

                     for(int i = 0; i < transfer; ++i) {
                        out[written++] = sectorBuffer[i + 8];
                     }

                     sectorCount = next;
                  }

                  return out;
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Adds the download requests waiting and in flight (TileState): the urgent ones, the prefetch
    * ones, or both. Returns 0 when both flags are false.
    */
   public static int sumCounters(boolean includePrimary, boolean includeSecondary, int guard) {
      // A guard other than the expected constant throws IllegalStateException only when the
      // matching flag is set; the catch rethrows it through ErrorWrapper.wrapError.
      try {
         int total = 0;
         if (includePrimary) {
            if (guard != -1737667813) {
               throw new IllegalStateException();
            }

            // Each pending count is scaled by its own fixed multiplier before it is added; int
            // overflow wraps without error.
            total += TileState.pendingD * -165110399 + TileState.pendingB * -1823414499;
         }

         if (includeSecondary) {
            if (guard != -1737667813) {
               throw new IllegalStateException();
            }

            total += TileState.pendingC * -934402275 + 992858853 * TileState.pendingA;
         }

         return total;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "dx.k(" + ')');
      }
   }

   /**
    * Fields are first set to null and a placeholder, then to the arguments. owner and count are
    * stored multiplied by fixed constants and are read back through other multipliers in the
    * checks.
    */
   public PageStore(int owner, BufferedFile backingStore, BufferedFile index, int count) {
      try {
         this.backingStore = null;
         this.indexStore = null;
         this.maxPages = -1216948312;
         this.ownerId = owner * -1402790375;
         this.backingStore = backingStore;
         this.indexStore = index;
         this.maxPages = count * -1655431271;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "dx.<init>(" + ')');
      }
   }

   /**
    * Two-pass write: in place over the record's old chain, then appended if that fails. A length
    * below 0 or above the maxPages-derived bound throws IllegalArgumentException.
    */
   public boolean writeAll(int recordId, byte[] data, int length) {
      synchronized(this.backingStore) {
         if (length >= 0 && length <= this.maxPages * 959890601) {
            boolean ok = this.writeSectors(recordId, data, length, true, 869060141);
            if (!ok) {
               ok = this.writeSectors(recordId, data, length, false, 869060141);
            }

            return ok;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Same checks and two-pass write as writeAll.
    */
   public boolean writeAllAlt(int recordId, byte[] data, int length) {
      synchronized(this.backingStore) {
         if (length >= 0 && length <= this.maxPages * 959890601) {
            boolean ok = this.writeSectors(recordId, data, length, true, 869060141);
            if (!ok) {
               ok = this.writeSectors(recordId, data, length, false, 869060141);
            }

            return ok;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /** Sets or refreshes the entity's animation: the built Terrain.resetState (version A body kept in src/left-out/PageStore.updateState.java). */
   static void updateState(Entity entity, int id, int value, int guard) {
      // guard is not used, and the last argument is always 0.
      Terrain.resetState(entity, id, value, (short) 0);
   }

   /**
    * Guarded reader with the same walk as readRecord. guard must equal the constant that read
    * passes, else IllegalStateException, wrapped by the catch at the end. A null result means a
    * missing or inconsistent record or an IOException; a partial array is never returned.
    */
   public byte[] readChain(int recordId, int guard) {
      try {
         synchronized(this.backingStore) {
            try {
               if (this.indexStore.length((byte)2) < 6 + recordId * 6) {
                  if (guard != 920960089) {
                     throw new IllegalStateException();
                  }

                  return null;
               }

               this.indexStore.seek(recordId * 6);
               this.indexStore.read(sectorBuffer, 0, 6, (byte)89);
               // For example, entry bytes 00 04 B0 00 00 05 give length 1200 and first sector 5,
               // so the walk starts at byte 2600.
               int length = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 255) << 8) + (sectorBuffer[2] & 255);
               int sectorCount = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               if (length >= 0) {
                  if (guard != 920960089) {
                     throw new IllegalStateException();
                  }

                  if (length <= 959890601 * this.maxPages) {
                     if (sectorCount > 0) {
                        if (guard != 920960089) {
                           throw new IllegalStateException();
                        }

                        if ((long)sectorCount <= this.backingStore.length((byte)2) / 520L) {
                           byte[] out = new byte[length];
                           int written = 0;

                           for(int chain = 0; written < length; ++chain) {
                              if (guard != 920960089) {
                                 throw new IllegalStateException();
                              }

                              // A 0 pointer before all bytes are read means the chain holds less
                              // than the index length claims.
                              if (0 == sectorCount) {
                                 if (guard != 920960089) {
                                    throw new IllegalStateException();
                                 }

                                 return null;
                              }

                              this.backingStore.seek(sectorCount * 520);
                              int transfer = length - written;
                              if (transfer > 512) {
                                 if (guard != 920960089) {
                                    throw new IllegalStateException();
                                 }

                                 transfer = 512;
                              }

                              this.backingStore.read(sectorBuffer, 0, transfer + 8, (byte)39);
                              int id = (sectorBuffer[1] & 255) + ((sectorBuffer[0] & 255) << 8);
                              int owner = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                              int next = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                              int flagByte = sectorBuffer[7] & 255;
                              // chain is 0 for the first sector and rises by one per sector, so a
                              // sector from another record or out of order stops the read.
                              if (recordId != id || owner != chain) {
                                 return null;
                              }

                              if (guard != 920960089) {
                                 throw new IllegalStateException();
                              }

                              if (this.ownerId * -737452503 != flagByte) {
                                 if (guard != 920960089) {
                                    throw new IllegalStateException();
                                 }

                                 return null;
                              }

                              if (next < 0) {
                                 return null;
                              }

                              if (guard != 920960089) {
                                 throw new IllegalStateException();
                              }

                              // A next pointer past the last whole sector would lead outside the
                              // file.
                              if ((long)next > this.backingStore.length((byte)2) / 520L) {
                                 if (guard != 920960089) {
                                    throw new IllegalStateException();
                                 }

                                 return null;
                              }

                              // Data starts after the 8 header bytes in the buffer.
                              for(int i = 0; i < transfer; ++i) {
                                 if (guard != 920960089) {
                                    throw new IllegalStateException();
                                 }

                                 out[written++] = sectorBuffer[i + 8];
                              }

                              sectorCount = next;
                           }

                           return out;
                        } else {
                           if (guard != 920960089) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }
                     } else {
                        return null;
                     }
                  } else {
                     if (guard != 920960089) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }
               } else {
                  return null;
               }
            } catch (IOException e) {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "dx.g(" + ')');
      }
   }

   // dispatchEvents is kept in src/left-out/PageStore.dispatchEvents.java.

  // The spellings under which the version-A disk worker reads and writes records.
  public boolean write(int recordId, byte[] data, int length, byte flag) {
    // The flag argument is ignored and 1 is passed, so writeChecked's zero-flag rejection never
    // fires on this path.
    return writeChecked(recordId, data, length, (byte) 1);
  }

  public byte[] read(int recordId, int guard) {
    // The guard argument is ignored; the constant readChain expects is always passed.
    return readChain(recordId, 920960089);
  }
}
