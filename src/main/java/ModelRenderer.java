/** Version E statics: an overlay colour with its lightness scaled by light / 128 (-2 hides, -1 is a plain lightness). */
public class ModelRenderer {
    public static int applyOverlayLight(int hsl, int light, int guard) {
        return SceneBuilder.adjustOverlayLightness(hsl, light);
    }
}
