/** Sprite-decode staging: the y offset of each sprite of the group last parsed by SpriteLoader2. */
public class Checker {
    public static int[] yOffsets;
}
