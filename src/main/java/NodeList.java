import java.util.Iterator;

/**
 * A collection that is implemented as a doubly-linked list with a sentinel.
 */
public class NodeList implements Iterable {
	public LinkedNode2 head;

	/**
	 * A node already in a list is detached first, so it sits in one list at most; it is inserted
	 * just before head, at the tail.
	 */
	public void addLast(LinkedNode2 node) {
		if (node.prev2 != null) {
			node.detach2();
		}
		node.prev2 = this.head.prev2;
		node.next2 = this.head;
		node.prev2.next2 = node;
		node.next2.prev2 = node;
	}

	public void clear() {
		// Detaches the first node until head links to itself.
		while (this.head.next2 != this.head) {
			this.head.next2.detach2();
		}
	}

	@Override
	public Iterator iterator() {
		return new RingIterator(this);
	}

	public void removeAll() {
		while (this.head.next2 != this.head) {
			this.head.next2.detach2();
		}
	}

	public void unlinkAll() {
		while (this.head.next2 != this.head) {
			this.head.next2.detach2();
		}
	}

	public void empty() {
		while (this.head.next2 != this.head) {
			this.head.next2.detach2();
		}
	}

	public Iterator newIterator() {
		return new RingIterator(this);
	}

	public void append(LinkedNode2 node) {
		if (node.prev2 != null) {
			node.detach2();
		}
		node.prev2 = this.head.prev2;
		node.next2 = this.head;
		node.prev2.next2 = node;
		node.next2.prev2 = node;
	}

	public void add(LinkedNode2 node) {
		if (node.prev2 != null) {
			node.detach2();
		}
		node.prev2 = this.head.prev2;
		node.next2 = this.head;
		node.prev2.next2 = node;
		node.next2.prev2 = node;
	}

	/**
	 * Detaches and returns the front node (the oldest append), or null when the list is empty.
	 */
	public LinkedNode2 removeFirst() {
		LinkedNode2 node = this.head.next2;
		if (node == this.head) {
			return null;
		}
		node.detach2();
		return node;
	}

	/**
	 * An empty list is head pointing to itself in both directions.
	 */
	public NodeList() {
		this.head = new LinkedNode2();
		this.head.next2 = this.head;
		this.head.prev2 = this.head;
	}

	LinkedNode2 cursor;

	/**
	 * Starts a walk along next2: returns the front node and leaves the cursor on the one after it.
	 */
	public LinkedNode2 first() {
		LinkedNode2 node = this.head.next2;
		if (node == this.head) {
			this.cursor = null;
			return null;
		}
		this.cursor = node.next2;
		return node;
	}

	public LinkedNode2 next() {
		LinkedNode2 node = this.cursor;
		if (node == this.head) {
			this.cursor = null;
			return null;
		}
		this.cursor = node.next2;
		return node;
	}

	public LinkedNode2 poll() {
		return removeFirst();
	}
}
