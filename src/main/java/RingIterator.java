import java.util.Iterator;

/**
 * Walks a NodeList along its second link pair (next2) from the node after its head. The cursor
 * moves on before a node is handed out, so remove() may detach that node during the walk.
 */
public class RingIterator implements Iterator {

	NodeList list;
	LinkedNode2 cursor;
	LinkedNode2 lastReturned;

	RingIterator(NodeList list) {
		this.list = list;
		this.cursor = list.head.next2;
	}

	@Override
	public boolean hasNext() {
		return this.cursor != this.list.head;
	}

	@Override
	public Object next() {
		LinkedNode2 node = this.cursor;
		if (node == this.list.head) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = node.next2;
		}
		this.lastReturned = node;
		return node;
	}

	@Override
	public void remove() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		}
		this.lastReturned.detach2();
		this.lastReturned = null;
	}
}
