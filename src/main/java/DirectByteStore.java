/*
 * Keeps a byte array's contents in a direct ByteBuffer sized exactly to that array. Every fill
 * method allocates a new buffer and writes the data from position 0. Every copy method rewinds to
 * 0 and reads capacity bytes into a new array, so each returned array is independent of the
 * buffer.
 */
import java.nio.ByteBuffer;

public class DirectByteStore extends ByteStore {

	/**
	 * Null until a fill method runs, so calling a copy method first throws NullPointerException.
	 */
	ByteBuffer buffer;

	@Override
	byte[] copyOut(int var1) {
		try {
			byte[] data = new byte[this.buffer.capacity()];
			// put leaves the position at capacity. Without this reset, get would find no bytes
			// remaining and throw BufferUnderflowException for any non-empty buffer.
			this.buffer.position(0);
			this.buffer.get(data);
			return data;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "ds.g(" + ')');
		}
	}

	@Override
	byte[] copyAll() {
		byte[] data = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(data);
		return data;
	}

	@Override
	void fillFrom(byte[] data, byte var2) {
		try {
			this.buffer = ByteBuffer.allocateDirect(data.length);
			this.buffer.position(0);
			this.buffer.put(data);
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "ds.i(" + ')');
		}
	}

	@Override
	byte[] copyToArray() {
		byte[] data = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(data);
		return data;
	}

	DirectByteStore() {
		try {

		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "ds.<init>(" + ')');
		}
	}

	@Override
	byte[] copyContents() {
		byte[] data = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(data);
		return data;
	}

	@Override
	byte[] copyData() {
		byte[] data = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(data);
		return data;
	}

	@Override
	void replaceContents(byte[] data) {
		this.buffer = ByteBuffer.allocateDirect(data.length);
		this.buffer.position(0);
		this.buffer.put(data);
	}

	@Override
	void overwriteContents(byte[] data) {
		this.buffer = ByteBuffer.allocateDirect(data.length);
		this.buffer.position(0);
		this.buffer.put(data);
	}

}
