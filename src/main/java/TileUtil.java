/** Version A terrain helpers under the names RegionLoader calls. */
public final class TileUtil {
    /** The plane a tile is drawn on (bridges and forced-ground tiles). */
    public static int resolveTile(int plane, int x, int y, int guard) {
        return ActionProcessor.resolveBlockedLevel(plane, x, y, (byte) 2);
    }

    /** The smoothed height noise at a corner of the noise grid. */
    public static int cornerHeight(int x, int y, int guard) {
        return RegionLoader.interpolatedNoise(x, y);
    }
}
