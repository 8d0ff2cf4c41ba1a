import java.util.Iterator;

/**
 * Walks every node of a LongHashTable, bucket by bucket, each bucket from its sentinel's next.
 * The successor is taken before a node is handed out, so remove() may detach that node.
 */
public class BucketIterator implements Iterator {

	LongHashTable table;
	int bucket;
	LinkNode2 cursor;
	LinkNode2 lastReturned;

	BucketIterator(LongHashTable table) {
		this.table = table;
		this.bucket = 0;
		this.cursor = table.buckets[0].next;
	}

	@Override
	public boolean hasNext() {
		if (this.cursor != this.table.buckets[this.bucket]) {
			return true;
		}
		while (this.bucket < this.table.bucketCount - 1) {
			LinkNode2 first = this.table.buckets[++this.bucket].next;
			if (first != this.table.buckets[this.bucket]) {
				this.cursor = first;
				return true;
			}
			this.cursor = first;
		}
		return false;
	}

	@Override
	public Object next() {
		if (!hasNext()) {
			this.lastReturned = null;
			return null;
		}
		LinkNode2 node = this.cursor;
		this.cursor = node.next;
		this.lastReturned = node;
		return node;
	}

	@Override
	public void remove() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		}
		this.lastReturned.unlink();
		this.lastReturned = null;
	}
}
