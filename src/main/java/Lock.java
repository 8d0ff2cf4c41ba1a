/** Sprite-decode staging: the x offset of each sprite of the group last parsed by SpriteLoader2. */
public class Lock {
    public static int[] xOffsets;
}
