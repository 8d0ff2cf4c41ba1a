/*
 * Wraps a RandomAccessFile with a byte limit on how far writes may reach, while keeping a running
 * position in a multiplied form. The constructor sets the limit, deletes a file that has already
 * reached it, opens the file and leaves the pointer at offset 0. Reads and writes add their byte
 * counts to the stored position. A write that would pass the limit writes nothing from the caller
 * and throws EOFException. The close methods null the file field, so calling them again does
 * nothing, but any read, write, seek or length call after a close fails.
 */
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileStorage {
    /**
     * Set to null by closeFile and closeStream; the null check there is what makes closing more
     * than once harmless.
     */
    RandomAccessFile file;
    static int fileCount;
    // position and limit are stored multiplied by fixed constants
    long position;
    /**
     * Set once in the constructor, after -1 has already been replaced by Long.MAX_VALUE.
     */
    long limit;

    public final void closeFile() throws IOException {
        if (null != this.file) {
            this.file.close();
            this.file = null;
        }
    }

    /**
     * Moves the file pointer and stores the new offset in the same multiplied form, so the next
     * write check measures from here.
     */
    final void seekTo(long offset) throws IOException {
        try {
            this.file.seek(offset);
            this.position = offset * 7556923549568775953L;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.g(" + ')');
        }
    }

    public final void writeBytes(byte[] data, int offset, int len) throws IOException {
        // The stored position and limit are each multiplied by a further constant before len is
        // added and the two sides are compared.
        if (len + this.position * -2734599992371111439L > 4517793912748904553L * this.limit) {
            // On overflow none of the caller's data is written; one byte goes just past the limit
            // before the exception is thrown.
            this.file.seek(this.limit * 4517793912748904553L + 1L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(data, offset, len);
        // Advanced only after the write succeeds, so a failed write leaves the position unchanged.
        this.position += len * 7556923549568775953L;
    }

    public final void closeStream(int guard) throws IOException {
        try {
            if (null != this.file) {
                this.file.close();
                this.file = null;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.z(" + ')');
        }
    }

    /**
     * Returns the file's length on disk, which does not depend on the tracked position.
     */
    public final long lengthChecked(int guard) throws IOException {
        try {
            return this.file.length();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.h(" + ')');
        }
    }

    public FileStorage(File fileObj, String mode, long fileSizeLimit) throws IOException {
        try {
            // -1 stands for no limit.
            if (-1L == fileSizeLimit) {
                fileSizeLimit = Long.MAX_VALUE;
            }
            // A file already at or over the limit is deleted, so a write mode creates it again
            // empty.
            if (fileObj.length() >= fileSizeLimit) {
                fileObj.delete();
            }
            this.file = new RandomAccessFile(fileObj, mode);
            this.limit = (-3106111808613875751L) * fileSizeLimit;
            this.position = 0L;
            // Returns -1 on an empty file, which skips the rewrite below.
            int firstByte = this.file.read();
            // In any mode but "r", writes the byte just read back at offset 0, so the content
            // stays the same.
            if ((-1) != firstByte && !mode.equals("r")) {
                this.file.seek(0L);
                this.file.write(firstByte);
            }
            // The read and the write both moved the pointer to 1; this puts it back to match the
            // position of 0.
            this.file.seek(0L);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.<init>(" + ')');
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Closes only if still open; closeStream nulls the field, so a later explicit close is a
        // no-op.
        try {
            if (this.file != null) {
                System.out.println("");
                closeStream(-1944361261);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.finalize(" + ')');
        }
    }

    protected void releaseResources() throws Throwable {
        if (this.file != null) {
            System.out.println("");
            closeStream(-2105382869);
        }
    }

    protected void releaseResourcesAlt() throws Throwable {
        if (this.file != null) {
            System.out.println("");
            closeStream(-1947384976);
        }
    }

    public final int readBytes(byte[] buf, int offset, int len, int guard) throws IOException {
        try {
            // count is -1 at end of file or 0 for an empty request; neither one changes the
            // position.
            int count = this.file.read(buf, offset, len);
            if (count > 0) {
                if (guard >= 721674387) {
                    throw new IllegalStateException();
                }
                this.position += 7556923549568775953L * count;
            }
            return count;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.k(" + ')');
        }
    }

    public final long getLength() throws IOException {
        return this.file.length();
    }

    public final void writeBytesAlt(byte[] data, int offset, int len) throws IOException {
        if (len + this.position * -2734599992371111439L > 4517793912748904553L * this.limit) {
            this.file.seek(this.limit * 4517793912748904553L + 1L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(data, offset, len);
        this.position += len * 7556923549568775953L;
    }

    /**
     * Uses the same limit check and position update as writeBytes, with runtime failures wrapped
     * and labelled.
     */
    public final void writeBytesChecked(byte[] data, int offset, int len, int guard) throws IOException {
        try {
            if (len + this.position * -2734599992371111439L > 4517793912748904553L * this.limit) {
                if (guard != 473414132) {
                    return;
                }
                this.file.seek(this.limit * 4517793912748904553L + 1L);
                this.file.write(1);
                throw new EOFException();
            }
            this.file.write(data, offset, len);
            this.position += len * 7556923549568775953L;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.v(" + ')');
        }
    }

    /**
     * Same as seekTo but without wrapping runtime failures.
     */
    final void seekUnchecked(long offset) throws IOException {
        this.file.seek(offset);
        this.position = offset * 7556923549568775953L;
    }

    /**
     * Same as readBytes, without the guard test or the wrapping.
     */
    public final int readAvailable(byte[] buf, int offset, int len) throws IOException {
        int count = this.file.read(buf, offset, len);
        if (count > 0) {
            this.position += 7556923549568775953L * count;
        }
        return count;
    }
}
