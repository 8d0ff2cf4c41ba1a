/**
 * This is the same sentinel ring as NodeList. head.next is the front and head.prev the back.
 */
public final class NodeDeque {

	Definition head = new Definition();
	
	Definition forwardPoll() {
		Definition node = head.next;
		// An empty deque yields null rather than throwing.
		if (node == head) return null;
		node.unlink();
		return node;
	}
	public void addLast(Definition node) {
		// A node already linked elsewhere is moved rather than duplicated.
		if (node.prev != null) node.unlink();
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}
	public void addFirst(Definition node) {
		if (node.prev != null) node.unlink();
		// Linking right after the sentinel makes the node the new front.
		node.prev = head;
		node.next = head.next;
		node.prev.next = node;
		node.next.prev = node;
	}
	Definition pollHead() {
		Definition node = head.next;
		if (node == head) return null;
		node.unlink();
		return node;
	}
	Definition pollLast() {
		Definition node = head.next;
		if (node == head) return null;
		node.unlink();
		return node;
	}
	void clear() {
		// Repeatedly unlinking the front empties the deque. The loop stops once the sentinel
		// points back to itself.
		while (true) {
			Definition node = head.next;
			if (node == head) return;
			node.unlink();
		}
	}
	public void pushBack(Definition node) {
		if (node.prev != null) node.unlink();
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}
	void clearAll() {
		while (true) {
			Definition node = head.next;
			if (node == head) return;
			node.unlink();
		}
	}
	public void pushFront(Definition node) {
		if (node.prev != null) node.unlink();
		node.prev = head;
		node.next = head.next;
		node.prev.next = node;
		node.next.prev = node;
	}
	public void appendNode(Definition node) {
		if (node.prev != null) node.unlink();
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}
	void drain() {
		while (true) {
			Definition node = head.next;
			if (node == head) return;
			node.unlink();
		}
	}
	public Definition peekFirst() {
		Definition node = head.next;
		return node == head ? null : node;
	}
	public Definition peekHead() {
		Definition node = head.next;
		return node == head ? null : node;
	}
	/**
	 * Every operation relies on the ring being closed here. With null links, the first add would
	 * fail.
	 */
	public NodeDeque() {
		head.next = head;
		head.prev = head;
	}
	public Definition peekFront() {
		Definition node = head.next;
		return node == head ? null : node;
	}
	public Definition peekNext() {
		Definition node = head.next;
		return node == head ? null : node;
	}
	public Definition peekHeadNode() {
		Definition node = head.next;
		return node == head ? null : node;
	}

}
