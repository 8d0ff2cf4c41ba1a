/**
 * Deque of keyed nodes with a walk cursor under its D name (see NodeList2).
 */
public class RequestQueue2 extends NodeList2 {
}
