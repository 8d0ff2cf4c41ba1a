/**
 * Deque of keyed nodes with a walk cursor under its A name (see NodeList2).
 */
public class NodeQueue extends NodeList2 {
}
