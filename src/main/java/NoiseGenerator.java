/** The coordinate hash behind the terrain height noise (0..255). */
public final class NoiseGenerator {
    public static int scrambleCoords(int x, int y, byte guard) {
        return RegionLoader.randomNoise(x, y);
    }
}
