/**
 * Static text values shared by several files.
 */
public class Text {

    // Names of the cache folder, tried in order under each search path.
    static String[] folderNames;

    /** Windows-1252 bytes to text (see Cp1252Codec.decodeCp1252). */
    static String decodeString(byte[] data, int offset, int length, int guard) {
        return Cp1252Codec.decodeCp1252(data, offset, length);
    }
}
