/** Version E name of the smoothed terrain noise at a scale (RegionLoader.sampleHeight). */
public class NoiseFunction {
    public static int sample(int x, int y, int scale, byte guard) {
        return RegionLoader.sampleHeight(x, y, scale);
    }
}
