/*
 * Provides random-access reads and writes over a CacheFile through two byte windows: a read window
 * filled from the file at the current position, and a write window that gathers contiguous writes
 * and sends them to the file later. The read methods serve a request from the write window when it
 * lies wholly inside it. Otherwise they take what the read window holds, fetch the rest from the
 * file directly or by refilling the read window, zero-fill up to the write window, and copy any
 * overlapping pending bytes over the result. Writes raise the logical length, flush the write
 * window when the position is not contiguous with it or when it would overflow, and send requests
 * larger than the buffer straight to the file while patching the read window. Every path shares
 * position, filePointer, both windows, length and highWaterMark, and compares filePointer with the
 * target offset to skip needless seeks.
 */
import java.io.IOException;

/**
 * File wrapper with a read-ahead buffer and a write-behind buffer.
 * Positions and lengths are stored scaled by constant multipliers.
 * The trailing int parameters are check values; out-of-range values abort the call.
 */
public class BufferedFile {
    /**
     * The underlying CacheFile; every disk seek, read, write, length query and close goes through
     * it, each call passing its own trailing int value.
     */
    CacheFile file;
    /**
     * File offset of readBuffer[0]; with readLength it bounds the read window, and fillReadBuffer
     * and its look-alikes set it to the position they filled from.
     */
    long readBase;
    /**
     * File offset where writeBuffer[0] belongs; a decoded value of -1 means no write window is
     * pending, and every path tests that before using writeBuffer or writeLength.
     */
    long writeBase;
    static final int CHUNK_COUNT = 20;
    /**
     * Sized once from writeSize; a write that still has more bytes left than this capacity skips
     * the buffer and goes straight to the file.
     */
    byte[] writeBuffer;
    /**
     * Sized once from readSize; a read that still needs more than this many bytes after using the
     * read window bypasses it and reads from the file into the caller's array.
     */
    byte[] readBuffer;
    /**
     * Count of valid bytes in writeBuffer counted from writeBase; it only grows to the furthest
     * byte written, so rewriting bytes inside the window leaves it unchanged.
     */
    int writeLength;
    /**
     * Logical offset of the next read or write; reads, writes and the setters move it, and it can
     * differ from filePointer, which records where the CacheFile itself is.
     */
    long position;
    /**
     * Largest filePointer reached after bytes are written to the file; it only grows, unlike
     * length, which also counts bytes still held in writeBuffer.
     */
    long highWaterMark;
    /**
     * Logical length that the getters return; the write paths raise it before buffering, so it
     * includes bytes that have not reached the file yet.
     */
    long length;
    /**
     * Offset the CacheFile is taken to be at; it advances by each count read or written and is
     * compared with the target offset so that a seek is issued only when they differ.
     */
    long filePointer;
    static final int MAGIC_CODE = 1005;
    /**
     * Number of valid bytes in readBuffer; zero makes the read window empty, so no position counts
     * as inside it.
     */
    int readLength;

    /**
     * Fills buffer[offset, offset+count) from the logical file at position and advances position
     * past every byte delivered; it throws EOFException when bytes are still missing at the end,
     * for instance past end of file with no pending write covering them.
     */
    public void read(byte[] buffer, int offset, int count) throws IOException {
        try {
            // The exception carries the overshoot: a buffer of length 10 with offset 4 and count 8
            // reports 2, and nothing is read.
            if (count + offset > buffer.length) {
                throw new ArrayIndexOutOfBoundsException(count + offset - buffer.length);
            }

            // Fast path: when a pending write window covers the whole request, the bytes come from
            // writeBuffer alone and the file is never touched.
            if (this.writeBase * 1799848982431441597L != -1L && 7400071599797034781L * this.position >= 1799848982431441597L * this.writeBase && 7400071599797034781L * this.position + count <= 659965443 * this.writeLength + this.writeBase * 1799848982431441597L) {
                System.arraycopy(this.writeBuffer, (int) (7400071599797034781L * this.position - 1799848982431441597L * this.writeBase), buffer, offset, count);
                this.position += -6074887311760172235L * count;
                return;
            } else {
                // The request start, the first target index and the full count are saved because
                // the steps below advance position, offset and count, and the final overlay step
                // needs the original range.
                long start = 7400071599797034781L * this.position;
                int startOffset = offset;
                int requested = count;
                // Read-window hit: position must lie in [readBase, readBase+readLength).
                if (7400071599797034781L * this.position >= -984477409303274003L * this.readBase && 7400071599797034781L * this.position < 990224099 * this.readLength + this.readBase * -984477409303274003L) {
                    // Bytes the read window holds from position on, capped at count; with readBase
                    // 100, readLength 50, position 120 and count 10, this is 50-20=30, capped to
                    // 10, copied from readBuffer[20].
                    int available = (int) (this.readLength * 990224099 - (7400071599797034781L * this.position - -984477409303274003L * this.readBase));
                    if (available > count) {
                        available = count;
                    }

                    System.arraycopy(this.readBuffer, (int) (7400071599797034781L * this.position - -984477409303274003L * this.readBase), buffer, offset, available);
                    this.position += -6074887311760172235L * available;
                    offset += available;
                    count -= available;
                }

                // When more than a whole readBuffer is still needed, buffering would not hold it,
                // so the bytes are read straight into the caller's array after an unconditional
                // seek to position.
                if (count > this.readBuffer.length) {
                    this.file.seek(7400071599797034781L * this.position);
                    this.filePointer = -7890134494393983685L * this.position;

                    int bytesRead;
                    for (; count > 0; count -= bytesRead) {
                        // CacheFile reads may return fewer bytes than asked; the loop keeps
                        // reading until count reaches zero or -1 ends it, leaving count positive
                        // for the EOF check below.
                        bytesRead = this.file.read(buffer, offset, count, -17648474);
                        if (bytesRead == -1) {
                            break;
                        }

                        this.filePointer += -8947236717274495433L * bytesRead;
                        this.position += -6074887311760172235L * bytesRead;
                        offset += bytesRead;
                    }
                } else if (count > 0) {
                    // Otherwise the read window is refilled from position and as much as it got is
                    // copied; near end of file readLength can be shorter than count, which leaves
                    // the rest of count for the write-window steps or the EOF check.
                    this.fillReadBuffer(1886801165);
                    int chunk = count;
                    if (count > 990224099 * this.readLength) {
                        chunk = 990224099 * this.readLength;
                    }

                    System.arraycopy(this.readBuffer, 0, buffer, offset, chunk);
                    offset += chunk;
                    count -= chunk;
                    this.position += -6074887311760172235L * chunk;
                }

                if (-1L != 1799848982431441597L * this.writeBase) {
                    // Zero-fill the gap up to the pending write region
                    if (1799848982431441597L * this.writeBase > 7400071599797034781L * this.position && count > 0) {
                        // Bytes still missing before the write window are zeros: with position
                        // 190, writeBase 200, offset 5 and count 15, zeroEnd is 10+5=15, so
                        // indexes 5 to 14 are zeroed, count drops to 5 and position reaches 200.
                        int zeroEnd = (int) (this.writeBase * 1799848982431441597L - this.position * 7400071599797034781L) + offset;
                        // The zero run never passes the end of the request, so a write window far
                        // ahead yields at most count zero bytes.
                        if (zeroEnd > offset + count) {
                            zeroEnd = count + offset;
                        }

                        while (offset < zeroEnd) {
                            buffer[offset++] = 0;
                            --count;
                            this.position += -6074887311760172235L;
                        }
                    }

                    // Overlay pending write data that overlaps the requested range
                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    // Overlap start is the later of the request start and writeBase, found only
                    // when one of them lies inside the other range; otherwise it stays -1 and
                    // nothing is overlaid.
                    if (1799848982431441597L * this.writeBase >= start && this.writeBase * 1799848982431441597L < requested + start) {
                        overlapStart = this.writeBase * 1799848982431441597L;
                    } else if (start >= 1799848982431441597L * this.writeBase && start < 1799848982431441597L * this.writeBase + 659965443 * this.writeLength) {
                        overlapStart = start;
                    }

                    // Overlap end is the earlier of the two range ends; for a request [180,215)
                    // and window [200,208) the overlap is [200,208), and for a request [204,214)
                    // it is [204,208), copied from writeBuffer[4].
                    if (1799848982431441597L * this.writeBase + this.writeLength * 659965443 > start && 1799848982431441597L * this.writeBase + this.writeLength * 659965443 <= start + requested) {
                        overlapEnd = this.writeLength * 659965443 + this.writeBase * 1799848982431441597L;
                    } else if (requested + start > 1799848982431441597L * this.writeBase && start + requested <= this.writeLength * 659965443 + 1799848982431441597L * this.writeBase) {
                        overlapEnd = requested + start;
                    }

                    // Pending write bytes replace whatever the file or read window supplied for
                    // the same offsets, since the file does not yet hold them.
                    if (overlapStart > -1L && overlapEnd > overlapStart) {
                        System.arraycopy(this.writeBuffer, (int) (overlapStart - 1799848982431441597L * this.writeBase), buffer, startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
                        // If the overlay reaches past position, those bytes count as delivered:
                        // with position 200 and overlap end 208, count falls by 8 and position
                        // becomes 208.
                        if (overlapEnd > this.position * 7400071599797034781L) {
                            count = (int) (count - (overlapEnd - 7400071599797034781L * this.position));
                            this.position = -6074887311760172235L * overlapEnd;
                        }
                    }
                }
            }
        } catch (IOException ex) {
            // After an I/O failure the tracked file pointer is replaced with a fixed stored value
            // instead of the count left over from the failed call, then the exception is passed
            // on.
            this.filePointer = 8947236717274495433L;
            throw ex;
        }

        // Any count left here means the request could not be fully served; position has still
        // advanced past the bytes that were delivered.
        if (count > 0) {
            throw new java.io.EOFException();
        }
    }

    /**
     * Moves only the logical position and leaves both windows and the file alone; a later write at
     * a position outside the write window is what causes a flush. Negative positions are rejected,
     * and positions past length are accepted.
     */
    public void seek(long newPosition) throws IOException {
        if (newPosition < 0L) {
            throw new IOException("");
        } else {
            this.position = -6074887311760172235L * newPosition;
        }
    }

    /**
     * Both windows start empty: readLength and writeLength are zero and writeBase holds the same
     * stored value that flushDirty restores after a flush.
     */
    public BufferedFile(CacheFile file, int readSize, int writeSize) throws IOException {
        try {
            this.readBase = -4316677163942414309L;
            this.writeBase = 6583202258336159595L;
            this.writeLength = 0;
            this.file = file;
            // highWaterMark and length both start from the length the CacheFile reports, each
            // stored through its own multiplier.
            this.length = (this.highWaterMark = file.length(1566313123) * -5815471396468035689L) * 3614884796060269301L;
            this.readBuffer = new byte[readSize];
            this.writeBuffer = new byte[writeSize];
            this.position = 0L;
        } catch (RuntimeException ex) {
            // Runtime failures are passed to ObjectDefinition4.wrapError with a tag for this
            // constructor, and whatever it returns is thrown.
            throw ObjectDefinition4.wrapError(ex, "gx.<init>(" + ')');
        }
    }

    /**
     * Returns the logical length, which counts buffered bytes that have not reached the file;
     * guard is not read.
     */
    public long getLength(int guard) {
        try {
            return -358140922391603925L * this.length;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "gx.z(" + ')');
        }
    }

