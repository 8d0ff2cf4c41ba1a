/**
 * Abstract LinkNode2 subclass that adds only a package-visible int cursor field.
 */
public abstract class AbstractEffect extends LinkNode2 {
    int cursor;

    AbstractEffect() {
    }
}
