// Doubly-linked list element (intrusive)
public class LinkNode2 {
   /**
    * A null prev marks a detached node; isLinked, inList, isAttached and isQueued all test only
    * this.
    */
   LinkNode2 prev;
   public LinkNode2 next;
   public long key;

   public boolean isLinked() {
      return this.prev != null;
   }

   public boolean inList() {
      return this.prev != null;
   }

   public boolean isAttached() {
      return this.prev != null;
   }

   /**
    * Joins the two neighbours to each other and clears both links so the node can be linked again.
    * On a detached node it does nothing. removeSelf and detach do the same.
    */
   public void unlink() {
      if (this.prev != null) {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   public void removeSelf() {
      if (this.prev != null) {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   public void detach() {
      if (this.prev != null) {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   protected LinkNode2() {
   }

   public boolean isQueued() {
      return this.prev != null;
   }
}
