/*
 * Stores numbered records in two files: an index file of 6-byte entries and a data file of
 * 520-byte sectors, each holding an 8-byte header and up to 512 payload bytes. Read methods look
 * up a record's size and first sector in the index, then follow the chain of next-sector links,
 * checking each header's record number, chunk sequence and archive byte, and give null when a
 * check or I/O fails (readArchive throws instead unless its last argument is negative). Write
 * methods rewrite the index entry, then either reuse the record's existing chain or append new
 * sectors at the end of the data file; the public writers try reuse first and fall back to
 * appending. Every file access holds the dataFile lock and passes through the single static
 * sectorBuffer. A separate static helper drains a response queue and hands each request back to
 * its archive.
 */
import java.io.EOFException;
import java.io.IOException;

public final class IndexFileStore {
   /**
    * Scratch buffer for both 6-byte index entries and whole sectors; 520 bytes is exactly one
    * 8-byte header plus a 512-byte payload. It is static, so every instance shares it, and it is
    * only touched while the dataFile lock is held.
    */
   static byte[] sectorBuffer = new byte[520];
   /**
    * The data file is the monitor that every read and write method synchronizes on, so index and
    * data access for a store never interleave with another call on the same data file.
    */
   BufferedFile dataFile;
   BufferedFile indexFile;
   /**
    * Holds the constructor argument multiplied by a constant; every use multiplies it by a second
    * constant before comparing with or writing header byte 7, so read it only through that
    * product, never directly.
    */
   int archiveId;
   static final int HEADER_LIMIT = 104;
   static int requestCounter;
   static final String MAIN_INDEX_FILE_NAME = "main_file_cache.idx255";
   public static boolean closed;
   /**
    * Stored as the constructor argument times a constant; readers and writers multiply it by
    * another constant to get the largest record size they accept.
    */
   int maxArchiveBlocks;
   public static final int INDEX_VERSION_A = 99;
   public static final int INDEX_VERSION_B = 103;
   static final int BUFFER_PAD = 32;
   public static final int MAX_RETRIES = 160;


