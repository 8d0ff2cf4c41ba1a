/**
 * Statics of version A files. getVarbit reads a varbit (BitTables.lookupBits) and
 * getKitDefinition is the identity kit lookup (KitDefinition.getKit); getBits the component target mask.
 */
public class BitUtil {

	public static int getVarbit(int id, int guard) {
		return BitTables.lookupBits(id);
	}

	public static KitDefinition getKitDefinition(int id, int guard) {
		return KitDefinition.getKit(id);
	}

	/** The target mask of a component's flags (bits 11 to 16); same as PackedFlags.getSubField11. */
	public static int getBits(int flags, int guard) {
		return PackedFlags.getSubField11(flags);
	}
}
