/**
 * Version B name of the ModelLoader statics: tickCounter (the plane drawn, read * 1458950069),
 * scratchBuffer (the flame blur buffer) and repeatChar are ModelLoader's, reached through this
 * subclass.
 */
public class Utility extends ModelLoader {
    private Utility() {
        super(null, null);
    }
}
