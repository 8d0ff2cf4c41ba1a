/**
 * Fixed-bucket keyed-node hash table under its D/E name (see NodeTable).
 */
public class LinkedCache extends NodeTable {

	public LinkedCache(int size) {
		super(size);
	}
}
