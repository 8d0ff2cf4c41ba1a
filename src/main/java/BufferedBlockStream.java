/*
 * Provides a seekable byte stream over a CacheFile with two buffers: primaryBuffer caches one
 * block read from the source starting at primaryOffset, and secondaryBuffer holds written bytes
 * for one contiguous region starting at secondaryOffset until it is flushed. Reads use the pending
 * region alone when it covers the whole request. Otherwise they take bytes from the read cache,
 * then from the source, then lay any pending bytes over the result, so unflushed writes are
 * visible. Writes extend totalLength and are buffered, or go straight to the source when larger
 * than the write buffer, and the read cache is patched so it matches. bytesRead tracks the
 * source's current offset, so most source seeks are skipped when it already matches; a flush has
 * to happen before the source is closed.
 */
import java.io.EOFException;
import java.io.IOException;

// All numeric fields hold encoded values; each access multiplies by a fixed constant to decode or encode them.
public class BufferedBlockStream {
	/**
	 * Number of valid bytes in secondaryBuffer, counted from secondaryOffset; it grows while
	 * writes are buffered and is set back to 0 when the region is flushed.
	 */
	int regionSize;
	/**
	 * Stream offset of primaryBuffer[0]; each refill sets it to the position at which that refill
	 * began.
	 */
	long primaryOffset;
	// Read cache
	byte[] primaryBuffer;
	// Pending write data
	byte[] secondaryBuffer;
	/**
	 * Number of valid bytes in primaryBuffer; a refill that reaches the end of the source leaves
	 * it below primaryBuffer.length, possibly 0.
	 */
	int primaryCount;
	/**
	 * Logical offset of the next read or write; setting it never touches the source, which is only
	 * seeked when bytes actually move.
	 */
	long position;
	/**
	 * Underlying file: it is seeked, read, written and closed through its checked methods.
	 */
	CacheFile source;
	/**
	 * Stream offset of secondaryBuffer[0]; a decoded value of -1 means no write is pending, and
	 * the methods test for that before they use secondaryBuffer.
	 */
	long secondaryOffset;
	/**
	 * Logical stream length: it starts from the source length and grows as soon as a write ends
	 * past it, before the bytes reach the source.
	 */
	long totalLength;
	/**
	 * Offset the source is taken to be at after the last seek, read or write; compared with
	 * position or secondaryOffset to decide whether seekTo is needed.
	 */
	long bytesRead;
	/**
	 * Furthest offset reached, starting from the source length and raised after writes that end
	 * beyond it; it never decreases.
	 */
	long highWaterMark;
	
	/**
	 * Returns the logical length, which includes bytes still waiting in secondaryBuffer.
	 */
	public long getLength() {
		return totalLength * -5161901116377834031L;
	}
	
