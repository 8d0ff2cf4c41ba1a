/** Packs an averaged floor colour (hue, saturation, lightness, 0..255 each) into 16-bit HSL. */
public final class Shade {
    public static int packCoordinates(int hue, int saturation, int lightness, byte guard) {
        return RegionLoader.packHsl(hue, saturation, lightness);
    }
}
