/**
 * The byte buffer under the name the A files use for the outgoing packet (see Buffer).
 */
public class PacketWriter extends DataBuffer {

	public PacketWriter(int size) {
		super(size);
	}

	public PacketWriter(byte[] data) {
		super(data);
	}
}
