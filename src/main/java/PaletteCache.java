/** Sprite-decode staging: the palette of the sprite group last parsed by SpriteLoader2 (entry 0 transparent). */
public class PaletteCache {
    public static int[] palette;
}