   /**
    * Reads record id by walking its sector chain and returns the assembled bytes, or null when the
    * index entry is missing, a header check fails or an IOException occurs. The last argument must
    * be negative: any value of zero or more reaches an IllegalStateException on nearly every path,
    * which the outer handler wraps.
    */
   public byte[] readArchive(int id, byte garbage) {
      try {
         synchronized(this.dataFile) {
            try {
               // Entry id occupies bytes 6*id to 6*id+5 of the index, so the index must be at
               // least 6*id+6 bytes long; for id 3 that means 24 bytes.
               if(this.indexFile.length((byte)0) < (long)(6 * id + 6)) {
                  if(garbage >= 0) {
                     throw new IllegalStateException();
                  } else {
                     return null;
                  }
               } else {
                  // Index entry: 3-byte archive size followed by the 3-byte first sector
                  this.indexFile.seek(6 * id);
                  this.indexFile.read(sectorBuffer, 0, 6, -1900529144);
                  // Both fields are 3-byte big-endian unsigned values, so size and sector range
                  // from 0 to 16777215 and can never be negative here.
                  int size = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 255) << 8) + (sectorBuffer[2] & 255);
                  int sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
                  if(size >= 0) {
                     if(garbage >= 0) {
                        throw new IllegalStateException();
                     } else if(size > 1517776217 * this.maxArchiveBlocks) {
                        if(garbage >= 0) {
                           throw new IllegalStateException();
                        } else {
                           return null;
                        }
                     } else {
                        if(sector > 0) {
                           if(garbage >= 0) {
                              throw new IllegalStateException();
                           }

                           // The data file is counted in whole 520-byte sectors; a first sector
                           // past length/520 cannot have been written, so the entry is treated as
                           // stale.
                           if((long)sector > this.dataFile.length((byte)0) / 520L) {
                              if(garbage >= 0) {
                                 throw new IllegalStateException();
                              }

                              return null;
                           }

                           // The whole result is allocated up front from the indexed size, and the
                           // loop fills it chunk by chunk until offset reaches size.
                           byte[] data = new byte[size];
                           int offset = 0;

                           int chunk;
                           int nextSector;
                           // Each pass consumes one sector and moves to the link read from its
                           // header; chunk counts passes so each header can be matched against its
                           // position in the chain.
                           for(chunk = 0; offset < size; sector = nextSector) {
                              if(garbage >= 0) {
                                 throw new IllegalStateException();
                              }

                              // A zero link marks the end of a chain, so reaching it while bytes
                              // are still missing means the chain is shorter than the indexed
                              // size.
                              if(sector == 0) {
                                 if(garbage >= 0) {
                                    throw new IllegalStateException();
                                 }

                                 return null;
                              }

                              this.dataFile.seek(520 * sector);
                              // Every sector carries 512 payload bytes except the last; a
                              // 1300-byte record reads 512, 512, then 276.
                              int chunkLen = size - offset;
                              if(chunkLen > 512) {
                                 if(garbage >= 0) {
                                    throw new IllegalStateException();
                                 }

                                 chunkLen = 512;
                              }

                              // Sector header: 2-byte id, 2-byte chunk, 3-byte next sector, 1-byte archive
                              this.dataFile.read(sectorBuffer, 0, 8 + chunkLen, -392432889);
                              int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                              int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                              nextSector = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                              int storedId = sectorBuffer[7] & 255;
                              // Header bytes 0 and 1 give a 16-bit record number, so ids above
                              // 65535 can never match on read.
                              if(id != readId) {
                                 return null;
                              }

                              if(garbage >= 0) {
                                 throw new IllegalStateException();
                              }

                              // Chunk numbers must run 0, 1, 2 in chain order; a mismatch means
                              // the link led into another record's or a reused sector.
                              if(readChunk != chunk) {
                                 return null;
                              }

                              if(garbage >= 0) {
                                 throw new IllegalStateException();
                              }

                              // Header byte 7 is masked to 0 to 255, so this check only passes
                              // when the archive product falls in that range and equals the stored
                              // byte.
                              if(storedId != this.archiveId * -494819407) {
                                 if(garbage >= 0) {
                                    throw new IllegalStateException();
                                 }

                                 return null;
                              }

                              if(nextSector < 0) {
                                 return null;
                              }

                              // The next link is checked before the payload is copied, so a bad
                              // link rejects the record even when this was the final chunk needed.
                              if((long)nextSector > this.dataFile.length((byte)0) / 520L) {
                                 if(garbage >= 0) {
                                    throw new IllegalStateException();
                                 }

                                 return null;
                              }

                              for(int k = 0; k < chunkLen; ++k) {
                                 if(garbage >= 0) {
                                    throw new IllegalStateException();
                                 }

                                 // Payload starts after the 8 header bytes, so sector byte k+8
                                 // lands at the next free position of the result.
                                 data[offset++] = sectorBuffer[k + 8];
                              }

                              ++chunk;
                           }

                           return data;
                        }

                        return null;
                     }
                  } else {
                     return null;
                  }
               }
            } catch (IOException e) {
               // Any I/O failure, including a short read at the end of the data file, turns into a
               // null result rather than an exception.
               return null;
            }
         }
      } catch (RuntimeException e) {
         // Runtime exceptions, including the IllegalStateException thrown for a non-negative last
         // argument, are rethrown through ExceptionWrapper.wrap with a fixed tag.
         throw ExceptionWrapper.wrap(e, "dc.l(" + ')');
      }
   }

   /**
    * Keeps the two files and the scaled archive number and block limit; the files are used as
    * given, and dataFile must be non-null because every method synchronizes on it.
    */
   public IndexFileStore(int archiveId, BufferedFile dataFile, BufferedFile indexFile, int maxArchiveBlocks) {
      this.dataFile = null;
      this.indexFile = null;
      this.maxArchiveBlocks = 605169704;

      try {
         // The archive number is multiplied by a constant on the way in; the readers and writers
         // multiply again before using it.
         this.archiveId = archiveId * 1061568849;
         this.dataFile = dataFile;
         this.indexFile = indexFile;
         this.maxArchiveBlocks = maxArchiveBlocks * 1850215145;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dc.<init>(" + ')');
      }
   }

   /**
    * Stores size bytes of data as record id, first overwriting the record's existing sector chain
    * and, if that fails, appending a fresh chain at the end of the data file. A negative size or
    * one above the block limit gives IllegalArgumentException, and the last argument must be zero
    * or the fallback path throws IllegalStateException instead.
    */
   public boolean writeArchive(int id, byte[] data, int size, byte garbage) {
      try {
         synchronized(this.dataFile) {
            if(size >= 0) {
               if(size <= 1517776217 * this.maxArchiveBlocks) {
                  // Reuse is tried first so an updated record keeps its sectors and the data file
                  // grows only when needed.
                  boolean written = this.writeRecordInternal(id, data, size, true, (byte) -15);
                  if(!written) {
                     if(garbage != 0) {
                        throw new IllegalStateException();
                     }

                     // The reuse attempt gives false when the index entry is missing or a header
                     // on the old chain does not match; appending writes a new chain and points
                     // the index at it.
                     written = this.writeRecordInternal(id, data, size, false, (byte) 32);
                  }

                  return written;
               }

               if(garbage != 0) {
                  throw new IllegalStateException();
               }
            }

            // Reached for negative sizes, and for oversized ones when the last argument is zero.
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dc.y(" + ')');
      }
   }

   /**
    * Drains the response queue, handing each completed request back to its archive's onResponse
    * with its store, key and data. It stops when poll returns null; the argument must be below 1,
    * otherwise that empty-queue exit throws IllegalStateException.
    */
   public static void flushPendingRequests(byte garbage) {
      try {
         while(true) {
            ArchiveRequest request;
            synchronized(OnDemandWorker.requestQueue) {
               // The requestQueue lock is held only for the poll, and the callback below runs
               // after it is released, so onResponse never executes while that lock is held.
               request = (ArchiveRequest) OnDemandWorker.responseQueue.poll();
            }

            if(null == request) {
               if(garbage >= 1) {
                  throw new IllegalStateException();
               }

               return;
            }

            // The key is narrowed to int before the callback; each request is delivered once
            // because poll removes it from the queue.
            request.archive.onResponse(request.store, (int) request.key, request.data, false, (byte) 88);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dc.x(" + ')');
      }
   }

   /**
    * Reads record id through its sector chain and returns null on any failed check or IOException;
    * it never throws for a bad entry.
    */
   public byte[] readArchiveFast(int id) {

      synchronized(this.dataFile) {
         try {
            if(this.indexFile.length((byte) 0) < (long) (6 * id + 6)) {
               return null;
            } else {
               this.indexFile.seek(6 * id);
               this.indexFile.read(sectorBuffer, 0, 6, 1732005975);
               int size = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 255) << 8) + (sectorBuffer[2] & 255);
               int sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               // Size and first sector are both checked before allocating: size against the block
               // limit, and the sector must be at least 1 and no further than the data file's
               // sector count.
               if (size >= 0 && size <= 1517776217 * this.maxArchiveBlocks) {
                  // Sector 0 is never a valid start because zero is the end-of-chain marker.
                  if (sector > 0 && (long) sector <= this.dataFile.length((byte) 0) / 520L) {
                     byte[] data = new byte[size];
                     int offset = 0;
                     int chunk = 0;

                     while (offset < size) {
                        // A zero link while bytes are still missing means the chain ended early.
                        if (sector == 0) {
                           return null;
                        }

                        this.dataFile.seek(520 * sector);
                        int chunkLen = size - offset;
                        if (chunkLen > 512) {
                           chunkLen = 512;
                        }

                        this.dataFile.read(sectorBuffer, 0, chunkLen + 8, -1736495871);
                        int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                        int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                        int nextSector = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                        int storedId = sectorBuffer[7] & 255;
                        // One combined check: record number, chunk position and archive byte must
                        // all match, or the sector belongs to something else.
                        if (id != readId || readChunk != chunk || storedId != this.archiveId * -494819407) {
                           return null;
                        }

                        // The final sector links to 0, which passes this bound; a link past the
                        // file's sector count rejects the whole record.
                        if (nextSector < 0 || (long) nextSector > this.dataFile.length((byte) 0) / 520L) {
                           return null;
                        }

                        for (int k = 0; k < chunkLen; ++k) {
                           data[offset++] = sectorBuffer[k + 8];
                        }

                        // The link is followed only after this sector's payload has been copied,
                        // so a failure on any sector discards everything read so far.
                        sector = nextSector;
                        ++chunk;
                     }

                     return data;
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            }
         }
         catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Reads record id by following the index entry and the sector chain, giving null on any
    * mismatch, bound failure or IOException; the walk and checks are the same as in
    * readArchiveFast.
    */
   public byte[] readArchiveRaw(int id) {
      synchronized(this.dataFile) {
         try {
            if(this.indexFile.length((byte) 0) < (long)(6 * id + 6)) {
               return null;
            } else {
               this.indexFile.seek(6 * id);
               this.indexFile.read(sectorBuffer, 0, 6, 2046393191);
               int size = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 255) << 8) + (sectorBuffer[2] & 255);
               int sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               if(size >= 0 && size <= 1517776217 * this.maxArchiveBlocks) {
                  if(sector > 0 && (long)sector <= this.dataFile.length((byte) 0) / 520L) {
                     byte[] data = new byte[size];
                     int offset = 0;

                     int chunk;
                     int nextSector;
                     // The link is followed in the for-update clause; nextSector is always set in
                     // the body before that update runs.
                     for(chunk = 0; offset < size; sector = nextSector) {
                        if(sector == 0) {
                           return null;
                        }

                        this.dataFile.seek(520 * sector);
                        int chunkLen = size - offset;
                        if(chunkLen > 512) {
                           chunkLen = 512;
                        }

                        this.dataFile.read(sectorBuffer, 0, chunkLen + 8, -243644975);
                        int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                        int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                        nextSector = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                        int storedId = sectorBuffer[7] & 255;
                        if(id != readId || readChunk != chunk || storedId != this.archiveId * -494819407) {
                           return null;
                        }

                        if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 0) / 520L) {
                           return null;
                        }

                        for(int k = 0; k < chunkLen; ++k) {
                           data[offset++] = sectorBuffer[k + 8];
                        }

                        ++chunk;
                     }

                     return data;
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            }
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Returns record id's bytes or null, validating each sector header's record number, chunk
    * number and archive byte and each link against the data file length, as readArchiveRaw does.
    */
   public byte[] readArchiveChecked(int id) {
      synchronized(this.dataFile) {
         try {
            if(this.indexFile.length((byte) 0) < (long)(6 * id + 6)) {
               return null;
            } else {
               this.indexFile.seek(6 * id);
               this.indexFile.read(sectorBuffer, 0, 6, -1181987160);
               int size = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 255) << 8) + (sectorBuffer[2] & 255);
               int sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               if(size >= 0 && size <= 1517776217 * this.maxArchiveBlocks) {
                  if(sector > 0 && (long)sector <= this.dataFile.length((byte) 0) / 520L) {
                     byte[] data = new byte[size];
                     int offset = 0;

                     int chunk;
                     int nextSector;
                     for(chunk = 0; offset < size; sector = nextSector) {
                        if(sector == 0) {
                           return null;
                        }

                        this.dataFile.seek(520 * sector);
                        int chunkLen = size - offset;
                        if(chunkLen > 512) {
                           chunkLen = 512;
                        }

                        // At most 520 bytes are read, which fits sectorBuffer exactly when
                        // chunkLen is 512.
                        this.dataFile.read(sectorBuffer, 0, chunkLen + 8, 1098393065);
                        int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                        int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                        nextSector = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                        int storedId = sectorBuffer[7] & 255;
                        if(id != readId || readChunk != chunk || storedId != this.archiveId * -494819407) {
                           return null;
                        }

                        if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 0) / 520L) {
                           return null;
                        }

                        for(int k = 0; k < chunkLen; ++k) {
                           data[offset++] = sectorBuffer[k + 8];
                        }

                        ++chunk;
                     }

                     return data;
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            }
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Writes record id, reusing its current chain when existing is true, or appending at the end of
    * the data file otherwise, and returns false on a bad index entry, a mismatched header or an
    * IOException. Once the old chain runs out, further chunks are appended.
    */
   boolean writeRecord(int id, byte[] data, int size, boolean existing) {
      synchronized(this.dataFile) {
         try {
            int sector;
            // Reuse needs an index entry with a first sector that already lies inside the data
            // file; otherwise false is returned so the caller can retry in append mode.
            if(existing) {
               if(this.indexFile.length((byte) 0) < (long)(id * 6 + 6)) {
                  return false;
               }

               this.indexFile.seek(6 * id);
               this.indexFile.read(sectorBuffer, 0, 6, -1615454940);
               sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               if(sector <= 0 || (long)sector > this.dataFile.length((byte) 0) / 520L) {
                  return false;
               }
            } else {
               // The first free sector is the file length rounded up to whole sectors: a 1041-byte
               // file gives (1041+519)/520 = 3. Sector 0 is never used, because a zero link ends a
               // chain.
               sector = (int)((this.dataFile.length((byte) 0) + 519L) / 520L);
               if(sector == 0) {
                  sector = 1;
               }
            }

            // Size and first sector are packed as 3-byte big-endian values, so sizes and sector
            // numbers must stay below 16777216.
            sectorBuffer[0] = (byte)(size >> 16);
            sectorBuffer[1] = (byte)(size >> 8);
            sectorBuffer[2] = (byte)size;
            sectorBuffer[3] = (byte)(sector >> 16);
            sectorBuffer[4] = (byte)(sector >> 8);
            sectorBuffer[5] = (byte)sector;
            // The index entry is written before any data, so if a later step fails the entry
            // already points at the new size and start sector.
            this.indexFile.seek(6 * id);
            this.indexFile.write(sectorBuffer, 0, 6, -154078282);
            int offset = 0;

            int chunk;
            int len;
            // One pass per 512-byte chunk; for a 1000-byte record the passes write 512 and then
            // 488 bytes.
            for(chunk = 0; offset < size; ++chunk) {
               len = 0;
               if(existing) {
                  this.dataFile.seek(sector * 520);

                  try {
                     // A short read means the old chain ran past the end of the data file; the
                     // loop then stops and the method still returns true.
                     this.dataFile.read(sectorBuffer, 0, 8, -1912474721);
                  } catch (EOFException e) {
                     break;
                  }

                  int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                  int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                  len = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                  int storedId = sectorBuffer[7] & 255;
                  // Before an old sector is overwritten its header must still belong to this
                  // record, at this chunk position, in this archive.
                  if(readId != id || readChunk != chunk || this.archiveId * -494819407 != storedId) {
                     return false;
                  }

                  if(len < 0 || (long)len > this.dataFile.length((byte) 0) / 520L) {
                     return false;
                  }
               }

               // A zero link means the old chain has ended or this is append mode; from here every
               // further chunk gets a fresh sector at the end of the file.
               if(len == 0) {
                  existing = false;
                  len = (int)((this.dataFile.length((byte) 0) + 519L) / 520L);
                  if(len == 0) {
                     ++len;
                  }

                  // If the current sector is itself the first free one, it has not been written
                  // yet and still counts as free; with a 1040-byte file, sector 2 would otherwise
                  // link to itself, so the link becomes 3.
                  if(len == sector) {
                     ++len;
                  }
               }

               // The final chunk of 512 bytes or fewer always gets link 0, even when the old chain
               // continued, so the new chain ends here.
               if(size - offset <= 512) {
                  len = 0;
               }

               // Only the low 16 bits of id and chunk are stored, matching the 2-byte fields the
               // readers compare against.
               sectorBuffer[0] = (byte)(id >> 8);
               sectorBuffer[1] = (byte)id;
               sectorBuffer[2] = (byte)(chunk >> 8);
               sectorBuffer[3] = (byte)chunk;
               sectorBuffer[4] = (byte)(len >> 16);
               sectorBuffer[5] = (byte)(len >> 8);
               sectorBuffer[6] = (byte)len;
               sectorBuffer[7] = (byte)(this.archiveId * -494819407);
               this.dataFile.seek(520 * sector);
               this.dataFile.write(sectorBuffer, 0, 8, -154078282);
               int chunkLen = size - offset;
               if(chunkLen > 512) {
                  chunkLen = 512;
               }

               // The payload follows the 8-byte header written just before it, filling at most one
               // 520-byte sector.
               this.dataFile.write(data, offset, chunkLen, -154078282);
               offset += chunkLen;
               // The link chosen above becomes the next sector to write; after the final chunk it
               // is 0 and the loop ends because offset has reached size.
               sector = len;
            }

            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Writes record id by reusing its chain through writeRecordInternal and falls back to appending
    * if that gives false; sizes outside 0 up to the block limit throw IllegalArgumentException.
    */
   public boolean writeArchiveFirst(int id, byte[] data, int size) {
      synchronized(this.dataFile) {
         if(size >= 0 && size <= 1517776217 * this.maxArchiveBlocks) {
            // Neither trailing argument to writeRecordInternal is 1, so its IllegalStateException
            // branches are never taken from here.
            boolean written = this.writeRecordInternal(id, data, size, true, (byte) -13);
            if(!written) {
               written = this.writeRecordInternal(id, data, size, false, (byte) 85);
            }

            return written;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Same reuse-then-append sequence as writeArchiveFirst, under the same lock and size rule.
    */
   public boolean writeArchiveSecond(int id, byte[] data, int size) {
      synchronized(this.dataFile) {
         if(size >= 0 && size <= 1517776217 * this.maxArchiveBlocks) {
            boolean written = this.writeRecordInternal(id, data, size, true, (byte) 40);
            if(!written) {
               written = this.writeRecordInternal(id, data, size, false, (byte) 3);
            }

            return written;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Writes record id with the same index-first, chain-reuse-then-append steps as writeRecord and
    * returns false on any header mismatch, bad link or IOException.
    */
   boolean writeRecordAlt(int id, byte[] data, int size, boolean existing) {
      synchronized(this.dataFile) {
         try {
            int sector;
            if(existing) {
               if(this.indexFile.length((byte) 0) < (long) (id * 6 + 6)) {
                  return false;
               }

               this.indexFile.seek(6 * id);
               this.indexFile.read(sectorBuffer, 0, 6, -354674802);
               sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               if (sector <= 0 || (long) sector > this.dataFile.length((byte) 0) / 520L) {
                  return false;
               }
            }
            else {
               sector = (int) ((this.dataFile.length((byte) 0) + 519L) / 520L);
               if (sector == 0) {
                  sector = 1;
               }
            }

            sectorBuffer[0] = (byte) (size >> 16);
            sectorBuffer[1] = (byte) (size >> 8);
            sectorBuffer[2] = (byte) size;
            sectorBuffer[3] = (byte) (sector >> 16);
            sectorBuffer[4] = (byte) (sector >> 8);
            sectorBuffer[5] = (byte) sector;
            this.indexFile.seek(6 * id);
            this.indexFile.write(sectorBuffer, 0, 6, -154078282);
            int offset = 0;

            int chunk;
            int len;
            for (chunk = 0; offset < size; ++chunk) {
               len = 0;
               if (existing) {
                  this.dataFile.seek(sector * 520);

                  try {
                     this.dataFile.read(sectorBuffer, 0, 8, 1704494295);
                  } catch (EOFException e) {
                     break;
                  }

                  int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                  int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                  len = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                  int storedId = sectorBuffer[7] & 255;
                  if (readId != id || readChunk != chunk || this.archiveId * -494819407 != storedId) {
                     return false;
                  }

                  if (len < 0 || (long) len > this.dataFile.length((byte) 0) / 520L) {
                     return false;
                  }
               }

               if (len == 0) {
                  existing = false;
                  // New sectors are taken from the end of the file, rounded up to whole sectors,
                  // with 0 reserved as the end marker.
                  len = (int) ((this.dataFile.length((byte) 0) + 519L) / 520L);
                  if (len == 0) {
                     ++len;
                  }

                  if (len == sector) {
                     ++len;
                  }
               }

               // Whatever the old chain held, the last chunk ends the new chain.
               if (size - offset <= 512) {
                  len = 0;
               }

               sectorBuffer[0] = (byte) (id >> 8);
               sectorBuffer[1] = (byte) id;
               sectorBuffer[2] = (byte) (chunk >> 8);
               sectorBuffer[3] = (byte) chunk;
               sectorBuffer[4] = (byte) (len >> 16);
               sectorBuffer[5] = (byte) (len >> 8);
               sectorBuffer[6] = (byte) len;
               sectorBuffer[7] = (byte) (this.archiveId * -494819407);
               this.dataFile.seek(520 * sector);
               this.dataFile.write(sectorBuffer, 0, 8, -154078282);
               int chunkLen = size - offset;
               if (chunkLen > 512) {
                  chunkLen = 512;
               }

               this.dataFile.write(data, offset, chunkLen, -154078282);
               offset += chunkLen;
               sector = len;
            }

            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Core writer used by all the public write methods: rewrites index entry id, then writes each
    * 512-byte chunk with its 8-byte header, reusing old sectors while existing stays true. The
    * last argument must not be 1, since that value throws IllegalStateException at the first
    * branch reached; runtime exceptions are wrapped through ExceptionWrapper.
    */
   boolean writeRecordInternal(int id, byte[] data, int size, boolean existing, byte garbage) {
      try {
         synchronized(this.dataFile) {
            try {
               int sector;
               if(existing) {
                  if(this.indexFile.length((byte) 0) < (long)(id * 6 + 6)) {
                     if(garbage == 1) {
                        throw new IllegalStateException();
                     } else {
                        return false;
                     }
                  } else {
                     this.indexFile.seek(6 * id);
                     this.indexFile.read(sectorBuffer, 0, 6, -1082286768);
                     sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
                     // A zero first sector means the record has no chain to reuse, so false sends
                     // the caller to append mode.
                     if(sector <= 0) {
                        return false;
                     }

                     if((long)sector > this.dataFile.length((byte) 0) / 520L) {
                        if(garbage == 1) {
                           throw new IllegalStateException();
                        } else {
                           return false;
                        }
                     }
                  }
               } else {
                  // Append at the end of the data file
                  sector = (int)((this.dataFile.length((byte) 0) + 519L) / 520L);
                  if(sector == 0) {
                     if(garbage == 1) {
                        throw new IllegalStateException();
                     }

                     sector = 1;
                  }
               }

               sectorBuffer[0] = (byte)(size >> 16);
               sectorBuffer[1] = (byte)(size >> 8);
               sectorBuffer[2] = (byte)size;
               sectorBuffer[3] = (byte)(sector >> 16);
               sectorBuffer[4] = (byte)(sector >> 8);
               sectorBuffer[5] = (byte)sector;
               this.indexFile.seek(6 * id);
               this.indexFile.write(sectorBuffer, 0, 6, -154078282);
               int offset = 0;

               int chunk;
               int totalLen;
               int chunkLen;
               // Each pass either reads the next link from the old sector's header or, once that
               // chain is exhausted, allocates at the end of the file.
               for(chunk = 0; offset < size; ++chunk) {
                  if(garbage == 1) {
                     throw new IllegalStateException();
                  }

                  totalLen = 0;
                  if(existing) {
                     this.dataFile.seek(sector * 520);

                     try {
                        this.dataFile.read(sectorBuffer, 0, 8, 1077185794);
                     } catch (EOFException e) {
                        // Running off the end of the data file while following the old chain ends
                        // the write early, and the method still returns true.
                        break;
                     }

                     int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                     int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                     totalLen = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                     int storedId = sectorBuffer[7] & 255;
                     if(readId != id) {
                        return false;
                     }

                     if(garbage == 1) {
                        throw new IllegalStateException();
                     }

                     // The chunk position and archive byte must both match before the old sector
                     // is overwritten.
                     if(readChunk != chunk || this.archiveId * -494819407 != storedId) {
                        return false;
                     }

                     if(totalLen < 0) {
                        return false;
                     }

                     if(garbage == 1) {
                        throw new IllegalStateException();
                     }

                     if((long)totalLen > this.dataFile.length((byte) 0) / 520L) {
                        if(garbage == 1) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }
                  }

                  if(totalLen == 0) {
                     if(garbage == 1) {
                        throw new IllegalStateException();
                     }

                     existing = false;
                     // With a 1560-byte file this gives (1560+519)/520 = 3, the first sector not
                     // yet occupied.
                     totalLen = (int)((this.dataFile.length((byte) 0) + 519L) / 520L);
                     if(totalLen == 0) {
                        if(garbage == 1) {
                           throw new IllegalStateException();
                        }

                        ++totalLen;
                     }

                     // Prevents a chunk from linking to its own sector when the sector being
                     // written is the first free one.
                     if(totalLen == sector) {
                        ++totalLen;
                     }
                  }

                  // The last chunk has no next sector
                  if(size - offset <= 512) {
                     if(garbage == 1) {
                        throw new IllegalStateException();
                     }

                     totalLen = 0;
                  }

                  sectorBuffer[0] = (byte)(id >> 8);
                  sectorBuffer[1] = (byte)id;
                  sectorBuffer[2] = (byte)(chunk >> 8);
                  sectorBuffer[3] = (byte)chunk;
                  sectorBuffer[4] = (byte)(totalLen >> 16);
                  sectorBuffer[5] = (byte)(totalLen >> 8);
                  sectorBuffer[6] = (byte)totalLen;
                  sectorBuffer[7] = (byte)(this.archiveId * -494819407);
                  this.dataFile.seek(520 * sector);
                  this.dataFile.write(sectorBuffer, 0, 8, -154078282);
                  chunkLen = size - offset;
                  if(chunkLen > 512) {
                     if(garbage == 1) {
                        throw new IllegalStateException();
                     }

                     chunkLen = 512;
                  }

                  // data must hold at least size bytes, since payload is copied straight from
                  // offset for each chunk.
                  this.dataFile.write(data, offset, chunkLen, -154078282);
                  offset += chunkLen;
                  sector = totalLen;
               }

               return true;
            } catch (IOException e) {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dc.g(" + ')');
      }
   }

   /**
    * Writes record id with the same steps as writeRecord: index entry first, then each chunk into
    * the old chain or appended sectors, with false on mismatches or IOException.
    */
   boolean writeRecordLegacy(int id, byte[] data, int size, boolean existing) {
      synchronized(this.dataFile) {
         try {
            int sector;
            if(existing) {
               if(this.indexFile.length((byte) 0) < (long)(id * 6 + 6)) {
                  return false;
               }

               this.indexFile.seek(6 * id);
               this.indexFile.read(sectorBuffer, 0, 6, -46047893);
               sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               if(sector <= 0 || (long)sector > this.dataFile.length((byte) 0) / 520L) {
                  return false;
               }
            } else {
               sector = (int)((this.dataFile.length((byte) 0) + 519L) / 520L);
               if(sector == 0) {
                  sector = 1;
               }
            }

            sectorBuffer[0] = (byte)(size >> 16);
            sectorBuffer[1] = (byte)(size >> 8);
            sectorBuffer[2] = (byte)size;
            sectorBuffer[3] = (byte)(sector >> 16);
            sectorBuffer[4] = (byte)(sector >> 8);
            sectorBuffer[5] = (byte)sector;
            this.indexFile.seek(6 * id);
            this.indexFile.write(sectorBuffer, 0, 6, -154078282);
            int offset = 0;

            int chunk;
            int len;
            for(chunk = 0; offset < size; ++chunk) {
               len = 0;
               if(existing) {
                  this.dataFile.seek(sector * 520);

                  try {
                     this.dataFile.read(sectorBuffer, 0, 8, -542225102);
                  } catch (EOFException e) {
                     break;
                  }

                  int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                  int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                  len = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                  int storedId = sectorBuffer[7] & 255;
                  if(readId != id || readChunk != chunk || this.archiveId * -494819407 != storedId) {
                     return false;
                  }

                  if(len < 0 || (long)len > this.dataFile.length((byte) 0) / 520L) {
                     return false;
                  }
               }

               // Appending begins as soon as the old chain's link is 0 or reuse was never
               // requested.
               if(len == 0) {
                  existing = false;
                  len = (int)((this.dataFile.length((byte) 0) + 519L) / 520L);
                  if(len == 0) {
                     ++len;
                  }

                  if(len == sector) {
                     ++len;
                  }
               }

               // A remainder of 512 bytes or fewer is the final chunk and gets link 0.
               if(size - offset <= 512) {
                  len = 0;
               }

               sectorBuffer[0] = (byte)(id >> 8);
               sectorBuffer[1] = (byte)id;
               sectorBuffer[2] = (byte)(chunk >> 8);
               sectorBuffer[3] = (byte)chunk;
               sectorBuffer[4] = (byte)(len >> 16);
               sectorBuffer[5] = (byte)(len >> 8);
               sectorBuffer[6] = (byte)len;
               sectorBuffer[7] = (byte)(this.archiveId * -494819407);
               this.dataFile.seek(520 * sector);
               this.dataFile.write(sectorBuffer, 0, 8, -154078282);
               int chunkLen = size - offset;
               if(chunkLen > 512) {
                  chunkLen = 512;
               }

               this.dataFile.write(data, offset, chunkLen, -154078282);
               offset += chunkLen;
               sector = len;
            }

            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Reads record id by walking its sector chain, with the same index lookup, bound checks and
    * per-sector header checks as readArchiveRaw; gives null on any failure.
    */
   public byte[] readArchiveMasked(int id) {
      synchronized(this.dataFile) {
         try {
            if(this.indexFile.length((byte) 0) < (long) (6 * id + 6)) {
               return null;
            } else {
               this.indexFile.seek(6 * id);
               this.indexFile.read(sectorBuffer, 0, 6, -1733983505);
               int size = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 255) << 8) + (sectorBuffer[2] & 255);
               int sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               if (size >= 0 && size <= 1517776217 * this.maxArchiveBlocks) {
                  if (sector > 0 && (long) sector <= this.dataFile.length((byte) 0) / 520L) {
                     byte[] data = new byte[size];
                     int offset = 0;

                     int chunk;
                     int nextSector;
                     for (chunk = 0; offset < size; sector = nextSector) {
                        if (sector == 0) {
                           return null;
                        }

                        this.dataFile.seek(520 * sector);
                        int chunkLen = size - offset;
                        if (chunkLen > 512) {
                           chunkLen = 512;
                        }

                        this.dataFile.read(sectorBuffer, 0, 8 + chunkLen, 1815801009);
                        int readId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                        int readChunk = ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                        nextSector = ((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8) + (sectorBuffer[6] & 255);
                        int storedId = sectorBuffer[7] & 255;
                        // The archive product is compared with the masked header byte, so it must
                        // lie in 0 to 255 for any sector to match.
                        if (id != readId || readChunk != chunk || storedId != -494819407 * this.archiveId) {
                           return null;
                        }

                        // A link of 0 passes here and ends the walk once offset reaches size; a 0
                        // reached earlier is caught at the top of the next pass.
                        if (nextSector < 0 || (long) nextSector > this.dataFile.length((byte) 0) / 520L) {
                           return null;
                        }

                        for (int k = 0; k < chunkLen; ++k) {
                           data[offset++] = sectorBuffer[k + 8];
                        }

                        ++chunk;
                     }

                     return data;
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            }
         } catch (IOException e) {
            return null;
         }
      }
   }
}
