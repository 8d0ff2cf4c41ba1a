/** Version A name of the decode of one location file into the scene (RegionLoader.readLocations). */
public final class LocationLoader {
    public static void loadLocations(byte[] data, int baseX, int baseY, Scene scene, Region[] maps, int guard) {
        RegionLoader.readLocations(data, baseX, baseY, scene, maps);
    }
}
