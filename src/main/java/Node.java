/**
 * The keyed node under the name the C-version files use: key, prev/next and the second (cache order)
 * link pair all come from LinkedNode2, so a Node can sit in a hash table, a deque and an LruCache.
 */
public class Node extends LinkedNode2 {
}
