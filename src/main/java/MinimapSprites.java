/** Version B minimap sprites: the compass and the hint arrow. */
public final class MinimapSprites {
    public static Sprite compass, mapArrow;
}
