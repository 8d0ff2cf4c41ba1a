/**
 * The byte buffer under the name the E files use (see Buffer).
 */
public class ByteReader extends Buffer {

	public ByteReader(int size) {
		super(size);
	}

	public ByteReader(byte[] data) {
		super(data);
	}
}
