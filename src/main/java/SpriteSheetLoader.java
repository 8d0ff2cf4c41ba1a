/**
 * Version A names: the title flames' base palette (256 colours, the one GameLoader fills as
 * LookupTable.lookupTable) and the world button sprite (LookupTable.lookupValue).
 */
public class SpriteSheetLoader {
	static int[] lookupTable = new int[256];

	static BufferSlot lookupValue(ArchiveStore archive, String group, String file, int guard) {
		return LookupTable.lookupValue(archive, group, file, guard);
	}
}
