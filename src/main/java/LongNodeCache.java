/**
 * Hash table from long keys to LinkNode2 nodes with chained buckets, plus a resumable walk over
 * all nodes in bucket order. A key goes to bucket key & (bucketCount - 1) and is appended to its
 * chain. Lookups return the first matching node without unlinking it and leave cursor on its
 * successor. The walk keeps bucketIndex and chainCursor: first() and the other restart methods
 * reset bucketIndex and take the first node, while next() and its copies continue. poll() instead
 * unlinks and returns the first node found.
 */
public final class LongNodeCache {
	
	/**
	 * Next node of bucket bucketIndex - 1 for the walk; when it is that bucket's sentinel, the
	 * walk moves on to later buckets.
	 */
	LinkNode2 chainCursor;
	LinkNode2 cursor;
	/**
	 * Number of buckets the walk has entered; 0 means the walk has not started.
	 */
	int bucketIndex = 0;
	LinkNode2[] buckets;
	int bucketCount;

	/**
	 * size must be a power of two for the mask to reach every bucket; with 16, key 37 lands in
	 * bucket 5, since 37 & 15 = 5.
	 */
	public LongNodeCache(int size) {
		this.bucketCount = size;
		this.buckets = new LinkNode2[size];
		for (int i = 0; i < size; i++) {
			this.buckets[i] = new LinkNode2();
			this.buckets[i].next = this.buckets[i];
			this.buckets[i].prev = this.buckets[i];
		}

	}

	// Continues along the current chain, then moves on to the next non-empty bucket.
	public LinkNode2 nextEntry() {
		// Example with bucket 0 empty and bucket 1 holding A then B. first() skips bucket 0 and
		// returns A with chainCursor on B. next() returns B. The call after that sees bucket 1's
		// sentinel and resumes at bucket 2.
		if ((this.bucketIndex > 0) && (this.chainCursor != this.buckets[(this.bucketIndex - 1)])) {
			LinkNode2 node = this.chainCursor;
			// chainCursor moves on before the node is returned, so the walk no longer depends on
			// the returned node's links.
			this.chainCursor = this.chainCursor.next;
			return node;
		}
		while (this.bucketIndex < this.bucketCount) {
			// bucketIndex is raised before the emptiness check, so the comparison below uses
			// bucketIndex - 1 and an empty bucket is left behind for this walk.
			LinkNode2 bucket = this.buckets[(this.bucketIndex++)];
			LinkNode2 node = bucket.next;
			if (node != this.buckets[(this.bucketIndex - 1)]) {
				this.chainCursor = node.next;
				return node;
			}
		}
		return null;
	}

	void clearBuckets() {
		for (int i = 0; i < this.bucketCount; i++) {
			LinkNode2 bucket = this.buckets[i];
			while (true) {
				LinkNode2 node = bucket.next;
				if (node == bucket) {
					break;
				}
				// Ends only because detach removes the node from its bucket.
				node.detach();
			}
		}
		// bucketIndex is not reset here, so restart the walk with first() or another restart
		// method before calling next() again.
		this.cursor = null;
		this.chainCursor = null;
	}

