/**
 * Hash table of circular doubly linked lists with one sentinel node per bucket. A key picks its
 * bucket by its low bits, so bucketCount must be a power of two or some buckets are never used.
 * For example, with 16 buckets, key 37 goes to bucket 37 & 15 = 5.
 */
public final class NodeTable {

	public LinkedNode rewindFirst() {
		// Restarting at bucket 0 makes nextNode skip its continuation branch, so any nextCursor
		// left from an earlier walk is ignored.
		bucketIndex = 0;
		return nextNode();
	}

	public LinkedNode getNode(long i) {
		// Walks the bucket from its head and returns the first node with an equal key. Because
		// inserts append at the tail, the oldest of several nodes sharing a key is found. On a
		// hit, cursor is left on the node after it; on a miss, cursor is null.
		for (cursor = buckets[(int)(i & bucketCount - 1)].next; cursor != buckets[(int)(i & bucketCount - 1)]; cursor = cursor.next) {
			if (cursor.key == i) {
				LinkedNode linkedNode = cursor;
				cursor = cursor.next;
				return linkedNode;
			}
		}
		cursor = null;
		return null;
	}

	public LinkedNode nextNodeAlt() {
		// bucketIndex is one past the bucket being walked. If nextCursor has not yet come back
		// round to that bucket's sentinel, the walk continues in it; otherwise empty buckets are
		// skipped. Returns null once every bucket is done.
		if (bucketIndex > 0 && nextCursor != buckets[bucketIndex - 1]) {
			LinkedNode linkedNode = nextCursor;
			nextCursor = nextCursor.next;
			return linkedNode;
		}
		LinkedNode linkedNode;
		do {
			if (bucketIndex >= bucketCount) {
				return null;
			}
			linkedNode = buckets[bucketIndex++].next;
		} while (linkedNode == buckets[bucketIndex - 1]);
		// Taking the successor before returning lets the caller unlink the returned node without
		// breaking the walk.
		nextCursor = linkedNode.next;
		return linkedNode;
	}

	void clearBuckets() {
		for (int i = 0; i < bucketCount; i++) {
			LinkedNode linkedNode = buckets[i];
			// Unlinking the sentinel's successor until the sentinel points to itself empties the
			// bucket and leaves every removed node with null links.
			while (true) {
				LinkedNode linkedNode2 = linkedNode.next;
				if (linkedNode2 == linkedNode) {
					break;
				}
				linkedNode2.unlink();
			}
		}
		// Both cursors are dropped so neither walk can hand back a node from a cleared bucket.
		cursor = null;
		nextCursor = null;
	}

	public NodeTable(int i) {
		bucketCount = i;
		buckets = new LinkedNode[i];
		// each bucket starts as an empty circular list whose sentinel points to itself
		for (int index = 0; index < i; index++) {
			LinkedNode linkedNode = buckets[index] = new LinkedNode();
			linkedNode.next = linkedNode;
			linkedNode.prev = linkedNode;
		}
	}

	public LinkedNode advance() {
		if (bucketIndex > 0 && nextCursor != buckets[bucketIndex - 1]) {
			LinkedNode linkedNode = nextCursor;
			nextCursor = nextCursor.next;
			return linkedNode;
		}
		LinkedNode linkedNode;
		do {
			if (bucketIndex >= bucketCount) {
				return null;
			}
			linkedNode = buckets[bucketIndex++].next;
		} while (linkedNode == buckets[bucketIndex - 1]);
		nextCursor = linkedNode.next;
		return linkedNode;
	}

	public void putNode(LinkedNode linkedNode, long i) {
		// A node still linked elsewhere is removed first, so a node is never in two buckets at
		// once.
		if (linkedNode.prev != null) {
			linkedNode.unlink();
		}
		LinkedNode prev = buckets[(int) (i & bucketCount - 1)];
		// The node's own links are set before its neighbours are patched, which inserts it just
		// before the sentinel, at the tail.
		linkedNode.prev = prev.prev;
		linkedNode.next = prev;
		linkedNode.prev.next = linkedNode;
		linkedNode.next.prev = linkedNode;
		linkedNode.key = i;
	}

