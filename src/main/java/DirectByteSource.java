/*
 * Keeps a copy of a byte array in a direct ByteBuffer allocated to exactly the input's length.
 * Each of the three write methods replaces the buffer, and each of the three read methods copies
 * the whole capacity into a new array.
 */
import java.nio.ByteBuffer;

/**
 * ByteSource backed by a direct {@link ByteBuffer}.
 */
public class DirectByteSource extends ByteSource
{

	ByteBuffer buffer;

	@Override
	void writeBytes(final byte[] src) {
		this.buffer = ByteBuffer.allocateDirect(src.length);
		this.buffer.position(0);
		this.buffer.put(src);
	}

	@Override
	void replaceBytes(final byte[] src) {
		this.buffer = ByteBuffer.allocateDirect(src.length);
		this.buffer.position(0);
		this.buffer.put(src);
	}

	@Override
	void initBytes(final byte[] src,final short hint) {
		try {
			this.buffer = ByteBuffer.allocateDirect(src.length);
			this.buffer.position(0);
			this.buffer.put(src);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrapError(e,"dt.v(" + ')');
		}
	}

	@Override
	byte[] exportBytes() {
		final byte[] dst = new byte[this.buffer.capacity()];
		// put leaves the position at the end of the buffer, so reads rewind first; without this,
		// get would find no remaining bytes and throw BufferUnderflowException.
		this.buffer.position(0);
		this.buffer.get(dst);
		return dst;
	}

	@Override
	byte[] toArray() {
		final byte[] dst = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(dst);
		return dst;
	}

	@Override
	byte[] readBytes(final byte hint) {
		try {
			final byte[] result = new byte[this.buffer.capacity()];
			this.buffer.position(0);
			this.buffer.get(result);
			return result;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrapError(e,"dt.g(" + ')');
		}
	}

	DirectByteSource() {
		try {
		} catch (RuntimeException e) {
			throw ErrorHandler.wrapError(e,"dt.<init>(" + ')');
		}
	}

}
