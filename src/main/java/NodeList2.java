/**
 * Circular doubly linked list around a sentinel; it is empty when sentinel.next is the sentinel.
 * Every insert first unlinks a node whose prev is set, so a node sits in at most one list. cursor
 * supports stepwise iteration.
 */
public class NodeList2 {

	public NodeList2() {
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	/**
	 * Unlinks every node and drops the cursor. clearAll, removeAll and reset do the same.
	 */
	public void clear() {
		while (true) {
			LinkedNode node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}

			node.unlink();
		}
	}

	public void clearAll() {
		while(true) {
			LinkedNode node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}
			node.unlink();
		}
	}

	/**
	 * Adds at the tail, just before the sentinel. addLast and append are identical.
	 */
	public void pushBack(LinkedNode node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		// The node's own links must be set first, because these two writes go through them.
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Adds at the head. addFirst and push are identical.
	 */
	public void pushFront(LinkedNode node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void addLast(LinkedNode node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void addFirst(LinkedNode node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Removes and returns the head, or null when empty. remove, takeFirst and pollFirst are
	 * identical.
	 */
	public LinkedNode popFront() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	/**
	 * Removes and returns the tail, or null when empty. removeLast, takeLast and pollLast are
	 * identical.
	 */
	public LinkedNode popBack() {
		LinkedNode node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	public void append(LinkedNode node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void push(LinkedNode node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Links node just before successor, which must already be linked; passing the sentinel
	 * appends. insertBefore is identical.
	 */
	public static void pushBefore(LinkedNode node, LinkedNode successor) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = successor.prev;
		node.next = successor;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static void insertBefore(LinkedNode node, LinkedNode successor) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = successor.prev;
		node.next = successor;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Starts forward iteration: returns the head and leaves the cursor on the node after it. first
	 * is identical.
	 */
	public LinkedNode head() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode first() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void removeAll() {
		while(true) {
			LinkedNode node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}

			node.unlink();
		}
	}

	/**
	 * Returns the cursor node and steps forward; on reaching the sentinel it returns null and
	 * clears the cursor. next, nextNode, forward and stepForward are identical.
	 */
	public LinkedNode advance() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode next() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode nextNode() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode forward() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode stepForward() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Like advance but steps backward; pair it with last or tail. previous, previousNode and
	 * stepBack are identical.
	 */
	public LinkedNode retreat() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	public LinkedNode previous() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	public LinkedNode previousNode() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	public LinkedNode stepBack() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	public void reset() {
		while(true) {
			LinkedNode node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}

			node.unlink();
		}
	}

	/**
	 * Starts backward iteration from the tail. tail is identical.
	 */
	public LinkedNode last() {
		LinkedNode node = this.sentinel.prev;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	public LinkedNode tail() {
		LinkedNode node = this.sentinel.prev;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	public LinkedNode remove() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	public LinkedNode takeFirst() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	public LinkedNode pollFirst() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	public LinkedNode removeLast() {
		LinkedNode node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	public LinkedNode takeLast() {
		LinkedNode node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	public LinkedNode pollLast() {
		LinkedNode node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}
	}

	LinkedNode cursor;

	public LinkedNode sentinel = new LinkedNode();

}
