/**
 * Hash table keyed by long, whose buckets are circular doubly linked lists, each headed by a
 * sentinel node. A key picks bucket key & (bucketCount - 1), so the bucket count must be a power
 * of two for every bucket to be reachable; for example, with 8 buckets key 13 lands in bucket 5.
 * Lookups leave cursor just past the match. Iteration walks the buckets in order through the
 * shared bucketIndex and nextCursor, so only one walk runs at a time, and a rewind method restarts
 * it.
 */
public class NodeTable {

	public LinkNode2 rewindFirst() {
		bucketIndex = 0;
		return nextNode();
	}

	public LinkNode2 getNode(long i) {
		// Scans the key's bucket starting from the sentinel's next node. With duplicate keys the
		// earliest-inserted node is found, because inserts go to the tail.
		for (cursor = buckets[(int)(i & bucketCount - 1)].next; cursor != buckets[(int)(i & bucketCount - 1)]; cursor = cursor.next) {
			if (cursor.key == i) {
				LinkNode2 linkedNode = cursor;
				// cursor is left on the node after the match, or null on a miss.
				cursor = cursor.next;
				return linkedNode;
			}
		}
		cursor = null;
		return null;
	}

	public LinkNode2 nextNodeAlt() {
		// While the current bucket still has nodes, the saved next node is returned. The
		// bucketIndex > 0 check keeps the first call from reading bucket -1.
		if (bucketIndex > 0 && nextCursor != buckets[bucketIndex - 1]) {
			LinkNode2 linkedNode = nextCursor;
			nextCursor = nextCursor.next;
			return linkedNode;
		}
		LinkNode2 linkedNode;
		// Otherwise empty buckets are skipped; a bucket is empty when its sentinel's next is the
		// sentinel itself. Running past the last bucket returns null until a rewind sets
		// bucketIndex back to 0.
		do {
			if (bucketIndex >= bucketCount) {
				return null;
			}
			linkedNode = buckets[bucketIndex++].next;
		} while (linkedNode == buckets[bucketIndex - 1]);
		// The successor is saved before returning, so the caller can unlink the returned node
		// without breaking the walk.
		nextCursor = linkedNode.next;
		return linkedNode;
	}

	void clearBuckets() {
		for (int i = 0; i < bucketCount; i++) {
			LinkNode2 linkedNode = buckets[i];
			// Unlinks the sentinel's next node until the sentinel points at itself, so the loop
			// ends only if unlink detaches the node from its neighbours.
			while (true) {
				LinkNode2 linkedNode2 = linkedNode.next;
				if (linkedNode2 == linkedNode) {
					break;
				}
				linkedNode2.unlink();
			}
		}
		// Both cursors are dropped so that no walk or lookup continues into removed nodes.
		cursor = null;
		nextCursor = null;
	}

	public NodeTable(int i) {
		bucketCount = i;
		buckets = new LinkNode2[i];
		// each bucket starts as an empty circular list whose sentinel points to itself
		for (int index = 0; index < i; index++) {
			LinkNode2 linkedNode = buckets[index] = new LinkNode2();
			linkedNode.next = linkedNode;
			linkedNode.prev = linkedNode;
		}
	}

	public LinkNode2 advance() {
		if (bucketIndex > 0 && nextCursor != buckets[bucketIndex - 1]) {
			LinkNode2 linkedNode = nextCursor;
			nextCursor = nextCursor.next;
			return linkedNode;
		}
		LinkNode2 linkedNode;
		do {
			if (bucketIndex >= bucketCount) {
				return null;
			}
			linkedNode = buckets[bucketIndex++].next;
		} while (linkedNode == buckets[bucketIndex - 1]);
		nextCursor = linkedNode.next;
		return linkedNode;
	}

	public void putNode(LinkNode2 linkedNode, long i) {
		// A node still in a list (non-null prev) is unlinked first, so moving a node never leaves
		// it in two lists.
		if (linkedNode.prev != null) {
			linkedNode.unlink();
		}
		LinkNode2 prev = buckets[(int) (i & bucketCount - 1)];
		// Splices the node in just before the sentinel, at the bucket's tail. An existing node
		// with the same key is not removed.
		linkedNode.prev = prev.prev;
		linkedNode.next = prev;
		linkedNode.prev.next = linkedNode;
		linkedNode.next.prev = linkedNode;
		linkedNode.key = i;
	}

