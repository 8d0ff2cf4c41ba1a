/** Version A name of the decode of one location file into the scene (RegionLoader.readLocations). */
public final class LocationLoader {
    public static void loadLocations(byte[] data, int baseX, int baseY, Scene scene, Region[] maps, int guard) {
        RegionLoader.readLocations(data, baseX, baseY, scene, maps);
    }

    /** Version A item definition lookup under this name (ItemDefinition.get). */
    public static ItemDefinition loadLocation(int id, int guard) {
        return ItemDefinition.get(id);
    }
}
