/**
 * Keyed node base of ClientUi under its D-version name (see LinkedNode2).
 */
public class WidgetBase extends LinkedNode2 {
}
