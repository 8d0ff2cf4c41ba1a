import java.awt.Font;

/** The font of the loading bar, made on first use. */
public class SpriteFactory {
    public static Font loadingFont;
}
