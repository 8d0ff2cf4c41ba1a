/**
 * Deque of keyed nodes with a walk cursor under its C/E name (see NodeList2).
 */
public class LinkedQueue extends NodeList2 {
}
