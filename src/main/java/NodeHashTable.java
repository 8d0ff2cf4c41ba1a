/**
 * Keyed-node hash table under the name ModelLoader uses (see LongHashTable).
 */
public class NodeHashTable extends LongHashTable {

	public NodeHashTable(int size) {
		super(size);
	}
}
