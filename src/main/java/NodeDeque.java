/**
 * Double-ended queue of LinkNode2 kept as a circular doubly linked ring around a sentinel, head,
 * which links to itself when the queue is empty. Front inserts splice a node in right after head
 * and back inserts right before it. Polls unlink head.next or head.prev, and peeks return
 * head.next. A node whose prev is set is unlinked before it is spliced in again.
 */
public class NodeDeque extends NodeList2 {

	/**
	 * head is the inherited sentinel; it holds no element and marks both ends of the ring.
	 */
	LinkNode2 head = this.sentinel;
	
	LinkNode2 forwardPoll() {
		LinkNode2 node = head.next;
		// head.next equals head only on an empty ring, so null means the queue is empty.
		if (node == head) return null;
		node.unlink();
		return node;
	}
	public void addLast(LinkNode2 node) {
		// A non-null prev marks a node still in a ring; it is unlinked before its links are
		// overwritten.
		if (node.prev != null) node.unlink();
		node.prev = head.prev;
		node.next = head;
		// For ring head-A, adding B gives head-A-B-head: the old last node and head both now point
		// at B.
		node.prev.next = node;
		node.next.prev = node;
	}
	public void addFirst(LinkNode2 node) {
		if (node.prev != null) node.unlink();
		node.prev = head;
		node.next = head.next;
		node.prev.next = node;
		node.next.prev = node;
	}
	LinkNode2 pollHead() {
		LinkNode2 node = head.next;
		if (node == head) return null;
		node.unlink();
		return node;
	}
	public LinkNode2 pollLast() {
		LinkNode2 node = head.prev;
		// head.prev is the last node; it equals head only when the ring is empty.
		if (node == head) return null;
		node.unlink();
		return node;
	}
	public void clear() {
		// Each pass unlinks the current first node, and the loop ends once head.next points back
		// at head.
		while (true) {
			LinkNode2 node = head.next;
			if (node == head) return;
			node.unlink();
		}
	}
	public void pushBack(LinkNode2 node) {
		if (node.prev != null) node.unlink();
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}
	public void clearAll() {
		while (true) {
			LinkNode2 node = head.next;
			if (node == head) return;
			node.unlink();
		}
	}
	public void pushFront(LinkNode2 node) {
		if (node.prev != null) node.unlink();
		node.prev = head;
		node.next = head.next;
		node.prev.next = node;
		node.next.prev = node;
	}
	public void appendNode(LinkNode2 node) {
		if (node.prev != null) node.unlink();
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}
	void drain() {
		while (true) {
			LinkNode2 node = head.next;
			if (node == head) return;
			node.unlink();
		}
	}
	public LinkNode2 peekFirst() {
		LinkNode2 node = head.next;
		return node == head ? null : node;
	}
	public LinkNode2 peekHead() {
		LinkNode2 node = head.next;
		return node == head ? null : node;
	}
	public NodeDeque() {
		// The field initializer has already set head, so these self-links form the empty ring that
		// the empty checks compare against.
		head.next = head;
		head.prev = head;
	}
	public LinkNode2 peekFront() {
		LinkNode2 node = head.next;
		return node == head ? null : node;
	}
	public LinkNode2 peekNext() {
		LinkNode2 node = head.next;
		return node == head ? null : node;
	}
	public LinkNode2 peekHeadNode() {
		LinkNode2 node = head.next;
		return node == head ? null : node;
	}

}
