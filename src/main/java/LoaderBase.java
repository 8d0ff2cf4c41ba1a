/**
 * Cacheable dual-linked node base of FileSetLoader (see LinkedNode2).
 */
public class LoaderBase extends LinkedNode2 {
}
