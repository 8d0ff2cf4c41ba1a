/**
 * Hash table of chat messages by id (see NodeTable).
 */
public class EntryCache extends NodeTable {

	public EntryCache(int size) {
		super(size);
	}
}
