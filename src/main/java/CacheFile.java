/*
 * Wraps a RandomAccessFile with a size cap fixed at construction, and keeps a running position
 * that reads and writes advance and seeks replace. The constructor opens the file, deleting it
 * first if it is already at or past the cap, and leaves the file pointer at zero. A write that
 * would pass the cap is refused with an EOFException after one byte is written just past the cap;
 * reads pass straight through. The position is stored multiplied by a fixed constant and is
 * multiplied by another constant before each comparison, so every update must use the same
 * multiplier. Every close path except closeFile with 1 closes the handle and nulls it.
 */
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CacheFile {

	/**
	 * Cap taken from maxSize in the constructor. It is stored multiplied by one constant and
	 * multiplied by another before each comparison.
	 */
	long capacity;

	RandomAccessFile file;

	/**
	 * Running byte count, kept as the count times 3941120059159052411L. Reads and writes add that
	 * multiple of the bytes moved, and seeks replace it.
	 */
	long position;

	static final int BLOCK_SIZE = 2097152;

	public final int readAndTrack(byte[] arr, int off, int len) throws IOException {
		int n = file.read(arr, off, len);
		// Only a positive count moves the position, so end of file (-1) and empty reads leave it
		// unchanged.
		if (n > 0) position += 3941120059159052411L * n;
		return n;
	}

	final void seekTo(long pos) throws IOException {
		try {
			file.seek(pos);
			position = 3941120059159052411L * pos;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "gg.g(" + ')');
		}
	}

	public final void writeBounded(byte[] b, int off, int len, int limit) throws IOException {
		try {
			// The scaled position plus len is compared with the scaled cap. For example, when the
			// two products come to 95 and 100, a len of 10 gives 105 and is refused, while a len
			// of 5 gives exactly 100 and is written.
			if (position * -4585665055455158605L + len > capacity * -4683923131454255485L) {
				// A limit of -219643162 turns the refusal into an IllegalStateException before
				// anything touches the file.
				if (limit == -219643162) {
					throw new IllegalStateException();
				}
				// Otherwise one byte is written just past the cap, which can extend the file, and
				// the write is refused as EOF with the position unchanged.
				file.seek(1L + capacity * -4683923131454255485L);
				file.write(1);
				throw new EOFException();
			} else {
				file.write(b, off, len);
				position += 3941120059159052411L * len;
			}
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "gg.i(" + ')');
		}
	}

	public final long getLength(int ignored) throws IOException {
		try {
			return file.length();
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "gg.e(" + ')');
		}
	}

	public CacheFile(File f, String mode, long maxSize) throws IOException {
		try {
			// A maxSize of -1 means no cap.
			if (-1L == maxSize) {
				maxSize = Long.MAX_VALUE;
			}
			// A file that is already at or over the cap is removed, so the open below starts an
			// empty one.
			if (f.length() >= maxSize) f.delete();
			this.file = new RandomAccessFile(f, mode);
			this.capacity = maxSize * -7687592473234755541L;
			this.position = 0L;
			// The first byte is read and, unless the mode is "r", written back in place unchanged;
			// an empty file skips this.
			int data = this.file.read();
			if (data != -1 && !mode.equals("r")) {
				this.file.seek(0L);
				this.file.write(data);
			}
			// Every path ends with the pointer at zero, matching the zeroed position.
			this.file.seek(0L);
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "gg.<init>(" + ')');
		}
	}

	public final int readTracked(byte[] arr, int off, int len, byte guard) throws IOException {
		try {
			int n = file.read(arr, off, len);
			if (n > 0) {
				// Callers must pass 79. The read happens first, so a wrong guard throws after
				// bytes were consumed and before the position moves.
				if (guard != 79) throw new IllegalStateException();
				position += 3941120059159052411L * n;
			}
			return n;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "gg.w(" + ')');
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (file != null) {
				System.out.println("");
				// An object collected while still open has its handle closed here, because 26 is
				// not the keep-open value.
				closeFile((byte) 26);
			}
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "gg.finalize(" + ')');
		}
	}

	public final void closeFile(byte justFlush) throws IOException {
		try {
			if (null != file) {
				// A value of 1 leaves the file open; every other value closes it.
				if (justFlush == 1) return;
				file.close();
				// Nulling the handle makes later close calls do nothing, while read, write and
				// length calls on this object then throw NullPointerException.
				file = null;
			}
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "gg.k(" + ')');
		}
	}

	protected void releaseOnShutdown() throws Throwable {
		if (file != null) {
			System.out.println("");
			closeFile((byte) -92);
		}
	}

	protected void releaseOnExit() throws Throwable {
		if (file != null) {
			System.out.println("");
			closeFile((byte) -8);
		}
	}

	public final void writeWithLimit(byte[] b, int off, int len) throws IOException {
		if (position * -4585665055455158605L + len > capacity * -4683923131454255485L) {
			file.seek(1L + capacity * -4683923131454255485L);
			file.write(1);
			throw new EOFException();
		}
		file.write(b, off, len);
		position += 3941120059159052411L * len;
	}

	public final void closeQuietly() throws IOException {
		if (null != file) {
			file.close();
			file = null;
		}
	}

	public final void closeStream() throws IOException {
		if (null != file) {
			file.close();
			file = null;
		}
	}

	public final void closeHandle() throws IOException {
		if (null != file) {
			file.close();
			file = null;
		}
	}

	public final long getFileLength() throws IOException {
		return file.length();
	}

	public final void closeFileAlt() throws IOException {
		if (null != file) {
			file.close();
			file = null;
		}
	}

	public final int readBytes(byte[] arr, int off, int len) throws IOException {
		int n = file.read(arr, off, len);
		if (n > 0) {
			position += 3941120059159052411L * n;
		}
		return n;
	}

	public final int readBytesAlt(byte[] arr, int off, int len) throws IOException {
		int n = file.read(arr, off, len);
		if (n > 0) {
			position += 3941120059159052411L * n;
		}
		return n;
	}

	public final void writeWithCheck(byte[] b, int off, int len) throws IOException {
		if (position * -4585665055455158605L + len > capacity * -4683923131454255485L) {
			file.seek(1L + capacity * -4683923131454255485L);
			file.write(1);
			throw new EOFException();
		}
		file.write(b, off, len);
		position += 3941120059159052411L * len;
	}

	public final int readBlock(byte[] arr, int off, int len) throws IOException {
		int n = file.read(arr, off, len);
		if (n > 0) {
			position += 3941120059159052411L * n;
		}
		return n;
	}

	// The spellings that the buffered file calls, each the same as the method it delegates to.
	final void seek(long pos) throws IOException {
		seekTo(pos);
	}

	public final int read(byte[] arr, int off, int len, int guard) throws IOException {
		// Always supplies the guard 79 that readTracked requires and ignores its own guard.
		return readTracked(arr, off, len, (byte) 79);
	}

	public final void write(byte[] b, int off, int len, int guard) throws IOException {
		// Passes limit 0, so a write over the cap always ends in EOFException rather than
		// IllegalStateException.
		writeBounded(b, off, len, 0);
	}

	public final long length(int guard) throws IOException {
		return getLength(guard);
	}

	public final void close(int guard) throws IOException {
		closeFile((byte) 0);
	}

	public final void writeLimited(byte[] b, int off, int len, int guard) throws IOException {
		writeBounded(b, off, len, 0);
	}

	public final void closeChecked(int guard) throws IOException {
		closeFile((byte) 0);
	}

	public final long lengthChecked(int guard) throws IOException {
		return getLength(guard);
	}

	public final int readChecked(byte[] arr, int off, int len, int guard) throws IOException {
		return readTracked(arr, off, len, (byte) 79);
	}
}
