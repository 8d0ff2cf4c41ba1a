/**
 * Adds a second pair of links to LinkedNode2 so a node can sit in a circular chain.
 * removeFromChain splices it out and nulls both links, so a second call does nothing.
 */
public class ChainedNode extends LinkedNode2 {

    public ChainedNode prevNode;

    public ChainedNode nextNode;

    protected ChainedNode() {
        super();
        try {
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gl.<init>(" + ')');
        }
    }

    public void removeFromChain() {
        if (this.prevNode != null) {
            this.prevNode.nextNode = this.nextNode;
            this.nextNode.prevNode = this.prevNode;
            this.nextNode = null;
            this.prevNode = null;
        }
    }
}
