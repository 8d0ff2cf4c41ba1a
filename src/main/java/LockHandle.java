/**
 * Sentinel ring of the E chat registry (see LinkRing). node is the sentinel under the name
 * StateManager reads; both names hold the same node.
 */
public class LockHandle extends LinkRing {

	final ChainedNode node = this.sentinel;
}