	public void addNode(LinkedNode linkedNode, long i) {
		if (linkedNode.prev != null) {
			linkedNode.unlink();
		}
		LinkedNode prev = buckets[(int)(i & bucketCount - 1)];
		linkedNode.prev = prev.prev;
		linkedNode.next = prev;
		linkedNode.prev.next = linkedNode;
		linkedNode.next.prev = linkedNode;
		linkedNode.key = i;
	}

	public LinkedNode nextNode() {
		if (bucketIndex > 0 && nextCursor != buckets[bucketIndex - 1]) {
			LinkedNode linkedNode = nextCursor;
			nextCursor = nextCursor.next;
			return linkedNode;
		}
		LinkedNode linkedNode;
		do {
			if (bucketIndex >= bucketCount) {
				return null;
			}
			linkedNode = buckets[bucketIndex++].next;
		} while (linkedNode == buckets[bucketIndex - 1]);
		nextCursor = linkedNode.next;
		return linkedNode;
	}

	public LinkedNode findNode(long i) {
		for (cursor = buckets[(int)(i & bucketCount - 1)].next; cursor != buckets[(int)(i & bucketCount - 1)]; cursor = cursor.next) {
			if (cursor.key == i) {
				LinkedNode linkedNode = cursor;
				cursor = cursor.next;
				return linkedNode;
			}
		}
		cursor = null;
		return null;
	}

	public LinkedNode lookupNode(long i) {
		for (cursor = buckets[(int)(i & bucketCount - 1)].next; cursor != buckets[(int)(i & bucketCount - 1)]; cursor = cursor.next) {
			if (cursor.key == i) {
				LinkedNode linkedNode = cursor;
				cursor = cursor.next;
				return linkedNode;
			}
		}
		cursor = null;
		return null;
	}

	public LinkedNode takeNode(long i) {
		for (cursor = buckets[(int)(i & bucketCount - 1)].next; cursor != buckets[(int)(i & bucketCount - 1)]; cursor = cursor.next) {
			if (cursor.key == i) {
				LinkedNode linkedNode = cursor;
				cursor = cursor.next;
				return linkedNode;
			}
		}
		cursor = null;
		return null;
	}

	public LinkedNode rewindSecond() {
		bucketIndex = 0;
		return nextNode();
	}

	public LinkedNode rewindThird() {
		bucketIndex = 0;
		return nextNode();
	}

	public void insertNode(LinkedNode linkedNode, long i) {
		if (linkedNode.prev != null) {
			linkedNode.unlink();
		}
		LinkedNode prev = buckets[(int)(i & bucketCount - 1)];
		linkedNode.prev = prev.prev;
		linkedNode.next = prev;
		linkedNode.prev.next = linkedNode;
		linkedNode.next.prev = linkedNode;
		linkedNode.key = i;
	}

	void clearAllBuckets() {
		for (int i = 0; i < bucketCount; i++) {
			LinkedNode linkedNode = buckets[i];
			while (true) {
				LinkedNode linkedNode2 = linkedNode.next;
				if (linkedNode2 == linkedNode) {
					break;
				}
				linkedNode2.unlink();
			}
		}
		cursor = null;
		nextCursor = null;
	}

	void resetBuckets() {
		for (int i = 0; i < bucketCount; i++) {
			LinkedNode linkedNode = buckets[i];
			while (true) {
				LinkedNode linkedNode2 = linkedNode.next;
				if (linkedNode2 == linkedNode) {
					break;
				}
				linkedNode2.unlink();
			}
		}
		cursor = null;
		nextCursor = null;
	}

	LinkedNode cursor;

	LinkedNode[] buckets;

	int bucketIndex = 0;

	int bucketCount;

	LinkedNode nextCursor;
}
