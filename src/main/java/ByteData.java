/**
 * A LinkNode2 list node that holds one byte array in its public data field.
 */
public class ByteData extends LinkNode2 {

	public byte[] data;

	public ByteData(byte[] data) {
		this.data = data;
	}

}
