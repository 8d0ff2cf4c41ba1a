/**
 * Version E names of the varp tables: the varp values (BitTables.packedValues), the bit masks by
 * field width minus one (BitTables.maskTable), and the per-varp type codes read by
 * StateManager.applyConfig.
 */
public class VarpMapping {
    public static int[] values = BitTables.packedValues, varpValues = BitTables.packedValues;
    public static int[] masks = BitTables.maskTable, varpMasks = BitTables.maskTable;
    public static int[] types = new int[2000];
}
