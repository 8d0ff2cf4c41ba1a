/** The coordinate hash behind the terrain height noise (0..255), under its version C name. */
public final class ClickEvent {
    public static int noise(int x, int y, short guard) {
        return RegionLoader.randomNoise(x, y);
    }
}
