/** Sprite-decode staging: the palette indices of each sprite of the group last parsed by SpriteLoader2. */
public class LoginTimer {
    public static byte[][] pixelData;
}
