/**
 * The bare prev/next link (no key) under the name NodeChain and StartupLoader use (see LinkNode).
 */
public class ListNode extends LinkNode {
}