    /**
     * Same value as getLength without a check parameter.
     */
    public long getTotalLength() {
        return -358140922391603925L * this.length;
    }

    /**
     * Same read algorithm as read, with a check on guard in nearly every branch; each check
     * compares against 670766487, so a guard that passes one passes them all. A guard at or below
     * it either returns at once, possibly leaving buffer and position part way through the
     * request, or throws IllegalStateException, which is then wrapped.
     */
    public void readBytes(byte[] buffer, int offset, int count, int guard) throws IOException {
        try {
            try {
                if (count + offset > buffer.length) {
                    throw new ArrayIndexOutOfBoundsException(count + offset - buffer.length);
                }

                if (this.writeBase * 1799848982431441597L != -1L) {
                    // A failing guard returns here before any byte is copied, so the caller gets
                    // no EOFException either.
                    if (guard <= 670766487) {
                        return;
                    }

                    if (7400071599797034781L * this.position >= 1799848982431441597L * this.writeBase) {
                        if (guard <= 670766487) {
                            throw new IllegalStateException();
                        }

                        if (7400071599797034781L * this.position + count <= 659965443 * this.writeLength + this.writeBase * 1799848982431441597L) {
                            if (guard <= 670766487) {
                                throw new IllegalStateException();
                            }

                            // Whole request inside the write window: bytes come from writeBuffer
                            // only.
                            System.arraycopy(this.writeBuffer, (int) (7400071599797034781L * this.position - 1799848982431441597L * this.writeBase), buffer, offset, count);
                            this.position += -6074887311760172235L * count;
                            return;
                        }
                    }
                }

                // Saved before the read window, file reads and zero fill advance position, offset
                // and count, so the overlay can place bytes by their original offsets.
                long start = 7400071599797034781L * this.position;
                int startOffset = offset;
                int requested = count;
                if (7400071599797034781L * this.position >= -984477409303274003L * this.readBase) {
                    if (guard <= 670766487) {
                        return;
                    }

                    if (7400071599797034781L * this.position < 990224099 * this.readLength + this.readBase * -984477409303274003L) {
                        if (guard <= 670766487) {
                            return;
                        }

                        // Same capping as in read: only the bytes between position and the end of
                        // the read window, at most count, are taken.
                        int available = (int) (this.readLength * 990224099 - (7400071599797034781L * this.position - -984477409303274003L * this.readBase));
                        if (available > count) {
                            available = count;
                        }

                        System.arraycopy(this.readBuffer, (int) (7400071599797034781L * this.position - -984477409303274003L * this.readBase), buffer, offset, available);
                        this.position += -6074887311760172235L * available;
                        offset += available;
                        count -= available;
                    }
                }

                // Requests still larger than readBuffer are read directly with one seek and a loop
                // that adds up short reads until count is zero or -1 is returned.
                if (count > this.readBuffer.length) {
                    if (guard <= 670766487) {
                        throw new IllegalStateException();
                    }

                    this.file.seek(7400071599797034781L * this.position);
                    this.filePointer = -7890134494393983685L * this.position;

                    int bytesRead;
                    for (; count > 0; count -= bytesRead) {
                        if (guard <= 670766487) {
                            throw new IllegalStateException();
                        }

                        bytesRead = this.file.read(buffer, offset, count, -174141677);
                        if (bytesRead == -1) {
                            if (guard <= 670766487) {
                                throw new IllegalStateException();
                            }
                            break;
                        }

                        this.filePointer += -8947236717274495433L * bytesRead;
                        this.position += -6074887311760172235L * bytesRead;
                        offset += bytesRead;
                    }
                } else if (count > 0) {
                    if (guard <= 670766487) {
                        throw new IllegalStateException();
                    }

                    // fillReadBuffer receives 620604296, above its own threshold, so its checks
                    // pass.
                    this.fillReadBuffer(620604296);
                    int chunk = count;
                    if (count > 990224099 * this.readLength) {
                        chunk = 990224099 * this.readLength;
                    }

                    System.arraycopy(this.readBuffer, 0, buffer, offset, chunk);
                    offset += chunk;
                    count -= chunk;
                    this.position += -6074887311760172235L * chunk;
                }

                if (-1L != 1799848982431441597L * this.writeBase) {
                    if (guard <= 670766487) {
                        throw new IllegalStateException();
                    }

                    // Zero-fill the gap up to the pending write region
                    if (1799848982431441597L * this.writeBase > 7400071599797034781L * this.position) {
                        if (guard <= 670766487) {
                            throw new IllegalStateException();
                        }

                        if (count > 0) {
                            // Distance to the write window plus the current target index marks
                            // where zero filling stops, capped at the end of the request.
                            int zeroEnd = (int) (this.writeBase * 1799848982431441597L - this.position * 7400071599797034781L) + offset;
                            if (zeroEnd > offset + count) {
                                if (guard <= 670766487) {
                                    return;
                                }

                                zeroEnd = count + offset;
                            }

                            while (offset < zeroEnd) {
                                if (guard <= 670766487) {
                                    throw new IllegalStateException();
                                }

                                buffer[offset++] = 0;
                                --count;
                                this.position += -6074887311760172235L;
                            }
                        }
                    }

                    // Overlay pending write data that overlaps the requested range
                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    // Overlap of the original request [start, start+requested) with the write
                    // window; these blocks find the later start and the earlier end.
                    if (1799848982431441597L * this.writeBase >= start && this.writeBase * 1799848982431441597L < requested + start) {
                        if (guard <= 670766487) {
                            throw new IllegalStateException();
                        }

                        overlapStart = this.writeBase * 1799848982431441597L;
                    } else if (start >= 1799848982431441597L * this.writeBase && start < 1799848982431441597L * this.writeBase + 659965443 * this.writeLength) {
                        if (guard <= 670766487) {
                            throw new IllegalStateException();
                        }

                        overlapStart = start;
                    }

                    if (1799848982431441597L * this.writeBase + this.writeLength * 659965443 > start && 1799848982431441597L * this.writeBase + this.writeLength * 659965443 <= start + requested) {
                        if (guard <= 670766487) {
                            throw new IllegalStateException();
                        }

                        overlapEnd = this.writeLength * 659965443 + this.writeBase * 1799848982431441597L;
                    } else if (requested + start > 1799848982431441597L * this.writeBase) {
                        if (guard <= 670766487) {
                            return;
                        }

                        if (start + requested <= this.writeLength * 659965443 + 1799848982431441597L * this.writeBase) {
                            if (guard <= 670766487) {
                                throw new IllegalStateException();
                            }

                            overlapEnd = requested + start;
                        }
                    }

                    if (overlapStart > -1L) {
                        if (guard <= 670766487) {
                            throw new IllegalStateException();
                        }

                        if (overlapEnd > overlapStart) {
                            if (guard <= 670766487) {
                                throw new IllegalStateException();
                            }

                            // Copies the pending bytes into the caller's array at their original
                            // offsets, replacing file data for the same range.
                            System.arraycopy(this.writeBuffer, (int) (overlapStart - 1799848982431441597L * this.writeBase), buffer, startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
                            if (overlapEnd > this.position * 7400071599797034781L) {
                                if (guard <= 670766487) {
                                    throw new IllegalStateException();
                                }

                                // Bytes the overlay delivered beyond position are subtracted from
                                // count, and position jumps to the overlay end.
                                count = (int) (count - (overlapEnd - 7400071599797034781L * this.position));
                                this.position = -6074887311760172235L * overlapEnd;
                            }
                        }
                    }
                }
            } catch (IOException ex) {
                // Replaces the tracked file pointer with a fixed stored value and rethrows the I/O
                // failure.
                this.filePointer = 8947236717274495433L;
                throw ex;
            }

            if (count > 0) {
                throw new java.io.EOFException();
            }
        } catch (RuntimeException ex) {
            // Runtime failures, including the bounds exception above and IllegalStateException
            // from a failing guard, are wrapped by ObjectDefinition4.wrapError.
            throw ObjectDefinition4.wrapError(ex, "gx.k(" + ')');
        }
    }

    /**
     * Reloads the read window from the current position: clears readLength, seeks only if the
     * CacheFile is elsewhere, records the new readBase and reads until readBuffer is full or the
     * file ends. A guard at or below -939858258 throws; every caller in this class passes a value
     * above it.
     */
    void fillReadBuffer(int guard) throws IOException {
        try {
            // Clearing readLength first makes the window empty, so if the seek or a read fails the
            // old readBase cannot claim bytes that are no longer in readBuffer.
            this.readLength = 0;
            // The seek is skipped when the tracked pointer already equals position, as after a
            // previous fill that ended where this one starts.
            if (8691187415774072711L * this.filePointer != 7400071599797034781L * this.position) {
                this.file.seek(7400071599797034781L * this.position);
                this.filePointer = -7890134494393983685L * this.position;
            }

            this.readBase = this.position * -2359950226173960207L;

            int bytesRead;
            // A single CacheFile read may return fewer bytes, so reads repeat into the unfilled
            // tail until the buffer is full or -1 signals end of file.
            while (this.readLength * 990224099 < this.readBuffer.length) {
                if (guard <= -939858258) {
                    throw new IllegalStateException();
                }

                bytesRead = this.file.read(this.readBuffer, 990224099 * this.readLength, this.readBuffer.length - 990224099 * this.readLength, -1384003402);
                if (bytesRead != -1) {
                    this.filePointer += -8947236717274495433L * bytesRead;
                    // At end of file the loop stops with readLength below readBuffer.length, and
                    // callers then copy only that many bytes.
                    this.readLength += 1399232203 * bytesRead;
                } else {
                    if (guard <= -939858258) {
                        throw new IllegalStateException();
                    }
                    break;
                }
            }
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "gx.l(" + ')');
        }
    }

