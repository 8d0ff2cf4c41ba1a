/**
 * Circular doubly linked list of LinkNode with a sentinel and a read cursor. Insertion methods
 * append at the tail after calling removeFromList on a node whose prev is set. The first-style
 * methods return the head without unlinking it and park the cursor on its successor. The
 * next-style methods return the cursor node and advance, yielding null and clearing the cursor
 * when they reach the sentinel.
 */
public class LinkedRing {

	LinkNode sentinel;
	/**
	 * Next node a next-style call returns; it is null before any first-style call and after a walk
	 * ends.
	 */
	LinkNode cursor;

	public LinkedRing() {
		// The sentinel marks both ends of the circular list.
		this.sentinel = new LinkNode();
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	public void linkLast(LinkNode node) {
		if (node.prev != null) {
			node.removeFromList();
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}
	
	public void insertLast(LinkNode node) {
		if (node.prev != null) {
			node.removeFromList();
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkNode getFirst() {
		LinkNode current = this.sentinel.next;
		// An empty list returns null and clears the cursor.
		if (current == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = current.next;
		return current;
	}
	
	public LinkNode peekFirst() {
		LinkNode current = this.sentinel.next;
		if (current == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = current.next;
		return current;
	}
	
	public LinkNode headEntry() {
		LinkNode current = this.sentinel.next;
		if (current == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = current.next;
		return current;
	}
	
	/**
	 * Same as getFirst: despite the name, the node stays in the list.
	 */
	public LinkNode pollFirst() {
		LinkNode current = this.sentinel.next;
		if (current == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = current.next;
		return current;
	}

	public LinkNode nextEntry() {
		// A first-style call must come before this one, and again after it has returned null,
		// since a null cursor makes current.next throw NullPointerException. For a list A, B:
		// getFirst gives A, nextEntry gives B, then null.
		LinkNode current = this.cursor;
		if (current == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = current.next;
		return current;
	}
	
	public LinkNode nextNode() {
		LinkNode current = this.cursor;
		if (current == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = current.next;
		return current;
	}
	
	public LinkNode advanceEntry() {
		LinkNode current = this.cursor;
		if (current == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = current.next;
		return current;
	}
	
	public LinkNode stepEntry() {
		LinkNode current = this.cursor;
		if (current == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = current.next;
		return current;
	}
	
	
	public void pushBack(LinkNode node) {
		if (node.prev != null) {
			node.removeFromList();
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}
	
	public void appendEntry(LinkNode node) {
		if (node.prev != null) {
			node.removeFromList();
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}
	
	public void addLast(LinkNode node) {
		if (node.prev != null) {
			node.removeFromList();
		}
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}
}
