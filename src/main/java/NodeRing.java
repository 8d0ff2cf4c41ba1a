/*
 * Holds LinkNode2 objects in a circular doubly linked list closed by head, iterated through
 * LinkIterator. nodeAfter, peekNode, seekNode and probeNode share one rule. Null asks for the
 * first node, any other node is returned as given, and reaching head yields null. first, peekFirst
 * and firstNode all call peekNode with null, so they return null on an empty ring.
 */
import java.util.Iterator;

public class NodeRing implements Iterable
{
	LinkNode2 head = new LinkNode2();

	/**
	 * Given a node B this returns B itself, not B's successor; only a null argument advances from
	 * head.
	 */
	LinkNode2 nodeAfter(LinkNode2 node)
	{
		LinkNode2 current;
		if (node == null)
		{
			current = head.next;
		}
		else
		{
			current = node;
		}
		if (current == head)
		{
			return null;
		}
		return current;
	}

	public Iterator newIterator()
	{
		return new LinkIterator(this);
	}

	public LinkNode2 first()
	{
		return peekNode(null);
	}

	LinkNode2 peekNode(LinkNode2 node)
	{
		LinkNode2 current;
		if (node == null)
		{
			current = head.next;
		}
		else
		{
			current = node;
		}
		if (current == head)
		{
			return null;
		}
		return current;
	}

	@Override
	public Iterator iterator()
	{
		return new LinkIterator(this);
	}

	/**
	 * Head linked to itself is the empty ring that every lookup tests against.
	 */
	public NodeRing()
	{
		head.next = head;
		head.prev = head;
	}

	/**
	 * A node whose prev is set is unlinked first, so linking moves it here instead of leaving it
	 * in two rings.
	 */
	public void linkFirst(LinkNode2 node)
	{
		if (node.prev != null)
		{
			node.unlink();
		}
		node.prev = head;
		node.next = head.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkNode2 peekFirst()
	{
		return peekNode(null);
	}

	public LinkNode2 firstNode()
	{
		return peekNode(null);
	}

	public void linkLast(LinkNode2 node)
	{
		if (node.prev != null)
		{
			node.unlink();
		}
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}

	LinkNode2 seekNode(LinkNode2 node)
	{
		LinkNode2 current;
		if (node == null)
		{
			current = head.next;
		}
		else
		{
			current = node;
		}
		if (current == head)
		{
			return null;
		}
		return current;
	}

	LinkNode2 probeNode(LinkNode2 node)
	{
		LinkNode2 current;
		if (node == null)
		{
			current = head.next;
		}
		else
		{
			current = node;
		}
		if (current == head)
		{
			return null;
		}
		return current;
	}
}
