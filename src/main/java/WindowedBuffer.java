/*
 * Gives random-access reads and writes over a SeekableFile by keeping two caches: a read window of
 * file bytes in buffer starting at windowStart, and a run of not-yet-written bytes in spill
 * starting at mark. Reads such as readFully serve the request from the pending run when it covers
 * all of it. Otherwise they take bytes from the window, read large remainders straight from the
 * file or refill the window, and then lay pending bytes over the result because those are newer
 * than the file. Writes such as writeData stage small data in spill, or write large data straight
 * to the file and patch the overlapping part of the window. flushWindow and its twins push the
 * pending run to the file and into the window; syncPoint tracks the source offset so that
 * redundant seeks are skipped.
 */
import java.io.EOFException;
import java.io.IOException;

/**
 * Random-access view over a {@link SeekableFile} that keeps a read window ({@code buffer})
 * and a pending write region ({@code spill}) which is flushed back to the file on demand.
 */
public class WindowedBuffer {
   /**
    * Logical size of the data, including bytes still staged in spill, because writes raise it
    * before anything reaches the file. Like every numeric field here, it is only used multiplied
    * by a fixed constant, with one constant on reads and another on stores, so new code must use
    * the same pair.
    */
   long length;   
   /**
    * File offset that buffer[0] corresponds to. The refill methods set it to the current position
    * each time the window is reloaded.
    */
   long windowStart;
   /**
    * Count of valid bytes in spill, starting at spill[0] and matching file offsets from mark
    * onward. It only grows while a run is open and drops to 0 when the run is flushed.
    */
   int pendingLength;
   /**
    * Number of valid bytes in buffer, so the window covers offsets windowStart up to but not
    * including windowStart plus fill. It stays at its default 0 until the first refill, which
    * makes the window empty.
    */
   int fill;
   /**
    * Staging array for small writes; its length caps how far a pending run may extend past mark
    * before it must be flushed.
    */
   byte[] spill;
   /**
    * File offset where spill[0] belongs. A scaled value of -1 is tested everywhere as no pending
    * run; the flush methods and the constructor store the same initial value.
    */
   long mark;
   /**
    * Underlying file; every seek, read and write of real data goes through it.
    */
   SeekableFile source;
   /**
    * Logical cursor. Each read or write starts here and advances it by the bytes moved, and the
    * seek methods only change this field.
    */
   long position;
   /**
    * Largest file offset the source has been written up to. It starts at the source length and is
    * raised whenever a write leaves syncPoint beyond it.
    */
   long highWater;
   /**
    * Read window array; its length also decides whether a read remainder goes through the window
    * or straight into the caller's array.
    */
   byte[] buffer;   
   /**
    * Offset the source is believed to be at. Seeks are skipped when it already equals the wanted
    * offset, and every read or write on the source advances it by the byte count.
    */
   long syncPoint;
   
   /**
    * Returns the logical length, which may exceed what the file holds while writes are still
    * pending in spill.
    */
   public long getLength() {
      return 6384186997008866535L * this.length;
   }

