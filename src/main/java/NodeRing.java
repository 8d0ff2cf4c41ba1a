import java.util.Iterator;

/**
 * This is a circular ring with head as the sentinel. Iteration goes through LinkIterator.
 */
public class NodeRing implements Iterable
{
	LinkedNode head = new LinkedNode();

	/**
	 * A null argument means start at the first node. Reaching head yields null so callers stop
	 * instead of returning the sentinel.
	 */
	LinkedNode nodeAfter(LinkedNode node)
	{
		LinkedNode current;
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

	public LinkedNode first()
	{
		return peekNode(null);
	}

	LinkedNode peekNode(LinkedNode node)
	{
		LinkedNode current;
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

	public NodeRing()
	{
		head.next = head;
		head.prev = head;
	}

	public void linkFirst(LinkedNode node)
	{
		// A node with a prev link is still in a ring, so it is unlinked before being spliced in
		// again.
		if (node.prev != null)
		{
			node.unlink();
		}
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkedNode peekFirst()
	{
		return peekNode(null);
	}

	public LinkedNode firstNode()
	{
		return peekNode(null);
	}

	public void linkLast(LinkedNode node)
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

	LinkedNode seekNode(LinkedNode node)
	{
		LinkedNode current;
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

	LinkedNode probeNode(LinkedNode node)
	{
		LinkedNode current;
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
