/** The minimap image under its version A name (the same Sprite as Minimap.sprite). */
public final class MinimapCache {
    public static final Sprite cacheManager = Minimap.sprite;
}
