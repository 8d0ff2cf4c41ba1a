/**
 * Keeps ListNode objects in a circular doubly linked list closed by head, so an empty chain is
 * head pointing at itself. Nodes enter at either end; addFirst/linkFirst and addLast/linkLast are
 * identical pairs. The poll, take and remove methods read an end and leave cursor at its
 * neighbour. nextNode, takeFirst and prevNode then continue that walk one step per call, returning
 * null once cursor reaches head.
 */
public class NodeChain
{
	ListNode cursor;
	ListNode head = new ListNode();

	public void addFirst(ListNode node)
	{
		// A non-null prev is the mark that the node sits in some chain, so it is detached before
		// its links are overwritten, which moves it rather than corrupting the other chain.
		if (node.prev != null)
		{
			node.detach();
		}
		node.prev = head;
		node.next = head.next;
		// node.prev and node.next are set first, so these two writes splice it between head and
		// the old first node.
		node.prev.next = node;
		node.next.prev = node;
	}


    public void addLast(ListNode node)
	{
        if (node.prev != null)
		{
            node.detach();
        }

        node.prev = head.prev;
        node.next = head;
        node.prev.next = node;
        node.next.prev = node;
    }

	public NodeChain()
	{
		head.next = head;
		head.prev = head;
	}

	/**
	 * Peeks without removing. For a chain A, B it returns A and leaves cursor at B, so nextNode
	 * yields B, then null once cursor reaches head.
	 */
	public ListNode pollFirst()
	{
		ListNode current = head.next;
		if (current == head)
		{
			cursor = null;
			return null;
		}
		cursor = current.next;
		return current;
	}

	public ListNode pollLast()
	{
		ListNode current = head.prev;
		if (current == head)
		{
			cursor = null;
			return null;
		}
		cursor = current.prev;
		return current;
	}

	public void linkFirst(ListNode node)
	{
		if (node.prev != null)
		{
			node.detach();
		}
		node.prev = head;
		node.next = head.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void linkLast(ListNode node)
	{
		if (node.prev != null)
		{
			node.detach();
		}
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}

	public ListNode takeLast()
	{
		ListNode node = head.prev;
		if (node == head)
		{
			cursor = null;
			return null;
		}
		else
		{
			cursor = node.prev;
			return node;
		}
	}

	public ListNode takeFirst()
	{
		// Continues a walk seeded by pollFirst or removeFirst. It returns null once the walk wraps
		// back to head.
		ListNode node = cursor;
		if (node == head)
		{
			cursor = null;
			return null;
		}
		else
		{
			cursor = node.next;
			return node;
		}
	}

	public ListNode removeFirst()
	{
		ListNode node = head.next;
		if (node == head)
		{
			cursor = null;
			return null;
		}
		else
		{
			// cursor is read from node.next before detach, while the node still points into the
			// chain.
			cursor = node.next;
			node.detach();
			return node;
		}
	}

	public ListNode removeLast()
	{
		ListNode current = head.prev;
		if (current == head)
		{
			cursor = null;
			return null;
		}
		cursor = current.prev;
		current.detach();
		return current;
	}

	public ListNode nextNode()
	{
		ListNode node = cursor;
		if (node == head)
		{
			cursor = null;
			return null;
		}
		else
		{
			cursor = node.next;
			return node;
		}
	}

	/**
	 * Walks backward from a cursor left by pollLast, takeLast or removeLast.
	 */
	public ListNode prevNode()
	{
		ListNode node = cursor;
		if (node == head)
		{
			cursor = null;
			return null;
		}
		else
		{
			cursor = node.prev;
			return node;
		}
	}
}
