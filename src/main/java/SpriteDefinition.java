/**
 * Player variable (varp) definition, config group 16; its type tells the client which setting a
 * change of the variable applies (ClientController.applySetting). Cached by
 * KitDefinition.loadSprite, which decodes it.
 */
public class SpriteDefinition extends ChainedNode {

	/** Config archive holding group 16. */
	public static ArchiveStore archive;
	public static NodeCache cache = new NodeCache(64);
	/** Number of varp definitions, stored multiplied by -1581239063. */
	public static int count;

	/** Setting type, read as type * -745627749; 0 for a plain variable. */
	public int type;

	/** Reads opcodes until opcode 0; opcode 5 holds the type. */
	void decode(PacketBuffer buffer, int guard) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(-145095433);
			if (opcode == 0) {
				return;
			}
			if (opcode == 5) {
				type = buffer.readUnsignedShort(1521409011) * 1766698643;
			}
		}
	}
}
