/** Scales the lightness of an HSL colour by light / 128, kept within 2..126 (-1 stays hidden). */
public final class ScaleHelper {
    public static int scaleClamped(int hsl, int light, byte guard) {
        return RegionLoader.adjustLightness(hsl, light);
    }
}
