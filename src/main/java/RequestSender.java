/*
 * Holds an RSA public exponent of 65537 and a modulus read as hex from the "rsaModulus" system
 * property, with a built-in default. The methods are separate helpers. One builds a menu entry's
 * text, one stores two archive stores and reads a length from the source, one forwards to
 * StreamLoader.setRequestSecond, and one finds a BuildType by its code.
 */
import java.math.BigInteger;

public class RequestSender {

    static final BigInteger publicExponent = new BigInteger("10001", 16);
    static final BigInteger modulus = new BigInteger(System.getProperty("rsaModulus", "d18419c9ea2b10282eb750d1f486769949057b29de9e1db90e526fa692cd29ee4bf5e9345b5b77620d8f08d6c32c4914b7ee75722ed3f1fd723047bab6daf418a86cf931a6d668b128f9a0b9333e50c9337a978eae2aee9bcb021ac4078ee727053d0d2f61c3e936da334f5474b7cfaf0d0b16d16e85c181ebbc321188ba599f"), 16);

    static String formatOption(int optionIndex, byte check) {
        try {
            // The target follows Strings.joiner only when it is non-empty, so an entry with an
            // empty target shows its option alone.
            return client.menuTargets[optionIndex].length() > 0 ? client.menuOptions[optionIndex] + Strings.joiner + client.menuTargets[optionIndex] : client.menuOptions[optionIndex];
        } catch (RuntimeException e) {
            throw TracedException.wrap(e, new StringBuilder().append("k.ca(").append(')').toString());
        }
    }

    RequestSender() throws Throwable {
        try {
            // Always throws, because the Error skips the RuntimeException catch, so no instance
            // can be built.
            throw new Error();
        } catch (RuntimeException e) {
            throw TracedException.wrap(e, new StringBuilder().append("k.<init>(").append(')').toString());
        }
    }

    public static void setConnection(ArchiveStore source, ArchiveStore models, byte check) {
        try {
            EntryComparator.sourceList = source;
            KitDefinition.modelLoader = models;
            // This reads from the source just stored, so the order of the assignments matters; the
            // result is kept scaled by -560614249.
            KitDefinition.sharedSetting = EntryComparator.sourceList.fileLength(3, (short) 500) * -560614249;
        } catch (RuntimeException e) {
            throw TracedException.wrap(e, new StringBuilder().append("k.g(").append(')').toString());
        }
    }

    public static void setSessionState(ArchiveStore connection, int index, int offset, int counter, boolean ready, byte check) {
        try {
            // The built music loader (the song request: archive, group, file, volume, loop).
            StreamLoader.setRequestSecond(connection, index, offset, counter, ready);
        } catch (RuntimeException e) {
            throw TracedException.wrap(e, new StringBuilder().append("k.j(").append(')').toString());
        }
    }

    public static BuildType findEntry(int code, int check) {

        try {
            BuildType[] types = BuildType.values();
            for (int idx = 0; idx < types.length; ++idx) {

                if (check == -1977853569) {
                    throw new IllegalStateException();
                }

                BuildType type = types[idx];

                // Linear scan comparing against each stored code multiplied by -1642793345; the
                // first match wins, and null means no constant matched. The guard value
                // -1977853569 throws on the first constant examined.
                if (code == type.code * -1642793345) {

                    if (check == -1977853569) {
                        throw new IllegalStateException();
                    }

                    return type;
                }

            }

            return null;
        } catch (RuntimeException e) {
            throw TracedException.wrap(e, new StringBuilder().append("k.j(").append(')').toString());
        }
    }

    public static final int maxTag = 216;

}
