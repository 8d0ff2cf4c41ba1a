/*
 * Keeps ChainedNode objects in a circular doubly linked list whose sentinel is both head and tail.
 * All insertion methods share one body that appends at the tail, first calling removeFromChain on
 * a node whose prevNode is set. Both clearing methods unlink from the front until the sentinel
 * points to itself. Every iterator method returns a NodeIterator over this list.
 */
import java.util.Iterator;

public class LinkedNodeList implements Iterable {
	
	public ChainedNode sentinel = new ChainedNode();

	public LinkedNodeList() {
		// An empty list is the sentinel linked to itself, so insertion needs no null checks.
		this.sentinel.nextNode = this.sentinel;
		this.sentinel.prevNode = this.sentinel;
		
	}

	public void linkNode(ChainedNode node) {
		if (node.prevNode != null) {
			node.removeFromChain();
		}
		// The node's own links must be set first, because the next two lines reach its neighbours
		// through them.
		node.prevNode = this.sentinel.prevNode;
		node.nextNode = this.sentinel;
		node.prevNode.nextNode = node;
		node.nextNode.prevNode = node;
	}

	public void insertNode(ChainedNode node) {
		if (node.prevNode != null) {
			node.removeFromChain();
		}
		node.prevNode = this.sentinel.prevNode;
		node.nextNode = this.sentinel;
		node.prevNode.nextNode = node;
		node.nextNode.prevNode = node;
	}

	public void unlinkAll() {

		// Ends only because each removeFromChain call takes sentinel.nextNode out of the list.
		while (this.sentinel.nextNode != this.sentinel) {
			this.sentinel.nextNode.removeFromChain();
		}

	}

	public Iterator nodeIterator() {
		return new NodeIterator(this);
	}

	@Override
	public Iterator iterator() {
		return new NodeIterator(this);
	}

	public Iterator cursorIterator() {
		return new NodeIterator(this);
	}

	public Iterator valueIterator() {
		return new NodeIterator(this);
	}

	public void clearAll() {
		while (this.sentinel.nextNode != this.sentinel) {
			this.sentinel.nextNode.removeFromChain();
		}
	}

	public void addNode(ChainedNode node) {
		if (node.prevNode != null) {
			node.removeFromChain();
		}
		node.prevNode = this.sentinel.prevNode;
		node.nextNode = this.sentinel;
		node.prevNode.nextNode = node;
		node.nextNode.prevNode = node;
	}

	public void appendNode(ChainedNode node) {
		if (node.prevNode != null) {
			node.removeFromChain();
		}
		node.prevNode = this.sentinel.prevNode;
		node.nextNode = this.sentinel;
		node.prevNode.nextNode = node;
		node.nextNode.prevNode = node;
	}

	public void pushNode(ChainedNode node) {
		if (node.prevNode != null) {
			node.removeFromChain();
		}
		node.prevNode = this.sentinel.prevNode;
		node.nextNode = this.sentinel;
		node.prevNode.nextNode = node;
		node.nextNode.prevNode = node;
	}
}
