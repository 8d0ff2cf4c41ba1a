/**
 * The byte buffer under the name the E and D files use (see PacketBuffer). The buffer names of the
 * other versions (Buffer, ByteReader, DataBuffer, PacketWriter) extend one another, and the bit
 * buffers BitBuffer2 and BitBuffer extend the last, so the client's buffers fit a variable of any
 * of these types.
 */
public class Buffer extends PacketBuffer {

	public Buffer(int size) {
		super(size);
	}

	public Buffer(byte[] data) {
		super(data);
	}
}