   /**
    * Fills data[off, off+len) from the current position and advances position. If fewer bytes
    * exist than requested and the pending run does not supply them, it throws EOFException after
    * the bytes it did find have been copied.
    */
   public void readFully(byte[] data, int off, int len) throws IOException {
      try {
         // Rejects a range running past the array, with the overrun as the message; for example,
         // length 10, off 4 and len 8 reports 2. A negative off is not caught here and fails later
         // in System.arraycopy.
         if (len + off > data.length) {
            throw new ArrayIndexOutOfBoundsException(off + len - data.length);
         }
   
         // Fast path when the whole request lies inside the pending run. For example, mark 100,
         // pendingLength 20, position 105 and len 10 give an end of 115, which is within 120, so
         // spill[5..15) is copied and neither the window nor the file is touched.
         if (-1L != 3489789117834123759L * this.mark && 7918782582849721185L * this.position >= 3489789117834123759L * this.mark && this.position * 7918782582849721185L + len <= 3489789117834123759L * this.mark + this.pendingLength * -101454177) {
            System.arraycopy(this.spill, (int)(this.position * 7918782582849721185L - 3489789117834123759L * this.mark), data, off, len);
            this.position += -8600353047252103007L * len;
         } else {
            // The starting position, offset and length are kept because off, len and position move
            // during the steps below, yet the final overlay must place pending bytes relative to
            // where the request began.
            long startPosition = this.position * 7918782582849721185L;
            int startOffset = off;
            int requested = len;
            int count;
            // Window hit: the position falls inside the loaded window, so as many bytes as remain
            // in it are taken, capped at len. For example, windowStart 1000, fill 512 and position
            // 1200 give count 312.
            if (this.position * 7918782582849721185L >= -4820797420416347881L * this.windowStart && 7918782582849721185L * this.position < 1614187309 * this.fill + -4820797420416347881L * this.windowStart) {
               count = (int)(1614187309 * this.fill - (7918782582849721185L * this.position - -4820797420416347881L * this.windowStart));
               if (count > len) {
                  count = len;
               }

               System.arraycopy(this.buffer, (int)(7918782582849721185L * this.position - -4820797420416347881L * this.windowStart), data, off, count);
               this.position += -8600353047252103007L * count;
               off += count;
               len -= count;
            }

            // A remainder larger than the whole window skips the window and is read straight into
            // data, so the window keeps its old contents. The seek here always happens and resets
            // syncPoint to the position.
            if (len > this.buffer.length) {
               this.source.seekTo(7918782582849721185L * this.position);
               this.syncPoint = 8904100200635854343L * this.position;

               while(len > 0) {
                  // A count of -1 is treated as no more data and ends the loop with len still
                  // positive. The zero fill or the overlay below may then supply those bytes;
                  // otherwise EOFException follows.
                  count = this.source.readTracked(data, off, len, (byte)79);
                  if (count == -1) {
                     break;
                  }

                  this.syncPoint += -5452405138991308185L * count;
                  this.position += -8600353047252103007L * count;
                  off += count;
                  len -= count;
               }
            } else if (len > 0) {
               this.refillChecked((byte)48);
               count = len;
               if (count > 1614187309 * this.fill) {
                  count = 1614187309 * this.fill;
               }

               System.arraycopy(this.buffer, 0, data, off, count);
               off += count;
               len -= count;
               this.position += -8600353047252103007L * count;
            }

            // Bytes staged in spill are newer than anything read from the file, so any overlap
            // between the request and the pending run is laid over data last.
            if (3489789117834123759L * this.mark != -1L) {
               // When reading stopped short before the start of the pending run, the gap up to
               // mark is filled with zeros. For example, position 200, mark 210 and len 15 write
               // 10 zeros, move position to 210 and leave len 5 for the overlay.
               if (3489789117834123759L * this.mark > 7918782582849721185L * this.position && len > 0) {
                  count = off + (int)(3489789117834123759L * this.mark - 7918782582849721185L * this.position);
                  if (count > off + len) {
                     count = off + len;
                  }

                  while(off < count) {
                     data[off++] = 0;
                     --len;
                     this.position += -8600353047252103007L;
                  }
               }

               // copyStart and copyEnd become the intersection of [startPosition,
               // startPosition+requested) with [mark, mark+pendingLength); -1 in either means no
               // overlap. For example, a request at 90 for 20 bytes against a run at 100 with 30
               // bytes gives copyStart 100 and copyEnd 110.
               long copyStart = -1L;
               long copyEnd = -1L;
               if (3489789117834123759L * this.mark >= startPosition && 3489789117834123759L * this.mark < startPosition + requested) {
                  copyStart = 3489789117834123759L * this.mark;
               } else if (startPosition >= 3489789117834123759L * this.mark && startPosition < 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
                  copyStart = startPosition;
               }

               if (3489789117834123759L * this.mark + this.pendingLength * -101454177 > startPosition && 3489789117834123759L * this.mark + this.pendingLength * -101454177 <= startPosition + requested) {
                  copyEnd = 3489789117834123759L * this.mark + this.pendingLength * -101454177;
               } else if (startPosition + requested > 3489789117834123759L * this.mark && startPosition + requested <= 3489789117834123759L * this.mark + this.pendingLength * -101454177) {
                  copyEnd = startPosition + requested;
               }

               // The overlap is copied to startOffset plus its distance from the request start. If
               // it reaches past where reading stopped, those bytes count as delivered and
               // position jumps to copyEnd.
               if (copyStart > -1L && copyEnd > copyStart) {
                  System.arraycopy(this.spill, (int)(copyStart - 3489789117834123759L * this.mark), data, startOffset + (int)(copyStart - startPosition), (int)(copyEnd - copyStart));
                  if (copyEnd > 7918782582849721185L * this.position) {
                     len -= (int)(copyEnd - 7918782582849721185L * this.position);
                     this.position = -8600353047252103007L * copyEnd;
                  }
               }
            }
         }

      } catch (IOException ex) {
         // An I/O failure leaves the real source offset unknown, so syncPoint is overwritten with
         // a fixed constant before rethrowing. Later code then compares it with the position
         // before reading or writing the source.
         this.syncPoint = 5452405138991308185L;
         throw ex;
      }
      // Bytes still missing after every source has been tried end the call with EOFException;
      // position already counts the bytes that were delivered.
      if (len > 0) {
         throw new EOFException();
      }
   }
   /**
    * Same result as getLength. The argument is not read, and a RuntimeException is passed to
    * Projectile.wrapException with a fixed label, and whatever that returns is thrown.
    */
   public long getLengthChecked(int check) {
      try {
         return 6384186997008866535L * this.length;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.k(").append(')').toString());
      }
   }

   /**
    * Guarded form of writeData: with dirty below -1936107728 it stages or writes the bytes exactly
    * as writeData does. At or above that value, each guard it reaches either returns early or
    * throws IllegalStateException. A RuntimeException is wrapped through Projectile.wrapException.
    */
   public void writeInternal(byte[] data, int off, int len, int dirty) throws IOException {
      try {
         try {
            // Writing past the logical end raises length to the write's end. For example, length
            // 100, position 90 and len 20 make length 110, even though the bytes may stay in spill
            // for now.
            if (this.position * 7918782582849721185L + len > 6384186997008866535L * this.length) {
               if (dirty >= -1936107728) {
                  throw new IllegalStateException();
               }
   
               this.length = (len + 7918782582849721185L * this.position) * 1735166000189388503L;
            }
   
            // Only one contiguous run can be staged, so a run that the position neither lies in
            // nor touches at its end is flushed first. A position equal to mark+pendingLength
            // keeps the run, which lets sequential writes append.
            if (-1L != 3489789117834123759L * this.mark) {
               if (dirty >= -1936107728) {
                  return;
               }
   
               if (this.position * 7918782582849721185L >= 3489789117834123759L * this.mark) {
                  if (this.position * 7918782582849721185L > 3489789117834123759L * this.mark + this.pendingLength * -101454177) {
                     if (dirty >= -1936107728) {
                        return;
                     }
   
                     this.flushWindow(-184097146);
                  }
               } else {
                  this.flushWindow(-184097146);
               }
            }
   
            if (-1L != 3489789117834123759L * this.mark) {
               if (dirty >= -1936107728) {
                  throw new IllegalStateException();
               }
   
               // A write that would overrun spill tops it up to capacity, marks it full and
               // flushes it. For example, spill length 64, mark 1000, position 1040 and len 50
               // copy 24 bytes and flush; the remaining 26 bytes then start a new run at 1064.
               if (7918782582849721185L * this.position + len > 3489789117834123759L * this.mark + this.spill.length) {
                  if (dirty >= -1936107728) {
                     throw new IllegalStateException();
                  }
   
                  int count = (int)(this.spill.length - (this.position * 7918782582849721185L - 3489789117834123759L * this.mark));
                  System.arraycopy(data, off, this.spill, (int)(7918782582849721185L * this.position - 3489789117834123759L * this.mark), count);
                  this.position += count * -8600353047252103007L;
                  off += count;
                  len -= count;
                  this.pendingLength = 1948757343 * this.spill.length;
                  this.flushWindow(-1114209475);
               }
            }
   
            // Data larger than spill bypasses staging and goes straight to the file, seeking only
            // if syncPoint differs from the position.
            if (len > this.spill.length) {
               if (534036865864259927L * this.syncPoint != this.position * 7918782582849721185L) {
                  if (dirty >= -1936107728) {
                     throw new IllegalStateException();
                  }
   
                  this.source.seekTo(this.position * 7918782582849721185L);
                  this.syncPoint = 8904100200635854343L * this.position;
               }
   
               this.source.writeBounded(data, off, len, -1221250562);
               this.syncPoint += len * -5452405138991308185L;
               // Moves highWater forward when this write ended beyond every earlier write.
               if (534036865864259927L * this.syncPoint > -7722327818616854557L * this.highWater) {
                  if (dirty >= -1936107728) {
                     throw new IllegalStateException();
                  }
   
                  this.highWater = -8608363069256287491L * this.syncPoint;
               }
   
               // Finds where the written range overlaps the loaded window, so that later window
               // hits return the new bytes rather than the old file contents.
               long copyStart = -1L;
               long copyEnd = -1L;
               findStart: {
                  if (7918782582849721185L * this.position >= -4820797420416347881L * this.windowStart) {
                     if (dirty >= -1936107728) {
                        throw new IllegalStateException();
                     }
   
                     if (7918782582849721185L * this.position < 1614187309 * this.fill + -4820797420416347881L * this.windowStart) {
                        if (dirty >= -1936107728) {
                           throw new IllegalStateException();
                        }
   
                        copyStart = 7918782582849721185L * this.position;
                        break findStart;
                     }
                  }
   
                  if (-4820797420416347881L * this.windowStart >= 7918782582849721185L * this.position) {
                     if (dirty >= -1936107728) {
                        throw new IllegalStateException();
                     }
   
                     if (-4820797420416347881L * this.windowStart < 7918782582849721185L * this.position + len) {
                        copyStart = -4820797420416347881L * this.windowStart;
                     }
                  }
               }
   
               if (len + 7918782582849721185L * this.position > -4820797420416347881L * this.windowStart && len + this.position * 7918782582849721185L <= 1614187309 * this.fill + this.windowStart * -4820797420416347881L) {
                  copyEnd = len + 7918782582849721185L * this.position;
               } else if (1614187309 * this.fill + this.windowStart * -4820797420416347881L > this.position * 7918782582849721185L) {
                  if (dirty >= -1936107728) {
                     throw new IllegalStateException();
                  }
   
                  if (1614187309 * this.fill + -4820797420416347881L * this.windowStart <= 7918782582849721185L * this.position + len) {
                     if (dirty >= -1936107728) {
                        throw new IllegalStateException();
                     }
   
                     copyEnd = 1614187309 * this.fill + -4820797420416347881L * this.windowStart;
                  }
               }
   
               if (copyStart > -1L) {
                  if (dirty >= -1936107728) {
                     throw new IllegalStateException();
                  }
   
                  if (copyEnd > copyStart) {
                     if (dirty >= -1936107728) {
                        throw new IllegalStateException();
                     }
   
                     // Copies the overlapping bytes from data into buffer. Both indexes are
                     // measured from copyStart, one relative to the write position and one
                     // relative to windowStart.
                     System.arraycopy(data, (int)(copyStart + off - 7918782582849721185L * this.position), this.buffer, (int)(copyStart - this.windowStart * -4820797420416347881L), (int)(copyEnd - copyStart));
                  }
               }
   
               // Position advances past the direct write only after the window has been patched,
               // because the overlap arithmetic above uses the old position.
               this.position += -8600353047252103007L * len;
            } else {
               // Small write: bytes go into spill. A zero length returns without touching any
               // state, and a new run is opened at the current position when none exists.
               if (len <= 0) {
                  return;
               }
   
               if (dirty >= -1936107728) {
                  throw new IllegalStateException();
               }
   
               if (-1L == this.mark * 3489789117834123759L) {
                  if (dirty >= -1936107728) {
                     return;
                  }
   
                  this.mark = 5605985240969033647L * this.position;
               }
   
               // The spill index is position minus mark. It stays within spill because the steps
               // above flushed any run the position was outside of and any write that would
               // overflow.
               System.arraycopy(data, off, this.spill, (int)(this.position * 7918782582849721185L - 3489789117834123759L * this.mark), len);
               this.position += len * -8600353047252103007L;
               // pendingLength grows only when the write ends past the current run. For example, a
               // run of 30 bytes that is rewritten at offsets 5 to 15 keeps 30.
               if (this.position * 7918782582849721185L - this.mark * 3489789117834123759L > -101454177 * this.pendingLength) {
                  if (dirty >= -1936107728) {
                     return;
                  }
   
                  this.pendingLength = 1948757343 * (int)(7918782582849721185L * this.position - 3489789117834123759L * this.mark);
               }
            }

         } catch (IOException ex) {
            // The source offset is unknown after a failed write, so syncPoint is overwritten
            // before rethrowing.
            this.syncPoint = 5452405138991308185L;
            throw ex;
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.u(").append(')').toString());
      }
   }
   /**
    * Fills all of data from the current position through transfer, using the value that passes all
    * of its guards; the second argument is not read.
    */
   public void writeAll(byte[] data, int check) throws IOException {
      try {
         this.transfer(data, 0, data.length, 581994695);
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.e(").append(')').toString());
      }
   }
   /**
    * Guarded twin of readFully that fills data from the pending run, the window or the file in the
    * same order. Every caller in this file passes 581994695, which skips each guard; any other
    * value makes the guards return early or throw IllegalStateException.
    */
   public void transfer(byte[] data, int off, int len, int check) throws IOException {
      try {
         try {
            if (len + off > data.length) {
               throw new ArrayIndexOutOfBoundsException(off + len - data.length);
            }
   
            // Fast path: the whole request lies inside the pending run and is served from spill,
            // returning without touching the window or the file.
            if (-1L != 3489789117834123759L * this.mark) {
               if (check != 581994695) {
                  throw new IllegalStateException();
               }
   
               if (7918782582849721185L * this.position >= 3489789117834123759L * this.mark) {
                  if (check != 581994695) {
                     throw new IllegalStateException();
                  }
   
                  if (this.position * 7918782582849721185L + len <= 3489789117834123759L * this.mark + this.pendingLength * -101454177) {
                     if (check != 581994695) {
                        return;
                     }
   
                     System.arraycopy(this.spill, (int)(this.position * 7918782582849721185L - 3489789117834123759L * this.mark), data, off, len);
                     this.position += -8600353047252103007L * len;
                     return;
                  }
               }
            }
   
            // Start values are captured here for the overlay at the end, after off, len and
            // position have moved.
            long startPosition = this.position * 7918782582849721185L;
            int startOffset = off;
            int requested = len;
            int count;
            if (this.position * 7918782582849721185L >= -4820797420416347881L * this.windowStart) {
               if (check != 581994695) {
                  throw new IllegalStateException();
               }
   
               if (7918782582849721185L * this.position < 1614187309 * this.fill + -4820797420416347881L * this.windowStart) {
                  if (check != 581994695) {
                     return;
                  }
   
                  // Bytes left in the window from the position onward; for example, fill 512 with
                  // the position 400 bytes into the window leaves 112, capped at len.
                  count = (int)(1614187309 * this.fill - (7918782582849721185L * this.position - -4820797420416347881L * this.windowStart));
                  if (count > len) {
                     if (check != 581994695) {
                        throw new IllegalStateException();
                     }
   
                     count = len;
                  }
   
                  System.arraycopy(this.buffer, (int)(7918782582849721185L * this.position - -4820797420416347881L * this.windowStart), data, off, count);
                  this.position += -8600353047252103007L * count;
                  off += count;
                  len -= count;
               }
            }
   
            // A remainder larger than the window is read straight into data after an unconditional
            // seek, leaving the window as it was.
            if (len > this.buffer.length) {
               if (check != 581994695) {
                  throw new IllegalStateException();
               }
   
               this.source.seekTo(7918782582849721185L * this.position);
               this.syncPoint = 8904100200635854343L * this.position;
   
               while(len > 0) {
                  if (check != 581994695) {
                     throw new IllegalStateException();
                  }
   
                  // Each chunk read moves syncPoint and position together, so later seeks can be
                  // skipped when the next access continues from here.
                  count = this.source.readTracked(data, off, len, (byte)79);
                  if (count == -1) {
                     if (check != 581994695) {
                        throw new IllegalStateException();
                     }                  
                     break;
                  }
   
                  this.syncPoint += -5452405138991308185L * count;
                  this.position += -8600353047252103007L * count;
                  off += count;
                  len -= count;
               }
            } else if (len > 0) {
               if (check != 581994695) {
                  return;
               }
   
               // A small remainder reloads the window at the position; a short file leaves fill
               // below len, and the copy is capped at fill.
               this.refillChecked((byte)-30);
               count = len;
               if (count > 1614187309 * this.fill) {
                  if (check != 581994695) {
                     return;
                  }
   
                  count = 1614187309 * this.fill;
               }
   
               System.arraycopy(this.buffer, 0, data, off, count);
               off += count;
               len -= count;
               this.position += -8600353047252103007L * count;
            }
   
            if (3489789117834123759L * this.mark != -1L) {
               if (check != 581994695) {
                  throw new IllegalStateException();
               }
   
               // A gap between where reading stopped and a later mark is delivered as zeros, up to
               // the mark or the end of the request, whichever comes first.
               if (3489789117834123759L * this.mark > 7918782582849721185L * this.position) {
                  if (check != 581994695) {
                     return;
                  }
   
                  if (len > 0) {
                     if (check != 581994695) {
                        throw new IllegalStateException();
                     }
   
                     count = off + (int)(3489789117834123759L * this.mark - 7918782582849721185L * this.position);
                     if (count > off + len) {
                        if (check != 581994695) {
                           throw new IllegalStateException();
                        }
   
                        count = off + len;
                     }
   
                     while(off < count) {
                        data[off++] = 0;
                        --len;
                        this.position += -8600353047252103007L;
                     }
                  }
               }
   
               long copyStart = -1L;
               long copyEnd = -1L;
               // Start of the overlap between the original request and the pending run: the mark
               // if it falls inside the request, else the request start if that falls inside the
               // run.
               findStart: {
                  if (3489789117834123759L * this.mark >= startPosition) {
                     if (check != 581994695) {
                        throw new IllegalStateException();
                     }
   
                     if (3489789117834123759L * this.mark < startPosition + requested) {
                        if (check != 581994695) {
                           return;
                        }
   
                        copyStart = 3489789117834123759L * this.mark;
                        break findStart;
                     }
                  }
   
                  if (startPosition >= 3489789117834123759L * this.mark) {
                     if (check != 581994695) {
                        return;
                     }
   
                     if (startPosition < 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
                        if (check != 581994695) {
                           throw new IllegalStateException();
                        }
   
                        copyStart = startPosition;
                     }
                  }
               }
   
               // End of the same overlap: the run's end if it falls inside the request, else the
               // request's end if that falls inside the run.
               findEnd: {
                  if (3489789117834123759L * this.mark + this.pendingLength * -101454177 > startPosition) {
                     if (check != 581994695) {
                        throw new IllegalStateException();
                     }
   
                     if (3489789117834123759L * this.mark + this.pendingLength * -101454177 <= startPosition + requested) {
                        copyEnd = 3489789117834123759L * this.mark + this.pendingLength * -101454177;
                        break findEnd;
                     }
                  }
   
                  if (startPosition + requested > 3489789117834123759L * this.mark) {
                     if (check != 581994695) {
                        return;
                     }
   
                     if (startPosition + requested <= 3489789117834123759L * this.mark + this.pendingLength * -101454177) {
                        copyEnd = startPosition + requested;
                     }
                  }
               }
   
               if (copyStart > -1L) {
                  if (check != 581994695) {
                     throw new IllegalStateException();
                  }
   
                  if (copyEnd > copyStart) {
                     if (check != 581994695) {
                        throw new IllegalStateException();
                     }
   
                     // Pending bytes overwrite whatever was read from the file or zero-filled for
                     // the same offsets; bytes past the stopping point are counted as delivered.
                     System.arraycopy(this.spill, (int)(copyStart - 3489789117834123759L * this.mark), data, startOffset + (int)(copyStart - startPosition), (int)(copyEnd - copyStart));
                     if (copyEnd > 7918782582849721185L * this.position) {
                        if (check != 581994695) {
                           throw new IllegalStateException();
                        }
   
                        len -= (int)(copyEnd - 7918782582849721185L * this.position);
                        this.position = -8600353047252103007L * copyEnd;
                     }
                  }
               }
            }
         } catch (IOException ex) {
            // An I/O failure overwrites syncPoint before rethrowing, as in the unguarded methods.
            this.syncPoint = 5452405138991308185L;
            throw ex;
         }
   
         // Any bytes still missing end the call with EOFException, with position already past the
         // delivered bytes.
         if (len > 0) {
            if (check != 581994695) {
               throw new IllegalStateException();
            } else {
               throw new EOFException();
            }
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.w(").append(')').toString());
      }
   }

   /**
    * Same steps and outcomes as readFully: pending-run fast path, window hit, direct read or
    * window refill, zero fill, pending overlay, then EOFException for any shortfall.
    */
   public void readAhead(byte[] data, int off, int len) throws IOException {
      try {
         if (len + off > data.length) {
            throw new ArrayIndexOutOfBoundsException(off + len - data.length);
         }
   
         // Fast path from spill when the pending run covers the whole request.
         if (-1L != 3489789117834123759L * this.mark && 7918782582849721185L * this.position >= 3489789117834123759L * this.mark && this.position * 7918782582849721185L + len <= 3489789117834123759L * this.mark + this.pendingLength * -101454177) {
            System.arraycopy(this.spill, (int)(this.position * 7918782582849721185L - 3489789117834123759L * this.mark), data, off, len);
            this.position += -8600353047252103007L * len;
         } else {
            long startPosition = this.position * 7918782582849721185L;
            int startOffset = off;
            int requested = len;
            int count;
            // Takes what the loaded window holds from the position onward, up to len bytes.
            if (this.position * 7918782582849721185L >= -4820797420416347881L * this.windowStart && 7918782582849721185L * this.position < 1614187309 * this.fill + -4820797420416347881L * this.windowStart) {
               count = (int)(1614187309 * this.fill - (7918782582849721185L * this.position - -4820797420416347881L * this.windowStart));
               if (count > len) {
                  count = len;
               }
   
               System.arraycopy(this.buffer, (int)(7918782582849721185L * this.position - -4820797420416347881L * this.windowStart), data, off, count);
               this.position += -8600353047252103007L * count;
               off += count;
               len -= count;
            }
   
            // Large remainders go straight from the file into data, skipping the window.
            if (len > this.buffer.length) {
               this.source.seekTo(7918782582849721185L * this.position);
               this.syncPoint = 8904100200635854343L * this.position;
   
               while(len > 0) {
                  count = this.source.readTracked(data, off, len, (byte)79);
                  if (count == -1) {
                     break;
                  }
   
                  this.syncPoint += -5452405138991308185L * count;
                  this.position += -8600353047252103007L * count;
                  off += count;
                  len -= count;
               }
            } else if (len > 0) {
               // Small remainders reload the window at the position and copy up to fill bytes.
               this.refillChecked((byte)-9);
               count = len;
               if (count > 1614187309 * this.fill) {
                  count = 1614187309 * this.fill;
               }
   
               System.arraycopy(this.buffer, 0, data, off, count);
               off += count;
               len -= count;
               this.position += -8600353047252103007L * count;
            }
   
            // Newer staged bytes are laid over the result, with zeros for any gap before the mark.
            if (3489789117834123759L * this.mark != -1L) {
               if (3489789117834123759L * this.mark > 7918782582849721185L * this.position && len > 0) {
                  count = off + (int)(3489789117834123759L * this.mark - 7918782582849721185L * this.position);
                  if (count > off + len) {
                     count = off + len;
                  }
   
                  while(off < count) {
                     data[off++] = 0;
                     --len;
                     this.position += -8600353047252103007L;
                  }
               }
   
               long copyStart = -1L;
               long copyEnd = -1L;
               // The overlap of the request with the pending run is computed from the captured
               // start values, not from the moved position.
               if (3489789117834123759L * this.mark >= startPosition && 3489789117834123759L * this.mark < startPosition + requested) {
                  copyStart = 3489789117834123759L * this.mark;
               } else if (startPosition >= 3489789117834123759L * this.mark && startPosition < 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
                  copyStart = startPosition;
               }
   
               if (3489789117834123759L * this.mark + this.pendingLength * -101454177 > startPosition && 3489789117834123759L * this.mark + this.pendingLength * -101454177 <= startPosition + requested) {
                  copyEnd = 3489789117834123759L * this.mark + this.pendingLength * -101454177;
               } else if (startPosition + requested > 3489789117834123759L * this.mark && startPosition + requested <= 3489789117834123759L * this.mark + this.pendingLength * -101454177) {
                  copyEnd = startPosition + requested;
               }
   
               // Copied overlap bytes past the stopping point count as delivered and move position
               // to the overlap's end.
               if (copyStart > -1L && copyEnd > copyStart) {
                  System.arraycopy(this.spill, (int)(copyStart - 3489789117834123759L * this.mark), data, startOffset + (int)(copyStart - startPosition), (int)(copyEnd - copyStart));
                  if (copyEnd > 7918782582849721185L * this.position) {
                     len -= (int)(copyEnd - 7918782582849721185L * this.position);
                     this.position = -8600353047252103007L * copyEnd;
                  }
               }
            }
         }
   
      } catch (IOException ex) {
         // A failed source call overwrites syncPoint before the exception propagates.
         this.syncPoint = 5452405138991308185L;
         throw ex;
      }
      // Throws EOFException when the request could not be fully supplied.
      if (len > 0) {
         throw new EOFException();
      }
   }
   /**
    * Writes any pending run to the file before calling source.closeFile, so staged bytes reach the
    * source first; reversing the two calls would try to write after closeFile.
    */
   public void flushBuffer() throws IOException {
      this.flushWindow(1208411981);
      this.source.closeFile((byte)39);
   }
   /**
    * Writes the pending run to the source at mark, seeking only if syncPoint differs, and advances
    * syncPoint and highWater. It copies the same bytes into the overlapping part of the window and
    * then clears the run. Every caller in this file passes a check below 2012366729, so none of
    * its guards fire; with no run open it does nothing.
    */
   void flushWindow(int check) throws IOException {
      try {
         if (-1L != 3489789117834123759L * this.mark) {
            if (check >= 2012366729) {
               return;
            }
   
            if (this.syncPoint * 534036865864259927L != 3489789117834123759L * this.mark) {
               if (check >= 2012366729) {
                  throw new IllegalStateException();
               }
   
               this.source.seekTo(this.mark * 3489789117834123759L);
               this.syncPoint = -4991976071520654039L * this.mark;
            }
   
            // Writes all pendingLength bytes from spill[0]; the run is contiguous, so one call
            // suffices.
            this.source.writeBounded(this.spill, 0, -101454177 * this.pendingLength, -1500203869);
            this.syncPoint += -8446469593651896327L * this.pendingLength;
            if (534036865864259927L * this.syncPoint > -7722327818616854557L * this.highWater) {
               if (check >= 2012366729) {
                  return;
               }
   
               this.highWater = -8608363069256287491L * this.syncPoint;
            }
   
            long copyStart = -1L;
            long copyEnd = -1L;
            // Start of the overlap between the run and the window: the mark if it lies in the
            // window, else windowStart if that lies in the run.
            findStart: {
               if (3489789117834123759L * this.mark >= -4820797420416347881L * this.windowStart) {
                  if (check >= 2012366729) {
                     throw new IllegalStateException();
                  }
   
                  if (3489789117834123759L * this.mark < -4820797420416347881L * this.windowStart + 1614187309 * this.fill) {
                     if (check >= 2012366729) {
                        throw new IllegalStateException();
                     }
   
                     copyStart = 3489789117834123759L * this.mark;
                     break findStart;
                  }
               }
   
               if (-4820797420416347881L * this.windowStart >= 3489789117834123759L * this.mark) {
                  if (check >= 2012366729) {
                     throw new IllegalStateException();
                  }
   
                  if (-4820797420416347881L * this.windowStart < 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
                     if (check >= 2012366729) {
                        throw new IllegalStateException();
                     }
   
                     copyStart = -4820797420416347881L * this.windowStart;
                  }
               }
            }
   
            // End of the overlap. For example, a window over 1000 to 1512 and a run over 1500 to
            // 1540 give copyStart 1500 and copyEnd 1512, so spill[0..12) lands in
            // buffer[500..512).
            findEnd: {
               if (3489789117834123759L * this.mark + -101454177 * this.pendingLength > -4820797420416347881L * this.windowStart) {
                  if (check >= 2012366729) {
                     throw new IllegalStateException();
                  }
   
                  if (3489789117834123759L * this.mark + -101454177 * this.pendingLength <= -4820797420416347881L * this.windowStart + 1614187309 * this.fill) {
                     if (check >= 2012366729) {
                        return;
                     }
   
                     copyEnd = 3489789117834123759L * this.mark + -101454177 * this.pendingLength;
                     break findEnd;
                  }
               }
   
               if (1614187309 * this.fill + -4820797420416347881L * this.windowStart > 3489789117834123759L * this.mark) {
                  if (check >= 2012366729) {
                     throw new IllegalStateException();
                  }
   
                  if (-4820797420416347881L * this.windowStart + this.fill * 1614187309 <= 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
                     if (check >= 2012366729) {
                        return;
                     }
   
                     copyEnd = -4820797420416347881L * this.windowStart + 1614187309 * this.fill;
                  }
               }
            }
   
            if (copyStart > -1L && copyEnd > copyStart) {
               if (check >= 2012366729) {
                  throw new IllegalStateException();
               }
   
               // Patching the window keeps later window hits consistent with what was just written
               // to the file.
               System.arraycopy(this.spill, (int)(copyStart - 3489789117834123759L * this.mark), this.buffer, (int)(copyStart - -4820797420416347881L * this.windowStart), (int)(copyEnd - copyStart));
            }
   
            // Clearing the run here is what lets writes open a new run at a different mark; it
            // happens only after the file write returned without an exception.
            this.mark = 3122277666612218609L;
            this.pendingLength = 0;
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.j(").append(')').toString());
      }
   }
   /**
    * Flushes the pending run to the file, then calls source.closeFile; the order matters for the
    * same reason as in flushBuffer.
    */
   public void syncToSource() throws IOException {
      this.flushWindow(-1261655860);
      this.source.closeFile((byte)66);
   }
   /**
    * The constructor reads the source length once and uses it to set both length and highWater.
    * The window starts empty because fill stays 0, and no run is open. A bufferSize or spillSize
    * of 0 makes every non-empty read or write bypass that cache, since any len above 0 exceeds the
    * array length.
    */
   public WindowedBuffer(SeekableFile source, int bufferSize, int spillSize) throws IOException {
      try {
         // With fill at 0, the window holds no bytes whatever windowStart is, so the first read
         // cannot hit it.
         this.windowStart = 5889063411573360985L;
         this.mark = 3122277666612218609L;
         this.pendingLength = 0;
         this.source = source;
         this.length = (this.highWater = source.getLength(747903775) * -2247777587960425013L) * -3971956849258503771L;
         this.buffer = new byte[bufferSize];
         this.spill = new byte[spillSize];
         this.position = 0L;
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.<init>(").append(')').toString());
      }
   }
   
   /**
    * Only moves the cursor: there is no I/O, and the window, pending run and length are untouched.
    * A position past the end is accepted; a negative one throws IOException with an empty message.
    */
   public void seek(long newPosition) throws IOException {
      if (newPosition < 0L) {
         throw new IOException("");
      } else {
         this.position = -8600353047252103007L * newPosition;
      }
   }
   /**
    * Same as seek: validates that the position is not negative and stores it, without touching the
    * source.
    */
   public void reposition(long newPosition) throws IOException {
      if (newPosition < 0L) {
         throw new IOException("");
      } else {
         this.position = -8600353047252103007L * newPosition;
      }
   }
   /**
    * Same as seek; a later read or write applies the new position, flushing or refilling as
    * needed.
    */
   public void moveTo(long newPosition) throws IOException {
      if (newPosition < 0L) {
         throw new IOException("");
      } else {
         this.position = -8600353047252103007L * newPosition;
      }
   }
   /**
    * Same as seek: a negative position is rejected, and any other value, even one past the end, is
    * stored.
    */
   public void jumpTo(long newPosition) throws IOException {
      if (newPosition < 0L) {
         throw new IOException("");
      } else {
         this.position = -8600353047252103007L * newPosition;
      }
   }
   /**
    * Returns the logical length, the same value as getLength.
    */
   public long getCapacity() {
      return 6384186997008866535L * this.length;
   }
   /**
    * Unguarded copy of flushWindow's body: write the pending run at mark, move syncPoint and
    * highWater, patch the window overlap, clear the run. It does nothing when no run is open.
    */
   void commitPending() throws IOException {
      if (-1L != 3489789117834123759L * this.mark) {
         if (this.syncPoint * 534036865864259927L != 3489789117834123759L * this.mark) {
            this.source.seekTo(this.mark * 3489789117834123759L);
            this.syncPoint = -4991976071520654039L * this.mark;
         }
   
         // The whole run is written in one call starting at spill[0].
         this.source.writeBounded(this.spill, 0, -101454177 * this.pendingLength, -727470710);
         this.syncPoint += -8446469593651896327L * this.pendingLength;
         if (534036865864259927L * this.syncPoint > -7722327818616854557L * this.highWater) {
            this.highWater = -8608363069256287491L * this.syncPoint;
         }
   
         long copyStart = -1L;
         long copyEnd = -1L;
         // Computes the overlap between the run and the window with the same rules as flushWindow.
         if (3489789117834123759L * this.mark >= -4820797420416347881L * this.windowStart && 3489789117834123759L * this.mark < -4820797420416347881L * this.windowStart + 1614187309 * this.fill) {
            copyStart = 3489789117834123759L * this.mark;
         } else if (-4820797420416347881L * this.windowStart >= 3489789117834123759L * this.mark && -4820797420416347881L * this.windowStart < 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
            copyStart = -4820797420416347881L * this.windowStart;
         }
   
         if (3489789117834123759L * this.mark + -101454177 * this.pendingLength > -4820797420416347881L * this.windowStart && 3489789117834123759L * this.mark + -101454177 * this.pendingLength <= -4820797420416347881L * this.windowStart + 1614187309 * this.fill) {
            copyEnd = 3489789117834123759L * this.mark + -101454177 * this.pendingLength;
         } else if (1614187309 * this.fill + -4820797420416347881L * this.windowStart > 3489789117834123759L * this.mark && -4820797420416347881L * this.windowStart + this.fill * 1614187309 <= 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
            copyEnd = -4820797420416347881L * this.windowStart + 1614187309 * this.fill;
         }
   
         // Keeps the window in step with the bytes just written.
         if (copyStart > -1L && copyEnd > copyStart) {
            System.arraycopy(this.spill, (int)(copyStart - 3489789117834123759L * this.mark), this.buffer, (int)(copyStart - -4820797420416347881L * this.windowStart), (int)(copyEnd - copyStart));
         }
   
         // Resets mark and pendingLength so that the next small write opens a fresh run.
         this.mark = 3122277666612218609L;
         this.pendingLength = 0;
      }
   }
   /**
    * Same as seek, but a RuntimeException is passed through Projectile.wrapException before being
    * thrown.
    */
   public void seekTo(long newPosition) throws IOException {
      try {
         if (newPosition < 0L) {
            throw new IOException("");
         } else {
            this.position = -8600353047252103007L * newPosition;
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.i(").append(')').toString());
      }
   }
   /**
    * Fills all of data from the current position by delegating to transfer with the value that
    * passes its guards.
    */
   public void write(byte[] data) throws IOException {
      this.transfer(data, 0, data.length, 581994695);
   }
   /**
    * Writes data[off, off+len) at the position and advances it. Small writes are staged in spill;
    * writes larger than spill go to the file at once and patch the window. length grows if the
    * write runs past the end.
    */
   public void writeData(byte[] data, int off, int len) throws IOException {
      try {
         if (this.position * 7918782582849721185L + len > 6384186997008866535L * this.length) {
            this.length = (len + 7918782582849721185L * this.position) * 1735166000189388503L;
         }
   
         // A pending run that the position lies outside of, and does not touch at its end, is
         // flushed before new bytes are staged.
         if (-1L != 3489789117834123759L * this.mark && (this.position * 7918782582849721185L < 3489789117834123759L * this.mark || this.position * 7918782582849721185L > 3489789117834123759L * this.mark + this.pendingLength * -101454177)) {
            this.flushWindow(579983825);
         }
   
         // Fills spill to capacity and flushes when the write would overrun it; the rest of the
         // data is handled below with the position already advanced.
         if (-1L != 3489789117834123759L * this.mark && 7918782582849721185L * this.position + len > 3489789117834123759L * this.mark + this.spill.length) {
            int count = (int)(this.spill.length - (this.position * 7918782582849721185L - 3489789117834123759L * this.mark));
            System.arraycopy(data, off, this.spill, (int)(7918782582849721185L * this.position - 3489789117834123759L * this.mark), count);
            this.position += count * -8600353047252103007L;
            off += count;
            len -= count;
            this.pendingLength = 1948757343 * this.spill.length;
            this.flushWindow(1906464743);
         }
   
         // Data larger than spill goes straight to the source, seeking only if syncPoint is not at
         // the position.
         if (len > this.spill.length) {
            if (534036865864259927L * this.syncPoint != this.position * 7918782582849721185L) {
               this.source.seekTo(this.position * 7918782582849721185L);
               this.syncPoint = 8904100200635854343L * this.position;
            }
   
            this.source.writeBounded(data, off, len, 679269699);
            this.syncPoint += len * -5452405138991308185L;
            if (534036865864259927L * this.syncPoint > -7722327818616854557L * this.highWater) {
               this.highWater = -8608363069256287491L * this.syncPoint;
            }
   
            long copyStart = -1L;
            long copyEnd = -1L;
            // Overlap of the written range with the window; for example, a window over 0 to 512
            // and a write over 500 to 600 give copyStart 500 and copyEnd 512.
            if (7918782582849721185L * this.position >= -4820797420416347881L * this.windowStart && 7918782582849721185L * this.position < 1614187309 * this.fill + -4820797420416347881L * this.windowStart) {
               copyStart = 7918782582849721185L * this.position;
            } else if (-4820797420416347881L * this.windowStart >= 7918782582849721185L * this.position && -4820797420416347881L * this.windowStart < 7918782582849721185L * this.position + len) {
               copyStart = -4820797420416347881L * this.windowStart;
            }
   
            if (len + 7918782582849721185L * this.position > -4820797420416347881L * this.windowStart && len + this.position * 7918782582849721185L <= 1614187309 * this.fill + this.windowStart * -4820797420416347881L) {
               copyEnd = len + 7918782582849721185L * this.position;
            } else if (1614187309 * this.fill + this.windowStart * -4820797420416347881L > this.position * 7918782582849721185L && 1614187309 * this.fill + -4820797420416347881L * this.windowStart <= 7918782582849721185L * this.position + len) {
               copyEnd = 1614187309 * this.fill + -4820797420416347881L * this.windowStart;
            }
   
            if (copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(data, (int)(copyStart + off - 7918782582849721185L * this.position), this.buffer, (int)(copyStart - this.windowStart * -4820797420416347881L), (int)(copyEnd - copyStart));
            }
   
            // Advances position past the direct write after the window patch, which needs the
            // original position.
            this.position += -8600353047252103007L * len;
         } else if (len > 0) {
            // Opens a new run at the position if none exists; otherwise the bytes land at position
            // minus mark inside the existing run.
            if (-1L == this.mark * 3489789117834123759L) {
               this.mark = 5605985240969033647L * this.position;
            }
   
            System.arraycopy(data, off, this.spill, (int)(this.position * 7918782582849721185L - 3489789117834123759L * this.mark), len);
            this.position += len * -8600353047252103007L;
            // Extends pendingLength only when the staged bytes end past the current run.
            if (this.position * 7918782582849721185L - this.mark * 3489789117834123759L > -101454177 * this.pendingLength) {
               this.pendingLength = 1948757343 * (int)(7918782582849721185L * this.position - 3489789117834123759L * this.mark);
            }
         }
      } catch (IOException ex) {
         // A failed source call overwrites syncPoint before the exception propagates.
         this.syncPoint = 5452405138991308185L;
         throw ex;
      }
   }
   /**
    * Fills all of data from the current position through transfer, like write.
    */
   public void writeFully(byte[] data) throws IOException {
      this.transfer(data, 0, data.length, 581994695);
   }
   /**
    * Reloads the window at the current position: seeks only when syncPoint differs, then reads
    * until buffer is full or the source returns -1. For example, with a 512-byte buffer and 100
    * bytes left in the file, fill ends at 100.
    */
   void fillBuffer() throws IOException {
      this.fill = 0;
      if (this.syncPoint * 534036865864259927L != 7918782582849721185L * this.position) {
         this.source.seekTo(this.position * 7918782582849721185L);
         this.syncPoint = 8904100200635854343L * this.position;
      }
   
      this.windowStart = 7336656860740950599L * this.position;
   
      while(1614187309 * this.fill < this.buffer.length) {
         int count = this.source.readTracked(this.buffer, 1614187309 * this.fill, this.buffer.length - 1614187309 * this.fill, (byte)79);
         if (-1 == count) {
            return;
         }
   
         this.syncPoint += -5452405138991308185L * count;
         this.fill += -2110194523 * count;
      }
   
   }
   /**
    * Same steps as fillBuffer: re-base the window at the position and read until full or until the
    * source returns -1.
    */
   void refillBuffer() throws IOException {
      this.fill = 0;
      if (this.syncPoint * 534036865864259927L != 7918782582849721185L * this.position) {
         this.source.seekTo(this.position * 7918782582849721185L);
         this.syncPoint = 8904100200635854343L * this.position;
      }
   
      this.windowStart = 7336656860740950599L * this.position;
   
      while(1614187309 * this.fill < this.buffer.length) {
         int count = this.source.readTracked(this.buffer, 1614187309 * this.fill, this.buffer.length - 1614187309 * this.fill, (byte)79);
         if (-1 == count) {
            return;
         }
   
         this.syncPoint += -5452405138991308185L * count;
         this.fill += -2110194523 * count;
      }
   
   }
   /**
    * Same steps as fillBuffer; fill ends at the number of bytes actually read.
    */
   void prefetchBuffer() throws IOException {
      this.fill = 0;
      if (this.syncPoint * 534036865864259927L != 7918782582849721185L * this.position) {
         this.source.seekTo(this.position * 7918782582849721185L);
         this.syncPoint = 8904100200635854343L * this.position;
      }
   
      this.windowStart = 7336656860740950599L * this.position;
   
      while(1614187309 * this.fill < this.buffer.length) {
         int count = this.source.readTracked(this.buffer, 1614187309 * this.fill, this.buffer.length - 1614187309 * this.fill, (byte)79);
         if (-1 == count) {
            return;
         }
   
         this.syncPoint += -5452405138991308185L * count;
         this.fill += -2110194523 * count;
      }
   
   }
   /**
    * Flushes the pending run, then calls source.closeFile; the argument is not read, and a
    * RuntimeException is wrapped through Projectile.wrapException.
    */
   public void flushOnce(int dirty) throws IOException {
      try {
         this.flushWindow(-1823843636);
         this.source.closeFile((byte)-20);
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.g(").append(')').toString());
      }
   }
   /**
    * Same steps as writeData: raise length, flush a run the position is outside of, stage small
    * writes, send large ones straight to the file and patch the window.
    */
   public void writeBlock(byte[] data, int off, int len) throws IOException {
      try {
         if (this.position * 7918782582849721185L + len > 6384186997008866535L * this.length) {
            this.length = (len + 7918782582849721185L * this.position) * 1735166000189388503L;
         }
   
         // Keeps a single contiguous run by flushing one that the position cannot join.
         if (-1L != 3489789117834123759L * this.mark && (this.position * 7918782582849721185L < 3489789117834123759L * this.mark || this.position * 7918782582849721185L > 3489789117834123759L * this.mark + this.pendingLength * -101454177)) {
            this.flushWindow(-1599739201);
         }
   
         // Tops spill up to capacity and flushes before the remainder is handled.
         if (-1L != 3489789117834123759L * this.mark && 7918782582849721185L * this.position + len > 3489789117834123759L * this.mark + this.spill.length) {
            int count = (int)(this.spill.length - (this.position * 7918782582849721185L - 3489789117834123759L * this.mark));
            System.arraycopy(data, off, this.spill, (int)(7918782582849721185L * this.position - 3489789117834123759L * this.mark), count);
            this.position += count * -8600353047252103007L;
            off += count;
            len -= count;
            this.pendingLength = 1948757343 * this.spill.length;
            this.flushWindow(-548355835);
         }
   
         // Data larger than spill is written directly at the position.
         if (len > this.spill.length) {
            if (534036865864259927L * this.syncPoint != this.position * 7918782582849721185L) {
               this.source.seekTo(this.position * 7918782582849721185L);
               this.syncPoint = 8904100200635854343L * this.position;
            }
   
            this.source.writeBounded(data, off, len, 116450018);
            this.syncPoint += len * -5452405138991308185L;
            if (534036865864259927L * this.syncPoint > -7722327818616854557L * this.highWater) {
               this.highWater = -8608363069256287491L * this.syncPoint;
            }
   
            long copyStart = -1L;
            long copyEnd = -1L;
            if (7918782582849721185L * this.position >= -4820797420416347881L * this.windowStart && 7918782582849721185L * this.position < 1614187309 * this.fill + -4820797420416347881L * this.windowStart) {
               copyStart = 7918782582849721185L * this.position;
            } else if (-4820797420416347881L * this.windowStart >= 7918782582849721185L * this.position && -4820797420416347881L * this.windowStart < 7918782582849721185L * this.position + len) {
               copyStart = -4820797420416347881L * this.windowStart;
            }
   
            if (len + 7918782582849721185L * this.position > -4820797420416347881L * this.windowStart && len + this.position * 7918782582849721185L <= 1614187309 * this.fill + this.windowStart * -4820797420416347881L) {
               copyEnd = len + 7918782582849721185L * this.position;
            } else if (1614187309 * this.fill + this.windowStart * -4820797420416347881L > this.position * 7918782582849721185L && 1614187309 * this.fill + -4820797420416347881L * this.windowStart <= 7918782582849721185L * this.position + len) {
               copyEnd = 1614187309 * this.fill + -4820797420416347881L * this.windowStart;
            }
   
            // Patches the window so that it matches the bytes just written.
            if (copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(data, (int)(copyStart + off - 7918782582849721185L * this.position), this.buffer, (int)(copyStart - this.windowStart * -4820797420416347881L), (int)(copyEnd - copyStart));
            }
   
            this.position += -8600353047252103007L * len;
         } else if (len > 0) {
            // Starts a run at the position if none is open, then copies into spill.
            if (-1L == this.mark * 3489789117834123759L) {
               this.mark = 5605985240969033647L * this.position;
            }
   
            System.arraycopy(data, off, this.spill, (int)(this.position * 7918782582849721185L - 3489789117834123759L * this.mark), len);
            this.position += len * -8600353047252103007L;
            if (this.position * 7918782582849721185L - this.mark * 3489789117834123759L > -101454177 * this.pendingLength) {
               this.pendingLength = 1948757343 * (int)(7918782582849721185L * this.position - 3489789117834123759L * this.mark);
            }
         }
      } catch (IOException ex) {
         // Overwrites syncPoint before rethrowing an I/O failure.
         this.syncPoint = 5452405138991308185L;
         throw ex;
      }
   }
   /**
    * Another copy of the flush steps: write the run at mark, update syncPoint and highWater, patch
    * the window, reset the run.
    */
   void commit() throws IOException {
      if (-1L != 3489789117834123759L * this.mark) {
         if (this.syncPoint * 534036865864259927L != 3489789117834123759L * this.mark) {
            this.source.seekTo(this.mark * 3489789117834123759L);
            this.syncPoint = -4991976071520654039L * this.mark;
         }
   
         this.source.writeBounded(this.spill, 0, -101454177 * this.pendingLength, -1420936970);
         this.syncPoint += -8446469593651896327L * this.pendingLength;
         if (534036865864259927L * this.syncPoint > -7722327818616854557L * this.highWater) {
            this.highWater = -8608363069256287491L * this.syncPoint;
         }
   
         long copyStart = -1L;
         long copyEnd = -1L;
         if (3489789117834123759L * this.mark >= -4820797420416347881L * this.windowStart && 3489789117834123759L * this.mark < -4820797420416347881L * this.windowStart + 1614187309 * this.fill) {
            copyStart = 3489789117834123759L * this.mark;
         } else if (-4820797420416347881L * this.windowStart >= 3489789117834123759L * this.mark && -4820797420416347881L * this.windowStart < 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
            copyStart = -4820797420416347881L * this.windowStart;
         }
   
         if (3489789117834123759L * this.mark + -101454177 * this.pendingLength > -4820797420416347881L * this.windowStart && 3489789117834123759L * this.mark + -101454177 * this.pendingLength <= -4820797420416347881L * this.windowStart + 1614187309 * this.fill) {
            copyEnd = 3489789117834123759L * this.mark + -101454177 * this.pendingLength;
         } else if (1614187309 * this.fill + -4820797420416347881L * this.windowStart > 3489789117834123759L * this.mark && -4820797420416347881L * this.windowStart + this.fill * 1614187309 <= 3489789117834123759L * this.mark + -101454177 * this.pendingLength) {
            copyEnd = -4820797420416347881L * this.windowStart + 1614187309 * this.fill;
         }
   
         // Copies the overlapping pending bytes into the window.
         if (copyStart > -1L && copyEnd > copyStart) {
            System.arraycopy(this.spill, (int)(copyStart - 3489789117834123759L * this.mark), this.buffer, (int)(copyStart - -4820797420416347881L * this.windowStart), (int)(copyEnd - copyStart));
         }
   
         this.mark = 3122277666612218609L;
         this.pendingLength = 0;
      }
   }
   /**
    * Window reload used by the read methods, with guards that throw IllegalStateException or
    * return early when check is 0. Every caller in this file passes a nonzero byte, so it behaves
    * like fillBuffer, and a RuntimeException is wrapped through Projectile.wrapException.
    */
   void refillChecked(byte check) throws IOException {
      try {
         this.fill = 0;
         if (this.syncPoint * 534036865864259927L != 7918782582849721185L * this.position) {
            if (check == 0) {
               throw new IllegalStateException();
            }
   
            this.source.seekTo(this.position * 7918782582849721185L);
            this.syncPoint = 8904100200635854343L * this.position;
         }
   
         this.windowStart = 7336656860740950599L * this.position;
   
         while(1614187309 * this.fill < this.buffer.length) {
            if (check == 0) {
               throw new IllegalStateException();
            }
   
            // Reads into the unused tail of buffer; a -1 count, treated as no more data, ends the
            // loop with fill holding the bytes read so far.
            int count = this.source.readTracked(this.buffer, 1614187309 * this.fill, this.buffer.length - 1614187309 * this.fill, (byte)79);
            if (-1 == count) {
               if (check == 0) {
                  return;
               }
               break;
            }
   
            this.syncPoint += -5452405138991308185L * count;
            this.fill += -2110194523 * count;
         }
      } catch (RuntimeException ex) {
         throw Projectile.wrapException(ex, new StringBuilder().append("gw.m(").append(')').toString());
      }
   }
}
