import java.nio.ByteBuffer;

/**
 * Keeps the bytes in a direct ByteBuffer whose capacity equals the source length.
 */
public class DirectByteStore extends ByteStore {

	ByteBuffer buffer;

	@Override
	byte[] copyOut(int var1) {
		try {
			// The position is reset because get and put advance it. Each call returns a new array.
			byte[] var2 = new byte[this.buffer.capacity()];
			this.buffer.position(0);
			this.buffer.get(var2);
			return var2;
		} catch (RuntimeException var4) {
			throw Projectile.wrapException(var4, "ds.g(" + ')');
		}
	}

	@Override
	byte[] copyAll() {
		byte[] var1 = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(var1);
		return var1;
	}

	@Override
	void fillFrom(byte[] var1, byte var2) {
		try {
			// allocateDirect signals exhaustion with OutOfMemoryError. That error passes this
			// catch and reaches the Throwable handler in the caller.
			this.buffer = ByteBuffer.allocateDirect(var1.length);
			this.buffer.position(0);
			this.buffer.put(var1);
		} catch (RuntimeException var4) {
			throw Projectile.wrapException(var4, "ds.i(" + ')');
		}
	}

	@Override
	byte[] copyToArray() {
		byte[] var1 = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(var1);
		return var1;
	}

	DirectByteStore() {
		try {

		} catch (RuntimeException var3) {
			throw Projectile.wrapException(var3, "ds.<init>(" + ')');
		}
	}

	@Override
	byte[] copyContents() {
		byte[] var1 = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(var1);
		return var1;
	}

	@Override
	byte[] copyData() {
		byte[] var1 = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(var1);
		return var1;
	}

	@Override
	void replaceContents(byte[] var1) {
		this.buffer = ByteBuffer.allocateDirect(var1.length);
		this.buffer.position(0);
		this.buffer.put(var1);
	}

	@Override
	void overwriteContents(byte[] var1) {
		this.buffer = ByteBuffer.allocateDirect(var1.length);
		this.buffer.position(0);
		this.buffer.put(var1);
	}

}
