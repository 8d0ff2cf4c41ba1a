/** Version E minimap compass sprite. */
public final class CompassHolder {
    public static Sprite compassSprite;
}
