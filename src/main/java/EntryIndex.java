/**
 * Queue of all chat messages in arrival order (see NodeList).
 */
public class EntryIndex extends NodeList {
}
