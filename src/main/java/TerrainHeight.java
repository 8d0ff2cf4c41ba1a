/**
 * The ground height at a fine position of a plane, under the name the version-A zone packets use
 * (see StartupLoader.interpolateHeight).
 */
public class TerrainHeight {

    static int getInterpolatedHeight(int x, int y, int plane, int unused) {
        return StartupLoader.interpolateHeight(x, y, plane, 0);
    }
}
