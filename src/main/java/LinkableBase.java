/**
 * Cacheable dual-linked node under the name the E-version files use (see LinkedNode2).
 */
public class LinkableBase extends LinkedNode2 {
}