	/**
	 * Fills buf[off, off+len) from position and advances position, or throws EOFException when
	 * bytes are still missing after every step. Order of steps: whole request inside the pending
	 * region; otherwise cached bytes first, then the source (read directly for large remainders,
	 * through a refill for small ones), then zero-fill up to the pending region and overlay it.
	 */
	public void readFully(byte[] buf, int off, int len) throws IOException{
		try
		{
			// Only the upper bound is checked here; the arraycopy calls reject negative offsets or
			// lengths.
			if (off + len > buf.length)
				throw new ArrayIndexOutOfBoundsException(off+len-buf.length);
			
			// Fast path: a write is pending and [position, position+len) lies entirely inside its
			// valid bytes, so the newest data comes straight from secondaryBuffer without touching
			// the source. Example: secondaryOffset 100, regionSize 50, position 120, len 30 ends
			// at 150 and qualifies; len 31 does not.
			if (6995158077564841031L * secondaryOffset != -1 && this.position * -4581843403772215821L >= secondaryOffset * 6995158077564841031L && this.position * -4581843403772215821L + len <= 912743353 * this.regionSize + 6995158077564841031L * secondaryOffset)
			{
				System.arraycopy(this.secondaryBuffer, (int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L), buf, off, len);
				this.position += len * 5893391041238934331L;
				return;
			}
			
			// The request as first given is kept so the overlay at the end can map stream offsets
			// back into buf after off and len have moved.
			long origPosition = this.position * -4581843403772215821L;
			int bufStart = off;
			int bufLength = len;
			// Serves the leading part from the read cache when position is inside [primaryOffset,
			// primaryOffset+primaryCount); amount is the cached bytes left from position, capped
			// at len. Example: primaryOffset 0, primaryCount 512, position 500, len 40 copies 12
			// bytes and leaves 28.
			if (this.position * -4581843403772215821L >= primaryOffset * -2990310572035041885L && this.position * -4581843403772215821L < primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
			{
				int amount = (int)(-659578549 * this.primaryCount - (this.position * -4581843403772215821L - this.primaryOffset * -2990310572035041885L));
				if (amount > len)
					amount = len;
				System.arraycopy(this.primaryBuffer, (int)(this.position * -4581843403772215821L - this.primaryOffset * -2990310572035041885L), buf, off, amount);
				this.position += amount * 5893391041238934331L;
				off += amount;
				len -= amount;
			}
			// A remainder larger than the whole cache bypasses it: the source is seeked to
			// position and read straight into buf, and the cache is left as it was.
			if (len > this.primaryBuffer.length)
			{
				this.source.seekTo(this.position * -4581843403772215821L);
				// bytesRead is brought in line with the seek so the byte counts added below track
				// the source's real offset.
				this.bytesRead = this.position * 6654939461582318359L;
				while (len > 0)
				{
					// A -1 from readChecked means the source has ended; the loop stops and the
					// leftover len becomes an EOFException unless the pending region covers it.
					int amount = this.source.readChecked(buf, off, len, 517740230);
					if (amount == -1)
						break;
					this.bytesRead += amount * -3323448326639889587L;
					this.position += amount * 5893391041238934331L;
					off += amount;
					len -= amount;
				}
			}
			else if (len > 0)
			{
				// A smaller remainder refills the cache from position, so primaryBuffer[0] now
				// matches position and the copy starts at index 0; the amount is capped by how
				// much the refill got.
				fillPrimary(-1674973916);
				int amount = len;
				if (amount > this.primaryCount * -659578549)
					amount = -659578549 * this.primaryCount;
				System.arraycopy(this.primaryBuffer, 0, buf, off, amount);
				off += amount;
				len -= amount;
				this.position += amount * 5893391041238934331L;
			}
			// Pending bytes have not reached the source, so they must replace whatever the cache
			// or source returned for the same offsets.
			if (-1 != this.secondaryOffset * 6995158077564841031L)
			{
				// When the source ended before the pending region starts, the gap up to
				// secondaryOffset is filled with zeros. Example: source ends at 80,
				// secondaryOffset 100, position 80, len 30: 20 zeros, then the overlay supplies
				// offsets 100 to 110.
				if (this.secondaryOffset * 6995158077564841031L > this.position * -4581843403772215821L && len > 0)
				{
					int limit = off + (int)(this.secondaryOffset * 6995158077564841031L - this.position * -4581843403772215821L);
					if (limit > off + len)
						limit = off + len;
					while (off < limit)
					{
						buf[off++] = 0;
						len--;
						this.position += 5893391041238934331L;
					}
				}
				// start and end bound the overlap of the original request [origPosition,
				// origPosition+bufLength) with the pending region [secondaryOffset,
				// secondaryOffset+regionSize); each stays -1 when the tests find no boundary.
				long start = -1;
				long end = -1;
				// start is whichever range begins later, as long as it begins inside the other
				// range.
				if (this.secondaryOffset * 6995158077564841031L >= origPosition && this.secondaryOffset * 6995158077564841031L < origPosition + bufLength)
					start = this.secondaryOffset * 6995158077564841031L;
				else if (origPosition >= this.secondaryOffset * 6995158077564841031L && origPosition < this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
					start = origPosition;
				// end is whichever range ends earlier, as long as it ends inside the other range.
				if (this.regionSize * 912743353 + this.secondaryOffset * 6995158077564841031L > origPosition && this.regionSize * 912743353 + this.secondaryOffset * 6995158077564841031L <= origPosition + bufLength)
					end = this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize;
				else if (bufLength + origPosition > this.secondaryOffset * 6995158077564841031L && bufLength + origPosition <= this.secondaryOffset * 6995158077564841031L + this.regionSize * 912743353)
					end = origPosition + bufLength;
				// The overlap is copied over the bytes already placed in buf; if it reaches past
				// where reading stopped, position jumps to end and len drops by the bytes it
				// supplied, which can avoid the EOFException.
				if (start > -1 && end > start)
				{
					System.arraycopy(this.secondaryBuffer, (int)(start - this.secondaryOffset * 6995158077564841031L), buf, (int)(start - origPosition) + bufStart, (int)(end - start));
					if (end > this.position * -4581843403772215821L)
					{
						len -= ((int)(end - this.position * -4581843403772215821L));
						this.position = end * 5893391041238934331L;
					}
				}
			}
		}
		catch (IOException ex)
		{
			// bytesRead is overwritten with a fixed value before the exception is rethrown, so the
			// source offset tracked before the failure is not relied on.
			this.bytesRead = 3323448326639889587L;;
			throw ex;
		}
		// Bytes still missing after the cache, the source and the pending region count as end of
		// stream.
		if (len > 0)
			throw new EOFException();
	}
	
	/**
	 * Flushes the pending region and then calls closeChecked on the source; RuntimeExceptions are
	 * wrapped with a context string, while IOExceptions pass through unwrapped.
	 */
	public void flushAndDrain(int state) throws IOException {
		try
		{
			// Flushing comes first so the pending bytes are handed to the source before
			// closeChecked.
			flushSecondary((byte)80);
			this.source.closeChecked(-1810533272);
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.g(" + ')');
		}
	}
	
	/**
	 * Same value as getLength, with any RuntimeException wrapped.
	 */
	public long getLengthChecked(byte state) {
		try
		{
			return totalLength * -5161901116377834031L;
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.z(" + ')');
		}
	}
	
	/**
	 * Fills all of buf from position through readInternal, which throws EOFException if the stream
	 * ends first.
	 */
	public void read(byte[] buf, int state) throws IOException {
		try
		{
			readInternal(buf, 0, buf.length, (byte)64);
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.b(" + ')');
		}
	}
	
	/**
	 * Clears regionSize, sets position to 0 and takes totalLength and highWaterMark from the
	 * source's length.
	 */
	public BufferedBlockStream(CacheFile source, int primarySize, int secondarySize) throws IOException {
		try
		{
			this.secondaryOffset = 2870753019409138313L;
			primaryOffset = -5420321759032002059L;
			regionSize = 0;
			this.source = source;
			// A single lengthChecked call feeds both totalLength and highWaterMark, each stored in
			// its own encoding.
			totalLength = (this.highWaterMark = source.lengthChecked((byte)104) * -3178492449660622417L) * 1734092792817197343L;
			// primarySize sets how much one refill reads and the size above which reads bypass the
			// cache; secondarySize does the same for buffered writes.
			primaryBuffer = new byte[primarySize];
			secondaryBuffer = new byte[secondarySize];
			this.position = 0;
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.<init>(" + ')');
		}
	}
	
	/**
	 * Drops the read cache and refills it from position: seeks the source only when bytesRead
	 * differs, then reads until the buffer is full or the source returns -1. Afterwards
	 * primaryOffset equals position and primaryCount is the number of bytes obtained; position
	 * itself does not move.
	 */
	void fillPrimary(int state) throws IOException {
		try
		{
			this.primaryCount = 0;
			if (this.bytesRead * 936399986364390789L != this.position * -4581843403772215821L)
			{
				// Each call to fillPrimary in this class passes a value below this threshold, so
				// neither this throw nor the one at end of source is reached from them.
				if (state >= -761494083)
					throw new IllegalStateException();
				this.source.seekTo(this.position * -4581843403772215821L);
				this.bytesRead = this.position * 6654939461582318359L;
			}
			this.primaryOffset = 807098811968953201L * this.position;
			while (this.primaryCount * -659578549 < this.primaryBuffer.length)
			{
				// Each read asks only for the free tail of the buffer, from primaryCount on, so
				// partial reads pile up in order.
				int amount = this.source.readChecked(this.primaryBuffer, -659578549 * this.primaryCount, this.primaryBuffer.length - this.primaryCount * -659578549, 588494951);
				if (-1 != amount)
				{
					this.bytesRead += amount * -3323448326639889587L;
					this.primaryCount += amount * -805707677;
				}
				else
				{
					if (state >= -761494083)
						throw new IllegalStateException();
					break;
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.c(" + ')');
		}
	}
	
	/**
	 * Same steps as write, with each branch gated on state being positive; with a non-positive
	 * state nothing is written, because each gated branch reached returns or throws
	 * IllegalStateException, which the outer catch wraps.
	 */
	public void writeInternal(byte[] buf, int off, int len, byte state) throws IOException {
		try
		{
			try
			{
				if (this.position * -4581843403772215821L + len > totalLength * -5161901116377834031L)
					if (state > 0)
						totalLength = (this.position * -4581843403772215821L + len) * 9223328746587429681L;
					else
						throw new IllegalStateException();
				// As in write, a pending region is flushed first when position lies outside
				// [secondaryOffset, secondaryOffset+regionSize]; writing exactly at its end
				// extends it instead.
				if (this.secondaryOffset * 6995158077564841031L != -1)
				{
					if (state > 0)
					{
						if (this.position * -4581843403772215821L < this.secondaryOffset * 6995158077564841031L)
							flushSecondary((byte)-37);
						else if (state > 0)
						{
							if (this.position * -4581843403772215821L > this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
								if (state > 0)
									flushSecondary((byte)-37);
								else
									return;
						}
						else
							return;
					}
					else
						throw new IllegalStateException();
				}
				// A write that would run past the buffer's end fills it, marks it full and flushes
				// it, and the rest continues with no region pending.
				if (-1 != this.secondaryOffset * 6995158077564841031L && this.position * -4581843403772215821L + len > this.secondaryOffset * 6995158077564841031L + this.secondaryBuffer.length)
				{
					if (state > 0)
					{
						int amount = (int)(this.secondaryBuffer.length - (this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L));
						System.arraycopy(buf, off, this.secondaryBuffer, (int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L), amount);
						this.position += amount * 5893391041238934331L;
						off += amount;
						len -= amount;
						this.regionSize = this.secondaryBuffer.length * -1154991479;
						flushSecondary((byte)-56);
					}
					else
						return;
				}
				if (len > this.secondaryBuffer.length)
				{
					if (state > 0)
					{
						if (this.position * -4581843403772215821L != this.bytesRead * 936399986364390789L)
						{
							if (state > 0)
							{
								this.source.seekTo(this.position * -4581843403772215821L);
								this.bytesRead = this.position * 6654939461582318359L;
							}
							else
								return;
						}
						// Large remainders go straight to the source, and any overlap with the
						// read cache is copied in below so cached reads see them.
						this.source.writeLimited(buf, off, len, (byte)98);
						this.bytesRead += -3323448326639889587L * len;
						if (this.bytesRead * 936399986364390789L > this.highWaterMark * 2883531908397354319L)
							if (state > 0)
								this.highWaterMark = this.bytesRead * 11775321721666283L;
							else
								throw new IllegalStateException();
						long start = -1;
						long end = -1;
						if (this.position * -4581843403772215821L >= primaryOffset * -2990310572035041885L && this.position * -4581843403772215821L < this.primaryCount * -659578549 + primaryOffset * -2990310572035041885L)
						{
							if (state > 0)
								start = this.position * -4581843403772215821L;
							else
								return;
						}
						else if (primaryOffset * -2990310572035041885L >= this.position * -4581843403772215821L)
						{
							if (state > 0)
							{
								if (primaryOffset * -2990310572035041885L < this.position * -4581843403772215821L + len)
									if (state > 0)
										start = primaryOffset * -2990310572035041885L;
									else
										return;
							}
							else
								return;
						}
						if (this.position * -4581843403772215821L + len > primaryOffset * -2990310572035041885L && this.position * -4581843403772215821L + len <= primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
						{
							if (state > 0)
								end = this.position * -4581843403772215821L + len;
							else
								return;
						}
						else if (primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount > this.position * -4581843403772215821L && primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount <= this.position * -4581843403772215821L + len)
						{
							if (state > 0)
								end = primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount;
							else
								throw new IllegalStateException();
						}
						if (start > -1)
						{
							if (state > 0)
							{
								if (end > start)
									if (state > 0)
										System.arraycopy(buf, (int)(off + (start - this.position * -4581843403772215821L)), this.primaryBuffer, (int)(start - primaryOffset * -2990310572035041885L), (int)(end - start));
									else
										throw new IllegalStateException();
							}
							else
								throw new IllegalStateException();
						}
						this.position += len * 5893391041238934331L;
					}
					else
						throw new IllegalStateException();
				}
				else
					if (len > 0)
					{
						if (state > 0)
						{
							if (-1 == this.secondaryOffset * 6995158077564841031L)
							{
								if (state > 0)
									this.secondaryOffset = this.position * 6609264480550744821L;
								else
									throw new IllegalStateException();
							}
							// The offset into secondaryBuffer is position minus secondaryOffset;
							// the flushes above keep this copy inside the buffer.
							System.arraycopy(buf, off, this.secondaryBuffer, (int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L), len);
							this.position += len * 5893391041238934331L;
							if (this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L > 912743353 * this.regionSize)
								if (state > 0)
									this.regionSize = ((int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L)) * -1154991479;
								else
									throw new IllegalStateException();
						}
						else
							return;
					}
					else
						return;
			}
			catch (IOException ex)
			{
				this.bytesRead = 3323448326639889587L;;
				throw ex;
			}
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.w(" + ')');
		}
	}
	
	/**
	 * Writes the pending region (regionSize bytes at secondaryOffset) to the source, seeking first
	 * if bytesRead differs, raises highWaterMark if passed, copies the overlap into the read cache
	 * and then clears the region; it does nothing when no write is pending. A state of 110 returns
	 * or throws at several points, but no call in this class passes 110.
	 */
	void flushSecondary(byte state) throws IOException {
		try
		{
			if (-1 != this.secondaryOffset * 6995158077564841031L)
			{
				if (state == 110)
					return;
				if (this.bytesRead * 936399986364390789L != this.secondaryOffset * 6995158077564841031L)
				{
					this.source.seekTo(this.secondaryOffset * 6995158077564841031L);
					this.bytesRead = this.secondaryOffset * 1531117336706881115L;
				}
				// regionSize, not secondaryBuffer.length, bounds the write, so the unused tail of
				// the buffer never reaches the source.
				this.source.writeLimited(this.secondaryBuffer, 0, 912743353 * this.regionSize, (byte)105);
				this.bytesRead += -1293362593272000091L * this.regionSize;
				if (this.bytesRead * 936399986364390789L > this.highWaterMark * 2883531908397354319L)
				{
					if (state == 110)
						return;
					this.highWaterMark = this.bytesRead * 11775321721666283L;
				}
				// Overlap of the flushed region with the cached range, found the same way as in
				// readFully; without this copy a later read served from the cache would return the
				// bytes from before the write.
				long start = -1;
				long end = -1;
				if (this.secondaryOffset * 6995158077564841031L >= primaryOffset * -2990310572035041885L && this.secondaryOffset * 6995158077564841031L < primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
				{
					if (state == 110)
						return;
					else
						start = this.secondaryOffset * 6995158077564841031L;
				}
				else if (primaryOffset * -2990310572035041885L >= this.secondaryOffset * 6995158077564841031L)
				{
					if (state == 110)
						return;
					if (primaryOffset * -2990310572035041885L < this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
						start = primaryOffset * -2990310572035041885L;
				}
				if (this.secondaryOffset * 6995158077564841031L + this.regionSize * 912743353 > primaryOffset * -2990310572035041885L && this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize <= primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
				{
					if (state == 110)
						throw new IllegalStateException();
					else
						end = this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize;
				}
				else if (primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount > this.secondaryOffset * 6995158077564841031L && primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount <= this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
				{
					if (state == 110)
						throw new IllegalStateException();
					else
						end = primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount;
				}
				if (start > -1)
					if (state == 110)
						throw new IllegalStateException();
					else if (end > start)
						if (state == 110)
							throw new IllegalStateException();
						else
							System.arraycopy(this.secondaryBuffer, (int)(start - this.secondaryOffset * 6995158077564841031L), this.primaryBuffer, (int)(start - primaryOffset * -2990310572035041885L), (int)(end - start));
				// Marks the region empty; the next buffered write starts a new region at its own
				// position.
				this.secondaryOffset = 2870753019409138313L;
				this.regionSize = 0;
			}
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.l(" + ')');
		}
	}
	
	/**
	 * Same sequence as flushAndDrain, without wrapping RuntimeExceptions.
	 */
	public void flush() throws IOException {
		flushSecondary((byte)61);
		this.source.closeChecked(1872408951);
	}
	
	/**
	 * Flushes the pending region and then calls closeChecked, like flush, but with different
	 * argument values.
	 */
	public void sync() throws IOException {
		flushSecondary((byte)-104);
		this.source.closeChecked(-559066648);
	}
	
	/**
	 * Fills all of buf from position through readInternal.
	 */
	public void readBlock(byte[] buf) throws IOException {
		readInternal(buf, 0, buf.length, (byte)50);
	}
	
	/**
	 * Moves only the logical position; negative values are rejected with an IOException, while
	 * offsets past the end are accepted.
	 */
	public void setPosition(long pos) throws IOException {
		if (pos < 0)
			throw new IOException("");
		this.position = pos * 5893391041238934331L;
	}
	
	/**
	 * Same value as getLength.
	 */
	public long getTotalLength() {
		return totalLength * -5161901116377834031L;
	}
	
	/**
	 * Same value as getLength.
	 */
	public long getEndOffset() {
		return totalLength * -5161901116377834031L;
	}
	
	/**
	 * Fills all of buf from position through readInternal.
	 */
	public void readAll(byte[] buf) throws IOException {
		readInternal(buf, 0, buf.length, (byte)2);
	}
	
	/**
	 * The same refill as fillPrimary, without the state checks or exception wrapping.
	 */
	void reloadPrimary() throws IOException {
		this.primaryCount = 0;
		if (this.bytesRead * 936399986364390789L != this.position * -4581843403772215821L)
		{
			this.source.seekTo(this.position * -4581843403772215821L);
			this.bytesRead = this.position * 6654939461582318359L;
		}
		this.primaryOffset = 807098811968953201L * this.position;
		while (-659578549 * this.primaryCount < this.primaryBuffer.length)
		{
			int amount = this.source.readChecked(this.primaryBuffer, -659578549 * this.primaryCount, this.primaryBuffer.length - this.primaryCount * -659578549, 472382420);
			if (-1 != amount)
			{
				this.bytesRead += amount * -3323448326639889587L;
				this.primaryCount += amount * -805707677;
			}
			else
				break;
		}
	}
	
	/**
	 * Same as setPosition, except that RuntimeExceptions are wrapped with a context string.
	 */
	public void seekChecked(long pos) throws IOException {
		try
		{
			if (pos < 0)
				throw new IOException("");
			this.position = pos * 5893391041238934331L;
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.j(" + ')');
		}
	}
	
	/**
	 * Same algorithm as readFully, including the EOFException when bytes remain after the source
	 * ends and the pending region has been applied.
	 */
	public void readAvailable(byte[] buf, int off, int len) throws IOException {
		try
		{
			if (off + len > buf.length)
				throw new ArrayIndexOutOfBoundsException(off+len-buf.length);
			
			// Fast path: the whole request lies inside the pending write region.
			if (6995158077564841031L * secondaryOffset != -1 && this.position * -4581843403772215821L >= secondaryOffset * 6995158077564841031L && this.position * -4581843403772215821L + len <= 912743353 * this.regionSize + 6995158077564841031L * secondaryOffset)
			{
				System.arraycopy(this.secondaryBuffer, (int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L), buf, off, len);
				this.position += len * 5893391041238934331L;
				return;
			}
			
			long origPosition = this.position * -4581843403772215821L;
			int bufStart = off;
			int bufLength = len;
			if (this.position * -4581843403772215821L >= primaryOffset * -2990310572035041885L && this.position * -4581843403772215821L < primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
			{
				int amount = (int)(-659578549 * this.primaryCount - (this.position * -4581843403772215821L - this.primaryOffset * -2990310572035041885L));
				if (amount > len)
					amount = len;
				System.arraycopy(this.primaryBuffer, (int)(this.position * -4581843403772215821L - this.primaryOffset * -2990310572035041885L), buf, off, amount);
				this.position += amount * 5893391041238934331L;
				off += amount;
				len -= amount;
			}
			// Large remainders bypass the cache and are read straight from the source.
			if (len > this.primaryBuffer.length)
			{
				this.source.seekTo(this.position * -4581843403772215821L);
				this.bytesRead = this.position * 6654939461582318359L;
				while (len > 0)
				{
					int amount = this.source.readChecked(buf, off, len, -1404368737);
					if (amount == -1)
						break;
					this.bytesRead += amount * -3323448326639889587L;
					this.position += amount * 5893391041238934331L;
					off += amount;
					len -= amount;
				}
			}
			else if (len > 0)
			{
				fillPrimary(-1923354319);
				int amount = len;
				if (amount > this.primaryCount * -659578549)
					amount = -659578549 * this.primaryCount;
				System.arraycopy(this.primaryBuffer, 0, buf, off, amount);
				off += amount;
				len -= amount;
				this.position += amount * 5893391041238934331L;
			}
			// Zero-fills any gap before the pending region and overlays its bytes, as in
			// readFully.
			if (-1 != this.secondaryOffset * 6995158077564841031L)
			{
				if (this.secondaryOffset * 6995158077564841031L > this.position * -4581843403772215821L && len > 0)
				{
					int limit = off + (int)(this.secondaryOffset * 6995158077564841031L - this.position * -4581843403772215821L);
					if (limit > off + len)
						limit = off + len;
					while (off < limit)
					{
						buf[off++] = 0;
						len--;
						this.position += 5893391041238934331L;
					}
				}
				long start = -1;
				long end = -1;
				if (this.secondaryOffset * 6995158077564841031L >= origPosition && this.secondaryOffset * 6995158077564841031L < origPosition + bufLength)
					start = this.secondaryOffset * 6995158077564841031L;
				else if (origPosition >= this.secondaryOffset * 6995158077564841031L && origPosition < this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
					start = origPosition;
				if (this.regionSize * 912743353 + this.secondaryOffset * 6995158077564841031L > origPosition && this.regionSize * 912743353 + this.secondaryOffset * 6995158077564841031L <= origPosition + bufLength)
					end = this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize;
				else if (bufLength + origPosition > this.secondaryOffset * 6995158077564841031L && bufLength + origPosition <= this.secondaryOffset * 6995158077564841031L + this.regionSize * 912743353)
					end = origPosition + bufLength;
				if (start > -1 && end > start)
				{
					System.arraycopy(this.secondaryBuffer, (int)(start - this.secondaryOffset * 6995158077564841031L), buf, (int)(start - origPosition) + bufStart, (int)(end - start));
					if (end > this.position * -4581843403772215821L)
					{
						len -= ((int)(end - this.position * -4581843403772215821L));
						this.position = end * 5893391041238934331L;
					}
				}
			}
		}
		catch (IOException ex)
		{
			this.bytesRead = 3323448326639889587L;;
			throw ex;
		}
		if (len > 0)
			throw new EOFException();
	}
	
	/**
	 * Same algorithm as readFully, with each step gated on state being positive; the calls in this
	 * class pass positive values, and a non-positive one meets early returns or
	 * IllegalStateException, wrapped like other RuntimeExceptions.
	 */
	public void readInternal(byte[] buf, int off, int len, byte state) throws IOException {
		try
		{
			try
			{
				if (off + len > buf.length)
					if (state > 0)
						throw new ArrayIndexOutOfBoundsException(off+len-buf.length);
					else
						throw new IllegalStateException();
				if (6995158077564841031L * secondaryOffset != -1)
				{
					if (state > 0)
					{
						// Takes the fast path only when the pending region covers the whole
						// request; a partial cover falls through to the general path.
						if (this.position * -4581843403772215821L >= this.secondaryOffset * 6995158077564841031L)
						{
							if (state > 0)
							{
								if (this.position * -4581843403772215821L + len <= this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
									if (state > 0)
									{
										System.arraycopy(this.secondaryBuffer, (int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L), buf, off, len);
										this.position += len * 5893391041238934331L;
										return;
									}
									else
										throw new IllegalStateException();
							}
							else
								throw new IllegalStateException();
						}
					}
					else
						throw new IllegalStateException();
				}
				long origPosition = this.position * -4581843403772215821L;
				int bufStart = off;
				int bufLength = len;
				if (this.position * -4581843403772215821L >= primaryOffset * -2990310572035041885L)
					if (state > 0)
					{
						if (this.position * -4581843403772215821L < primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
							if (state > 0)
							{
								int amount = (int)(this.primaryCount * -659578549 - (this.position * -4581843403772215821L - primaryOffset * -2990310572035041885L));
								if (amount > len)
									if (state > 0)
										amount = len;
									else
										return;
								System.arraycopy(this.primaryBuffer, (int)(this.position * -4581843403772215821L - primaryOffset * -2990310572035041885L), buf, off, amount);
								this.position += amount * 5893391041238934331L;
								off += amount;
								len -= amount;
							}
							else
								throw new IllegalStateException();
					}
					else
						throw new IllegalStateException();
				if (len > this.primaryBuffer.length)
					if (state > 0)
					{
						this.source.seekTo(this.position * -4581843403772215821L);
						this.bytesRead = this.position * 6654939461582318359L;
						while (len > 0)
							if (state > 0)
							{
								int amount = this.source.readChecked(buf, off, len, 152503003);
								if (amount == -1)
									if (state > 0)
										break;
									else
										throw new IllegalStateException();
								this.bytesRead += amount * -3323448326639889587L;
								this.position += amount * 5893391041238934331L;
								off += amount;
								len -= amount;
							}
							else
								throw new IllegalStateException();
					}
					else
						throw new IllegalStateException();
				else
					if (len > 0)
						if (state > 0)
						{
							fillPrimary(-1946213348);
							int amount = len;
							if (amount > this.primaryCount * -659578549)
								if (state > 0)
									amount = this.primaryCount * -659578549;
								else
									throw new IllegalStateException();
							System.arraycopy(this.primaryBuffer, 0, buf, off, amount);
							off += amount;
							len -= amount;
							this.position += amount * 5893391041238934331L;
						}
						else
							throw new IllegalStateException();
				// Lays pending bytes over the result as in readFully, after zero-filling any gap
				// between where reading stopped and secondaryOffset.
				if (-1 != this.secondaryOffset * 6995158077564841031L)
					if (state > 0)
					{
						if (this.secondaryOffset * 6995158077564841031L > this.position * -4581843403772215821L)
							if (state > 0)
							{
								if (len > 0)
								{
									int limit = off + (int)(this.secondaryOffset * 6995158077564841031L - this.position * -4581843403772215821L);
									if (limit > off + len)
										if (state > 0)
											limit = off + len;
										else
											return;
									while (off < limit)
										if (state > 0)
										{
											buf[off++] = 0;
											len--;
											this.position += 5893391041238934331L;
										}
										else
											throw new IllegalStateException();
								}
							}
							else
								throw new IllegalStateException();
						long start = -1;
						long end = -1;
						if (this.secondaryOffset * 6995158077564841031L >= origPosition && this.secondaryOffset * 6995158077564841031L < origPosition + bufLength)
							start = this.secondaryOffset * 6995158077564841031L;
						else if (origPosition >= this.secondaryOffset * 6995158077564841031L && origPosition < this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
						{
							if (state > 0)
								start = origPosition;
							else
								throw new IllegalStateException();
						}
						if (this.regionSize * 912743353 + this.secondaryOffset * 6995158077564841031L > origPosition && this.regionSize * 912743353 + this.secondaryOffset * 6995158077564841031L <= origPosition + bufLength)
						{
							if (state > 0)
								end = this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize;
							else
								throw new IllegalStateException();
						}
						else if (bufLength + origPosition > this.secondaryOffset * 6995158077564841031L && bufLength + origPosition <= this.secondaryOffset * 6995158077564841031L + this.regionSize * 912743353)
							end = origPosition + bufLength;
						if (start > -1)
						{
							if (state > 0)
							{
								if (end > start)
								{
									if (state > 0)
									{
										System.arraycopy(this.secondaryBuffer, (int)(start - this.secondaryOffset * 6995158077564841031L), buf, (int)(start - origPosition) + bufStart, (int)(end - start));
										if (end > this.position * -4581843403772215821L)
											if (state > 0)
											{
												len -= ((int)(end - this.position * -4581843403772215821L));
												this.position = end * 5893391041238934331L;
											}
											else
												throw new IllegalStateException();
									}
									else
										throw new IllegalStateException();
								}
							}
							else
								throw new IllegalStateException();
						}
					}
					else
						return;
			}
			catch (IOException ex)
			{
				this.bytesRead = 3323448326639889587L;;
				throw ex;
			}
			if (len > 0)
				if (state > 0)
					throw new EOFException();
				else
					throw new IllegalStateException();
		}
		catch (RuntimeException ex)
		{
			throw AdvancedRuntimeException.wrapError(ex, "gt.k(" + ')');
		}
	}
	
	/**
	 * The same refill as fillPrimary, without the state checks or exception wrapping.
	 */
	void resetPrimary() throws IOException {
		this.primaryCount = 0;
		if (this.bytesRead * 936399986364390789L != this.position * -4581843403772215821L)
		{
			this.source.seekTo(this.position * -4581843403772215821L);
			this.bytesRead = this.position * 6654939461582318359L;
		}
		this.primaryOffset = 807098811968953201L * this.position;
		while (-659578549 * this.primaryCount < this.primaryBuffer.length)
		{
			int amount = this.source.readChecked(this.primaryBuffer, -659578549 * this.primaryCount, this.primaryBuffer.length - this.primaryCount * -659578549, -628177547);
			if (-1 != amount)
			{
				this.bytesRead += amount * -3323448326639889587L;
				this.primaryCount += amount * -805707677;
			}
			else
				break;
		}
	}
	
	/**
	 * Same check and update as setPosition.
	 */
	public void seekTo(long pos) throws IOException {
		if (pos < 0)
			throw new IOException("");
		this.position = pos * 5893391041238934331L;
	}
	
	/**
	 * The same refill as fillPrimary, without the state checks or exception wrapping.
	 */
	void syncPrimary() throws IOException {
		this.primaryCount = 0;
		if (this.bytesRead * 936399986364390789L != this.position * -4581843403772215821L)
		{
			this.source.seekTo(this.position * -4581843403772215821L);
			this.bytesRead = this.position * 6654939461582318359L;
		}
		this.primaryOffset = 807098811968953201L * this.position;
		while (-659578549 * this.primaryCount < this.primaryBuffer.length)
		{
			int amount = this.source.readChecked(this.primaryBuffer, -659578549 * this.primaryCount, this.primaryBuffer.length - this.primaryCount * -659578549, 205006775);
			if (-1 != amount)
			{
				this.bytesRead += amount * -3323448326639889587L;
				this.primaryCount += amount * -805707677;
			}
			else
				break;
		}
	}
	
	/**
	 * The same refill as fillPrimary, without the state checks or exception wrapping.
	 */
	void rewindPrimary() throws IOException {
		this.primaryCount = 0;
		if (this.bytesRead * 936399986364390789L != this.position * -4581843403772215821L)
		{
			this.source.seekTo(this.position * -4581843403772215821L);
			this.bytesRead = this.position * 6654939461582318359L;
		}
		this.primaryOffset = 807098811968953201L * this.position;
		while (-659578549 * this.primaryCount < this.primaryBuffer.length)
		{
			int amount = this.source.readChecked(this.primaryBuffer, -659578549 * this.primaryCount, this.primaryBuffer.length - this.primaryCount * -659578549, -2098702081);
			if (-1 != amount)
			{
				this.bytesRead += amount * -3323448326639889587L;
				this.primaryCount += amount * -805707677;
			}
			else
				break;
		}
	}
	
	/**
	 * Writes buf[off, off+len) at position and advances position by len. Small writes are buffered
	 * in secondaryBuffer, flushing first when they do not continue the pending region. A write
	 * that would overflow the buffer fills it and flushes it, and a remainder larger than the
	 * buffer is written straight to the source with the read cache patched.
	 */
	public void write(byte[] buf, int off, int len) throws IOException {
		try
		{
			// totalLength grows as soon as the write is accepted, so getLength counts bytes that
			// are still buffered.
			if (this.position * -4581843403772215821L + len > totalLength * -5161901116377834031L)
				totalLength = (this.position * -4581843403772215821L + len) * 9223328746587429681L;
			// The pending region can only grow contiguously: a write starting before
			// secondaryOffset or past its last valid byte flushes it first, one starting exactly
			// at secondaryOffset+regionSize appends, and one inside it overwrites in place.
			if (this.secondaryOffset * 6995158077564841031L != -1 && (this.position * -4581843403772215821L < this.secondaryOffset * 6995158077564841031L || this.position * -4581843403772215821L > this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize))
				flushSecondary((byte)-76);
			
			// The part that fits is copied, the region is marked full and flushed, and the rest
			// continues below. Example: secondaryOffset 0, buffer 1000, position 900, len 300: 100
			// bytes are buffered and flushed, and 200 remain.
			if (-1 != this.secondaryOffset * 6995158077564841031L && this.position * -4581843403772215821L + len > this.secondaryOffset * 6995158077564841031L + this.secondaryBuffer.length)
			{
				int amount = (int)(this.secondaryBuffer.length - (this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L));
				System.arraycopy(buf, off, secondaryBuffer, (int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L), amount);
				this.position += amount * 5893391041238934331L;
				off += amount;
				len -= amount;
				this.regionSize = this.secondaryBuffer.length * -1154991479;
				flushSecondary((byte)21);
			}
			// A remainder larger than the whole buffer is written directly at position, seeking
			// only when bytesRead differs.
			if (len > this.secondaryBuffer.length)
			{
				if (this.position * -4581843403772215821L != this.bytesRead * 936399986364390789L)
				{
					this.source.seekTo(this.position * -4581843403772215821L);
					this.bytesRead = this.position * 6654939461582318359L;
				}
				this.source.writeLimited(buf, off, len, (byte)65);
				this.bytesRead += -3323448326639889587L * len;
				if (this.bytesRead * 936399986364390789L > this.highWaterMark * 2883531908397354319L)
					this.highWaterMark = this.bytesRead * 11775321721666283L;
				// start and end bound the overlap of [position, position+len) with [primaryOffset,
				// primaryOffset+primaryCount); the written bytes are copied over it so the cache
				// matches the source.
				long start = -1;
				long end = -1;
				if (this.position * -4581843403772215821L >= primaryOffset * -2990310572035041885L && this.position * -4581843403772215821L < this.primaryCount * -659578549 + primaryOffset * -2990310572035041885L)
					start = this.position * -4581843403772215821L;
				else if (primaryOffset * -2990310572035041885L >= this.position * -4581843403772215821L)
					if (primaryOffset * -2990310572035041885L < this.position * -4581843403772215821L + len)
						start = primaryOffset * -2990310572035041885L;
				if (this.position * -4581843403772215821L + len > primaryOffset * -2990310572035041885L && this.position * -4581843403772215821L + len <= primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
					end = this.position * -4581843403772215821L + len;
				else if (primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount > this.position * -4581843403772215821L && primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount <= this.position * -4581843403772215821L + len)
					end = primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount;
				if (start > -1 && end > start)
					System.arraycopy(buf, (int)(off + (start - this.position * -4581843403772215821L)), this.primaryBuffer, (int)(start - primaryOffset * -2990310572035041885L), (int)(end - start));
				// position advances only after the overlap step, which needs the offset where this
				// write began.
				this.position += len * 5893391041238934331L;
			}
			else
				if (len > 0)
				{
					// When no region is pending, a new one begins at the current position.
					if (-1 == this.secondaryOffset * 6995158077564841031L)
						this.secondaryOffset = this.position * 6609264480550744821L;
					// The offset into secondaryBuffer is position minus secondaryOffset; the
					// flushes above ensure that position+len does not pass the end of the buffer.
					System.arraycopy(buf, off, this.secondaryBuffer, (int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L), len);
					this.position += len * 5893391041238934331L;
					// regionSize becomes the furthest written offset relative to secondaryOffset,
					// so an overwrite inside the region leaves it unchanged. Example: region 0 to
					// 50; 10 bytes at 45 give 55, while 10 bytes at 20 keep 50.
					if (this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L > 912743353 * this.regionSize)
						this.regionSize = ((int)(this.position * -4581843403772215821L - this.secondaryOffset * 6995158077564841031L)) * -1154991479;
				}
		}
		catch (IOException ex)
		{
			// bytesRead is overwritten with a fixed value before rethrowing, so the offset tracked
			// before the failure is not relied on.
			this.bytesRead = 3323448326639889587L;;
			throw ex;
		}
	}
	
	/**
	 * The same flush as flushSecondary, without the state checks or exception wrapping: it writes
	 * the region out, patches the read cache and clears the region.
	 */
	void commitSecondary() throws IOException {
		if (-1 != this.secondaryOffset * 6995158077564841031L)
		{
			if (this.bytesRead * 936399986364390789L != this.secondaryOffset * 6995158077564841031L)
			{
				this.source.seekTo(this.secondaryOffset * 6995158077564841031L);
				this.bytesRead = this.secondaryOffset * 1531117336706881115L;
			}
			this.source.writeLimited(this.secondaryBuffer, 0, 912743353 * this.regionSize, (byte)90);
			this.bytesRead += -1293362593272000091L * this.regionSize;
			if (this.bytesRead * 936399986364390789L > this.highWaterMark * 2883531908397354319L)
				this.highWaterMark = this.bytesRead * 11775321721666283L;
			long start = -1;
			long end = -1;
			if (this.secondaryOffset * 6995158077564841031L >= primaryOffset * -2990310572035041885L && this.secondaryOffset * 6995158077564841031L < primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
				start = this.secondaryOffset * 6995158077564841031L;
			else if (primaryOffset * -2990310572035041885L >= this.secondaryOffset * 6995158077564841031L)
				if (primaryOffset * -2990310572035041885L < this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
					start = primaryOffset * -2990310572035041885L;
			if (this.secondaryOffset * 6995158077564841031L + this.regionSize * 912743353 > primaryOffset * -2990310572035041885L && this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize <= primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount)
				end = this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize;
			else if (primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount > this.secondaryOffset * 6995158077564841031L && primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount <= this.secondaryOffset * 6995158077564841031L + 912743353 * this.regionSize)
				end = primaryOffset * -2990310572035041885L + -659578549 * this.primaryCount;
			if (start > -1 && end > start)
				System.arraycopy(this.secondaryBuffer, (int)(start - this.secondaryOffset * 6995158077564841031L), this.primaryBuffer, (int)(start - primaryOffset * -2990310572035041885L), (int)(end - start));
			this.secondaryOffset = 2870753019409138313L;
			this.regionSize = 0;
		}
	}

	/** Error wrapper of this version's catch blocks: see ClientException.wrapException. */
	public static ClientException wrapError(Throwable throwable, String context) {
		// Passes both arguments through unchanged; the catch blocks in this class call
		// AdvancedRuntimeException.wrapError rather than this method.
		return ClientException.wrapException(throwable, context);
	}
}
