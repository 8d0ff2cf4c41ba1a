/**
 * The order queue of LruCache: a NodeList of dual-linked nodes, oldest first.
 */
public class EntryList extends NodeList {
}