	public void addNode(LinkNode2 linkedNode, long i) {
		if (linkedNode.prev != null) {
			linkedNode.unlink();
		}
		LinkNode2 prev = buckets[(int)(i & bucketCount - 1)];
		linkedNode.prev = prev.prev;
		linkedNode.next = prev;
		linkedNode.prev.next = linkedNode;
		linkedNode.next.prev = linkedNode;
		linkedNode.key = i;
	}

	public LinkNode2 nextNode() {
		if (bucketIndex > 0 && nextCursor != buckets[bucketIndex - 1]) {
			LinkNode2 linkedNode = nextCursor;
			nextCursor = nextCursor.next;
			return linkedNode;
		}
		LinkNode2 linkedNode;
		do {
			if (bucketIndex >= bucketCount) {
				return null;
			}
			linkedNode = buckets[bucketIndex++].next;
		} while (linkedNode == buckets[bucketIndex - 1]);
		nextCursor = linkedNode.next;
		return linkedNode;
	}

	public LinkNode2 findNode(long i) {
		for (cursor = buckets[(int)(i & bucketCount - 1)].next; cursor != buckets[(int)(i & bucketCount - 1)]; cursor = cursor.next) {
			if (cursor.key == i) {
				LinkNode2 linkedNode = cursor;
				cursor = cursor.next;
				return linkedNode;
			}
		}
		cursor = null;
		return null;
	}

	public LinkNode2 lookupNode(long i) {
		for (cursor = buckets[(int)(i & bucketCount - 1)].next; cursor != buckets[(int)(i & bucketCount - 1)]; cursor = cursor.next) {
			if (cursor.key == i) {
				LinkNode2 linkedNode = cursor;
				cursor = cursor.next;
				return linkedNode;
			}
		}
		cursor = null;
		return null;
	}

	public LinkNode2 takeNode(long i) {
		for (cursor = buckets[(int)(i & bucketCount - 1)].next; cursor != buckets[(int)(i & bucketCount - 1)]; cursor = cursor.next) {
			if (cursor.key == i) {
				LinkNode2 linkedNode = cursor;
				cursor = cursor.next;
				return linkedNode;
			}
		}
		cursor = null;
		return null;
	}

	public LinkNode2 rewindSecond() {
		bucketIndex = 0;
		return nextNode();
	}

	public LinkNode2 rewindThird() {
		bucketIndex = 0;
		return nextNode();
	}

	public void insertNode(LinkNode2 linkedNode, long i) {
		if (linkedNode.prev != null) {
			linkedNode.unlink();
		}
		LinkNode2 prev = buckets[(int)(i & bucketCount - 1)];
		linkedNode.prev = prev.prev;
		linkedNode.next = prev;
		linkedNode.prev.next = linkedNode;
		linkedNode.next.prev = linkedNode;
		linkedNode.key = i;
	}

	void clearAllBuckets() {
		for (int i = 0; i < bucketCount; i++) {
			LinkNode2 linkedNode = buckets[i];
			while (true) {
				LinkNode2 linkedNode2 = linkedNode.next;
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
			LinkNode2 linkedNode = buckets[i];
			while (true) {
				LinkNode2 linkedNode2 = linkedNode.next;
				if (linkedNode2 == linkedNode) {
					break;
				}
				linkedNode2.unlink();
			}
		}
		cursor = null;
		nextCursor = null;
	}

	LinkNode2 cursor;

	LinkNode2[] buckets;

	int bucketIndex = 0;

	int bucketCount;

	LinkNode2 nextCursor;

	/**
	 * Short names that delegate to the methods above.
	 */
	public LinkNode2 get(long key) {
		return getNode(key);
	}

	public LinkNode2 lookup(long key) {
		return getNode(key);
	}

	public void put(LinkNode2 node, long key) {
		addNode(node, key);
	}

	public LinkNode2 first() {
		return rewindFirst();
	}

	public LinkNode2 next() {
		return nextNode();
	}

	public void clear() {
		clearBuckets();
	}
}
