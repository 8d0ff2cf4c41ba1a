/**
 * The coordinate hash behind the terrain height noise (0..255), and the version D name of the
 * title-flame noise seeding from a rune picture (MapLocation.generateHeightmap).
 */
public final class NoiseGenerator {
    public static int scrambleCoords(int x, int y, byte guard) {
        return RegionLoader.randomNoise(x, y);
    }

    public static void smoothRegion(PaletteSprite rune, int guard) {
        MapLocation.generateHeightmap(rune, guard);
    }
}
