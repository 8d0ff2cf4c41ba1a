/**
 * Holds an id, a byte array and a cursor/limit pair, rewrites all of them in place through a
 * Resampler in either direction, and returns itself so calls can be chained.
 */
public class KeyedBuffer extends BaseNode {
	public int keyId;
	public byte[] keyBytes;
	public int cursor;
	int bufferLimit;
	public boolean flagSet;

	/**
	 * Leaves flagSet false; only the five-argument constructor sets it.
	 */
	KeyedBuffer(int id, byte[] bytes, int start, int limit) {
		keyId = id;
		keyBytes = bytes;
		cursor = start;
		bufferLimit = limit;
	}

	KeyedBuffer(int id, byte[] bytes, int start, int limit, boolean flag) {
		keyId = id;
		keyBytes = bytes;
		cursor = start;
		bufferLimit = limit;
		flagSet = flag;
	}

	public KeyedBuffer decodeKeyped(Resampler resampler) {
		keyBytes = resampler.resample(keyBytes, 1232427328);
		keyId = resampler.scaleStrict(keyId, (byte) 98);
		// Equal positions are scaled once and both get the same result, so they stay equal.
		if (cursor == bufferLimit) {
			cursor = bufferLimit = resampler.scaleCountPadded(cursor, (byte) -105);
		} else {
			cursor = resampler.scaleCountPadded(cursor, (byte) -53);
			bufferLimit = resampler.scaleCountPadded(bufferLimit, (byte) -61);
			// Scaling the two separately can make them meet; stepping the cursor back one keeps
			// them apart, e.g. both scaled to 40 leaves cursor 39 and limit 40.
			if (cursor == bufferLimit) {
				cursor--;
			}
		}
		return this;
	}

	public KeyedBuffer encodeKeyed(Resampler resampler) {
		keyBytes = resampler.resample(keyBytes, 701677483);
		keyId = resampler.scaleStrict(keyId, (byte) -83);
		// Same equal/unequal handling as decodeKeyped, with its own constants.
		if (cursor == bufferLimit) {
			cursor = bufferLimit = resampler.scaleCountPadded(cursor, (byte) -111);
		} else {
			cursor = resampler.scaleCountPadded(cursor, (byte) -36);
			bufferLimit = resampler.scaleCountPadded(bufferLimit, (byte) -10);
			if (cursor == bufferLimit) {
				cursor--;
			}
		}
		return this;
	}
}
