// Doubly-linked list built around a sentinel node.
public class LinkRing {
   /**
    * Its nextNode is the head and its prevNode is the tail; the ring is empty when both point back
    * to the sentinel.
    */
   ChainedNode sentinel = new ChainedNode();

   public ChainedNode getFirst() {
      ChainedNode first = this.sentinel.nextNode;
      return first == this.sentinel ? null : first;
   }

   public void addLast(ChainedNode node) {
      // A node still in a chain is removed first, so adding moves it rather than linking it twice.
      if (node.prevNode != null) {
         node.removeFromChain();
      }

      // The node goes between the old tail and the sentinel. In an empty ring both neighbours are
      // the sentinel, so afterwards the sentinel's next and prev both point to the node.
      node.prevNode = this.sentinel.prevNode;
      node.nextNode = this.sentinel;
      node.prevNode.nextNode = node;
      node.nextNode.prevNode = node;
   }

   public void addFirst(ChainedNode node) {
      if (node.prevNode != null) {
         node.removeFromChain();
      }

      node.prevNode = this.sentinel;
      node.nextNode = this.sentinel.nextNode;
      node.prevNode.nextNode = node;
      node.nextNode.prevNode = node;
   }

   ChainedNode removeFirst() {
      ChainedNode first = this.sentinel.nextNode;
      // An empty ring gives null, never the sentinel.
      if (first == this.sentinel) {
         return null;
      } else {
         first.removeFromChain();
         return first;
      }
   }

   public ChainedNode peekFirst() {
      ChainedNode first = this.sentinel.nextNode;
      return first == this.sentinel ? null : first;
   }

   void clear() {
      // Each pass removes the current head; the loop ends only once removeFromChain has left the
      // sentinel pointing to itself.
      while(this.sentinel.nextNode != this.sentinel) {
         this.sentinel.nextNode.removeFromChain();
      }

   }

   public LinkRing() {
      this.sentinel.nextNode = this.sentinel;
      this.sentinel.prevNode = this.sentinel;
   }

   public void insertLast(ChainedNode node) {
      this.addLast(node);
   }

   void clearAll() {
      while(this.sentinel.nextNode != this.sentinel) {
         this.sentinel.nextNode.removeFromChain();
      }

   }

   public void appendNode(ChainedNode node) {
      this.addLast(node);
   }

   public void insertFirst(ChainedNode node) {
      this.addFirst(node);
   }

   public void attachLast(ChainedNode node) {
      this.addLast(node);
   }

   ChainedNode takeFirst() {
      return this.removeFirst();
   }

   public void linkTail(ChainedNode node) {
      this.addLast(node);
   }

   ChainedNode pollFirst() {
      return this.removeFirst();
   }
}
