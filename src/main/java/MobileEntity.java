/** Version E statics: the packing of an averaged floor colour into HSL. */
public class MobileEntity {
    public static int packHsl(int hue, int saturation, int lightness, byte guard) {
        return RegionLoader.packHsl(hue, saturation, lightness);
    }
}
