/**
 * Statics of version A files. getVarbit reads a varbit (BitTables.lookupBits) and
 * getKitDefinition is the identity kit lookup (KitDefinition.getKit).
 */
public class BitUtil {

	public static int getVarbit(int id, int guard) {
		return BitTables.lookupBits(id);
	}

	public static KitDefinition getKitDefinition(int id, int guard) {
		return KitDefinition.getKit(id);
	}
}