    /**
     * Writes count bytes at position through the write window or, for large requests, directly to
     * the file, then advances position. guard must equal 12345678 exactly; any other value returns
     * or throws IllegalStateException at the first check reached.
     */
    public void write(byte[] buffer, int offset, int count, int guard) throws IOException {
        try {
            try {
                // Length grows to cover the write before anything is buffered: length 500,
                // position 490, count 20 gives 510 > 500, so length becomes 510.
                if (count + this.position * 7400071599797034781L > -358140922391603925L * this.length) {
                    if (guard != 12345678) {
                        throw new IllegalStateException();
                    }

                    this.length = 6795138697441624451L * (7400071599797034781L * this.position + count);
                }

                if (1799848982431441597L * this.writeBase != -1L) {
                    if (guard != 12345678) {
                        throw new IllegalStateException();
                    }

                    // A pending window is kept only when position lies in [writeBase,
                    // writeBase+writeLength]; position equal to the end is allowed so appends stay
                    // contiguous.
                    if (this.position * 7400071599797034781L >= this.writeBase * 1799848982431441597L) {
                        if (guard != 12345678) {
                            throw new IllegalStateException();
                        }

                        // A gap after the window cannot be buffered without skipping bytes, so the
                        // window is flushed first.
                        if (7400071599797034781L * this.position > 1799848982431441597L * this.writeBase + this.writeLength * 659965443) {
                            if (guard != 12345678) {
                                throw new IllegalStateException();
                            }

                            this.flushDirty(482681752);
                        }
                    } else {
                        // Position before writeBase is not contiguous either, so the window is
                        // flushed.
                        this.flushDirty(482681752);
                    }
                }

                if (-1L != this.writeBase * 1799848982431441597L) {
                    if (guard != 12345678) {
                        throw new IllegalStateException();
                    }

                    // When the bytes would run past writeBuffer's capacity, the window is first
                    // filled to capacity and flushed.
                    if (7400071599797034781L * this.position + count > this.writeBase * 1799848982431441597L + this.writeBuffer.length) {
                        if (guard != 12345678) {
                            throw new IllegalStateException();
                        }

                        // Room left in the window: with capacity 64, writeBase 1000, position 1040
                        // and count 100, chunk is 64-40=24, copied to writeBuffer[40]; count drops
                        // to 76 and position to 1064.
                        int chunk = (int) (this.writeBuffer.length - (7400071599797034781L * this.position - this.writeBase * 1799848982431441597L));
                        System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.position * 7400071599797034781L - this.writeBase * 1799848982431441597L), chunk);
                        this.position += chunk * -6074887311760172235L;
                        offset += chunk;
                        count -= chunk;
                        // The window is marked full so flushDirty writes all of writeBuffer;
                        // flushDirty then leaves no window, so the remaining bytes start fresh.
                        this.writeLength = 1330451627 * this.writeBuffer.length;
                        this.flushDirty(2134680566);
                    }
                }

                // A remainder larger than writeBuffer goes straight to the file, seeking only if
                // the tracked pointer is not already at position.
                if (count > this.writeBuffer.length) {
                    if (guard != 12345678) {
                        return;
                    }

                    if (this.position * 7400071599797034781L != 8691187415774072711L * this.filePointer) {
                        this.file.seek(this.position * 7400071599797034781L);
                        this.filePointer = this.position * -7890134494393983685L;
                    }

                    this.file.write(buffer, offset, count, 473414132);
                    this.filePointer += -8947236717274495433L * count;
                    // highWaterMark follows the furthest byte written to the file.
                    if (8691187415774072711L * this.filePointer > this.highWaterMark * 7307487033181437991L) {
                        if (guard != 12345678) {
                            throw new IllegalStateException();
                        }

                        this.highWaterMark = this.filePointer * 3279243787635143073L;
                    }

                    // Keep the read buffer in step with the data just written
                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    findStart:
                    {
                        // The read window may hold stale copies of the bytes just written; this
                        // block finds where the written range [position, position+count) first
                        // meets it.
                        if (7400071599797034781L * this.position >= this.readBase * -984477409303274003L) {
                            if (guard != 12345678) {
                                throw new IllegalStateException();
                            }

                            if (this.position * 7400071599797034781L < 990224099 * this.readLength + -984477409303274003L * this.readBase) {
                                if (guard != 12345678) {
                                    return;
                                }

                                // Position inside the read window: overlap starts at position, and
                                // the break skips the second test.
                                overlapStart = 7400071599797034781L * this.position;
                                break findStart;
                            }
                        }

                        if (-984477409303274003L * this.readBase >= 7400071599797034781L * this.position) {
                            if (guard != 12345678) {
                                throw new IllegalStateException();
                            }

                            if (this.readBase * -984477409303274003L < count + 7400071599797034781L * this.position) {
                                // Read window starting inside the written range: overlap starts at
                                // readBase.
                                overlapStart = this.readBase * -984477409303274003L;
                            }
                        }
                    }

                    findEnd:
                    {
                        // Overlap end is whichever ends first; with read window [100,150),
                        // position 120 and count 100, the start is 120 and the end is 150.
                        if (this.position * 7400071599797034781L + count > -984477409303274003L * this.readBase) {
                            if (guard != 12345678) {
                                return;
                            }

                            if (this.position * 7400071599797034781L + count <= 990224099 * this.readLength + -984477409303274003L * this.readBase) {
                                if (guard != 12345678) {
                                    throw new IllegalStateException();
                                }

                                overlapEnd = 7400071599797034781L * this.position + count;
                                break findEnd;
                            }
                        }

                        if (-984477409303274003L * this.readBase + 990224099 * this.readLength > 7400071599797034781L * this.position) {
                            if (guard != 12345678) {
                                throw new IllegalStateException();
                            }

                            if (this.readLength * 990224099 + this.readBase * -984477409303274003L <= this.position * 7400071599797034781L + count) {
                                if (guard != 12345678) {
                                    throw new IllegalStateException();
                                }

                                overlapEnd = -984477409303274003L * this.readBase + this.readLength * 990224099;
                            }
                        }
                    }

                    if (overlapStart > -1L) {
                        if (guard != 12345678) {
                            throw new IllegalStateException();
                        }

                        if (overlapEnd > overlapStart) {
                            if (guard != 12345678) {
                                throw new IllegalStateException();
                            }

                            // Source index is offset plus the distance from position; for the
                            // example above, caller bytes offset to offset+29 go to
                            // readBuffer[20..50).
                            System.arraycopy(buffer, (int) (offset + overlapStart - 7400071599797034781L * this.position), this.readBuffer, (int) (overlapStart - this.readBase * -984477409303274003L), (int) (overlapEnd - overlapStart));
                        }
                    }

                    // Position moves past the directly written bytes only after the read window is
                    // patched, since the overlap maths uses the old position.
                    this.position += -6074887311760172235L * count;
                } else {
                    // Zero or negative counts return here without opening an empty write window.
                    if (count <= 0) {
                        return;
                    }

                    if (guard != 12345678) {
                        throw new IllegalStateException();
                    }

                    if (-1L == this.writeBase * 1799848982431441597L) {
                        if (guard != 12345678) {
                            throw new IllegalStateException();
                        }

                        // With no window pending, a new one starts at the current position.
                        this.writeBase = this.position * -893085038735449119L;
                    }

                    // The copy index is position minus writeBase, which the earlier steps keep
                    // between 0 and writeLength.
                    System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.position * 7400071599797034781L - 1799848982431441597L * this.writeBase), count);
                    this.position += -6074887311760172235L * count;
                    // writeLength grows only when the write ends beyond the current window end;
                    // overwriting earlier bytes leaves it unchanged.
                    if (this.position * 7400071599797034781L - this.writeBase * 1799848982431441597L > 659965443 * this.writeLength) {
                        this.writeLength = (int) (7400071599797034781L * this.position - this.writeBase * 1799848982431441597L) * 1330451627;
                    }
                }
            } catch (IOException ex) {
                this.filePointer = 8947236717274495433L;
                throw ex;
            }
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "gx.e(" + ')');
        }
    }

    /**
     * Same flush steps as flushDirty, without a guard parameter or runtime wrapping.
     */
    void flushWriteBuffer() throws IOException {
        if (this.writeBase * 1799848982431441597L != -1L) {
            if (this.writeBase * 1799848982431441597L != this.filePointer * 8691187415774072711L) {
                // Seeks to writeBase only when the CacheFile is not already there, then records it
                // as the tracked pointer.
                this.file.seek(1799848982431441597L * this.writeBase);
                this.filePointer = -2713947974098557797L * this.writeBase;
            }

            // Only the writeLength valid bytes from index 0 are written, not the whole buffer.
            this.file.write(this.writeBuffer, 0, this.writeLength * 659965443, 473414132);
            this.filePointer += this.writeLength * 2708852145318108325L;
            if (8691187415774072711L * this.filePointer > 7307487033181437991L * this.highWaterMark) {
                this.highWaterMark = this.filePointer * 3279243787635143073L;
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            // Overlap of the write window with the read window, so bytes the read window already
            // holds get the new values.
            if (1799848982431441597L * this.writeBase >= -984477409303274003L * this.readBase && 1799848982431441597L * this.writeBase < this.readBase * -984477409303274003L + this.readLength * 990224099) {
                overlapStart = 1799848982431441597L * this.writeBase;
            } else if (-984477409303274003L * this.readBase >= 1799848982431441597L * this.writeBase && this.readBase * -984477409303274003L < this.writeLength * 659965443 + this.writeBase * 1799848982431441597L) {
                overlapStart = this.readBase * -984477409303274003L;
            }

            if (this.writeBase * 1799848982431441597L + this.writeLength * 659965443 > -984477409303274003L * this.readBase && this.writeBase * 1799848982431441597L + 659965443 * this.writeLength <= 990224099 * this.readLength + -984477409303274003L * this.readBase) {
                overlapEnd = 659965443 * this.writeLength + this.writeBase * 1799848982431441597L;
            } else if (-984477409303274003L * this.readBase + this.readLength * 990224099 > this.writeBase * 1799848982431441597L && 990224099 * this.readLength + this.readBase * -984477409303274003L <= 659965443 * this.writeLength + 1799848982431441597L * this.writeBase) {
                overlapEnd = -984477409303274003L * this.readBase + 990224099 * this.readLength;
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
                // Example: write window [200,208) and read window [190,230) give overlap
                // [200,208), copying writeBuffer[0..8) into readBuffer[10..18).
                System.arraycopy(this.writeBuffer, (int) (overlapStart - 1799848982431441597L * this.writeBase), this.readBuffer, (int) (overlapStart - this.readBase * -984477409303274003L), (int) (overlapEnd - overlapStart));
            }

            // The window is reset to the constructor's stored values with length zero, so later
            // paths see no pending writes.
            this.writeBase = 6583202258336159595L;
            this.writeLength = 0;
        }

    }

    /**
     * Returns the logical length, including bytes still in writeBuffer.
     */
    public long getFileLength() {
        return -358140922391603925L * this.length;
    }

    /**
     * Pending write bytes must reach the file before it is closed, so flushDirty runs first and
     * close after.
     */
    public void flush() throws IOException {
        this.flushDirty(33308528);
        this.file.close(-1731691700);
    }

    /**
     * Same as seek but wraps runtime failures; negative positions throw IOException before
     * position changes.
     */
    public void setPosition(long newPosition) throws IOException {
        try {
            if (newPosition < 0L) {
                throw new IOException("");
            }

            this.position = -6074887311760172235L * newPosition;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "gx.v(" + ')');
        }
    }

    /**
     * Reads exactly buffer.length bytes from position or throws EOFException; readBytes receives a
     * fixed value above its threshold, and guard itself is not read.
     */
    public void readFully(byte[] buffer, int guard) throws IOException {
        try {
            this.readBytes(buffer, 0, buffer.length, 1429415233);
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "gx.h(" + ')');
        }
    }

    /**
     * Same order as flush: the write window is written out, then the CacheFile is closed.
     */
    public void sync() throws IOException {
        this.flushDirty(115977453);
        this.file.close(-1776843413);
    }

    /**
     * Only the logical position changes; buffered data stays until a write or flush needs to move
     * it.
     */
    public void setIndex(long newPosition) throws IOException {
        if (newPosition < 0L) {
            throw new IOException("");
        } else {
            this.position = -6074887311760172235L * newPosition;
        }
    }

    /**
     * Same algorithm as read: write-window fast path, read window, direct read or refill, zero
     * fill, overlay, then EOFException for any shortfall. It differs only in the values passed to
     * the CacheFile read and to fillReadBuffer.
     */
    public void readBuffered(byte[] buffer, int offset, int count) throws IOException {
        try {
            if (count + offset > buffer.length) {
                throw new ArrayIndexOutOfBoundsException(count + offset - buffer.length);
            }

            // Serves the request from writeBuffer alone when the whole range lies inside the
            // pending window.
            if (this.writeBase * 1799848982431441597L != -1L && 7400071599797034781L * this.position >= 1799848982431441597L * this.writeBase && 7400071599797034781L * this.position + count <= 659965443 * this.writeLength + this.writeBase * 1799848982431441597L) {
                System.arraycopy(this.writeBuffer, (int) (7400071599797034781L * this.position - 1799848982431441597L * this.writeBase), buffer, offset, count);
                this.position += -6074887311760172235L * count;
                return;
            } else {
                long start = 7400071599797034781L * this.position;
                int startOffset = offset;
                int requested = count;
                // Read-window hit: takes up to the bytes remaining in the window from position.
                if (7400071599797034781L * this.position >= -984477409303274003L * this.readBase && 7400071599797034781L * this.position < 990224099 * this.readLength + this.readBase * -984477409303274003L) {
                    int available = (int) (this.readLength * 990224099 - (7400071599797034781L * this.position - -984477409303274003L * this.readBase));
                    if (available > count) {
                        available = count;
                    }

                    System.arraycopy(this.readBuffer, (int) (7400071599797034781L * this.position - -984477409303274003L * this.readBase), buffer, offset, available);
                    this.position += -6074887311760172235L * available;
                    offset += available;
                    count -= available;
                }

                // Large remainder: seek and read directly into the caller's array, adding up short
                // reads.
                if (count > this.readBuffer.length) {
                    this.file.seek(7400071599797034781L * this.position);
                    this.filePointer = -7890134494393983685L * this.position;

                    int bytesRead;
                    for (; count > 0; count -= bytesRead) {
                        bytesRead = this.file.read(buffer, offset, count, -680842710);
                        if (bytesRead == -1) {
                            break;
                        }

                        this.filePointer += -8947236717274495433L * bytesRead;
                        this.position += -6074887311760172235L * bytesRead;
                        offset += bytesRead;
                    }
                } else if (count > 0) {
                    // Small remainder: refill the read window at position and copy what it holds,
                    // which may be less than count at end of file.
                    this.fillReadBuffer(617796245);
                    int chunk = count;
                    if (count > 990224099 * this.readLength) {
                        chunk = 990224099 * this.readLength;
                    }

                    System.arraycopy(this.readBuffer, 0, buffer, offset, chunk);
                    offset += chunk;
                    count -= chunk;
                    this.position += -6074887311760172235L * chunk;
                }

                if (-1L != 1799848982431441597L * this.writeBase) {
                    // Zero fill runs only when the write window lies ahead of the current position
                    // and bytes are still owed.
                    if (1799848982431441597L * this.writeBase > 7400071599797034781L * this.position && count > 0) {
                        int zeroEnd = (int) (this.writeBase * 1799848982431441597L - this.position * 7400071599797034781L) + offset;
                        if (zeroEnd > offset + count) {
                            zeroEnd = count + offset;
                        }

                        while (offset < zeroEnd) {
                            buffer[offset++] = 0;
                            --count;
                            this.position += -6074887311760172235L;
                        }
                    }

                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    if (1799848982431441597L * this.writeBase >= start && this.writeBase * 1799848982431441597L < requested + start) {
                        overlapStart = this.writeBase * 1799848982431441597L;
                    } else if (start >= 1799848982431441597L * this.writeBase && start < 1799848982431441597L * this.writeBase + 659965443 * this.writeLength) {
                        overlapStart = start;
                    }

                    if (1799848982431441597L * this.writeBase + this.writeLength * 659965443 > start && 1799848982431441597L * this.writeBase + this.writeLength * 659965443 <= start + requested) {
                        overlapEnd = this.writeLength * 659965443 + this.writeBase * 1799848982431441597L;
                    } else if (requested + start > 1799848982431441597L * this.writeBase && start + requested <= this.writeLength * 659965443 + 1799848982431441597L * this.writeBase) {
                        overlapEnd = requested + start;
                    }

                    // Pending bytes override the file data for the overlapping range, and position
                    // and count are adjusted when the overlay reaches past position.
                    if (overlapStart > -1L && overlapEnd > overlapStart) {
                        System.arraycopy(this.writeBuffer, (int) (overlapStart - 1799848982431441597L * this.writeBase), buffer, startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
                        if (overlapEnd > this.position * 7400071599797034781L) {
                            count = (int) (count - (overlapEnd - 7400071599797034781L * this.position));
                            this.position = -6074887311760172235L * overlapEnd;
                        }
                    }
                }
            }
        } catch (IOException ex) {
            // On I/O failure the tracked pointer gets a fixed stored value before the exception is
            // rethrown.
            this.filePointer = 8947236717274495433L;
            throw ex;
        }

        // A remaining count means the file and the windows together could not supply the whole
        // request.
        if (count > 0) {
            throw new java.io.EOFException();
        }
    }

    /**
     * Rejects negative offsets; otherwise it stores the position without touching buffers or the
     * file.
     */
    public void setOffset(long newPosition) throws IOException {
        if (newPosition < 0L) {
            throw new IOException("");
        } else {
            this.position = -6074887311760172235L * newPosition;
        }
    }

    /**
     * Returns the same logical length as the other getters.
     */
    public long getEndOffset() {
        return -358140922391603925L * this.length;
    }

    /**
     * Returns the logical length, not highWaterMark; it can exceed what the file holds while
     * writes are still buffered.
     */
    public long getSizeOnDisk() {
        return -358140922391603925L * this.length;
    }

    /**
     * Reads buffer.length bytes from position through readBytes with a passing value, throwing
     * EOFException on a shortfall.
     */
    public void readAll(byte[] buffer) throws IOException {
        this.readBytes(buffer, 0, buffer.length, 1232316842);
    }

    /**
     * Same as seek: negative positions throw, and any other position is stored as is.
     */
    public void setLocation(long newPosition) throws IOException {
        if (newPosition < 0L) {
            throw new IOException("");
        } else {
            this.position = -6074887311760172235L * newPosition;
        }
    }

    /**
     * Writes the pending window to the file, updates the read window's copy of those bytes and
     * resets the window; without a window it does nothing. A guard at or below -730574374 returns
     * or throws; every caller in this class passes a value above it.
     */
    void flushDirty(int guard) throws IOException {
        try {
            if (this.writeBase * 1799848982431441597L != -1L) {
                if (guard <= -730574374) {
                    throw new IllegalStateException();
                }

                // Skips the seek when the tracked pointer is already at writeBase, as when this
                // window continues the previous flush.
                if (this.writeBase * 1799848982431441597L != this.filePointer * 8691187415774072711L) {
                    if (guard <= -730574374) {
                        return;
                    }

                    this.file.seek(1799848982431441597L * this.writeBase);
                    this.filePointer = -2713947974098557797L * this.writeBase;
                }

                // Writes the writeLength valid bytes from index 0; filePointer then advances by
                // the same amount.
                this.file.write(this.writeBuffer, 0, this.writeLength * 659965443, 473414132);
                this.filePointer += this.writeLength * 2708852145318108325L;
                if (8691187415774072711L * this.filePointer > 7307487033181437991L * this.highWaterMark) {
                    if (guard <= -730574374) {
                        throw new IllegalStateException();
                    }

                    this.highWaterMark = this.filePointer * 3279243787635143073L;
                }

                // Copy the flushed data into the overlapping part of the read buffer
                long overlapStart = -1L;
                long overlapEnd = -1L;
                // The labelled block lets the first matching case set overlapStart and skip the
                // other test: writeBase inside the read window, or else readBase inside the write
                // window.
                findStart:
                {
                    if (1799848982431441597L * this.writeBase >= -984477409303274003L * this.readBase) {
                        if (guard <= -730574374) {
                            return;
                        }

                        if (1799848982431441597L * this.writeBase < this.readBase * -984477409303274003L + this.readLength * 990224099) {
                            overlapStart = 1799848982431441597L * this.writeBase;
                            break findStart;
                        }
                    }

                    if (-984477409303274003L * this.readBase >= 1799848982431441597L * this.writeBase) {
                        if (guard <= -730574374) {
                            throw new IllegalStateException();
                        }

                        if (this.readBase * -984477409303274003L < this.writeLength * 659965443 + this.writeBase * 1799848982431441597L) {
                            if (guard <= -730574374) {
                                throw new IllegalStateException();
                            }

                            overlapStart = this.readBase * -984477409303274003L;
                        }
                    }
                }

                // overlapEnd is the earlier of the two window ends, found only when that end lies
                // inside the other window.
                findEnd:
                {
                    if (this.writeBase * 1799848982431441597L + this.writeLength * 659965443 > -984477409303274003L * this.readBase) {
                        if (guard <= -730574374) {
                            throw new IllegalStateException();
                        }

                        if (this.writeBase * 1799848982431441597L + 659965443 * this.writeLength <= 990224099 * this.readLength + -984477409303274003L * this.readBase) {
                            if (guard <= -730574374) {
                                throw new IllegalStateException();
                            }

                            overlapEnd = 659965443 * this.writeLength + this.writeBase * 1799848982431441597L;
                            break findEnd;
                        }
                    }

                    if (-984477409303274003L * this.readBase + this.readLength * 990224099 > this.writeBase * 1799848982431441597L) {
                        if (guard <= -730574374) {
                            throw new IllegalStateException();
                        }

                        if (990224099 * this.readLength + this.readBase * -984477409303274003L <= 659965443 * this.writeLength + 1799848982431441597L * this.writeBase) {
                            if (guard <= -730574374) {
                                throw new IllegalStateException();
                            }

                            overlapEnd = -984477409303274003L * this.readBase + 990224099 * this.readLength;
                        }
                    }
                }

                // When both bounds exist and form a non-empty range, the read window gets the
                // flushed bytes so later reads do not see older file data.
                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    if (guard <= -730574374) {
                        throw new IllegalStateException();
                    }

                    System.arraycopy(this.writeBuffer, (int) (overlapStart - 1799848982431441597L * this.writeBase), this.readBuffer, (int) (overlapStart - this.readBase * -984477409303274003L), (int) (overlapEnd - overlapStart));
                }

                // Resetting writeBase to the constructor's stored value and writeLength to zero
                // closes the window; the next buffered write starts a new one at its position.
                this.writeBase = 6583202258336159595L;
                this.writeLength = 0;
            }

        } catch (RuntimeException ex) {
            // Runtime failures, including IllegalStateException from a failing guard, are wrapped
            // with a tag.
            throw ObjectDefinition4.wrapError(ex, "gx.j(" + ')');
        }
    }

    /**
     * Same read algorithm as read and readBuffered, differing only in the values passed to the
     * CacheFile read and to fillReadBuffer.
     */
    public void readCached(byte[] buffer, int offset, int count) throws IOException {
        try {
            if (count + offset > buffer.length) {
                throw new ArrayIndexOutOfBoundsException(count + offset - buffer.length);
            }

            // Fast path when the pending write window covers the whole request.
            if (this.writeBase * 1799848982431441597L != -1L && 7400071599797034781L * this.position >= 1799848982431441597L * this.writeBase && 7400071599797034781L * this.position + count <= 659965443 * this.writeLength + this.writeBase * 1799848982431441597L) {
                System.arraycopy(this.writeBuffer, (int) (7400071599797034781L * this.position - 1799848982431441597L * this.writeBase), buffer, offset, count);
                this.position += -6074887311760172235L * count;
                return;
            } else {
                long start = 7400071599797034781L * this.position;
                int startOffset = offset;
                int requested = count;
                if (7400071599797034781L * this.position >= -984477409303274003L * this.readBase && 7400071599797034781L * this.position < 990224099 * this.readLength + this.readBase * -984477409303274003L) {
                    int available = (int) (this.readLength * 990224099 - (7400071599797034781L * this.position - -984477409303274003L * this.readBase));
                    if (available > count) {
                        available = count;
                    }

                    System.arraycopy(this.readBuffer, (int) (7400071599797034781L * this.position - -984477409303274003L * this.readBase), buffer, offset, available);
                    this.position += -6074887311760172235L * available;
                    offset += available;
                    count -= available;
                }

                // Remainders longer than readBuffer are read directly after a seek, looping over
                // short reads until done or end of file.
                if (count > this.readBuffer.length) {
                    this.file.seek(7400071599797034781L * this.position);
                    this.filePointer = -7890134494393983685L * this.position;

                    int bytesRead;
                    for (; count > 0; count -= bytesRead) {
                        bytesRead = this.file.read(buffer, offset, count, -1146021876);
                        if (bytesRead == -1) {
                            break;
                        }

                        this.filePointer += -8947236717274495433L * bytesRead;
                        this.position += -6074887311760172235L * bytesRead;
                        offset += bytesRead;
                    }
                } else if (count > 0) {
                    // Otherwise the read window is refilled at position and the available part is
                    // copied.
                    this.fillReadBuffer(1426997747);
                    int chunk = count;
                    if (count > 990224099 * this.readLength) {
                        chunk = 990224099 * this.readLength;
                    }

                    System.arraycopy(this.readBuffer, 0, buffer, offset, chunk);
                    offset += chunk;
                    count -= chunk;
                    this.position += -6074887311760172235L * chunk;
                }

                if (-1L != 1799848982431441597L * this.writeBase) {
                    // Zeros cover the stretch between the bytes read and the start of the write
                    // window, capped at count.
                    if (1799848982431441597L * this.writeBase > 7400071599797034781L * this.position && count > 0) {
                        int zeroEnd = (int) (this.writeBase * 1799848982431441597L - this.position * 7400071599797034781L) + offset;
                        if (zeroEnd > offset + count) {
                            zeroEnd = count + offset;
                        }

                        while (offset < zeroEnd) {
                            buffer[offset++] = 0;
                            --count;
                            this.position += -6074887311760172235L;
                        }
                    }

                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    if (1799848982431441597L * this.writeBase >= start && this.writeBase * 1799848982431441597L < requested + start) {
                        overlapStart = this.writeBase * 1799848982431441597L;
                    } else if (start >= 1799848982431441597L * this.writeBase && start < 1799848982431441597L * this.writeBase + 659965443 * this.writeLength) {
                        overlapStart = start;
                    }

                    if (1799848982431441597L * this.writeBase + this.writeLength * 659965443 > start && 1799848982431441597L * this.writeBase + this.writeLength * 659965443 <= start + requested) {
                        overlapEnd = this.writeLength * 659965443 + this.writeBase * 1799848982431441597L;
                    } else if (requested + start > 1799848982431441597L * this.writeBase && start + requested <= this.writeLength * 659965443 + 1799848982431441597L * this.writeBase) {
                        overlapEnd = requested + start;
                    }

                    // Pending writes overlapping the original request are copied over the result,
                    // and count and position are adjusted past them.
                    if (overlapStart > -1L && overlapEnd > overlapStart) {
                        System.arraycopy(this.writeBuffer, (int) (overlapStart - 1799848982431441597L * this.writeBase), buffer, startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
                        if (overlapEnd > this.position * 7400071599797034781L) {
                            count = (int) (count - (overlapEnd - 7400071599797034781L * this.position));
                            this.position = -6074887311760172235L * overlapEnd;
                        }
                    }
                }
            }
        } catch (IOException ex) {
            // The tracked pointer is overwritten with a fixed stored value on failure, then the
            // exception is rethrown.
            this.filePointer = 8947236717274495433L;
            throw ex;
        }

        if (count > 0) {
            throw new java.io.EOFException();
        }
    }

    /**
     * Same refill as fillReadBuffer without the guard or runtime wrapping: empty the window, seek
     * if needed, record readBase and read until full or end of file.
     */
    void refillReadBuffer() throws IOException {
        this.readLength = 0;
        if (8691187415774072711L * this.filePointer != 7400071599797034781L * this.position) {
            this.file.seek(7400071599797034781L * this.position);
            this.filePointer = -7890134494393983685L * this.position;
        }

        // The window base is recorded only after any seek, at the position the reads start from.
        this.readBase = this.position * -2359950226173960207L;

        while (this.readLength * 990224099 < this.readBuffer.length) {
            // Reads into the unfilled tail; -1 stops the loop with readLength below capacity.
            int bytesRead = this.file.read(this.readBuffer, 990224099 * this.readLength, this.readBuffer.length - 990224099 * this.readLength, 516050176);
            if (bytesRead == -1) {
                break;
            }

            this.filePointer += -8947236717274495433L * bytesRead;
            this.readLength += 1399232203 * bytesRead;
        }

    }

    /**
     * Refills the read window from position in the same steps as refillReadBuffer, passing its own
     * value to the CacheFile read.
     */
    void loadReadBuffer() throws IOException {
        this.readLength = 0;
        if (8691187415774072711L * this.filePointer != 7400071599797034781L * this.position) {
            this.file.seek(7400071599797034781L * this.position);
            this.filePointer = -7890134494393983685L * this.position;
        }

        this.readBase = this.position * -2359950226173960207L;

        // Repeats reads until readBuffer is full, since one read can return fewer bytes.
        while (this.readLength * 990224099 < this.readBuffer.length) {
            int bytesRead = this.file.read(this.readBuffer, 990224099 * this.readLength, this.readBuffer.length - 990224099 * this.readLength, -451735595);
            if (bytesRead == -1) {
                break;
            }

            this.filePointer += -8947236717274495433L * bytesRead;
            this.readLength += 1399232203 * bytesRead;
        }

    }

    /**
     * Another refill with the same steps: readLength cleared, seek skipped when already in place,
     * readBase set to position, reads until full or end of file.
     */
    void readAhead() throws IOException {
        this.readLength = 0;
        if (8691187415774072711L * this.filePointer != 7400071599797034781L * this.position) {
            this.file.seek(7400071599797034781L * this.position);
            this.filePointer = -7890134494393983685L * this.position;
        }

        this.readBase = this.position * -2359950226173960207L;

        while (this.readLength * 990224099 < this.readBuffer.length) {
            int bytesRead = this.file.read(this.readBuffer, 990224099 * this.readLength, this.readBuffer.length - 990224099 * this.readLength, -210560283);
            if (bytesRead == -1) {
                break;
            }

            // filePointer and readLength advance together, so the next refill can tell whether a
            // seek is needed.
            this.filePointer += -8947236717274495433L * bytesRead;
            this.readLength += 1399232203 * bytesRead;
        }

    }

    /**
     * Same write algorithm as write without the guard checks or runtime wrapping: extend length,
     * flush a non-contiguous or overflowing window, then write large remainders directly or buffer
     * small ones.
     */
    public void writeBuffered(byte[] buffer, int offset, int count) throws IOException {
        try {
            if (count + this.position * 7400071599797034781L > -358140922391603925L * this.length) {
                this.length = 6795138697441624451L * (7400071599797034781L * this.position + count);
            }

            // Flushes when position lies before writeBase or beyond the window end; position equal
            // to the end keeps the window for appending.
            if (1799848982431441597L * this.writeBase != -1L && (this.position * 7400071599797034781L < this.writeBase * 1799848982431441597L || 7400071599797034781L * this.position > 1799848982431441597L * this.writeBase + this.writeLength * 659965443)) {
                this.flushDirty(1076906274);
            }

            // Overflow case: fills writeBuffer to capacity, marks it full and flushes, leaving the
            // rest of count for the steps below.
            if (-1L != this.writeBase * 1799848982431441597L && 7400071599797034781L * this.position + count > this.writeBase * 1799848982431441597L + this.writeBuffer.length) {
                int chunk = (int) (this.writeBuffer.length - (7400071599797034781L * this.position - this.writeBase * 1799848982431441597L));
                System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.position * 7400071599797034781L - this.writeBase * 1799848982431441597L), chunk);
                this.position += chunk * -6074887311760172235L;
                offset += chunk;
                count -= chunk;
                this.writeLength = 1330451627 * this.writeBuffer.length;
                this.flushDirty(1427269631);
            }

            // Remainders larger than writeBuffer are written straight to the file, followed by a
            // patch of the read window.
            if (count > this.writeBuffer.length) {
                if (this.position * 7400071599797034781L != 8691187415774072711L * this.filePointer) {
                    this.file.seek(this.position * 7400071599797034781L);
                    this.filePointer = this.position * -7890134494393983685L;
                }

                this.file.write(buffer, offset, count, 473414132);
                this.filePointer += -8947236717274495433L * count;
                if (8691187415774072711L * this.filePointer > this.highWaterMark * 7307487033181437991L) {
                    this.highWaterMark = this.filePointer * 3279243787635143073L;
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;
                // Computes where the written range and the read window overlap so the read window
                // does not keep older bytes.
                if (7400071599797034781L * this.position >= this.readBase * -984477409303274003L && 7400071599797034781L * this.position < 990224099 * this.readLength + -984477409303274003L * this.readBase) {
                    overlapStart = 7400071599797034781L * this.position;
                } else if (-984477409303274003L * this.readBase >= 7400071599797034781L * this.position && this.readBase * -984477409303274003L < count + 7400071599797034781L * this.position) {
                    overlapStart = this.readBase * -984477409303274003L;
                }

                if (this.position * 7400071599797034781L + count > -984477409303274003L * this.readBase && this.position * 7400071599797034781L + count <= 990224099 * this.readLength + -984477409303274003L * this.readBase) {
                    overlapEnd = 7400071599797034781L * this.position + count;
                } else if (-984477409303274003L * this.readBase + 990224099 * this.readLength > 7400071599797034781L * this.position && this.readLength * 990224099 + this.readBase * -984477409303274003L <= this.position * 7400071599797034781L + count) {
                    overlapEnd = -984477409303274003L * this.readBase + this.readLength * 990224099;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    // Copies the matching caller bytes into readBuffer at their offsets relative
                    // to readBase.
                    System.arraycopy(buffer, (int) (offset + overlapStart - 7400071599797034781L * this.position), this.readBuffer, (int) (overlapStart - this.readBase * -984477409303274003L), (int) (overlapEnd - overlapStart));
                }

                this.position += -6074887311760172235L * count;
            } else if (count > 0) {
                // Opens a new write window at position when none is pending, then copies and
                // extends writeLength if the write passes its end.
                if (-1L == this.writeBase * 1799848982431441597L) {
                    this.writeBase = this.position * -893085038735449119L;
                }

                System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.position * 7400071599797034781L - 1799848982431441597L * this.writeBase), count);
                this.position += -6074887311760172235L * count;
                if (this.position * 7400071599797034781L - this.writeBase * 1799848982431441597L > 659965443 * this.writeLength) {
                    this.writeLength = (int) (7400071599797034781L * this.position - this.writeBase * 1799848982431441597L) * 1330451627;
                }
            }
        } catch (IOException ex) {
            this.filePointer = 8947236717274495433L;
            throw ex;
        }

    }

    /**
     * Same write steps as writeBuffered; bytes are placed at the current position, which need not
     * be the end of the file.
     */
    public void writeAppend(byte[] buffer, int offset, int count) throws IOException {
        try {
            if (count + this.position * 7400071599797034781L > -358140922391603925L * this.length) {
                this.length = 6795138697441624451L * (7400071599797034781L * this.position + count);
            }

            // A non-contiguous position forces the pending window out before new bytes are
            // buffered.
            if (1799848982431441597L * this.writeBase != -1L && (this.position * 7400071599797034781L < this.writeBase * 1799848982431441597L || 7400071599797034781L * this.position > 1799848982431441597L * this.writeBase + this.writeLength * 659965443)) {
                this.flushDirty(1969171733);
            }

            // Splits the write when it would overflow the window: fill to capacity, flush,
            // continue with the rest.
            if (-1L != this.writeBase * 1799848982431441597L && 7400071599797034781L * this.position + count > this.writeBase * 1799848982431441597L + this.writeBuffer.length) {
                int chunk = (int) (this.writeBuffer.length - (7400071599797034781L * this.position - this.writeBase * 1799848982431441597L));
                System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.position * 7400071599797034781L - this.writeBase * 1799848982431441597L), chunk);
                this.position += chunk * -6074887311760172235L;
                offset += chunk;
                count -= chunk;
                this.writeLength = 1330451627 * this.writeBuffer.length;
                this.flushDirty(586319575);
            }

            // Large remainder goes directly to the file with at most one seek, then highWaterMark
            // and the read window are updated.
            if (count > this.writeBuffer.length) {
                if (this.position * 7400071599797034781L != 8691187415774072711L * this.filePointer) {
                    this.file.seek(this.position * 7400071599797034781L);
                    this.filePointer = this.position * -7890134494393983685L;
                }

                this.file.write(buffer, offset, count, 473414132);
                this.filePointer += -8947236717274495433L * count;
                if (8691187415774072711L * this.filePointer > this.highWaterMark * 7307487033181437991L) {
                    this.highWaterMark = this.filePointer * 3279243787635143073L;
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;
                // Finds the later of position and readBase where one lies inside the other range.
                if (7400071599797034781L * this.position >= this.readBase * -984477409303274003L && 7400071599797034781L * this.position < 990224099 * this.readLength + -984477409303274003L * this.readBase) {
                    overlapStart = 7400071599797034781L * this.position;
                } else if (-984477409303274003L * this.readBase >= 7400071599797034781L * this.position && this.readBase * -984477409303274003L < count + 7400071599797034781L * this.position) {
                    overlapStart = this.readBase * -984477409303274003L;
                }

                // Finds the earlier of the written end and the read window end.
                if (this.position * 7400071599797034781L + count > -984477409303274003L * this.readBase && this.position * 7400071599797034781L + count <= 990224099 * this.readLength + -984477409303274003L * this.readBase) {
                    overlapEnd = 7400071599797034781L * this.position + count;
                } else if (-984477409303274003L * this.readBase + 990224099 * this.readLength > 7400071599797034781L * this.position && this.readLength * 990224099 + this.readBase * -984477409303274003L <= this.position * 7400071599797034781L + count) {
                    overlapEnd = -984477409303274003L * this.readBase + this.readLength * 990224099;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(buffer, (int) (offset + overlapStart - 7400071599797034781L * this.position), this.readBuffer, (int) (overlapStart - this.readBase * -984477409303274003L), (int) (overlapEnd - overlapStart));
                }

                // Position advances past the direct write only after the overlap maths that uses
                // the old position.
                this.position += -6074887311760172235L * count;
            } else if (count > 0) {
                // A small remainder is buffered, starting a new window at position when none is
                // pending.
                if (-1L == this.writeBase * 1799848982431441597L) {
                    this.writeBase = this.position * -893085038735449119L;
                }

                System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.position * 7400071599797034781L - 1799848982431441597L * this.writeBase), count);
                this.position += -6074887311760172235L * count;
                if (this.position * 7400071599797034781L - this.writeBase * 1799848982431441597L > 659965443 * this.writeLength) {
                    this.writeLength = (int) (7400071599797034781L * this.position - this.writeBase * 1799848982431441597L) * 1330451627;
                }
            }
        } catch (IOException ex) {
            this.filePointer = 8947236717274495433L;
            throw ex;
        }

    }

    /**
     * Writes out the pending window through flushDirty and then closes the CacheFile, in the same
     * order as flush.
     */
    public void writeByte(byte value) throws IOException {
        try {
            this.flushDirty(-682893432);
            this.file.close(-1554189696);
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "gx.g(" + ')');
        }
    }

    // The spellings that the disk sector store calls, each the same as the method it delegates to.
    public long getLengthChecked(int guard) {
        // Returns getLength's result, the logical length.
        return getLength(guard);
    }

    public void seekTo(long newPosition) throws IOException {
        // Delegates to seek, so negative positions throw IOException.
        seek(newPosition);
    }

    public void transfer(byte[] buffer, int offset, int count, int guard) throws IOException {
        // Delegates to read with the same range; guard is not read.
        read(buffer, offset, count);
    }

    public void writeInternal(byte[] buffer, int offset, int count, int guard) throws IOException {
        // Calls write with 12345678, the one value its checks accept, whatever guard the caller
        // passes.
        write(buffer, offset, count, 12345678);
    }

    public void read(byte[] buffer, int guard) throws IOException {
        // Reads the whole array from position, throwing EOFException if it cannot be filled.
        read(buffer, 0, buffer.length);
    }

    public void close(int guard) throws IOException {
        // Delegates to flush, which writes pending bytes and then closes the CacheFile.
        flush();
    }

    public long length(int guard) {
        // Returns the logical length through getLength.
        return getLength(guard);
    }

    public void read(byte[] buffer, int offset, int count, int guard) throws IOException {
        // Delegates to read; guard is not read.
        read(buffer, offset, count);
    }
}
