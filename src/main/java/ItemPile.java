/**
 * Per-tile deque of ground items under the name MathUtil uses (see NodeList2).
 */
public class ItemPile extends NodeList2 {
}
