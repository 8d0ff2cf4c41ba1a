/**
 * Decodes a record from a byte stream of opcodes. Each loop reads one unsigned byte and stops at
 * 0. Any other value goes to decodeOpcode, where opcode 1 fills the three value fields from one
 * unsigned short and two unsigned bytes. readBody, readAll, readChecked and decode all run this
 * same loop, and clearArchive empties the one shared cache.
 */
public class ConfigDefinition extends ChainedNode {

	public static ArchiveStore archive;
	static final int MAX_LEVEL = 2;
	public static final int SIZE_X = 96;
	public static final int SIZE_Y = 200;
	static final int LIMIT = 55;
	static int counter = 0;
	static final int LAYER_COUNT = 3;
	public static LruCache cache = new LruCache(64);

	// Integer fields hold their values multiplied by fixed odd constants.
	public int primaryValue;
	public int secondaryValue;
	public int tertiaryValue;
	static ObjectDefinition3 handler;

	public static void clearArchive(int id) {
		try {
			ConfigDefinition.cache.clear();
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ay.b(" + ')');
		}
	}

	public void readBody(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-2076630362);
			// Opcode 0 ends the record, so a record with no fields is a single zero byte.
			if (0 == opcode) {
				break;
			}
			decodeOpcode(buffer, opcode, 1132805902);
		}
	}

	public void readChecked(PacketBuffer buffer, byte check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-806719779);
				if (0 == opcode) {
					break;
				}
				decodeOpcode(buffer, opcode, 1132805902);
			}
			// The check runs only after the whole record is consumed. A check of 0 or less throws
			// with the buffer already past the terminator; decode passes 1 and never throws here.
			if (check <= 0) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ay.g(" + ')');
		}
	}

	void decodeOpcode(PacketBuffer buffer, int opcode, int guard) {
		try {
			if (opcode == 1) {
				// Every caller shown passes 1132805902, so opcode 1 is always read. Any other
				// opcode reads nothing and leaves the fields unchanged.
				if (guard != 1132805902) {
					return;
				}
				primaryValue = buffer.readUnsignedShort(84591810) * 1586363185;
				secondaryValue = buffer.readUnsignedByte(-2121578411) * -1195262909;
				tertiaryValue = buffer.readUnsignedByte(40338172) * -1301789203;
			}
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ay.j(" + ')');
		}
	}

	void readOpcode(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			primaryValue = buffer.readUnsignedShort(1731220227) * -1307390386;
			secondaryValue = buffer.readUnsignedByte(-562504995) * 652853066;
			tertiaryValue = buffer.readUnsignedByte(-1402585602) * -1301789203;
		}
	}

	public void readAll(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-532447496);
			if (0 == opcode) {
				break;
			}
			decodeOpcode(buffer, opcode, 1132805902);
		}
	}

	/** Decode by the name version E uses; same as readChecked. */
	public void decode(PacketBuffer buffer, int guard) {
		readChecked(buffer, (byte) 1);
	}
}
