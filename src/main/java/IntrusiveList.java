/*
 * Circular doubly linked list of LinkNode2 nodes that carry their own prev and next links,
 * anchored by a sentinel so that no insert needs an empty-list case. All four add methods link the
 * node just before the sentinel, which is the tail. Each one first detaches the node if a non-null
 * prev shows it is already linked. first and the successor methods turn the sentinel into null,
 * and each iterator method returns a new LinkCursor over this list.
 */
import java.util.Iterator;

public class IntrusiveList implements Iterable {
   // sentinel node; an empty list links it to itself
   LinkNode2 sentinel;

   public Iterator forwardIterator() {
      return new LinkCursor(this);
   }

   public void insertFirst(LinkNode2 node) {
      if (node.prev != null) {
         node.detach();
      }

      // sentinel.prev is read before any link is rewritten. On an empty list it is the sentinel
      // itself, so afterwards sentinel.next and sentinel.prev both point at the node.
      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public LinkNode2 first() {
      return this.successorOf(null);
   }

   public Iterator cursorIterator() {
      return new LinkCursor(this);
   }

   @Override
   public Iterator iterator() {
      return new LinkCursor(this);
   }

   public Iterator nodeIterator() {
      return new LinkCursor(this);
   }

   public IntrusiveList() {
      this.sentinel = new LinkNode2();
      this.sentinel.next = this.sentinel;
      this.sentinel.prev = this.sentinel;
   }

   /**
    * Returns the node itself when one is given, and the head otherwise. A result equal to the
    * sentinel becomes null, so an empty list gives null.
    */
   LinkNode2 successorOf(LinkNode2 node) {
      LinkNode2 current;
      if (node == null) {
         current = this.sentinel.next;
      } else {
         current = node;
      }

      if (current == this.sentinel) {
         current = null;
      }

      return current;
   }

   public void insertLast(LinkNode2 node) {
      if (node.prev != null) {
         node.detach();
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public void linkNode(LinkNode2 node) {
      if (node.prev != null) {
         node.detach();
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public void appendNode(LinkNode2 node) {
      if (node.prev != null) {
         node.detach();
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   LinkNode2 successorOrNull(LinkNode2 node) {
      LinkNode2 current;
      if (node == null) {
         current = this.sentinel.next;
      } else {
         current = node;
      }

      if (current == this.sentinel) {
         current = null;
      }

      return current;
   }
}
