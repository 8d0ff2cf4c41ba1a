/**
 * Keyed node type of the E-version list fields (see LinkNode2).
 */
public class CacheNode extends LinkNode2 {
}
