/**
 * A circular doubly linked list of LinkNode2, built around one sentinel node, with a cursor for
 * stepping through it. The sentinel links to itself when the list is empty, so inserts and
 * removals never meet null neighbours and every end test compares against the sentinel. Inserting
 * a node first unlinks it if its prev is set, so the node is moved rather than linked twice. head,
 * first, last and tail set the cursor, and the stepping methods then walk it forward or backward
 * until they reach the sentinel. Many methods are aliases of the same few operations.
 */
public class NodeList2 {

	/**
	 * An empty list is the sentinel pointing to itself in both directions.
	 */
	public NodeList2() {
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	/**
	 * Unlinks nodes from the front until only the sentinel is left, then drops the cursor so a
	 * walk cannot resume on a removed node.
	 */
	public void clear() {
		while (true) {
			LinkNode2 node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}

			node.unlink();
		}
	}

	/**
	 * Same as clear.
	 */
	public void clearAll() {
		while(true) {
			LinkNode2 node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}
			node.unlink();
		}
	}

	/**
	 * A node whose prev is set is still linked somewhere, so it is unlinked first. The node's own
	 * links are set before its neighbours point to it, because the next two lines read node.prev
	 * and node.next.
	 */
	public void pushBack(LinkNode2 node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Inserts right after the sentinel, so the node becomes the first.
	 */
	public void pushFront(LinkNode2 node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Same as pushBack.
	 */
	public void addLast(LinkNode2 node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Same as pushFront.
	 */
	public void addFirst(LinkNode2 node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Removes and returns the first node, or null when the list is empty; the cursor is left
	 * unchanged.
	 */
	public LinkNode2 popFront() {
		LinkNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Removes and returns the last node, or null when the list is empty.
	 */
	public LinkNode2 popBack() {
		LinkNode2 node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Same as pushBack.
	 */
	public void append(LinkNode2 node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Same as pushFront.
	 */
	public void push(LinkNode2 node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Inserts node just before successor, in whatever list successor is in; passing a list's
	 * sentinel appends to that list.
	 */
	public static void pushBefore(LinkNode2 node, LinkNode2 successor) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = successor.prev;
		node.next = successor;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Same as pushBefore.
	 */
	public static void insertBefore(LinkNode2 node, LinkNode2 successor) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = successor.prev;
		node.next = successor;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Returns the first node and points the cursor at the node after it, so next continues from
	 * the second. On an empty list the cursor is cleared.
	 */
	public LinkNode2 head() {
		LinkNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Same as head.
	 */
	public LinkNode2 first() {
		LinkNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Same as clear.
	 */
	public void removeAll() {
		while(true) {
			LinkNode2 node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}

			node.unlink();
		}
	}

	/**
	 * Returns the cursor node and moves the cursor to its successor. When the cursor reaches the
	 * sentinel, it returns null and clears the cursor. Call head or first before starting.
	 */
	public LinkNode2 advance() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Same as advance.
	 */
	public LinkNode2 next() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Same as advance.
	 */
	public LinkNode2 nextNode() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Same as advance.
	 */
	public LinkNode2 forward() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Same as advance.
	 */
	public LinkNode2 stepForward() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Like advance, but moves the cursor to the predecessor, for walks started by last or tail.
	 */
	public LinkNode2 retreat() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Same as retreat.
	 */
	public LinkNode2 previous() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Same as retreat.
	 */
	public LinkNode2 previousNode() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Same as retreat.
	 */
	public LinkNode2 stepBack() {
		LinkNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Same as clear.
	 */
	public void reset() {
		while(true) {
			LinkNode2 node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}

			node.unlink();
		}
	}

	/**
	 * Returns the last node and points the cursor at the node before it; on an empty list the
	 * cursor is cleared.
	 */
	public LinkNode2 last() {
		LinkNode2 node = this.sentinel.prev;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Same as last.
	 */
	public LinkNode2 tail() {
		LinkNode2 node = this.sentinel.prev;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	/**
	 * Same as popFront.
	 */
	public LinkNode2 remove() {
		LinkNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Same as popFront.
	 */
	public LinkNode2 takeFirst() {
		LinkNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Same as popFront.
	 */
	public LinkNode2 pollFirst() {
		LinkNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Same as popBack.
	 */
	public LinkNode2 removeLast() {
		LinkNode2 node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Same as popBack.
	 */
	public LinkNode2 takeLast() {
		LinkNode2 node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Same as popBack.
	 */
	public LinkNode2 pollLast() {
		LinkNode2 node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * The node the stepping methods will return next; null before a walk starts or after one ends.
	 */
	LinkNode2 cursor;

	/**
	 * Never removed from the list; its next is the first node and its prev the last.
	 */
	public LinkNode2 sentinel = new LinkNode2();

	/**
	 * The sentinel under the name the A and D files read; both names hold the same node.
	 */
	public final LinkNode2 head = this.sentinel;

	/**
	 * Appends by delegating to addLast.
	 */
	public void add(LinkNode2 node) {
		addLast(node);
	}

	/**
	 * Appends by delegating to addLast.
	 */
	public void enqueue(LinkNode2 node) {
		addLast(node);
	}

	/**
	 * Delegates to popFront.
	 */
	public LinkNode2 removeFirst() {
		return popFront();
	}

	/**
	 * Delegates to popFront.
	 */
	public LinkNode2 poll() {
		return popFront();
	}

	/**
	 * Delegates to first, so it also moves the cursor.
	 */
	public LinkNode2 peekFirst() {
		return first();
	}

	/**
	 * Delegates to first, so it also moves the cursor.
	 */
	public LinkNode2 peekFirstAndSetCursor() {
		return first();
	}

	/**
	 * Delegates to next, stepping the cursor forward.
	 */
	public LinkNode2 peekNext() {
		return next();
	}

	/**
	 * Delegates to next, stepping the cursor forward.
	 */
	public LinkNode2 advanceCursorForward() {
		return next();
	}
}
