/**
 * Keeps a bounded set of LinkedNode2 entries keyed by long, using a NodeTable for lookup and an
 * EntryList for order. skips counts free slots. It starts at capacity. Each insertion variant
 * (put, insert, store) spends one slot, or takes an entry with removeFirst when none are left.
 * Each removal variant (remove, evict, delete, drop, discard) hands a slot back. The lookup
 * variants (get, find, fetch, lookup) call addLast on a hit, the end opposite to where evictions
 * are taken. clear, reset and flush empty both structures and restore skips to capacity.
 */
public class LruCache
{
	int skips;
	int capacity;
	LinkedNode2 sentinel = new LinkedNode2();
	NodeTable table;
	EntryList order = new EntryList();

	public void remove(long key)
	{
		// Nothing changes for a missing key, so skips only grows when a stored node is actually
		// taken out.
		LinkedNode2 node = (LinkedNode2)table.getNode(key);
		if (node != null)
		{
			node.unlink();
			node.detach2();
			skips++;
		}
	}

	public LinkedNode2 get(long key)
	{
		LinkedNode2 node = (LinkedNode2)table.getNode(key);
		if (node != null)
		{
			// A hit is appended with addLast, while put evicts with removeFirst, so a looked-up
			// entry goes to the end evictions reach last.
			order.addLast(node);
		}
		return node;
	}

	public LinkedNode2 find(long key)
	{
		LinkedNode2 node = (LinkedNode2)table.getNode(key);
		if (node != null)
		{
			order.addLast(node);
		}
		return node;
	}

	public void put(LinkedNode2 node, long key)
	{
		// no free slots left: evict the oldest entry, and one more if that was the sentinel
		if (skips == 0)
		{
			LinkedNode2 first = order.removeFirst();
			// The evicted node is unlinked and detached as in remove, but skips stays 0 because
			// the new node reuses its slot.
			first.unlink();
			first.detach2();
			if (first == sentinel)
			{
				LinkedNode2 second = order.removeFirst();
				second.unlink();
				second.detach2();
			}
		}
		else
		{
			skips--;
		}
		// The table entry and the order entry are both added, so later lookups and evictions can
		// reach the node.
		table.addNode(node, key);
		order.addLast(node);
	}

	public void clear()
	{
		order.clear();
		table.clearBuckets();
		// The new sentinel replaces the old one, so from now on the eviction check compares
		// against this instance.
		sentinel = new LinkedNode2();
		skips = capacity;
	}

	public LinkedNode2 fetch(long key)
	{
		LinkedNode2 node = (LinkedNode2)table.getNode(key);
		if (node != null)
		{
			order.addLast(node);
		}
		return node;
	}

	public LruCache(int capacity)
	{
		this.capacity = capacity;
		skips = capacity;
		// table size: largest power of two below capacity (at least 1)
		int buckets = 1;
		// The loop doubles while twice the count is still under capacity. With capacity 9 it goes
		// 1, 2, 4, 8 and stops, since 16 is not under 9. With capacity 8 it stops at 4.
		while (buckets + buckets < capacity)
		{
			buckets += buckets;
		}
		table = new NodeTable(buckets);
	}

	public void insert(LinkedNode2 node, long key)
	{
		if (skips == 0)
		{
			LinkedNode2 first = order.removeFirst();
			first.unlink();
			first.detach2();
			if (first == sentinel)
			{
				LinkedNode2 second = order.removeFirst();
				second.unlink();
				second.detach2();
			}
		}
		else
		{
			skips--;
		}
		table.addNode(node, key);
		order.addLast(node);
	}

	public void evict(long key)
	{
		LinkedNode2 node = (LinkedNode2)table.getNode(key);
		if (node != null)
		{
			node.unlink();
			node.detach2();
			skips++;
		}
	}
    
    public void delete(long key)
	{
        LinkedNode2 node = (LinkedNode2)table.getNode(key);
        if (node != null)
		{
            node.unlink();
            node.detach2();
            skips++;
        }
    }

	public void drop(long key)
	{
		LinkedNode2 node = (LinkedNode2)table.getNode(key);
		if (node != null)
		{
			node.unlink();
			node.detach2();
			skips++;
		}
	}

	public void discard(long key)
	{
		LinkedNode2 node = (LinkedNode2)table.getNode(key);
		if (node != null)
		{
			node.unlink();
			node.detach2();
			skips++;
		}
	}

	public void store(LinkedNode2 node, long key)
	{
		if (skips == 0)
		{
			LinkedNode2 first = order.removeFirst();
			first.unlink();
			first.detach2();
			if (first == sentinel)
			{
				LinkedNode2 second = order.removeFirst();
				second.unlink();
				second.detach2();
			}
		}
		else
		{
			skips--;
		}
		table.addNode(node, key);
		order.addLast(node);
	}

	public void reset()
	{
		order.clear();
		table.clearBuckets();
		sentinel = new LinkedNode2();
		skips = capacity;
	}

	public void flush()
	{
		order.clear();
		table.clearBuckets();
		sentinel = new LinkedNode2();
		skips = capacity;
	}

	public LinkedNode2 lookup(long key)
	{
		LinkedNode2 node = (LinkedNode2)table.getNode(key);
		if (node != null)
		{
			order.addLast(node);
		}
		return node;
	}
}
