import java.util.Iterator;

/**
 * Walks a NodeRing from the node after its head, as LinkCursor walks an IntrusiveList. The cursor
 * moves on before a node is handed out, so remove() may detach that node without breaking the walk.
 */
public class LinkIterator implements Iterator {

	NodeRing ring;
	LinkNode2 cursor;
	LinkNode2 lastReturned;

	LinkIterator(NodeRing ring) {
		this.ring = ring;
		this.cursor = ring.head.next;
	}

	@Override
	public boolean hasNext() {
		return this.cursor != this.ring.head;
	}

	@Override
	public Object next() {
		LinkNode2 node = this.cursor;
		if (node == this.ring.head) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = node.next;
		}
		this.lastReturned = node;
		return node;
	}

	@Override
	public void remove() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		}
		this.lastReturned.unlink();
		this.lastReturned = null;
	}
}
