import java.awt.Component;

public class SpriteSet extends LinkedNode2 {

	public static final int BUFFER_SIZE = 64;

	static Sprite[] loaders;

	protected static String cacheName;

	// entries (ModelEntry[]) went with the frame collection to src/left-out/SpriteSet.frameCollection.java.

	static final int VERSION = 1;

	// The constructor, isLoaded and isReady are kept in src/left-out/SpriteSet.frameCollection.java.

	// createDisplay is kept in src/left-out/SpriteSet.createDisplay.java.

	// refreshLocalEntities is kept in src/left-out/SpriteSet.refreshLocalEntities.java.

	// toBytes is kept in src/left-out/SpriteSet.toBytes.java.

	// isAvailable is kept in src/left-out/SpriteSet.isAvailable.java (E frame collection).

	/**
	 * Any Exception while decoding leaves the placeholder in place, so this never returns null.
	 */
	public static String readString(ByteReader buffer, byte guard) {
		try {
		// Placeholder text returned when the payload cannot be decoded
		String text = "Cabbage";

		try {
			// Lengths over 32767 are clamped to 32767.
			int length = buffer.readLength(-926265341);
			if(length > 32767) {
				if(guard >= 19) {
					throw new IllegalStateException();
				}

				length = 32767;
			}

			byte[] bytes = new byte[length];
			// The buffer advances by the number of bytes the decoder reports, not by length.
			buffer.offset += HuffmanCodec.instance.decompress(buffer.data, 842725347 * buffer.offset, bytes, 0, length, 0) * 2061632971;
			text = StringDecoder.decodeString(bytes, 0, length, -17472725);
		} catch (Exception e) {
		}

		return text;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.x(" + ')');
		}
	}

}
