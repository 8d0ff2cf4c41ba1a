/**
 * Version D varp tables: values are the client's varps (the same array as BitTables.packedValues),
 * serverValues the last values the server sent; both are cleared on logout.
 */
public class VarValues {
	static int[] values = BitTables.packedValues;
	static int[] serverValues = new int[2000];
}
