/** Version E terrain colour helper: a floor colour (16-bit HSL) with its lightness scaled by light / 128. */
public class ColorUtil {
    public static int applyLight(int hsl, int light, int guard) {
        return SceneBuilder.scaleLightnessB(hsl, light);
    }
}
