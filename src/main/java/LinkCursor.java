/*
 * Walks an IntrusiveList forward from the node after its sentinel, following one next link per
 * call, and stops when it comes back to the sentinel. cursor holds the node to hand out next, and
 * lastReturned holds the node just handed out, so a remove call can detach it. remove clears
 * lastReturned, which allows one removal per step. Several methods are aliases of next, hasNext
 * and remove.
 */
import java.util.Iterator;

public class LinkCursor implements Iterator {

    IntrusiveList list;
    /**
     * Moved past a node before that node is returned, so detaching the returned node leaves the
     * walk intact.
     */
    LinkNode2 cursor;
    LinkNode2 lastReturned = null;

    public boolean hasMore() {
        return this.cursor != this.list.sentinel;
    }

    @Override
    public Object next() {
        LinkNode2 node = this.cursor;
        // At the sentinel the walk is over: null is returned and also stored as lastReturned, so a
        // following remove throws.
        if (node == this.list.sentinel) {
            node = null;
            this.cursor = null;
        } else {
            this.cursor = node.next;
        }

        this.lastReturned = node;
        return node;
    }

    @Override
    public void remove() {
        // Thrown when nothing has been returned yet, when the last step returned null, or when a
        // remove has already used up the last step.
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.detach();
            this.lastReturned = null;
        }
    }

    @Override
    public boolean hasNext() {
        return this.cursor != this.list.sentinel;
    }

    public void removeCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.detach();
            this.lastReturned = null;
        }
    }

    public Object nextNode() {
        LinkNode2 node = this.cursor;
        if (node == this.list.sentinel) {
            node = null;
            this.cursor = null;
        } else {
            this.cursor = node.next;
        }

        this.lastReturned = node;
        return node;
    }

    public Object advance() {
        LinkNode2 node = this.cursor;
        if (node == this.list.sentinel) {
            node = null;
            this.cursor = null;
        } else {
            this.cursor = node.next;
        }

        this.lastReturned = node;
        return node;
    }

    public boolean hasNextNode() {
        return this.cursor != this.list.sentinel;
    }

    public void discard() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.detach();
            this.lastReturned = null;
        }
    }

    public void unlinkCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.detach();
            this.lastReturned = null;
        }
    }

    LinkCursor(IntrusiveList list) {
        this.list = list;
        // Starts on the first real node; if the sentinel's next is the sentinel itself, hasNext is
        // false from the start.
        this.cursor = this.list.sentinel.next;
        this.lastReturned = null;
    }

    public void deleteCurrent() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.detach();
            this.lastReturned = null;
        }
    }
}
