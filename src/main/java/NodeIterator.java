/*
 * Walks a LinkedNodeList's circular chain of ChainedNode from the node after its sentinel,
 * returning each node once. It remembers the last node returned so that node can be unlinked.
 * next, nextNode and advance share one body, as do the three has checks and the five unlink
 * methods, so any mix of them steps the same cursor. Unlinking touches only the remembered node;
 * the cursor has already moved on, so the walk continues.
 */
import java.util.Iterator;

public class NodeIterator implements Iterator {

    LinkedNodeList owner;

    ChainedNode cursor;

    ChainedNode lastNode = null;

    @Override
    public Object next() {
        // At the sentinel the walk is over: null is returned and the cursor is cleared.
        ChainedNode node = this.cursor;
        if (node == this.owner.sentinel) {
            node = null;
            this.cursor = null;
        } else {
            this.cursor = node.nextNode;
        }

        this.lastNode = node;
        return node;
    }

    @Override
    public boolean hasNext() {
        return this.cursor != this.owner.sentinel;
    }

    /**
     * Throws IllegalStateException unless a node was returned since the last unlink, so each
     * returned node can be removed at most once.
     */
    public void unlinkCurrent() {
        if (this.lastNode == null) {
            throw new IllegalStateException();
        } else {
            this.lastNode.removeFromChain();
            this.lastNode = null;
        }
    }

    public Object nextNode() {
        ChainedNode node = this.cursor;
        if (node == this.owner.sentinel) {
            node = null;
            this.cursor = null;
        } else {
            this.cursor = node.nextNode;
        }

        this.lastNode = node;
        return node;
    }

    public Object advance() {
        ChainedNode node = this.cursor;
        if (node == this.owner.sentinel) {
            node = null;
            this.cursor = null;
        } else {
            this.cursor = node.nextNode;
        }

        this.lastNode = node;
        return node;
    }

    public boolean hasMoreNodes() {
        return this.cursor != this.owner.sentinel;
    }

    @Override
    public void remove() {
        if (this.lastNode == null) {
            throw new IllegalStateException();
        } else {
            this.lastNode.removeFromChain();
            this.lastNode = null;
        }
    }

    public boolean hasRemaining() {
        return this.cursor != this.owner.sentinel;
    }

    public void unlinkLast() {
        if (this.lastNode == null) {
            throw new IllegalStateException();
        } else {
            this.lastNode.removeFromChain();
            this.lastNode = null;
        }
    }

    public void discardCurrent() {
        if (this.lastNode == null) {
            throw new IllegalStateException();
        } else {
            this.lastNode.removeFromChain();
            this.lastNode = null;
        }
    }

    /**
     * Starts at sentinel.nextNode. For an empty list that is the sentinel itself, so hasNext is
     * false at once.
     */
    NodeIterator(LinkedNodeList owner) {
        this.owner = owner;
        this.cursor = this.owner.sentinel.nextNode;
        this.lastNode = null;
    }

    public void deleteCurrent() {
        if (this.lastNode == null) {
            throw new IllegalStateException();
        } else {
            this.lastNode.removeFromChain();
            this.lastNode = null;
        }
    }
}
