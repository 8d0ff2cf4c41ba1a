/**
 * A bare doubly linked node whose detach and removeFromList perform the same splice: they join the
 * two neighbours and null both links. Only prev is tested, so a linked node must also have next
 * set. A node that is already unlinked is left as it is.
 */
public class LinkNode {

    LinkNode prev;

    LinkNode next;

    public void detach() {
        if (this.prev != null) {
            this.prev.next = this.next;
            this.next.prev = this.prev;
            this.next = null;
            this.prev = null;
        }
    }

    protected LinkNode() {
        try {
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gk.<init>(" + ')');
        }
    }

    public void removeFromList() {
        if (this.prev != null) {
            this.prev.next = this.next;
            this.next.prev = this.prev;
            this.next = null;
            this.prev = null;
        }
    }
}
