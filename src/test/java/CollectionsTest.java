import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** The linked nodes, keyed hash tables and the int index that the rest of the client builds on. */
public class CollectionsTest {

	static LinkNode2 node() {
		return new LinkNode2() {
		};
	}

	@Test
	public void intHashTableFindsArrayPositionsAndMissesWithMinusOne() {
		// 3 and 11 share a slot of the 8-slot table (4 values), so the probe has to walk on.
		IntHashTable table = new IntHashTable(new int[] {3, 11, -5, 3});
		assertEquals(0, table.findValue(3));
		assertEquals(1, table.findValue(11));
		assertEquals(2, table.findValue(-5));
		assertEquals(-1, table.findValue(19));
	}

	@Test
	public void intrusiveListKeepsOrderAndMovesALinkedNode() {
		IntrusiveList list = new IntrusiveList();
		IntrusiveList other = new IntrusiveList();
		LinkNode2 a = node(), b = node(), c = node();
		list.insertLast(a);
		list.insertLast(b);
		other.insertLast(c);
		list.insertLast(c);
		assertNull(other.first());
		List<Object> seen = new ArrayList<>();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object n = it.next();
			seen.add(n);
			if (n == b) {
				it.remove();
			}
		}
		assertEquals(List.of(a, b, c), seen);
		assertFalse(b.isLinked());
		assertSame(a, list.first());
		assertSame(c, a.next);
	}

	@Test(expected = IllegalStateException.class)
	public void cursorRemoveWithoutNextFails() {
		IntrusiveList list = new IntrusiveList();
		list.insertLast(node());
		list.iterator().remove();
	}

	@Test
	public void longNodeCacheLooksUpThroughSharedBucketsAndWalksEveryNode() {
		LongNodeCache cache = new LongNodeCache(4);
		LinkNode2 a = node(), b = node(), c = node();
		cache.addToBucket(a, 1L);
		cache.addToBucket(b, 5L);
		cache.addToBucket(c, 1L << 40);
		assertSame(b, cache.removeByKey(5L));
		assertSame(c, cache.removeByKey(1L << 40));
		assertNull(cache.removeByKey(9L));
		assertTrue(b.isLinked());
		List<LinkNode2> walked = new ArrayList<>();
		for (LinkNode2 n = cache.resetIteration(); n != null; n = cache.nextEntry()) {
			walked.add(n);
		}
		assertEquals(List.of(c, a, b), walked);
	}

	@Test
	public void tileRotationTurnsTilesAndFootprintsInsideTheBlock() {
		assertEquals(5, TileRotation.rotatedX(2, 5, 1));
		assertEquals(5, TileRotation.rotatedY(2, 5, 1));
		assertEquals(5, TileRotation.rotatedX(2, 2, 2));
		assertEquals(2, TileRotation.rotatedY(2, 5, -1));
		// a 2x1 object at x=1 turned twice covers tiles 5-6
		assertEquals(5, TileRotation.rotatedBoundsX(1, 0, 2, 2, 1, 0));
		// an odd orientation swaps width and depth before turning
		assertEquals(6, TileRotation.rotatedBoundsX(1, 0, 3, 2, 1, 1));
	}

	@Test
	public void lruCacheEvictsTheLeastRecentlyUsedEntry() {
		LruCache cache = new LruCache(2);
		LinkedNode2 a = new LinkedNode2(), b = new LinkedNode2(), c = new LinkedNode2();
		cache.put(a, 1L);
		cache.put(b, 2L);
		// a hit moves a to the back, so b is the oldest when c needs a slot
		assertSame(a, cache.get(1L));
		cache.put(c, 3L);
		assertNull(cache.get(2L));
		assertSame(a, cache.get(1L));
		assertSame(c, cache.get(3L));
	}

	@Test
	public void nodeQueueWalksWithItsCursorAndPollsFromTheFront() {
		NodeList2 queue = new NodeList2();
		LinkNode2 a = node(), b = node(), c = node();
		queue.add(a);
		queue.add(b);
		queue.add(c);
		List<LinkNode2> walked = new ArrayList<>();
		for (LinkNode2 n = queue.first(); n != null; n = queue.next()) {
			walked.add(n);
		}
		assertEquals(List.of(a, b, c), walked);
		assertSame(a, queue.poll());
		assertFalse(a.isLinked());
		assertSame(b, queue.peekFirst());
	}
}
