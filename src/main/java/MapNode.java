/**
 * Cacheable dual-linked node under the name the D-version files use (see LinkedNode2).
 */
public class MapNode extends LinkedNode2 {
}
