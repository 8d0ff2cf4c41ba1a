/** Sprite-decode staging of SpriteLoader: the height of each sprite of the group last parsed. */
public class FrameSizes {
    static int[] heights;
}