	public void addToBucket(LinkNode2 node, long key) {
		if (node.prev != null) {
			node.detach();
		}
		LinkNode2 bucket = this.buckets[((int) (key & this.bucketCount - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.key = key;
	}

	public LinkNode2 removeByKey(long key) {
		LinkNode2 bucket = this.buckets[((int) (key & this.bucketCount - 1))];
		// Duplicate keys are kept, and scanning from the head returns the earliest-inserted match.
		this.cursor = bucket.next;
		while (this.cursor != bucket) {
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

	public LinkNode2 takeByKey(long key) {
		LinkNode2 bucket = this.buckets[((int) (key & this.bucketCount - 1))];
		this.cursor = bucket.next;
		while (this.cursor != bucket) {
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

	public LinkNode2 nextNodeEntry() {
		if ((this.bucketIndex > 0) && (this.chainCursor != this.buckets[(this.bucketIndex - 1)])) {
			LinkNode2 node = this.chainCursor;
			this.chainCursor = this.chainCursor.next;
			return node;
		}
		while (this.bucketIndex < this.bucketCount) {
			LinkNode2 bucket = this.buckets[(this.bucketIndex++)];
			LinkNode2 node = bucket.next;
			if (node != this.buckets[(this.bucketIndex - 1)]) {
				this.chainCursor = node.next;
				return node;
			}
		}
		return null;
	}

	public LinkNode2 scanNextEntry() {
		if ((this.bucketIndex > 0) && (this.chainCursor != this.buckets[(this.bucketIndex - 1)])) {
			LinkNode2 node = this.chainCursor;
			this.chainCursor = this.chainCursor.next;
			return node;
		}
		while (this.bucketIndex < this.bucketCount) {
			LinkNode2 bucket = this.buckets[(this.bucketIndex++)];
			LinkNode2 node = bucket.next;
			if (node != this.buckets[(this.bucketIndex - 1)]) {
				this.chainCursor = node.next;
				return node;
			}
		}
		return null;
	}

	void clearAll() {
		for (int i = 0; i < this.bucketCount; i++) {
			LinkNode2 bucket = this.buckets[i];
			while (true) {
				LinkNode2 node = bucket.next;
				if (node == bucket) {
					break;
				}
				node.detach();
			}
		}
		this.cursor = null;
		this.chainCursor = null;
	}

	public LinkNode2 extractByKey(long key) {
		LinkNode2 bucket = this.buckets[((int) (key & this.bucketCount - 1))];
		this.cursor = bucket.next;
		while (this.cursor != bucket) {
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

	void resetBuckets() {
		for (int i = 0; i < this.bucketCount; i++) {
			LinkNode2 bucket = this.buckets[i];
			while (true) {
				LinkNode2 node = bucket.next;
				if (node == bucket) {
					break;
				}
				node.detach();
			}
		}
		this.cursor = null;
		this.chainCursor = null;
	}

	public void insertIntoBucket(LinkNode2 node, long key) {
		if (node.prev != null) {
			node.detach();
		}
		LinkNode2 bucket = this.buckets[((int) (key & this.bucketCount - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.key = key;
	}

	void emptyBuckets() {
		for (int i = 0; i < this.bucketCount; i++) {
			LinkNode2 bucket = this.buckets[i];
			while (true) {
				LinkNode2 node = bucket.next;
				if (node == bucket) {
					break;
				}
				node.detach();
			}
		}
		this.cursor = null;
		this.chainCursor = null;
	}

	public LinkNode2 resetIteration() {
		this.bucketIndex = 0;
		return nextEntry();
	}

	public LinkNode2 restartScan() {
		this.bucketIndex = 0;
		return nextEntry();
	}

	public LinkNode2 restartIteration() {
		this.bucketIndex = 0;
		return nextEntry();
	}

	public LinkNode2 rewindScan() {
		this.bucketIndex = 0;
		return nextEntry();
	}

	public LinkNode2 pollByKey(long key) {
		LinkNode2 bucket = this.buckets[((int) (key & this.bucketCount - 1))];
		this.cursor = bucket.next;
		while (this.cursor != bucket) {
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

	public void linkNode(LinkNode2 node, long key) {
		if (node.prev != null) {
			node.detach();
		}
		LinkNode2 bucket = this.buckets[((int) (key & this.bucketCount - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.key = key;
	}

	public LinkNode2 advanceEntry() {
		if ((this.bucketIndex > 0) && (this.chainCursor != this.buckets[(this.bucketIndex - 1)])) {
			LinkNode2 node = this.chainCursor;
			this.chainCursor = this.chainCursor.next;
			return node;
		}
		while (this.bucketIndex < this.bucketCount) {
			LinkNode2 bucket = this.buckets[(this.bucketIndex++)];
			LinkNode2 node = bucket.next;
			if (node != this.buckets[(this.bucketIndex - 1)]) {
				this.chainCursor = node.next;
				return node;
			}
		}
		return null;
	}

	void purgeBuckets() {
		for (int i = 0; i < this.bucketCount; i++) {
			LinkNode2 bucket = this.buckets[i];
			while (true) {
				LinkNode2 node = bucket.next;
				if (node == bucket) {
					break;
				}
				node.detach();
			}
		}
		this.cursor = null;
		this.chainCursor = null;
	}

	public LinkNode2 get(long key) {
		// Returns the node but leaves it in the table, since removeByKey does not unlink.
		return removeByKey(key);
	}

	public LinkNode2 getValue(long key) {
		return removeByKey(key);
	}

	public void put(LinkNode2 node, long key) {
		addToBucket(node, key);
	}

	public void store(LinkNode2 node, long key) {
		addToBucket(node, key);
	}

	public LinkNode2 first() {
		return resetIteration();
	}

	public LinkNode2 next() {
		return nextEntry();
	}

	/**
	 * Unlinks and returns one node of the table, the first in bucket order, or null when the table
	 * is empty. The download code drains its request tables with it.
	 */
	public LinkNode2 poll() {
		// Starts from bucket 0 on every call and leaves cursor, chainCursor and bucketIndex
		// untouched.
		for (int i = 0; i < this.bucketCount; i++) {
			LinkNode2 node = this.buckets[i].next;
			if (node != this.buckets[i]) {
				node.unlink();
				return node;
			}
		}
		return null;
	}
}
