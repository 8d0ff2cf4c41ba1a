/*
 * Hash table from long keys to LinkNode2 nodes, with each bucket chained as a ring behind its own
 * sentinel. Insertion methods unlink a node through detach when its prev is set, append it to the
 * tail of the chain chosen by key & (bucketCount - 1) and store the key. Lookup methods scan that
 * chain from the head, return the first match without unlinking it and leave cursor on its
 * successor, or return null with cursor cleared. Iterator methods all return a BucketIterator over
 * this table.
 */
import java.util.Iterator;

public class LongHashTable implements Iterable {
	
	LinkNode2 cursor;
	LinkNode2[] buckets;
	int bucketCount;

	/**
	 * size must be a power of two for the mask to reach every bucket; with 6 the mask is 5, which
	 * only reaches buckets 0, 1, 4 and 5.
	 */
	public LongHashTable(int size) {
		this.bucketCount = size;
		this.buckets = new LinkNode2[size];
		for (int i = 0; i < size; i++) {
			this.buckets[i] = new LinkNode2();
			this.buckets[i].next = this.buckets[i];
			this.buckets[i].prev = this.buckets[i];
		}

	}

	public void insertIntoBucket(LinkNode2 node, long key) {
		if (node.prev != null) {
			node.detach();
		}
		// The bucket count is a power of two, so masking selects the bucket.
		LinkNode2 bucket = this.buckets[(int) (key & this.bucketCount - 1)];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		// Duplicate keys are not checked, so a second node with the same key is appended after the
		// first.
		node.key = key;
	}

	public void clear() {
		for (int i = 0; i < this.bucketCount; i++) {
			LinkNode2 bucket = this.buckets[i];
			while (true) {
				LinkNode2 node = bucket.next;
				if (node == bucket) {
					break;
				}
				// Ends only because detach takes the node out of its bucket.
				node.detach();
			}
		}
		this.cursor = null;
	}

	public Iterator bucketIterator() {
		return new BucketIterator(this);
	}

	public Iterator nodeIterator() {
		return new BucketIterator(this);
	}

	@Override
	public Iterator iterator() {
		return new BucketIterator(this);
	}

	public Iterator entryIterator() {
		return new BucketIterator(this);
	}

	public LinkNode2 removeByKey(long key) {
		// The mask is non-negative, so negative keys still land in range: with 8 buckets, -1 & 7
		// gives 7 and 13 & 7 gives 5.
		LinkNode2 bucket = this.buckets[(int) (key & this.bucketCount - 1)];
		for (this.cursor = bucket.next; this.cursor != bucket; this.cursor = this.cursor.next) {
			// Scanning from the head means the earliest-inserted node wins among duplicates.
			if (this.cursor.key == key) {
				LinkNode2 node = this.cursor;
				this.cursor = this.cursor.next;
				return node;
			}
		}
		this.cursor = null;
		return null;
	}

	public void addToBucket(LinkNode2 node, long key) {
		if (node.prev != null) {
			node.detach();
		}
		LinkNode2 bucket = this.buckets[(int) (key & this.bucketCount - 1)];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.key = key;
	}

	public void linkNode(LinkNode2 node, long key) {
		if (node.prev != null) {
			node.detach();
		}
		LinkNode2 bucket = this.buckets[(int) (key & this.bucketCount - 1)];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.key = key;
	}

	public void storeNode(LinkNode2 node, long key) {
		if (node.prev != null) {
			node.detach();
		}
		LinkNode2 bucket = this.buckets[(int) (key & this.bucketCount - 1)];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.key = key;
	}

	public LinkNode2 extractByKey(long key) {
		LinkNode2 bucket = this.buckets[(int) (key & this.bucketCount - 1)];
		for (this.cursor = bucket.next; this.cursor != bucket; this.cursor = this.cursor.next) {
			if (this.cursor.key == key) {
				LinkNode2 node = this.cursor;
				this.cursor = this.cursor.next;
				return node;
			}
		}
		this.cursor = null;
		return null;
	}

	 public LinkNode2 takeByKey(long key) {
	        LinkNode2 bucket = this.buckets[(int)(key & (long)(this.bucketCount - 1))];
	        this.cursor = bucket.next;

	        while(this.cursor != bucket) {
	            if (this.cursor.key == key) {
	                LinkNode2 node = this.cursor;
	                this.cursor = this.cursor.next;
	                return node;
	            }

	            this.cursor = this.cursor.next;
	        }

	        this.cursor = null;
	        return null;
	    }

	    public LinkNode2 pollByKey(long key) {
	        LinkNode2 bucket = this.buckets[(int)(key & (long)(this.bucketCount - 1))];
	        this.cursor = bucket.next;

	        while(this.cursor != bucket) {
	            if (this.cursor.key == key) {
	                LinkNode2 node = this.cursor;
	                this.cursor = this.cursor.next;
	                return node;
	            }

	            this.cursor = this.cursor.next;
	        }

	        this.cursor = null;
	        return null;
	    }
}
