/**
 * The byte buffer under the name the C files use (see Buffer).
 */
public class DataBuffer extends ByteReader {

	public DataBuffer(int size) {
		super(size);
	}

	public DataBuffer(byte[] data) {
		super(data);
	}
}
