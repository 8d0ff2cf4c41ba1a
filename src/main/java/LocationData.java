/** The (decrypted) location files of the loaded squares, filled as the map archive delivers them. */
public final class LocationData {
    public static byte[][] locationData;
}
