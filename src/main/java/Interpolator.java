/** Cosine interpolation between a and b at frac of scale, for the terrain height noise. */
public class Interpolator {
    public static int interpolate(int a, int b, int frac, int scale, int guard) {
        return ScriptState.interpolate(a, b, frac, scale, guard);
    }

    public static int lerp(int a, int b, int frac, int scale, int guard) {
        return ScriptState.interpolate(a, b, frac, scale, guard);
    }
}
